// Stand-in for the mobile ads SDK: the second task that finishes start-up.
package f2;

import android.content.Context;

public class t2_2 extends s2_2 {
    public t2_2(v2_2 settings, Context context) {
        super(settings, context);
    }
}
