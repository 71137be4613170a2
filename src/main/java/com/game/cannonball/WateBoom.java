/*
 * The lingering explosion left by the watermelon bomb, which damages each monster it overlaps
 * once. paintWate() draws it and counts calls in time; on the 30th call it hides itself and sets
 * isDeath, after which collisionWithMonster() ignores monsters. Hits are only counted on frames
 * other than 2. Up to twelve distinct monster indices are recorded in arrayInt, with -1 as a free
 * slot.
 */
package com.game.cannonball;

import com.game.monster.IMonster;
import com.game.monster.Monster;
import com.game.sprite.SpriteX;
import com.game.util.Graphics2D;

import javax.microedition.lcdui.Image;

//西瓜炸弹的爆炸效果
public class WateBoom extends SpriteX{

	private RectCoordinate rect = null;
	private int[] arrayInt = { -1, -1, -1, -1, -1, -1, -1, -1,-1, -1, -1, -1};
	int time = 1;
	public boolean isDeath = false;
	private int hp;
	
	public  WateBoom(String path, Image img, int x,int y,int hp){
		super(path,img);
		setPosition(x, y);
		setAction(1);
		rect = new RectCoordinate();
		rect.setWidth(getWidth());
		rect.setHeight(getHeight());
		this.hp = hp;
	}

	public void paintWate(Graphics2D g){
		if (getFrame() != getSequenceLength() - 1) {
			super.paint(g);
		}else{
			setFrame(getSequenceLength() - 1);
			super.paint(g);
		}
		// time starts at 1 and increments on each call, so the 30th call is the first with time %
		// 30 == 0.
		if(time % 30 ==0){
			visible = false;
			isDeath = true;
		}else{
			time ++;
		}
			
	}
	 public boolean collisionWithMonster(Monster monster, int monsterIndex)
	    {
		 if(isDeath) return false;
		 	rect.setX(getX() - getWidth() / 2);
	        rect.setY(getY() - getHeight() / 2);
	        if (!rect.collisionWithMonster(monster.getRect()))
	            return false;
	        //++碰撞处理
	        if(getFrame()!=  2){
	        for (int i =0 ; i < arrayInt.length ; i++){
	        	if(arrayInt[i] ==  monsterIndex){
	        		//++ 重复碰撞
	        		return false;
	        	}else if(arrayInt[i] == (-1)){
	        		arrayInt[i] = monsterIndex;
	        		//++ 击中怪物
	        		monster.changeState(IMonster.MONSTER_STATE_HURT);
	        		monster.beHurt(hp);
	        		return false;
	        	}
	        }
	        }
	       return true;
	     }
}
