package com.game;

class ManagerContureClosure extends Thread {
	private final ManagerConture manager;

	ManagerContureClosure(ManagerConture manager) {
		super();
		this.manager = manager;
	}

	public void run() {
		manager.isKaiGuai = false;
		manager.listMonster = manager.mission.getMonsterArray(manager.curCount);

		manager.isKaiGuai = true;
	}
}
