import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** One of the game's pictures. No art ships: each is a blank placeholder image of the size it is drawn at. */
public final class GameImage implements DialogContent {
    private final Image image;

    public GameImage(int width, int height) {
        image = Image.createImage(width, height);
    }

    /** Draws the image with its top-left at x, y. */
    public void draw(Graphics g, int x, int y) {
        g.drawImage(image, x, y, Graphics.LEFT | Graphics.TOP);
    }

    public void paint(Graphics g, int x, int y) {
        draw(g, x, y);
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    /** One frame's width: every placeholder has a single frame, so the whole width. */
    public int getFrameWidth() {
        return image.getWidth();
    }
}
