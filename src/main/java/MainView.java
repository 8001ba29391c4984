/*
 * Runs the game on one full-screen canvas. run() repeats a tick, a repaint and serviceRepaints,
 * then sleeps 50 ms, until running is cleared. gameActive decides whether menuView or canvas gets
 * each tick, paint and key or pointer event. tick, paint, every event handler, resetGameMode and
 * showGameView are synchronized on this view, so a mode switch never lands halfway through a tick,
 * a paint or an input call. The constructor builds both views before resetGameMode(6), so the
 * first frame shows the menu.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

/**
 * The one screen the MIDlet shows. It holds the menu (menuView) and the game (canvas), hands
 * paint, key and pointer events to the active one, and ticks it from run() about every 50 ms.
 */
public class MainView extends Canvas implements Runnable {

    /**
     * Set by MainMidlet before it builds this view, because vibrate passes it to
     * Display.getDisplay.
     */
    public static MainMidlet midlet;
    public MenuView menuView;
    public GameView canvas;
    public Button buttonHome;
    public Image imgLine;
    public boolean soundEnabled, vibrateEnabled;
    /**
     * Cleared by MainMidlet.destroyApp; the loop ends after the pass it is in.
     */
    boolean running = true;
    /**
     * True sends ticks, paints and input to canvas; false sends them to menuView.
     */
    boolean gameActive;

    public MainView() {
        setFullScreenMode(true);
        try {
            imgLine = Image.createImage("/res/line.png");
        } catch (Exception e) {
            // If the image fails to load, the trace is printed and imgLine stays null.
            e.printStackTrace();
        }
        buttonHome = new Button(185, 300, "BACK");
        menuView = new MenuView(this);
        canvas = new GameView(this);
        soundEnabled = true;
        vibrateEnabled = true;
        // Called last because mode 6 resets menuView, which must already exist.
        resetGameMode(6);
    }

    /**
     * 6 shows the menu, 7 starts a new game.
     */
    public synchronized void resetGameMode(int m) {
        // Any mode other than 6 or 7 changes nothing.
        if (m == 6) {
            menuView.reset(true);
            gameActive = false;
        } else if (m == 7) {
            canvas.reset(true);
            gameActive = true;
        }
    }

    /**
     * Goes back to the game left for the menu, without a reset. Its images were dropped when play
     * was left, so they are loaded again.
     */
    public synchronized void showGameView() {
        canvas.loadImages();
        gameActive = true;
    }

    public void vibrate() {
        if (vibrateEnabled) {
            // Asks the display for 300 ms of vibration, and only while the option is on.
            Display.getDisplay(midlet).vibrate(300);
        }
    }

    public void playSound() {
        if (soundEnabled) {
            try {
                // Tone 72 for 100 ms at volume 80 of 100. playTone returns at once and does not
                // wait for the tone to finish.
                Manager.playTone(72, 100, 80);
            } catch (MediaException e) {
                // no audio device
            }
        }
    }

    public void run() {
        while (running) {
            tick();
            repaint();
            // serviceRepaints blocks until the queued paint is done, so each pass ticks once and
            // paints once before it sleeps.
            serviceRepaints();
            try {
                // The pass's own work adds to these 50 ms, so there are at most about 20 passes a
                // second.
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }
    }

    synchronized void tick() {
        if (gameActive) {
            canvas.run();
        } else {
            menuView.run();
        }
    }

    protected synchronized void paint(Graphics g) {
        // The clip is reset to the whole screen, and the screen is filled black, so the active
        // view always draws over a clean frame.
        g.setClip(0, 0, getWidth(), getHeight());
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (gameActive) {
            canvas.paint(g);
        } else {
            menuView.paint(g);
        }
    }

    protected synchronized void keyPressed(int keyCode) {
        if (gameActive) {
            canvas.keyPressed(keyCode);
        } else {
            menuView.keyPressed(keyCode);
        }
    }

    protected synchronized void keyReleased(int keyCode) {
        if (gameActive) {
            canvas.keyReleased(keyCode);
        } else {
            menuView.keyReleased(keyCode);
        }
    }

    protected synchronized void keyRepeated(int keyCode) {
        if (gameActive) {
            canvas.keyRepeated(keyCode);
        } else {
            menuView.keyRepeated(keyCode);
        }
    }

    protected synchronized void pointerPressed(int x, int y) {
        if (gameActive) {
            canvas.pointerPressed(x, y);
        } else {
            menuView.pointerPressed(x, y);
        }
    }

    protected synchronized void pointerReleased(int x, int y) {
        if (gameActive) {
            canvas.pointerReleased(x, y);
        } else {
            menuView.pointerReleased(x, y);
        }
    }

    protected synchronized void pointerDragged(int x, int y) {
        if (gameActive) {
            canvas.pointerDragged(x, y);
        } else {
            menuView.pointerDragged(x, y);
        }
    }
}
