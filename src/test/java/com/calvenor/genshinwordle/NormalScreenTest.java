/*
 * Drives the normal mode screen, where each guess fills a row of region, talent, vision, weapon
 * and version cells coloured green or red against the answer. The tests cover startup, with the
 * character list, dropdown, high scores, banner and interstitial. They also cover one guess,
 * ignored input on all three screens, a win, a win on the last try, a loss with its interstitial,
 * the version arrows, and Continue in plain and random mode. Some tests overwrite game.character
 * to fix the answer.
 */
package com.calvenor.genshinwordle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import org.junit.Test;

import app.listeners.AdManager;

public class NormalScreenTest extends GameTestBase {

    /**
     * Cells are expected to carry a plain ColorDrawable background, so the cast fails if a cell
     * has any other background.
     */
    static int color(MainActivity activity, int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    /**
     * Green when the guessed attribute equals the answer's, red otherwise.
     */
    static int match(boolean same) {
        return same ? GREEN : RED;
    }

    @Test
    public void startLoadsCharactersFillsDropdownShowsHighScoresAndAds() {
        SharedPreferences scores = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("Highscores", 0);
        // Scores are written before the screen starts, so they must be read at startup.
        scores.edit().putInt("Normal", 4).putInt("Quote", 3).putInt("Ability", 2).putInt("Random", 1).commit();
        MainActivity activity = startApp();

        assertEquals(6, CharacterLoader.characters.size());
        assertEquals(6, activity.characterSelection.getAdapter().getCount());
        // Lookup by name ignores letter case.
        assertEquals("Oriel Vane", character("oriel vane").name);
        assertEquals("HighScore Normal: 4", text(activity, R.id.NormalHighscoreTextView));
        assertEquals("HighScore Quote: 3", text(activity, R.id.QuoteHighscoreTextView));
        assertEquals("HighScore Ability: 2", text(activity, R.id.AbilityHighscoreTextView));
        assertEquals("HighScore Random: 1", text(activity, R.id.RandomHighscoreTextView));
        assertEquals(AdManager.bannerView, ((FrameLayout) activity.findViewById(R.id.ad_view_container)).getChildAt(0));
        assertNotNull(AdManager.interstitialAd);
        assertFalse(shown(activity, R.id.resultCard));
    }

    @Test
    public void guessFillsTheNextRowGreenOnMatchRedOtherwise() {
        MainActivity activity = startApp();
        GenshinCharacter answer = activity.game.character, guess = misses(answer).get(0);
        pick(activity.characterSelection, guess.name);

        assertEquals(1, activity.tries);
        assertEquals("Tries 1/5", text(activity, R.id.attemptsTextView));
        // Only the first row is revealed after one guess.
        assertTrue(shown(activity, R.id.regionTextView1) && shown(activity, R.id.versionFrame1));
        assertFalse(shown(activity, R.id.regionTextView2));
        assertEquals(guess.region, text(activity, R.id.regionTextView1));
        assertEquals(guess.characterPhoto, image(activity, R.id.characterPhotoImageView1));
        assertEquals(guess.talentPhoto, image(activity, R.id.talentPhotoImageView1));
        assertEquals(guess.visionPhoto, image(activity, R.id.visionPhotoImageView1));
        assertEquals(guess.weaponPhoto, image(activity, R.id.weaponPhotoImageView1));
        assertEquals(String.valueOf(guess.version), text(activity, R.id.versionTextView1));
        assertEquals(match(guess.region.equals(answer.region)), color(activity, R.id.regionTextView1));
        // Talent, vision and weapon are compared by drawable resource id, region by string
        // equality.
        assertEquals(match(guess.talentPhoto == answer.talentPhoto), color(activity, R.id.talentPhotoImageView1));
        assertEquals(match(guess.visionPhoto == answer.visionPhoto), color(activity, R.id.visionPhotoImageView1));
        assertEquals(match(guess.weaponPhoto == answer.weaponPhoto), color(activity, R.id.weaponPhotoImageView1));
        assertEquals(match(guess.version == answer.version), color(activity, R.id.versionFrame1));
        // An accepted guess clears the field.
        assertEquals("", activity.characterSelection.getText().toString());
    }

    @Test
    public void emptyFieldAndRepeatedGuessAreIgnoredOnEveryScreen() {
        Activity[] screens = {startApp(), QuoteScreenTest.startQuote(), AbilityScreenTest.startAbility()};
        for (Activity screen : screens) {
            AutoCompleteTextView field = fieldOf(screen);
            field.setText("  ");
            // The item click listener is called directly with whitespace-only text and must not
            // count a try.
            field.getOnItemClickListener().onItemClick(null, null, 0, 0);
            assertEquals("Tries 0/5", text(screen, id(screen, R.id.attemptsTextView, R.id.attemptsTextView2)));

            String name = misses(answerOf(screen)).get(0).name;
            pick(field, name);
            // Picking the same name again is refused, so tries stay at 1 and the field keeps the
            // name instead of being cleared.
            pick(field, name);
            assertEquals("Tries 1/5", text(screen, id(screen, R.id.attemptsTextView, R.id.attemptsTextView2)));
            assertEquals(name, field.getText().toString());
        }
    }

    @Test
    public void rightGuessFlipsTheCardRaisesAndSavesTheScore() {
        MainActivity activity = startApp();
        GenshinCharacter answer = activity.game.character;
        pick(activity.characterSelection, answer.name);

        // The question image flips to the answer's photo.
        assertEquals(answer.characterPhoto, image(activity, R.id.questionimage));
        assertEquals("Score: 1", text(activity, R.id.scoreTextView));
        assertEquals(1, activity.scoreStore.prefs.getInt("Normal", 0));
        assertEquals("Well done! The correct answer was " + answer.name, text(activity, R.id.resultTextView));
        assertEquals("Continue", text(activity, R.id.nextRoundButton));
        assertTrue(shown(activity, R.id.resultCard));
        // The field is hidden once the round ends.
        assertEquals(View.GONE, activity.characterSelection.getVisibility());
    }

    @Test
    public void rightGuessOnTheFifthTryWins() {
        MainActivity activity = startApp();
        GenshinCharacter answer = activity.game.character;
        for (GenshinCharacter miss : misses(answer).subList(0, 4)) {
            pick(activity.characterSelection, miss.name);
        }
        pick(activity.characterSelection, answer.name);
        // The fifth try still counts as a win and raises the score.
        assertEquals(5, activity.tries);
        assertTrue(text(activity, R.id.resultTextView).startsWith("Well done!"));
        assertEquals("Score: 1", text(activity, R.id.scoreTextView));
    }

    @Test
    public void fifthMissEndsTheGameResetsBothScoresAndShowsTheInterstitial() {
        MainActivity activity = startApp();
        // Both scores are set above zero so their reset to zero is visible.
        activity.score = 3;
        MainActivity.randomScore = 2;
        // Moving the last show back five minutes lets the interstitial show on the loss.
        AdManager.lastInterstitialTime -= 300_000L;
        GenshinCharacter answer = activity.game.character;
        lose(activity);

        assertEquals("Game over! The correct answer was " + answer.name, text(activity, R.id.resultTextView));
        assertEquals("Restart", text(activity, R.id.nextRoundButton));
        assertEquals(0, activity.score);
        assertEquals(0, MainActivity.randomScore);
        assertEquals(answer.characterPhoto, image(activity, R.id.questionimage));
        // Shown, then dropped once dismissed.
        assertNull(AdManager.interstitialAd);
        // Showing the ad refreshed the last show time.
        assertTrue(System.currentTimeMillis() - AdManager.lastInterstitialTime < 300_000L);
    }

    @Test
    public void versionArrowTellsTheSignAndSizeOfTheDifference() {
        MainActivity activity = startApp();
        // The answer is replaced directly so each guess gives a known arrow.
        activity.game.character = character("Ketti Larroway");
        int[] arrows = {R.id.arrowImageView1, R.id.arrowImageView2, R.id.arrowImageView3, R.id.arrowImageView4};
        String[] guesses = {"Oriel Vane", "Brisa Tolk", "Hadrin Moss", "Duvo Arrent"};
        int[] expected = {R.drawable.doubleup, R.drawable.up, R.drawable.down, R.drawable.doubledown};
        // The four rows expect double up, up, down and double down in turn.
        for (int i = 0; i < 4; i++) {
            if (i == 3) {
                // Duvo Arrent is exactly one version above Hadrin Moss.
                activity.game.character = character("Hadrin Moss");
            }
            pick(activity.characterSelection, guesses[i]);
            assertEquals(guesses[i], expected[i], image(activity, arrows[i]));
            assertTrue(shown(activity, arrows[i]));
        }
        // Oriel Vane and Seffa Quill are expected to share a version, so row 5 hides its arrow and
        // colours the frame green.
        activity.game.character = character("Oriel Vane");
        pick(activity.characterSelection, "Seffa Quill");
        assertEquals(View.GONE, activity.findViewById(R.id.arrowImageView5).getVisibility());
        assertEquals(GREEN, color(activity, R.id.versionFrame5));
    }

    @Test
    public void continueClearsTheBoardAndStartsANewRound() {
        MainActivity activity = startApp();
        pick(activity.characterSelection, activity.game.character.name);
        activity.nextRoundButton.performClick();
        idle();

        assertEquals(0, activity.tries);
        assertTrue(activity.guessHistory.isEmpty());
        assertFalse(shown(activity, R.id.resultCard));
        assertFalse(shown(activity, R.id.regionTextView1));
        assertTrue(shown(activity, R.id.cSelection));
        assertEquals(R.drawable.question, image(activity, R.id.questionimage));
        assertEquals("Score: 1", text(activity, R.id.scoreTextView));
        // Continue without random mode stays on this screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        pick(activity.characterSelection, misses(activity.game.character).get(0).name);
        // The new round counts tries from zero again.
        assertEquals(1, activity.tries);
    }

    @Test
    public void continueInRandomModeMovesToQuoteOrAbility() {
        // Random mode is set before start here, while the Quote and Ability tests set it after.
        MainActivity.randomMode = true;
        MainActivity activity = startApp();
        pick(activity.characterSelection, activity.game.character.name);
        activity.nextRoundButton.performClick();

        android.app.Activity next = follow(activity);
        assertTrue(next instanceof QuoteActivity || next instanceof AbilityActivity);
        assertTrue(activity.isFinishing());
        // The winning score carries over to the next screen's score view.
        assertEquals("Score: 1", text(next, R.id.scoreTextView2));
    }
}
