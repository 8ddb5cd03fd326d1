/*
 * Switches game modes from the main screen's navigation bar, using MainActivity's static
 * randomMode and randomScore as shared state. Picking ability or quote ends random mode, zeroes
 * its score, starts that screen and finishes this one. Picking normal only matters in random mode,
 * where it resets and recreates this activity. Choosing random while it is off turns it on with a
 * zero score and opens the quote or ability screen at even odds.
 */
package app.listeners;

import android.content.Intent;
import android.view.MenuItem;

import com.calvenor.genshinwordle.AbilityActivity;
import com.calvenor.genshinwordle.MainActivity;
import com.calvenor.genshinwordle.QuoteActivity;
import com.calvenor.genshinwordle.R;
import com.google.android.material.navigation.NavigationBarView;

import java.util.Random;

/**
 * Handles menu selections on the main screen; onNavigationItemSelected returns true only when it
 * acted on the item.
 */
public final class MainMenuListener implements NavigationBarView.OnItemSelectedListener {
    public final MainActivity activity;

    public MainMenuListener(MainActivity activity) {this.activity = activity;}

    public final boolean onNavigationItemSelected(MenuItem item) {
        boolean handled = true;
        Intent intent;
        switch (item.getItemId()) {
            case R.id.ability:
                MainActivity.randomScore = 0;
                MainActivity.randomMode = false;
                intent = new Intent(activity, AbilityActivity.class);
                break;
            case R.id.normal:
                // Already on this screen. Outside random mode the selection is refused; inside it,
                // random mode ends and the activity restarts as a plain game.
                if (MainActivity.randomMode) {
                    MainActivity.randomScore = 0;
                    MainActivity.randomMode = false;
                    activity.recreate();
                    return handled;
                }

                return false;
            case R.id.quote:
                MainActivity.randomScore = 0;
                MainActivity.randomMode = false;
                intent = new Intent(activity, QuoteActivity.class);
                break;
            case R.id.random:
                // With random mode already on, the selection is refused.
                if (!MainActivity.randomMode) {
                    Random random = new Random();
                    // random_number is 1 or 2: 1 opens the quote screen and 2 the ability screen.
                    int random_number = random.nextInt(2) + 1;
                    MainActivity.randomMode = true;
                    MainActivity.randomScore = 0;
                    if (random_number == 1) {
                        intent = new Intent(activity, QuoteActivity.class);
                    } else {
                        intent = new Intent(activity, AbilityActivity.class);
                    }
                } else return false;

                break;
            default:
                return false;
        }

        // NO_HISTORY and finish() keep Back from returning to this screen after the switch.
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
        activity.startActivity(intent);
        activity.finish();
        return handled;
    }
}
