/*
 * Loads the current wave's monsters in a thread; isKaiGuai stays false until loading ends.
 */
package com.game;

class LoadWave extends Thread {
	private final ManagerConture manager;

	LoadWave(ManagerConture manager) {
		super();
		this.manager = manager;
	}

	public void run() {
		manager.isKaiGuai = false;
		manager.listMonster = manager.mission.getMonsterArray(manager.curCount);

		manager.isKaiGuai = true;
	}
}
