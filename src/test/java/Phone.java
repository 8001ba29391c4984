import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

/**
 * Starts the real MainMidlet once per test JVM in the headless emulator, with the 240 x 320
 * device, and stops its loop so that a test runs the ticks and paints itself, as the loop would.
 */
public class Phone {

    /**
     * Key codes of the device: arrows, SELECT (game action FIRE) and the right soft key.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, RIGHT_SOFT = -7;
    static MainView view;
    static Image screen;
    static int vibrations;

    static MainView start() throws Exception {
        if (view == null) {
            Headless.main(new String[]{"--appclassloader", "system",
                "--device", "org/microemu/device/large/device.xml", "MainMidlet"});
            for (int i = 0; i < 400 && (MainView.midlet == null || MainView.midlet.mainView == null); i++) {
                Thread.sleep(25);
            }
            view = MainView.midlet.mainView;
            view.running = false;
            Thread.sleep(300);
            screen = Image.createImage(240, 320);
            countVibrations();
        }
        return view;
    }

    /**
     * The device does nothing on vibrate, so it is wrapped to count the calls.
     */
    static void countVibrations() {
        final Device device = DeviceFactory.getDevice();
        DeviceFactory.setDevice((Device) Proxy.newProxyInstance(Device.class.getClassLoader(),
                new Class[]{Device.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getName().equals("vibrate")) {
                            vibrations++;
                        }
                        if (method.getName().equals("init") || method.getName().equals("destroy")) {
                            return null;
                        }
                        return method.invoke(device, args);
                    }
                }));
    }

    /**
     * n passes of the loop: a tick of the active view, then a paint of the screen.
     */
    static void tick(int n) {
        for (int i = 0; i < n; i++) {
            view.tick();
            paint();
        }
    }

    static Graphics paint() {
        Graphics g = screen.getGraphics();
        view.paint(g);
        return g;
    }

    /**
     * Back on the main menu without CONTINUE, both settings on, as after the start.
     */
    static MenuView menu() {
        view.soundEnabled = true;
        view.vibrateEnabled = true;
        view.menuView.hasContinue = false;
        view.resetGameMode(6);
        view.menuView.resetMode((byte) 6);
        paint();
        return view.menuView;
    }

    /**
     * A key press and release, then the tick that applies it.
     */
    static void press(int keyCode) {
        key(keyCode);
        tick(1);
    }

    static void key(int keyCode) {
        view.keyPressed(keyCode);
        view.keyReleased(keyCode);
    }

    static void touch(Button b) {
        touch(b.x + b.width / 2, b.y + b.height / 2);
    }

    static void touch(int x, int y) {
        view.pointerPressed(x, y);
        view.pointerReleased(x, y);
    }

    /**
     * The colour of an image's top left pixel: each placeholder image is one flat colour.
     */
    static int colorOf(Image image) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, 0, 0, 1, 1);
        return rgb[0] & 0xffffff;
    }

    static int pixelsOf(int color, Button b) {
        return pixelsOf(color, b.x, b.y, b.width, b.height);
    }

    /**
     * How many pixels of the box show the colour after the last paint.
     */
    static int pixelsOf(int color, int x, int y, int w, int h) {
        int[] rgb = new int[w * h];
        screen.getRGB(rgb, 0, w, x, y, w, h);
        int n = 0;
        for (int i = 0; i < rgb.length; i++) {
            if ((rgb[i] & 0xffffff) == color) {
                n++;
            }
        }
        return n;
    }
}
