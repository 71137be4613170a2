package com.game;

import com.IScreen;
import com.MainCanvas;
import com.game.cannonball.ICannonball;
import com.game.cannonball.WateBoom;
import com.game.film.Film;
import com.game.film.FilmScreen;
import com.game.map.Barrier;
import com.game.map.SportFont;
import com.game.map.WorldMap;
import com.game.mission.Mission;
import com.game.monster.IMonster;
import com.game.monster.Monster;
import com.game.rms.GameRms;
import com.game.script.ScriptParse;
import com.game.shop.Frame;
import com.game.sprite.SpriteX;
import com.game.util.ArrayList;
import com.game.util.Graphics2D;
import com.game.util.Tools;
import com.game.xrole.ActXiaoGuo;
import com.game.xrole.Role;
import com.menu.HelpAndAbaot;
import com.menu.Menu;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ManagerConture implements IScreen {
	private int state = GAME_STATE_RUN;
	/** 赢 */
	public static final int GAME_STATE_WIN = 0;
	public static final int GAME_STATE_OVER = 1;// 游戏输
	public static final int GAME_STATE_RUN = 2;// 游戏运行中
	public static final int GAME_STATE_PAUSE = 3;// 游戏暂停
	public static final int GAME_STATE_JIESUAN = 4;
	public static final int GAME_STATE_HELP = 9;
	public static final int GAME_STATE_SHOP = 5;
	public static final int GAME_STATE_MAP = 6;

	public static final int GAME_STATE_EXIT = 7;

	private HelpAndAbaot help = null; // 帮助界面

	Image img = null;

	Role player = null;
	ScriptParse pa = new ScriptParse();
	ArrayList cannonballList = new ArrayList();
	ArrayList listMonster = null;

	/**
	 * Static, so the count is not reset by init.
	 */
	public static int deathCount = 0;// 表示死亡个数

	private int allCount = 0;
	int curCount = 1;
	Mission mission = null;
	/**
	 * Static and shared with other classes that add water blasts; boomLogic removes them once
	 * dead.
	 */
	public static ArrayList listWate = new ArrayList();
	SportFont sportFont = null;
	SpriteX sprVictory = null;
	public Film film = null;
	Monster littel = null;
	private Image imgJieSuan = null;
	private Image imgJnum = null;
	private Image imgPauseZi = null;
	private Image imgFontBg = null;

	private Image imgMap = null;

	public static int mCurGate = 0;

	private int indexFontBg = 0;

	WorldMap worldMap = null;
	public static boolean isWuXian = false; 
	public int getDeathCount() {
		return deathCount;
	}

	public final void cannonballAdd(ICannonball c) {
		this.cannonballList.add(c);
	}

	/**
	 * The player must exist before Mission is built, and the mission before missionInit reads its
	 * file.
	 */
	public boolean init(int curGate) {
		MainCanvas.musicType = 1;
		help = new HelpAndAbaot();
		help.initHelpAndAboutFont();
		Mission.isBoss = false;
		player = new Role("/res/player/player.sprite",
				Tools.loadImage("/res/player/player.png"));
		player.init();
		try {
			mission = new Mission(player);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The file comes from the static mCurGate, e.g. gate 3 reads /res/mission/mission3.txt.
		missionInit("mission" + mCurGate + ".txt");
		player.setConture(this);
		sportFont = new SportFont();
		imgJieSuan = Tools.loadImage("/res/ui/jiesuan.png");
		imgJnum = Tools.loadImage("/res/ui/jnum.png");
		imgPauseZi = Tools.loadImage("/res/map/zi.png");
		imgFontBg = Tools.loadImage("/res/menu/fontbg.png");
		// Gates 11 and up use the fire mountain map, 6–10 nt.png, and lower gates the forest.
		if (mCurGate >= 11) {
			imgMap = Tools.loadImage("/res/map/firemountain.png");
		} else if (mCurGate >= 6) {
			imgMap = Tools.loadImage("/res/map/nt.png");
		} else {
			imgMap = Tools.loadImage("/res/map/forest.png");
		}
		initBarrier();

		imgTishifont = Tools.loadImage("/res/player/tishifont.png");

		changeState(GAME_STATE_RUN);
		times = System.currentTimeMillis();

		return true;
	}

	/**
	 * Runs only while GameRms.rmsBarrier is nonzero. barrier is static and is reset to null first,
	 * so a level without the item never sees the last level's barriers.
	 */
	public final void initBarrier() {
		barrier = null;
		if (GameRms.rmsBarrier != 0) {
			imgBri = Tools.loadImage("/res/ui/shop/littleGoods.png");
			imgSpr = Tools.loadImage("/res/map/zalang.png");
			byteSpr = Tools.loadFile("/res/map/zalan.sprite");
			barrier = new Barrier[8];
			int count = 0;
			for (int i = 0; i < barrier.length; i++) {
				// Barriers are spaced a quarter of littleGoods.png's width plus 1 apart, e.g.
				// width 80 gives x 0, 21, 42 … 147 for the eight.
				if (i == 0) {
					barrier[i] = new Barrier(imgBri, imgSpr, byteSpr, count);
				} else {
					barrier[i] = new Barrier(imgBri, imgSpr, byteSpr, count
							+= imgBri.getWidth() / 4 + 1);
				}
			}
		}
	}

	/**
	 * Static so other classes can reach the current barriers.
	 */
	public static Barrier[] barrier = null;
	private Image imgBri = null;
	private Image imgSpr = null;
	private byte[] byteSpr = null;
	/**
	 * Only a walking monster below y 150 touching a barrier in state 0 takes 500 damage. The check
	 * runs every tick, so contact lasting several ticks hurts it several times.
	 */
	private final void barrierLogic() {
		Monster monster = null;
		for (int i = 0; i < barrier.length; i++) {
			for (int j = 0; j < listMonster.size(); j++) {
				monster = (Monster) listMonster.get(j);
				if (monster.getY() > 150 && monster.getCurState() == IMonster.MONSTER_STATE_WALKING
						&& barrier[i].state == 0&&
						barrier[i].collisionWithBarrier(monster)) {
					monster.beHurt(500);
				}
			}

		}
	}

	private void paintBarrier(Graphics2D g) {
		for (int i = 0; i < barrier.length; i++) {
			barrier[i].paint(g);
		}

	}

	/**
	 * isFilmEnd() is true while a film runs (initFilm sets it), and all game logic is held until
	 * it turns false.
	 */
	public void logic() {
		if (film != null && film.isFilmEnd()) {
			film.logic();
			return;
		}
		switch (state) {
		case GAME_STATE_RUN:
			gameLogic();
			break;
		case GAME_STATE_OVER:
			// The level score is zeroed on every tick in the lost state.
			fenShu = 0;
			break;
		default:
			break;
		}
	}

	public boolean isKaiGuai = true;

	/**
	 * Monsters move before the dead ones are removed, and balls move before the dead ones are
	 * removed. When the wave list is empty a new wave loads. In endless mode waves cycle back to 1
	 * and the game is never won.
	 */
	private final void gameLogic() {
		monsterLogic();
		removeMonsterLogic();
		cannonballLogic();
		removeBallLogic();
		boomLogic();
		actLogic();
		if (barrier != null) {
			barrierLogic();
		}
		player.logic();
		collisionMDogLogic();
		if (0 == listMonster.size() && isKaiGuai) {// 用于检测是否有怪物
			if (curCount == allCount && !isWuXian) {
				state = GAME_STATE_WIN;

			}
			if (curCount < allCount) {
				curCount++;
				new LoadWave(this).start();
				sportFont.centerBool = false;
			} else
			if (isWuXian) {
				curCount = 1;
				new LoadWave(this).start();

			}

		}

	}

	/**
	 * 怪物行走
	 */
	private final void monsterLogic() {
		for (int i = 0; i < listMonster.size(); i++) {
			IMonster monster = (IMonster) listMonster.get(i);
			monster.logic();
		}
	}

	/**
	 * 清除死亡怪物
	 */
	private final void removeMonsterLogic() {
		for (int i = 0; i < listMonster.size(); i++) {
			IMonster monster = (IMonster) listMonster.get(i);
			if (monster.getCurState() == IMonster.MONSTER_STATE_DEATH) {
				// Stepping i back rechecks the element that slid into the removed slot.
				listMonster.remove(i--);
			}
		}
	}

	/**
	 * 清除炮弹
	 */
	private final void removeBallLogic() {
		for (int i = 0; i < cannonballList.size(); i++) {
			ICannonball cannonball = (ICannonball) cannonballList.get(i);
			if (cannonball.getState() == ICannonball.BALL_STATE_DEATH) {
				cannonballList.remove(i);
			}
		}
	}

	/**
	 * 炮弹走动
	 */
	private final void cannonballLogic() {
		ICannonball cannonball = null;
		for (int i = 0; i < cannonballList.size(); i++) {
			cannonball = (ICannonball) cannonballList.get(i);
			cannonball.logic();
			// Pineapple balls are checked even when not in the move state. Water balls are skipped
			// because their damage goes through listWate in boomLogic.
			if (cannonball.getState() == ICannonball.BALL_STATE_MOVE
					| cannonball.getCannonballId() == ICannonball.BALL_PINEAPPLE_ID) {
				if (cannonball.getCannonballId() == ICannonball.BALL_WATE_ID) {
					continue;
				}
				collisionMLogic(cannonball);
			}

		}
	}

	/**
	 * 炮弹和怪物碰撞检测逻辑
	 * 
	 */
	private final void collisionMLogic(ICannonball cannonball) {
		Monster monster = null;
		for (int j = 0; j < listMonster.size(); j++) {
			monster = (Monster) listMonster.get(j);

			if (monster.getCurState() != IMonster.MONSTER_STATE_DEATH
					&& monster.getMonsterY() >= 5
					&& (monster.getCurState() != IMonster.MONSTER_STATE_DEATH & monster
							.getCurState() != IMonster.MONSTER_STATE_DRAWDEATH)) {
				// Pineapple and water balls still run collisionWithMonster for its own effect but
				// deal no hp here.
				if (cannonball.collisionWithMonster(monster, j)) {
					if (cannonball.getCannonballId() != ICannonball.BALL_PINEAPPLE_ID
							& cannonball.getCannonballId() != ICannonball.BALL_WATE_ID) {
						monster.beHurt(cannonball.getHp());
					}
				}
			}
		}
	}

	public void paint(Graphics2D g) {
		if (film != null && film.isFilmEnd()) {
			film.paint(g);
			return;
		}
		gamePaint(g);
		switch (state) {

		case GAME_STATE_WIN:
			victoryOrShiBai(g, GAME_STATE_WIN);
			break;
		case GAME_STATE_OVER:
			victoryOrShiBai(g, GAME_STATE_OVER);
			break;
		case GAME_STATE_PAUSE:
			drawPause(g, 40, 50, 160, 180);
			break;
		case GAME_STATE_JIESUAN:
			drawJieSuan(g, 30, 50, 165, 180);
			break;
		case GAME_STATE_HELP:
			help.paint(g);
			break;
		case GAME_STATE_EXIT:
			drawExit(g);
			break;
		case GAME_STATE_MAP:
			worldMap.paint(g);
			break;
		default:
			break;
		}
	}

	private final void drawExit(Graphics2D g) {
		Frame.drawFrame(g, 0, 0, MainCanvas.SCREEN_WIDTH, MainCanvas.SCREEN_HEIGHT);
		g.setColor(0xb13200);
		String str = "是否返回主菜单？";
		g.drawString(str, MainCanvas.SCREEN_HCENTER - Tools.getFont().stringWidth(str) / 2, MainCanvas.SCREEN_VCENTER
				- Tools.DEFAULT_FONT_HEIGHT / 2, 0);
		Frame.drawButton(g, true, true);
	}

	private final void gamePaint(Graphics2D g) {
		// Draw order sets layering: map, water, monsters, barriers, balls, effects, then the
		// player on top.
		g.drawImage(imgMap, 0, 0, 0);
		if (state == GAME_STATE_RUN) {
			paintWateBoom(g);
			paintMonster(g);
			if (GameRms.rmsBarrier != 0) {
				if (barrier != null) {
					paintBarrier(g);
				}
			}
			paintCannonball(g);
			actPaint(g);
		}
		if (state == GAME_STATE_RUN)
			player.paint(g);
		if (!Mission.isBoss && state == GAME_STATE_RUN) {
			// Waves are counted from 1, and the display takes a zero-based index.
			sportFont.drawBoNumber(g, curCount - 1);
		} else if (Mission.isBoss) {
			sportFont.drawBossCome(g);

		}
		// Tutorial hints are drawn only on gate 1.
		if (GameRms.rmsCurGate == 1) {
			paintTishiFont(g, 60);

		}
	}

	private void paintWateBoom(Graphics2D g) {
		WateBoom w = null;
		if (listWate.size() <= 0) {
			return;
		}
		for (int i = 0; i < listWate.size(); i++) {
			w = (WateBoom) listWate.get(i);
			w.paintWate(g);
		}
	}

	private void boomLogic() {
		WateBoom w = null;
		if (listWate.size() <= 0) {
			return;
		}
		for (int i = 0; i < listWate.size(); i++) {
			w = (WateBoom) listWate.get(i);
			if (w.isDeath) {
				listWate.remove(i);
				return;
			}
			collisionBoomLogic(w);

		}
	}

	private void collisionBoomLogic(WateBoom wateBoom) {
		for (int j = 0; j < listMonster.size(); j++) {
			Monster monster = (Monster) listMonster.get(j);
			if (monster.getCurState() != IMonster.MONSTER_STATE_DEATH)
				wateBoom.collisionWithMonster(monster, j);
		}

	}

	private void paintCannonball(Graphics2D g) {
		if (state == GAME_STATE_WIN | state == GAME_STATE_OVER)
			return;
		ICannonball cannonball = null;
		for (int i = 0; i < cannonballList.size(); i++) {
			cannonball = (ICannonball) cannonballList.get(i);
			cannonball.paint(g);
		}
	}

	/**
	 * After drawing, overlapping monsters are swapped so the one with the smaller monster Y comes
	 * earlier in the list. Next frame it is painted first, so lower monsters are drawn over higher
	 * ones. Only the first swap for each i is made per frame.
	 */
	private void paintMonster(Graphics2D g) {
		for (int i = 0; i < listMonster.size(); i++) {
			IMonster monster = (IMonster) listMonster.get(i);

			monster.paint(g);
		}
		for (int i = 0; i < listMonster.size(); i++) {
			for (int j = listMonster.size() - 1; j > i; j--) {
				IMonster monsterI = (IMonster) listMonster.get(i);
				Monster monsterJ = (Monster) listMonster.get(j);
				if (monsterI.collisionWithMonster(monsterJ)) {
					if (monsterI.getMonsterY() > monsterJ.getMonsterY()) {
						listMonster.set(i, monsterJ);
						listMonster.set(j, monsterI);
						break;
					}
				}
			}

		}
	}

	/** 胜利或是失败调用次函数 */
	private final void victoryOrShiBai(Graphics2D g, int vOrS) {
		// The sprite is built on the first call and only painted from the next frame on. vOrS
		// doubles as the action index, so GAME_STATE_WIN (0) and GAME_STATE_OVER (1) pick the two
		// animations.
		if (sprVictory == null) {
			sprVictory = new SpriteX("/res/ui/victory/SL.sprite", Tools
					.loadImage("/res/ui/victory/SL.png"));
			sprVictory.setPosition(MainCanvas.SCREEN_HCENTER, 130);
			sprVictory.setAction(vOrS);
		} else {
			sprVictory.paint(g);
			if (sprVictory.getFrame() == sprVictory.getSequenceLength() - 1) {
				if (vOrS == GAME_STATE_WIN) {
					state = GAME_STATE_JIESUAN;
					// Until now times held the start time from init; from here on it holds the
					// elapsed milliseconds.
					times = System.currentTimeMillis() - times;
				} else {
					state = GAME_STATE_OVER;
				}
			}
		}
	}

	/**
	 * 改变状态
	 * 
	 * @param state
	 *            游戏状态
	 */
	public final void setState(int state) {
		this.state = state;
	}

	private long times = 0;

	/**
	 * tishifont.png holds four hint rows. tiShiIndex 0–2 shows that row, 3 shows row 3 only during
	 * wave 5, and 4 means the hints are done.
	 */
	private final void paintTishiFont(Graphics2D g, int y) {
		if (tiShiIndex == 4) {
			return;
		}
		if (tiShiIndex < 3) {
			g.drawImageClip(imgTishifont, (MainCanvas.SCREEN_WIDTH - imgTishifont.getWidth()) / 2,
					y, imgTishifont.getWidth(), imgTishifont.getHeight() / 4,
					0, tiShiIndex, 0);

		} else {
			if (curCount == 5) {
				g.drawImageClip(imgTishifont,
						(MainCanvas.SCREEN_WIDTH - imgTishifont.getWidth()) / 2, y, imgTishifont
								.getWidth(), imgTishifont.getHeight() / 4, 0,
						3, 0);
			}
		}

	}

	private Image imgTishifont = null;

	private int tiShiIndex = 0;

	/**
	 * Key handling used only while rmsCurGate is 1. Pressing 1 or 3 at step 2 moves the hints on
	 * to 3, and 9 ends them at 4.
	 */
	private void tiShiKey(int key) {
		switch (state) {
		case GAME_STATE_RUN:
			if (key == GAME_KEY_A) {
				state = GAME_STATE_PAUSE;
			}
			break;
		case GAME_STATE_PAUSE:
			if (key == GAME_KEY_B) {
				state = GAME_STATE_RUN;
			}
			pausePress(key);
			break;
		case GAME_STATE_EXIT:
			switch (key) {
			case GAME_KEY_A:
				fenShu = 0;
				isWuXian = false;
				MainCanvas.changeScreen(new Menu());
				break;
			case GAME_KEY_B:
				state = GAME_STATE_PAUSE;
				break;
			}
			// the exit dialog also passes the key on to the help handling below
		case GAME_STATE_HELP:
			switch (key) {
			case GAME_KEY_B:
				state = GAME_STATE_PAUSE;
				break;
			default:
				help.pressHelpKey(key);
				break;
			}
			break;
		}

		switch (tiShiIndex) {
		case 2:
			switch (key) {
			case GAME_KEY_1:
			case GAME_KEY_3:
				player.keyPressedItem(key);
				tiShiIndex = 3;
				break;
			case GAME_KEY_9:
				player.keyPressedItem(key);
				tiShiIndex = 4;
				break;
			default:
				break;
			}
			if (state == GAME_STATE_OVER
					&& (key == GAME_KEY_C | key == GAME_KEY_5)) {
				fenShu = 0;
				GameRms.readPlayerInfo();
				MainCanvas.changeScreen(new WorldMap(mCurGate));
				if (barrier != null)
					siBaoCunBarrier();
				isWuXian = false;
			}
			break;
		case 3:
			switch (key) {
			case GAME_KEY_1:
			case GAME_KEY_3:
				player.keyPressedItem(key);
				break;
			case GAME_KEY_9:
				player.keyPressedItem(key);
				tiShiIndex = 4;
				break;
			default:
				break;
			}
			if (state == GAME_STATE_OVER
					&& (key == GAME_KEY_C | key == GAME_KEY_5)) {
				fenShu = 0;
				GameRms.readPlayerInfo();
				MainCanvas.changeScreen(new WorldMap(mCurGate));
				if (barrier != null)
					siBaoCunBarrier();
				isWuXian = false;
			}
		case 4:
			if (state == GAME_STATE_JIESUAN) {
				if (key == GAME_KEY_C | key == GAME_KEY_5) {
					// The bomb count is refilled to 3 when a level is cleared on this path.
					GameRms.rmsYuanZiDanCount = 3;
					fenShu = 0;
					int indexCurGate = 0;
					// rmsCurGate is the highest unlocked gate. Clearing it unlocks the next one,
					// e.g. rmsCurGate 4 and mCurGate 4 save 5 and open the map at 5. Replaying an
					// older gate just reopens that gate's map.
					if (mCurGate == GameRms.rmsCurGate) {
						if (mCurGate == 15) {
							MainCanvas.changeScreen(new FilmScreen());
						} else {
							GameRms.rmsCurGate = GameRms.rmsCurGate + 1;
							indexCurGate = GameRms.rmsCurGate;
						}
					} else {
						indexCurGate = mCurGate;
					}
					GameRms.savePlayerInfo();

					// Gate 15 has already switched to the film screen, so it returns before a
					// WorldMap would replace it.
					if (mCurGate == 15) {
						return;

					}
					MainCanvas.changeScreen(new WorldMap(indexCurGate));
					if (barrier != null)
						siBaoCunBarrier();
					isWuXian = false;
				}
			} else if (state == GAME_STATE_OVER) {
				if (key == GAME_KEY_C | key == GAME_KEY_5) {
					fenShu = 0;
					GameRms.readPlayerInfo();
					MainCanvas.changeScreen(new WorldMap(mCurGate));
					if (barrier != null)
						siBaoCunBarrier();
					isWuXian = false;
				}
			}
			break;
		}
	}

	/**
	 * At hint step 0 only left and right are passed to the player, and they advance the hints to
	 * step 2.
	 */
	private void repeatTiShiKey(int key) {
		switch (tiShiIndex) {
		case 0:
			if (key == GAME_KEY_LEFT | key == GAME_KEY_RIGHT) {
				player.keyRepeatedItem(key);
				tiShiIndex = 2;
			}
			break;
		case 1:
			switch (key) {
			case -2:
			case GAME_KEY_LEFT:
			case GAME_KEY_RIGHT:
				player.keyRepeatedItem(key);
				break;
			case GAME_KEY_5:
			case GAME_KEY_C:
				player.keyRepeatedItem(key);
				tiShiIndex = 2;
				break;
			default:
				break;
			}
			break;
		case 2:

		case 3:
			switch (key) {
			case -2:
			case GAME_KEY_5:
			case GAME_KEY_LEFT:
			case GAME_KEY_RIGHT:
			case GAME_KEY_C:
				player.keyRepeatedItem(key);
				break;
			default:
				break;
			}
			break;
		case 4:
			switch (key) {
			case -2:
			case GAME_KEY_5:
			case GAME_KEY_LEFT:
			case GAME_KEY_RIGHT:
			case GAME_KEY_C:
				player.keyRepeatedItem(key);
				break;
			default:
				break;
			}
			break;
		}
	}

	/**
	 * A running film takes every key first. Outside gate 1, keys go by state, and the default
	 * states (run, win) hand them to the player.
	 */
	public boolean keyPressedItem(int key) {
		if (film != null && film.isFilmEnd()) {
			film.keyPressed(key);
			return false;
		}
		if (GameRms.rmsCurGate != 1) {
			switch (state) {
			case GAME_STATE_OVER:
				if (key == GAME_KEY_C | key == GAME_KEY_5) {
					GameRms.readPlayerInfo();
					fenShu = 0;
					MainCanvas.changeScreen(new WorldMap(mCurGate));
					if (barrier != null)
						siBaoCunBarrier();
					isWuXian = false;
				}
				break;
			case GAME_STATE_JIESUAN:
				if (key == GAME_KEY_C | key == GAME_KEY_5) {
					fenShu = 0;
					int indexCurGate = 0;
					if (mCurGate == GameRms.rmsCurGate) {
						if (mCurGate == 15) {
							MainCanvas.changeScreen(new FilmScreen());
						} else {
							GameRms.rmsCurGate = GameRms.rmsCurGate + 1;
							indexCurGate = GameRms.rmsCurGate;
						}
					} else {
						indexCurGate = mCurGate;
					}

					GameRms.savePlayerInfo();
					if (mCurGate == 15) {
						return false;
					}
					MainCanvas.changeScreen(new WorldMap(indexCurGate));
					if (barrier != null)
						siBaoCunBarrier();
					isWuXian = false;
				}
				break;
			case GAME_STATE_PAUSE:
				pausePress(key);
				break;
			case GAME_STATE_HELP:
				helpKey(key);
				break;
			case GAME_STATE_EXIT:
				switch (key) {
				case GAME_KEY_A:
					fenShu = 0;
					isWuXian = false;
					MainCanvas.changeScreen(new Menu());
					break;
				case GAME_KEY_B:
					state = GAME_STATE_PAUSE;
					break;
				}
				break;
			case GAME_STATE_MAP:
				worldMap.keyPressedItem(key);
				break;
			case GAME_STATE_SHOP:
				break;
			default:
				player.keyPressedItem(key);

				break;
			}
			// In endless mode, B during play opens the shop.
			if (isWuXian) {
				if (key == GAME_KEY_B&&state==GAME_STATE_RUN) {
					state = GAME_STATE_SHOP;
				}
			}
			if (key == GAME_KEY_A && state == GAME_STATE_RUN) {
				state = GAME_STATE_PAUSE;
			} else if (key == GAME_KEY_B && state == GAME_STATE_RUN) {
				state = GAME_STATE_RUN;
			}

		} else {
			tiShiKey(key);
		}

		return false;
	}

	private final void helpKey(int key) {
		switch (key) {
		case GAME_KEY_B:
			state = GAME_STATE_PAUSE;
			break;
		default:
			help.pressHelpKey(key);
			break;
		}
	}

	/**
	 * If any barrier reached state 2, the barrier item is cleared from the saved data. Each exit
	 * path calls this before leaving the level.
	 */
	private final void siBaoCunBarrier() {
		for (int i = 0; i < barrier.length; i++) {
			if (barrier[i].state == 2) {
				GameRms.rmsBarrier = 0;
				break;
			}
		}
	}

	public boolean keyRepeatedItem(int key) {
		// Repeated keys are ignored while paused or shopping.
		if (state == GAME_STATE_PAUSE | state == GAME_STATE_SHOP) {
			return false;
		}
		if (GameRms.rmsCurGate != 1) {
			player.keyRepeatedItem(key);
		} else {
			repeatTiShiKey(key);
		}
		return false;
	}

	public boolean pointerPressedItem(int x, int y) {
		return false;
	}

	public void destroy() {
	}

	/**
	 * film must already be set before this is called.
	 */
	public void initFilm(String strFileName) {
		this.film.getFilmScript(strFileName);
		this.film.setFilmEnd(true);
	}

	/**
	 * Endless mode always reads mission17.txt, whatever the gate. The first wave is fetched with
	 * curCount before curCount is reset, which on a fresh instance is still 1.
	 */
	public void missionInit(String missionFile) {
		if (!isWuXian) {
			this.mission
					.readMissionFile("/res/mission/" + missionFile);
		} else {
			this.mission
					.readMissionFile("/res/mission/mission17.txt");
		}
		this.listMonster = mission.getMonsterArray(curCount);
		allCount = this.mission.getAllCount();
		curCount = 1;
	}

	/**
	 * jiesuan.png has three rows: row 1 labels this level's score and row 2 the saved total.
	 * jnum.png holds 11 digit cells. x and y advance in place, so a frame at (30, 50) puts the
	 * first label at (50, 70).
	 */
	private final void drawJieSuan(Graphics2D g, int x, int y, int w, int h) {
		Frame.drawFrame(g, x, y, w, h);

		g.drawImageClip(imgJieSuan, x += 20, y += 20, imgJieSuan.getWidth(),
				imgJieSuan.getHeight() / 3, 0, 1, 0);
		g.drawNumber(imgJnum, fenShu, x, y += imgJieSuan.getHeight() / 3 + 3,
				imgJnum.getWidth() / 11, imgJnum.getHeight());
		g.drawImageClip(imgJieSuan, x, y += 20, imgJieSuan.getWidth(),
				imgJieSuan.getHeight() / 3, 0, 2, 0);
		g.drawNumber(imgJnum, GameRms.rmsFenShu, x, y += imgJieSuan.getHeight()
				/ 3 + 3, imgJnum.getWidth() / 11, imgJnum.getHeight());
	}

	public static int fenShu = 0;

	public void changeState(int state) {
		this.state = state;
	}

	/**
	 * Only monsters with y in 1..SCREEN_HEIGHT, that is on screen, are bombed.
	 */
	public void baoZha() {
		player.baozha = true;
		for (int i = 0; i < listMonster.size(); i++) {

			Monster monster = (Monster) listMonster.get(i);
			if (monster.getY() > 0 && monster.getY() <= MainCanvas.SCREEN_HEIGHT)
				monster.beBombed();
		}
	}

	/**
	 * zi.png holds five text rows, and the menu shows rows 0, 1, 2 and 4.
	 */
	private final void drawPause(Graphics2D g, int x, int y, int w, int h) {
		Frame.drawFrame(g, x, y, w, h);
		g.drawImage(imgFontBg, x + 20, y + indexFontBg
				* (imgPauseZi.getHeight() / 5 + 10) + 20, 0);
		for (int i = 0; i < 4; i++) {
			if (i != 3) {

				g.drawImageClip(imgPauseZi, x + 35, y += imgPauseZi.getHeight()
						/ 5 + 10, imgPauseZi.getWidth(), imgPauseZi
						.getHeight() / 5, 0, i, 0);
			} else {
				g.drawImageClip(imgPauseZi, x + 35, y += imgPauseZi.getHeight()
						/ 5 + 10, imgPauseZi.getWidth(), imgPauseZi
						.getHeight() / 5, 0, 4, 0);

			}
		}

	}

	/**
	 * Menu entries 0–3 are resume, restart, help and exit. Restart rebuilds the screen, reloading
	 * saved player info, or in endless mode calling initRms(3). Up and down wrap around between 0
	 * and 3.
	 */
	private final void pausePress(int key) {
		switch (key) {
		case GAME_KEY_5:
		case GAME_KEY_C:
			if (indexFontBg == 0) {
				state = GAME_STATE_RUN;
			} else if (indexFontBg == 1) {
				if (!isWuXian) {
					GameRms.readPlayerInfo();
					MainCanvas.changeScreen(new ManagerConture());
				} else {
					GameRms.initRms(3);
					MainCanvas.changeScreen(new ManagerConture());
				}
			} else if (indexFontBg == 2) {
				state = GAME_STATE_HELP;
			} else {
				state = GAME_STATE_EXIT;
			}
			break;
		case GAME_KEY_UP:
			if (indexFontBg > 0) {
				indexFontBg--;
			} else {
				indexFontBg = 3;
			}
			break;
		case GAME_KEY_DOWN:
			if (indexFontBg < 3) {
				indexFontBg++;
			} else {
				indexFontBg = 0;
			}
			break;
		default:
			break;
		}
	}

	public static ArrayList actList = new ArrayList();

	private void actLogic() {
		ActXiaoGuo ax = null;
		for (int i = 0; i < actList.size(); i++) {
			ax = (ActXiaoGuo) actList.get(i);
			// An effect is dropped once its logic leaves it in state 1.
			ax.logic();
			if (ax.state == 1)
				actList.remove(i);
		}
	}

	private void actPaint(Graphics2D g) {
		ActXiaoGuo ax = null;
		for (int i = 0; i < actList.size(); i++) {
			ax = (ActXiaoGuo) actList.get(i);
			ax.paint(g);
		}
	}

	/**
	 * A monster reaching y 230 while walking and touching the player is set to DRAWDEATH. It stops
	 * counting as walking, so it costs the player hp only once.
	 */
	private final void collisionMDogLogic() {
		for (int i = 0; i < listMonster.size(); i++) {
			Monster monster = (Monster) listMonster.get(i);
			if (monster.getY() >= 230 && monster.getCurState() == IMonster.MONSTER_STATE_WALKING)
				if (player.collisionWithMonster(monster)) {
					monster.changeState(IMonster.MONSTER_STATE_DRAWDEATH);
					player.hurtHp();
				}
		}
	}
}
