/*
 * This is the level-select screen. It draws the world map with fifteen gate markers, a cursor
 * sprite on the selected gate and that gate's number. Keys move the cursor among unlocked gates,
 * go back to the menu, or confirm. state is static, so map or shop mode is shared by every
 * instance; destroy puts it back to map mode. init must run before paint, because paint uses the
 * images and sprites it loads.
 */
package com.game.map;

import com.IScreen;
import com.MainCanvas;
import com.game.ManagerConture;
import com.game.rms.GameRms;
import com.game.shop.Shop;
import com.game.sprite.SpriteX;
import com.game.util.Graphics2D;
import com.game.util.Tools;
import com.menu.Menu;

import javax.microedition.lcdui.Image;

public class WorldMap implements IScreen {

	private Image imgWorldMap = null;

	private SpriteX sprite = null;

	private SpriteX moveSprite = null;

	/**选中的关卡索引*/
	private int gameGateIndex = 0;

	/**
	 * Holds x,y pairs for the 15 gate markers; gate i uses entries 2i and 2i+1.
	 */
	private int[] mapPoint = { 163, 239, 126, 243, 82, 246, 43, 212, 73, 176,
			119, 172, 166, 174, 202, 171, 217, 141, 192, 118, 161, 108, 122,
			103, 81, 108, 45, 104, 25, 75 };

	public static int state = 0;

	private final int GAME_PAINT_MAP = 0;

	private final int GAME_PAINT_SHOP = 1;

	private Shop shop = null;
	
	private Image di=null;
	
	private Image guannumber=null;
	
	private Image guan=null;

	private Image mapBack = null;

	private Image mapEnter = null;

	/**
	 * guanka is a one-based gate number, stored here as a zero-based index.
	 */
	public WorldMap(int guanka) {
		MainCanvas.musicType = 1;
		gameGateIndex = guanka - 1;
	}

	public boolean init(int num) {
		imgWorldMap = Tools.loadImage("/res/map/worldmap.png");
		sprite = new SpriteX("/res/map/point.sprite", Tools
				.loadImage("/res/map/point.png"));

		moveSprite = new SpriteX("/res/map/point.sprite", Tools
				.loadImage("/res/map/point.png"));

		moveSprite.setAction(6);
		
		di=Tools.loadImage("/res/map/di.png");
		
		guannumber=Tools.loadImage("/res/map/guannumber.png");
		
		guan=Tools.loadImage("/res/map/guan.png");
		
        mapBack=Tools.loadImage("/res/map/back.png");
        mapEnter=Tools.loadImage("/res/map/enter.png");
		return true;
	}

	public boolean keyPressedItem(int key) {
		if (state == GAME_PAINT_SHOP) {
			shop.keyPressedItem(key);
		} else {
			switch (key) {
			case GAME_KEY_5:
			case GAME_KEY_A:
			case GAME_KEY_C:
				// When isWuXian is set, confirm jumps straight to a new ManagerConture. Otherwise
				// it opens the shop and records the chosen gate, one-based, in mCurGate.
				if(ManagerConture.isWuXian){
					MainCanvas.changeScreen(new ManagerConture());
				}else{
					  changeState(GAME_PAINT_SHOP);
					  ManagerConture.mCurGate=gameGateIndex+1;
					}
				
				break;
			// Left steps forward through the unlocked indices 0 to rmsCurGate-1 and wraps to 0.
			// Right steps back and wraps to the last unlocked index. With rmsCurGate 3, left from
			// 2 gives 0 and right from 0 gives 2.
			case GAME_KEY_LEFT:
				if (gameGateIndex >= GameRms.rmsCurGate - 1) {
					gameGateIndex = 0;
				} else {
					gameGateIndex += 1;
				}
				break;
			case GAME_KEY_RIGHT:
				if (gameGateIndex <= 0) {
					gameGateIndex = GameRms.rmsCurGate - 1;
				} else {
					gameGateIndex -= 1;
				}
				break;
			case GAME_KEY_B:
				ManagerConture.isWuXian=false;
				MainCanvas.changeScreen(new Menu());
				
				break;
			default:
				break;
			}
		}
		return true;
	}

	public boolean keyRepeatedItem(int key) {
		return true;
	}

	public boolean pointerPressedItem(int x, int y) {
		return true;
	}

	public void logic() {
	}

	public void paint(Graphics2D g) {
		switch (state) {
		case GAME_PAINT_MAP:
			paintWorldMap(g);
			break;
		case GAME_PAINT_SHOP:
			shop.paint(g);
			break;
		}
	}

	private final void paintWorldMap(Graphics2D g) {
		g.drawImage(imgWorldMap, 0, 0, 0);
		
		// Gates 4, 9 and 14 end each group of five and use actions 1, 3 and 5. The other gates use
		// 0, 2 or 4 by group. Any gate below rmsCurGate-1 is then overridden with 8 for those
		// three gates or 7 for the rest.
		for (int i = 0; i < 15; i++) {
			if (i == 4) {
				sprite.setAction(1);
			} else if (i == 9) {
				sprite.setAction(3);
			} else if (i == 14) {
				sprite.setAction(5);
			} else if (i < 4) {
				sprite.setAction(0);
			} else if (i < 9) {
				sprite.setAction(2);
			} else if (i < 14) {
				sprite.setAction(4);
			}
			
			if (GameRms.rmsCurGate - 1 > i) {
				switch (i) {
				case 4:
				case 9:
				case 14:
				    sprite.setAction(8);
					break;

				default:
					sprite.setAction(7);
					break;
				}
			}
			sprite.setPosition(mapPoint[i * 2], mapPoint[i * 2 + 1]);
			sprite.paint(g);
		}
		// The cursor is drawn after all markers so it sits on top of the selected one.
		moveSprite
				.setPosition(mapPoint[gameGateIndex * 2],
						mapPoint[gameGateIndex * 2 + 1]);
		moveSprite.paint(g);
		
		paintGuanKa(g, 50, 30);
		
		g.drawImage(mapEnter, 0, MainCanvas.SCREEN_HEIGHT-mapBack.getHeight(), 0);
		g.drawImage(mapBack, MainCanvas.SCREEN_WIDTH-mapBack.getWidth(), MainCanvas.SCREEN_HEIGHT-mapBack.getHeight(), 0);
	}

	/**
	 * Only the shop case is handled. The Shop is built and initialised before the static state
	 * flips, so paint and key input never reach it before it exists.
	 */
	private final void changeState(int state) {
		switch (state) {
		case GAME_PAINT_SHOP:
			shop = new Shop();
			shop.init();
			WorldMap.state = GAME_PAINT_SHOP;
			break;
		}
	}

	/**
	 * Only the map image and the two sprites are dropped; the shop and the other images stay
	 * referenced.
	 */
	public void destroy() {
		imgWorldMap = null;
		sprite = null;
		moveSprite = null;
		state = GAME_PAINT_MAP;
	}
	
	/**
	 * The number image is a strip of ten equal cells. Indices 0 to 9 draw the cell at
	 * gameGateIndex. Higher indices draw cell 9 and then cell gameGateIndex-10, so index 12 draws
	 * cells 9 and 2.
	 */
	private final void paintGuanKa(Graphics2D g, int x, int y) {
		if (gameGateIndex >= 0 && gameGateIndex <= 9) {
			g.drawImage(di, x, y, 0);
			g.drawImageClip(guannumber, (x += di.getWidth() + 10), y,
					guannumber.getWidth() / 10,
					guannumber.getHeight(),
					0, gameGateIndex, 0);
			g.drawImage(guan,
					x += (guannumber.getWidth() / 10 + 10), y,
					0);
		} else {
			g.drawImage(di, x, y, 0);
			g.drawImageClip(guannumber, (x += di.getWidth() + 10), y,
					guannumber.getWidth() / 10,
					guannumber.getHeight(),
					0, 9, 0);
			g.drawImageClip(guannumber,
					(x += guannumber.getWidth() / 15 + 10), y,
					guannumber.getWidth() / 10,
					guannumber.getHeight(),
					0, gameGateIndex - 10, 0);
			
			g.drawImage(guan,
					x += (guannumber.getWidth() / 10+10), y,
					0);
		}
	}
}
