import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/** The full-screen canvas: runs the game's frames, draws the dialog and feeds keys to Input. */
public final class MainCanvas extends Canvas implements Runnable {
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static boolean[] options = new boolean[3];
    public static char[] statusText;
    private volatile Thread loop;

    public MainCanvas() {
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        centerX = screenWidth / 2;
    }

    void start() {
        if (loop == null) {
            loop = new Thread(this);
            loop.start();
        }
    }

    /** Ends the loop; a caller other than the loop itself waits for its last frame. */
    void stop() {
        Thread running = loop;
        loop = null;
        if (running != null && running != Thread.currentThread()) {
            try {
                running.join();
            } catch (InterruptedException e) {
            }
        }
    }

    public void run() {
        long last = System.currentTimeMillis();
        while (loop == Thread.currentThread()) {
            long now = System.currentTimeMillis();
            Input.nextFrame();
            DialogScreen.handleInput((int) (now - last));
            Game.step();
            last = now;
            repaint();
            serviceRepaints();
            Platform.sleep(40L);
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, screenWidth, screenHeight);
        DialogScreen.paint(g);
    }

    protected void keyPressed(int keyCode) {
        Input.keyDown(bitOf(keyCode));
    }

    protected void keyReleased(int keyCode) {
        Input.keyUp(bitOf(keyCode));
    }

    /** UP and DOWN are the bits DialogScreen asks for; any other key still counts as held. */
    private int bitOf(int keyCode) {
        switch (getGameAction(keyCode)) {
            case UP:
                return 256;
            case DOWN:
                return 128;
            case FIRE:
                return Input.FIRE;
        }
        return 1;
    }
}
