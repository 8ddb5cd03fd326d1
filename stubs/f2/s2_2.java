// Stand-in for the mobile ads SDK: a task that finishes start-up.
package f2;

import android.content.Context;

public class s2_2 implements Runnable {
    private final v2_2 settings;
    private final Context context;

    public s2_2(v2_2 settings, Context context) {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void run() {
        settings.e(context);
    }
}
