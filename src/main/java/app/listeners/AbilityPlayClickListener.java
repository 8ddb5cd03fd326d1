/*
 * Starts the next game from the ability screen's play button, after asking the ad manager to load
 * an interstitial. In random mode it hands off to the normal or quote screen at even odds.
 * Otherwise it hides the result card, resets attempts, flipping and the history, draws a new
 * character and one of its abilities at random, and redraws the round.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.calvenor.genshinwordle.AbilityActivity;
import com.calvenor.genshinwordle.GenshinCharacter;
import com.calvenor.genshinwordle.MainActivity;
import com.calvenor.genshinwordle.QuoteActivity;
import com.calvenor.genshinwordle.R;

import java.util.List;
import java.util.Random;

public final class AbilityPlayClickListener implements View.OnClickListener {
    public final AbilityActivity activity;

    public AbilityPlayClickListener(AbilityActivity activity) {this.activity = activity;}

    public final void onClick(View it) {
        // Called on every press; loadInterstitial itself skips the load when an interstitial is
        // already cached.
        activity.adManager.loadInterstitial();
        if (MainActivity.randomMode) {
            Intent intent;
            Random rand = new Random();
            if (rand.nextInt(2) == 0) {
                intent = new Intent(activity, MainActivity.class);
            } else {
                intent = new Intent(activity, QuoteActivity.class);
            }
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
            activity.startActivity(intent);
            activity.finish();
        } else {
            // flipEnabled stays off until the next accepted guess sets it again.
            activity.flipEnabled = false;
            View resultCard = activity.findViewById(R.id.resultCard2);
            resultCard.setVisibility(View.GONE);
            activity.attempts = 0;
            // The new character must be picked before its ability list is read below.
            activity.session.pickRandomCharacter();
            List<GenshinCharacter.CharacterAbility> abilityList = activity.session.character.abilities;
            Random random = new Random();
            // nextInt needs a non-empty list and throws on an empty one; with three abilities,
            // randomAbility is 0, 1 or 2.
            int randomAbility = random.nextInt(abilityList.size());
            activity.currentAbility = abilityList.get(randomAbility);
            activity.guessHistory.clear();
            activity.refreshRound();
        }
    }
}
