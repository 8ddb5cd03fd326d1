package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.calvenor.genshinwordle.AbilityActivity;

public final class AbilityHintClickListener implements View.OnClickListener {
    public final AbilityActivity activity;

    public AbilityHintClickListener(AbilityActivity activity) {this.activity = activity;}

    public final void onClick(View it) {
        AbilityActivity activity = this.activity;

        // A color of 0 is fully transparent. The hint reveals the name of the current ability.
        activity.hintView.setBackgroundColor(0);
        activity.hintView.setTextColor(Color.parseColor("#9bff54"));
        activity.hintView.setText(activity.currentAbility.name);
    }
}
