/*
 * Shop screen driven by parallel tables indexed by goods number; the held counts live in GameRms
 * fields, reached through getHeld and setHeld. Up and down move a wrapping cursor, and the confirm
 * keys try a purchase. The left soft key saves the player data and starts the gate, and the right
 * soft key sets WorldMap.state to 0. paint lists every row under the cursor highlight, plus any
 * refusal message. init must run first so that the highlight image is loaded.
 */
package com.game.shop;

import com.IScreen;
import com.MainCanvas;
import com.game.ManagerConture;
import com.game.map.WorldMap;
import com.game.rms.GameRms;
import com.game.util.Graphics2D;
import com.game.util.Tools;

import javax.microedition.lcdui.Image;

/**
 * 商店：世界地图和关卡之间，用金钱购买道具
 */
public class Shop {

	/**
	 * The name, price, amount and max tables must stay the same length and in the same order as
	 * the cases of getHeld and setHeld.
	 */
	private final String[] goodsName = { "玉米x10", "樱桃x10", "葡萄x10", "菠萝x5", "西瓜x5", "原子弹",
			"生命", "栅栏", "冰冻", "火力", "大炮" };

	private final int[] goodsPrice = { 300, 500, 600, 800, 1000, 1000, 500, 1500, 3000, 2000, 5000 };

	// 买一次增加的数量
	private final int[] goodsAmount = { 10, 10, 10, 5, 5, 1, 1, 1, 1, 1, 1 };

	// 最多拥有的数量，0 为不限
	private final int[] goodsMax = { 0, 0, 0, 0, 0, 0, 0, 1, 1, 5, 1 };

	// 当前选中的商品
	private int index = 0;

	// 提示信息，null 为没有
	private String message = null;

	private Image imgFontBg = null;

	private final int ROW_HEIGHT = 22;

	public void init() {
		imgFontBg = Tools.loadImage("/res/menu/fontbg.png");
	}

	/**
	 * 拥有的数量
	 */
	private int getHeld(int goods) {
		// Any number from 10 up falls to the default, so index 10 maps to rmsBigGun.
		switch (goods) {
		case 0:
			return GameRms.rmsMealie;
		case 1:
			return GameRms.rmsCherry;
		case 2:
			return GameRms.rmsGrape;
		case 3:
			return GameRms.rmsPineApple;
		case 4:
			return GameRms.rmsWate;
		case 5:
			return GameRms.rmsYuanZiDanCount;
		case 6:
			return GameRms.rmsDogHp;
		case 7:
			return GameRms.rmsBarrier;
		case 8:
			return GameRms.rmsIce;
		case 9:
			return GameRms.rmsFireLevel;
		default:
			return GameRms.rmsBigGun;
		}
	}

	private void setHeld(int goods, int count) {
		switch (goods) {
		case 0:
			GameRms.rmsMealie = count;
			break;
		case 1:
			GameRms.rmsCherry = count;
			break;
		case 2:
			GameRms.rmsGrape = count;
			break;
		case 3:
			GameRms.rmsPineApple = count;
			break;
		case 4:
			GameRms.rmsWate = count;
			break;
		case 5:
			GameRms.rmsYuanZiDanCount = count;
			break;
		case 6:
			GameRms.rmsDogHp = count;
			break;
		case 7:
			GameRms.rmsBarrier = count;
			break;
		case 8:
			GameRms.rmsIce = count;
			break;
		case 9:
			GameRms.rmsFireLevel = count;
			break;
		default:
			GameRms.rmsBigGun = count;
			break;
		}
	}

	private void buy(int goods) {
		int held = getHeld(goods);
		// The cap is checked before the money, so a full item reports full even when the player is
		// also short of money.
		if (goodsMax[goods] != 0 && held >= goodsMax[goods]) {
			message = "已经买满了！";
		} else if (GameRms.rmsMoney < goodsPrice[goods]) {
			message = "金钱不够！";
		} else {
			// A purchase adds goodsAmount to the current count. For example, buying row 0 with 5
			// held gives 15 and costs 300.
			GameRms.rmsMoney -= goodsPrice[goods];
			setHeld(goods, held + goodsAmount[goods]);
		}
	}

	public boolean keyPressedItem(int key) {
		// Clearing the message first means a refusal stays on screen only until the next key
		// press.
		message = null;
		switch (key) {
		case IScreen.GAME_KEY_UP:
			// Adding the length before subtracting keeps the value non-negative. From 0, (0 + 11 -
			// 1) % 11 = 10, which wraps to the last row.
			index = (index + goodsName.length - 1) % goodsName.length;
			break;
		case IScreen.GAME_KEY_DOWN:
			index = (index + 1) % goodsName.length;
			break;
		case IScreen.GAME_KEY_C:
		case IScreen.GAME_KEY_5:
			buy(index);
			break;
		case IScreen.GAME_KEY_A:
			GameRms.savePlayerInfo();
			MainCanvas.changeScreen(new ManagerConture());
			break;
		case IScreen.GAME_KEY_B:
			WorldMap.state = 0;
			break;
		}
		return true;
	}

	public void paint(Graphics2D g) {
		Frame.drawFrame(g, 0, 0, MainCanvas.SCREEN_WIDTH, MainCanvas.SCREEN_HEIGHT);
		g.setColor(0xB13200);
		g.drawString("商店  第" + ManagerConture.mCurGate + "关  金钱" + GameRms.rmsMoney, 14, 12, 0);
		g.drawString("商品", 24, 34, 0);
		g.drawString("价格", 120, 34, 0);
		g.drawString("拥有", 180, 34, 0);
		int y = 56;
		// The highlight sits 3 pixels above the row's text. For index 2 it is drawn at 56 + 44 - 3
		// = 97.
		g.drawImage(imgFontBg, (MainCanvas.SCREEN_WIDTH - imgFontBg.getWidth()) / 2, y + index * ROW_HEIGHT - 3, 0);
		for (int i = 0; i < goodsName.length; i++) {
			g.drawString(goodsName[i], 24, y, 0);
			g.drawString(String.valueOf(goodsPrice[i]), 120, y, 0);
			g.drawString(String.valueOf(getHeld(i)), 180, y, 0);
			y += ROW_HEIGHT;
		}
		Frame.drawButton(g, true, true);
		if (message != null) {
			Frame.drawTalkFrame(g, message, 50, 130, 140, 0xB13200);
		}
	}
}
