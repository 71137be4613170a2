/*
 * Singleton loading screen that readies MainCanvas.nextScreen on a background thread while drawing
 * a progress bar. The first logic call runs init, which starts the thread. The thread destroys the
 * previous screen and steps nextScreen.init until it returns true, then sets isLoadOver. logic
 * then fills the bar and switches currentScreen to nextScreen, and destroy resets the fields so
 * the instance can run again.
 */
package com.game.load;

import com.IScreen;
import com.MainCanvas;
import com.game.util.Graphics2D;
import com.game.util.Tools;

/**
 * 
 * 载入某一关
 * 
 */
public class LoadGame implements IScreen {

	private static final LoadGame loadScreen = new LoadGame();

	private LoadGame() {
	}

	public static final IScreen getInstance() {
		return loadScreen;
	}

	final void loadResource() {	
		if (MainCanvas.upScreen != null) {
			MainCanvas.upScreen.destroy();
		}
		MainCanvas.upScreen = null;
		int initNum = 0;
		while (!MainCanvas.nextScreen.init(initNum)) {
			initNum++;
		}

		isLoadOver = true;
	}

	private boolean isLoadOver = false;

	private int loadTime = 0;

	private int clipWidth = 0;

	int no = 0;

	public void logic() {
		if (!isInit) {
			int initNum = 0;
			while (!init(initNum)) {
				initNum++;
			}

			isInit = true;
		}

		clipWidth += 6;

		if (isLoadOver) {
			// When loading finishes, the bar jumps to full width and is shown for one frame before
			// the switch.
			if (clipWidth < MainCanvas.SCREEN_WIDTH) {
				clipWidth = MainCanvas.SCREEN_WIDTH;
			} else {
				MainCanvas.currentScreen = MainCanvas.nextScreen;
				destroy();
			}
		} else if (clipWidth > 160) {
			clipWidth -= 5;
		}
	}

	public void paint(Graphics2D g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, MainCanvas.SCREEN_WIDTH, MainCanvas.SCREEN_HEIGHT);

		g.setColor(0xc0c0c0);
		g.drawString("加载中...", MainCanvas.SCREEN_WIDTH
				- Tools.getFont().stringWidth("加载中...") - 3, loadY + 8, 0);
		g.fillRect(0, loadY, MainCanvas.SCREEN_WIDTH, 4);
		g.setClip(0, loadY, clipWidth, 4);
		g.setColor(0xe60011);
		g.fillRect(0, loadY, clipWidth, 2);
		g.setColor(0xa40000);
		g.fillRect(0, loadY + 2, clipWidth, 2);
		g.setClip(0, 0, MainCanvas.SCREEN_WIDTH, MainCanvas.SCREEN_HEIGHT);
	}

	public void destroy() {
		isLoadOver = false;
		clipWidth = 0;
		loadTime = 0;
		isInit = false;
	}

	private int loadY = 280;

	boolean isInit = false;

	public boolean init(int num) {
		switch (num) {
		case 0:
			loadY = 280;
			break;

		case 1:
			// 在后台线程中加载下一个界面的资源
			new Thread() {
				public void run() {
					loadResource();
				}
			}.start();
			return true;

		default:
			return true;
		}
		return false;
	}

	public void clear() {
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

}
