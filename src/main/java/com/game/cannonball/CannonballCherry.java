/*
 * A cherry projectile that rises by speed on each logic() tick while in BALL_STATE_MOVE, and is
 * marked dead once it reaches y -70 or above. A hit on a monster switches it to action 1 and
 * BALL_STATE_BOOM and sets the monster to hurt. When the burst animation reaches its last frame,
 * the sprite is hidden and marked dead. Its state field starts at 0, i.e. BALL_STATE_MOVE.
 */
package com.game.cannonball;

import com.game.monster.IMonster;
import com.game.monster.Monster;
import com.game.sprite.SpriteX;
import com.game.util.Graphics2D;

import javax.microedition.lcdui.Image;

//子弹：樱桃
public class CannonballCherry extends SpriteX implements ICannonball {

	private int hp;

	private int cannonballId;

	private int state;
	private RectCoordinate rect = null;
	//子弹速度
	private int speed;

	public CannonballCherry(byte[] file, Image img, int id) {
		super(file, img);
		setAction(0);
		rect = new RectCoordinate();
		rect.setHeight(20);
		rect.setWidth(getWidth());
		cannonballId = id;
	}

	public int getCannonballId() {
		return cannonballId;
	}

	public void logic() {
		// The off-screen check runs before the switch, so a ball past -70 stops moving in this
		// same tick.
		if (getY() <= -70) {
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
				setVisible(false);
				setState(BALL_STATE_DEATH);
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

	public boolean collisionWithMonster(Monster monster, int monsterIndex) {
		rect.setX(getX() - getWidth() / 2);
		rect.setY(getY() - getHeight() / 2);
		if (!rect.collisionWithMonster(monster.getRect()))
			return false;
		//++ 碰撞处理
		setState(BALL_STATE_BOOM);
		setAction(1);
		monster.changeState(IMonster.MONSTER_STATE_HURT);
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
