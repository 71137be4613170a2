package com.game.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.Host;
import com.IScreen;
import com.MainCanvas;
import com.game.film.FilmScreen;
import com.game.map.WorldMap;
import com.game.monster.Monster;
import com.game.rms.GameRms;
import com.game.util.ArrayList;
import com.game.util.Graphics2D;
import com.game.util.Tools;
import com.game.xrole.Role;
import com.menu.Menu;

import org.junit.Before;
import org.junit.Test;

/** The game's data: mission and monster tables, sprites and film scripts. */
public class MissionTest {

	private Graphics2D g;

	@Before
	public void start() throws Exception {
		Host.start();
		g = Host.graphics();
	}

	@Test
	public void everyGateGivesMissionItsWavesAtEveryDifficulty() throws Exception {
		Role role = new Role("/res/player/player.sprite", Tools.loadImage("/res/player/player.png"));
		// Models 0 to 2 are checked against every gate from 1 to 15.
		for (int model = 0; model < 3; model++) {
			GameRms.rmsCurModel = model;
			Mission mission = new Mission(role);
			for (int gate = 1; gate <= 15; gate++) {
				mission.readMissionFile("/res/mission/mission" + gate + ".txt");
				int waves = mission.getAllCount();
				assertTrue(waves > 1);
				for (int wave = 1; wave <= waves; wave++) {
					// isBoss is static, so it is cleared before each wave and read after the last
					// one.
					Mission.isBoss = false;
					ArrayList monsters = mission.getMonsterArray(wave);
					assertTrue(monsters.size() > 0);
					for (int i = 0; i < monsters.size(); i++) {
						Monster monster = (Monster) monsters.get(i);
						assertTrue(monster.getAttribute().getCurHp() > 0);
						// halved by ice, the speed must stay above 0
						assertTrue(monster.getAttribute().getSpeed() / 2 > 0);
						// Every frame of actions 0 to 3 is painted, so a bad sprite entry throws
						// here.
						for (int action = 0; action < 4; action++) {
							monster.setAction(action);
							for (int frame = 0; frame < monster.getSequenceLength(); frame++) {
								monster.paint(g);
							}
						}
					}
				}
				// Gates 5, 10 and 15, and only those, must end with isBoss set.
				assertEquals("boss wave of gate " + gate, gate % 5 == 0, Mission.isBoss);
			}
		}
	}

	private IScreen play(int gate) {
		GameRms.rmsCurGate = gate;
		MainCanvas.nextScreen = null;
		FilmScreen film = new FilmScreen();
		film.init(0);
		// Up to 1000 ticks, with C every 50 ticks to turn pages.
		for (int i = 0; i < 1000 && MainCanvas.nextScreen == null; i++) {
			film.paint(g);
			film.logic();
			if (i % 50 == 49) {
				film.keyPressedItem(IScreen.GAME_KEY_C);
			}
		}
		return MainCanvas.nextScreen;
	}

	@Test
	public void theOpeningFilmLeadsToTheMapAndTheEndingToTheMenu() {
		assertTrue(play(1) instanceof WorldMap);
		assertTrue(play(15) instanceof Menu);
	}

	@Test
	public void enterTurnsAFilmPageOnlyOnceItsTextIsTypedOut() {
		GameRms.rmsCurGate = 1;
		MainCanvas.nextScreen = null;
		FilmScreen film = new FilmScreen();
		film.init(0);
		for (int i = 0; i < 100; i++) {
			film.paint(g);
			film.logic();
		}
		// Two presses close together must not end the film.
		film.keyPressedItem(IScreen.GAME_KEY_C);
		film.logic();
		film.paint(g);
		film.keyPressedItem(IScreen.GAME_KEY_C);
		for (int i = 0; i < 5; i++) {
			film.paint(g);
			film.logic();
		}
		assertNull(MainCanvas.nextScreen);
	}
}
