/*
 * Exercises the shop through its keys on gate 1, resetting the saved values with initRms before
 * each test. The buy helper moves the cursor down to an item, presses confirm and moves back, so
 * the cursor is at row 0 between calls.
 */
package com.game.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.Host;
import com.IScreen;
import com.MainCanvas;
import com.game.ManagerConture;
import com.game.rms.GameRms;

import org.junit.Before;
import org.junit.Test;

public class ShopTest {

	private Shop shop;

	@Before
	public void openTheShopOfGateOne() throws Exception {
		Host.start();
		GameRms.initRms(0);
		ManagerConture.isWuXian = false;
		ManagerConture.mCurGate = 1;
		shop = new Shop();
		shop.init();
	}

	private void buy(int goods) {
		for (int i = 0; i < goods; i++) {
			shop.keyPressedItem(IScreen.GAME_KEY_DOWN);
		}
		shop.keyPressedItem(IScreen.GAME_KEY_C);
		for (int i = 0; i < goods; i++) {
			shop.keyPressedItem(IScreen.GAME_KEY_UP);
		}
	}

	@Test
	public void aBuySpendsTheMoneyAndTheLeftSoftKeySavesAndStartsTheGate() {
		buy(0);
		buy(7);
		// These assertions expect initRms(0) to start with 30000 money; row 0 costs 300 and row 7
		// costs 1500.
		assertEquals(30000 - 300 - 1500, GameRms.rmsMoney);
		assertEquals(10, GameRms.rmsMealie);
		assertEquals(1, GameRms.rmsBarrier);

		MainCanvas.nextScreen = null;
		shop.keyPressedItem(IScreen.GAME_KEY_A);
		assertTrue(MainCanvas.nextScreen instanceof ManagerConture);
		GameRms.initRms(0);
		// Reloading after the reset shows that the left soft key saved the purchases.
		GameRms.readPlayerInfo();
		assertEquals(30000 - 300 - 1500, GameRms.rmsMoney);
		assertEquals(10, GameRms.rmsMealie);

		ManagerConture.barrier = null;
		MainCanvas.nextScreen.init(0);
		assertNotNull(ManagerConture.barrier);
	}

	@Test
	public void aBuyIsRefusedWhenTheMoneyIsShortOrTheGoodIsFull() {
		GameRms.initRms(2);
		buy(7);
		// With initRms(2) giving 1000 money, the 1500 purchase is refused, and paint then draws
		// the refusal message.
		assertEquals(1000, GameRms.rmsMoney);
		assertEquals(0, GameRms.rmsBarrier);
		shop.paint(Host.graphics());

		GameRms.rmsMoney = 5000;
		buy(7);
		// The second purchase is refused by the cap of 1, so the money drops only once.
		buy(7);
		assertEquals(5000 - 1500, GameRms.rmsMoney);
		assertEquals(1, GameRms.rmsBarrier);
	}
}
