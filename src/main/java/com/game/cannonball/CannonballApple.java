/*
 * An apple projectile sprite that follows the shared ICannonball state machine. On each logic()
 * tick in BALL_STATE_MOVE it moves up by speed, and in BALL_STATE_BOOM it switches to
 * BALL_STATE_DEATH once the animation reaches its last frame. collisionWithMonster() places the
 * hit box around the sprite centre. On overlap it swaps to action 1, enters BOOM and puts the
 * monster into its hurt state.
 */
package com.game.cannonball;

import com.game.monster.IMonster;
import com.game.monster.Monster;
import com.game.sprite.SpriteX;
import com.game.util.Graphics2D;

import javax.microedition.lcdui.Image;

//子弹：苹果
public class CannonballApple extends SpriteX implements ICannonball {

	private int cannonballId;

	public int getCannonballId() {
		return cannonballId;
	}

	public void setCannonballId(int cannonballId) {
		this.cannonballId = cannonballId;
	}

	/**
	 * Starts in BALL_STATE_INTRAIN, whereas the other projectiles leave state at its default 0,
	 * which is BALL_STATE_MOVE.
	 */
	private int state = BALL_STATE_INTRAIN;
	private RectCoordinate rect = null;
	
	//子弹速度
	private int speed;
	//子弹杀伤力
	private int hp;

	public CannonballApple(byte[] file, Image img, int id) {
		super(file, img);
		cannonballId = id;
		rect = new RectCoordinate();
		rect.setWidth(getWidth());
		rect.setHeight(15);
		setAction(0);
	}

	public final void logic() {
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
				setState(BALL_STATE_DEATH);
			}
			break;
		}
	}

	public final void paint(Graphics2D g) {
		super.paint(g);
	}

	public boolean collisionWithMonster(Monster monster, int monsterIndex) {
		rect.setX(getX() - getWidth() / 2);
		rect.setY(getY() - getHeight() / 2);
		if (!rect.collisionWithMonster(monster.getRect())){
			return false;
		}
		setAction(1);
		setState(BALL_STATE_BOOM);
		monster.changeState(IMonster.MONSTER_STATE_HURT);
		return true;
	}

	public void setBallPosition(int x, int y) {
		// Spawns 30 pixels above the given y, e.g. y=400 places the ball at 370.
		setPosition(x, y - 30);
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
