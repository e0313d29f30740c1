/*
 * Drives DialogScreen by hand on a game started in the headless host and then paused, so the
 * test's own frames are the only ones run. A recording Graphics turns each paint into strings, and
 * the tests check them against positions on the 320 by 240 screen. Every test first shows its own
 * dialog, since all of them share DialogScreen's static state, and it restores any flag it
 * changes.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class DialogScreenTest {
    private static int lineHeight;

    @BeforeClass
    public static void startGame() {
        GameStart.startPaused();
        lineHeight = DialogScreen.font.lineHeight();
    }

    /** Records what paint draws: each text as "text@x,y/anchor", each image as "image@x,y", the box as "box". */
    static class Recorder extends Graphics {
        final List<String> calls = new ArrayList<String>();

        public void drawChars(char[] data, int offset, int length, int x, int y, int anchor) {
            calls.add(new String(data, offset, length) + "@" + x + "," + y + "/" + anchor);
        }

        public void drawImage(Image image, int x, int y, int anchor) {
            calls.add("image@" + x + "," + y);
        }

        public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
            calls.add("box");
        }

        public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        }

        public void fillRect(int x, int y, int width, int height) {
        }

        public void setColor(int rgb) {
        }

        public void setFont(Font font) {
        }

        public void clipRect(int x, int y, int width, int height) {
        }

        public void setClip(int x, int y, int width, int height) {
        }

        public int getClipX() {
            return 0;
        }

        public int getClipY() {
            return 0;
        }

        public int getClipWidth() {
            return 320;
        }

        public int getClipHeight() {
            return 240;
        }
    }

    private static List<String> paint() {
        Recorder g = new Recorder();
        DialogScreen.paint(g);
        return g.calls;
    }

    @Test
    public void optionsListTheSetBitsAndTheSelectionWraps() {
        // Mask 5 sets bits 0 and 2, so Play and Help become rows 0 and 1 and Load is skipped.
        DialogScreen.showOptions(new String[] {"Play", "Load", "Help"}, 5, "Menu", null);
        assertArrayEquals(new int[] {0, 2}, DialogScreen.itemIndices);
        List<String> drawn = paint();
        assertTrue(drawn.contains("box"));
        // Anchor 17 is TOP|HCENTER: rows centre on x 162, one line height apart, starting from y
        // 2.
        assertTrue(drawn.contains("Play@162,2/17"));
        assertTrue(drawn.contains("Help@162," + (2 + lineHeight) + "/17"));
        assertTrue(!drawn.toString().contains("Load"));
        // The title is centred by hand and drawn one line plus two pixels above y 0, so a 30 pixel
        // wide title would start at x 145.
        int titleX = 160 - (DialogScreen.font.stringWidth("Menu") >> 1);
        assertTrue(drawn.contains("Menu@" + titleX + "," + -(lineHeight + 2) + "/20"));

        DialogScreen.useRoundBox = false;
        drawn = paint();
        DialogScreen.useRoundBox = true;
        // The top dialog image replaces the box at x -1, and the rows keep their places.
        assertTrue(!drawn.contains("box") && drawn.contains("image@-1," + -(lineHeight + 2)));
        assertTrue(drawn.contains("Help@162," + (2 + lineHeight) + "/17"));

        // With two rows, DOWN from 1 wraps to 0 and UP from 0 wraps back to Help.
        GameStart.tap(Canvas.DOWN);
        assertEquals(1, DialogScreen.selectedIndex);
        GameStart.tap(Canvas.DOWN);
        assertEquals(0, DialogScreen.selectedIndex);
        GameStart.tap(Canvas.UP);
        assertEquals(1, DialogScreen.selectedIndex);
        assertEquals(2, DialogScreen.itemIndices[DialogScreen.selectedIndex]);
    }

    /** The text rows paint draws, in order. */
    private static List<String> rows() {
        List<String> rows = new ArrayList<String>();
        for (String call : paint()) {
            // Keeps the top-left anchored text other than the Help title, which leaves only the
            // wrapped rows.
            if (call.endsWith("/20") && !call.startsWith("Help@")) {
                rows.add(call.substring(0, call.indexOf('@')));
            }
        }
        return rows;
    }

    @Test
    public void textWrapsAndScrollsBetweenBothEnds() {
        String text = "one two three four five six seven eight nine ten eleven twelve\nend";
        DialogScreen.showText(text, "Help");
        // The height is three rows, the title's line and six pixels, so exactly three rows must
        // show.
        DialogScreen.setBounds(0, 0, 120, 4 + 3 * lineHeight + lineHeight + 2, 0);
        List<String> first = rows();
        assertEquals(3, first.size());
        assertTrue(first.get(0).startsWith("one "));
        StringBuilder all = new StringBuilder();
        for (String row : first) {
            // Each row fits in 102 pixels, 18 less than the box, and holds no newline.
            assertTrue(row, DialogScreen.font.stringWidth(row) <= 120 - 18 && row.indexOf('\n') < 0);
            all.append(row).append(' ');
        }
        // Rows joined by spaces rebuild the text's start, so breaks fall at spaces.
        assertTrue(text.startsWith(all.toString().trim()));

        GameStart.tap(Canvas.UP);
        assertEquals(first, rows());
        // Twenty DOWNs overshoot, so scrolling stops at the end, with end on its own row after the
        // newline.
        for (int i = 0; i < 20; i++) {
            GameStart.tap(Canvas.DOWN);
        }
        List<String> last = rows();
        assertEquals("end", last.get(2));
        assertTrue(last.get(1).endsWith("twelve"));
        for (int i = 0; i < 20; i++) {
            GameStart.tap(Canvas.UP);
        }
        assertEquals(first, rows());
    }

    @Test
    public void contentEndsAfterThreeSecondsOrAtAKey() {
        GameImage picture = new GameImage(40, 30);
        DialogScreen.showContent(picture);
        DialogScreen.setBounds(160, 120, 0, 0, 16 | 32 | 64 | 128);
        assertEquals(4, DialogScreen.mode);
        // Centred on 160, 120, the 40 by 30 picture draws at 140, 105.
        assertEquals("[image@140,105]", paint().toString());
        GameStart.frame(0);
        GameStart.frame(2999);
        assertEquals(4, DialogScreen.mode);
        // This millisecond brings the total to 3000, when mode turns from 4 to 6.
        GameStart.frame(1);
        assertEquals(6, DialogScreen.mode);

        DialogScreen.showContent(picture);
        GameStart.frame(0);
        GameStart.frame(2999);
        assertEquals(4, DialogScreen.mode);
        // MainCanvas maps LEFT only to a plain held bit, yet it still ends the picture early.
        GameStart.tap(Canvas.LEFT);
        assertEquals(6, DialogScreen.mode);

        DialogScreen.enabled = false;
        List<String> drawn = paint();
        DialogScreen.enabled = true;
        assertEquals(0, drawn.size());
    }

    private static void assertBounds(int left, int top, int width, int height) {
        assertArrayEquals(new int[] {left, top, width, height},
                new int[] {DialogScreen.left, DialogScreen.top, DialogScreen.width, DialogScreen.height});
    }

    @Test
    public void placementFlags() {
        DialogScreen.showWaiting();
        assertEquals(3, DialogScreen.mode);
        assertBounds(0, 0, 320, 240);
        // Centring 60 by 40 on 160, 120 gives 130, 100.
        DialogScreen.setBounds(160, 120, 60, 40, 16 | 32);
        assertBounds(130, 100, 60, 40);
        // Flags 2|8 put the point at the right-bottom corner: 300 - 60 and 200 - 40.
        DialogScreen.setBounds(300, 200, 60, 40, 2 | 8);
        assertBounds(240, 160, 60, 40);
        // With 256|512 and zero size, the box runs from the point to the screen's far edges: 320 -
        // 100 by 240 - 50.
        DialogScreen.setBounds(100, 50, 0, 0, 256 | 512);
        assertBounds(100, 50, 220, 190);
        DialogScreen.setBounds(160, 120, 0, 0, 16 | 32 | 256 | 512);
        assertBounds(0, 0, 320, 240);
        // Anchored right-bottom, the box runs from 0, 0 to the point.
        DialogScreen.setBounds(300, 200, 0, 0, 2 | 8 | 256 | 512);
        assertBounds(0, 0, 300, 200);
        // scrollDown moves the box's top from 0 to 55 and keeps its size.
        DialogScreen.scrollDown();
        assertBounds(0, 55, 300, 200);

        DialogScreen.showContent(new GameImage(40, 30));
        // 64|128 take the picture's 40 by 30 size, placed right-bottom at 300, 200.
        DialogScreen.setBounds(300, 200, 0, 0, 2 | 8 | 64 | 128);
        assertBounds(260, 170, 40, 30);
    }
}
