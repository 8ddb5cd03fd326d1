/*
 * On click, turns the hint view grey and shows the region of the character loaded for the current
 * quote round.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.calvenor.genshinwordle.QuoteActivity;

public final class QuoteRegionClickListener implements View.OnClickListener {
    public final QuoteActivity activity;

    public QuoteRegionClickListener(QuoteActivity activity) {this.activity = activity;}

    public final void onClick(View it) {
        activity.hintView.setBackgroundColor(Color.GRAY);
        // The character is read at click time, so the text follows the latest round's pick.
        activity.hintView.setText("Region: " + activity.characterLoader.character.region);
    }
}
