/*
 * Robolectric tests of the ducks game in landscape. Each test opens the game from the menu, reads
 * its private state and controls by reflection, and destroys the surface afterwards. Ducks are
 * placed by hand under the sight, and shots are taps near the top right corner. Frames and the
 * shadow clock drive level changes and the game-over dialog. The tests check joystick aim, scoring
 * for each kind of duck, the game ending when a chick is shot or time runs out, and a lifted
 * second finger shooting only once.
 */
package com.belmenia.ducksgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.belmenia.Games;
import com.belmenia.MainActivity;
import com.belmenia.R;
import com.belmenia.ducksgame.motion.Actor;
import com.belmenia.ducksgame.motion.Duck;
import com.belmenia.ducksgame.motion.DucksGameControls;
import com.belmenia.ducksgame.motion.ducks.Chick;
import com.belmenia.ducksgame.motion.ducks.Swan;
import com.belmenia.ducksgame.painted.DucksGameState;
import com.belmenia.ducksgame.painted.DucksGameView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land", instrumentedPackages = "com.belmenia")
public class DucksGameTest {
    private MainActivity activity;
    private DucksGameView view;
    private DucksGameState state;
    private DucksGameControls controls;

    @Before
    public void openDucks() throws Exception {
        activity = Games.menu();
        view = Games.open(activity, R.id.ducks);
        state = Games.field(view, "state");
        controls = Games.field(view, "controls");
    }

    /**
     * Tells the view its surface is gone after every test, as the device does when the game is
     * left.
     */
    @After
    public void stopDrawing() {
        Games.destroySurface(view);
    }

    /** Puts the duck under the sight's centre and every other live duck out of the way. */
    private void aimAt(Duck target) {
        // Every duck in the level, the target included, first goes to (-1000, -1000), so only the
        // target can end up under the sight.
        for (Actor actor : state.getLevel()) {
            ((Duck) actor).setCoordinate(-1000, -1000);
        }
        Point sight = controls.getPointerPosition();
        // Centres the duck on the sight: the sight's top left plus half the pointer bitmap, minus
        // half the duck; e.g. a sight at (400, 200), a 64 px pointer and a 32 px duck give (416,
        // 216).
        target.setCoordinate(sight.x + controls.getPointer().getWidth() / 2 - target.getWidth() / 2,
                sight.y + controls.getPointer().getHeight() / 2 - target.getHeight() / 2);
    }

    private void shoot() {
        // A full tap, down then up, 10 px in from the top right corner is what fires a shot.
        Games.touch(view, MotionEvent.ACTION_DOWN, controls.getDisplayWidth() - 10, 10);
        Games.touch(view, MotionEvent.ACTION_UP, controls.getDisplayWidth() - 10, 10);
    }

    @Test
    public void joystickMovesTheSightAndShotsKillSwansAndClearTheLevel() {
        Point sight = new Point(controls.getPointerPosition());
        // Holding 60 px right of the joystick centre for five frames must move the sight right.
        Games.touch(view, MotionEvent.ACTION_DOWN, controls.getInitx() + 60, controls.getInity());
        Games.frames(view, 5);
        assertTrue(controls.getPointerPosition().x > sight.x);
        Games.touch(view, MotionEvent.ACTION_UP, controls.getInitx() + 60, controls.getInity());

        int score = 0;
        int ducks = state.getLevel().size();
        // Walks over an array copy of the level; chicks are skipped because shooting one ends the
        // game, as shootingAChickEndsTheGame shows.
        for (Actor actor : state.getLevel().toArray(new Actor[0])) {
            Duck duck = (Duck) actor;
            if (duck instanceof Chick) {
                continue;
            }
            aimAt(duck);
            shoot();
            assertTrue(duck.isKilled());
            // Swans give 100 and any other non-chick duck 300; e.g. two swans then one other duck
            // give running scores of 100, 200 and 500.
            score += duck instanceof Swan ? 100 : 300;
            assertEquals(score, state.getScore());
        }
        // One frame after the last kill moves the game to level 2, which holds more ducks than
        // level 1.
        Games.frames(view, 1);
        assertEquals(2, state.getActualLevel());
        assertTrue(state.getLevel().size() > ducks);
    }

    @Test
    public void aLiftedSecondFingerShootsOnce() {
        Duck swan = null;
        for (Actor actor : state.getLevel()) {
            if (actor instanceof Swan) {
                swan = (Duck) actor;
            }
        }
        aimAt(swan);
        // The sight is empty when the second finger lifts, so that lift hits nothing; the swan is
        // then aimed at again, and one frame checks that no shot follows.
        swan.setCoordinate(-1000, -1000); // nothing under the sight
        Games.touch(view, MotionEvent.ACTION_POINTER_UP, 10, 10);
        aimAt(swan);
        Games.frames(view, 1);
        assertFalse("the next frame does not shoot again", swan.isKilled());
    }

    @Test
    public void shootingAChickEndsTheGame() throws Exception {
        for (Actor actor : state.getLevel()) {
            if (actor instanceof Chick) {
                aimAt((Duck) actor);
            }
        }
        shoot();
        Games.frames(view, 1);
        AlertDialog dialog = Games.dialog();
        // The score is 0 because the chick is the only duck shot.
        assertEquals("GAME OVER\nYour score is: 0", shadowOf(dialog).getMessage().toString());

        Games.click(dialog, AlertDialog.BUTTON_POSITIVE);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The positive button puts a new DucksGameView in the content frame, not the old one.
        assertTrue(content.getChildAt(0) instanceof DucksGameView);
        assertTrue(content.getChildAt(0) != view);
    }

    @Test
    public void theGameEndsWhenNoLevelIsLeft() {
        // Loading level 6 leaves the game running, but loading 7 sets the finish flag, so 6 is the
        // last level.
        state.setActualLevel(6);
        state.loadLevel(6);
        assertFalse(state.isFin());
        state.loadLevel(7);
        assertTrue(state.isFin());
    }

    @Test
    public void theGameEndsWhenTheLevelTimeIsUp() {
        // Sixty seconds on the shadow clock run out the level time, and two frames are drawn
        // before the dialog is read.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        Games.frames(view, 2);
        assertEquals("GAME OVER\nYour score is: 0", shadowOf(Games.dialog()).getMessage().toString());
    }
}
