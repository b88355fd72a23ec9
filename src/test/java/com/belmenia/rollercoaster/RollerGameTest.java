/*
 * Robolectric tests of the roller game in landscape, measured in frames. The wagon moves 16 px a
 * frame, so the frame at which the end dialog shows tells where the wagon fell or how long the
 * track was. The tests cover falling at the first obstacle and sharing the score, scaling on a
 * larger screen, clearing every obstacle with a tap before each one, and a live loop on a
 * recreated surface.
 */
package com.belmenia.rollercoaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import com.belmenia.Games;
import com.belmenia.R;
import com.belmenia.rollercoaster.vista.RollerGameView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The track starts with a 200 wide obstacle at 1200; the wagon rides at 16 px a frame. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class RollerGameTest {
    private RollerGameView view;

    @Before
    public void openRoller() {
        view = Games.open(Games.menu(), R.id.roller);
    }

    @After
    public void stopDrawing() {
        Games.destroySurface(view);
    }

    /** Draws frames until the end dialog shows, at most 200. */
    private int framesToTheEnd() {
        int frames = 0;
        // Games.dialog idles the main looper on each pass so a posted dialog can show; the
        // 200-frame cap ends the loop if none appears.
        while (Games.dialog() == null && frames < 200) {
            Games.frames(view, 1);
            frames++;
        }
        return frames;
    }

    @Test
    public void withoutJumpTheWagonFallsAtTheFirstObstacle() {
        int frames = framesToTheEnd();
        AlertDialog dialog = Games.dialog();
        // The first obstacle starts at 1200, so reaching it takes 1200/16 = 75 frames and the end
        // must come before 2000/16 = 125; the score in the message equals the frame count.
        assertTrue("ends soon after the first obstacle", frames > 1200 / 16 && frames < 2000 / 16);
        assertEquals("GAME OVER\nYour score is: " + frames, shadowOf(dialog).getMessage().toString());

        Games.click(dialog, AlertDialog.BUTTON_NEUTRAL);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The neutral button starts a chooser whose wrapped EXTRA_INTENT carries the share text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("My new record in Roller Game was " + frames + " points!!", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    @Config(qualifiers = "w1600dp-h960dp-land")
    public void onATwiceLargerScreenTheFirstObstacleStandsAtTwiceItsStart() {
        // scale 2: the wagon rides 32 px a frame and the first obstacle starts at 2400
        int frames = framesToTheEnd();
        assertTrue("ends soon after the first obstacle: " + frames, frames > 2400 / 32 && frames < 4000 / 32);
    }

    @Test
    public void aTapBeforeEachObstacleJumpsItUntilTheEndOfTheTrack() throws Exception {
        // Reads the first eight lines of assets/obstaculos and keeps the second space-separated
        // field of each as an obstacle start.
        int[] starts = new int[8];
        try (BufferedReader track = new BufferedReader(new InputStreamReader(
                RollerGameView.class.getResourceAsStream("/assets/obstaculos")))) {
            for (int i = 0; i < starts.length; i++) {
                starts[i] = Integer.parseInt(track.readLine().split(" ")[1]);
            }
        }
        int frames = 0;
        while (Games.dialog() == null && frames < 1000) {
            for (int start : starts) {
                // Taps when the wagon is 190 px before an obstacle; e.g. a start of 1200 gives
                // (1200 - 190) / 16 = 63 with integer division.
                if (frames == (start - 190) / 16) {
                    Games.touch(view, MotionEvent.ACTION_DOWN, 200, 200);
                }
            }
            Games.frames(view, 1);
            frames++;
        }
        // The track ends 1500 px past the last obstacle.
        assertEquals((starts[7] + 1500) / 16, frames);
    }

    @Test
    public void aRecreatedSurfaceGetsARunningLoop() {
        Games.destroySurface(view);
        // The old thread must have ended after destroy, and the recreated surface must get a
        // thread from getThread that is alive.
        assertFalse(view.getThread().isAlive());
        Games.createSurface(view);
        assertTrue(view.getThread().isAlive());
    }
}
