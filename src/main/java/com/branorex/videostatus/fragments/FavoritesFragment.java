/*
 * Shows the favorites saved by FavoritesImageStore in a one-column list. When native ads are
 * enabled, it inserts an ad placeholder row after every adInterval favorites. Favorites load only
 * when the tab becomes visible or on swipe-to-refresh, not when the view is created. adCounter
 * carries state through one load, so both triggers reset it to zero before calling loadFavorites,
 * which places the ads in the same positions on every load.
 */
package com.branorex.videostatus.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.branorex.videostatus.R;
import com.branorex.videostatus.adapter.FeedAdapter;
import com.branorex.videostatus.model.Video;
import com.branorex.videostatus.storage.FavoritesImageStore;

public class FavoritesFragment extends Fragment {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private ImageView emptyImage;


    private View rootView;
    private List<Video> favorites = new ArrayList<>();
    private FeedAdapter adapter;
    private GridLayoutManager layoutManager;


    /**
     * Counts favorites added since the last ad row, running from 0 up to adInterval.
     */
    private Integer adCounter = 0;
    /**
     * Stays at 8 unless the resource flag enables ads, in which case the configured interval
     * replaces it.
     */
    private Integer adInterval = 8;
    private Boolean adsEnabled = false;


    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_favorites, container, false);


        bindViews(rootView);
        setupRefresh();

        return rootView;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Without this reset, the previous load's remainder would shift the first ad: after 7
            // items with interval 3 the counter is 1, so the next load would insert its first ad
            // after only 2 items.
            adCounter = 0;
            loadFavorites();
        }
    }

    public void bindViews(View rootView) {

        if (getResources().getString(R.string.FACEBOOK_ADS_ENABLED_NATIVE).equals("true")) {
            adsEnabled = true;

            String adItemsInterval = getResources().getString(R.string.FACEBOOK_ADS_ITEM_BETWWEN_ADS);
            adInterval = Integer.parseInt(adItemsInterval);
        }
        recyclerView = rootView.findViewById(R.id.recycle_view_home_favorite);
        swipeRefresh = rootView.findViewById(R.id.swipe_refreshl_home_favorite);
        emptyImage = rootView.findViewById(R.id.imageView_empty_favorite);
        layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 1, GridLayoutManager.VERTICAL, false);
        adapter = new FeedAdapter(favorites, null, getActivity(), true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

    }

    private void loadFavorites() {

        swipeRefresh.setRefreshing(true);
        FavoritesImageStore favoritesImageStore = new FavoritesImageStore(getActivity().getApplicationContext());

        List<Video> favoritesList = favoritesImageStore.loadFavorites();

        // A null result means nothing has been stored yet.
        if (favoritesList == null) {
            favoritesList = new ArrayList<>();
        }

        if (favoritesList.size() != 0) {
            favorites.clear();
            for (int i = 0; i < favoritesList.size(); i++) {

                Video video = favoritesList.get(i);
                favorites.add(video);

                if (adsEnabled) {
                    // With interval 3 and 7 favorites this gives favorites 1, 2, 3, ad, 4, 5, 6,
                    // ad, 7, nine rows in total. An interval of 0 or less never matches, since the
                    // counter is at least 1 after the increment.
                    adCounter = adCounter + 1;

                    if (adCounter == adInterval) {
                        adCounter = 0;
                        // Insert an ad row after every adInterval items
                        favorites.add(new Video().setViewType(FeedAdapter.TYPE_FACEBOOK_AD));
                    }
                }
            }

            adapter.notifyDataSetChanged();
            emptyImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {

            emptyImage.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        swipeRefresh.setRefreshing(false);
    }

    public void setupRefresh() {


        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adCounter = 0;
                loadFavorites();
            }
        });
    }
}
