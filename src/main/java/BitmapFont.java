import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** The game's text: no font art ships, so it measures and draws with the device's font. */
public final class BitmapFont {
    private final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

    /**
     * Wraps text into rows no wider than maxWidth, breaking at spaces and at '\n'. Returns the
     * text's chars, then per row its start index, its length and its width in pixels.
     */
    public char[][] wrapText(String text, int maxWidth) {
        char[] chars = text.toCharArray();
        int n = chars.length;
        char[] starts = new char[n];
        char[] lengths = new char[n];
        char[] widths = new char[n];
        int rows = 0;
        int start = 0;
        while (start < n) {
            int end = start;
            int space = -1;
            int w = 0;
            while (end < n && chars[end] != '\n') {
                int cw = font.charWidth(chars[end]);
                if (w + cw > maxWidth && end > start) {
                    break;
                }
                if (chars[end] == ' ') {
                    space = end;
                }
                w += cw;
                end++;
            }
            int next = end + 1;
            if (end < n && chars[end] != '\n' && chars[end] != ' ') {
                if (space > start) {
                    end = space;
                    next = space + 1;
                } else {
                    next = end;
                }
            }
            starts[rows] = (char) start;
            lengths[rows] = (char) (end - start);
            widths[rows] = (char) font.charsWidth(chars, start, end - start);
            rows++;
            start = next;
        }
        char[][] result = {chars, new char[rows], new char[rows], new char[rows]};
        System.arraycopy(starts, 0, result[1], 0, rows);
        System.arraycopy(lengths, 0, result[2], 0, rows);
        System.arraycopy(widths, 0, result[3], 0, rows);
        return result;
    }

    public int lineHeight() {
        return font.getHeight();
    }

    public int charWidth(char c) {
        return font.charWidth(c);
    }

    public int stringWidth(String s) {
        return font.stringWidth(s);
    }

    public int textWidth(char[] text) {
        return font.charsWidth(text, 0, text.length);
    }

    /** Draws the chars at x, y with the anchor given, inside the clip given; the clip is put back after. */
    public void drawChars(Graphics g, char[] chars, int offset, int length, int x, int y,
            int clipX, int clipY, int clipWidth, int clipHeight, int anchor) {
        int oldX = g.getClipX();
        int oldY = g.getClipY();
        int oldWidth = g.getClipWidth();
        int oldHeight = g.getClipHeight();
        g.clipRect(clipX, clipY, clipWidth, clipHeight);
        g.setFont(font);
        g.drawChars(chars, offset, length, x, y, anchor);
        g.setClip(oldX, oldY, oldWidth, oldHeight);
    }

    /** Draws the whole text with its top-left at x, y. */
    public void drawText(Graphics g, char[] text, int x, int y) {
        g.setFont(font);
        g.drawChars(text, 0, text.length, x, y, Graphics.LEFT | Graphics.TOP);
    }
}
