/*
 * Stores a loaded interstitial in AdManager's shared slot and attaches an InterstitialCallback to
 * it; on an error the slot is set to null.
 */
package app.listeners;

public final class InterstitialLoadCallback extends i2.b_2 {
        public final void l(Object loadedAd) {
            AdManager.interstitialAd = (i2.a_2) loadedAd;
            ((i2.a_2) loadedAd).c(new InterstitialCallback());
        }

        public final void g(y1.j_2 error) {
            AdManager.interstitialAd = null;
        }
}
