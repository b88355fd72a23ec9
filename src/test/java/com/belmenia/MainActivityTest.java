/*
 * Robolectric tests of the menu activity. Each menu button must replace the content view with its
 * game's view, and the options menu must inflate. Back from a game must restart the menu in a new
 * task, while back from the menu must only finish.
 */
package com.belmenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.belmenia.ballgame.pintado.BallGameView;
import com.belmenia.ducksgame.painted.DucksGameView;
import com.belmenia.molegame.pintado.MoleGameView;
import com.belmenia.rollercoaster.vista.RollerGameView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void menuStartsEachGameAndInflatesOptions() {
        MainActivity activity = Games.menu();
        ViewGroup content = activity.findViewById(android.R.id.content);
        View[] buttons = {activity.findViewById(R.id.ducks), activity.findViewById(R.id.ball),
                activity.findViewById(R.id.mole), activity.findViewById(R.id.roller)};
        Class<?>[] games = {DucksGameView.class, BallGameView.class, MoleGameView.class, RollerGameView.class};
        // Buttons and expected view classes are paired by index, so both arrays must keep the same
        // order; each click is checked through the first child of the content frame.
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            assertEquals(games[i], content.getChildAt(0).getClass());
        }

        // The PopupMenu only supplies an empty Menu to inflate into; it is never shown.
        Menu menu = new PopupMenu(activity, content).getMenu();
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertNotNull(menu.findItem(R.id.action_settings));
    }

    @Test
    public void backFromGameStartsFreshMenuAndBackFromMenuFinishes() {
        MainActivity activity = Games.menu();
        Games.open(activity, R.id.mole);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Back from a game finishes this activity and starts a new MainActivity with
        // FLAG_ACTIVITY_NEW_TASK, which the shadow application records as the next started intent.
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A fresh menu with no game opened finishes on back without starting anything.
        MainActivity menu = Games.menu();
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
        assertNull(shadowOf(menu.getApplication()).getNextStartedActivity());
    }
}
