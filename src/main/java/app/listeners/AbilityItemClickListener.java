/*
 * Handles a chosen suggestion on the ability screen. It reads the trimmed search text, closes the
 * keyboard and drops focus, then submits non-empty text to the session as a guess. A character not
 * yet in the history is added, counts as an attempt, enables flipping and triggers refreshRound.
 */
package app.listeners;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.calvenor.genshinwordle.AbilityActivity;

public final class AbilityItemClickListener implements AdapterView.OnItemClickListener {
    public final AbilityActivity activity;
    public final InputMethodManager inputMethodManager;

    public AbilityItemClickListener(AbilityActivity activity, InputMethodManager inputMethodManager) {
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The guess comes from the field's text, not from position or id.
        String input = activity.searchField.getText().toString().trim();
        inputMethodManager.hideSoftInputFromWindow(activity.searchField.getWindowToken(), 0);
        activity.searchField.clearFocus();
        if (!input.isEmpty()) {
            activity.guessedCharacter = activity.session.guess(input);
            // A repeated guess changes nothing: attempts stays the same, flipEnabled is untouched
            // and the field keeps its text.
            if (!activity.guessHistory.contains(activity.guessedCharacter)) {
                activity.guessHistory.add(activity.guessedCharacter);
                activity.flipEnabled = true;
                ++activity.attempts;
                activity.searchField.setText("");
                activity.refreshRound();
            }
        }
    }
}
