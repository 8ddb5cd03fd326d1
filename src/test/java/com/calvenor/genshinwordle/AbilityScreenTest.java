/*
 * Drives the ability mode screen through Robolectric, starting from the menu. It checks that a
 * round shows a greyed ability of the answer, that each guess fills a history row and that a win
 * stores a high score. It also checks that hints unlock after set numbers of tries. Continue must
 * either start a new round in place or, in random mode, hand over to another mode's screen. Each
 * test starts from the reset state in GameTestBase.
 */
package com.calvenor.genshinwordle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;

public class AbilityScreenTest extends GameTestBase {

    /**
     * Opens the main screen and taps the Ability item, so the cast holds only if that item starts
     * AbilityActivity.
     */
    static AbilityActivity startAbility() {
        return (AbilityActivity) tapMenu(startApp(), R.id.navi, R.id.ability);
    }

    @Test
    public void roundShowsAGreyAbilityOfTheAnswerAndEachGuessFillsARow() {
        AbilityActivity activity = startAbility();
        GenshinCharacter answer = activity.session.character, miss = misses(answer).get(0);
        assertTrue(answer.abilities.contains(activity.currentAbility));
        assertEquals(activity.currentAbility.photo, image(activity, R.id.ability1));
        // A colour filter on the first ability icon is what shows it grey.
        assertNotNull(activity.ability1View.getColorFilter());

        pick(activity.searchField, miss.name);
        assertEquals(miss.name, text(activity, R.id.name1));
        assertEquals(miss.characterPhoto, image(activity, R.id.characterPhotoImageView1));
        assertTrue(shown(activity, R.id.characterPhotoImageView1));
        pick(activity.searchField, answer.name);
        assertTrue(text(activity, R.id.resultTextView2).startsWith("Well done!"));
        // One win stores 1 under the "Ability" key.
        assertEquals(1, activity.scoreTracker.prefs.getInt("Ability", 0));
    }

    @Test
    public void nameHintUnlocksAfterTwoTriesAndSecondAbilityAfterFour() {
        AbilityActivity activity = startAbility();
        java.util.List<GenshinCharacter> misses = misses(activity.session.character);
        pick(activity.searchField, misses.get(0).name);
        // After one miss the name hint is locked and counts down the one try left; after the
        // second miss it unlocks.
        assertFalse(activity.hintView.isEnabled());
        assertEquals("Unlock ability name in 1 tries", activity.hintView.getText().toString());
        pick(activity.searchField, misses.get(1).name);
        assertTrue(activity.hintView.isEnabled());
        activity.hintView.performClick();
        assertEquals(activity.currentAbility.name, activity.hintView.getText().toString());

        // Three misses leave the second ability locked with one try to go; the fourth makes it
        // clickable with the green frame.
        pick(activity.searchField, misses.get(2).name);
        assertFalse(activity.ability2View.isClickable());
        assertEquals("Unlock in 1 tries", activity.hint2View.getText().toString());
        pick(activity.searchField, misses.get(3).name);
        assertTrue(activity.ability2View.isClickable());
        assertEquals(R.drawable.greenability, image(activity, R.id.ability2));
        activity.ability2View.performClick();
        assertEquals(View.INVISIBLE, activity.hint2View.getVisibility());
        assertEquals(activity.currentAbility.photo, image(activity, R.id.ability2));
        // Once opened, the second icon shows the answer's ability with no filter.
        assertNull(activity.ability2View.getColorFilter());

        // The fifth miss ends the game, and Restart must lock both hints again and put the second
        // ability back on the red frame.
        pick(activity.searchField, misses.get(4).name);
        activity.nextRoundButton.performClick();
        assertTrue(shown(activity, R.id.hint2));
        assertFalse(activity.hintView.isEnabled());
        assertFalse(activity.ability2View.isClickable());
        assertEquals(R.drawable.redability, image(activity, R.id.ability2));
    }

    @Test
    public void continueStartsANewRound() {
        AbilityActivity activity = startAbility();
        pick(activity.searchField, activity.session.character.name);
        activity.nextRoundButton.performClick();
        // Lets the delayed steps of the new round finish before checking it.
        idle();
        assertEquals(0, activity.attempts);
        assertTrue(activity.guessHistory.isEmpty());
        assertFalse(shown(activity, R.id.resultCard2));
        assertFalse(shown(activity, R.id.name1));
        assertTrue(activity.session.character.abilities.contains(activity.currentAbility));
        assertEquals(activity.currentAbility.photo, image(activity, R.id.ability1));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void continueInRandomModeMovesToNormalOrQuote() {
        AbilityActivity activity = startAbility();
        // Random mode is switched on only after the screen starts, so the round is a plain one but
        // Continue follows the random path.
        MainActivity.randomMode = true;
        pick(activity.searchField, activity.session.character.name);
        activity.nextRoundButton.performClick();
        Activity next = follow(activity);
        assertTrue(next instanceof MainActivity || next instanceof QuoteActivity);
        assertTrue(activity.isFinishing());
    }
}
