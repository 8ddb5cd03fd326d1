/*
 * On click, drops the hint view's background and writes the current ability's name there in green.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.calvenor.genshinwordle.AbilityActivity;

public final class AbilityHintClickListener implements View.OnClickListener {
    public final AbilityActivity activity;

    public AbilityHintClickListener(AbilityActivity activity) {this.activity = activity;}

    public final void onClick(View it) {
        // The hint reveals the name of the current ability.
        activity.hintView.setBackgroundColor(Color.TRANSPARENT);
        activity.hintView.setTextColor(Color.parseColor("#9bff54"));
        // currentAbility is read at click time, so the hint matches whichever ability the latest
        // round chose.
        activity.hintView.setText(activity.currentAbility.name);
    }
}
