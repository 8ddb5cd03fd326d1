/*
 * Handles a chosen suggestion on the main screen. It reads the trimmed field text, closes the
 * keyboard and drops focus, then submits non-empty text to the game as a guess. A character not
 * yet guessed is added to the history, turns on animating, counts a try and redraws the round.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.calvenor.genshinwordle.MainActivity;

public final class MainItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    public MainItemClickListener(MainActivity activity) {this.activity = activity;}


    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The guess comes from the field's text, not from position or id.
        String guess = activity.characterSelection.getText().toString().trim();
        activity.inputMethodManager.hideSoftInputFromWindow(activity.characterSelection.getWindowToken(), 0);
        activity.characterSelection.clearFocus();
        if (!guess.isEmpty()) {
            activity.guessedCharacter = activity.game.guess(guess);
            // A repeated guess is ignored: tries stays the same and the field keeps its text.
            if (!activity.guessHistory.contains(activity.guessedCharacter)) {
                activity.guessHistory.add(activity.guessedCharacter);
                activity.animating = true;
                ++activity.tries;
                activity.characterSelection.setText("");
                activity.refreshRound();
            }
        }
    }
}
