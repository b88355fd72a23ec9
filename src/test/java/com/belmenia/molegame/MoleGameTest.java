/*
 * Robolectric tests of the mole game. The shadow time of the main looper drives the game's ticks,
 * taps hit actors at their screen boxes, and reflection reads the private round, timer and
 * counter. The tests check that leaving pauses the timer and returning starts it fresh, and that
 * Play Again after the surface is rebuilt leaves one drawing thread. They also check how moles and
 * bombs change the score up to the time-up dialog.
 */
package com.belmenia.molegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;

import com.belmenia.Games;
import com.belmenia.MainActivity;
import com.belmenia.R;
import com.belmenia.molegame.partida.Actor;
import com.belmenia.molegame.partida.Partida;
import com.belmenia.molegame.partida.personajes.Bomba;
import com.belmenia.molegame.partida.personajes.topos.TopoMarron;
import com.belmenia.molegame.pintado.EasyMoleGameThread;
import com.belmenia.molegame.pintado.MoleGameView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoleGameTest {

    /**
     * Taps the centre of the actor's box; a tap at a corner of the box is tested separately and
     * does not count.
     */
    private static void tap(MoleGameView view, Actor actor) {
        Rect box = actor.getRectElement();
        Games.touch(view, MotionEvent.ACTION_DOWN, box.centerX(), box.centerY());
    }

    private static long timeShown(MoleGameView view) throws Exception {
        // Reads contador from the view's temp object, the time value the screen shows.
        return Games.field(Games.field(view, "temp"), "contador");
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void leavingStopsTheClockAndReturningStartsAFreshRound() throws Exception {
        MoleGameView view = Games.open(Games.menu(), R.id.mole);
        // idleFor(0) runs only what the main looper has due now, without moving time on.
        idleFor(0);
        long fresh = timeShown(view);
        idleFor(10);
        long left = timeShown(view);
        Games.destroySurface(view);
        idleFor(40);
        // Forty seconds pass with no change while the surface is gone, and a new surface brings
        // the value back to its fresh start.
        assertEquals("no tick while away", left, timeShown(view));
        Games.createSurface(view);
        idleFor(0);
        assertEquals(fresh, timeShown(view));

        // Thirty-two more seconds run out the restarted round; the surface is then rebuilt before
        // Play Again is clicked.
        idleFor(32);
        Games.frames(view, 1);
        AlertDialog dialog = Games.dialog();
        Games.destroySurface(view);
        Games.createSurface(view);
        Games.click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Play Again keeps one drawing thread", 1, Games.running(EasyMoleGameThread.class));
        Games.destroySurface(view);
    }

    @Test
    public void tapsOnShownMolesAndBombsScoreUntilTimeIsUp() throws Exception {
        MainActivity activity = Games.menu();
        MoleGameView view = Games.open(activity, R.id.mole);
        Partida partida = Games.field(view, "partida");
        Actor mole = null;
        Actor bomb = null;
        for (Actor actor : partida.getActores()) {
            if (actor instanceof TopoMarron) {
                mole = actor;
            } else if (actor instanceof Bomba) {
                bomb = actor;
            }
        }

        tap(view, mole);
        // Actors start hidden, so the first tap scores nothing.
        assertEquals("hidden at the start", 0, partida.getPuntuacion());
        // From the seventh second on every actor shows at each tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Games.frames(view, 1);
        Rect box = mole.getRectElement();
        // The top left corner lies inside the box but does not score.
        Games.touch(view, MotionEvent.ACTION_DOWN, box.left, box.top);
        assertEquals("a transparent corner is no hit", 0, partida.getPuntuacion());
        tap(view, mole);
        // The brown mole adds 10, and the bomb tap then takes the score from 10 to 0.
        assertEquals(10, partida.getPuntuacion());
        tap(view, bomb);
        assertEquals(0, partida.getPuntuacion());
        tap(view, mole);
        assertEquals("a tapped actor hides", 0, partida.getPuntuacion());

        // One more second of ticks shows the mole again, so the next tap scores 10.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(view, mole);
        assertEquals(10, partida.getPuntuacion());

        // Twenty-five more seconds, 33 in all, end the round with 10 in the message, and Exit
        // finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        Games.frames(view, 1);
        AlertDialog dialog = Games.dialog();
        assertEquals("Time's up! Your score is 10", shadowOf(dialog).getMessage().toString());
        Games.click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertTrue("Exit goes back to the menu", activity.isFinishing());
    }
}
