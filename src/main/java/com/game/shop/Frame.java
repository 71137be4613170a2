/*
 * Draws shop dialog boxes and two bottom-screen button images, using a tiled frame sprite and
 * images loaded once when the class loads. drawTalkFrame sizes a box from the text length and
 * passes it to drawFrame. drawFrame fills the background, tiles the edge frames and then draws the
 * four corners over them. drawButton places the enter and back images along the bottom of the
 * screen.
 */
package com.game.shop;

import com.MainCanvas;
import com.game.sprite.SpriteX;
import com.game.util.Graphics2D;
import com.game.util.OString;
import com.game.util.Tools;

import javax.microedition.lcdui.Image;

public class Frame {
	private static Image imgButtonEnter ;
	private static Image imgButtonBack ;
	private static SpriteX talkFrame;
	static{
		imgButtonEnter = Tools.loadImage("/res/map/enter.png");
		imgButtonBack =  Tools.loadImage("/res/map/back.png");
		talkFrame = new SpriteX("/res/ui/shop/buyKuang.sprite","/res/ui/shop/buyKuang.png");

	}

	/**
	 * 画带文字的对话框，高度按文字行数计算
	 */
	public static final void drawTalkFrame(Graphics2D g , String string , int x , int y,int maxWidth,int color){
		// Characters per line. maxWidth must be at least Tools.FONT_WIDTH, or this is zero and the
		// division below throws.
		int maxWordsInLines = (maxWidth )/Tools.FONT_WIDTH  ;
		
		// Rounds up to whole lines. For example, with FONT_WIDTH 10 and maxWidth 100, a
		// 25-character string gives 10 per line and 3 lines.
		int temp = (string.length()/maxWordsInLines) ;
		if(string.length()%maxWordsInLines != 0){
			temp++;
		}
		
		int frameTopHeight  = talkFrame.getHeight(0,4);
		
		int height = temp*Tools.DEFAULT_FONT_HEIGHT + 2*frameTopHeight+20 ;
		
		
		// Widens the box by half a character on each side around x, so the text has horizontal
		// margin.
		drawFrame(g,x-Tools.FONT_WIDTH/2,y,maxWidth+Tools.FONT_WIDTH,height);
		g.setColor(color);
		g.drawString(new OString(string, color) ,x+10 , y+frameTopHeight+10 , maxWidth);
	    return ;
	}
	
	
	public static final void drawFrame(Graphics2D g , int x , int y,int w,int h) {
		drawFrame(g, x, y, w, h, talkFrame);
	}

	/**
	 * 用指定的框精灵画框
	 */
	public static final void drawFrame(Graphics2D g , int x , int y,int w,int h,SpriteX talkFrame) {
		int frameTopWidth  = talkFrame.getWidth(0,4);
		int ltAngleWidth  = talkFrame.getWidth(0,0);
		int ltAngleHeight  = talkFrame.getHeight(0,0);
		int frameHeight = talkFrame.getHeight(0, 6);
		
		g.setColor(0xFBFFB6);
		g.fillRect(x+0, y+0, w, h);
		
		// Resets the clip to the whole screen so no earlier clip cuts the border.
		g.setClip(0 , 0 , MainCanvas.SCREEN_WIDTH ,MainCanvas.SCREEN_HEIGHT);
		
		int countWidth = (w - 2*ltAngleWidth)/frameTopWidth;
		// Runs countWidth+1 times to cover any remainder. The last tile is pulled back so it ends
		// at the inner edge of the right corner instead of overrunning it.
		for(int i=0;i<=countWidth;i++){
			int tempX = x+ltAngleWidth+i*frameTopWidth;
			talkFrame.setFrame(4);
			if((tempX+talkFrame.getWidth()) > x+w-ltAngleWidth)
				 tempX = x+w-ltAngleWidth-talkFrame.getWidth();
			talkFrame.setPosition(tempX, y);
			talkFrame.paint(g);
					
			talkFrame.setFrame(5);
			talkFrame.setPosition(tempX,y+h);
			talkFrame.paint(g);	
		}
		int countHeight = (h-2*ltAngleHeight)/frameHeight;
		// Same tiling as above, vertically, with the last tile clamped above the bottom corner.
		for(int  i=0;i<=countHeight;i++){

	 		int tempY = y+ltAngleHeight+i*frameHeight;
			
			talkFrame.setFrame(6);
			if((tempY+talkFrame.getHeight()) > y+h-ltAngleHeight)
					tempY=y+h-ltAngleHeight-talkFrame.getHeight();
			//left
    		talkFrame.setPosition(x, tempY);

    		talkFrame.paint(g);
    		
    		talkFrame.setFrame(7);
    		// right 
    		talkFrame.setPosition(x+w, tempY);
    		talkFrame.paint(g);
		}
         
		// Corners are drawn last so they overlap the edge tiles. i%2 picks x or x+w and i/2 picks
		// y or y+h, so i=3 is the bottom-right corner at (x+w, y+h).
		for(int i=0;i<4;i++){
			
			talkFrame.setFrame(i);
    		// corners
    		talkFrame.setPosition(x+(i%2)*w, y+(i/2)*h);
    		talkFrame.paint(g);
		}
    
	}
	
	public static void drawButton(Graphics2D g , boolean enterBool , boolean backBool){
		if(enterBool){
			// Both buttons sit on a baseline of 318 minus the enter image's height. The back
			// button is right-aligned with a one-pixel margin.
			g.drawImage(imgButtonEnter , 1 , 318-imgButtonEnter.getHeight() , 0);
		}
		if(backBool){
			g.drawImage(imgButtonBack , MainCanvas.SCREEN_WIDTH-imgButtonBack.getWidth()-1, 318-imgButtonEnter.getHeight() , 0);
		}
	}
}
