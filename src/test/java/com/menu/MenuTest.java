/*
 * Drives the menu screen by keys inside the headless host, clearing nextScreen before each test so
 * that a change of screen can be seen. One test follows continuing a saved game through to the
 * world map. The other compares rendered frames to check help page turning.
 */
package com.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.Host;
import com.IScreen;
import com.MainCanvas;
import com.game.ManagerConture;
import com.game.map.WorldMap;
import com.game.rms.GameRms;
import com.game.util.Graphics2D;

import java.util.Arrays;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import org.junit.Before;
import org.junit.Test;

public class MenuTest {

	private Menu menu;

	@Before
	public void openTheMenu() throws Exception {
		Host.start();
		menu = new Menu();
		MainCanvas.nextScreen = null;
	}

	/**
	 * Renders the menu into a 240 by 320 image and returns its pixels for comparison.
	 */
	private int[] draw() {
		Image img = Image.createImage(240, 320);
		menu.paint(new Graphics2D(img));
		int[] rgb = new int[240 * 320];
		img.getRGB(rgb, 0, 240, 0, 0, 240, 320);
		return rgb;
	}

	@Test
	public void continueOpensTheSavedGateOnlyOnceAGameIsSaved() throws Exception {
		try {
			// Deleting the record store ensures no save is left over from an earlier run.
			RecordStore.deleteRecordStore("CrazyDog_game");
		} catch (RecordStoreNotFoundException e) {
			// no save yet
		}
		GameRms.initRms(3);
		menu.keyPressedItem(IScreen.GAME_KEY_C);
		menu.keyPressedItem(IScreen.GAME_KEY_DOWN);
		menu.keyPressedItem(IScreen.GAME_KEY_C);
		// With no save present, these presses are expected to leave nextScreen null.
		assertNull(MainCanvas.nextScreen);

		GameRms.initRms(0);
		GameRms.rmsCurGate = 3;
		// Stores a save with gate 3. The assertions below expect the menu to bring that gate back
		// after initRms(3).
		GameRms.savePlayerInfo();
		GameRms.initRms(3);
		menu.keyPressedItem(IScreen.GAME_KEY_C);
		assertTrue(MainCanvas.nextScreen instanceof WorldMap);
		assertEquals(3, GameRms.rmsCurGate);
		assertFalse(ManagerConture.isWuXian);

		WorldMap map = (WorldMap) MainCanvas.nextScreen;
		map.init(0);
		map.keyPressedItem(IScreen.GAME_KEY_C);
		// Confirming on the map is expected to set state 1 and carry the saved gate into mCurGate.
		assertEquals(1, WorldMap.state);
		assertEquals(3, ManagerConture.mCurGate);
		map.destroy();
	}

	@Test
	public void helpTurnsItsPagesWithUpAndDown() {
		// Down twice and then confirm opens help from the third menu item.
		menu.keyPressedItem(IScreen.GAME_KEY_DOWN);
		menu.keyPressedItem(IScreen.GAME_KEY_DOWN);
		menu.keyPressedItem(IScreen.GAME_KEY_C);
		int[] first = draw();
		menu.keyPressedItem(IScreen.GAME_KEY_UP);
		// Up on the first help page leaves the drawing unchanged, while down shows a different
		// page.
		assertTrue(Arrays.equals(first, draw()));
		menu.keyPressedItem(IScreen.GAME_KEY_DOWN);
		assertFalse(Arrays.equals(first, draw()));
		menu.keyPressedItem(IScreen.GAME_KEY_UP);
		assertTrue(Arrays.equals(first, draw()));
	}
}
