package info.alvomex.animalshogi.midlet;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet once in MicroEmulator's headless launcher and presses keys on its canvas.
 * Each key and the repaint after it run on the emulator's event thread, as on the phone.
 */
class MIDletDriver {
	private static GameCanvas canvas;

	static GameCanvas canvas() throws Exception {
		if (canvas == null) {
			System.setProperty("java.awt.headless", "true");
			Headless.main(new String[] {"--appclassloader", "system", "--device", "animalshogi/device.xml",
					GameMIDlet.class.getName()});
			for (int i = 0; i < 200 && canvas == null; i++) {
				Thread.sleep(50);
				if (MIDletBridge.getCurrentMIDlet() != null) {
					Displayable current = Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
					if (current instanceof GameCanvas) {
						canvas = (GameCanvas) current;
					}
				}
			}
		}
		return canvas;
	}

	/** Presses one key: a digit, '*' or '#' by its character, or a negative code. */
	static void press(final int keyCode) throws Exception {
		final GameCanvas view = canvas();
		final CountDownLatch done = new CountDownLatch(1);
		Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(new Runnable() {
			public void run() {
				try {
					view.keyPressed(keyCode);
					view.serviceRepaints();
				} finally {
					done.countDown();
				}
			}
		});
		done.await();
	}

	/** Presses the keys named by the characters of keys, in order. */
	static void press(String keys) throws Exception {
		for (int i = 0; i < keys.length(); i++) {
			press(keys.charAt(i));
		}
	}

	/** Starts match with the menu key after a new game (left soft key). */
	static GameController newMatch(char key) throws Exception {
		press(-6);
		press(key);
		return controller();
	}

	static GameController controller() throws Exception {
		return (GameController) field("gameController");
	}

	static Object field(String name) throws Exception {
		Field field = GameCanvas.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(canvas());
	}
}
