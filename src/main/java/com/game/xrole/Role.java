/*
 * Player sprite that moves along the bottom of the screen, fires fruit shells into ManagerConture
 * and spends the ammunition counts held in GameRms. init loads each fruit's sprite data and image
 * and sizes the collision rectangle. setConture must be called before firing, bombing or taking
 * damage, since those call into it. logic counts down the fire delay and the bomb flash, and
 * keyRepeatedItem moves or fires. keyPressedItem switches fruit or uses a bomb, and paint draws
 * the dog, the flash and the status bar.
 */
package com.game.xrole;

import com.IScreen;
import com.MainCanvas;
import com.game.ManagerConture;
import com.game.cannonball.CannonballApple;
import com.game.cannonball.CannonballCherry;
import com.game.cannonball.CannonballGrape;
import com.game.cannonball.CannonballMealie;
import com.game.cannonball.CannonballPineapple;
import com.game.cannonball.CannonballWate;
import com.game.cannonball.ICannonball;
import com.game.cannonball.RectCoordinate;
import com.game.monster.Monster;
import com.game.rms.GameRms;
import com.game.sprite.SpriteX;
import com.game.util.Graphics2D;
import com.game.util.Tools;

import javax.microedition.lcdui.Image;

/**
 * 主角：屏幕底部发射水果的狗
 */
public class Role extends SpriteX {

	// 怪物被击中的效果
	public static byte[] byteActXiaoGuo = null;

	public static Image imgActXiaoGuo = null;

	// 原子弹爆炸中
	public boolean baozha = false;

	private int baozhaTime = 0;

	private ManagerConture conture = null;

	private RectCoordinate rect = null;

	// 当前子弹种类，编号见 ICannonball
	private int ballId = ICannonball.BALL_APPLE_ID;

	private final String[] ballName = { "苹果", "玉米", "樱桃", "葡萄", "菠萝", "西瓜" };

	private final String[] ballFile = { "apple", "mealie", "cherry", "grape", "pineapple", "wate" };

	private final byte[][] ballByte = new byte[6][];

	private final Image[] ballImg = new Image[6];

	// 距下一发的时间
	private int fireTime = 0;

	// 移动速度
	private final int SPEED = 6;

	// 西瓜爆开的高度
	private final int WATE_BOOM_Y = 100;

	public Role(String spriteFile, Image img) {
		super(spriteFile, img);
	}

	public void init() {
		// The position is the sprite's bottom centre, which collisionWithMonster and the movement
		// limits assume.
		setPosition(MainCanvas.SCREEN_HCENTER, 318);
		for (int i = 0; i < ballFile.length; i++) {
			String file = "/res/cannonball/" + ballFile[i];
			// When the ice item is owned, the watermelon loads the ice sprite and image instead.
			if (i == ICannonball.BALL_WATE_ID && GameRms.rmsIce == 1) {
				file = "/res/cannonball/ice/icexigua";
			}
			ballByte[i] = Tools.loadFile(file + ".sprite");
			ballImg[i] = Tools.loadImage(file + ".png");
		}
		byteActXiaoGuo = Tools.loadFile("/res/player/xiaoguo.sprite");
		imgActXiaoGuo = Tools.loadImage("/res/player/xiaoguo.png");
		rect = new RectCoordinate();
		// Sized from the frame current at init; later frames of other sizes do not resize it.
		rect.setWidth(getWidth());
		rect.setHeight(getHeight());
	}

	public void setConture(ManagerConture conture) {
		this.conture = conture;
	}

	public void logic() {
		if (fireTime > 0) {
			fireTime--;
		}
		// The flash lasts while the counter climbs from 1 to 8. It ends on the ninth logic call
		// after baozha is set.
		if (baozha && ++baozhaTime > 8) {
			baozha = false;
			baozhaTime = 0;
		}
	}

	public void paint(Graphics2D g) {
		super.paint(g);
		// The white fill happens only on even counts, so the screen flashes on alternate frames.
		if (baozha && baozhaTime % 2 == 0) {
			g.setColor(0xffffff);
			g.fillRect(0, 0, MainCanvas.SCREEN_WIDTH, MainCanvas.SCREEN_HEIGHT);
		}
		g.setColor(0);
		g.fillRect(0, 0, MainCanvas.SCREEN_WIDTH, Tools.DEFAULT_FONT_HEIGHT + 2);
		g.setColor(0xffffff);
		String count = ballId == ICannonball.BALL_APPLE_ID ? "不限" : String.valueOf(getCount(ballId));
		g.drawString("生命" + GameRms.rmsDogHp + " " + ballName[ballId] + count + " 炸弹"
				+ GameRms.rmsYuanZiDanCount, 2, 1, 0);
	}

	/**
	 * 按住的键：左右移动，确定键发射；-2 为没有按键
	 */
	public void keyRepeatedItem(int key) {
		switch (key) {
		case IScreen.GAME_KEY_LEFT:
			// Clamping the centre to half the width keeps the whole sprite on screen; the right
			// key mirrors this.
			setX(Math.max(getWidth() / 2, getX() - SPEED));
			break;
		case IScreen.GAME_KEY_RIGHT:
			setX(Math.min(MainCanvas.SCREEN_WIDTH - getWidth() / 2, getX() + SPEED));
			break;
		case IScreen.GAME_KEY_C:
		case IScreen.GAME_KEY_5:
			fire();
			break;
		}
	}

	/**
	 * 按下的键：1、3 换子弹，9 放原子弹
	 */
	public void keyPressedItem(int key) {
		switch (key) {
		case IScreen.GAME_KEY_1:
			changeBall(-1);
			break;
		case IScreen.GAME_KEY_3:
			changeBall(1);
			break;
		case IScreen.GAME_KEY_9:
			if (GameRms.rmsYuanZiDanCount > 0) {
				GameRms.rmsYuanZiDanCount--;
				conture.baoZha();
			}
			break;
		}
	}

	/**
	 * 换到前一种或后一种还有剩余的子弹，苹果总是有
	 */
	private void changeBall(int step) {
		do {
			// Adding the length keeps the index non-negative when stepping back from 0. The loop
			// always ends, because the default case of getCount reports 1 for apple.
			ballId = (ballId + step + ballFile.length) % ballFile.length;
		} while (getCount(ballId) <= 0);
	}

	/**
	 * 子弹剩下的个数，苹果不限
	 */
	private int getCount(int id) {
		switch (id) {
		case ICannonball.BALL_MEALIE_ID:
			return GameRms.rmsMealie;
		case ICannonball.BALL_CHERRY_ID:
			return GameRms.rmsCherry;
		case ICannonball.BALL_GRAPE_ID:
			return GameRms.rmsGrape;
		case ICannonball.BALL_PINEAPPLE_ID:
			return GameRms.rmsPineApple;
		case ICannonball.BALL_WATE_ID:
			return GameRms.rmsWate;
		default:
			return 1;
		}
	}

	private void fire() {
		if (fireTime > 0) {
			return;
		}
		// logic counts this delay down, so shots come at most every 4 ticks, or every 2 once
		// rmsBigGun is non-zero.
		fireTime = GameRms.rmsBigGun == 0 ? 4 : 2;
		byte[] data = ballByte[ballId];
		Image img = ballImg[ballId];
		switch (ballId) {
		case ICannonball.BALL_APPLE_ID:
			// Apple damage grows with the fire level: 10 per level.
			shoot(new CannonballApple(data, img, ballId), 10, 10 * GameRms.rmsFireLevel);
			break;
		case ICannonball.BALL_MEALIE_ID:
			shoot(new CannonballMealie(data, img, ballId), 8, 20);
			GameRms.rmsMealie--;
			break;
		case ICannonball.BALL_CHERRY_ID:
			shoot(new CannonballCherry(data, img, ballId), 10, 40);
			GameRms.rmsCherry--;
			break;
		case ICannonball.BALL_GRAPE_ID:
			// Sends three shells with arguments -2, 0 and 2 alongside 8, yet spends only one
			// grape.
			for (int i = -1; i <= 1; i++) {
				shoot(new CannonballGrape(data, img, ballId, i * 2, 8), 8, 20);
			}
			GameRms.rmsGrape--;
			break;
		case ICannonball.BALL_PINEAPPLE_ID:
			shoot(new CannonballPineapple(data, img, ballId), 8, 30);
			GameRms.rmsPineApple--;
			break;
		case ICannonball.BALL_WATE_ID:
			shoot(new CannonballWate(data, img, ballId, WATE_BOOM_Y), 8, 50);
			GameRms.rmsWate--;
			break;
		}
		// Using up the last shell of a fruit falls back to apple, so the next shot still fires.
		if (getCount(ballId) <= 0) {
			ballId = ICannonball.BALL_APPLE_ID;
		}
	}

	private void shoot(ICannonball ball, int speed, int hp) {
		ball.setSpeed(speed);
		ball.setHp(hp);
		// Shells start at the dog's top centre.
		ball.setBallPosition(getX(), getY() - getHeight());
		ball.setState(ICannonball.BALL_STATE_MOVE);
		conture.cannonballAdd(ball);
	}

	/**
	 * 怪物冲过来或漏过去，掉一点生命，生命为 0 时本关失败
	 */
	public void hurtHp() {
		GameRms.rmsDogHp--;
		if (GameRms.rmsDogHp <= 0) {
			conture.changeState(ManagerConture.GAME_STATE_OVER);
		}
	}

	public boolean collisionWithMonster(Monster monster) {
		// The rectangle is moved to the current bottom-centre position on each check.
		rect.setX(getX() - getWidth() / 2);
		rect.setY(getY() - getHeight());
		return rect.collisionWithMonster(monster.getRect());
	}
}
