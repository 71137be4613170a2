/*
 * Immutable pair of a text and an RGB colour, handed to Graphics2D to draw wrapped text.
 */
package com.game.util;

/**
 * 带颜色的文字，由 Graphics2D 按宽度换行绘制
 */
public final class OString {

	public final String text;

	public final int color;

	public OString(String text, int color) {
		this.text = text;
		this.color = color;
	}
}
