// Stand-in for the mobile ads SDK: an ad request.
package y1;

public class e_2 {
    public e_2(a_2 builder) {
    }

    /** Builder for an ad request. */
    public static class a_2 {
        public a_2() {
        }
    }
}
