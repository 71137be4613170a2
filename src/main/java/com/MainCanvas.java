/*
 * Runs the game loop on a fixed 80 ms tick and draws the current screen into an offscreen buffer,
 * then copies that buffer to the display. Each paint runs the screen's paint, then its logic
 * unless paused, then polls held keys. Screen changes go through the loading screen, with the
 * target kept in nextScreen. Device key codes and taps on the two bottom corners become IScreen
 * key codes. When the canvas is hidden the game pauses, and any key resumes it.
 */
package com;

import com.game.load.LoadGame;
import com.game.rms.GameRms;
import com.game.shop.Shop;
import com.game.util.CSSoundPlayer;
import com.game.util.Graphics2D;
import com.game.util.Tools;
import com.menu.LogoScreen;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class MainCanvas extends GameCanvas implements Runnable {

	public static final int SCREEN_WIDTH = 240;

	public static final int SCREEN_HEIGHT = 320;

	public static final int SCREEN_HCENTER = SCREEN_WIDTH >> 1;

	public static final int SCREEN_VCENTER = SCREEN_HEIGHT >> 1;

	public static final Font defaultFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	public static final int DEFAULT_FONT_HEIGHT = defaultFont.getHeight();

	/**
	 * Width of one CJK glyph, used as the width of a character.
	 */
	public static final int DEFAULT_FONT_WIDTH = defaultFont.stringWidth("阿");

	private Image buffered;

	private final Graphics2D buffg;

	/**
	 * Target frame period in milliseconds.
	 */
	private final int PER_TICK = 80;

	/**
	 * Shared through static fields so any screen can read or change them.
	 */
	public static IScreen currentScreen;

	public static IScreen nextScreen;

	public static IScreen upScreen;

	private static int keyState;

	// 商店
	Shop shop = null;

	IScreen menu;
	public static boolean isOpenMusic = false;

	public static int musicType = 0;


	/** 创建背景音乐 **/
	public static CSSoundPlayer createMusic(String musicName) {
		return new CSSoundPlayer(musicName, "audio/midi", -1);
	}

	public MainCanvas() {
		// false keeps keyPressed events coming alongside the polled getKeyStates.
		super(false);
		GameRms.initRms(3);
		buffered = Image.createImage(SCREEN_WIDTH, SCREEN_HEIGHT);
		buffg = new Graphics2D(buffered);
		menu = new LogoScreen();
		// The first screen is set up before it becomes current, because paint calls it at once.
		menu.init(0);
		currentScreen = menu;
		setFullScreenMode(true);
	}

	public static final int GAMERUNNING = 0;

	public static final int GAMEEXIT = 1;

	private static int state = GAMERUNNING;

	private boolean running = true;



	// 游戏主循环
	public void run() {
		while (running) {
			long time = System.currentTimeMillis();
			switch (state) {
			case GAMERUNNING:
				repaint();
				break;
			case GAMEEXIT:
				running = false;
				break;
			}
			// repaint only queues a paint, so this measures the loop pass, not the drawing; a 5 ms
			// pass sleeps 75 ms.
			lastTime = System.currentTimeMillis() - time;
			if (lastTime < PER_TICK) {
				try {
					Thread.sleep(PER_TICK - lastTime);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	public static final void exitGame() {
		// The loop ends on its next pass once state is GAMEEXIT.
		state = GAMEEXIT;
		MainMidlet.midlet.destroyApp(false);
	}

	public static boolean isPause = false;

	public void paint(Graphics g) {
		buffg.clearRect();
		buffg.setFont(Tools.getFont());
		// Painting comes before logic, so any change logic makes shows on the next frame.
		currentScreen.paint(buffg);
		// 为游戏时暂停时不进行逻辑
		if (!isPause) currentScreen.logic();
		// 先绘画，再做逻辑判断是否为游戏暂停模式
		if (isPause) {
			g.setColor(0);
			g.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
			g.setColor(0xffffff);
			g.drawString("游戏暂停中...", SCREEN_HCENTER - Tools.getFont().stringWidth("游戏暂停中...") / 2,
					SCREEN_VCENTER - Tools.DEFAULT_FONT_HEIGHT / 2 - 10, Graphics.LEFT | Graphics.TOP);
			g.drawString("按任意键继续", SCREEN_HCENTER - Tools.getFont().stringWidth("按任意键继续") / 2,
					SCREEN_VCENTER - Tools.DEFAULT_FONT_HEIGHT / 2 + Tools.DEFAULT_FONT_HEIGHT - 7,
					Graphics.LEFT | Graphics.TOP);
		} else {
			keyInput();
			g.setColor(0);
			g.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
			g.drawImage(buffered, 0, 0, Graphics.LEFT | Graphics.TOP);
		}
	}

	/**
	 * Only one held key is reported per frame, in the order up, down, left, right, fire.
	 */
	protected final void keyInput() {
		keyState = getKeyStates();
		if ((keyState & UP_PRESSED) != 0) {
			currentScreen.keyRepeatedItem(IScreen.GAME_KEY_UP);
		} else if ((keyState & DOWN_PRESSED) != 0) {
			currentScreen.keyRepeatedItem(IScreen.GAME_KEY_DOWN);
		} else if ((keyState & LEFT_PRESSED) != 0) {
			currentScreen.keyRepeatedItem(IScreen.GAME_KEY_LEFT);
		} else if ((keyState & RIGHT_PRESSED) != 0) {
			currentScreen.keyRepeatedItem(IScreen.GAME_KEY_RIGHT);
		} else if ((keyState & FIRE_PRESSED) != 0) {
			currentScreen.keyRepeatedItem(IScreen.GAME_KEY_C);
		} else
			currentScreen.keyRepeatedItem(-2);
	}

	public static void changeScreen(IScreen screen) {
		upScreen = currentScreen;
		nextScreen = screen;
		// The loading screen becomes current while the old one is destroyed.
		currentScreen = LoadGame.getInstance();
		upScreen.destroy();
	}

	protected void keyPressed(int keyCode) {
		// While paused a key only resumes the game and is not passed to the screen.
		if (isPause) {
			rePlayGame();
		} else
			currentScreen.keyPressedItem(getKey(keyCode));
	}

	/**
	 * Soft keys match on raw codes that differ by device. Keys 2, 4, 6 and 8 have no case here and
	 * fall through to getGameAction. Key 5 and FIRE both give GAME_KEY_C, and anything else gives
	 * -1.
	 */
	private final int getKey(int keyCode) {
		switch (keyCode) {
		// 右软键
		case -22:
		case -7:
		case 22:
			return IScreen.GAME_KEY_B;
		// 左软键
		case -21:
		case -6:
		case 21:
			return IScreen.GAME_KEY_A;
		case KEY_NUM0:
			return IScreen.GAME_KEY_0;
		case KEY_NUM1:
			return IScreen.GAME_KEY_1;
		case KEY_NUM3:
			return IScreen.GAME_KEY_3;
		case KEY_NUM5:
			return IScreen.GAME_KEY_C;
		case KEY_NUM7:
			return IScreen.GAME_KEY_7;
		case KEY_NUM9:
			return IScreen.GAME_KEY_9;
		case KEY_STAR:
			return IScreen.GAME_KEY_STAR;
		case KEY_POUND:
			return IScreen.GAME_KEY_POUND;
		default:
			switch (getGameAction(keyCode)) {
			case UP:
				return IScreen.GAME_KEY_UP;
			case DOWN:
				return IScreen.GAME_KEY_DOWN;
			case LEFT:
				return IScreen.GAME_KEY_LEFT;
			case RIGHT:
				return IScreen.GAME_KEY_RIGHT;
			case FIRE:
				return IScreen.GAME_KEY_C;
			default:
				return -1;
			}
		}
	}

	long lastTime;

	protected void hideNotify() {
		isPause = true;
	}

	protected void pointerPressed(int x, int y) {
		if (isPause) {
			// Only a bottom-left tap resumes.
			if (x <= 40 && y >= 280) rePlayGame();
		} else {
			// Corner squares 40 px wide: a tap at (230, 300) sends GAME_KEY_B.
			if (x <= 40 && y >= 280) {
				currentScreen.keyPressedItem(IScreen.GAME_KEY_A);
			} else if (x >= 200 && y >= 280) {
				currentScreen.keyPressedItem(IScreen.GAME_KEY_B);
			}
		}
	}

	private void rePlayGame() {
		isPause = false;
	}
}
