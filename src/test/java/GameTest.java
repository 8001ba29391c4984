import javax.microedition.lcdui.Canvas;

import junit.framework.TestCase;

/**
 * The game as a player plays it, through MainView as MainMidlet makes it, and the rules it rests
 * on. A field is set only to skip waiting: the elapsed time, the level, the shield.
 */
public class GameTest extends TestCase {

    MainView view;
    GameView game;

    protected void setUp() throws Exception {
        view = Phone.start();
        game = view.canvas;
    }

    /**
     * NEW GAME from the menu: the start screen of a game at the given level.
     */
    private void newGame(int level) {
        Phone.menu();
        Phone.press(Phone.FIRE);
        GameView.level = level;
    }

    /**
     * Play at the given level, started as a player starts it: from the level screen of the level
     * before, or from the start screen for level 1.
     */
    private void play(int level) {
        newGame(level > 1 ? level - 1 : 1);
        Phone.key(Phone.FIRE);
        if (level > 1) {
            game.timeElapsedInMillSec = 91000;
            Phone.tick(12);
            Phone.key(Phone.FIRE);
        }
        Phone.tick(1);
    }

    /**
     * Ticks until the first alien is out and its hit box at least 60 px wide.
     */
    private void waitForAlien() {
        for (int i = 0; i < 300 && (game.count < 15 || game.enemyFrame[0] < 10); i++) {
            Phone.tick(1);
        }
    }

    /**
     * A touch on the point (x, y) of the play field, which aims there and fires on release, then
     * ticks until the shot is over.
     */
    private void shootAt(int x, int y) {
        Phone.touch(x + 15, y + 15);
        assertTrue(game.fired);
        for (int i = 0; i < 40 && game.fired; i++) {
            Phone.tick(1);
        }
    }

    /**
     * Aims into the first alien's hit box, 80 px high above positionY, or dy px lower.
     */
    private void shootAtAlien(int dy) {
        shootAt(game.positionX[game.rand] + 25, game.positionY[game.rand] - 30 + dy);
    }

    public void testNewGameShowsTheStartScreenAndFireOrATouchStartsPlay() {
        newGame(1);
        assertTrue(view.gameActive);
        assertEquals(GameView.state3, game.state);
        Phone.paint();
        assertEquals(1, Phone.pixelsOf(Phone.colorOf(game.press5), 120, 160, 1, 1));
        Phone.key(Phone.FIRE);
        assertEquals(GameView.state1, game.state);

        newGame(1);
        Phone.touch(120, 160);
        assertEquals(GameView.state1, game.state);
        assertEquals(0, game.score);
    }

    public void testHeldKeysMoveTheAimWithinItsBounds() {
        play(1);
        view.keyPressed(Canvas.KEY_NUM4);
        Phone.tick(40);
        int left = game.markX;
        assertTrue(left <= -5 && left > -12);
        view.keyRepeated(Phone.LEFT);
        Phone.tick(5);
        assertEquals(left, game.markX);
        view.keyReleased(Canvas.KEY_NUM4);

        view.keyPressed(Phone.RIGHT);
        Phone.tick(3);
        view.keyReleased(Phone.RIGHT);
        Phone.tick(3);
        assertEquals(left + 21, game.markX);

        view.keyRepeated(Phone.UP);
        Phone.tick(40);
        assertTrue(game.markY <= 0 && game.markY > -5);
        view.keyPressed(Canvas.KEY_NUM8);
        Phone.tick(60);
        assertTrue(game.markY >= 180 && game.markY < 185);
    }

    public void testAShotOnAnAlienScores50AndOneJustAboveItNothing() {
        play(1);
        waitForAlien();
        shootAtAlien(-60);
        assertFalse(game.fired);
        assertEquals(0, game.score);
        shootAtAlien(0);
        assertEquals(50, game.score);
        assertTrue(game.enemyHit1);
    }

    public void testAFireKeyShotAtTheAimPoint() {
        play(1);
        waitForAlien();
        // The mark sits 10 px left and above the point the key shot aims at.
        game.markx1 = game.positionX[game.rand] + 25 - 10;
        game.marky1 = game.positionY[game.rand] - 30 - 10;
        Phone.tick(1);
        Phone.key(Phone.FIRE);
        assertTrue(game.fired);
        for (int i = 0; i < 40 && game.fired; i++) {
            Phone.tick(1);
        }
        assertEquals(50, game.score);
    }

    public void testAHelmetedAlienFromLevel4TakesTwoHits() {
        play(4);
        waitForAlien();
        shootAtAlien(0);
        assertEquals(0, game.score);
        assertFalse(game.enemyHit1);
        shootAtAlien(0);
        assertEquals(50, game.score);
        assertTrue(game.enemyHit1);
    }

    public void testAnEscapingAlienCostsShieldAndVibratesOnlyWhenOn() {
        play(1);
        int before = Phone.vibrations;
        for (int i = 0; i < 300 && GameView.shield == 0; i++) {
            Phone.tick(1);
        }
        assertEquals(8, GameView.shield);
        assertEquals(before + 1, Phone.vibrations);

        play(3);
        view.vibrateEnabled = false;
        before = Phone.vibrations;
        for (int i = 0; i < 300 && GameView.shield == 0; i++) {
            Phone.tick(1);
        }
        assertEquals(4, GameView.shield);
        assertEquals(before, Phone.vibrations);
    }

    public void testTheAlienShipMovesShootsAndFallsAfterFourOrSixHits() {
        play(7);
        int x = game.shipX;
        Phone.tick(5);
        assertEquals(x + 5, game.shipX);
        for (int i = 0; i < 100 && GameView.shield == 0; i++) {
            Phone.tick(1);
        }
        assertEquals(4, GameView.shield);
        assertEquals(4, shotsToBringDownTheShip());
        // A shot where the fallen ship was hits nothing while it is gone.
        int score = game.score;
        shootAt(game.shipX + 40, game.shipY - 30);
        assertEquals(score, game.score);
        assertFalse(game.alienShipHit);

        play(9);
        assertEquals(6, shotsToBringDownTheShip());
    }

    /**
     * Shoots at the ship until it is down, and returns how many of the shots hit it.
     */
    private int shotsToBringDownTheShip() {
        int hits = 0;
        int score = game.score;
        for (int shots = 0; shots < 12 && !game.isshipKilled; shots++) {
            int shield = game.alienShipShield;
            shootAt(game.shipX + 40, game.shipY - 30);
            if (game.alienShipShield > shield) {
                hits++;
            }
            for (int i = 0; i < 300 && game.alienShipHit; i++) {
                Phone.tick(1);
            }
        }
        assertTrue(game.isshipKilled);
        assertEquals(50, game.score - score);
        return hits;
    }

    public void testNinetyOneSecondsClearTheLevelAndTheNextStartsOnFire() {
        play(2);
        game.score = 100;
        MainView.midlet.vservDisplayable = null;
        game.timeElapsedInMillSec = 91000;
        Phone.tick(1);
        assertEquals(GameView.state2, game.state);
        assertTrue(game.haswon);
        assertEquals(3, GameView.level);
        // Entering level 3 calls the ad manager, with the MainView to come back to.
        assertSame(view, MainView.midlet.vservDisplayable);
        Phone.key(Phone.FIRE);
        assertEquals(GameView.state2, game.state);
        Phone.tick(11);
        Phone.key(Phone.FIRE);
        assertEquals(GameView.state1, game.state);
        assertEquals(3, GameView.level);
        assertEquals(100, game.score);
        assertTrue(game.timeElapsedInMillSec < 1000);

        game.timeElapsedInMillSec = 91000;
        Phone.tick(12);
        Phone.touch(120, 160);
        assertEquals(GameView.state1, game.state);
        assertEquals(4, GameView.level);
        // After a game over, play again by touch puts back the score that level 4 began with.
        game.score = 150;
        GameView.shield = 91;
        Phone.tick(11);
        Phone.touch(100, 210);
        assertEquals(100, game.score);
    }

    public void testGameOverOffersPlayAgainAndMenuByKeyAndTouch() {
        play(1);
        GameView.shield = 91;
        Phone.tick(11);
        assertEquals(GameView.state2, game.state);
        assertFalse(game.haswon);
        Phone.key(Phone.FIRE);
        assertEquals(GameView.state1, game.state);

        GameView.shield = 95;
        Phone.tick(11);
        Phone.key(Canvas.KEY_NUM8);
        Phone.key(Phone.FIRE);
        assertFalse(view.gameActive);
        assertFalse(view.menuView.hasContinue);

        // A game that cleared level 1 with 150, then a new game lost on level 1: play again
        // starts it with 0.
        play(1);
        game.score = 150;
        game.timeElapsedInMillSec = 91000;
        Phone.tick(1);
        play(1);
        GameView.shield = 91;
        Phone.tick(11);
        Phone.touch(100, 210);
        assertEquals(GameView.state1, game.state);
        assertEquals(0, game.score);
        GameView.shield = 91;
        Phone.tick(11);
        Phone.touch(140, 260);
        assertFalse(view.gameActive);
    }

    public void testClearingLevel9WinsAndReturnsToTheMenu() {
        play(9);
        game.timeElapsedInMillSec = 91000;
        Phone.tick(1);
        assertEquals(GameView.state2, game.state);
        assertTrue(game.hasfinished);
        Phone.tick(74);
        assertTrue(view.gameActive);
        Phone.tick(1);
        assertFalse(view.gameActive);
        assertFalse(view.menuView.hasContinue);
        assertEquals(6, view.menuView.mode);
    }

    public void testPauseGoesToTheMenuAndContinueResumesTheSameGame() throws Exception {
        play(5);
        game.score = 250;
        game.markx1 = 40;
        Phone.tick(20);
        int elapsed = game.timeElapsedInMillSec;
        view.keyPressed(Phone.RIGHT_SOFT);
        assertFalse(view.gameActive);
        assertTrue(view.menuView.hasContinue);
        Phone.paint();
        assertTrue(Phone.pixelsOf(MenuTest.HIGHLIGHT, view.menuView.butContinue) > 0);
        Thread.sleep(1500);
        Phone.press(Phone.FIRE);
        assertTrue(view.gameActive);
        Phone.tick(1);
        assertEquals(GameView.state1, game.state);
        assertEquals(5, GameView.level);
        assertEquals(250, game.score);
        assertEquals(40, game.markX);
        assertNotNull(game.bg);
        assertTrue(game.timeElapsedInMillSec - elapsed < 1000);

        Phone.press(Canvas.KEY_POUND);
        assertFalse(view.gameActive);
        Phone.touch(view.menuView.butContinue);
        assertTrue(view.gameActive);
        Phone.tick(1);
        Phone.touch(200, 305);
        assertFalse(view.gameActive);
    }

    public void testAnEscapeStartsOnlyItsOwnFlyAway() {
        play(3);
        game.flyAway2 = true;
        game.alienkillFrame[2] = 3;
        // The first alien takes its 18th frame, and escapes, on the next step (count 21).
        game.count = 20;
        game.enemyFrame[0] = 17;
        game.advanceEnemies();
        assertTrue(game.flyAway);
        assertEquals(1, game.alienkillFrame[0]);
        assertEquals(4, game.alienkillFrame[2]);
    }

    public void testFindAngleInEachQuadrantAndOnTheAxes() {
        assertEquals(0, GameView.findAngle(0, 0, 100, 0));
        assertEquals(90, GameView.findAngle(0, 0, 0, 100));
        assertEquals(180, GameView.findAngle(0, 0, -100, 0));
        assertEquals(270, GameView.findAngle(0, 0, 0, -100));
        assertEquals(27, GameView.findAngle(0, 0, 100, 50));
        assertEquals(63, GameView.findAngle(0, 0, 50, 100));
        assertEquals(153, GameView.findAngle(0, 0, -100, 50));
        assertEquals(207, GameView.findAngle(0, 0, -100, -50));
        assertEquals(333, GameView.findAngle(0, 0, 100, -50));
        assertEquals(225, GameView.findAngle(10, 10, 0, 0));
    }

    public void testSinAndCosFoldAnyAngle() {
        assertEquals(-8192, GameView.sin(-30));
        assertEquals(GameView.sin(330), GameView.sin(-30));
        assertEquals(8192, GameView.sin(390));
        assertEquals(8192, GameView.sin(150));
        assertEquals(-16384, GameView.sin(270));
        assertEquals(0, GameView.sin(360));
        assertEquals(16384, GameView.cos(0));
        assertEquals(0, GameView.cos(270));
        assertEquals(-16384, GameView.cos(180));
    }

    public void testRandChangeNeverRepeatsThePreviousSlot() {
        for (int i = 0; i < 200; i++) {
            int previous = 1 + i % 4;
            int next = game.randChange(previous);
            assertTrue(next != previous && next >= 1 && next <= 3);
            next = game.randChangelevel1(previous);
            assertTrue(next != previous && next >= 1 && next <= 4);
        }
    }
}
