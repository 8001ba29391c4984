import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * The game's MIDlet. The first startApp creates the MainView, shows it and starts its thread.
 */
public class MainMidlet extends MIDlet {

    /**
     * The screen to come back to after an ad. GameView stores the MainView here.
     */
    public Displayable vservDisplayable;
    MainView mainView;

    protected void startApp() {
        if (mainView == null) {
            MainView.midlet = this;
            mainView = new MainView();
            Display.getDisplay(this).setCurrent(mainView);
            new Thread(mainView).start();
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        if (mainView != null) {
            mainView.running = false;
        }
    }

    public void exit() {
        destroyApp(true);
        notifyDestroyed();
    }
}
