/*
 * Animated sprite that parses its text data into a frame table and an action table, then draws
 * clip regions of one shared image. Its state is the position, the offset, the current action and
 * the current frame. setAction restarts the sequence, and paint draws and then advances, so each
 * paint call shows the next frame in order. Widths and heights are looked up through the current
 * action's frame entry.
 */
package com.game.sprite;

import com.game.script.ScriptParse;
import com.game.util.Graphics2D;
import com.game.util.Tools;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * 动画精灵。精灵数据 .sprite 是 UTF-8 文本，一行一项：
 * frame:x,y,w,h,dx,dy 一帧：图片中的矩形 (x,y,w,h)，精灵位置加 (dx,dy) 为这一帧左上角；
 * action:0,1,2 一个动作：依次播放的帧号。
 * 帧按出现的顺序编号，动作也一样。
 */
public class SpriteX {

	public int x;

	public int y;

	public int offsetX;

	public int offsetY;

	public boolean visible = true;

	private Image img = null;

	// 每帧 {x, y, w, h, dx, dy}
	private int[][] frames = null;

	// 每个动作的帧序列
	private int[][] actions = null;

	private int action = 0;

	private int frame = 0;

	public SpriteX(String spriteFile, Image img) {
		this(Tools.loadFile(spriteFile), img);
	}

	public SpriteX(String spriteFile, String imageFile) {
		this(Tools.loadFile(spriteFile), Tools.loadImage(imageFile));
	}

	public SpriteX(byte[] spriteData, Image img) {
		this.img = img;
		ScriptParse parse = new ScriptParse();
		Vector frameList = new Vector();
		Vector actionList = new Vector();
		String[] lines = null;
		try {
			// The whole data is decoded as UTF-8 and split on newlines. Any carriage return left
			// at a line end is removed by the trim below.
			lines = parse.splitStr(new String(spriteData, "UTF-8"), "\n");
		} catch (java.io.UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		for (int i = 0; i < lines.length; i++) {
			String[] keyValue = parse.splitStr(lines[i].trim(), ":");
			if (keyValue == null) {
				continue;
			}
			// Every value after the colon is parsed as an int, so a non-numeric value throws
			// NumberFormatException out of the constructor.
			String[] values = parse.splitStr(keyValue[1], ",");
			int[] numbers = new int[values.length];
			for (int j = 0; j < values.length; j++) {
				numbers[j] = Integer.parseInt(values[j].trim());
			}
			// Any key other than frame is stored as an action.
			if (keyValue[0].equals("frame")) {
				frameList.addElement(numbers);
			} else {
				actionList.addElement(numbers);
			}
		}
		frames = new int[frameList.size()][];
		// copyInto keeps the order of appearance, which is the numbering that frame and action
		// numbers refer to.
		frameList.copyInto(frames);
		actions = new int[actionList.size()][];
		actionList.copyInto(actions);
	}

	public void setAction(int action) {
		// Selecting the action already playing keeps the current frame, so calling this every tick
		// does not freeze the animation at frame 0.
		if (this.action != action) {
			this.action = action;
			frame = 0;
		}
	}

	public int getAction() {
		return action;
	}

	public void setFrame(int frame) {
		this.frame = frame;
	}

	public int getFrame() {
		return frame;
	}

	/**
	 * 当前动作的帧数
	 */
	public int getSequenceLength() {
		return actions[action].length;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void move(int dx, int dy) {
		x += dx;
		y += dy;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return getWidth(action, frame);
	}

	public int getHeight() {
		return getHeight(action, frame);
	}

	public int getWidth(int action, int frame) {
		// Index 2 of the frame row is its width; the row is found through the action's entry at
		// the given frame position.
		return frames[actions[action][frame]][2];
	}

	public int getHeight(int action, int frame) {
		return frames[actions[action][frame]][3];
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * 在自己的位置画当前帧，并播到下一帧
	 */
	public void paint(Graphics2D g) {
		if (!visible) {
			return;
		}
		paint(g, x + offsetX, y + offsetY);
		updateNext();
	}

	/**
	 * 在 (x, y) 画当前帧，不换帧
	 */
	public void paint(Graphics2D g, int x, int y) {
		int[] f = frames[actions[action][frame]];
		// The frame's dx and dy are added to the anchor. A frame 0,0,4,4,-2,-4 painted at (10,10)
		// lands at (8,6).
		g.drawRegion(img, f[0], f[1], f[2], f[3], x + f[4], y + f[5]);
	}

	/**
	 * 播到下一帧，播完从头再来
	 */
	public void updateNext() {
		// In a two-frame action, frame 1 advances to (1 + 1) % 2 = 0.
		frame = (frame + 1) % actions[action].length;
	}
}
