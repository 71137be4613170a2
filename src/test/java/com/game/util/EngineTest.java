/*
 * Runs engine rules inside the headless host, drawing onto a 40 by 40 target image and reading
 * pixels back. Sprite frames, image clips, rectangle overlap and random ranges are each checked
 * against hand-worked values.
 */
package com.game.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.Host;
import com.game.cannonball.RectCoordinate;
import com.game.sprite.SpriteX;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/** The engine rules that the screens rest on: sprite frames, grid cells, rectangles, chances. */
public class EngineTest {

	private static final int RED = 0xff0000;

	private static final int BLUE = 0x0000ff;

	private Image target;

	@Before
	public void start() throws Exception {
		Host.start();
		target = Image.createImage(40, 40);
	}

	/** An image of two cells, red then blue, side by side or one above the other. */
	private Image twoCells(boolean sideBySide) {
		// Two 4 by 4 cells. The red fill is clipped to the image, then blue covers the second
		// cell.
		Image img = Image.createImage(sideBySide ? 8 : 4, sideBySide ? 4 : 8);
		Graphics g = img.getGraphics();
		g.setColor(RED);
		g.fillRect(0, 0, 8, 8);
		g.setColor(BLUE);
		g.fillRect(sideBySide ? 4 : 0, sideBySide ? 0 : 4, 4, 4);
		return img;
	}

	private int pixel(int x, int y) {
		int[] rgb = new int[1];
		target.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Alpha is masked off so that the colour compares equal to the 24-bit constants.
		return rgb[0] & 0xffffff;
	}

	@Test
	public void aSpriteDrawsItsFrameAtTheAnchorThenStepsAndLoops() throws Exception {
		// Frame 0 is the red cell, drawn 2 left of and 4 above the anchor; frame 1 is the blue
		// cell at the anchor. Action 0 plays both frames and action 1 only frame 1.
		byte[] data = "frame:0,0,4,4,-2,-4\r\nframe:4,0,4,4,0,0\r\naction:0,1\r\naction:1\r\n".getBytes("UTF-8");
		SpriteX sprite = new SpriteX(data, twoCells(true));
		Graphics2D g = new Graphics2D(target);
		sprite.setPosition(10, 10);
		sprite.paint(g);
		// At anchor (10,10), frame 0 covers (8,6) to (11,9).
		assertEquals(RED, pixel(8, 6));
		assertEquals(1, sprite.getFrame());
		sprite.paint(g);
		assertEquals(BLUE, pixel(13, 13));
		// Action 0 has two frames, so the second paint wraps the frame back to 0.
		assertEquals(0, sprite.getFrame());

		sprite.updateNext();
		// Changing the action rewinds to frame 0, even after updateNext moved it to 1.
		sprite.setAction(1);
		assertEquals(0, sprite.getFrame());
		assertEquals(1, sprite.getSequenceLength());
	}

	@Test
	public void drawImageClipCountsCellsAcrossThenDown() {
		Graphics2D g = new Graphics2D(target);
		// In both layouts, cell 1 is the blue one: to the right of or below the red cell.
		g.drawImageClip(twoCells(true), 0, 0, 4, 4, 0, 1, 0);
		g.drawImageClip(twoCells(false), 10, 0, 4, 4, 0, 1, 0);
		assertEquals(BLUE, pixel(1, 1));
		assertEquals(BLUE, pixel(11, 1));
	}

	@Test
	public void rectanglesCollideOnlyWhenTheyOverlap() {
		RectCoordinate a = new RectCoordinate();
		a.setWidth(10);
		a.setHeight(10);
		RectCoordinate b = new RectCoordinate();
		b.setWidth(10);
		b.setHeight(10);
		b.setX(10);
		// Touching at x 10 is not an overlap; moving b to (9,9) shares one pixel.
		assertFalse(a.collisionWithMonster(b));
		b.setX(9);
		b.setY(9);
		assertTrue(a.collisionWithMonster(b));
	}

	@Test
	public void getRandGivesAPercentageAndAnInclusiveRange() {
		boolean[] seen = new boolean[5];
		for (int i = 0; i < 2000; i++) {
			int percent = Tools.getRand(100);
			assertTrue(percent >= 1 && percent <= 100);
			// 2000 draws are expected to hit all five values of the inclusive range.
			seen[Tools.getRand(0, 4)] = true;
		}
		for (int i = 0; i < seen.length; i++) {
			assertTrue(seen[i]);
		}
	}
}
