/** The game: its state, its pictures and its opening (splash, main menu, help). */
public final class Game {
    /**
     * Set to 4 each time the main menu opens.
     */
    public static int state;
    public static GameImage dialogTop;
    public static GameImage dialogMiddle;
    public static GameImage dialogBottom;
    public static GameImage arrowUp;
    public static GameImage arrowDown;
    public static GameImage selectionArrow;
    public static GameImage doneIcon;
    public static GameImage openIcon;
    public static GameImage lockedIcon;
    /** Per list row: whether it can be chosen, whether it has a mark, and whether that mark is done. */
    public static boolean[] unlocked = new boolean[32];
    public static boolean[] marked = new boolean[32];
    public static boolean[] done = new boolean[32];
    /**
     * showMenu's mask 3 lists both rows; step reads the chosen one through itemIndices.
     */
    private static final String[] MENU = {"Help", "Exit"};
    private static final String HELP = "Up and down move the selection in a menu and scroll a page"
            + " of text such as this one. Fire chooses the selected entry; on this page it takes you"
            + " back to the main menu.\nThe game opens with a picture that closes after three"
            + " seconds or at any key. From the main menu, Help shows this page and Exit ends the"
            + " game.\nNo art ships with the game yet: the dialog boxes are drawn in code and the"
            + " pictures are blank placeholders of the sizes the screens need.";

    /** Sets up the font and the placeholder pictures, then shows the splash. */
    static void start() {
        DialogScreen.font = new BitmapFont();
        dialogTop = new GameImage(MainCanvas.screenWidth + 2, 85);
        dialogMiddle = new GameImage(MainCanvas.screenWidth + 2, 1);
        dialogBottom = new GameImage(MainCanvas.screenWidth + 2, 85);
        arrowUp = new GameImage(9, 5);
        arrowDown = new GameImage(9, 5);
        selectionArrow = new GameImage(6, 7);
        doneIcon = new GameImage(10, 10);
        openIcon = new GameImage(10, 10);
        lockedIcon = new GameImage(10, 10);
        DialogScreen.useRoundBox = true;
        // The splash, a blank 160 by 100 picture, ends after three seconds or at any key.
        DialogScreen.showContent(new GameImage(160, 100));
        // Flags 16|32 centre the box on the point and 64|128 take the picture's size, so on a 320
        // by 240 screen it sits at 80, 70.
        DialogScreen.setBounds(MainCanvas.centerX, MainCanvas.screenHeight / 2, 0, 0, 16 | 32 | 64 | 128);
    }

    /** One frame of the game, after DialogScreen has taken the frame's input. */
    static void step() {
        // Fire counts only in the frame after the key went down, because Input.nextFrame keeps
        // each press for one frame.
        boolean fire = Input.isPressed(Input.FIRE);
        switch (DialogScreen.mode) {
            // Mode 6 follows the end of the splash, and the menu replaces it.
            case 6:
                showMenu();
                break;
            case 1:
                // 0 is MENU's Help, whatever rows the mask listed.
                if (fire && DialogScreen.itemIndices[DialogScreen.selectedIndex] == 0) {
                    DialogScreen.showText(HELP, "Help");
                    // Centring 280 by 170 on a 320 by 240 screen gives a box at 20, 35.
                    DialogScreen.setBounds(MainCanvas.centerX, MainCanvas.screenHeight / 2, 280, 170, 16 | 32);
                } else if (fire) {
                    // exit runs on the canvas loop thread, and MainCanvas.stop does not join the
                    // thread that calls it.
                    GameMIDlet.exit();
                }
                break;
            // Mode 2 is the help page, and fire there goes back to the menu.
            case 2:
                if (fire) {
                    showMenu();
                }
                break;
        }
    }

    private static void showMenu() {
        state = 4;
        DialogScreen.showOptions(MENU, 3, "Main menu", null);
        // Centred this way, the menu sits at 80, 92 on a 320 by 240 screen.
        DialogScreen.setBounds(MainCanvas.centerX, MainCanvas.screenHeight / 2, 160, 56, 16 | 32);
    }
}
