/*
 * Holds the app's ad state in static fields shared by every instance: the request used for loads,
 * the cached interstitial, and the timestamps that pace sessions and interstitial display. The
 * constructor runs one-time SDK setup guarded by MainActivity.adsInitialized, then sets
 * MainActivity.adsPending when more than thirty minutes have passed since the last session mark.
 * getAdSize derives a banner size from screen width and height. loadInterstitial fills
 * interstitialAd through InterstitialLoadCallback, and showInterstitial shows it at most once per
 * five minutes.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.RemoteException;
import android.util.DisplayMetrics;

import com.calvenor.genshinwordle.MainActivity;
import com.google.android.gms.internal.ads.hu;
import com.google.android.gms.internal.ads.mk;
import com.google.android.gms.internal.ads.n30;
import com.google.android.gms.internal.ads.v30;
import com.google.android.gms.internal.ads.xl;

import f2.g1_2;
import f2.p3_2;
import f2.s2_2;
import f2.t2_2;
import f2.u2_2;
import f2.v2_2;

import java.util.ArrayList;
import java.util.List;

public final class AdManager {
        /**
         * Built in the constructor's first-run branch and passed to every interstitial load.
         */
        public static y1.e_2 adRequest;
        /**
         * Set by InterstitialLoadCallback on a successful load and cleared on a load error and by
         * InterstitialCallback; a non-null value means one is ready to show.
         */
        public static i2.a_2 interstitialAd;
        /**
         * Starts at class load, so the first showInterstitial can only succeed five minutes after
         * that.
         */
        public static long lastInterstitialTime = System.currentTimeMillis();
        /**
         * Starts at class load; the constructor moves it forward only when it sets adsPending.
         */
        public static long lastSessionTime = System.currentTimeMillis();
        public static y1.g_2 bannerView;
        public static y1.g_2 secondBannerView;
        public static y1.g_2 thirdBannerView;
        /**
         * Used for SDK setup, for screen metrics in getAdSize, and cast to Activity in
         * showInterstitial.
         */
        public Context context;


        public AdManager(Context context) {
            this.context = context;

            // The flag lives on MainActivity, so whichever screen builds the first AdManager
            // performs this setup.
            if(!MainActivity.adsInitialized) {
                // Apply the request configuration and start the ads SDK once per process
                y1.n_2 currentConfiguration = v2_2.c().g;
                // The builder is first loaded with every value of the current configuration, so
                // only the values set further down differ from it.
                y1.n_2.a_2 configurationBuilder = new y1.n_2.a_2();
                configurationBuilder.b(currentConfiguration.a);
                int underAgeTag = currentConfiguration.b;
                // Only -1, 0 and 1 are copied; any other value is logged and the builder keeps its
                // own value.
                if (underAgeTag != -1 && underAgeTag != 0 && underAgeTag != 1) {
                    v30.g("Invalid value passed to setTagForUnderAgeOfConsent: " + underAgeTag);
                } else {
                    configurationBuilder.b = underAgeTag;
                }
                configurationBuilder.a(currentConfiguration.c);
                // The builder's list is emptied and refilled from the current configuration; a
                // null list counts as empty.
                ArrayList builderItems = configurationBuilder.d;
                builderItems.clear();
                List currentItems = currentConfiguration.d;
                if (currentItems != null) {
                    builderItems.addAll(currentItems);
                }
                configurationBuilder.b(1);
                configurationBuilder.a("G");
                int childTag = configurationBuilder.a;
                int underAgeTagValue = configurationBuilder.b;
                y1.n_2 requestConfiguration = new y1.n_2(childTag, underAgeTagValue, configurationBuilder.c, configurationBuilder.d);
                v2_2 adsSettings = v2_2.c();
                // The swap happens under lock e. An existing client receives the new configuration
                // only when a or b differs from the previous one, and a RemoteException there is
                // only logged.
                synchronized (adsSettings.e) {
                    y1.n_2 previousConfiguration = adsSettings.g;
                    adsSettings.g = requestConfiguration;
                    g1_2 adsClient = adsSettings.f;
                    if (adsClient != null && (previousConfiguration.a != childTag || previousConfiguration.b != underAgeTagValue)) {
                        try {
                            adsClient.s2(new p3_2(requestConfiguration));
                        } catch (RemoteException e) {
                            v30.e("Unable to set request configuration parcel.", e);
                        }
                    }
                }

                NoOpAdCallback initializationCallback = new NoOpAdCallback();
                v2_2 initSettings = v2_2.c();
                boolean startInitialization = false;
                // Under lock a there are three cases. If c is set, the callback joins the pending
                // list. If neither c nor d is set, this call sets c, queues the callback and takes
                // over startup. Otherwise b() runs directly.
                synchronized (initSettings.a) {
                    if (initSettings.c) {
                        initSettings.b.add(initializationCallback);
                    } else if (!initSettings.d) {
                        initSettings.c = true;
                        initSettings.b.add(initializationCallback);
                        startInitialization = true;
                    } else {
                        initSettings.b();
                    }
                }
                if (startInitialization) {
                    // Only checked on the path that performs startup.
                    if (context == null) {
                        throw new IllegalArgumentException("Context cannot be null.");
                    }
                    synchronized (initSettings.e) {
                        try {
                            initSettings.a(context);
                            initSettings.f.z0(new u2_2(initSettings));
                            initSettings.f.L0(new hu());
                            y1.n_2 configuration = initSettings.g;
                            // The stored configuration is sent only when one of its first two
                            // values differs from -1.
                            if (configuration.a != -1 || configuration.b != -1) {
                                try {
                                    initSettings.f.s2(new p3_2(configuration));
                                } catch (RemoteException e) {
                                    v30.e("Unable to set request configuration parcel.", e);
                                }
                            }
                        } catch (RemoteException e) {
                            v30.h("MobileAdsSettingManager initialization failed", e);
                        }
                        mk.a(context);
                        // Startup runs on one of two executors when the matching flag checks pass,
                        // otherwise on the calling thread, as the log messages state.
                        if ((Boolean) xl.a.d() && (Boolean) f2.r_2.d.c.a(mk.J8)) {
                            v30.b("Initializing on bg thread");
                            n30.a.execute(new s2_2(initSettings, context));
                        } else if ((Boolean) xl.b.d() && (Boolean) f2.r_2.d.c.a(mk.J8)) {
                            n30.b.execute(new t2_2(initSettings, context));
                        } else {
                            v30.b("Initializing on calling thread");
                            initSettings.e(context);
                        }
                    }
                }

                // Set even when the calls above only logged a RemoteException, so this branch is
                // skipped while the flag stays true.
                MainActivity.adsInitialized = true;
                y1.e_2.a_2 requestBuilder = new y1.e_2.a_2();
                adRequest = new y1.e_2(requestBuilder);
            }

            // 30 * 60 * 1_000 = 1,800,000 ms. A constructor call more than thirty minutes after
            // the last mark sets adsPending and restarts the timer.
            if ((System.currentTimeMillis() - lastSessionTime) > (30 * 60 * 1_000)) {
                MainActivity.adsPending = true;
                lastSessionTime = System.currentTimeMillis();
            }
        }

        public final y1.f_2 getAdSize(DisplayMetrics displayMetrics) {
            // Width in dp comes from the given metrics divided by this context's density; for
            // example, 1080 px at density 2.625 gives 411.
            int widthDp = (int) (displayMetrics.widthPixels / context.getResources().getDisplayMetrics().density);
            int maxHeightDp;
            DisplayMetrics appMetrics;
            // maxHeightDp stays -1 when no context, resources or metrics can be reached, and that
            // selects the predefined y1.f_2.k below.
            if (context == null) {
                maxHeightDp = -1;
            } else {
                Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
                Resources resources = appContext.getResources();
                if (resources != null && (appMetrics = resources.getDisplayMetrics()) != null && resources.getConfiguration() != null) {
                    maxHeightDp = Math.round(appMetrics.heightPixels / appMetrics.density);
                } else {
                    maxHeightDp = -1;
                }
            }

            y1.f_2 adSize;
            if (maxHeightDp == -1) {
                adSize = y1.f_2.k;
            } else {
                // The cap is 15% of screen height, at most 90 dp. An 800 dp screen gives
                // round(120) = 120, cut to 90; a 400 dp screen gives 60.
                maxHeightDp = Math.min(90, Math.round(maxHeightDp * 0.15F));
                int heightDp;
                // Width bands: above 655 dp scale 728x90, 633 to 655 use 81, 527 to 632 scale
                // 468x60, 433 to 526 use 68, and anything narrower scales 320x50. For example, 411
                // dp gives round(411 / 320 * 50) = round(64.22) = 64.
                if (widthDp > 655) {
                    heightDp = Math.round(widthDp / 728F * 90F);
                } else if (widthDp > 632) {
                    heightDp = 81;
                } else if (widthDp > 526) {
                    heightDp = Math.round(widthDp / 468F * 60F);
                } else if (widthDp > 432) {
                    heightDp = 68;
                } else {
                    heightDp = Math.round(widthDp / 320F * 50F);
                }

                // The band height is cut to the cap but never drops below 50: 64 with a cap of 60
                // gives 60, and 64 with a cap of 45 gives 50.
                adSize = new y1.f_2(widthDp, Math.max(Math.min(heightDp, maxHeightDp), 50));
            }

            adSize.d = true;
            return adSize;
        }

        public final void loadInterstitial() {
            // Loads only when nothing is cached. The result arrives later through
            // InterstitialLoadCallback, which stores or clears interstitialAd.
            if (interstitialAd == null) {
                // Passes the shared adRequest, so the constructor's first-run branch must have
                // built it before this call.
                i2.a_2.b(this.context.getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialLoadCallback());
            }

        }

        public final void showInterstitial() {
            long currentTime = System.currentTimeMillis();
            // 300_000 ms is five minutes. Once that much time has passed and an ad is cached, the
            // ad is shown and the timer restarts; otherwise nothing happens and the timer keeps
            // its value.
            if (currentTime - lastInterstitialTime >= 300_000L) {
                i2.a_2 ad = interstitialAd;
                if (ad != null) {
                    // The cast requires this AdManager to have been built with an Activity as its
                    // context.
                    ad.e((Activity) this.context);
                    lastInterstitialTime = currentTime;
                }
            }
        }
}
