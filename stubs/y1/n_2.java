// Stand-in for the mobile ads SDK: the request configuration.
package y1;

import java.util.ArrayList;
import java.util.List;

public class n_2 {
    /** Child-directed tag. */
    public final int a;
    /** Under-age tag. */
    public final int b;
    /** Max content rating. */
    public final String c;
    /** Test device ids. */
    public final List<String> d;

    public n_2(int a, int b, String c, List<String> d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    /** Builder for a request configuration. */
    public static class a_2 {
        public int a = -1;
        public int b = -1;
        public String c = null;
        public ArrayList<String> d = new ArrayList<>();

        /** Sets the child-directed tag. */
        public a_2 b(int tag) {
            this.a = tag;
            return this;
        }

        /** Sets the max content rating. */
        public a_2 a(String rating) {
            this.c = rating;
            return this;
        }
    }
}
