/*
 * Keeps a best score per key in the private "Highscores" preferences, and writes a score only when
 * it beats the stored one.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;

public final class HighscoreStore {
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public HighscoreStore(final Context context) {
        // One editor is kept and reused for every save.
        this.prefs = context.getSharedPreferences("Highscores", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }

    public final void saveHighscore(final String key, final int score) {
        // A missing key reads as 0, so the first positive score is saved while zero or negative
        // ones are not; an equal score is not rewritten.
        int currentScore = prefs.getInt(key, 0);
        if (score > currentScore) {
            editor.putInt(key, score).apply();
        }
    }
}
