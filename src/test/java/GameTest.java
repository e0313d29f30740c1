/*
 * Runs the whole game live in the headless host and steers it only through held keys, waiting up
 * to five seconds for each expected change. It follows the splash (mode 4) to the main menu (mode
 * 1, state 4), moves the selection, opens Help (mode 2) and comes back. Then it chooses Exit and
 * checks that the game's MIDlet is no longer current.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class GameTest {
    @Test
    public void opensWithSplashThenMenuHelpAndExit() throws Exception {
        GameStart.start();
        assertEquals(4, DialogScreen.mode);

        assertTrue(GameStart.press(Canvas.LEFT, () -> DialogScreen.mode == 1));
        assertEquals(4, Game.state);
        assertEquals(0, DialogScreen.selectedIndex);
        assertTrue(GameStart.press(Canvas.DOWN, () -> DialogScreen.selectedIndex == 1));
        assertTrue(GameStart.press(Canvas.UP, () -> DialogScreen.selectedIndex == 0));

        assertTrue(GameStart.press(Canvas.FIRE, () -> DialogScreen.mode == 2));
        assertTrue(GameStart.press(Canvas.FIRE, () -> DialogScreen.mode == 1));

        assertTrue(GameStart.press(Canvas.DOWN, () -> DialogScreen.selectedIndex == 1));
        assertTrue(GameStart.press(Canvas.FIRE, () -> !(MIDletBridge.getCurrentMIDlet() instanceof GameMIDlet)));
    }
}
