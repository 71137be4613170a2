/*
 * Shared contract for all projectile types: each ball is driven by logic() and paint() every
 * frame, positioned with setBallPosition(), and tested against monsters with
 * collisionWithMonster(). The state constants form the ball's lifecycle, and the id constants tag
 * the projectile kind.
 */
package com.game.cannonball;

import com.game.monster.Monster;
import com.game.util.Graphics2D;

public interface ICannonball {
    //++ 快速移动攻击
    public static final int BALL_STATE_MOVE = 0;
    //++ 死亡待清除
    public static final int BALL_STATE_DEATH = 1;
    //++ 初始化
    public static final int BALL_STATE_INIT = 2;
    //++ 炮台状态
    public static final int BALL_STATE_INTRAIN = 3;
    // ++ 碰撞爆炸
    public static final int BALL_STATE_BOOM = 4;
    
    // ++子弹类型
    public static final int BALL_APPLE_ID = 0;
    public static final int BALL_MEALIE_ID = 1;
    public static final int BALL_CHERRY_ID = 2;
    public static final int BALL_GRAPE_ID = 3;
    public static final int BALL_PINEAPPLE_ID = 4;
    public static final int BALL_WATE_ID = 5;

    public int getCannonballId();
   public void logic();   
   public void paint(Graphics2D g); 
   public void setBallPosition(int x, int y);
   /**
    * monsterIndex lets piercing balls remember which monsters they have already hurt.
    */
   public boolean collisionWithMonster(Monster monster, int monsterIndex);
   public void setState(int newState);
   public int getState();
   public void setSpeed(int newSpeed);
   public void setHp(int newHp);
   public int getHp();
}
