import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** The game's MIDlet: shows the MainCanvas and runs its loop while the game is active. */
public final class GameMIDlet extends MIDlet {
    private static GameMIDlet instance;
    private MainCanvas canvas;

    protected void startApp() {
        if (canvas == null) {
            instance = this;
            canvas = new MainCanvas();
            Display.getDisplay(this).setCurrent(canvas);
            Game.start();
        }
        canvas.start();
    }

    protected void pauseApp() {
        canvas.stop();
    }

    protected void destroyApp(boolean unconditional) {
        canvas.stop();
    }

    /** Ends the MIDlet, as the menu's Exit does. */
    static void exit() {
        instance.destroyApp(true);
        instance.notifyDestroyed();
    }
}
