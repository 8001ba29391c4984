/*
 * Drives the game's menu screen: it draws the main menu, options, help and about pages according
 * to `mode`, and turns key and touch input into screen changes. Key presses are only stored in
 * `KEY` by `keyPressed` and take effect when `run()` calls `input()`, while pointer events act at
 * once. `resetMode` is the single transition point: it resumes or starts the game through
 * `MainView`, exits the MIDlet, or switches pages, and the menu's selection numbers double as its
 * action codes. `drawString` is a bitmap-font word-wrapping renderer used for the help text. The
 * buttons must exist before painting, so `reset` (through `loadImages`) has to run before the
 * first `paint`.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuView extends Canvas {

    /**
     * Host view shared with the game. This class reads `soundEnabled`, `vibrateEnabled`,
     * `buttonHome`, `imgLine` and `canvas` from it, and writes back the two sound and vibration
     * flags.
     */
    public MainView mainView;

    /**
     * Highlighted menu row. With a Continue row it runs 0–5 and 0 is Continue; without one it runs
     * 0–4 and 0 is New Game. It is static, so every instance shares it.
     */
    private static byte selectIndex;
    /**
     * Highlighted options row: 0 is the sound toggle and 1 is the vibration toggle; no other value
     * is ever assigned.
     */
    private static byte optionIndex;
    private static byte startIndex = 1;
    private static byte nextMode;
    public Image[] menuText = new Image[4];
    /**
     * Glyph sheets indexed by font type; the constructor loads only slot 0.
     */
    public Image[] imgFont = new Image[2];
    public Image title;
    /**
     * When true, the menu has six rows instead of five and every other row's index shifts down by
     * one, which `input`, `paint` and both pointer handlers all branch on.
     */
    public boolean hasContinue = false;
    /**
     * Copies of MainView's sound and vibration flags, refreshed in `resetMode` and after each
     * toggle; paint uses them to pick the on or the off button.
     */
    public boolean onoffs, onoffv;
    public boolean showoption = false;
    Button butContinue, butNewGame, butOption, butHelp, butAbout, butExit;
    Button butSoundon, butSoundoff, butVibrateon, butVibrateoff;
    Button buttonHelpData;

    // game mode
    private static final byte MODE_MENU = 6;
    /**
     * Page values 2, 3 and 4 equal the `resetMode` codes of the Options, Help and About rows, and
     * 5 is the Exit code. The menu itself is 6, outside the 0–5 codes, so that 0 and 1 stay free
     * to mean "resume" and "new game".
     */
    private static final byte MODE_OPTION = 2;
    private static final byte MODE_HELP = 3;
    private static final byte MODE_ABOUT = 4;
    private static final byte MODE_EXIT = 5;

    /**
     * `keyPressed` compares these by absolute value, so both -6 and 6 (and -7 and 7) are
     * recognised.
     */
    public final static byte KEY_LEFT_SOFT = -6;
    public final static byte KEY_RIGHT_SOFT = -7;
    public int mode = MODE_MENU;
    public String helpString;
    /**
     * Pending key code: written by `keyPressed`, read and reset to 0 by `input`.
     */
    int KEY = 0;
    /**
     * Help page scroll in steps of 10 pixels, kept within 0–50 by the key and drag handlers.
     */
    int scroll;
    Image help, about, option, arrow, back, abouttext;
    Button butBack;
    /**
     * Pointer position at the last press; drag handling compares against it to pick a scroll
     * direction.
     */
    int dragedX, dragedY;
    Image menuTitle;

    /**
     * A missing or unreadable font sheet is ignored here, leaving `imgFont[0]` null for
     * `drawString`.
     */
    public MenuView(MainView mv) {

        mainView = mv;

        try {

            imgFont[0] = Image.createImage("/res/font00.png");

        } catch (Exception e) {
        }

    }

    // glyph widths per font, indexed by character code minus 33
    public static final byte[][] font2Width = new byte[][]{
        {
            3, 6, 12, 10, 15, 12, 3, 6,
            6, 6, 11, 3, 6, 3, 7, 9,
            6, 9, 9, 10, 9, 9, 9, 9,
            9, 3, 3, 9, 10, 10, 9, 18,
            12, 11, 12, 12, 11, 10, 13, 12,
            3, 8, 12, 9, 14, 12, 13, 11,
            13, 13, 11, 11, 12, 12, 18, 12,
            13, 11, 5, 7, 5, 8, 11, 4,
            9, 9, 8, 9, 9, 7, 9, 9,
            3, 5, 9, 3, 13, 9, 9, 9,
            9, 6, 8, 5, 9, 10, 14, 9,
            10, 9, 7, 3, 7, 11, 0, 0
}, {
            3, 6, 12, 10, 15, 12, 3, 6,
            6, 6, 11, 3, 6, 3, 7, 9,
            6, 9, 9, 10, 9, 9, 9, 9,
            9, 3, 3, 9, 10, 10, 9, 18,
            12, 11, 12, 12, 11, 10, 13, 12,
            3, 8, 12, 9, 14, 12, 13, 11,
            13, 13, 11, 11, 12, 12, 18, 12,
            13, 11, 5, 7, 5, 8, 11, 4,
            9, 9, 8, 9, 9, 7, 9, 9,
            3, 5, 9, 3, 13, 9, 9, 9,
            9, 6, 8, 5, 9, 10, 14, 9,
            10, 9, 7, 3, 7, 11, 0, 0
    }
    };
    /**
     * Glyph cell width and height for each font type, as pairs: `size[type*2]` is the width and
     * `size[type*2+1]` the height. For type 0 that is 18 by 20, which sets both the glyph's place
     * in the sheet and the line height.
     */
    public final byte[] size = new byte[]{
        18, 20, 18, 20
    };

    /**
     * Word-wraps `cmd` into lines at most `w` pixels wide and draws each glyph from the sheet for
     * `type`. `align` 0 starts each line at `xPos`, 1 centres it within `w`, and any other value
     * ends it at `xPos`. Lines stop once they pass the bottom of the current clip.
     */
    public void drawString(String cmd, Graphics g, int xPos, int yPos, int type, int w, int align) {

        // `toCharArray` returns a new array, so the quote replacement below never alters the
        // caller's string.
        char cr[] = cmd.toCharArray();
        int xs = 0;
        int xe = 0;
        // Character codes are offset so that '!' (33) maps to width index 0; space and other
        // control characters are never looked up.
        int offset = 33;

        // Saved because every glyph narrows the clip to its own cell; the clip is restored after
        // each glyph and again after each line.
        int clip[] = {g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight()};

        // Set when a single word is wider than `w` and must be cut mid-word; it changes where the
        // next line resumes.
        boolean longline = false;
        for (int i = 0; i < cr.length; i++) {
            int wbTemp = 0;
            int wb = 0;
            int j = i;
            int xs1 = i;
            // `wbTemp` is the width already committed to this line and `wb` is the current word
            // plus the 3-pixel gap before it. When the sum exceeds `w`, `xs` is still at the last
            // break, so the overflowing word moves to the next line.
            while (wbTemp + wb <= w) {

                // Last character of string or next line character is reached
                if (j == cr.length || cr[j] == '\n') {
                    // End of text or a newline: commit the pending word and end the line there.
                    wbTemp += wb;
                    xs = j;
                    break;
                }

                // divide string in words
                if (cr[j] == ' ' || cr[j] == '\u00a0') {

                    // A space commits the word before it and marks a break. The space's 3 pixels
                    // go into `wb`, so they only count if the next word also fits.
                    wbTemp += wb;
                    xs = j;
                    wb = 3;
                } else if (cr[j] <= ' ' || cr[j] > '\u007f') {
                    // Other control characters and anything above ASCII are measured like a space:
                    // 3 pixels and a possible break.
                    wbTemp += wb;
                    xs = j;

                    wb = 3;
                } else {

                    wb += font2Width[type][cr[j] - offset];
                    // A word that alone exceeds the width is cut at `j`. For example, with `w` 20,
                    // type 0 and the text "MMM" (14 px each), `wb` reaches 28 at the second M, so
                    // the line holds one M and `xs` is 1.
                    if (wbTemp == 0 && wb > w) {
                        wbTemp += wb;
                        xs = j;
                        longline = true;
                        break;
                    }
                }
                j = j + 1;

            }

            if (align == 0) {
                xe = xPos;
            } else if (align == 1) {
                xe = xPos + ((w - wbTemp) >> 1);
            } else {
                xe = xPos - (wbTemp);
            }
            // Draws characters from the line start up to, but not including, the break at `xs`.
            for (j = xs1; j < xs; j++) {
                int ind = cr[j] - offset;
                if (cr[j] <= ' ' || cr[j] == '\u00a0') {
                    xe += 3;
                } else if (cr[j] > '\u007f') {
                    // Curly single quotes are drawn with the plain apostrophe glyph; the 3-pixel
                    // advance matches the apostrophe's entry in the width table.
                    if (cr[j] == '\u2019' || cr[j] == '\u2018' || cr[j] == '\u201b') {
                        cr[j] = '\'';
                        ind = cr[j] - offset;
                        g.clipRect(xe, yPos, font2Width[type][ind] + 1, size[type * 2 + 1]);
                        // Glyph `ind` sits in column `ind>>4` and row `ind&15` of the sheet, so
                        // the whole sheet is shifted left and up so that this cell lands at (`xe`,
                        // `yPos`), and the clip shows only that cell.
                        g.drawImage(imgFont[type], xe - ((ind) >> 4) * size[type * 2], yPos - ((ind) & 15) * size[type * 2 + 1], Graphics.TOP | Graphics.LEFT);
                        xe += 3;
                    } else {
                        xe += 3;
                    }
                } else {
                    g.clipRect(xe, yPos, font2Width[type][ind] + 1, size[type * 2 + 1]);
                    // For example, 'A' (65) gives `ind` 32, which is column 2 and row 0. With type
                    // 0 the sheet is drawn at `xe-36`, `yPos`, through a clip 13 by 20 pixels.
                    g.drawImage(imgFont[type], xe - ((ind) >> 4) * size[type * 2], yPos - ((ind) & 15) * size[type * 2 + 1], Graphics.TOP | Graphics.LEFT);
                    xe += font2Width[type][ind];
                }
                g.setClip(clip[0], clip[1], clip[2], clip[3]);
            }
            g.setClip(clip[0], clip[1], clip[2], clip[3]);
            // Next line starts cell height plus 2 lower (22 pixels for type 0); nothing more is
            // drawn once it falls below the clip.
            yPos += size[type * 2 + 1] + 2;
            if (yPos > clip[1] + clip[3]) {
                break;
            }
            // The outer loop's `i++` then skips the break character (space or newline); for a cut
            // word, subtracting 1 makes the next line start with the character that did not fit.
            i = xs - (longline ? 1 : 0);
            longline = false;

        }
    }

    /**
     * The menu and option buttons are created only when missing, while the heading and arrow
     * images are reloaded on every call. A failed image load stops the remaining loads in the
     * `try`, and only a stack trace is printed.
     */
    public void loadImages() {
        try {
            if (butOption == null) {
                butContinue = new Button(0, 0, "CONTINUE");
                butNewGame = new Button(0, 0, "NEW GAME");
                butOption = new Button(0, 0, "OPTIONS");
                butHelp = new Button(0, 0, "HELP");
                butAbout = new Button(0, 0, "ABOUT");
                butExit = new Button(0, 0, "EXIT");
            }
            if (butSoundon == null) {
                butSoundon = new Button(0, 0, "SOUND ON");
                butSoundoff = new Button(0, 0, "SOUND OFF");
                butVibrateoff = new Button(0, 0, "VIBRATION OFF");
                butVibrateon = new Button(0, 0, "VIBRATION ON");
            }
            help = Image.createImage("/res/help heading.png");
            about = Image.createImage("/res/about heading.png");
            option = Image.createImage("/res/options heading.png");
            arrow = Image.createImage("/res/arwe.png");
            back = Image.createImage("/res/back.png");
            menuTitle = Image.createImage("/res/menuTitle.png");
            abouttext = Image.createImage("/res/About text.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearImages() {
        // Only the menu buttons and three headings are dropped. `reset` recreates the buttons
        // because it checks `butNewGame` for null; the option buttons and other images are kept.
        butContinue = butNewGame = butOption = butHelp = butAbout = butExit = null;
        option = null;
        help = about = null;
    }

    /**
     * Handles the pending key input.
     *
     */
    public final void run() {
        input();
    }

    /**
     * Acts once on the key stored by `keyPressed` and then always clears it, so a held key does
     * not repeat.
     */
    public void input() {
        switch (KEY) {
            case Canvas.KEY_NUM2:
                if (mode == MODE_MENU && hasContinue) {
                    // Adding 5 mod 6 steps up one row with wrap-around: row 0 goes to 5. The
                    // five-row case does the same with 4 mod 5.
                    selectIndex = (byte) ((selectIndex + 5) % 6);
                    KEY = 0;
                } else if (mode == MODE_MENU) {
                    selectIndex = (byte) ((selectIndex + 4) % 5);
                }
                if (mode == MODE_OPTION) {
                    // On the options page, up selects the sound row and down the vibration row;
                    // there is no wrap-around.
                    optionIndex = 0;
                }
                if (mode == MODE_HELP) {
                    // Help scroll stays within 0–50 in both directions.
                    if (scroll > 0) {
                        scroll--;
                    }
                }
                break;

            case Canvas.KEY_NUM8:
                if (mode == MODE_MENU && hasContinue) {
                    selectIndex = (byte) ((selectIndex + 1) % 6);
                } else if (mode == MODE_MENU) {
                    selectIndex = (byte) ((selectIndex + 1) % 5);
                }
                if (mode == MODE_OPTION) {

                    optionIndex = 1;

                }
                if (mode == MODE_HELP) {
                    if (scroll < 50) {
                        scroll++;
                    }
                }
                KEY = 0;
                break;

            case Canvas.KEY_NUM5:
                if (mode == MODE_MENU) {
                    if (!hasContinue) {
                        // Without Continue, row index + 1 gives the `resetMode` code: row 0 (New
                        // Game) gives 1, row 2 (Help) gives 3 = `MODE_HELP`, and row 4 (Exit)
                        // gives 5 = `MODE_EXIT`. With Continue, the row index already equals the
                        // code.
                        nextMode = (byte) (selectIndex + 1);
                        resetMode(nextMode);
                    } else {
                        resetMode(selectIndex);
                    }
                } else if (mode == MODE_OPTION) {
                    if (optionIndex == 0) {
                        // Toggles the flag on MainView, then mirrors it so the matching on or off
                        // button is painted.
                        mainView.soundEnabled = !mainView.soundEnabled;
                        onoffs = mainView.soundEnabled;
                    }

                    if (optionIndex == 1) {
                        mainView.vibrateEnabled = !mainView.vibrateEnabled;
                        onoffv = mainView.vibrateEnabled;

                    }

                }
                break;
            case KEY_RIGHT_SOFT:
                // Right soft key returns to the menu only from the three sub-pages; on the menu
                // itself it does nothing.
                if (mode == MODE_OPTION || mode == MODE_HELP || mode == MODE_ABOUT) {
                    resetMode(MODE_MENU);
                }
                break;

        }
        KEY = 0;
    }

    /**
     * Draws the page for the current mode. The menu and option buttons must already exist, which
     * `loadImages` ensures.
     */
    public final void paint(Graphics g) {

        switch (mode) {

            case MODE_MENU:
                // Buttons are repositioned every frame because the row layout depends on
                // `hasContinue`, which can change between frames.
                if (hasContinue) {
                    butContinue.setXY(58, 93);
                    butNewGame.setXY(51, 131);
                    butOption.setXY(62, 169);
                    butHelp.setXY(84, 208);
                    butAbout.setXY(74, 246);
                    butExit.setXY(89, 286);
                    butContinue.paintofString(g);

                } else {
                    butNewGame.setXY(51, 106);
                    butOption.setXY(62, 147);
                    butHelp.setXY(84, 189);
                    butAbout.setXY(74, 232);
                    butExit.setXY(89, 274);
                }

                g.drawImage(menuTitle, 30, 8, Graphics.TOP | Graphics.LEFT);

                butNewGame.paintofString(g);
                butOption.paintofString(g);
                butHelp.paintofString(g);
                butAbout.paintofString(g);
                butExit.paintofString(g);

                // repaint the selected button highlighted
                if (hasContinue) {
                    // The selected button is drawn a second time with state 1 and then set back to
                    // 0, so the highlight never leaves its state changed. A button whose state is
                    // not 0 is left as already drawn.
                    switch (selectIndex) {
                        case 0:
                            if (butContinue.buttonState == 0) {
                                butContinue.buttonState = 1;
                                butContinue.paintofString(g);
                                butContinue.buttonState = 0;
                            }
                            break;
                        case 1:
                            if (butNewGame.buttonState == 0) {
                                butNewGame.buttonState = 1;
                                butNewGame.paintofString(g);
                                butNewGame.buttonState = 0;
                            }
                            break;
                        case 2:
                            if (butOption.buttonState == 0) {
                                butOption.buttonState = 1;
                                butOption.paintofString(g);
                                butOption.buttonState = 0;
                            }
                            break;
                        case 3:
                            if (butHelp.buttonState == 0) {
                                butHelp.buttonState = 1;
                                butHelp.paintofString(g);
                                butHelp.buttonState = 0;
                            }
                            break;
                        case 4:
                            if (butAbout.buttonState == 0) {
                                butAbout.buttonState = 1;
                                butAbout.paintofString(g);
                                butAbout.buttonState = 0;
                            }
                            break;
                        case 5:
                            if (butExit.buttonState == 0) {
                                butExit.buttonState = 1;
                                butExit.paintofString(g);
                                butExit.buttonState = 0;
                            }
                            break;
                    }
                } else {
                    switch (selectIndex) {
                        case 0:
                            if (butNewGame.buttonState == 0) {
                                butNewGame.buttonState = 1;
                                butNewGame.paintofString(g);
                                butNewGame.buttonState = 0;
                            }
                            break;
                        case 1:
                            if (butOption.buttonState == 0) {
                                butOption.buttonState = 1;
                                butOption.paintofString(g);
                                butOption.buttonState = 0;
                            }
                            break;
                        case 2:
                            if (butHelp.buttonState == 0) {
                                butHelp.buttonState = 1;
                                butHelp.paintofString(g);
                                butHelp.buttonState = 0;
                            }
                            break;
                        case 3:
                            if (butAbout.buttonState == 0) {
                                butAbout.buttonState = 1;
                                butAbout.paintofString(g);
                                butAbout.buttonState = 0;
                            }
                            break;
                        case 4:
                            if (butExit.buttonState == 0) {
                                butExit.buttonState = 1;
                                butExit.paintofString(g);
                                butExit.buttonState = 0;
                            }
                            break;
                    }
                }
                break;

            case MODE_OPTION:
                mainView.buttonHome.setXY(185, 300);
                g.drawImage(option, 66, 33, Graphics.TOP | Graphics.LEFT);
                g.drawImage(mainView.imgLine, -40, 52, Graphics.TOP | Graphics.LEFT);
                g.drawImage(mainView.imgLine, -40, 245, Graphics.TOP | Graphics.LEFT);
                mainView.buttonHome.paint(g);
                // On and off variants share one position, and only the one matching the current
                // flag is drawn.
                butSoundon.setXY(53 + 1, 98 + 31);
                butSoundoff.setXY(53 + 1, 98 + 31);
                butVibrateon.setXY(27 + 1, 151 + 31);
                butVibrateoff.setXY(27 + 1, 151 + 31);

                if (onoffs) {
                    butSoundon.paintofoption(g);
                } else {
                    butSoundoff.paintofoption(g);
                }

                if (onoffv) {
                    butVibrateon.paintofoption(g);
                } else {
                    butVibrateoff.paintofoption(g);
                }

                // Redraws the selected option row highlighted, using the same temporary state
                // change as the menu.
                switch (optionIndex) {
                    case 0:
                        if (onoffs) {
                            if (butSoundon.buttonState == 0) {
                                butSoundon.buttonState = 1;
                                butSoundon.paintofoption(g);
                                butSoundon.buttonState = 0;
                            }
                        } else {
                            if (butSoundoff.buttonState == 0) {
                                butSoundoff.buttonState = 1;
                                butSoundoff.paintofoption(g);
                                butSoundoff.buttonState = 0;
                            }
                        }
                        break;
                    case 1:
                        if (onoffv) {
                            if (butVibrateon.buttonState == 0) {
                                butVibrateon.buttonState = 1;
                                butVibrateon.paintofoption(g);
                                butVibrateon.buttonState = 0;
                            }
                        } else {
                            if (butVibrateoff.buttonState == 0) {
                                butVibrateoff.buttonState = 1;
                                butVibrateoff.paintofoption(g);
                                butVibrateoff.buttonState = 0;
                            }
                        }
                        break;

                    default:
                        if (onoffs) {
                            butSoundon.buttonState = 0;
                        } else {
                            butSoundoff.buttonState = 0;
                        }
                        if (onoffv) {
                            butVibrateon.buttonState = 0;
                        } else {
                            butVibrateoff.buttonState = 0;
                        }


                }
                break;
            case MODE_HELP:


                g.drawImage(help, 88, 31, Graphics.TOP | Graphics.LEFT);
                g.drawImage(mainView.imgLine, -30, 62, Graphics.TOP | Graphics.LEFT);
                g.drawImage(mainView.imgLine, -30, 255, Graphics.TOP | Graphics.LEFT);


                g.setFont(SystemFont.font0);

                g.setColor(0xffffff);
                mainView.buttonHome.setXY(185, 300);
                mainView.buttonHome.paint(g);
                // Text box from x 25 to 230 and y 110 to 250; `drawString` stops adding lines once
                // they pass y 250.
                g.setClip(25, 110, 205, 140);

                // Each scroll step shifts the text up 10 pixels, so scroll 50 moves it up 500
                // pixels.
                drawString(helpString, g, 25, 110 - scroll * 10, 0, 205, 0);
                g.setClip(0, 0, 240, 320);
                // At the top only the part of the arrow image from y 296 down is shown, and at the
                // bottom (49 or more) only the strip from y 285 to 296. In between, the whole
                // image is drawn.
                if (scroll < 1) {
                    g.setClip(120, 296, 14, 11);
                    g.drawImage(arrow, 120, 285, Graphics.TOP | Graphics.LEFT);
                    g.setClip(0, 0, 240, 320);
                } else if (scroll >= 1 && scroll < 49) {
                    g.drawImage(arrow, 120, 285, Graphics.TOP | Graphics.LEFT);
                } else if (scroll >= 49) {
                    g.setClip(120, 285, 37, 11);
                    g.drawImage(arrow, 120, 285, Graphics.TOP | Graphics.LEFT);
                    g.setClip(0, 0, 240, 320);

                }
                break;
            case MODE_ABOUT:

                g.drawImage(about, 78, 32, Graphics.TOP | Graphics.LEFT);
                g.setColor(250, 250, 250);
                mainView.buttonHome.setXY(185, 300);
                g.drawImage(abouttext, 24, 86, Graphics.TOP | Graphics.LEFT);

                g.drawImage(mainView.imgLine, -25, 52, Graphics.TOP | Graphics.LEFT);
                g.drawImage(mainView.imgLine, -25, 255, Graphics.TOP | Graphics.LEFT);
                mainView.buttonHome.paint(g);
                break;
            default:
        }
    }

    /**
     * Recreates the buttons if `clearImages` dropped them, moves the selection back to the first
     * row and places the home button.
     */
    public void reset(boolean init) {
        if (butNewGame == null) {
            loadImages();
        }

        selectIndex = 0;
        mainView.buttonHome.setXY(185, 300);
    }

    /**
     * Codes: 0 resumes the game after `timeAdjust`; 1 frees the menu images and starts a new game
     * through `resetGameMode(7)`; 5 exits the MIDlet; 6 and any other value become the new page,
     * with scroll and selection reset.
     */
    public void resetMode(byte m) {
        if (m == 0) {
            mainView.canvas.timeAdjust();
            mainView.showGameView();
        } else if (m == 1) {
            clearImages();
            mainView.resetGameMode(7);
        } else if (m == MODE_EXIT) {
            MainView.midlet.exit();
        } else if (m == MODE_MENU) {
            mode = m;
            scroll = 0;

            selectIndex = 0;
        } else {
            mode = m;
            scroll = 0;

            selectIndex = 0;
        }
        if (mode == MODE_HELP) {
            // The help text is built once, on the first visit to Help, and kept afterwards;
            // `paint` needs it non-null in help mode.
            if (helpString == null) {
                helpString = "Shoot the invading aliens as they sweep down upon you. You are armed with your special alien hunting gun as you go blazing into battle.\n\n";
                helpString += "As the levels increase the game play becomes more difficult. From the 4th level you have to combat with two types of aliens. Aliens with helmets will have to be hit twice to bust them.\n\n";
                helpString += "For level 7, 8 hit the space ship minimum of 4 times to reduce the spaceships power. The red bar on top of the ship will indicate power status.\n\nFor level 9 hit space ship minimum of 6 times to reduce the spaceship power bar.\n";
                helpString += "\nUse key 2, 4, 6, 8 to position the cross hair and 5 to fire.";
            }
        }
        // Runs for every code, including resume and new game, so the toggle copies always match
        // MainView afterwards.
        onoffs = mainView.soundEnabled;
        onoffv = mainView.vibrateEnabled;
    }

    protected void keyRepeated(int keyCode) {
    }

    protected void keyReleased(int keyCode) {
    }

    /**
     * Stores the key for the next `input` call, except the right soft key, which leaves the
     * sub-pages at once. The pound key is stored as a right soft key, and keys without a numeric
     * match are translated through game actions, so `input` only has to handle one set of codes.
     */
    protected void keyPressed(int keyCode) {
        if (Math.abs(keyCode) == Math.abs(KEY_LEFT_SOFT)) {

            KEY = KEY_LEFT_SOFT;
        } else if (Math.abs(keyCode) == Math.abs(KEY_RIGHT_SOFT)) {
            if (mode == MODE_OPTION || mode == MODE_HELP || mode == MODE_ABOUT) {
                resetMode(MODE_MENU);
            }
        } else if (keyCode == Canvas.KEY_NUM2) {
            KEY = Canvas.KEY_NUM2;
        } else if (keyCode == Canvas.KEY_NUM4) {
            KEY = Canvas.KEY_NUM4;
        } else if (keyCode == Canvas.KEY_NUM5) {
            KEY = Canvas.KEY_NUM5;
        } else if (keyCode == Canvas.KEY_NUM6) {
            KEY = Canvas.KEY_NUM6;
        } else if (keyCode == Canvas.KEY_NUM8) {
            KEY = Canvas.KEY_NUM8;
        } else if (keyCode == Canvas.KEY_STAR) {
            // star key is ignored
        } else if (keyCode == Canvas.KEY_POUND) {
            KEY = KEY_RIGHT_SOFT;
        } else {
            // The arrow keys and fire map to 4, 6, 2, 8 and 5; other keys leave `KEY` unchanged.
            int action = getGameAction(keyCode);

            // Do according to controls
            switch (action) {
                case Canvas.LEFT:
                    KEY = Canvas.KEY_NUM4;
                    break;
                case Canvas.RIGHT:
                    KEY = Canvas.KEY_NUM6;
                    break;
                case Canvas.UP:
                    KEY = Canvas.KEY_NUM2;
                    break;
                case Canvas.DOWN:
                    KEY = Canvas.KEY_NUM8;
                    break;
                case Canvas.FIRE:
                    KEY = Canvas.KEY_NUM5;
                    break;
            }
        }
    }

    /**
     * Records the press point and moves the highlight to the row under the pointer. It checks rows
     * top to bottom, so the first hit wins; an Exit hit does not move the selection.
     */
    protected void pointerPressed(int x, int y) {
        dragedX = x;
        dragedY = y;
        boolean pressed = false;
        switch (mode) {
            case MODE_MENU:
                if (hasContinue) {
                    pressed = butContinue.isPressed(x, y);
                    if (pressed) {
                        selectIndex = 0;
                        // Leaves the switch, so the remaining buttons are not tested once Continue
                        // is hit.
                        break;
                    }
                    pressed = butNewGame.isPressed(x, y);
                    if (pressed) {
                        selectIndex = 1;

                    }
                    if (!pressed) {

                        pressed = butOption.isPressed(x, y);
                        if (pressed) {
                            selectIndex = 2;

                        }
                        if (!pressed) {
                            pressed = butHelp.isPressed(x, y);
                            if (pressed) {
                                selectIndex = 3;

                            }
                            if (!pressed) {
                                pressed = butAbout.isPressed(x, y);
                                if (pressed) {
                                    selectIndex = 4;

                                }
                                if (!pressed) {
                                    pressed = butExit.isPressed(x, y);
                                }
                            }
                        }
                    }

                } else {
                    pressed = butNewGame.isPressed(x, y);
                    if (pressed) {
                        selectIndex = 0;

                    }
                    if (!pressed) {

                        pressed = butOption.isPressed(x, y);
                        if (pressed) {
                            selectIndex = 1;

                        }
                        if (!pressed) {
                            pressed = butHelp.isPressed(x, y);
                            if (pressed) {
                                selectIndex = 2;

                            }
                            if (!pressed) {
                                pressed = butAbout.isPressed(x, y);
                                if (pressed) {
                                    selectIndex = 3;

                                }
                                if (!pressed) {
                                    pressed = butExit.isPressed(x, y);
                                }
                            }
                        }
                    }


                }
                break;

        }

        // On the sub-pages a press is only checked against the home button and the visible toggle
        // buttons. Both toggles are tested, so a point inside both leaves `optionIndex` at 1.
        switch (mode) {
            case MODE_OPTION:
                pressed = mainView.buttonHome.isPressed(x, y);
                if (!pressed) {
                    if (onoffs) {

                        pressed = butSoundon.isPressed(x, y);
                        if (pressed) {
                            optionIndex = 0;
                        }
                    } else {
                        pressed = butSoundoff.isPressed(x, y);
                        if (pressed) {
                            optionIndex = 0;
                        }
                    }

                    if (onoffv) {

                        pressed = butVibrateon.isPressed(x, y);
                        if (pressed) {
                            optionIndex = 1;
                        }
                    } else {
                        pressed = butVibrateoff.isPressed(x, y);
                        if (pressed) {
                            optionIndex = 1;
                        }
                    }

                }
                break;
            case MODE_HELP:
            case MODE_ABOUT:
                pressed = mainView.buttonHome.isPressed(x, y);
                break;
        }
    }

    /**
     * Acts on release: releasing the home button on any page other than the menu returns to the
     * menu before anything else is checked.
     */
    protected void pointerReleased(int x, int y) {
        if (mainView.buttonHome.isReleased(x, y) && mode != MODE_MENU) {
            resetMode(MODE_MENU);
            return;
        }
        boolean released;
        switch (mode) {
            case MODE_MENU:
                released = false;


                // Exit is tested first and closes the MIDlet straight away, without going through
                // `resetMode`.
                released = butExit.isReleased(x, y);

                if (released) {
                    MainView.midlet.exit();
                } else if (hasContinue) {

                    released = butContinue.isReleased(x, y);
                    if (released) {
                        // `selectIndex` is given the `resetMode` code here rather than the row
                        // number. Without Continue, New Game is row 0 but is sent as code 1,
                        // matching the `+1` mapping in `input`.
                        selectIndex = 0;
                        resetMode(selectIndex);
                    } else {
                        released = butNewGame.isReleased(x, y);
                        if (released) {
                            selectIndex = 1;
                            resetMode(selectIndex);
                        } else {
                            released = butOption.isReleased(x, y);
                            if (released) {
                                selectIndex = 2;
                                resetMode(selectIndex);

                            } else {

                                released = butHelp.isReleased(x, y);
                                if (released) {
                                    selectIndex = 3;
                                    resetMode(selectIndex);

                                } else {
                                    released = butAbout.isReleased(x, y);
                                    if (released) {
                                        selectIndex = 4;
                                        resetMode(selectIndex);

                                    }
                                }
                            }
                        }
                    }
                } else {
                    released = butNewGame.isReleased(x, y);
                    if (released) {
                        selectIndex = 1;
                        resetMode(selectIndex);
                    } else {
                        released = butOption.isReleased(x, y);
                        if (released) {
                            selectIndex = 2;
                            resetMode(selectIndex);

                        } else {

                            released = butHelp.isReleased(x, y);
                            if (released) {
                                selectIndex = 3;
                                resetMode(selectIndex);

                            } else {
                                released = butAbout.isReleased(x, y);
                                if (released) {
                                    selectIndex = 4;
                                    resetMode(selectIndex);

                                }
                            }
                        }
                    }
                }
                // Returns so a menu release never reaches the sub-page handling below.
                return;


            default:
        }

        switch (mode) {
            case MODE_OPTION:
                released = false;

                if (mode == MODE_HELP) {

                    if (y > dragedY) {
                        if (scroll > 0) {
                            scroll--;
                        }
                    }
                    if (y < dragedY) {
                        if (scroll < 6) {
                            scroll++;
                        }


                    }
                }

                // Toggles sound when the visible sound button is released; vibration is handled
                // the same way below.
                if (onoffs) {
                    released = butSoundon.isReleased(x, y);
                    if (released) {
                        mainView.soundEnabled = !mainView.soundEnabled;
                        onoffs = mainView.soundEnabled;
                    }
                } else {
                    released = butSoundoff.isReleased(x, y);

                    if (released) {
                        mainView.soundEnabled = !mainView.soundEnabled;
                        onoffs = mainView.soundEnabled;
                    }
                }

                if (onoffv) {
                    released = butVibrateon.isReleased(x, y);
                    if (released) {
                        mainView.vibrateEnabled = !mainView.vibrateEnabled;
                        onoffv = mainView.vibrateEnabled;
                    }
                } else {
                    released = butVibrateoff.isReleased(x, y);
                    if (released) {
                        mainView.vibrateEnabled = !mainView.vibrateEnabled;
                        onoffv = mainView.vibrateEnabled;
                    }
                }
                // back to menu when the home area is released
                if (x > 180 && x < 240 && y > 285 && y < 320) {
                    // The rectangle from x 181 to 239 and y 286 to 319 surrounds the home button
                    // placed at (185, 300), so releasing there also returns to the menu.
                    resetMode(MODE_MENU);
                }
                break;
            case MODE_HELP:
                if (x > 180 && x < 240 && y > 285 && y < 320) {
                    resetMode(MODE_MENU);
                }
                break;
            case MODE_ABOUT:
                if (x > 180 && x < 240 && y > 285 && y < 320) {
                    resetMode(MODE_MENU);
                }

        }
    }

    /**
     * `dragedY` is only set on press, so each drag event steps the help scroll by one toward the
     * overall drag direction. For example, with a press at y 200, events at 190 and 180 each add
     * 1, up to 50.
     */
    protected void pointerDragged(int x, int y) {
        System.out.println("graged xxxxxx" + x + "\n draged yyyyyyyyyy" + y);
        if (mode == MODE_HELP) {
            if (y > dragedY) {
                if (scroll > 0) {
                    scroll--;
                }
            }
            if (y < dragedY) {
                if (scroll < 50) {
                    scroll++;
                }


            }
        }
    }

    /**
     * Strict comparisons exclude the edges: with `X` 10 and `Width` 20, only `Xpos` values 11 to
     * 29 count as inside.
     */
    public boolean hasPoint(int Xpos, int Ypos, int X, int Y,
            int Width, int Height) {
        return ((X < Xpos) && (X + Width > Xpos) && (Y < Ypos) && (Y + Height > Ypos));
    }
}
