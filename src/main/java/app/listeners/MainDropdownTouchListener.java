/*
 * Opens the main screen's character suggestion list on every touch of its field, and leaves the
 * touch for the field itself to handle.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.calvenor.genshinwordle.MainActivity;

public final class MainDropdownTouchListener implements View.OnTouchListener {
    public final MainActivity activity;

    public MainDropdownTouchListener(MainActivity activity) {this.activity = activity;}

    public final boolean onTouch(View v, MotionEvent event) {
        activity.characterSelection.showDropDown();
        // Returning false leaves the event unconsumed, so the field's own touch handling still
        // runs after the list is shown.
        return false;
    }
}
