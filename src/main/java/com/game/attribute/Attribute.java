package com.game.attribute;

public class Attribute {

	// 血量
	private int hp;

	// 当前血量
	private int curHp;

	// 速度
	private int speed;

	// 当前速度
	public int curSpeed;

	// 防御属性
	private int defenceVal;

	// 毛毡
	public static final int WOOLATT = 1;

	// 橡皮
	public static final int PEELATT = 2;

	// 火
	public static final int FIREATT = 3;

	// 外壳
	public static final int CARAPACE = 4;

	// 保存受攻击时的Y坐标
	private int y = 0;

	/**
	 * 获取当前血量
	 * 
	 * @return 当前血量
	 */
	public int getCurHp() {
		return curHp;
	}

	/**
	 * 设置当前血量
	 * 
	 * @param curHp
	 *            当前血量
	 */
	public void setCurHp(int curHp) {
		this.curHp = curHp;
	}

	/**
	 * 获取Y坐标
	 * 
	 * @return Y坐标
	 */
	public int getY() {
		return y;
	}

	/**
	 * 设置Y坐标
	 * 
	 * @param y
	 *            Y坐标
	 */
	public void setY(int y) {
		this.y = y;
	}

	/**
	 * 获取防御属性
	 * 
	 * @return 防御属性值
	 */
	public int getDefenceVal() {
		return defenceVal;
	}

	/**
	 * 设置防御属性
	 * 
	 * @param defenceVal
	 *            防御属性值
	 */
	public void setDefenceVal(int defenceVal) {
		this.defenceVal = defenceVal;
	}

	/**
	 * 获取最大血量
	 * 
	 * @return 血量最大值
	 */
	public int getHp() {
		return hp;
	}

	/**
	 * 设置怪物的最大血量
	 * 
	 * @param hp
	 *            血量最大值
	 */
	public void setHp(int hp) {
		this.hp = hp;
	}

	/**
	 * 获取怪物的速度
	 * 
	 * @return 怪物速度
	 */
	public int getSpeed() {
		return speed;
	}

	/**
	 * 设置怪速度值
	 * 
	 * @param speed
	 *            速度值
	 */
	public void setSpeed(int speed) {
		this.speed = speed;
		this.curSpeed = speed;
	}

	/**
	 * @param actValue
	 *            攻击值
	 * ice 1为冰冻  0为不冰冻
	 */
	public void beHurt(int actValue, boolean boolArea, int monsterY, int ice) {
		switch (defenceVal) {
		case WOOLATT:
			curHp -= actValue;
			if (ice == 1) {
				this.curSpeed = speed / 2;
			}
			break;
		case PEELATT:
			curHp -= boolArea ? actValue / 2 : (actValue + actValue / 2);
			if (ice == 1) {
				this.curSpeed = speed / 2;
			}
			break;
		case FIREATT:
			curHp -= actValue * 2;
			break;
		case CARAPACE:
			curHp -= boolArea ? (actValue + actValue / 2) : actValue / 2;
			if (ice == 1) {
				this.curSpeed = speed / 2;
			}
			break;
		}
		setY(monsterY);
	}

	/**
	 * 更新怪速度 当受到攻击时怪会减速，不受攻击时就会恢复速度
	 * 
	 * @param monsterY
	 *            怪当前的Y坐标
	 */
	public void backSpeed(int monsterY) {
		if (Math.abs(this.y - monsterY) >= 10) {
			this.curSpeed = speed;
		}
	}

	/**
	 * 判断怪物是否已死亡
	 * 
	 * @return 怪物死亡true,怪物活着false;
	 */
	public boolean isDeath() {
		if (curHp <= 0) {
			return true;
		} else {
			return false;
		}
	}
}
