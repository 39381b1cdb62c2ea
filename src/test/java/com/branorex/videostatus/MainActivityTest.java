/*
 * Checks the start screen: five pages titled Home to Downloads in order, each with a view once
 * shown, and an interstitial already loaded after startApp has run the looper.
 */
package com.branorex.videostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.branorex.videostatus.ads.AdManager;
import com.branorex.videostatus.ui.Activities.MainActivity;

import org.junit.Test;

public class MainActivityTest extends AppTestCase {

    @Test
    public void startShowsFivePagesAndLoadsTheInterstitial() {
        MainActivity activity = startApp();
        PagerAdapter pages = ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter();
        String[] titles = {"Home", "Popular", "Categories", "Favorites", "Downloads"};
        assertEquals(titles.length, pages.getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], pages.getPageTitle(i));
            // showPage returns the tab's fragment, found by the pager's tag for that index.
            assertNotNull(showPage(activity, i).getView());
        }
        assertTrue(AdManager.interstitialAd.isAdLoaded());
    }
}
