package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.Host;
import com.IScreen;
import com.MainCanvas;
import com.game.cannonball.CannonballApple;
import com.game.cannonball.CannonballCherry;
import com.game.cannonball.CannonballWate;
import com.game.map.WorldMap;
import com.game.monster.IMonster;
import com.game.monster.Monster;
import com.game.rms.GameRms;
import com.game.util.ArrayList;
import com.game.util.Graphics2D;
import com.menu.Menu;

import org.junit.Before;
import org.junit.Test;

/** A level played through ManagerConture and its Role with the keys. */
public class ManagerContureTest {

	private ManagerConture level;

	private Graphics2D g;

	@Before
	public void startGateTwo() throws Exception {
		Host.start();
		// These statics outlive a test, so each one is reset before building the level.
		GameRms.initRms(0);
		GameRms.rmsCurGate = 2;
		GameRms.savePlayerInfo();
		ManagerConture.isWuXian = false;
		ManagerConture.mCurGate = 2;
		ManagerConture.fenShu = 0;
		level = new ManagerConture();
		level.init(0);
		g = Host.graphics();
	}

	/** Leaves the first monsters of the wave, waiting until walk() sets them off. */
	private Monster[] keepMonsters(int count) {
		Monster[] monsters = new Monster[count];
		ArrayList list = new ArrayList();
		for (int i = 0; i < count; i++) {
			monsters[i] = (Monster) level.listMonster.get(i);
			// Probability 0 leaves them waiting until walk sets them walking.
			monsters[i].setProbability(0);
			list.add(monsters[i]);
		}
		// Replacing the list drops the rest of the wave.
		level.listMonster = list;
		return monsters;
	}

	private Monster walk(Monster monster, int x, int y) {
		monster.setCurState(IMonster.MONSTER_STATE_WALKING);
		monster.setPosition(x, y);
		return monster;
	}

	/** One tick of MainCanvas: paint, logic, then the key held. */
	private void tick(int heldKey) {
		level.paint(g);
		level.logic();
		level.keyRepeatedItem(heldKey);
	}

	private Object fireAndGetBall() {
		// Five idle ticks let fireTime run out, since a shot sets it to 2 or 4.
		for (int i = 0; i < 5; i++) {
			tick(-2);
		}
		int before = level.cannonballList.size();
		level.keyRepeatedItem(IScreen.GAME_KEY_C);
		assertEquals(before + 1, level.cannonballList.size());
		return level.cannonballList.get(before);
	}

	@Test
	public void holdingFireKillsAMonsterAndPaysForIt() {
		Monster monster = walk(keepMonsters(1)[0], level.player.getX(), 60);
		int money = GameRms.rmsMoney;
		// Capped at 100 ticks so a miss fails the assert instead of hanging.
		for (int i = 0; i < 100 && monster.getCurState() != IMonster.MONSTER_STATE_DEATH; i++) {
			tick(IScreen.GAME_KEY_C);
		}
		assertEquals(IMonster.MONSTER_STATE_DEATH, monster.getCurState());
		assertEquals(money + monster.getWorthMoney(), GameRms.rmsMoney);
		assertEquals(monster.getFenShu(), ManagerConture.fenShu);
	}

	@Test
	public void switchingPassesOverKindsWithNoneLeftAndTheLastOneGoesBackToTheApple() {
		GameRms.rmsMealie = 0;
		GameRms.rmsCherry = 5;
		// Key 3 skips the corn, which has none left, and lands on the cherry.
		level.keyPressedItem(IScreen.GAME_KEY_3);
		assertTrue(fireAndGetBall() instanceof CannonballCherry);
		assertEquals(4, GameRms.rmsCherry);

		GameRms.rmsWate = 1;
		// From the cherry, the first press skips the empty corn to the apple, and the second wraps
		// to the watermelon.
		level.keyPressedItem(IScreen.GAME_KEY_1);
		level.keyPressedItem(IScreen.GAME_KEY_1);
		assertTrue(fireAndGetBall() instanceof CannonballWate);
		assertEquals(0, GameRms.rmsWate);
		// Firing the last watermelon switched back to the apple.
		CannonballApple apple = (CannonballApple) fireAndGetBall();
		int y = apple.getY();
		tick(-2);
		assertTrue("the apple flies on while the watermelon is in the air", apple.getY() < y);
	}

	@Test
	public void theBombClearsTheScreenOnlyWhileOneIsLeft() {
		Monster monster = walk(keepMonsters(1)[0], 60, 100);
		GameRms.rmsYuanZiDanCount = 0;
		// With no bomb left, the key changes nothing.
		level.keyPressedItem(IScreen.GAME_KEY_9);
		assertFalse(level.player.baozha);
		assertEquals(IMonster.MONSTER_STATE_WALKING, monster.getCurState());

		GameRms.rmsYuanZiDanCount = 1;
		level.keyPressedItem(IScreen.GAME_KEY_9);
		assertTrue(level.player.baozha);
		assertEquals(0, GameRms.rmsYuanZiDanCount);
		assertEquals(IMonster.MONSTER_STATE_DRAWDEATH, monster.getCurState());
	}

	@Test
	public void monstersThatGetThroughCostHealthAndAtZeroEnterLeadsBackToTheMap() {
		GameRms.rmsDogHp = 2;
		Monster[] monsters = keepMonsters(2);
		// Below the screen and far from the dog at x 30, so it counts as getting through, not as a
		// hit.
		Monster monster = walk(monsters[0], 220, 379);
		level.player.setX(30);
		tick(-2);
		assertEquals(1, GameRms.rmsDogHp);
		assertEquals(IMonster.MONSTER_STATE_DEATH, monster.getCurState());

		MainCanvas.nextScreen = null;
		// With health left, the key does not leave the level.
		level.keyPressedItem(IScreen.GAME_KEY_C);
		assertEquals(null, MainCanvas.nextScreen);

		walk(monsters[1], level.player.getX(), 300);
		tick(-2);
		assertEquals(0, GameRms.rmsDogHp);
		level.keyPressedItem(IScreen.GAME_KEY_C);
		assertTrue(MainCanvas.nextScreen instanceof WorldMap);
		// Leaving after a lost gate restores health to 10.
		assertEquals(10, GameRms.rmsDogHp);
	}

	@Test
	public void cancellingTheExitDialogKeepsTheScoreAndOnlyLeavingClearsIt() {
		ManagerConture.fenShu = 120;
		// The first key sequence cancels the exit, and the second one leaves; only leaving clears
		// fenShu.
		level.keyPressedItem(IScreen.GAME_KEY_A);
		level.keyPressedItem(IScreen.GAME_KEY_UP);
		level.keyPressedItem(IScreen.GAME_KEY_C);
		level.keyPressedItem(IScreen.GAME_KEY_B);
		assertEquals(120, ManagerConture.fenShu);

		MainCanvas.nextScreen = null;
		level.keyPressedItem(IScreen.GAME_KEY_C);
		level.keyPressedItem(IScreen.GAME_KEY_A);
		assertTrue(MainCanvas.nextScreen instanceof Menu);
		assertEquals(0, ManagerConture.fenShu);
	}

	/** Starts the gate anew and lets a monster walk one tick on the fence's line at x. */
	private int stateAtTheFenceInANewGate(int x) {
		level = new ManagerConture();
		level.init(0);
		Monster monster = walk(keepMonsters(1)[0], x, 190);
		tick(-2);
		return monster.getCurState();
	}

	@Test
	public void theFenceStopsMonstersOnlyInAGameThatOwnsIt() {
		GameRms.rmsBarrier = 1;
		// Owning the barrier, a monster on the fence line stops walking.
		assertFalse(stateAtTheFenceInANewGate(62) == IMonster.MONSTER_STATE_WALKING);

		// Resetting the save removes the barrier, so the new gate builds no fence.
		GameRms.initRms(0);
		assertEquals(IMonster.MONSTER_STATE_WALKING, stateAtTheFenceInANewGate(186));
	}
}
