/*
 * A pineapple projectile that explodes on first contact and then deals area damage during the
 * early frames of its burst. The first overlap enlarges the hit box to 60x40, switches to action 1
 * and enters BALL_STATE_BOOM. Later calls while bursting hurt each distinct monster once, recorded
 * in arrayInt, but only while the frame is 0 to 3. logic() moves the ball up in BALL_STATE_MOVE
 * and marks it dead above y -70 or once the burst animation ends.
 */
package com.game.cannonball;

import com.game.monster.IMonster;
import com.game.monster.Monster;
import com.game.sprite.SpriteX;
import com.game.util.Graphics2D;

import javax.microedition.lcdui.Image;

//子弹：菠萝
public class CannonballPineapple extends SpriteX implements ICannonball {

	private int hp;

	private int cannonballId;

	public int getCannonballId() {
		return cannonballId;
	}

	private int speed;
	private int state;
	private RectCoordinate rect = null;
	private IMonster monster = null;
	
	public CannonballPineapple(byte[] file, Image img, int id) {
		super(file, img);
		rect = new RectCoordinate();
		rect.setWidth(getWidth());
		rect.setHeight(30);
		cannonballId = id;
	}

	public void logic() {
		if (y <= -70) {
			state = BALL_STATE_DEATH;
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
			if (getFrame() >= getSequenceLength() - 1) {
				state = BALL_STATE_DEATH;
			}
			break;
		}
	}

	public final void paint(Graphics2D g) {
		super.paint(g);
	}

	public void setBallPosition(int x, int y) {
		setPosition(x, y);
	}

	/**
	 * Up to six distinct monster indices can be damaged per burst; -1 marks a free slot.
	 */
	private int[] arrayInt = { -1, -1, -1, -1, -1, -1 };

	public boolean collisionWithMonster(Monster monster, int monsterIndex) {
		rect.setX(getX() - getWidth() / 2);
		rect.setY(getY() - getHeight() / 2);
		if (!rect.collisionWithMonster(monster.getRect()))
			return false;
		this.monster = monster;
		// ++碰撞处理
		if (state == BALL_STATE_BOOM) {
			if (getFrame() >= 0 && getFrame() <= 3) {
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
			}
		} else if (state != BALL_STATE_DEATH) {
			rect.setWidth(60);
			rect.setHeight(40);
			setAction(1);
			setState(BALL_STATE_BOOM);
		}
		// True is returned for the triggering hit, in BALL_STATE_DEATH, and while bursting when
		// the frame is past 3 or all six slots hold other indices.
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
