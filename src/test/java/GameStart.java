import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts the game in MicroEmulator's headless host, the way the README's start command does in a window. */
final class GameStart {
    static MainCanvas canvas;

    static MainCanvas start() {
        Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "320", "240", "GameMIDlet"});
        Display display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
        for (int i = 0; i < 500 && display.getCurrent() == null; i++) {
            Platform.sleep(10);
        }
        canvas = (MainCanvas) display.getCurrent();
        return canvas;
    }

    /**
     * Starts the game, lets its splash run out to the menu and pauses it as the host does, so that
     * the test runs DialogScreen's frames itself.
     */
    static void startPaused() {
        start();
        for (int i = 0; i < 500 && DialogScreen.mode != 1; i++) {
            Platform.sleep(10);
        }
        MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).pauseApp();
    }

    /** Presses and lets go the key of a game action on the canvas across one frame of the paused game. */
    static void tap(int gameAction) {
        int key = canvas.getKeyCode(gameAction);
        canvas.keyPressed(key);
        frame(0);
        canvas.keyReleased(key);
    }

    /** One frame of input, as the canvas loop runs it before the game's own step. */
    static void frame(int elapsed) {
        Input.nextFrame();
        DialogScreen.handleInput(elapsed);
    }

    /** Holds the key of a game action down on the canvas until the condition holds (at most 5 s), then lets it go. */
    static boolean press(int gameAction, Condition until) throws InterruptedException {
        int key = canvas.getKeyCode(gameAction);
        canvas.keyPressed(key);
        long deadline = System.currentTimeMillis() + 5000;
        while (!until.holds() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        canvas.keyReleased(key);
        return until.holds();
    }

    interface Condition {
        boolean holds();
    }
}
