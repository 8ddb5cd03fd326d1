/*
 * Resets the ability screen's search entry when a touch arrives while the soft keyboard accepts
 * text. The keyboard is hidden through the field's window token, the field loses focus and its
 * text is emptied; the touch is never consumed.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calvenor.genshinwordle.AbilityActivity;

public final class AbilityHideKeyboardTouchListener implements View.OnTouchListener {
    public final AbilityActivity activity;
    public final InputMethodManager inputMethodManager;

    public AbilityHideKeyboardTouchListener(AbilityActivity activity, InputMethodManager inputMethodManager) {
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        // When no text input is active, nothing is reset and the field keeps what it holds.
        if (inputMethodManager.isAcceptingText()) {
            inputMethodManager.hideSoftInputFromWindow(activity.searchField.getWindowToken(), 0);
            activity.searchField.clearFocus();
            activity.searchField.setText("");
        }

        return false;
    }
}
