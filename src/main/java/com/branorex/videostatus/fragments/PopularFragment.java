/*
 * Shows a paged feed of popular videos with no header row, inserting an ad placeholder after every
 * adInterval videos when native ads are enabled in resources. onCreateView binds views in
 * initViews, then setListeners requests the first page through fetchItems before attaching the
 * refresh and retry handlers, and scrolling down to the end calls loadNextPage. fetchItems
 * replaces the list with the page held in page and loadNextPage appends to it; both advance page
 * and share adCounter, so ad spacing carries over between pages. Failed requests and each ad
 * insertion write the request to the debug log.
 */
package com.branorex.videostatus.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.branorex.videostatus.R;
import com.branorex.videostatus.adapter.FeedAdapter;
import com.branorex.videostatus.api.ApiClient;
import com.branorex.videostatus.api.VideoApi;
import com.branorex.videostatus.model.Subcategory;
import com.branorex.videostatus.model.Video;
import com.branorex.videostatus.storage.AppPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PopularFragment extends Fragment {

    private AppPrefs prefs;
    /**
     * One-based page number sent with the next request; it advances only after a successful
     * non-empty response.
     */
    private Integer page = 1;

    private View rootView;

    private boolean loaded;

    private RelativeLayout loadMoreLayout;
    private Button tryAgainButton;

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private LinearLayout errorLayout;
    private LinearLayout loadingLayout;
    private FeedAdapter adapter;

    private LinearLayoutManager layoutManager;
    private int totalItemCount, visibleCount, firstVisiblePosition;
    /**
     * Cleared as soon as a next-page request starts and set true again only after a successful
     * non-empty page, so at most one scroll-triggered request runs at a time and an empty or
     * failed page stops paging.
     */
    private boolean canLoadMore = true;

    private List<Video> items = new ArrayList<>();
    private List<Subcategory> categories = new ArrayList<Subcategory>();

    /**
     * Counts real videos since the last ad across pages; with adInterval 8 and a first page of 20,
     * ads follow the 8th and 16th videos and the counter is left at 4, so the next page gets its
     * first ad after its 4th video.
     */
    private Integer adCounter = 0;
    private Integer adInterval = 8;
    private Boolean adsEnabled = false;

    private void setListeners() {

        // The first page is requested before the listeners exist; initViews has already bound
        // every view the callbacks touch, and the response arrives later through enqueue.
        fetchItems();

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh keeps the old rows until fetchItems gets a successful response, which
                // clears them; resetting page to 1 makes that response the first page again.
                page = 1;
                canLoadMore = true;
                adCounter = 0;
                fetchItems();
            }
        });
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                adCounter=0;
                canLoadMore = true;
                fetchItems();
            }
        });
    }

    private void initViews() {

        // Ads turn on only for the exact string "true"; parseInt throws NumberFormatException if
        // the interval resource is not an integer.
        if(getResources().getString(R.string.FACEBOOK_ADS_ENABLED_NATIVE).equals("true")){
            adsEnabled = true;
            adInterval = Integer.parseInt(getResources().getString(R.string.FACEBOOK_ADS_ITEM_BETWWEN_ADS));
        }

        loadMoreLayout = rootView.findViewById(R.id.relative_layout_load_more);
        tryAgainButton = rootView.findViewById(R.id.button_try_again);
        swipeRefresh = rootView.findViewById(R.id.swipe_refreshl_popular_fragment);
        errorLayout = rootView.findViewById(R.id.linear_layout_page_error);
        loadingLayout = rootView.findViewById(R.id.linear_layout_load_popular_fragment);
        recyclerView = rootView.findViewById(R.id.recycler_view_popular_fragment);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        // No categories list is passed here, as this feed has no header row.
        adapter = new FeedAdapter(items,null, getActivity(),false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked, so upward scrolls do not trigger paging.
                if(dy > 0){

                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    totalItemCount = layoutManager.getItemCount();
                    visibleCount = layoutManager.getChildCount();

                    // load the next page once the end of the list is reached
                    if(canLoadMore){
                        // Example: first visible position 12 with 8 rows on screen and 20 items
                        // gives 20 >= 20, so the next page is requested.
                        if (firstVisiblePosition + visibleCount >= totalItemCount) {
                            canLoadMore = false;
                            loadNextPage();
                        }
                    }
                }

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_popular,container,false);

        prefs = new AppPrefs(getActivity().getApplicationContext());
        // Stores this language value in AppPrefs each time the view is created.
        prefs.setLanguage("LANGUAGE_DEFAULT");

        // Must run before setListeners, whose first fetchItems call uses the views and adapter
        // assigned here.
        initViews();

        setListeners();

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves menu item handling to the normal dispatch.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the system calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Appends the next page after the existing rows, showing the footer spinner while the request
     * runs.
     */
    public void loadNextPage(){
        loadMoreLayout.setVisibility(View.VISIBLE);

        // Only the page number is sent; how many videos come back is decided by the server.
        Call<List<Video>> call = ApiClient.getInstance().create(VideoApi.class).getPopularVideos(
                page
        );
        call.enqueue(new Callback<List<Video>>() {
            @Override
            public void onFailure(Call<List<Video>> call, Throwable t) {
                // canLoadMore stays false, so scrolling sends nothing further until refresh or
                // retry resets it.
                loadMoreLayout.setVisibility(View.GONE);
                Log.d("HELLO",call.request().toString());
            }

            @Override
            public void onResponse(Call<List<Video>> call, Response<List<Video>> response) {
                if(response.isSuccessful()) {
                    // An empty page marks the end: canLoadMore stays false and page is not
                    // advanced.
                    if (response.body().size() != 0) {
                        for (int i = 0; i < response.body().size(); i++) {
                            items.add(response.body().get(i));

                            if(adsEnabled){
                                adCounter = adCounter+1;
                                if(adCounter == adInterval){
                                    adCounter = 0;
                                    // view type 3 marks an ad slot
                                    Video adItem = new Video();
                                    adItem.setViewType(FeedAdapter.TYPE_FACEBOOK_AD);
                                    items.add(adItem);
                                    Log.d("HELLO1",call.request().toString());


                                }
                            }
                        }
                        // One notification after the whole page is added, then paging is reopened
                        // for the next scroll.
                        adapter.notifyDataSetChanged();
                        page = page + 1;
                        canLoadMore = true;
                    }
                }
                loadMoreLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches the page held in page and replaces the list with it; the refresh and retry handlers
     * set page to 1 first.
     */
    public void fetchItems() {

        // The list is hidden and the loading layout shown before the request, so old rows are not
        // visible while loading.
        recyclerView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(true);

        Call<List<Video>> call = ApiClient.getInstance().create(VideoApi.class).getPopularVideos(
                page
        );

        call.enqueue(new Callback<List<Video>>() {
            @Override
            public void onFailure(Call<List<Video>> call, Throwable t) {

                // The old items stay in the list on failure, but the list is hidden behind the
                // error layout.
                recyclerView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);

                swipeRefresh.setRefreshing(false);
                Log.d("HELLO",call.request().toString());
            }

            @Override
            public void onResponse(Call<List<Video>> call, Response<List<Video>> response) {

                if (response.isSuccessful()) {
                    // Clearing only inside the success branch means a failed response leaves the
                    // previous rows in memory.
                    items.clear();
                    if(response.body().size() != 0) {
                        for (int i = 0; i < response.body().size(); i++) {
                            items.add(response.body().get(i));

                            if(adsEnabled){
                                adCounter = adCounter+1;
                                if(adCounter == adInterval){
                                    adCounter = 0;
                                    // view type 3 marks an ad slot
                                    Video adItem = new Video();
                                    adItem.setViewType(FeedAdapter.TYPE_FACEBOOK_AD);
                                    items.add(adItem);
                                    Log.d("Hello1",call.request().toString());

                                }
                            }
                        }
                        page = page + 1;
                        loaded = true;
                    }
                    // Runs even for an empty body, so the cleared list is shown as empty.
                    adapter.notifyDataSetChanged();

                    recyclerView.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                } else {
                    // On an unsuccessful HTTP status the error layout replaces the list; retry
                    // resets page and adCounter and fetches again.
                    recyclerView.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
                // The spinner stops after both branches, unlike the failure path, which stops it
                // on its own.
                swipeRefresh.setRefreshing(false);
            }
        });
    }

}
