// Stand-in for the mobile ads SDK: holder of the shared size source.
package com.google.android.gms.internal.ads;

public class q30 {
    public static final zp1 b = new zp1();
}
