// Stand-in for the mobile ads SDK: the ads client.
package f2;

import android.os.RemoteException;
import com.google.android.gms.internal.ads.hu;

public class g1_2 {
    private p3_2 configuration;
    private u2_2 listener;
    private hu adapterCreator;

    /** Keeps the request configuration. */
    public void s2(p3_2 configuration) throws RemoteException {
        this.configuration = configuration;
    }

    /** Keeps the start-up listener. */
    public void z0(u2_2 listener) throws RemoteException {
        this.listener = listener;
    }

    /** Keeps the adapter creator. */
    public void L0(hu adapterCreator) throws RemoteException {
        this.adapterCreator = adapterCreator;
    }
}
