/*
 * Checks that the game, run in the headless host, shows the logo first and then reaches the menu.
 */
package com;

import static org.junit.Assert.assertTrue;

import com.menu.LogoScreen;

import org.junit.Test;

public class MainMidletTest {

	@Test
	public void startsOnTheLogoAndDrawsOnToTheMenu() throws Exception {
		Host.start();
		assertTrue(Host.firstScreen instanceof LogoScreen);
		assertTrue(Host.reachedMenu);
	}
}
