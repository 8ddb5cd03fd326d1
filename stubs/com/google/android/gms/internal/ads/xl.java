// Stand-in for the mobile ads SDK: the start-up thread flags.
package com.google.android.gms.internal.ads;

public class xl {
    /** Start up on the first background executor; off. */
    public static final Flag a = new Flag(false);
    /** Start up on the second background executor; off. */
    public static final Flag b = new Flag(false);

    /** A fixed Boolean flag. */
    public static class Flag {
        private final boolean value;

        public Flag(boolean value) {
            this.value = value;
        }

        public Object d() {
            return value;
        }
    }
}
