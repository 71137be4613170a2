/*
 * Axis-aligned rectangle that is set field by field and tested against another rectangle for
 * overlap. The player sprite refreshes one before each monster check.
 */
package com.game.cannonball;

/**
 * 碰撞矩形
 */
public class RectCoordinate {

	private int x;

	private int y;

	private int width;

	private int height;

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * 两个矩形是否重叠
	 */
	public boolean collisionWithMonster(RectCoordinate rect) {
		// Edges are exclusive, so rectangles that only touch do not collide. With a at x 0, b at x
		// 10 and both 10 wide, the test 10 < 10 fails.
		return x < rect.x + rect.width && rect.x < x + width
				&& y < rect.y + rect.height && rect.y < y + height;
	}
}
