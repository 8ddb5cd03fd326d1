/*
 * Drives the quote mode screen. A round shows one of the answer's quotes, each guess fills a name
 * and photo row, and a win is stored under "Quote". The region hint unlocks after four tries.
 * Continue starts a new round with a fresh quote or, in random mode, moves to another screen. The
 * loss test runs on both the Quote and Ability screens, which share view ids.
 */
package com.calvenor.genshinwordle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;

public class QuoteScreenTest extends GameTestBase {

    /**
     * The cast holds only if the Quote menu item starts QuoteActivity.
     */
    static QuoteActivity startQuote() {
        return (QuoteActivity) tapMenu(startApp(), R.id.navi, R.id.quote);
    }

    @Test
    public void roundShowsAQuoteOfTheAnswerAndEachGuessFillsARow() {
        QuoteActivity activity = startQuote();
        GenshinCharacter answer = activity.characterLoader.character, miss = misses(answer).get(0);
        assertTrue(answer.quotes.contains(text(activity, R.id.quoteTextView)));

        pick(activity.searchField, miss.name);
        assertEquals(miss.name, text(activity, R.id.name1));
        assertEquals(miss.characterPhoto, image(activity, R.id.characterPhotoImageView1));
        // Rows fill in order, so the second row stays hidden after one guess.
        assertTrue(shown(activity, R.id.name1));
        assertFalse(shown(activity, R.id.name2));
        pick(activity.searchField, answer.name);
        assertEquals(answer.name, text(activity, R.id.name2));
        assertTrue(text(activity, R.id.resultTextView2).startsWith("Well done!"));
        assertEquals(1, activity.statsTracker.prefs.getInt("Quote", 0));
    }

    @Test
    public void fifthMissEndsTheGameOnQuoteAndAbility() {
        Activity[] screens = {startQuote(), AbilityScreenTest.startAbility()};
        for (Activity screen : screens) {
            // A win first makes the score 1, so Restart after the loss must bring it back to 0;
            // Continue then starts the round that is lost.
            pick(fieldOf(screen), answerOf(screen).name);
            screen.findViewById(R.id.nextRoundButton2).performClick();
            GenshinCharacter answer = answerOf(screen);
            // Set just before the loss to check that a loss on these screens also clears the
            // random score.
            MainActivity.randomScore = 2;
            lose(screen);
            assertEquals("Game over! The correct answer was " + answer.name, text(screen, R.id.resultTextView2));
            assertEquals("Restart", text(screen, R.id.nextRoundButton2));
            assertTrue(shown(screen, R.id.resultCard2));
            assertEquals(0, MainActivity.randomScore);
            screen.findViewById(R.id.nextRoundButton2).performClick();
            assertEquals("Score: 0", text(screen, R.id.scoreTextView2));
        }
    }

    @Test
    public void regionHintUnlocksAfterFourTries() {
        QuoteActivity activity = startQuote();
        GenshinCharacter answer = activity.characterLoader.character;
        // Three misses leave the hint locked with one try to go; the fourth unlocks it, and
        // tapping it shows the answer's region.
        for (GenshinCharacter miss : misses(answer).subList(0, 3)) {
            pick(activity.searchField, miss.name);
        }
        assertFalse(activity.hintView.isEnabled());
        assertEquals("Unlock a hint in 1 tries", activity.hintView.getText().toString());
        pick(activity.searchField, misses(answer).get(3).name);
        assertTrue(activity.hintView.isEnabled());
        activity.hintView.performClick();
        assertEquals("Region: " + answer.region, activity.hintView.getText().toString());
    }

    @Test
    public void continueStartsANewRoundWithANewQuote() {
        QuoteActivity activity = startQuote();
        pick(activity.searchField, activity.characterLoader.character.name);
        // Over five rounds in a row, each round must pick an answer and show one of its quotes in
        // the quote view.
        for (int round = 0; round < 5; round++) {
            activity.nextRoundButton.performClick();
            idle();
            GenshinCharacter answer = activity.characterLoader.character;
            assertEquals(0, activity.attempts);
            assertTrue(activity.guessHistory.isEmpty());
            assertFalse(shown(activity, R.id.resultCard2));
            assertFalse(shown(activity, R.id.name1));
            assertTrue(answer.quotes.contains(activity.currentQuote));
            assertEquals(activity.currentQuote, text(activity, R.id.quoteTextView));
        }
        // No screen change happens outside random mode.
        assertNull(shadowOf(activity).getNextStartedActivity());
        pick(activity.searchField, misses(activity.characterLoader.character).get(0).name);
        // Tries restart at zero after Continue.
        assertEquals(1, activity.attempts);
    }

    @Test
    public void continueInRandomModeMovesToNormalOrAbility() {
        QuoteActivity activity = startQuote();
        // Random mode is set after the screen starts, so only Continue takes the random path; from
        // the quote screen it goes to Normal or Ability.
        MainActivity.randomMode = true;
        pick(activity.searchField, activity.characterLoader.character.name);
        activity.nextRoundButton.performClick();
        Activity next = follow(activity);
        assertTrue(next instanceof MainActivity || next instanceof AbilityActivity);
        assertTrue(activity.isFinishing());
    }
}
