package com.game.attribute;

/**
 * 怪物防御属性
 * 
 */
public final class DefenceAttribute {
	/**
	 * 毛毡属性
	 */
	private final int WOOLATT = 1;

	/**
	 * 橡皮属性
	 */
	private final int PEELATT = 2;

	/**
	 * 火属性
	 */
	private final int FIREATT = 3;

	/**
	 * 冰属性
	 */
	private final int ICEATT = 4;

	/**
	 * 当前属性
	 */
	private int currentAtt;

	/**
	 * 获取当前属性
	 * 
	 * @return 当前属性值
	 */
	public int getCurDef() {
		return currentAtt;
	}

	/**
	 * 设置当前属性值
	 * 
	 * @param currentAtt
	 */
	public void setCurDef(int currentAtt) {
		this.currentAtt = currentAtt;
	}

}
