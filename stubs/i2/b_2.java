// Stand-in for the mobile ads SDK: the interstitial load callback.
package i2;

import y1.j_2;

public abstract class b_2 {
    /** Called with the loaded interstitial (an i2.a_2). */
    public abstract void l(Object ad);

    /** Called when loading failed. */
    public abstract void g(j_2 error);
}
