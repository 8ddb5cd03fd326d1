/*
 * Checks the bottom menu across the three mode screens. Picking another mode starts it with no
 * history, finishes the current one and leaves random mode with its score reset. Picking Random
 * jumps to some other screen and keeps one score shared across screens. Picking a screen's own
 * item in random mode rebuilds that screen in plain mode without starting anything.
 */
package com.calvenor.genshinwordle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

public class ModeMenuTest extends GameTestBase {

    @Test
    public void eachModeItemSwitchesScreensAndLeavesRandomMode() {
        MainActivity main = startApp();
        // Random state is set after start, so the tap, not startup, must clear it.
        MainActivity.randomMode = true;
        MainActivity.randomScore = 3;
        main.findViewById(R.id.navi).findViewById(R.id.quote).performClick();
        // peek leaves the intent in place so follow can still start it.
        Intent toQuote = shadowOf(main).peekNextStartedActivity();
        assertTrue((toQuote.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
        Activity quote = follow(main);
        assertTrue(quote instanceof QuoteActivity && main.isFinishing());
        assertFalse(MainActivity.randomMode);
        assertEquals(0, MainActivity.randomScore);
        assertEquals(R.id.quote, ((BottomNavigationView) quote.findViewById(R.id.navi2)).getSelectedItemId());

        Activity ability = tapMenu(quote, R.id.navi2, R.id.ability);
        assertTrue(ability instanceof AbilityActivity && quote.isFinishing());
        // The remaining taps cover each other pair of screens.
        assertTrue(tapMenu(ability, R.id.navi2, R.id.normal) instanceof MainActivity);
        assertTrue(tapMenu(startApp(), R.id.navi, R.id.ability) instanceof AbilityActivity);
        assertTrue(tapMenu(quote, R.id.navi2, R.id.normal) instanceof MainActivity);
        assertTrue(tapMenu(ability, R.id.navi2, R.id.quote) instanceof QuoteActivity);
        // Without random mode a screen's own item does nothing.
        assertNull(tapMenu(ability, R.id.navi2, R.id.ability));
    }

    @Test
    public void randomJumpsToAnotherScreenAndKeepsOneSharedScore() {
        MainActivity main = startApp();
        Activity first = tapMenu(main, R.id.navi, R.id.random);
        assertTrue(first instanceof QuoteActivity || first instanceof AbilityActivity);
        assertTrue(MainActivity.randomMode);
        assertEquals(R.id.random, ((BottomNavigationView) first.findViewById(R.id.navi2)).getSelectedItemId());
        // Random again while in random mode stays put.
        assertNull(tapMenu(first, R.id.navi2, R.id.random));

        // Win on each screen in turn: Continue jumps to another one, which shows the shared score.
        java.util.Set<Class<?>> visited = new java.util.HashSet<>();
        Activity screen = first;
        // The loop wins once per screen until all three screen classes have been seen; each win
        // must add one to the shared score and to the saved Random best.
        for (int wins = 1; visited.size() < 3; wins++) {
            visited.add(screen.getClass());
            pick(fieldOf(screen), answerOf(screen).name);
            assertEquals(wins, MainActivity.randomScore);
            assertEquals(wins, screen.getSharedPreferences("Highscores", 0).getInt("Random", 0));
            screen.findViewById(id(screen, R.id.nextRoundButton, R.id.nextRoundButton2)).performClick();
            Activity next = follow(screen);
            // Continue in random mode never lands on the same screen class.
            assertNotEquals(screen.getClass(), next.getClass());
            assertEquals("Score: " + wins, text(next, id(next, R.id.scoreTextView, R.id.scoreTextView2)));
            screen = next;
        }
        // Random wins leave the per-mode bests at zero.
        assertEquals(0, screen.getSharedPreferences("Highscores", 0).getInt("Normal", 0)
                + screen.getSharedPreferences("Highscores", 0).getInt("Quote", 0)
                + screen.getSharedPreferences("Highscores", 0).getInt("Ability", 0));
    }

    @Test
    public void ownItemInRandomModeRecreatesTheScreenInPlainMode() {
        int[] own = {R.id.normal, R.id.quote, R.id.ability};
        Activity[] screens = {startApp(), QuoteScreenTest.startQuote(), AbilityScreenTest.startAbility()};
        for (int i = 0; i < 3; i++) {
            MainActivity.randomMode = true;
            MainActivity.randomScore = 4;
            // No new screen is started; instead the screen is torn down and rebuilt, which idle
            // lets finish.
            assertNull(tapMenu(screens[i], id(screens[i], R.id.navi, R.id.navi2), own[i]));
            idle();
            assertFalse(MainActivity.randomMode);
            assertEquals(0, MainActivity.randomScore);
            assertTrue(screens[i].isDestroyed());
        }
    }
}
