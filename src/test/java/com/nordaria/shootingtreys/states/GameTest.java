/*
 * Robolectric tests that play the whole game through a Phone: each test builds one, taps points of
 * the 320 x 240 world and draws frames until a condition holds or a time limit runs out. Game
 * state is read by reflection: field walks the class chain for private fields, screen takes the
 * top of the game's state stack, and timesPlayed counts a sound's streams. Many checks read static
 * fields of PlayState, Ball and Meterball, so aimAndTap puts back the meter speed it changes.
 * Timing rests on real time, since each frame parks about 16 ms.
 */
package com.nordaria.shootingtreys.states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.IntArray;
import com.nordaria.shootingtreys.ball.Ball;
import com.nordaria.shootingtreys.ball.Meterball;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import phone.Phone;

/** What the game does, played on the phone stand-in as a player taps it (points of the 320 x 240 world). */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    // Where the meter ball's middle stands: in recR1, recG, recR2, and between recR1 and recG.
    private static final float RED_ONE = 110, GREEN = 160, RED_TWO = 205, SHORT = 138;
    private Phone phone;

    /**
     * Searches the object's class, then each superclass, for a declared field of that name and
     * returns its value; throws IllegalArgumentException naming the field when no class in the
     * chain declares it.
     */
    private static Object field(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }

    /**
     * Top of the GameStateManager stack, the screen now updated and drawn; peek throws
     * EmptyStackException if the stack is empty.
     */
    private State screen() {
        return (State) ((Stack<?>) field(field(phone.activity.getApplicationListener(), "gsm"), "states")).peek();
    }

    /**
     * Counts plays by the size of the sound's streamIds list.
     */
    private static int timesPlayed(Object sound) {
        return ((IntArray) field(sound, "streamIds")).size;
    }

    /**
     * Starts a fresh app and taps the menu's play button; by Phone's mapping, (160, 150) lands at
     * (400, 180) on the 800 x 480 screen, y down.
     */
    private PlayState startPlay() {
        phone = new Phone();
        phone.tap(160, 150);
        return (PlayState) screen();
    }

    private static Sprite meter(PlayState play) {
        return ((Meterball) field(play, "mb")).getBallMeter();
    }

    /** Holds the meter ball with its middle at x while the tap that throws lands. */
    private void aimAndTap(PlayState play, float x) {
        float speed = Meterball.speed;
        // Zero speed keeps the meter still through the four frames of the tap, so the throw is
        // judged at x; speed is static, so it is put back afterwards for later throws.
        Meterball.speed = 0;
        // Sprite x is its left edge, so half the width is taken off to centre the meter on x.
        meter(play).setX(x - meter(play).getWidth() / 2);
        phone.tap(160, 120);
        Meterball.speed = speed;
    }

    private void waitUntilTheShotIsOver() {
        // A shot is over when nothing is thrown and no touch is held; up to five seconds of frames
        // are allowed.
        assertTrue(phone.runUntil(() -> PlayState.isThrown == 0 && !PlayState.touch, 5000));
    }

    private void throwFrom(PlayState play, float x) {
        aimAndTap(play, x);
        waitUntilTheShotIsOver();
    }

    private void loseAllLives(PlayState play) {
        // Each short throw costs a life; the round's end is then awaited as pauseState, since it
        // comes only after the last ball lands.
        for (int i = 0; i < 3; i++) throwFrom(play, SHORT);
        assertTrue(phone.runUntil(() -> PlayState.pauseState, 3000));
    }

    @Test
    public void startShowsTheMenuAndOnlyThePlayButtonOpensPlay() {
        phone = new Phone();
        State menu = screen();
        assertTrue(menu instanceof MenuState);
        // A tap away from the play button must leave the same menu object on top.
        phone.tap(20, 20);
        assertSame(menu, screen());
        phone.tap(160, 150);
        assertTrue(screen() instanceof PlayState);
        // The click sound has played exactly once, for the play tap.
        assertEquals(1, timesPlayed(field(menu, "click")));
    }

    @Test
    public void meterSweepsRightFromTheMiddleAndTurnsAtBothEnds() {
        Sprite meter = meter(startPlay());
        float last = meter.getX();
        assertTrue(last > 153.6f && last < Meterball.endM);
        List<Float> turns = new ArrayList<>();
        boolean right = true;
        // Records the last x before each change of direction, over at most 300 frames (about five
        // seconds); frames where x is unchanged are skipped so a still frame is not taken as a
        // turn, and x > last != right parses as (x > last) != right.
        for (int i = 0; i < 300 && turns.size() < 3; i++) {
            phone.frame();
            float x = meter.getX();
            if (x != last && x > last != right) {
                turns.add(last);
                right = x > last;
            }
            last = x;
        }
        assertEquals(3, turns.size());
        // The first turn lies at endM or up to 20 past it and the second at startM or up to 20
        // below, since one frame's step may overshoot an end.
        assertTrue(turns.get(0) >= Meterball.endM && turns.get(0) < Meterball.endM + 20);
        assertTrue(turns.get(1) <= Meterball.startM && turns.get(1) > Meterball.startM - 20);
        assertTrue(turns.get(2) >= Meterball.endM);
    }

    @Test
    public void tapThrowsAtTheMeterZonesSpeedAndFiresTheBallLater() {
        PlayState play = startPlay();
        Sprite ball = ((Ball) field(play, "ball")).getBall();
        long tapped = System.nanoTime();
        aimAndTap(play, GREEN);
        // Firing is delayed: right after the tap the ball still sits at its start point, and it
        // fires at least 0.45 s later.
        assertFalse(Ball.isFired);
        assertEquals(32, ball.getX(), 0);
        assertEquals(139.2f, ball.getY(), 0);
        assertTrue(phone.runUntil(() -> Ball.isFired, 2000));
        assertTrue(System.nanoTime() - tapped >= 450_000_000);
        assertTrue(ball.getX() > 32 && ball.getX() < 80 && ball.getY() > 139.2f);
        // The shot rises above 220, then falls back below its start height beyond x 250.
        assertTrue(phone.runUntil(() -> ball.getY() > 220, 2000));
        assertTrue(phone.runUntil(() -> ball.getY() < 139.2f, 2000));
        assertTrue(ball.getX() > 250);
        waitUntilTheShotIsOver();

        // Throw speed for each zone: both reds give the same speed, the short spot a lower one.
        float[][] speeds = {{RED_ONE, 351.36f}, {RED_TWO, 351.36f}, {SHORT, 323.04f}};
        for (float[] zone : speeds) {
            throwFrom(play, zone[0]);
            assertEquals(zone[1], Ball.throwVelocity, 0.001f);
        }
        // Four throws were made, the green one first, so four TAPPED lines are logged, the first
        // with the green speed and the last with the short one.
        List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag("TAPPED :");
        assertEquals(4, logged.size());
        assertEquals(338.72f, Float.parseFloat(logged.get(0).msg), 0.001f);
        assertEquals(323.04f, Float.parseFloat(logged.get(3).msg), 0.001f);
        assertEquals(4, timesPlayed(field(play, "throwfx")));
    }

    @Test
    public void greenThrowScoresOnceAndSpeedsTheMeterUp() {
        PlayState play = startPlay();
        throwFrom(play, GREEN);
        assertTrue(phone.runUntil(() -> PlayState.score == 1, 2000));
        // Half a second more must not add a second point for the same shot.
        phone.run(500);
        assertEquals(1, PlayState.score);
        // 250 is the speed a new game restores, so a higher value means the score sped the meter
        // up.
        assertTrue(Meterball.speed > 250);
        assertFalse(play.isMissedThree);
        assertTrue(timesPlayed(field(play, "swishFX")) > 0);
    }

    @Test
    public void missesTakeFacesRightToLeftAndTheThirdEndsTheRoundOnceTheBallLands() {
        PlayState play = startPlay();
        throwFrom(play, SHORT);
        // Misses clear the faces from the third to the first.
        assertTrue(play.isMissedThree && !play.isMissedTwo && !play.isMissed);
        throwFrom(play, RED_ONE);
        assertTrue(play.isMissedTwo && !play.isMissed);
        aimAndTap(play, RED_TWO);
        assertTrue(phone.runUntil(() -> play.isMissed, 3000));
        // With the third miss counted the ball is still in flight and the round is not yet paused.
        assertTrue(Ball.isFired && !PlayState.pauseState);
        assertTrue(phone.runUntil(() -> PlayState.pauseState, 3000));
        assertFalse(Ball.isFired);
        assertEquals(3, timesPlayed(field(play, "buzzer")));

        phone.tap(165, 116); // play again
        // Play again clears the pause and all three misses, and the next miss again takes the
        // third face first.
        assertFalse(PlayState.pauseState || play.isMissed || play.isMissedTwo || play.isMissedThree);
        throwFrom(play, SHORT);
        assertTrue(play.isMissedThree && !play.isMissedTwo);
    }

    @Test
    public void gameOverKeepsTheBestScoreOnlyWhenBeatenAndANewPlayReadsItBack() {
        PlayState play = startPlay();
        throwFrom(play, GREEN);
        assertTrue(phone.runUntil(() -> PlayState.score == 1, 2000));
        loseAllLives(play);
        // The best score is stored in the highscore preferences under key hs.
        assertEquals(1, Gdx.app.getPreferences("highscore").getInteger("hs"));
        assertEquals(1, play.hscore);

        // A new app reads the stored best; losing with score 0 must leave it at 1.
        PlayState next = startPlay();
        assertEquals(1, next.hscore);
        loseAllLives(next);
        assertEquals(1, Gdx.app.getPreferences("highscore").getInteger("hs"));
        assertEquals(1, next.hscore);
        phone.tap(164, 61); // exit
        assertTrue(phone.exited());
    }

    @Test
    public void pauseThenResumeKeepsTheRoundNewGameResetsItAndExitEndsTheApp() {
        PlayState play = startPlay();
        throwFrom(play, GREEN);
        assertTrue(phone.runUntil(() -> PlayState.score == 1, 2000));
        throwFrom(play, SHORT);
        Sprite meter = meter(play);
        phone.tap(300, 18); // pause button
        assertTrue(PlayState.pauseState);
        // While paused the meter's x stays fixed for 200 ms; after resume it moves, and score and
        // misses are kept.
        float x = meter.getX();
        phone.run(200);
        assertEquals(x, meter.getX(), 0);
        phone.tap(166, 152); // resume
        phone.run(200);
        assertNotEquals(x, meter.getX(), 0);
        assertTrue(PlayState.score == 1 && play.isMissedThree);

        phone.tap(300, 18);
        phone.tap(166, 103); // new game
        // New game clears pause, misses and score and puts the meter speed back to 250.
        assertFalse(PlayState.pauseState || play.isMissedThree);
        assertEquals(0, PlayState.score);
        assertEquals(250, Meterball.speed, 0);
        phone.tap(300, 18);
        // Opening the pause menu alone does not end the app; its exit button does.
        assertFalse(phone.exited());
        phone.tap(166, 60); // exit
        assertTrue(phone.exited());
    }
}
