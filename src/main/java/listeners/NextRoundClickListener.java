/*
 * Handles the Continue or Restart tap on the quote screen. It first asks the ad manager to load an
 * interstitial. In random mode it then leaves for another mode's screen; otherwise it resets the
 * quote screen's round state in place and redraws it through updateRound. It reads and writes the
 * activity's fields directly, so they must already be set up when the button is tapped.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.calvenor.genshinwordle.AbilityActivity;
import com.calvenor.genshinwordle.MainActivity;
import com.calvenor.genshinwordle.QuoteActivity;
import com.calvenor.genshinwordle.R;

import java.util.List;
import java.util.Random;

public final class NextRoundClickListener implements View.OnClickListener {
    public final QuoteActivity activity;

    public NextRoundClickListener(QuoteActivity activity) {this.activity = activity;}

    public final void onClick(View it) {
        // Loading starts first in either branch. It is a no-op while an ad is already cached.
        activity.adManager.loadInterstitial();
        if (MainActivity.randomMode) {
            // In random mode, a new round jumps to the normal or ability screen with equal odds
            // instead of staying here.
            Intent intent;
            // nextInt(2) returns 0 or 1, so each target screen is picked half the time.
            if (new Random().nextInt(2) == 0) {
                intent = new Intent(activity, MainActivity.class);
            } else {
                intent = new Intent(activity, AbilityActivity.class);
            }
            // With the no-history flag and finish, neither screen stays on the back stack.
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.animationsEnabled = false;
            activity.findViewById(R.id.resultCard2).setVisibility(View.GONE);
            activity.attempts = 0;
            activity.characterLoader.pickRandomCharacter();
            // The new character needs at least one quote, because nextInt(0) throws.
            List<String> quotes = activity.characterLoader.character.quotes;
            activity.currentQuote = quotes.get(new Random().nextInt(quotes.size()));
            // History is cleared before updateRound so the old guesses are not redrawn.
            activity.guessHistory.clear();
            activity.updateRound();
        }
    }
}
