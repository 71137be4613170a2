package com;

import com.game.util.Graphics2D;
import com.menu.Menu;

import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Starts com.MainMidlet once in MicroEmulator without a window, as the game is run,
 * so that Image, Font and RecordStore work; then pauses the game loop's logic so
 * that the tests drive the screens themselves.
 */
public final class Host {

	/** The screen that MainCanvas showed first. */
	public static IScreen firstScreen;

	/** Whether the game loop drew the first screen on to the menu. */
	public static boolean reachedMenu;

	public static synchronized void start() throws InterruptedException {
		// One emulator per JVM: later calls return at once, and synchronized keeps two tests from
		// starting it together.
		if (MainMidlet.midlet != null) {
			return;
		}
		Headless.main(new String[] { "--usesystemclassloader", "--resizableDevice", "240", "320", "com.MainMidlet" });
		// Waits up to about 10 seconds for the midlet, then as long again for the menu.
		for (int i = 0; i < 100 && MainMidlet.midlet == null; i++) {
			Thread.sleep(100);
		}
		// Read right after startup, before the logo gives way to the menu.
		firstScreen = MainCanvas.currentScreen;
		for (int i = 0; i < 100 && !(MainCanvas.currentScreen instanceof Menu); i++) {
			Thread.sleep(100);
		}
		reachedMenu = MainCanvas.currentScreen instanceof Menu;
		MainCanvas.isPause = true;
	}

	public static Graphics2D graphics() {
		return new Graphics2D(Image.createImage(240, 320));
	}
}
