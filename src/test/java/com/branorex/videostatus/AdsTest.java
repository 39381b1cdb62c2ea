/*
 * Drives AdManager's click counters and interstitial against a started MainActivity, with the
 * interstitial replaced by one whose show only counts calls. The click tests call a record method
 * and then its showInterstitialAfter method in pairs and read how many shows happened. The last
 * test checks how an ad row in the Home feed is bound.
 */
package com.branorex.videostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.branorex.videostatus.ads.AdManager;
import com.branorex.videostatus.ui.Activities.MainActivity;
import com.facebook.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

public class AdsTest extends AppTestCase {
    private MainActivity activity;
    private int shown;

    @Before
    public void startWithACountingInterstitial() throws Exception {
        activity = startApp();
        // The counters are static and outlive a test, so each test starts them at zero;
        // adClickCount is private and is reached by reflection.
        AdManager.clickCount = 0;
        Field adClickCount = AdManager.class.getDeclaredField("adClickCount");
        adClickCount.setAccessible(true);
        adClickCount.setInt(null, 0);
        // A show is counted instead of displayed; shown is a field of the test instance, so it
        // starts at zero in each test.
        AdManager.interstitialAd = new InterstitialAd(activity, "test") {
            @Override
            public void show() {
                shown++;
            }
        };
    }

    @Test
    public void clicksCycleOneToFiveAndShowAtFourOnlyOnceLoaded() {
        for (int click = 1; click <= 5; click++) {
            AdManager.recordClick(activity);
            AdManager.showInterstitialAfterClicks(activity);
            // The count runs from 1 to 5, and nothing is shown because this ad has not loaded.
            assertEquals(click, AdManager.clickCount);
        }
        assertEquals(0, shown);
        AdManager.interstitialAd.loadAd(AdManager.interstitialAd.buildLoadAdConfig().build());
        // Lets the load's callback run on the main looper.
        idle();
        for (int click = 1; click <= 10; click++) {
            AdManager.recordClick(activity);
            AdManager.showInterstitialAfterClicks(activity);
        }
        // Ten clicks are two full turns of five, ending at 5 again, with one show per turn.
        assertEquals(5, AdManager.clickCount);
        assertEquals(2, shown);
    }

    @Test
    public void adClicksShowOnEveryTenth() {
        AdManager.interstitialAd.loadAd(AdManager.interstitialAd.buildLoadAdConfig().build());
        idle();
        for (int adClick = 1; adClick <= 20; adClick++) {
            AdManager.recordAdClick(activity);
            AdManager.showInterstitialAfterAdClicks(activity);
        }
        // Twenty ad clicks give two shows, one per ten.
        assertEquals(2, shown);
    }

    @Test
    public void aDismissedInterstitialLoadsTheNext() {
        AdManager.loadInterstitial(activity);
        InterstitialAd first = AdManager.interstitialAd;
        // Dismissing the first ad makes AdManager replace it with a new one, which has loaded once
        // the looper has run.
        AdManager.interstitialListener.onInterstitialDismissed(first);
        assertNotSame(first, AdManager.interstitialAd);
        idle();
        assertTrue(AdManager.interstitialAd.isAdLoaded());
    }

    @Test
    public void anAdRowInTheHomeFeedShowsTheBoundAdInsteadOfItsPlaceholder() {
        RecyclerView home = loadedHomeFeed(activity);
        // Position 9 is the ad row of the first page; scrolling there makes sure a holder is
        // bound.
        home.scrollToPosition(9);
        idle();
        View row = home.findViewHolderForAdapterPosition(9).itemView;
        idle();
        assertEquals(View.GONE, row.findViewById(R.id.Ad_demo).getVisibility());
        ViewGroup container = row.findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.ad_choices_container)).getChildCount());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.native_ad_call_to_action).getVisibility());
    }
}
