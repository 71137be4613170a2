package com.game.cannonball;

import com.game.sprite.SpriteX;
import com.game.util.Graphics2D;

import javax.microedition.lcdui.Image;

public class ActXiaoGuo extends SpriteX {


	public ActXiaoGuo(String spritefile, Image img) {
		super(spritefile, img);
	}

	public void paint(Graphics2D g) {
		super.paint(g);
		if(getFrame() == getSequenceLength()-1){
			visible = false;
		}

	}

}
