// Stand-in for the mobile ads SDK: the interstitial ad.
package i2;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.s_2;
import y1.e_2;
import y1.j_2;

public class a_2 {
    private final String adUnitId;
    private s_2 callback;

    public a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an interstitial and answers the callback at once, on the calling thread. */
    public static void b(Context context, String adUnitId, e_2 request, b_2 loadCallback) {
        if (request == null) {
            loadCallback.g(new j_2(1, "Invalid request: null"));
        } else {
            loadCallback.l(new a_2(adUnitId));
        }
    }

    /** Sets the full-screen content callback. */
    public void c(s_2 callback) {
        this.callback = callback;
    }

    /** Shows the ad: reports shown (m), then dismissed (f). */
    public void e(Activity activity) {
        s_2 current = callback;
        if (current != null) {
            current.m();
            current.f();
        }
    }
}
