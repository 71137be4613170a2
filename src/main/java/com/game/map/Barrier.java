/*
 * A barrier sprite stands on a fixed ground line at y 200, with a collision rectangle whose bottom
 * sits on that line, centred on x. It stays on frame 0 until a monster's rectangle overlaps it. It
 * then enters the boom state and plays its sequence. On the last frame it moves to the death
 * state, where paint draws nothing.
 */
package com.game.map;

import com.game.cannonball.RectCoordinate;
import com.game.monster.IMonster;
import com.game.monster.Monster;
import com.game.sprite.SpriteX;
import com.game.util.Graphics2D;

import javax.microedition.lcdui.Image;

public class Barrier extends SpriteX {
	
	//障碍物矩形区域
	private RectCoordinate rect = null;

	public RectCoordinate getRect() {
		return rect;
	}

	public void setRect(RectCoordinate rect) {
		this.rect = rect;
	}

	//当前状态；
	public int state = 0;
		
	private final int BAR_STATE_WAIT = 0;
			
	private final int BAR_STATE_BOOM = 1;
		
	private final int BAR_STATE_DEATH = 2;

	public Barrier(Image img, Image imgSpr, byte[] byteSpr, int x) {
		super(byteSpr, imgSpr);
		this.rect = new RectCoordinate();
		rect.setWidth(getWidth());
		rect.setHeight(getHeight());
		
		setX(x);
		setY(200);
		// The left edge is x minus half the width and the top is 200 minus the height. For a 40 by
		// 30 sprite at x 100 the rect starts at (80, 170).
		rect.setX(x - getWidth() / 2);
		rect.setY(200 - getHeight());
	}

	public void paint(Graphics2D g) {
		switch (state) {
		case BAR_STATE_WAIT:
			super.paint(g);
			break;
		case BAR_STATE_BOOM:
			super.paint(g);
			break;

		default:
			break;
		}
		// logic runs after drawing, so the switch to death on the last boom frame stops drawing
		// only from the next paint.
		logic();
	}
	
	public void logic() {
		switch (state) {
		case BAR_STATE_WAIT:
			setFrame(0);
			break;
		case BAR_STATE_BOOM:
			if (getFrame() == getSequenceLength() - 1) {
				changeState(BAR_STATE_DEATH);
			}
			break;
		default:
			break;
		}
	}
	
	public void changeState(int state) {
		switch (state) {
		default:
			this.state = state;
			break;
		}
	}

	/**
	 * On overlap this sets the monster to hurt and this barrier to boom, then returns true.
	 */
	public boolean collisionWithBarrier(Monster monster) {
		if (rect.collisionWithMonster(monster.getRect())) {
			monster.changeState(IMonster.MONSTER_STATE_HURT);
			changeState(BAR_STATE_BOOM);
			return true;
		}
		return false;
	}
}
