package com.game;

class ManagerContureClosure2 extends Thread {
	private final ManagerConture manager;

	ManagerContureClosure2(ManagerConture manager) {
		super();
		this.manager = manager;
	}

	public void run() {
		manager.isKaiGuai = false;
		manager.listMonster = manager.mission.getMonsterArray(manager.curCount);
		manager.isKaiGuai = true;
	}
}
