/*
 * Handles a chosen suggestion on the quote screen. It reads the trimmed search text, closes the
 * keyboard and drops focus, then passes non-empty text to characterLoader as a guess. A character
 * not yet in the history is added, enables animations, counts an attempt and triggers updateRound.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.calvenor.genshinwordle.QuoteActivity;

public final class QuoteItemClickListener implements AdapterView.OnItemClickListener {
    public final QuoteActivity activity;

    public QuoteItemClickListener(QuoteActivity activity) {this.activity = activity;}

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The guess comes from the field's text, not from position or id.
        String input = activity.searchField.getText().toString().trim();
        activity.inputMethodManager.hideSoftInputFromWindow(activity.searchField.getWindowToken(), 0);
        activity.searchField.clearFocus();
        if (!input.isEmpty()) {
            activity.currentCharacter = activity.characterLoader.guess(input);
            // A repeated guess is ignored: attempts stays the same and the field keeps its text.
            if (!activity.guessHistory.contains(activity.currentCharacter)) {
                activity.guessHistory.add(activity.currentCharacter);
                activity.animationsEnabled = true;
                ++activity.attempts;
                activity.searchField.setText("");
                activity.updateRound();
            }
        }
    }
}
