// Stand-in for the mobile ads SDK: the settings singleton.
package f2;

import android.content.Context;
import d2.c_2;
import java.util.ArrayList;
import java.util.List;
import y1.n_2;

public class v2_2 {
    private static final v2_2 INSTANCE = new v2_2();

    /** Lock for the listeners and the start state. */
    public final Object a = new Object();
    /** Listeners waiting for start-up. */
    public final ArrayList<c_2> b = new ArrayList<>();
    /** Start-up is running. */
    public boolean c;
    /** Start-up has finished. */
    public boolean d;
    /** Lock for the client. */
    public final Object e = new Object();
    /** The client, null until a(Context). */
    public g1_2 f;
    /** The current request configuration. */
    public n_2 g = new n_2(-1, -1, null, new ArrayList<>());

    public static v2_2 c() {
        return INSTANCE;
    }

    /** Creates the client if there is none yet. */
    public void a(Context context) {
        if (f == null) {
            f = new g1_2();
        }
    }

    /** Answers the start state. */
    public String b() {
        if (d) {
            return "READY";
        }
        return c ? "STARTING" : "NOT_STARTED";
    }

    /** Finishes start-up and tells every waiting listener. */
    public void e(Context context) {
        List<c_2> waiting;
        synchronized (a) {
            d = true;
            c = false;
            waiting = new ArrayList<>(b);
            b.clear();
        }
        for (c_2 listener : waiting) {
            listener.a();
        }
    }
}
