/*
 * Runs the title menu as a state machine held in the state field: keyPressedItem routes each key
 * to the handler for the current state, logic advances the intro animation, and paint draws the
 * current state's screen over the forest background. The main menu leads to story mode, the help
 * and about pages, an online games prompt and an exit confirmation. A new game passes through a
 * warning and a difficulty list before the save data is reset and the film screen takes over.
 * Continuing loads the saved player and opens the world map at the saved gate. selectMenuFont and
 * initState share index and maxIndex with the draw methods.
 */
package com.menu;

import com.IScreen;
import com.MainCanvas;
import com.MainMidlet;
import com.game.ManagerConture;
import com.game.film.FilmScreen;
import com.game.map.WorldMap;
import com.game.rms.GameRms;
import com.game.shop.Frame;
import com.game.sprite.SpriteX;
import com.game.util.Graphics2D;
import com.game.util.Tools;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Menu implements IScreen {
	private Image imgBg = null;//背景
	private Image imgFontBg = null;//字背景
	private Image imgMenuFont = null;//菜单文字
	private Image imgMenuStoryFont = null;//剧情文字
	private Image imgButtonEnter = null;//确定按键
	private Image imgButtonBack = null;//取消按键
	private Image imgNandu=null;//难度选择标题
	private Image imgNandus=null;//难度选择
	/**
	 * Highlighted row of the list now shown; every list is drawn from row 0 down, so index also
	 * gives the y of the highlight bar.
	 */
	private int index = 0;//当前索引
	/**
	 * Row count of the current list, set by initState (5 main menu, 2 story, 3 difficulty); the
	 * story and difficulty draw methods also divide their strip images by it to get one row's
	 * height.
	 */
	private int maxIndex = 5;//最大索引
	/**
	 * Starts at MENU, so the screen opens on the main menu; the value picks both the key handler
	 * and the painter.
	 */
	private int state = 7;//状态
	private final int STORYMODE = 0;//剧情模式
	private final int FREEMODE = 1;//自由模式
	private final int ABSOLUTMODEL = 2;//绝对模式
	private final int OPTION = 3;//选项
	private final int HELP = 4;//帮助
	private final int ABOUT = 5;//帮助和关于
	private final int EXIT = 6;//退出
	private final int MENU = 7;//菜单
	private final int ISNEWGAME=8;//新游戏
	private final int SELECTGAMENANDU=9;//选择游戏难度
	private final int FLASH=10;//闪现界面
	private SpriteX sprite=null;//闪现精灵
	private SpriteX sprBiaoTi=null;//标题精灵
	private HelpAndAbaot helpAbaot=null;//帮助和关于，通过入口判断
	/**
	 * Besides telling whether a save exists, the value gates keys in storyKey: at 0 the no-record
	 * frame is up and only confirm works.
	 */
	private int isHaveRecord=-1;//是否有记录;-1-默认；0-没有；1-有记录
    Image  img ;
	/**
	 * The five main menu entries map to rows 0, 6, 3, 4, 5 of the seven-row strip image, so entry
	 * 1 (more games) shows row 6.
	 */
	private int[] menuArray;//主菜单各项在菜单文字图中的行号
	/**
	 * Both values sit outside the 0 to 10 range of the other state constants, so switch cases
	 * cannot collide.
	 */
	private static final int MOREGAME=20;//更多精彩游戏
	private static final int EXITMOREGAME = 22;//退出时的游戏频道提示
	/**
	 * 构造
	 */
	public Menu() {
		img =Tools.loadImage("/bin/last.png");
		menuArray=new int[]{0,6,3,4,5};
		MainCanvas.musicType=0;
		imgBg = Tools.loadImage("/res/menu/forest.png");			//背景图
		imgFontBg = Tools.loadImage("/res/menu/fontbg.png"); 	//字背景
		imgMenuFont = Tools.loadImage("/res/menu/menufont.png");	//菜单文字
		imgMenuStoryFont = Tools.loadImage("/res/menu/storyfont.png");
		//菜单文字按键
		imgButtonEnter = Tools.loadImage("/res/map/enter.png");
		imgButtonBack = Tools.loadImage("/res/map/back.png");
		imgNandu=Tools.loadImage("/res/menu/nandu.png");//难度选择标题
		imgNandus=Tools.loadImage("/res/menu/nandus.png");//难度选择
		sprite=new SpriteX("/res/menu/player.sprite",Tools.loadImage("/res/menu/player.png"));//主角精灵
		sprBiaoTi=new SpriteX("/res/menu/btdh.sprite",Tools.loadImage("/res/menu/btdh.png"));//标题精灵
		helpAbaot=new HelpAndAbaot();//初始化帮助和关于
		//初始化主角
		sprite.setAction(5);
		sprite.setPosition(300, 300);
	}

	public boolean init(int param) {
		return true;
	}

	public boolean keyPressedItem(int keyCode) {
		// Always returns false after handling; a branch may replace state, and later keys then go
		// to the new state's handler.
		switch (state) {	
		case STORYMODE://剧情模式
			storyKey(keyCode);
			break;
	
		case ABOUT:
			// Back returns to the menu, but the key is still passed on to the help pages
			// afterwards.
			if(keyCode==GAME_KEY_B){
				state=MENU;
			}
			helpAbaot.pressHelpKey(keyCode);
			break;

		case EXIT://退出
			switch (keyCode) {
			case GAME_KEY_A://左软键
				state = MENU;
				break;
			case GAME_KEY_B://右软键
				// Answering yes does not quit at once; it shows the games channel page, whose keys
				// do the exit.
				state=EXITMOREGAME;
				break;
			}
			break;
		case MENU://菜单
			menuKey(keyCode);
			break;
		case ISNEWGAME://是否新游戏
			switch (keyCode) {			
			case GAME_KEY_A://左软键
				state=SELECTGAMENANDU;
				initState(SELECTGAMENANDU);
				break;
			case GAME_KEY_B://右软键
				state=STORYMODE;
				initState(STORYMODE);
				break;
			}
			break;
		case SELECTGAMENANDU://选择游戏难度
			selectNanDuKey(keyCode);
			break;
		case MOREGAME:
			switch (keyCode) {

			case GAME_KEY_A://左软键
				                // Asks the platform to open the games page and then exits; if the
				                // connection cannot be made the trace is printed and the screen
				                // stays here.
				                try
				                        {
				                                 MainMidlet.midlet
				                                                  .platformRequest("http://games.example/go/more");
				                                 MainCanvas.exitGame();

				                        }
				                         catch (ConnectionNotFoundException e1)
				                        {
				                                 e1.printStackTrace();
				                        }
				                 
				break;
			case GAME_KEY_B://右软键
				state=MENU;
				break;
			}
			break;
		case EXITMOREGAME:
			switch (keyCode) {

			case GAME_KEY_A://左软键
				                try
				                        {
				                                 MainMidlet.midlet
				                                                  .platformRequest("http://games.example/go/more");
				                                 MainCanvas.exitGame();

				                        }
				                         catch (ConnectionNotFoundException e1)
				                        {
				                                 e1.printStackTrace();
				                        }
				                 
				break;
			case GAME_KEY_B://右软键
				// Quits without opening the page.
				MainCanvas.exitGame();
				break;
			}
			break;
		}
		return false;
	}
	/**
	 * 选择难度
	 * @param keyCode
	 */
	private void selectNanDuKey(int keyCode){
		switch (keyCode) {
		case GAME_KEY_UP://上
			// maxIndex - 1 is the last row, so the cursor wraps across the three difficulty rows.
			selectMenuFont(-1, maxIndex - 1);
			break;
		case GAME_KEY_DOWN://下
			selectMenuFont(1, maxIndex - 1);
			break;
		case GAME_KEY_B://右软键
			state=STORYMODE;
			initState(STORYMODE);
			break;
		case GAME_KEY_C://确定
			// Cursor row 0 to 2 is passed on as the difficulty.
			nanDuItem(index);
			break;
		}
	}
	/**
	 * 选择游戏中项
	 */
	private void nanDuItem(int menuId){
		//数据初始化
		ManagerConture.isWuXian=false;
		// The chosen difficulty seeds fresh save data, which is written before the film screen
		// replaces this menu.
		GameRms.initRms(menuId);
		GameRms.savePlayerInfo();
		MainCanvas.changeScreen(new FilmScreen());
	}
	/**
	 * 剧情中选择项
	 */
	private void storyItem(int menuId){
		switch (menuId) {
		case 0://新游戏
			// index stays as it was; the warning screen does not draw a cursor, and the difficulty
			// list resets index on entry.
			state=ISNEWGAME;
			break;
		case 1://继续
			
			// With no save the prompt toggles: the first press sets 0 and paint shows the
			// no-record frame, the next press sets -1 and hides it, each time returning without
			// loading.
			if(GameRms.readGameData(0)!=null){			
				isHaveRecord=1;
			}else{
				//如果读取不到记录，切换提示的显示
				if (isHaveRecord==-1)
				{
					isHaveRecord=0;
				}else 
				{
					isHaveRecord=-1;
				}
				
				return;
			}
			// A found save loads the player data, then the world map opens at the saved gate.
			ManagerConture.isWuXian=false;
			GameRms.readPlayerInfo();//读取玩家信息
			MainCanvas.changeScreen(new WorldMap(GameRms.rmsCurGate));//加载游戏界面
			break;
		}
	}
	/**
	 * 剧情中菜单按键
	 * @param key
	 */
	private void storyKey(int key){
		switch (key) {		
		case GAME_KEY_UP://上
			// Cursor moves are allowed only while no prompt is up and no load has started.
			if (isHaveRecord==-1)	
			selectMenuFont(-1, maxIndex - 1);
			break;
		case GAME_KEY_DOWN://下
			if(isHaveRecord==-1)
			selectMenuFont(1, maxIndex - 1);
			break;
		case GAME_KEY_B://右软键
			// Back is blocked while the no-record frame shows, so confirm is the only way out of
			// it.
			if(isHaveRecord!=0){
				state=MENU;
				initState(MENU);
			}
			break;
		case GAME_KEY_C://确定
			
			storyItem(index);
			break;
		}
	}
	/**
	 * 菜单中按键
	 * @param keyCode
	 */
	private void menuKey(int keyCode){
		switch (keyCode) {
		case GAME_KEY_UP://上
			selectMenuFont(-1, maxIndex - 1);
			break;
		case GAME_KEY_DOWN://下
			selectMenuFont(1, maxIndex - 1);
			break;
		case GAME_KEY_C://确定
			menuItem(index);
			break;
		}
	}
	/**
	 * 菜单中选择项
	 * @param menuId
	 */
	private void menuItem(int menuId){
		switch (menuId) {
		case 0://剧情模式
			state=STORYMODE;
			initState(STORYMODE);
			break;
		case 1://更多精彩游戏
			state=MOREGAME;			
			break;
		case 2://帮助
			// The help object's own state picks help (0) or about (1); its text is rebuilt before
			// showing.
			helpAbaot.state=0;//切换到帮助
			helpAbaot.initHelpAndAboutFont();
			state=ABOUT;
			break;
		case 3://关于
			helpAbaot.state=1;//切换到关于
			helpAbaot.initHelpAndAboutFont();
			state=ABOUT;
			break;
		case 4://退出
			state=EXIT;
			break;
		}
	}
	/**
	 * 索引变化，越界时循环
	 */
	private void selectMenuFont(int start, int n) {
		if (index + start > 0) {
			if (index + start < n + 1) {
				index = index + start;
			} else {
				index = 0;
			}
		} else {
			if (index + start > -1) {
				index = index + start;
			} else {
				index = n;
			}
		}
	}

	public boolean keyRepeatedItem(int key) {
		return false;
	} 

	public boolean pointerPressedItem(int x, int y) {
		return false;
	}

	/**
	 * Only the FLASH state has work here; the other states are driven by keys.
	 */
	public void logic() {
		switch (state) {
		case FLASH:
			// When the player's action 7 reaches frame 5 the title appears 45 pixels above the
			// player with action 2; at its last frame the player switches to action 6, which
			// drawFlash moves right.
			if(sprite.getAction() == 7){
				if(sprite.getFrame() == 5){
					sprBiaoTi.setAction(2);
					sprBiaoTi.setPosition(sprite.getX(), sprite.getY() - 45);
					sprBiaoTi.visible=true;
				}
				if(sprite.getFrame() == (sprite.getSequenceLength() - 1)){
					sprite.setAction(6);
				}
			}
			// Once the title's action 1 ends it rests as action 0 at x 70 and the main menu takes
			// over.
			if(sprBiaoTi.getAction() == 1 && sprBiaoTi.getFrame() == (sprBiaoTi.getSequenceLength() - 1)){
				sprBiaoTi.setAction(0);
				sprBiaoTi.setPosition(70, sprBiaoTi.getY());
				state=MENU;
			}
			break;
		}
	}

	public void paint(Graphics2D g) {
		g.drawImage(imgBg, 0, 0, 0);
        // Outside the intro the title is pinned at (70, 110), replacing any position the animation
        // left.
        if(state != FLASH) sprBiaoTi.setPosition(70, 110);
		switch (state) {
		case FLASH:
        	drawFlash(g);
			break;
		case STORYMODE://剧情模式
			drawStoryMode(g, (MainCanvas.SCREEN_WIDTH-imgMenuStoryFont.getWidth())/2, 140);
			if(isHaveRecord==0){//无游戏记录
				// Shown after a continue found no save; see storyItem.
				String str="无游戏记录！";
				Frame.drawTalkFrame(g, str, (MainCanvas.SCREEN_WIDTH-Tools.getFont().stringWidth(str))/2-40,142,170, 0xB13200);
			}
			break;
		case MENU://菜单
				drawMenu(g, (MainCanvas.SCREEN_WIDTH-imgMenuFont.getWidth())/2, 140);
			break;
		case ISNEWGAME://是否有新游戏
			drawSelectNewGame(g, 40, 130);
			drawLeftAndRightButton(g,true,true);
		
			break;
		case SELECTGAMENANDU://选择游戏难度
			drawSelectNanDu(g,(MainCanvas.SCREEN_WIDTH-imgMenuFont.getWidth())/2,150);
			break;
		case ABOUT://帮助和关于
			helpAbaot.paint(g);
			drawLeftAndRightButton(g, false, true);
			break;
		case EXIT://退出
			drawExit(g);
			break;
		case MOREGAME://更多精彩游戏
			g.drawImage(img, 0, 0, 0);
			moreGame(g);
			break;
		case EXITMOREGAME://更多精彩游戏
			g.drawImage(img, 0, 0, 0);
			drawExitMoreGame(g);
			break;
	}
}
	
	
	/**选择游戏难度*/
	private void drawSelectNanDu(Graphics2D g,int x,int y){
		g.drawImage(imgNandu, x, y-imgNandu.getHeight()-5, 0);	
		// Row height is the strip height over maxIndex (3), plus a 5-pixel gap; the highlight bar
		// sits 5 pixels above the selected row.
		g.drawImage(imgFontBg, (MainCanvas.SCREEN_WIDTH-imgFontBg.getWidth())/2-5, y+(imgNandus.getHeight() / maxIndex + 5)*index-5, 0);
		for (int i = 0; i < maxIndex; i++) {
			g.drawImageClip(imgNandus, x, y + (imgNandus.getHeight() / maxIndex + 5) * i, imgNandus.getWidth(),imgNandus.getHeight() / maxIndex, 0, i, 0);
		}
	}
	/**选择新游戏*/
	private void drawSelectNewGame(Graphics2D g, int x, int y){
		helpAbaot.drawTalkKuang(g, x, y, 160, 90, helpAbaot.talkSprite);
		//字
		y+=15;
		g.setColor(0xB13200);
		String str="新游戏会删除游";
		g.drawString(str, (MainCanvas.SCREEN_WIDTH-Tools.getFont().stringWidth(str))/2,y+2, 0);
		str="戏记录是否继续?";
		g.drawString(str, (MainCanvas.SCREEN_WIDTH-Tools.getFont().stringWidth(str))/2,y+Tools.DEFAULT_FONT_HEIGHT+3, 0);
	}
	
	/** 绘制 主菜单项 */	
	private void drawMenu(Graphics2D g, int x, int y) {	
		// Worked example: if the strip is 210 high, each row is 30, rows step by 35, and with
		// index 2 at y 140 the bar is drawn at 205.
		g.drawImage(imgFontBg, (MainCanvas.SCREEN_WIDTH-imgFontBg.getWidth())/2-5, y+(imgMenuFont.getHeight() / 7 + 5)*index-5, 0);
		for (int i = 0; i < menuArray.length; i++) {
			g.drawImageClip(imgMenuFont, x, y + (imgMenuFont.getHeight() / 7 + 5) * i, imgMenuFont.getWidth(),imgMenuFont.getHeight() / 7, 0, menuArray[i], 0);
		}
	}
	
	/** 绘制 剧情模式项 */	
	private void drawStoryMode(Graphics2D g, int x, int y) {
		// Slices the story strip by maxIndex (2), so it relies on initState having set it on
		// entry.
		g.drawImage(imgFontBg, (MainCanvas.SCREEN_WIDTH-imgFontBg.getWidth())/2-5, y+(imgMenuStoryFont.getHeight() / maxIndex + 5)*index-5, 0);
		for (int i = 0; i < maxIndex; i++) {
			g.drawImageClip(imgMenuStoryFont, x, y + (imgMenuStoryFont.getHeight() / maxIndex + 5) * i, imgMenuStoryFont.getWidth(),imgMenuStoryFont.getHeight() / maxIndex, 0, i, 0);
		}
	}
	/** 绘制左右软键按钮 */
	private void drawLeftAndRightButton(Graphics2D g,boolean enterBool,boolean backBool){
		if(enterBool){
			// Buttons sit with their bottom edge at y 318, enter on the left and back on the
			// right.
			g.drawImage(imgButtonEnter, 1, 318 - imgButtonEnter.getHeight(), 0);
		}
		if(backBool){
			g.drawImage(imgButtonBack, MainCanvas.SCREEN_WIDTH - imgButtonBack.getWidth()-1, 318 - imgButtonBack.getHeight(), 0);
		}
	}
	/**
	 * The parameter shadows the state field, which callers set themselves before calling; index
	 * returns to 0 so the cursor starts at the top row.
	 */
	private void initState(int state){
		index=0;
		switch (state) {
		case STORYMODE:
			maxIndex=2;
			break;
		case MENU:
			maxIndex=5;
			break;
		case SELECTGAMENANDU:
			maxIndex=3;
			break;
		}
	}
	private final void drawFlash(Graphics2D g) {
		sprite.paint(g);		
		// Movement is done during paint, so the intro's speed follows the redraw rate.
		if (sprite.getAction() == 6)
			sprite.move(10, 0);
		// From x 300 at 8 pixels a frame the player reaches 116 after 23 moves; the next frame
		// falls to the else and starts action 7, which logic watches for.
		if ((sprite.getX() >= 120) && (sprite.getAction() == 5))
			sprite.move(-8, 0);
		else if ((sprite.getAction() == 7) || (sprite.getAction() == 6)) {

		} else {
			sprite.setAction(7);
		}
		drawBiaoTi(g);
	}
	
	private final void drawBiaoTi(Graphics2D g) {
		if (!sprBiaoTi.visible)
			return;
		sprBiaoTi.paint(g);
		// The title rises 17 pixels a frame while below y 110, then is set to action 1, whose end
		// logic waits for; actions 0 and 1 are left as they are.
		if ((sprBiaoTi.getAction() == 2) && (sprBiaoTi.getY() > 110)) {
			sprBiaoTi.move(0, -17);
		} else if ((sprBiaoTi.getAction() == 1) || (sprBiaoTi.getAction() == 0)) {
			
		} else {
			sprBiaoTi.setAction(1);
		}
	}
	
	
	public void destroy() {
		imgBg = null;
		imgFontBg = null;
		imgMenuFont = null;
		imgMenuStoryFont = null;
		img=null;
		imgButtonEnter = null;
		imgButtonBack =null;
		imgNandu=null;//难度选择标题
		imgNandus=null;//难度选择
		sprite=null;//闪现精灵
		sprBiaoTi=null;//标题精灵
		// Drops the image and sprite references and asks for a collection before the next screen
		// loads its own.
		System.gc();
	}
	
	private final void drawExit(Graphics2D g) {
		g.setColor(0);
		g.fillRect(0, 0, MainCanvas.SCREEN_WIDTH, MainCanvas.SCREEN_HEIGHT);
		g.setColor(0xffffff);
		g.drawString("是否退出游戏",
				MainCanvas.SCREEN_HCENTER - Tools.getStringWidth("是否退出游戏") / 2, 140,
				0);

		// Labels match the keys in keyPressedItem: the left soft key answers no, the right one
		// answers yes.
		g.drawString("否", 0, MainCanvas.SCREEN_HEIGHT - Tools.DEFAULT_FONT_HEIGHT, Graphics.LEFT | Graphics.TOP);
		g.drawString("是", MainCanvas.SCREEN_WIDTH - Tools.EN_FONT_WIDTH - 10, MainCanvas.SCREEN_HEIGHT - Tools.DEFAULT_FONT_HEIGHT,
				0);

	}
	private final void drawExitMoreGame(Graphics2D g) {

		// Draws over the last.png image painted just before in paint; the left soft key opens the
		// page, the right one quits.
		g.setColor(0xffffff);
		g.drawString("更多精彩游戏",
				MainCanvas.SCREEN_HCENTER - Tools.getStringWidth("是否退出游戏") / 2, 90,
				0);
		g.drawString("尽在游戏频道",
				MainCanvas.SCREEN_HCENTER - Tools.getStringWidth("是否退出游戏") / 2, 120,
				0);
		
		g.drawString("wap.games.example",
				MainCanvas.SCREEN_HCENTER - Tools.getStringWidth("wap.games.example") / 2, 150,
				0);
		
		g.drawString("确定", 0, MainCanvas.SCREEN_HEIGHT - Tools.DEFAULT_FONT_HEIGHT, Graphics.LEFT | Graphics.TOP);
		g.drawString("退出", MainCanvas.SCREEN_WIDTH - 2* Tools.EN_FONT_WIDTH - 18, MainCanvas.SCREEN_HEIGHT - Tools.DEFAULT_FONT_HEIGHT,
				Graphics.LEFT | Graphics.TOP);

	}

	private final void moreGame(Graphics2D g) {

		// Confirm opens the page and quits, back returns to the main menu.
		g.setColor(0xffffff);
		g.drawString("是否退出游戏",
				MainCanvas.SCREEN_HCENTER - Tools.getStringWidth("是否退出游戏") / 2, 110,
				0);
		g.drawString("并激活联网",
				MainCanvas.SCREEN_HCENTER - Tools.getStringWidth("并激活联网") / 2, 130,
				0);
		g.drawString("确定", 0, MainCanvas.SCREEN_HEIGHT - Tools.DEFAULT_FONT_HEIGHT, Graphics.LEFT | Graphics.TOP);
		g.drawString("返回", MainCanvas.SCREEN_WIDTH - 2* Tools.EN_FONT_WIDTH - 16, MainCanvas.SCREEN_HEIGHT - Tools.DEFAULT_FONT_HEIGHT,
				0);

	}
}
