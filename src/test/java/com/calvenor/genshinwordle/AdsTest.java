/*
 * Checks the app's shared ad handling. The ads SDK is set up once. AdManager keeps three static
 * banner views that each screen borrows and gives back when it is destroyed. The adaptive banner
 * size grows with screen width up to a height cap. Interstitials show no more than once in five
 * minutes and are then dropped until loaded again.
 */
package com.calvenor.genshinwordle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.listeners.AdManager;
import f2.v2_2;
import y1.f_2;

public class AdsTest extends GameTestBase {

    /**
     * The banner is expected as the first child of the screen's ad container.
     */
    static Object banner(Activity screen, int container) {
        return ((FrameLayout) screen.findViewById(container)).getChildAt(0);
    }

    @Test
    public void sdkStartsOnceAndThreeSharedBannersAreMadeOnceAndDetachedOnDestroy() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(MainActivity.adsInitialized);
        assertTrue(v2_2.c().d);
        assertEquals(1, v2_2.c().g.a);
        assertEquals("G", v2_2.c().g.c);
        assertNotNull(AdManager.adRequest);
        Object[] banners = {AdManager.bannerView, AdManager.secondBannerView, AdManager.thirdBannerView};
        assertNotSame(banners[0], banners[1]);
        assertNotSame(banners[1], banners[2]);
        assertSame(banners[0], banner(first.get(), R.id.ad_view_container));

        // A view can have only one parent, so destroying the screen must detach the banner before
        // another screen adds it.
        first.destroy();
        assertNull(AdManager.bannerView.getParent());
        // A fresh main screen gets the very same banner back rather than a new one.
        MainActivity again = startApp();
        assertSame(banners[0], banner(again, R.id.ad_view_container));
        Activity quote = tapMenu(again, R.id.navi, R.id.quote);
        assertSame(banners[1], banner(quote, R.id.ad_view_container2));
        Activity ability = tapMenu(quote, R.id.navi2, R.id.ability);
        assertSame(banners[2], banner(ability, R.id.ad_view_container3));
        assertSame(banners[0], AdManager.bannerView);
    }

    @Test
    public void adaptiveBannerSizeFollowsTheScreenWidthCappedByItsHeight() {
        MainActivity activity = startApp();
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.widthPixels = 320;
        f_2 size = activity.adManager.getAdSize(metrics);
        assertEquals(320, size.a);
        assertEquals(50, size.b);
        assertTrue(size.d);
        metrics.widthPixels = 700;
        // 700 / 728 * 90 = 87 dp, capped at 15% of the 470 dp high screen.
        assertEquals(71, activity.adManager.getAdSize(metrics).b);
    }

    @Test
    public void interstitialShowsAtMostEveryFiveMinutesAndIsDroppedOnceDismissed() {
        MainActivity activity = startApp();
        assertNotNull(AdManager.interstitialAd);
        // 290 seconds have passed, under the five-minute gap, so nothing is shown and the ad is
        // kept.
        AdManager.lastInterstitialTime = System.currentTimeMillis() - 290_000L;
        activity.adManager.showInterstitial();
        assertNotNull(AdManager.interstitialAd);

        // At exactly 300 seconds the ad is shown and the reference is cleared.
        AdManager.lastInterstitialTime = System.currentTimeMillis() - 300_000L;
        activity.adManager.showInterstitial();
        assertNull(AdManager.interstitialAd);
        activity.adManager.loadInterstitial();
        assertNotNull(AdManager.interstitialAd);
        // The previous show reset the timer, so the freshly loaded ad is held back.
        activity.adManager.showInterstitial();
        assertNotNull(AdManager.interstitialAd);
    }
}
