// Stand-in for the mobile ads SDK: a parcel holding a request configuration.
package f2;

import y1.n_2;

public class p3_2 {
    public final n_2 a;

    public p3_2(n_2 configuration) {
        this.a = configuration;
    }
}
