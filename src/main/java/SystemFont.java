import javax.microedition.lcdui.Font;

/**
 * The system font used for button labels and the help screen.
 */
public class SystemFont {

    public static final Font font0 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
}
