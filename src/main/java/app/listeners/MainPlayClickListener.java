/*
 * Starts the next game from the main screen's play button, after asking the ad manager to load an
 * interstitial. In random mode it hands off to the quote or ability screen at even odds. Otherwise
 * it hides the result card, resets tries, animation and history, draws a new character, shows the
 * question image with a flip and redraws.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.calvenor.genshinwordle.AbilityActivity;
import com.calvenor.genshinwordle.MainActivity;
import com.calvenor.genshinwordle.QuoteActivity;
import com.calvenor.genshinwordle.R;

import java.util.Random;

public final class MainPlayClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainPlayClickListener(MainActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(View view) {
        activity.adManager.loadInterstitial();
        if (MainActivity.randomMode) {
            Intent intent;
            Random rand = new Random();
            // nextInt(2) returns 0 for the quote screen and 1 for the ability screen.
            if (rand.nextInt(2) == 0) {
                intent = new Intent(activity, QuoteActivity.class);
            } else {
                intent = new Intent(activity, AbilityActivity.class);
            }
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.animating = false;
            View resultCard = activity.findViewById(R.id.resultCard);
            resultCard.setVisibility(View.GONE);
            activity.tries = 0;
            // The new character is drawn before the question card is reset and the round is
            // redrawn, so refreshRound sees the new pick.
            activity.game.pickRandomCharacter();
            activity.questionImage.setImageResource(R.drawable.question);
            activity.performFlipAnimation(activity.questionCard);
            activity.guessHistory.clear();
            activity.refreshRound();
        }
    }
}
