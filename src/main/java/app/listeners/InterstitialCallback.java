/*
 * Empties AdManager's shared interstitial slot in f() and j(), so the next loadInterstitial call
 * fetches a new one.
 */
package app.listeners;

public final class InterstitialCallback extends androidx.fragment.app.s_2 {
    public final void f() {
        AdManager.interstitialAd = null;
    }

    public final void j() {
        AdManager.interstitialAd = null;
    }

    public final void m() {
    }
}
