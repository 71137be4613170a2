/*
 * Help and about pages, drawn one page at a time as wrapped text inside a sprite frame. Set state
 * first, then call initHelpAndAboutFont to choose the page list and rewind. pressHelpKey moves
 * through the pages without wrapping.
 */
package com.menu;

import com.IScreen;
import com.game.shop.Frame;
import com.game.sprite.SpriteX;
import com.game.util.Graphics2D;
import com.game.util.OString;

/**
 * 帮助和关于，上下键翻页
 */
public class HelpAndAbaot {

	// 0 帮助，1 关于
	public int state = 0;

	// 对话框精灵
	public SpriteX talkSprite = null;

	private final String[] help = {
			"游戏目标：\n怪物从上往下走来，小狗在屏幕底部发射水果打倒它们。打完一关所有的怪物就过关，共15关，第5、10、15关有大怪物。",
			"按键：\n左右键 移动\n确定键或5 发射\n1、3 换水果\n9 原子弹\n左软键 暂停\n右软键 返回",
			"水果：\n苹果不限量，火力越高越痛；玉米能穿过几个怪物；樱桃威力大；葡萄一次发三颗；菠萝碰到怪物炸开一片；西瓜飞到高处炸开。",
			"商店：\n在地图上选关后进入商店。原子弹炸死屏幕上的怪物；生命让小狗多挨一下；栅栏挡住怪物；冰冻让怪物变慢；火力加强苹果；大炮发射更快。",
			"生命：\n打死怪物得到金钱和分数。怪物冲到小狗身边或走出屏幕下面，小狗失去一点生命，生命为0时本关失败。" };

	private final String[] about = { "CrazyDog\n疯狂小狗\n版本 1.0\nMIDP 2.0 游戏" };

	private String[] pages = help;

	private int page = 0;

	public HelpAndAbaot() {
		talkSprite = new SpriteX("/res/ui/shop/buyKuang.sprite", "/res/ui/shop/buyKuang.png");
	}

	/**
	 * 按 state 选出帮助或关于的文字，从第一页开始
	 */
	public void initHelpAndAboutFont() {
		pages = state == 0 ? help : about;
		page = 0;
	}

	public void paint(Graphics2D g) {
		drawTalkKuang(g, 20, 40, 200, 240, talkSprite);
		// The text wraps within 172 pixels, inside the 200-wide frame that starts at x 20.
		g.drawString(new OString(pages[page], 0xB13200), 34, 56, 172);
		// Shows a counter such as 1/5 for the first help page.
		g.drawString((page + 1) + "/" + pages.length, 180, 256, 0);
	}

	public void pressHelpKey(int key) {
		switch (key) {
		case IScreen.GAME_KEY_UP:
			// Up on the first page and down on the last page do nothing.
			if (page > 0) {
				page--;
			}
			break;
		case IScreen.GAME_KEY_DOWN:
			if (page < pages.length - 1) {
				page++;
			}
			break;
		}
	}

	public void drawTalkKuang(Graphics2D g, int x, int y, int w, int h, SpriteX sprite) {
		Frame.drawFrame(g, x, y, w, h, sprite);
	}
}
