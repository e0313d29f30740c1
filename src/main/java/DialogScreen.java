import javax.microedition.lcdui.Graphics;

public final class DialogScreen {
    public static BitmapFont font;
    private static DialogContent contentProvider;
    private static Object[] items;
    static int[] itemIndices;
    private static int timeout;
    public static int mode;
    private static char[] topText;
    private static char[] bottomText;
    /** When set, the dialog is drawn inside a rounded border box (fillRoundRect + drawRoundRect). */
    public static boolean useRoundBox = false;
    public static int left;
    public static int top;
    public static int width;
    public static int height;
    private static int flags;
    public static boolean ready;
    private static int[] layoutResult = new int[2];
    public static int selectedIndex;
    private static char[][] lines;
    private static int visibleLines;
    private static int maxScroll;
    private static int scrollOffset;
    public static boolean enabled = true;
    private static byte blinkCounter = 0;
    private static int textY;
    private static int selectedWidth = 0;
    private static int lastSelected = -1;
    static int cachedIndex = -1;

    public static void reset(int newMode) {
        mode = newMode;
        ready = false;
        left = 0;
        top = 0;
        width = MainCanvas.screenWidth;
        height = MainCanvas.screenHeight;
        flags = 0;
        contentProvider = null;
        items = null;
        lines = null;
        setTitles(null, null);
    }

    public static void showOptions(String[] options, int flagSet, String topTitle, String bottomTitle) {
        reset(1);
        int min = Math.min(options.length, 32);
        int count = 0;
        for (int i = 0; i < min; i++) {
            int bit = Bits.masks[i];
            if ((flagSet & bit) == bit) count++;
        }
        Object[] values = new Object[count];
        int[] indices = new int[count];
        int filled = 0;
        for (int i = 0; i < min; i++) {
            int bit = Bits.masks[i];
            if ((flagSet & bit) == bit) {
                values[filled] = options[i];
                indices[filled++] = i;
            }
        }
        items = values;
        itemIndices = indices;
        selectedIndex = 0;
        lastSelected = -1;
        setTitles(topTitle, bottomTitle);
        prepare();
    }

    private static void setTitles(String topTitle, String bottomTitle) {
        topText = null;
        bottomText = null;
        if (topTitle != null) {
            topText = topTitle.toCharArray();
        }
        if (bottomTitle != null) {
            bottomText = bottomTitle.toCharArray();
        }
    }

    public static void showText(String text, String title) {
        reset(2);
        items = new String[] {text};
        setTitles(title, null);
        prepare();
    }

    public static void showWaiting() {
        reset(3);
        timeout = 0;
        setTitles(null, null);
        prepare();
    }

    public static void showContent(DialogContent content) {
        reset(4);
        contentProvider = content;
        timeout = 3000;
        prepare();
    }

    private static void prepare() {
        String text = null;
        if (Game.state != 19) {
            selectedIndex = 0;
        }
        switch (mode) {
            case 1: {
                StringBuffer buffer = new StringBuffer(500);
                for (int i = 0; i < items.length; i++) {
                    buffer.append('\u000b').append(items[i]).append('\n');
                }
                text = buffer.toString();
                break;
            }
            case 2:
                text = (String) items[0];
                break;
            case 3:
                applyBounds(width, height);
                break;
            case 4:
                applyBounds(contentProvider.getWidth(), contentProvider.getHeight());
                break;
        }
        if (text != null) {
            layoutLines(text);
        }
        ready = true;
    }

    private static void layoutLines(String text) {
        if (text != null) {
            lines = font.wrapText(text, width - 4 - 4 - 10);
            int length = lines[1].length;
            visibleLines = Math.min(length, availableHeight() / font.lineHeight());
            maxScroll = length - visibleLines + 1;
            scrollOffset = 0;
            int maxWidth = 0;
            if ((flags & 64) != 0) {
                for (int idx = 0; idx < lines[3].length; idx++) {
                    int w = lines[3][idx];
                    if (lines[2][idx] <= 2) {
                        w += font.charWidth('1');
                    }
                    maxWidth = Math.max(w, maxWidth);
                }
            } else {
                maxWidth = width;
            }
            applyBounds(maxWidth + 4 + 4, visibleLines * font.lineHeight() + 4);
        }
    }

    public static void moveSelection(int index) {
        if (mode == 1) {
            selectedIndex = (index + items.length) % items.length;
            if (selectedIndex < scrollOffset) {
                scrollOffset = selectedIndex;
            } else if (selectedIndex >= scrollOffset + visibleLines) {
                scrollOffset = selectedIndex - visibleLines + 1;
            }
        }
    }

    public static void handleInput(int elapsed) {
        if (ready) {
            boolean fire = Input.keyState != 0;
            boolean up = Input.isPressed(256);
            boolean down = Input.isPressed(128);
            switch (mode) {
                case 1:
                    if (up) {
                        moveSelection(selectedIndex - 1);
                    } else if (down) {
                        moveSelection(selectedIndex + 1);
                    }
                    break;
                case 2:
                    if (up) {
                        scrollOffset = Math.max(0, scrollOffset - 1);
                    } else if (down) {
                        scrollOffset = Math.min(scrollOffset + 1, maxScroll - 1);
                    }
                    break;
                case 4:
                    if (!Timers.isActive()) {
                        Timers.start(0, timeout);
                    } else if (Timers.hasExpired(0, elapsed) || fire) {
                        mode = 6;
                    }
                    break;
            }
        }
    }

    public static void paint(Graphics canvas) {
        if (ready) {
            if (!enabled) {
                Platform.sleep(85L);
            } else {
            int textTop = top;
            int textBottom = top;
            int gap = font.lineHeight() + 2;
            if (bottomText != null) {
                textBottom -= gap;
            }
            if (topText != null) {
                textTop = textBottom - gap;
            }
            textY = textTop;
            switch (mode) {
                case 1:
                case 2: {
                    int curHeight = height;
                    int curWidth = width;
                    int curTop = top;
                    int curLeft = left;
                    if (Game.state == 4 && mode != 2 && mode != 5) {
                        canvas.setColor(0);
                        canvas.fillRect(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
                    }
                    if (lines != null) {
                        int overflow = 0;
                        int contentH = curHeight;
                        if (topText != null) contentH += font.lineHeight() + 4;
                        if (bottomText != null) contentH += font.lineHeight() + 4;
                        if (contentH > 170) overflow = contentH - 170;
                        if (useRoundBox) {
                            // Rounded dialog box
                            int boxX = curLeft;
                            int boxY = curTop;
                            int bw = width - 4 - 4 + 15;
                            int bh = availableHeight() + 9;
                            // Dark fill background
                            canvas.setColor(3430144); // dark green background
                            canvas.fillRoundRect(boxX, boxY, bw, bh, 2, 2);
                            // Light border
                            canvas.setColor(7461179); // light green border
                            canvas.drawRoundRect(boxX, boxY, bw - 1, bh - 1, 2, 2);
                        } else if (overflow > 0) {
                            Game.dialogTop.draw(canvas, -1, textY);
                            for (int extra = 0; extra < overflow; extra++) {
                                Game.dialogMiddle.draw(canvas, -1, 85 + (textY + extra));
                            }
                            Game.dialogBottom.draw(canvas, -1, textY + overflow + 85);
                        } else {
                            Game.dialogTop.draw(canvas, -1, (textY + (curHeight >> 1) - 85) + 5);
                            Game.dialogBottom.draw(canvas, -1, (textY + (curHeight >> 1)) + 5);
                        }
                        canvas.setColor(16777215);
                        if (Game.state == 39) {
                            curTop += 5;
                        }
                        if (maxScroll > 1) {
                            int avail = availableHeight();
                            int barHeight = Math.max(10, avail / maxScroll);
                            int barRange = ((avail - barHeight) * 100) * scrollOffset;
                            int barOffset = (curTop + 2) + ((barRange / (maxScroll - 1)) / 100);
                            canvas.fillRect(322, barOffset, 3, barHeight);
                            if (scrollOffset != 0) {
                                Game.arrowUp.draw(canvas, MainCanvas.centerX - (Game.arrowUp.getWidth() >> 1), curTop);
                            }
                            if (scrollOffset != maxScroll - 1) {
                                Game.arrowDown.draw(canvas, MainCanvas.centerX - (Game.arrowUp.getWidth() >> 1), (curTop + curHeight) - Game.arrowDown.getHeight());
                            }
                            curTop += Game.arrowDown.getHeight();
                        } else {
                            curLeft += 2;
                            if (Game.state == 18 || Game.state == 19) {
                                curWidth -= 4;
                            }
                        }
                        int itemX = 0;
                        int rowY = curTop + 2;
                        if (mode == 2) {
                            rowY += 5;
                        }
                        boolean draw = true;
                        for (int row = scrollOffset; row < scrollOffset + visibleLines; row++) {
                            if (Game.state == 18 && MainCanvas.options[0]) {
                                if (row == 1 + (MainCanvas.options[2] ? 1 : 0)) {
                                    blinkCounter++;
                                    if (blinkCounter >= 4) {
                                        draw = false;
                                        if (blinkCounter == 7) {
                                            blinkCounter = 0;
                                        }
                                    }
                                } else {
                                    draw = true;
                                }
                            }
                            int align = Graphics.TOP | Graphics.LEFT;
                            int skip = 0;
                            itemX = curLeft + 2;
                            char[] chars = lines[0];
                            char[] starts = lines[1];
                            char[] lengths = lines[2];
                            switch (chars[starts[row]]) {
                                case '\u000b':
                                    align = Graphics.TOP | Graphics.HCENTER;
                                    itemX = (curLeft + (curWidth / 2)) - (2 * (curWidth % 2));
                                    skip = 1;
                                    break;
                                case '\f':
                                    align = Graphics.TOP | Graphics.RIGHT;
                                    itemX += width - 4 - 4;
                                    skip = 1;
                                    break;
                            }
                            if (mode == 2) {
                                itemX += 7;
                            }
                            if (Game.state == 39) {
                                if (Game.unlocked[row]) {
                                    if (Game.marked[row] && !Session.hideMarks) {
                                        if (Game.done[row]) {
                                            Game.doneIcon.draw(canvas, itemX - 15, rowY);
                                        } else {
                                            Game.openIcon.draw(canvas, itemX - 15, rowY);
                                        }
                                    }
                                } else {
                                    Game.lockedIcon.draw(canvas, itemX - 15, rowY);
                                }
                            }
                            if (draw) {
                                font.drawChars(canvas, chars, starts[row] + skip, lengths[row] - skip, itemX, rowY, curLeft, curTop, curWidth, curHeight, align);
                            }
                            rowY += font.lineHeight();
                            if (selectedIndex != lastSelected) {
                                lastSelected = selectedIndex;
                                selectedWidth = font.stringWidth(new String(chars).substring(starts[selectedIndex] + skip, starts[selectedIndex] + skip + (lengths[selectedIndex] - skip))) + font.charWidth('W');
                                if (Game.state == 39) {
                                    selectedWidth += Game.doneIcon.getWidth() << 1;
                                }
                            }
                        }
                        canvas.setColor(15906560);
                        int rel = selectedIndex - scrollOffset;
                        if (Game.state == 4 || Game.state == 5) {
                            curTop += 3;
                        }
                        if (mode != 2 && mode != 5) {
                            Game.selectionArrow.draw(canvas, itemX + (selectedWidth >> 1), (curTop + (rel * font.lineHeight())) + 3);
                            Game.selectionArrow.draw(canvas, (itemX - (selectedWidth >> 1)) - Game.selectionArrow.getFrameWidth(), (curTop + (rel * font.lineHeight())) + 3);
                        }
                    }
                    break;
                }
                case 4: {
                    contentProvider.paint(canvas, left, top);
                    if (MainCanvas.options[2]) {
                        font.drawText(canvas, MainCanvas.statusText, 160 - (font.textWidth(MainCanvas.statusText) >> 1), 120);
                    }
                    break;
                }
            }
            if (Game.state == 39) {
                textTop += 5;
            } else if (Game.state == 41) {
                textTop -= 10;
                textBottom -= 10;
            }
            if (topText != null) {
                font.drawText(canvas, topText, MainCanvas.centerX - (font.textWidth(topText) >> 1), textTop);
            }
            if (bottomText != null) {
                font.drawText(canvas, bottomText, MainCanvas.centerX - (font.textWidth(bottomText) >> 1), textBottom);
            }
            }
        }
    }

    private static int availableHeight() {
        int avail = height - 4;
        int gap = font.lineHeight() + 2;
        if (topText != null) avail -= gap;
        if (bottomText != null) avail -= gap;
        return avail;
    }

    public static void setBounds(int newLeft, int newTop, int newWidth, int newHeight, int newFlags) {
        left = newLeft;
        top = newTop;
        width = newWidth;
        height = newHeight;
        flags = newFlags;
        alignRect(left, width, MainCanvas.screenWidth, (flags & 16) != 0, (flags & 2) != 0, (flags & 256) != 0, (flags & 64) != 0);
        left = layoutResult[0];
        width = layoutResult[1];
        alignRect(top, height, MainCanvas.screenHeight, (flags & 32) != 0, (flags & 8) != 0, (flags & 512) != 0, (flags & 128) != 0);
        top = layoutResult[0];
        height = layoutResult[1];
        prepare();
    }

    private static void applyBounds(int contentWidth, int contentHeight) {
        alignSize(left, width, contentWidth, (flags & 16) != 0, (flags & 2) != 0, (flags & 64) != 0);
        left = layoutResult[0];
        width = layoutResult[1];
        alignSize(top, height, contentHeight, (flags & 32) != 0, (flags & 8) != 0, (flags & 128) != 0);
        top = layoutResult[0];
        height = layoutResult[1];
        flags = 0;
    }

    private static void alignRect(int start, int size, int total, boolean center, boolean end, boolean fill, boolean grow) {
        if (fill || grow) {
            if (center) {
                size = total;
            } else if (end) {
                size = start;
            } else {
                size = total - start;
            }
        }
        if (center) {
            start -= size / 2;
        } else if (end) {
            start -= size;
        }
        layoutResult[0] = start;
        layoutResult[1] = size;
    }

    private static void alignSize(int start, int size, int total, boolean center, boolean end, boolean fill) {
        if (fill) {
            if (center) {
                start += (size - total) / 2;
            } else if (end) {
                start = size - total;
            }
            size = total;
        }
        layoutResult[0] = start;
        layoutResult[1] = size;
    }

    public static void scrollDown() {
        top += 55;
    }
}
