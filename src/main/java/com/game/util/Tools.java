/*
 * Static helpers shared by the game. They cover resource images and byte files, one small system
 * font with its measured character sizes, and random numbers from a single Random.
 */
package com.game.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * 工具类：资源载入、字体、随机数
 */
public final class Tools {

	private static final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	public static final int DEFAULT_FONT_HEIGHT = font.getHeight();

	// 一个汉字的宽度
	public static final int FONT_WIDTH = font.stringWidth("阿");

	// 一个英文字符的宽度
	public static final int EN_FONT_WIDTH = font.stringWidth("W");

	private static final Random random = new Random();

	public static Image loadImage(String file) {
		try {
			// Returns null on failure instead of throwing, so callers get a null image for a
			// missing file.
			return Image.createImage(file);
		} catch (Exception e) {
			System.out.println("图片载入失败：" + file);
			return null;
		}
	}

	/**
	 * 读取资源文件的全部字节
	 */
	public static byte[] loadFile(String file) {
		InputStream in = Tools.class.getResourceAsStream(file);
		if (in == null) {
			System.out.println("文件载入失败：" + file);
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] bData = new byte[1024];
		int len;
		try {
			// Reads in 1 KB chunks until the end of the stream. On a read error the bytes gathered
			// so far are returned.
			while ((len = in.read(bData)) != -1) {
				out.write(bData, 0, len);
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return out.toByteArray();
	}

	public static Font getFont() {
		return font;
	}

	/**
	 * 1 到 n 的随机数，与百分比比较时 getRand(100) <= p 的机会正是 p%
	 */
	public static int getRand(int n) {
		// The remainder lies in -(n-1)..n-1, so its absolute value plus 1 gives 1..n. For n = 100
		// that is 1..100.
		return Math.abs(random.nextInt() % n) + 1;
	}

	/**
	 * min 到 max 的随机数（含两端）
	 */
	public static int getRand(int min, int max) {
		// For min 0 and max 4 the divisor is 5, so the absolute remainder is 0..4 and both ends
		// can occur.
		return min + Math.abs(random.nextInt() % (max - min + 1));
	}

	public static int getStringWidth(String str) {
		return font.stringWidth(str);
	}
}
