/*
 * On click, hides the second hint view and shows the current ability's image in the second ability
 * view.
 */
package app.listeners;

import android.view.View;

import com.calvenor.genshinwordle.AbilityActivity;

public final class AbilityImageClickListener implements View.OnClickListener {
    public final AbilityActivity activity;

    public AbilityImageClickListener(AbilityActivity activity) {this.activity = activity;}

    public final void onClick(View it) {
        activity.hint2View.setVisibility(View.INVISIBLE);
        // photo is passed as a drawable resource id, so it must name an existing image resource.
        activity.ability2View.setImageResource(activity.currentAbility.photo);
    }
}
