/*
 * A one-shot effect sprite: paint() hides it whenever the frame reads 0 after drawing, and the
 * next logic() call then sets state to 1 so it can be removed.
 */
package com.game.xrole;

import com.game.sprite.SpriteX;
import com.game.util.Graphics2D;

import javax.microedition.lcdui.Image;

public class ActXiaoGuo extends SpriteX {

	// 0 播放中，1 播放完毕可以清除
	public int state = 0;

	public ActXiaoGuo(String spritefile, Image img) {
		super(spritefile, img);
	}

	public ActXiaoGuo(byte[] spriteData, Image img) {
		super(spriteData, img);
	}

	public void logic() {
		if (!visible) {
			state = 1;
		}
	}

	public void paint(Graphics2D g) {
		super.paint(g);
		// 画完最后一帧后回到第一帧，播放完毕
		if(getFrame() == 0){
			visible = false;
		}

	}

}
