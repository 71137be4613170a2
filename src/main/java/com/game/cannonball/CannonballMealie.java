/*
 * A corn projectile that pierces: it keeps flying upward, never bursts, and damages each monster
 * it touches at most once. collisionWithMonster() records up to eight monster indices in arrayInt.
 * For a new index it stores the index, hurts the monster, applies beHurt(hp) and returns false so
 * the ball stays alive.
 */
package com.game.cannonball;

import com.game.monster.IMonster;
import com.game.monster.Monster;
import com.game.sprite.SpriteX;
import com.game.util.Graphics2D;

import javax.microedition.lcdui.Image;

//子弹：玉米
public class CannonballMealie extends SpriteX implements ICannonball {

	private int hp;

	/**
	 * Slots hold the indices of monsters already hit; -1 marks a free slot, so a real monster
	 * index equal to -1 would never be recorded.
	 */
	private int[] arrayInt = { -1, -1, -1, -1, -1, -1, -1, -1 };

	private int cannonballId;

	public int getCannonballId() {
		return cannonballId;
	}

	private int speed;
	private int state;
	private RectCoordinate rect = null;

	public CannonballMealie(byte[] file, Image img, int id) {
		super(file, img);
		cannonballId = id;
		rect = new RectCoordinate();
		rect.setHeight(20);
		rect.setWidth(getWidth());

	}

	public void logic() {
		if (y <= -70) {
			state = BALL_STATE_DEATH;
			setVisible(false);
		}
		switch (state) {
		case BALL_STATE_MOVE:
			move(0, -speed);
			break;
		case BALL_STATE_DEATH:
			break;
		case BALL_STATE_INIT:
			break;
		case BALL_STATE_INTRAIN:
			break;
		case BALL_STATE_BOOM:
			break;
		}

	}

	public final void paint(Graphics2D g) {
		super.paint(g);
	}

	public void setBallPosition(int x, int y) {
		setPosition(x, y);
	}

	public boolean collisionWithMonster(Monster monster, int monsterIndex) {
		rect.setX(getX() - getWidth() / 2);
		rect.setY(getY() - getHeight() / 2);
		if (!rect.collisionWithMonster(monster.getRect()))
			return false;
		// ++碰撞处理
		for (int i = 0; i < arrayInt.length; i++) {
			if (arrayInt[i] == monsterIndex) {
				// ++ 重复碰撞
				return false;
			} else if (arrayInt[i] == -1) {
				arrayInt[i] = monsterIndex;
				// ++ 击中怪物
				monster.changeState(IMonster.MONSTER_STATE_HURT);
				monster.beHurt(hp);
				return false;
			}
		}
		// Reached only when all eight slots hold other indices, e.g. a ninth distinct monster: no
		// damage is dealt and true is returned.
		return true;
	}

	public void setState(int newState) {
		state = newState;
	}

	public int getState() {
		return state;
	}

	public void setSpeed(int newSpeed) {
		speed = newSpeed;
	}

	public void setHp(int newHp) {
		hp = newHp;
	}

	public int getHp() {
		return hp;
	}
}
