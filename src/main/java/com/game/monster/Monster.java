/*
 * Base enemy sprite: holds state, attribute, rewards and a collision box. A monster starts in
 * PREPARE, is dropped above the screen by astrictXY and walks down. beHurt and beBombed feed
 * changeState, which picks the hurt or death animation; changeStateWalk and drawdeath finish those
 * animations from subclass logic. attribute must be set before logic or paint, and player before a
 * subclass reaches its bottom line.
 */
package com.game.monster;

import com.MainCanvas;
import com.game.ManagerConture;
import com.game.attribute.Attribute;
import com.game.cannonball.RectCoordinate;
import com.game.rms.GameRms;
import com.game.sprite.SpriteX;
import com.game.util.Graphics2D;
import com.game.util.Tools;
import com.game.xrole.ActXiaoGuo;
import com.game.xrole.Role;

import javax.microedition.lcdui.Image;

public class Monster extends SpriteX implements IMonster {

	public Role player = null;
	// 怪物ID
	private int id;
	//怪物的名称
	private String name;
	// 记录怪物的当前状态
	private int state = MONSTER_STATE_WALKING;
	// 怪物属性
	public Attribute attribute = null;
	// 怪物对应的金钱
	private int worthMoney;
	// 怪物对应的分数
	private int fenShu;
	//对应的碰撞盒
	public RectCoordinate rect = null;
	//概率
	private int probability = 0;
	
	private ManagerConture conture = null;

	public ManagerConture getConture() {
		return conture;
	}

	public void setConture(ManagerConture conture) {
		this.conture = conture;
	}

	/**
	 * Starts in PREPARE, overriding the field's WALKING default.
	 */
	public Monster(byte[] act, Image img, int id) {
		super(act, img);
		this.setAction(1);
		this.state = MONSTER_STATE_PREPARE;
		this.id = id;
		rect = new RectCoordinate();
		rect.setHeight(30);
		rect.setWidth(getWidth());
	}

	public int getFenShu() {
		return fenShu;
	}

	public void setFenShu(int fenShu) {
		this.fenShu = fenShu;
	}

	public int getProbability() {
		return probability;
	}

	public void setProbability(int probability) {
		this.probability = probability;
	}
	
	/**
	 * Box top-left is half a sprite width left of x and one sprite height above y; subclasses
	 * shrink or shift it.
	 */
	public RectCoordinate getRect() {
		rect.setX(getX() - getWidth() / 2);
		rect.setY(getY() - getHeight());
		return rect;
	}

	public void setRect(RectCoordinate rect) {
		this.rect = rect;
	}

	public int getMonsterX() {
		return this.getX();
	}

	public int getMonsterY() {
		return this.getY();
	}

	public Attribute getAttribute() {
		return attribute;
	}

	public void setAttribute(Attribute attribute) {
		this.attribute = attribute;
	}

	public int getWorthMoney() {
		return worthMoney;
	}

	public void setWorthMoney(int worthMoney) {
		this.worthMoney = worthMoney;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * No bottom-line check and no hurt or dying cases here; the subclasses add those.
	 */
	public void logic() {
		switch (this.state) {
		case MONSTER_STATE_WALKING:
			move(0, attribute.curSpeed);
			break;
		case MONSTER_STATE_DEATH:
			this.setVisible(false);
			break;
		case MONSTER_STATE_PREPARE:
			if (Tools.getRand(100) <= this.probability) {
				this.astrictXY();
				this.state = MONSTER_STATE_WALKING;
			}
			break;

		}
	}

	// 画出角色
	public void paint(Graphics2D g) {
		super.paint(g);
		g.setColor(0xff0000);
		// Runs on every paint, so attribute must be non-null before drawing.
		attribute.backSpeed(this.getY());

	}

	public void init(Attribute at) {

	}

	public void setCurState(int state) {
		this.state = state;
	}

	public void astrictXY() {
		int finalX = Tools.getRand(40, MainCanvas.SCREEN_WIDTH - 24);
		// Negative y puts the spawn above the screen: a draw of 120 places it at y -120.
		int finalY = -Tools.getRand(60, 300);
		this.setPosition(finalX, finalY);
	}

	public boolean collisionWithMonster(Monster monster) {

		// 第一层对第X轴进行判断
		if (Math.abs(this.getX() - monster.getX()) >= monster.getWidth()) {
			return false;
		}
		// 第二层对第Y轴进行判断
		if (Math.abs(this.getY() - monster.getY()) >= monster.getHeight()) {
			return false;
		}
		return true;
	}

	public int getCurState() {
		return state;
	}

	public boolean beHurt(int quxue) {
		attribute.beHurt(quxue, false, this.getY(), GameRms.rmsIce);
		if (attribute.isDeath()) {
			this.changeState(MONSTER_STATE_DRAWDEATH);
		}
		return false;
	}

	public void beBombed() {
		attribute.setCurHp(attribute.getCurHp() - 1000);
		if (attribute.isDeath()) {
			this.changeState(MONSTER_STATE_DRAWDEATH);
		}

	}

	/**
	 * A HURT request is ignored while dying or already hurt, so rapid hits neither stack effects
	 * nor advance the action twice.
	 */
	public void changeState(int state) {
		switch (state) {
		case MONSTER_STATE_HURT:
			if (this.getState() == MONSTER_STATE_DRAWDEATH) {
				return;
			}
			if (this.getState() == MONSTER_STATE_HURT) {
				return;
			}
			ActXiaoGuo xiaoguo =new ActXiaoGuo(Role.byteActXiaoGuo, Role.imgActXiaoGuo);
			xiaoguo.setX(this.getX());
			xiaoguo.setY(this.getY()-20);
			ManagerConture.actList.add(xiaoguo);
			this.setAction(this.getAction() + 1);
			this.setState(MONSTER_STATE_HURT);
			break;
		case MONSTER_STATE_DRAWDEATH:
			// Zeroed before the early return, so a dying monster stops colliding even on a
			// repeated call.
			rect.setHeight(0);
			rect.setWidth(0);
			this.setRect(rect);
			if (this.getState() == MONSTER_STATE_DRAWDEATH) {
				return;
			}
			// Lands on the fourth action of each group of four: walking action 0 becomes 3, and
			// hurt action 1 becomes 1+2 = 3.
			if (this.getAction() % 4 == 0) {
				this.setAction(this.getAction() + 3);
			} else {
				this.setAction(this.getAction() + 2);
			}
			this.setState(MONSTER_STATE_DRAWDEATH);
			break;
		}
	}

	/**
	 * 受打的状态动作
	 */
	public void changeStateWalk(int action) {
		// Pushes the monster 2 px back up each tick while hurt, then restores the given action
		// once the last frame shows.
		this.move(0, -2);
		if (this.getFrame() >= this.getSequenceLength() - 1) {
			this.setAction(action);
			this.setState(MONSTER_STATE_WALKING);
		}

	}
	public void drawdeath(){
		// Rewards are added only after the death animation's last frame. The move to DEATH means
		// logic never calls this again, so they are counted once.
		if(this.getFrame() >= this.getSequenceLength() -1){
			this.visible=false;
			this.setState(MONSTER_STATE_DEATH);
			// 当怪物死亡后再计算金钱
			GameRms.rmsMoney += worthMoney;
			GameRms.rmsFenShu += fenShu;
			ManagerConture.fenShu+=this.fenShu;
		}
	}

}
