/*
 * Contract for one game screen: the canvas calls logic and paint each frame, forwards keys as the
 * codes below, and calls destroy when the screen is replaced.
 */
package com;

import com.game.util.Graphics2D;

public interface IScreen {

	public static final int GAME_KEY_0 = 1;

	public static final int GAME_KEY_1 = 2;

	public static final int GAME_KEY_3 = 4;

	public static final int GAME_KEY_5 = 6;

	public static final int GAME_KEY_7 = 8;

	public static final int GAME_KEY_9 = 10;

	public static final int GAME_KEY_POUND = 11;

	public static final int GAME_KEY_STAR = 12;

	public static final int GAME_KEY_UP = 13;

	public static final int GAME_KEY_DOWN = 14;

	public static final int GAME_KEY_LEFT = 15;

	public static final int GAME_KEY_RIGHT = 16;

	public static final int GAME_KEY_A = 17;

	public static final int GAME_KEY_B = 18;

	public static final int GAME_KEY_C = 19;

	public boolean init(int screenId);

	/**
	 * Gets one mapped press per key event; unmapped keys arrive as -1.
	 */
	public boolean keyPressedItem(int key);

	/**
	 * Called every frame with the held key, or -2 when none is held.
	 */
	public boolean keyRepeatedItem(int key);

	public boolean pointerPressedItem(int x, int y);

	public void logic();

	public void paint(Graphics2D g);

	public void destroy();

}
