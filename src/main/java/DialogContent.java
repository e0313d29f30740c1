import javax.microedition.lcdui.Graphics;

/** Something DialogScreen.showContent shows: its size, and how it draws at a top-left corner. */
public interface DialogContent {
    int getWidth();

    int getHeight();

    void paint(Graphics g, int x, int y);
}
