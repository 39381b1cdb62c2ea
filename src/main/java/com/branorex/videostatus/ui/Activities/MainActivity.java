package com.branorex.videostatus.ui.Activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.branorex.videostatus.R;
import com.branorex.videostatus.ads.AdManager;
import com.branorex.videostatus.fragments.CategoriesFragment;
import com.branorex.videostatus.fragments.DownloadsFragment;
import com.branorex.videostatus.fragments.FavoritesFragment;
import com.branorex.videostatus.fragments.HomeFragment;
import com.branorex.videostatus.fragments.PopularFragment;

/**
 * The start: loads the interstitial, then shows the five pages in titled tabs.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Loaded before the pager is set up, so the interstitial exists before any page is made.
        AdManager.loadInterstitial(this);

        final String[] titles = getResources().getStringArray(R.array.page_titles);
        ViewPager viewPager = findViewById(R.id.view_pager);
        // Every page is made with the first, so each page's view exists before
        // setUserVisibleHint(true) reaches it (Categories, Favorites and Downloads use their views
        // there).
        viewPager.setOffscreenPageLimit(titles.length - 1);
        // FragmentPagerAdapter keeps the fragments it makes and tags them "android:switcher:<pager
        // id>:<position>". The tests find pages by that tag.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // The page count comes from the titles array. getItem maps every position past 3
                // to Downloads, so a sixth title would make a second Downloads page.
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new HomeFragment();
                    case 1:
                        return new PopularFragment();
                    case 2:
                        return new CategoriesFragment();
                    case 3:
                        return new FavoritesFragment();
                    default:
                        return new DownloadsFragment();
                }
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The static ad and its listener hold this activity; the next start loads a new ad.
        AdManager.interstitialAd.destroy();
        AdManager.interstitialAd = null;
        AdManager.interstitialListener = null;
        // Called last, after the static ad fields are cleared.
        super.onDestroy();
    }
}
