package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.calvenor.genshinwordle.QuoteActivity;

/**
 * On any touch while the activity's keyboard accepts text, hides it for the search field, clears
 * the field's focus and empties it; the touch is never consumed.
 */
public final class QuoteHideKeyboardTouchListener implements View.OnTouchListener {
    public final QuoteActivity activity;

    public QuoteHideKeyboardTouchListener(QuoteActivity activity) {this.activity = activity;}

    public final boolean onTouch(View v, MotionEvent event) {
        // With no active text input nothing changes, so typed text stays.
        if (activity.inputMethodManager.isAcceptingText()) {
            activity.inputMethodManager.hideSoftInputFromWindow(activity.searchField.getWindowToken(), 0);
            activity.searchField.clearFocus();
            activity.searchField.setText("");
        }

        return false;
    }
}
