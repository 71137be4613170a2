package com.game;

/**
 * 游戏门
 * 
 */
public final class GameGate {
	/**
	 * 游戏门个数
	 */
	private int gameGateCount;

	/**
	 * 当前游戏门
	 */
	private int currentGameGate;

	/**
	 * @return 得到当前游戏门
	 */
	public int getCurrentGameGate() {
		return currentGameGate;
	}

	/**
	 * 设置当前游戏门
	 * 
	 * @param currentGameGate
	 *            游戏门
	 */
	public void setCurrentGameGate(int currentGameGate) {
		this.currentGameGate = currentGameGate;
	}

	/**
	 * 得到游戏门个数
	 * 
	 * @return 游戏门个数
	 */
	public int getGameGateCount() {
		return gameGateCount;
	}

	/**
	 * 设置游戏门个数
	 * 
	 * @param gameGateCount
	 *            游戏门个数
	 */
	public void setGameGateCount(int gameGateCount) {
		this.gameGateCount = gameGateCount;
	}

}
