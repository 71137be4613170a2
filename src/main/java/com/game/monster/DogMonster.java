/*
 * Dog enemy with the shared spawn, walk, hurt and death cycle, but with a narrower collision box
 * nudged right and down from the sprite's corner.
 */
package com.game.monster;

import com.game.cannonball.RectCoordinate;
import com.game.util.Tools;

import javax.microedition.lcdui.Image;

public class DogMonster extends Monster {

	public DogMonster(byte[] act, Image img, int id) {
		super(act, img, id);
		setAction(0);
		this.setFrame(Tools.getRand(0, 4));
		rect = new RectCoordinate();
		rect.setHeight(30);
		// Box is 15 px narrower than the sprite: for width 60, getRect gives a 45 px box from x-23
		// to x+22, nearly centred.
		rect.setWidth(getWidth() - 15);
	}
	
	public RectCoordinate getRect() {
		rect.setX(getX() - getWidth() / 2+7);
		// Box top sits 5 px below the sprite's top edge.
		rect.setY(getY() - getHeight()+5);
		return rect;
	}

	public void logic() {
		switch (this.getState()) {
		case MONSTER_STATE_WALKING:
			move(0, getAttribute().curSpeed);
			if (getY() > 380) {
				player.hurtHp();
				this.setState(MONSTER_STATE_DEATH);
			}
			break;
		case MONSTER_STATE_DEATH:
			this.setVisible(false);
			break;
		case MONSTER_STATE_PREPARE:
			if (Tools.getRand(100) <= this.getProbability()) {
				this.astrictXY();
				this.setState(MONSTER_STATE_WALKING);
			}
			break;
		case MONSTER_STATE_HURT:
			changeStateWalk(0);
			break;
		case MONSTER_STATE_DRAWDEATH:
			drawdeath();
			break;
		}
	}

}
