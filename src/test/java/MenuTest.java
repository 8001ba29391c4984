/*
 * Drives the menu through the MainView that the MIDlet builds. Phone supplies key presses, touches
 * and paints, and the tests count pixels of a colour on the last painted screen to see the result:
 * HIGHLIGHT shows the selected entry and TOUCHED shows one under a finger. Most tests begin with
 * Phone.menu(), the main menu without CONTINUE and with both settings on, so they do not depend on
 * the order they run in. The last two tests call MenuView's drawString and hasPoint directly.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import junit.framework.TestCase;

/**
 * The menu as a player uses it, through MainView as MainMidlet makes it, and the rules it rests on.
 */
public class MenuTest extends TestCase {

    /**
     * These are the colours Button uses for buttonState 1 and 2.
     */
    static final int HIGHLIGHT = 0xffcc00, TOUCHED = 0xff6600;
    MainView view;

    protected void setUp() throws Exception {
        // Phone.start launches the MIDlet only once per JVM, so every test shares the same view.
        view = Phone.start();
    }

    public void testKeysMoveTheHighlightWithWrapAroundAndOpenTheEntry() {
        MenuView menu = Phone.menu();
        // From NEW GAME, the first entry, UP wraps round to EXIT.
        Phone.press(Phone.UP);
        assertTrue(Phone.pixelsOf(HIGHLIGHT, menu.butExit) > 0);
        assertEquals(0, Phone.pixelsOf(HIGHLIGHT, menu.butNewGame));
        Phone.press(Canvas.KEY_NUM8);
        assertTrue(Phone.pixelsOf(HIGHLIGHT, menu.butNewGame) > 0);
        // DOWN moves to the second entry, and NUM5 opens it as mode 2, the options screen.
        Phone.press(Phone.DOWN);
        Phone.press(Canvas.KEY_NUM5);
        assertEquals(2, menu.mode);

        // With CONTINUE there are six entries, and up from the first still lands on EXIT.
        menu = Phone.menu();
        // Set directly instead of pausing a game, which would take a full game setup.
        menu.hasContinue = true;
        Phone.press(Canvas.KEY_NUM2);
        assertTrue(Phone.pixelsOf(HIGHLIGHT, menu.butExit) > 0);
        Phone.press(Canvas.KEY_NUM8);
        // Down from EXIT wraps round to CONTINUE, which is the first entry when it is shown.
        assertTrue(Phone.pixelsOf(HIGHLIGHT, menu.butContinue) > 0);
    }

    public void testATouchHighlightsAnEntryAndItsReleaseOpensIt() {
        MenuView menu = Phone.menu();
        Button help = menu.butHelp;
        // The test presses 5 px inside the box without releasing, so the paint catches the touched
        // state before the release resets it to plain.
        view.pointerPressed(help.x + 5, help.y + 5);
        Phone.paint();
        assertTrue(Phone.pixelsOf(TOUCHED, help) > 0);
        view.pointerReleased(help.x + 5, help.y + 5);
        assertEquals(3, menu.mode);
    }

    public void testOptionsFlipSoundByKeyAndVibrationByTouch() {
        MenuView menu = Phone.menu();
        Phone.press(Canvas.KEY_NUM8);
        Phone.press(Phone.FIRE);
        assertEquals(2, menu.mode);
        // Inside options, NUM2 then NUM5 toggles sound only. The assertions that follow check that
        // vibration is left alone.
        Phone.press(Canvas.KEY_NUM2);
        Phone.press(Canvas.KEY_NUM5);
        assertFalse(view.soundEnabled);
        assertTrue(view.vibrateEnabled);
        // SOUND OFF now stands where SOUND ON was: its "FF" lies past the end of SOUND ON.
        Button on = menu.butSoundon;
        Phone.paint();
        // The box starts 3 px past the right end of SOUND ON and spans the extra width of SOUND
        // OFF, so only the new label's ink can fall inside it.
        assertTrue(Phone.pixelsOf(HIGHLIGHT, on.x + on.width + 3, on.y,
                menu.butSoundoff.width - on.width - 3, on.height) > 0);

        Phone.touch(menu.butVibrateon);
        assertFalse(view.vibrateEnabled);
        assertFalse(menu.onoffv);
        Phone.paint();
        // Touching the OFF label turns vibration back on, and sound stays off: the two settings
        // are independent.
        Phone.touch(menu.butVibrateoff);
        assertTrue(view.vibrateEnabled);
        assertFalse(view.soundEnabled);
    }

    public void testHelpIsDrawnInTheBitmapFontAndScrollsByKeyAndDrag() {
        MenuView menu = Phone.menu();
        Phone.press(Canvas.KEY_NUM8);
        Phone.press(Canvas.KEY_NUM8);
        Phone.press(Canvas.KEY_NUM5);
        assertEquals(3, menu.mode);
        // The page, tick-painted by press, puts over 1000 pixels of glyph ink in x 25 to 229 and
        // none in the strip x 231 to 239, so the wrapped text stays clear of the right edge.
        assertTrue(Phone.pixelsOf(Phone.colorOf(menu.imgFont[0]), 25, 110, 205, 140) > 1000);
        assertEquals(0, Phone.pixelsOf(Phone.colorOf(menu.imgFont[0]), 231, 110, 9, 140));

        Phone.press(Canvas.KEY_NUM8);
        Phone.press(Canvas.KEY_NUM8);
        assertEquals(2, menu.scroll);
        // Three steps up from 2 end at 0, so scroll does not go below zero.
        Phone.press(Canvas.KEY_NUM2);
        Phone.press(Canvas.KEY_NUM2);
        Phone.press(Canvas.KEY_NUM2);
        assertEquals(0, menu.scroll);

        // A press at y 200 is followed by drags at y 150 (above the press) and then at y 230
        // (below it). The test pins scroll at 50 after the sixty upward drags and at 49 after the
        // single downward one.
        view.pointerPressed(100, 200);
        for (int i = 0; i < 60; i++) {
            view.pointerDragged(100, 150);
        }
        assertEquals(50, menu.scroll);
        view.pointerDragged(100, 230);
        assertEquals(49, menu.scroll);
        view.pointerReleased(100, 230);
        // Releasing after a drag leaves the help screen open.
        assertEquals(3, menu.mode);
    }

    public void testAboutShowsTheAboutScreen() {
        MenuView menu = Phone.menu();
        Phone.press(Phone.UP);
        Phone.press(Phone.UP);
        Phone.press(Phone.FIRE);
        assertEquals(4, menu.mode);
        // The pixel at (30, 90) has abouttext's single colour, so the about image covers that
        // point.
        assertEquals(1, Phone.pixelsOf(Phone.colorOf(menu.abouttext), 30, 90, 1, 1));
    }

    public void testRightSoftKeyPoundAndHomeButtonGoBackToTheMenu() {
        MenuView menu = Phone.menu();
        menu.resetMode((byte) 2);
        // Only keyPressed is sent, with no tick, so the right soft key takes the menu back at
        // once.
        view.keyPressed(Phone.RIGHT_SOFT);
        assertEquals(6, menu.mode);

        menu.resetMode((byte) 3);
        Phone.press(Canvas.KEY_POUND);
        assertEquals(6, menu.mode);

        menu.resetMode((byte) 4);
        Phone.paint();
        Phone.touch(view.buttonHome);
        assertEquals(6, menu.mode);
    }

    public void testExitByKeyAndByTouchEndsTheMidlet() {
        Phone.menu();
        // Phone.start cleared running, so the test sets it again. Exit then goes through
        // MainMidlet.exit and destroyApp, which clear it.
        view.running = true;
        Phone.press(Phone.UP);
        Phone.press(Canvas.KEY_NUM5);
        assertFalse(view.running);

        MenuView menu = Phone.menu();
        view.running = true;
        Phone.touch(menu.butExit);
        assertFalse(view.running);
    }

    /**
     * drawString with a one-colour font sheet: each glyph fills its width + 1 by 20 pixels, so a
     * line's ink ends one pixel past its measured width.
     */
    public void testDrawStringWrapsAtNewlinesLongWordsAndTheWidth() {
        MenuView menu = view.menuView;
        // The font sheet is one flat colour, so any pixel of that colour is glyph ink.
        int ink = Phone.colorOf(menu.imgFont[0]);
        // "M" is 14 wide: 14 fit in 205 px, the 15th starts the next line.
        assertEquals(new int[]{197, 85}, lines(menu, "MMMMMMMMMMMMMMMMMMMM", 205, ink));
        // The newline breaks the line even though both glyphs would fit: each line is one M wide,
        // 14 px plus 1 px of ink.
        assertEquals(new int[]{15, 15}, lines(menu, "M\nM", 205, ink));
        // Words of 9 "M" (126 px): one a line at 205, both on one line with the 3 px space at 255.
        assertEquals(new int[]{127, 127}, lines(menu, "MMMMMMMMM MMMMMMMMM", 205, ink));
        // 126 + 3 + 126 = 255 fits exactly, so the ink ends at 256 and the second line is empty.
        assertEquals(new int[]{256, 0}, lines(menu, "MMMMMMMMM MMMMMMMMM", 255, ink));
    }

    private static void assertEquals(int[] expected, int[] actual) {
        // Compared as one string because JUnit 3 compares arrays by identity; the failure message
        // then shows both pairs.
        assertEquals(expected[0] + "," + expected[1], actual[0] + "," + actual[1]);
    }

    /**
     * Draws s at (0, 0) in a w-wide box and returns the ink width of its first two lines.
     */
    private static int[] lines(MenuView menu, String s, int w, int ink) {
        // The image is 300 px wide, wider than any test line, so no ink is cut off at the edge.
        Image image = Image.createImage(300, 60);
        Graphics g = image.getGraphics();
        menu.drawString(s, g, 0, 0, 0, w, 0);
        int[] widths = new int[2];
        int[] rgb = new int[300];
        for (int line = 0; line < 2; line++) {
            // The scan reads one row per line, 22 px apart and 10 px down, so it falls inside each
            // 20 px glyph row.
            image.getRGB(rgb, 0, 300, 0, line * 22 + 10, 300, 1);
            for (int x = 0; x < 300; x++) {
                if ((rgb[x] & 0xffffff) == ink) {
                    // Later matches overwrite earlier ones, so the value ends as the rightmost
                    // inked x plus 1.
                    widths[line] = x + 1;
                }
            }
        }
        return widths;
    }

    public void testHasPointIsStrictAtTheEdges() {
        MenuView menu = view.menuView;
        // The points 11 and 29 lie just inside the box from 10 to 30, so they count as in.
        assertTrue(menu.hasPoint(11, 11, 10, 10, 20, 20));
        assertTrue(menu.hasPoint(29, 29, 10, 10, 20, 20));
        // The edges 10 and 30 are excluded on both axes. Button.isPressed, by contrast, takes in
        // the left and top edges.
        assertFalse(menu.hasPoint(10, 15, 10, 10, 20, 20));
        assertFalse(menu.hasPoint(30, 15, 10, 10, 20, 20));
        assertFalse(menu.hasPoint(15, 10, 10, 10, 20, 20));
        assertFalse(menu.hasPoint(15, 30, 10, 10, 20, 20));
    }
}
