/*
 * A watermelon bomb that flies up and detonates by distance rather than by contact, since
 * collisionWithMonster() always returns true without touching the monster. The constructor turns
 * shotDownY into shotY, a travel distance. Once the ball is more than shotY + 72 above the screen
 * bottom, logic() starts the burst action. When that animation ends, it marks itself dead and adds
 * a WateBoom at its position to ManagerConture.listWate, which then deals the damage. The ice
 * sprite is used when GameRms.rmsIce is 1.
 */
package com.game.cannonball;

import com.MainCanvas;
import com.game.ManagerConture;
import com.game.monster.Monster;
import com.game.rms.GameRms;
import com.game.sprite.SpriteX;
import com.game.util.Graphics2D;

import javax.microedition.lcdui.Image;

//子弹：西瓜炸弹
public class CannonballWate extends SpriteX implements ICannonball {

	private int hp;

	private int cannonballId;

	private int speed;
	private int state;
	private RectCoordinate rect = null;
	private boolean isBoom = true;
	private Image img = null;
	private int shotY = 0;

	public CannonballWate(byte[] file, Image img, int id, int shotDownY) {
		super(file, img);
		this.img = img;
		setAction(0);
		rect = new RectCoordinate();
		rect.setWidth(getWidth());
		rect.setHeight(30);
		cannonballId = id;
		// Example: screen height 320 and shotDownY 100 give shotY 146, so the bomb bursts once |y
		// - 320| exceeds 218, i.e. y below 102.
		shotY = MainCanvas.SCREEN_HEIGHT - shotDownY - 74;
	}

	public int getCannonballId() {
		return cannonballId;
	}

	public void logic() {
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
				state = BALL_STATE_DEATH;
				if(GameRms.rmsIce == 1){
					ManagerConture.listWate.add(new WateBoom("/res/cannonball/ice/icexigua.sprite", img,getX(), getY(), hp));
				}else{
					ManagerConture.listWate.add(new WateBoom("/res/cannonball/wate.sprite", img,getX(), getY(), hp));
				}
						
			}
			break;
		}
		if (Math.abs(getY() - MainCanvas.SCREEN_HEIGHT) > shotY + 72 && isBoom) {
			isBoom = false;
			setState(BALL_STATE_BOOM);
			setAction(1);
		}
		if (!isBoom) {
			if (getFrame() == 2) {
				return;
			}
			updateNext();
		}

	}

	public final void paint(Graphics2D g) {
		if (visible != true) {
			return;
		}
		paint(g, x + offsetX, y + offsetY);
		// Advances one frame per paint only while the distance travelled exceeds 72 plus frame *
		// shotY/10, and never past the last frame.
		if (Math.abs(getY() - MainCanvas.SCREEN_HEIGHT) > 72 + getFrame() * (shotY / 10)
				&& getFrame() != getSequenceLength() - 1) {
			setFrame(getFrame() + 1);
		}
	}

	public void setBallPosition(int x, int y) {
		setPosition(x, y);
	}

	public boolean collisionWithMonster(Monster monster, int monsterIndex) {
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
