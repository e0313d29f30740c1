public final class Input {
    /** The bit of the fire key. */
    public static final int FIRE = 16;
    /** The bits of the keys held now. */
    public static int keyState;
    private static int pressed;
    private static int framePressed;

    public static synchronized void keyDown(int bits) {
        keyState |= bits;
        pressed |= bits;
    }

    public static synchronized void keyUp(int bits) {
        keyState &= ~bits;
    }

    /** Starts a frame: the keys that went down since the last one become this frame's presses. */
    public static synchronized void nextFrame() {
        framePressed = pressed;
        pressed = 0;
    }

    /** Whether a key of these bits went down since the last frame. */
    public static boolean isPressed(int bits) {
        return (framePressed & bits) != 0;
    }
}
