/*
 * Loads a dialogue script through ScriptParse and splits it into lines. The lines are parsed one
 * at a time into a key and comma-split values, in the same way as FilmScriptParse. Text is drawn
 * with a typewriter effect.
 */
package com.game.film;

import com.MainCanvas;
import com.game.script.ScriptParse;
import com.game.util.Graphics2D;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 对话框
 */
public class Talk {

	private int scriptIndex = 0;

	private InputStream is;
	private ByteArrayOutputStream bos;

	private String key;
	private String[] value;

	public String[] readstr;

	private ScriptParse scriptTalk = null;

	private int strInt = 0;

	public Talk(String talkFileName) {
		scriptTalk = new ScriptParse();
		scriptTalk.loadScriptFile(talkFileName);
		try {
			// If reading fails, the error is only printed and readstr stays null.
			readstr = scriptTalk.splitStr(scriptTalk.readFile(), "\r\n");
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public boolean hasNext() {
		if (scriptIndex <= readstr.length - 1) {
			return true;
		}
		return false;
	}

	public void paint(Graphics2D g) {

	}

	/**
	 * 分析读取的字符串
	 */
	private void analyzeStr(int i) {
		String[] str = scriptTalk.splitStr(readstr[i], ":");
		key = str[0];
		value = scriptTalk.splitStr(str[1], ",");
	}

	/**
	 * 读取下一行
	 */
	public void readNextLine() {
		analyzeStr(scriptIndex);
		scriptIndex++;
	}

	public void drawStringTalk(Graphics2D g, String str, int x, int y,
			int hangju) {
		int strCount = str.length();
		int x0 = x;
		int y0 = y;
		int w = 220;

		// Draws only the first strInt characters, wrapping back to x 20 (not the given x) once the
		// pen reaches 220; each new row is one font height plus hangju lower.
		for (int i = 0; i < strInt; i++) {
			g.drawChar(str.charAt(i), x0, y0, 0);
			x0 += MainCanvas.DEFAULT_FONT_WIDTH;
			if (x0 >= w) {
				x0 = 20;
				y0 += MainCanvas.DEFAULT_FONT_HEIGHT + hangju;
			}
		}

		if (strInt < strCount) {
			strInt++;
		}

	}

	public void keyPressed(int keyCode) {
	}

}
