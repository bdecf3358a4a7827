/*
 * Shows a new GameCanvas each time the platform calls startApp; pausing and destroying do nothing.
 */
package info.alvomex.animalshogi.midlet;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * どうぶつしょうぎのMIDlet。GameCanvasを表示します。
 */
public class GameMIDlet extends MIDlet {

	protected void startApp() {
		Display.getDisplay(this).setCurrent(new GameCanvas());
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
