/*
 * Robolectric tests of the ball game, driven by touches and frames drawn by hand. A swipe throws
 * the ball, and the wind is rerolled until calm so that each throw is repeatable. The score is
 * read from the private game state. The shadow clock is advanced to end the round, and the tests
 * check the restart dialog and that only one drawing thread runs.
 */
package com.belmenia.ballgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.MotionEvent;

import com.belmenia.Games;
import com.belmenia.MainActivity;
import com.belmenia.R;
import com.belmenia.ballgame.colisiones.GameState;
import com.belmenia.ballgame.movimiento.Ball;
import com.belmenia.ballgame.pintado.BallGameThread;
import com.belmenia.ballgame.pintado.BallGameView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.belmenia")
public class BallGameTest {

    /**
     * A throw is a down at (160, 400) and an up shifted by dx, dy; (300, 0) throws sideways off
     * the screen, and a negative dy throws up the screen.
     */
    private static void swipe(BallGameView view, int dx, int dy) {
        Games.touch(view, MotionEvent.ACTION_DOWN, 160, 400);
        Games.touch(view, MotionEvent.ACTION_UP, 160 + dx, 400 + dy);
    }

    /** Throws that leave the screen at the side bring a new wind, until it is calm. */
    private static void waitForCalm(BallGameView view, Ball ball) {
        // Loops while the wind text is not "-", the calm reading; each pass draws 15 frames so the
        // sideways throw can leave the screen and bring a new wind.
        while (!"-".equals(ball.getWindForce())) {
            swipe(view, 300, 0);
            Games.frames(view, 15);
        }
    }

    @Test
    public void aimedThrowScoresAndTimeUpOffersANewRound() throws Exception {
        MainActivity activity = Games.menu();
        BallGameView view = Games.open(activity, R.id.ball);
        Ball ball = Games.field(view, "ball");
        GameState state = Games.field(view, "gameState");
        waitForCalm(view, ball);
        // A 50 px upward swipe is too fast to score, while the 30 px one after it reaches the
        // target for 100.
        swipe(view, 0, -50);
        Games.frames(view, 100);
        assertEquals("too fast: at target depth the ball is above the target", 0, state.getScore());
        waitForCalm(view, ball);
        swipe(view, 0, -30);
        Games.frames(view, 160);
        assertEquals(100, state.getScore());

        // Sixty seconds on the shadow clock end the round; one frame lets the game post the
        // dialog, which Games.dialog shows by idling the main looper.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        Games.frames(view, 1);
        AlertDialog dialog = Games.dialog();
        assertEquals("Time's up! Your score is 100", shadowOf(dialog).getMessage().toString());

        Games.click(dialog, AlertDialog.BUTTON_POSITIVE);
        Games.frames(view, 1);
        // The same dialog still being the latest means the click restarted the clock; the next
        // time-up then reports a score reset to 0.
        assertSame("no new dialog: the clock restarted", dialog, Games.dialog());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        Games.frames(view, 1);
        assertEquals("Time's up! Your score is 0", shadowOf(Games.dialog()).getMessage().toString());
        Games.destroySurface(view);
    }

    @Test
    public void playAgainAfterLeavingAndReturningKeepsOneDrawingThread() {
        BallGameView view = Games.open(Games.menu(), R.id.ball);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        Games.frames(view, 1);
        AlertDialog dialog = Games.dialog();
        // Destroying and recreating the surface before Play Again must still leave exactly one
        // BallGameThread alive.
        Games.destroySurface(view);
        Games.createSurface(view);
        Games.click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, Games.running(BallGameThread.class));
        Games.destroySurface(view);
    }
}
