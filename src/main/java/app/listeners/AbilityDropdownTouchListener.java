/*
 * Opens the ability screen's suggestion list on every touch of its search field, and leaves the
 * touch for the field itself to handle.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.calvenor.genshinwordle.AbilityActivity;

public final class AbilityDropdownTouchListener implements View.OnTouchListener {
    public final AbilityActivity activity;

    public AbilityDropdownTouchListener(AbilityActivity activity) {this.activity = activity;}

    public final boolean onTouch(View v, MotionEvent event) {
        activity.searchField.showDropDown();
        // Returning false leaves the event unconsumed, so the field's own touch handling still
        // runs after the list is shown.
        return false;
    }
}
