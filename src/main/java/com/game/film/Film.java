package com.game.film;

import com.IScreen;
import com.MainCanvas;
import com.game.map.WorldMap;
import com.game.rms.GameRms;
import com.game.util.Graphics2D;
import com.game.util.Tools;
import com.menu.Menu;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * 播放片头剧情
 */
public final class Film {

	private FilmScriptParse filmScript = null;

	private final int FILM_STATE_LOGIC = 0;
	private final int FILM_STATE_ACTION = 1;
	private final int FILM_STATE_PAINT = 2;
	private final int FILM_STATE_NONE = 3;

	private int logicState;
	private int paintState;
	private final int PAINT_SCREEN_COLOR = 0;
	private final int PAINT_SCREEN_STRING = 1;
	private final int PAINT_SCREEN_TALKFILM = 2;

	/**
	 * True while the film is playing. logic and paint do nothing once it is false.
	 */
	private boolean filmEnd = false;
	public boolean isTalkEnd = false;

	private int color;

	// 汉字间距
	private int jianJu = 5;
	// 行间距
	private int hangJu = 5;
	// 设置文字的宽度和高度
	private int talkWidth = 220;
	private int talkHeight = 310;

	private int indexChar = 0;
	private int hIndexChar = 0;
	private int strLength = 0;
	
	private Image filmImage = null;
	private Image imgTiaoguo = null;

	/**
	 * 是否播放结束
	 */
	public boolean isFilmEnd() {
		return filmEnd;
	}

	/**
	 * 设置播放结束
	 */
	public void setFilmEnd(boolean filmEnd) {
		this.filmEnd = filmEnd;
	}

	/**
	 * 获取播放脚本
	 */
	public FilmScriptParse getFilmScript(String filmfileName) {
		filmScript = new FilmScriptParse();
		filmScript.loadFile("/res/script/" + filmfileName);
		try {
			filmScript.readFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		imgTiaoguo = Tools.loadImage("/res/map/tiaoguo.png");
		// Starts playback. It stays true until the script runs out or a nextScreen line switches
		// screens.
		filmEnd = true;
		return filmScript;
	}

	public void setFilmScript(FilmScriptParse filmScript) {
		this.filmScript = filmScript;
	}

	/**
	 * Reads one script line per frame while in LOGIC state. drawString and talkFilm switch to
	 * NONE, which halts reading until a key press.
	 */
	public void logic() {
		if (!filmEnd) {
			return;
		}
		switch (logicState) {
		case FILM_STATE_LOGIC:
			if (filmScript.hasNext()) {
				filmScript.readNextLine();
				dealKey(filmScript.getKey());
			} else {
				// 播放结束
				filmEnd = false;
			}
			break;
		case FILM_STATE_ACTION:
			// Gate 15 returns to the menu instead of opening a world map.
			if (GameRms.rmsCurGate == 15) {
				MainCanvas.changeScreen(new Menu());
			}else{
				MainCanvas.changeScreen(new WorldMap(GameRms.rmsCurGate));
			}
			filmEnd = false;
			break;
		}
	}

	public void paint(Graphics2D g) {
		if (!filmEnd) {
			return;
		}
		switch (paintState) {
		case PAINT_SCREEN_COLOR:
			// 画背景
			g.setColor(0);
			g.fillRect(0, 0, MainCanvas.SCREEN_WIDTH, MainCanvas.SCREEN_HEIGHT);
			break;
		case PAINT_SCREEN_STRING:
			// 画动画
			g.setColor(color);
			g.fillRect(0, 0, MainCanvas.SCREEN_WIDTH, MainCanvas.SCREEN_HEIGHT);

			g.setColor(0xffc700);
			// drawString values are [0] x, [1] y, [2] text, [3] and [4] image position, and [5]
			// image file under /res/script/. "null" in [3] means no image.
			if(!filmScript.getValue()[3].equals("null")){
				filmImage = Tools.loadImage("/res/script/"+filmScript.getValue()[5]);
				g.drawImage(filmImage, Integer.parseInt(filmScript.getValue()[3]), Integer.parseInt(filmScript.getValue()[4]), 0);
			}
			
			drawString(g, filmScript.getValue()[2], Integer
					.parseInt(filmScript.getValue()[0]), Integer
					.parseInt(filmScript.getValue()[1]), hangJu, jianJu);
			
			g.drawImage(imgTiaoguo, MainCanvas.SCREEN_WIDTH-imgTiaoguo.getWidth(), MainCanvas.SCREEN_HEIGHT-imgTiaoguo.getHeight(), 0);
			
			break;
		case PAINT_SCREEN_TALKFILM:

			break;
		}
	}

	// 处理关键字
	private void dealKey(String key) {
		if ("sreen_color".equals(key)) {
			paintState = PAINT_SCREEN_COLOR;
			// The first two characters are dropped as a prefix and the rest is parsed as hex, so
			// "0xff8000" gives 0xff8000.
			color = Integer.parseInt(filmScript.getValue()[0].substring(2), 16);
		} else if ("drawString".equals(key)) {
			paintState = PAINT_SCREEN_STRING;
			logicState = FILM_STATE_NONE;
			isTalkEnd = false;
		} else if ("talkFilm".equals(key)) {
			paintState = PAINT_SCREEN_TALKFILM;
			logicState = FILM_STATE_NONE;
		} else if ("nextScreen".equals(key)) {
			logicState = FILM_STATE_ACTION;
			paintState = PAINT_SCREEN_COLOR;
		}
	}

	public void keyPressed(int keyCode) {
		switch (keyCode) {
		case IScreen.GAME_KEY_B:
			if (filmScript.hasNext()) {
				logicState = FILM_STATE_LOGIC;
			}
			hIndexChar = 0;
			indexChar = 0;
			strLength = 0;
			break;
		case IScreen.GAME_KEY_C:
			// Before the text is fully typed, C only moves to the next page, starting at the first
			// character that did not fit.
			if(isTalkEnd){
				logicState = FILM_STATE_LOGIC;
				
				hIndexChar = 0;
				indexChar = 0;
				strLength = 0;
			}
			indexChar = hIndexChar;
			break;
		}
	}

	/**
	 * Types str one character per paint. It draws indexChar up to strLength, then reveals one
	 * more. Each character advances xdelt plus DEFAULT_FONT_WIDTH and wraps to x 2 at talkWidth.
	 */
	private void drawString(Graphics2D g, String str, int x, int y, int ydelt,
			int xdelt) {
		x = 2;
		for (int i = indexChar; i < strLength; i++) {
			g.drawChar(str.charAt(i), x += xdelt, y, 0);
			x += MainCanvas.DEFAULT_FONT_WIDTH;
			if (x >= talkWidth) {
				x = 2;
				y += MainCanvas.DEFAULT_FONT_HEIGHT + ydelt;
			}
			// Past talkHeight the page is full. hIndexChar records the first undrawn character for
			// the next C press, and strLength stops growing.
			if (y > talkHeight) {
				hIndexChar = i+1;
				return;
			}
		}
		if (strLength < str.length()) {
			strLength++;
		}
		// Set once every character is revealed, even if later ones lie on a page not yet shown.
		if (strLength == str.length()) {
			isTalkEnd = true;
		}

	}

	public void destroy() {
		indexChar = 0;
		hIndexChar = 0;
		strLength = 0;
		
		filmImage = null;
		filmScript = null;
		System.gc();
	}

}
