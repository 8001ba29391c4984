/*
 * Launches the MIDlet through Phone and checks the first state it shows: MainView on the display,
 * the main menu, no CONTINUE.
 */
import javax.microedition.lcdui.Display;

import junit.framework.TestCase;

public class StartTest extends TestCase {

    public void testStartShowsTheMainMenu() throws Exception {
        MainView view = Phone.start();
        assertSame(view, Display.getDisplay(MainView.midlet).getCurrent());
        assertFalse(view.gameActive);
        assertEquals(6, view.menuView.mode);
        assertFalse(view.menuView.hasContinue);
        assertEquals("NEW GAME", view.menuView.butNewGame.text);
        assertEquals("EXIT", view.menuView.butExit.text);
        // The tick also paints, so the pixel checks see the menu.
        Phone.tick(1);
        // NEW GAME is drawn highlighted, OPTIONS plain.
        assertTrue(Phone.pixelsOf(0xffcc00, 51, 106, 100, 20) > 0);
        assertEquals(0, Phone.pixelsOf(0xffcc00, 62, 147, 100, 20));
    }
}
