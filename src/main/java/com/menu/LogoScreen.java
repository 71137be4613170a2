/*
 * Splash screen that fills the background and centres the title. After 20 logic ticks it switches
 * to the menu, and it ignores all input by returning false.
 */
package com.menu;

import com.IScreen;
import com.MainCanvas;
import com.game.util.Graphics2D;
import com.game.util.Tools;

/**
 * 开机画面：显示游戏名一会儿，再进入主菜单
 */
public class LogoScreen implements IScreen {

	private final String title = "CrazyDog";

	private final int SHOW_TIME = 20;

	private int time = 0;

	public boolean init(int screenId) {
		time = 0;
		return true;
	}

	public boolean keyPressedItem(int key) {
		return false;
	}

	public boolean keyRepeatedItem(int key) {
		return false;
	}

	public boolean pointerPressedItem(int x, int y) {
		return false;
	}

	public void logic() {
		time++;
		// Testing for equality makes the switch happen only once, even if logic keeps running
		// before the new screen takes over.
		if (time == SHOW_TIME) {
			MainCanvas.changeScreen(new Menu());
		}
	}

	public void paint(Graphics2D g) {
		g.setColor(0xFBFFB6);
		g.fillRect(0, 0, MainCanvas.SCREEN_WIDTH, MainCanvas.SCREEN_HEIGHT);
		g.setColor(0xB13200);
		// Centred by subtracting half the measured title width from the screen centre.
		g.drawString(title, MainCanvas.SCREEN_HCENTER - Tools.getStringWidth(title) / 2, 150, 0);
	}

	public void destroy() {
		time = 0;
	}
}
