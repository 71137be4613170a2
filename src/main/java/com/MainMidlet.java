/*
 * Shows the canvas and starts its thread at construction, leaving startApp empty; pausing is
 * passed on to the canvas.
 */
package com;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MainMidlet extends MIDlet {

	private MainCanvas canvas = null;

	private Display display = null;

	public static MainMidlet midlet = null;

	public MainMidlet() {
		canvas = new MainCanvas();
		display = Display.getDisplay(this);
		display.setCurrent(canvas);
		new Thread(canvas).start();
		// Assigned only after the canvas thread starts, so that thread may briefly see midlet as
		// null.
		midlet = this;
	}

	public void startApp() {

	}

	public void pauseApp() {
		canvas.hideNotify();
	}

	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}

}
