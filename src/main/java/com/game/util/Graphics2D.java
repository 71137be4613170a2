/*
 * Draws onto an off-screen Image through its Graphics, keeping the buffer size for full clears.
 * Every anchored call maps anchor 0 to TOP|LEFT. Color, font and clip live in the shared Graphics,
 * so each call sees what earlier calls set; clearRect leaves the color black and the clip full.
 */
package com.game.util;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * 画在后台缓冲图上的画笔
 */
public final class Graphics2D {

	private final Graphics g;

	private final int width;

	private final int height;

	public Graphics2D(Image buffered) {
		g = buffered.getGraphics();
		width = buffered.getWidth();
		height = buffered.getHeight();
	}

	// 锚点 0 按左上角处理
	private static int anchor(int anchor) {
		return anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor;
	}

	public void clearRect() {
		// Resetting the clip first lets the black fill cover the whole buffer.
		g.setClip(0, 0, width, height);
		g.setColor(0);
		g.fillRect(0, 0, width, height);
	}

	public void setFont(Font font) {
		g.setFont(font);
	}

	public void setColor(int color) {
		g.setColor(color);
	}

	public void fillRect(int x, int y, int w, int h) {
		g.fillRect(x, y, w, h);
	}

	public void setClip(int x, int y, int w, int h) {
		g.setClip(x, y, w, h);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		g.drawImage(img, x, y, anchor(anchor));
	}

	/**
	 * 画图片区域（SpriteX 画一帧）
	 */
	public void drawRegion(Image img, int srcX, int srcY, int w, int h, int x, int y) {
		g.drawRegion(img, srcX, srcY, w, h, Sprite.TRANS_NONE, x, y, anchor(0));
	}

	/**
	 * 把图片看作 w x h 的格子，从左到右、从上到下数，画第 index 个格子
	 */
	public void drawImageClip(Image img, int x, int y, int w, int h, int trans, int index, int anchor) {
		// For a 64-wide image and w=16, cols is 4, so index 6 reads column 2, row 1, that is
		// source (32, h).
		int cols = img.getWidth() / w;
		g.drawRegion(img, index % cols * w, index / cols * h, w, h, trans, x, y, anchor(anchor));
	}

	/**
	 * 用数字图（0 到 9 依次排成一行）从左到右画一个数
	 */
	public void drawNumber(Image img, int number, int x, int y, int cellW, int cellH) {
		String str = String.valueOf(number);
		for (int i = 0; i < str.length(); i++) {
			// Digit characters give cells 0 to 9; 305 draws cells 3, 0, 5 at x, x+cellW and
			// x+2*cellW.
			drawImageClip(img, x + i * cellW, y, cellW, cellH, Sprite.TRANS_NONE, str.charAt(i) - '0', 0);
		}
	}

	public void drawString(String str, int x, int y, int anchor) {
		g.drawString(str, x, y, anchor(anchor));
	}

	/**
	 * 画文字，超过 maxWidth 或遇到 \n 时换行
	 */
	public void drawString(OString str, int x, int y, int maxWidth) {
		Font font = g.getFont();
		String text = str.text;
		g.setColor(str.color);
		int start = 0;
		// Running i up to the length lets the last line be drawn at the end.
		for (int i = 0; i <= text.length(); i++) {
			boolean newLine = i < text.length() && text.charAt(i) == '\n';
			// When adding character i would pass maxWidth, the line ends before it and i starts
			// the next line.
			if (i == text.length() || newLine || font.substringWidth(text, start, i + 1 - start) > maxWidth) {
				g.drawSubstring(text, start, i - start, x, y, anchor(0));
				y += font.getHeight();
				start = newLine ? i + 1 : i;
			}
		}
	}

	public void drawChar(char c, int x, int y, int anchor) {
		g.drawChar(c, x, y, anchor(anchor));
	}
}
