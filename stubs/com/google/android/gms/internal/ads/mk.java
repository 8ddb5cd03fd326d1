// Stand-in for the mobile ads SDK: the flags.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class mk {
    /** Flag for start-up on a background thread; off. */
    public static final Object J8 = Boolean.FALSE;

    /** Loads the flags. Nothing to load here: every flag keeps its fixed value. */
    public static void a(Context context) {
    }
}
