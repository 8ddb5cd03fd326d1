// Stand-in for the mobile ads SDK: the adapter creator.
package com.google.android.gms.internal.ads;

public class hu {
    public hu() {
    }
}
