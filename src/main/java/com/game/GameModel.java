package com.game;

/**
 * 游戏模式
 * 
 */
public final class GameModel {
	/**
	 * 剧情模式
	 */
	private final int STORYMODEL = 0;

	/**
	 * 自由模式
	 */
	private final int FREEDOMMODEL = 1;

	/**
	 * 教学模式
	 */
	private final int TEACHMODEL = 2;

	/**
	 * 无尽模式
	 */
	private final int ABSOLUTMODEL = 3;

}
