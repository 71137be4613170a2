/*
 * Contract for enemies: the five state codes the logic switches on, per-tick logic and paint,
 * position access, monster overlap tests and damage intake.
 */
package com.game.monster;

import com.game.attribute.Attribute;
import com.game.util.Graphics2D;

public interface IMonster {
	
	//敌方状体
	public static final int MONSTER_STATE_WALKING = 1;
	public static final int MONSTER_STATE_DEATH = 2;
	public static final int MONSTER_STATE_PREPARE = 3;
	public static final int MONSTER_STATE_HURT = 4;
	public static final int MONSTER_STATE_DRAWDEATH = 5;

	public abstract void logic();
	
	public abstract void paint(Graphics2D g);
	
	public abstract void setCurState(int state);
	
	public abstract int getCurState();
	
	//初始化数据
	public abstract void init(Attribute at) ;
	
	/**
	 * Monster implements this as an overlap test against the argument's width and height.
	 */
	public abstract boolean collisionWithMonster(Monster monster);

	public abstract int getMonsterX();
	
	public abstract int getMonsterY();
	
	public abstract boolean beHurt(int quxue);
}
