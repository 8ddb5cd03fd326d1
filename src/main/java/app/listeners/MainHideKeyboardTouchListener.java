/*
 * On any touch while the activity's keyboard accepts text, hides it for the character field,
 * clears that field's focus and empties it; the touch is never consumed.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.calvenor.genshinwordle.MainActivity;

public final class MainHideKeyboardTouchListener implements View.OnTouchListener {
    public final MainActivity activity;

    public MainHideKeyboardTouchListener(MainActivity activity) {this.activity = activity;}

    public final boolean onTouch(View v, MotionEvent event) {
        // With no active text input nothing changes, so the field keeps its text.
        if (activity.inputMethodManager.isAcceptingText()) {
            activity.inputMethodManager.hideSoftInputFromWindow(activity.characterSelection.getWindowToken(), 0);
            activity.characterSelection.clearFocus();
            activity.characterSelection.setText("");
        }

        return false;
    }
}
