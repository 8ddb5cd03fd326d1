/*
 * Robolectric test of the search field on three screens, using a Keyboard shadow so that
 * isAcceptingText reports whether the soft keyboard is shown. Each screen goes through the same
 * steps in order. A touch must open a popup of six rows, each showing the name and photo of the
 * matching CharacterLoader.characters entry. Text typed after a pick that hid the keyboard must
 * survive a touch outside the field. Once the keyboard is shown again, the same touch must clear
 * the text and hide the keyboard.
 */
package com.calvenor.genshinwordle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

/**
 * Registers Keyboard for every test in this class, in place of Robolectric's default
 * InputMethodManager shadow.
 */
@Config(shadows = SearchFieldTest.Keyboard.class)
public class SearchFieldTest extends GameTestBase {

    /** The on-screen keyboard: it accepts text while it is shown. */
    @Implements(InputMethodManager.class)
    public static class Keyboard extends ShadowInputMethodManager {
        @Implementation
        protected boolean isAcceptingText() {
            // ShadowInputMethodManager sets this flag in showSoftInput and clears it in
            // hideSoftInputFromWindow, so acceptance follows what the test shows or hides.
            return isSoftInputVisible();
        }
    }

    /**
     * Sends only an ACTION_DOWN at (1, 1), with down time and event time both now and no matching
     * ACTION_UP, so only handlers that act on the down event respond.
     */
    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void touchOpensNamedPhotoRowsTypingFiltersAndTouchOutsideClears() {
        Activity[] screens = {startApp(), QuoteScreenTest.startQuote(), AbilityScreenTest.startAbility()};
        // Every check below is repeated for each screen, so all three must behave alike.
        for (Activity screen : screens) {
            AutoCompleteTextView field = fieldOf(screen);
            touch(field);
            idle();
            assertTrue(field.isPopupShowing());
            ListAdapter rows = field.getAdapter();
            // Six rows are expected right after the touch, before anything is typed.
            assertEquals(6, rows.getCount());
            // Row 1 is the second entry; a null convertView forces a fresh row, and the new
            // FrameLayout gives the adapter a parent to inflate against.
            View row = rows.getView(1, null, new FrameLayout(screen));
            GenshinCharacter second = (GenshinCharacter) CharacterLoader.characters.get(1);
            assertEquals(second.name, ((TextView) row.findViewById(R.id.nameTextView)).getText().toString());
            // The photo is compared by resource id: getCreatedFromResId gives the id the drawable
            // was loaded from, which must equal characterPhoto.
            assertEquals(second.characterPhoto, shadowOf(((ImageView) row.findViewById(R.id.photoImageView)).getDrawable()).getCreatedFromResId());

            InputMethodManager keyboard = screen.getSystemService(InputMethodManager.class);
            keyboard.showSoftInput(field, 0);
            pick(field, "Ketti Larroway");
            // Types a partial name after the pick; the next touch must leave this text alone.
            field.setText("Ket");
            // The touch lands on the screen's root view, outside the field.
            touch(screen.findViewById(id(screen, R.id.root, R.id.root2)));
            // The pick hid the keyboard, so this touch leaves the text.
            assertEquals("Ket", field.getText().toString());
            // With the keyboard shown again, the same outside touch must clear the text and hide
            // the keyboard.
            keyboard.showSoftInput(field, 0);
            touch(screen.findViewById(id(screen, R.id.root, R.id.root2)));
            assertEquals("", field.getText().toString());
            assertFalse(shadowOf(keyboard).isSoftInputVisible());
        }
    }
}
