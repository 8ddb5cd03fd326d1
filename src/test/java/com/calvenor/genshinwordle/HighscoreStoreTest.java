/*
 * Checks that HighscoreStore keeps each mode's best score under its own key, writing only when a
 * new score beats the stored one, and that the main screen shows the stored value.
 */
package com.calvenor.genshinwordle;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.listeners.HighscoreStore;

public class HighscoreStoreTest extends GameTestBase {
    @Test
    public void eachModesBestIsKeptOnlyWhenBeaten() {
        HighscoreStore store = new HighscoreStore(RuntimeEnvironment.getApplication());
        store.saveHighscore("Quote", 3);
        // 2 is lower than 3, so the saved value stays 3.
        store.saveHighscore("Quote", 2);
        assertEquals(3, store.prefs.getInt("Quote", 0));
        store.saveHighscore("Quote", 4);
        store.saveHighscore("Ability", 1);
        assertEquals(4, store.prefs.getInt("Quote", 0));
        assertEquals(1, store.prefs.getInt("Ability", 0));
        assertEquals("HighScore Quote: 4", text(startApp(), R.id.QuoteHighscoreTextView));
    }
}
