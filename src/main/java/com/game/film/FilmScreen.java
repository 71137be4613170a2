/*
 * Plays an intro or story film. The constructor sets music type 1, and init loads film2.txt once
 * the saved gate reaches 15, or film1.txt before that. Key presses, logic, painting and cleanup
 * are passed straight to the Film.
 */
package com.game.film;

import com.IScreen;
import com.MainCanvas;
import com.game.rms.GameRms;
import com.game.util.Graphics2D;

/**
 * 游戏片头、过关剧情
 */
public class FilmScreen implements IScreen {
	
	Film film = null;

	public FilmScreen() {
		MainCanvas.musicType = 1;
	}

	public boolean init(int num) {
		film = new Film();
		
		if(GameRms.rmsCurGate>=15) {
			film.getFilmScript("film2.txt");
		}
		else {
			film.getFilmScript("film1.txt");
		}
		return true;
	}
	
	public boolean keyPressedItem(int key) {
		film.keyPressed(key);
		return true;
	}
	
	public boolean keyRepeatedItem(int key) {
		return true;
	}

	public boolean pointerPressedItem(int x, int y) {
		return true;
	}

	public void logic() {
		film.logic();
	}

	public void paint(Graphics2D g) {
		film.paint(g);
	}

	public void destroy() {
		film.destroy();
	}

}
