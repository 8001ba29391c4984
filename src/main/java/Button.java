import javax.microedition.lcdui.Graphics;

/**
 * A text button drawn in SystemFont.font0. Its box is as wide and high as the text, with the top
 * left corner at x, y. buttonState is 0 plain, 1 highlighted and 2 while touched.
 */
public class Button {

    private static final int[] COLORS = {0xffffff, 0xffcc00, 0xff6600};
    public int buttonState;
    int x, y, width, height;
    String text;

    public Button(int x, int y, String text) {
        this.text = text;
        width = SystemFont.font0.stringWidth(text);
        height = SystemFont.font0.getHeight();
        setXY(x, y);
    }

    public void setXY(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * True when the point lies in the box, which then shows as touched.
     */
    public boolean isPressed(int px, int py) {
        if (px >= x && px < x + width && py >= y && py < y + height) {
            buttonState = 2;
            return true;
        }
        return false;
    }

    /**
     * Ends a touch: the button goes back to plain, and true tells that the release was inside.
     */
    public boolean isReleased(int px, int py) {
        buttonState = 0;
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    /**
     * Menu entries: the text in the colour of its state.
     */
    public void paintofString(Graphics g) {
        draw(g, COLORS[buttonState], false);
    }

    /**
     * Option toggles: the text in the colour of its state, framed.
     */
    public void paintofoption(Graphics g) {
        draw(g, COLORS[buttonState], true);
    }

    /**
     * The home button: the plain text.
     */
    public void paint(Graphics g) {
        draw(g, COLORS[0], false);
    }

    private void draw(Graphics g, int color, boolean frame) {
        g.setFont(SystemFont.font0);
        g.setColor(color);
        g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
        if (frame) {
            g.drawRect(x - 3, y - 2, width + 5, height + 3);
        }
    }
}
