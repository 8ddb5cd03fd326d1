// Stand-in for the mobile ads SDK: a handler/source object.
package com.google.android.gms.internal.ads;

public class zp1 {
    public zp1() {
    }
}
