/*
 * Shows a vertically scrolling feed of videos fetched page by page from the API, with a categories
 * header row at the top and, when native ads are switched on in resources, an ad row after every
 * fixed number of videos. onCreateView binds views in initViews, attaches handlers in
 * setListeners, then calls fetchItems for the first page, and scrolling down to the end calls
 * loadNextPage for later pages. Both requests share page, adCounter and canLoadMore with the
 * refresh and retry handlers, which reset them before refetching. The lists live here and are
 * handed by reference to FeedAdapter, so each change is followed by notifyDataSetChanged.
 */
package com.branorex.videostatus.fragments;

import android.os.Bundle;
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

public class HomeFragment extends Fragment {

    private AppPrefs prefs;
    /**
     * One-based page number sent with the next request; it rises by one only after a successful
     * non-empty page, so a failed or empty response asks for the same page on the next call.
     */
    private Integer page = 1;
    private String query = "";
    private String sortOrder = "desc";
    /**
     * Videos requested per call; the header and ad rows inserted locally are not counted.
     */
    private int pageSize = 10;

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
     * Gate against overlapping page requests: cleared as soon as a next-page request starts and
     * set true again only after a successful non-empty page, so a failed or empty page stops
     * paging until refresh or retry resets it.
     */
    private boolean canLoadMore = true;

    /**
     * Mixes real videos with placeholder Video objects whose view type marks the header or an ad
     * row; the adapter reads this same list.
     */
    private List<Video> items = new ArrayList<>();
    private List<Subcategory> categories = new ArrayList<Subcategory>();

    /**
     * Counts real videos since the last ad and carries over between pages; with adInterval 8 and
     * the counter at 6 when a page of 10 arrives, ads go after that page's 2nd and 10th videos.
     */
    private Integer adCounter = 0;
    private Integer adInterval = 8;
    private Boolean adsEnabled = false;



    /**
     * Refresh and retry perform the same reset, so either one restarts the feed from page 1 with
     * ad spacing counted from the top.
     */
    private void setListeners() {



        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing and notifying before the request empties the screen at once and keeps
                // the adapter in step with the list it holds.
                categories.clear();
                items.clear();
                adapter.notifyDataSetChanged();
                adCounter = 0;
                page = 1;
                canLoadMore = true;
                fetchItems();
            }
        });
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categories.clear();
                items.clear();
                adapter.notifyDataSetChanged();
                adCounter = 0;
                page = 1;
                canLoadMore = true;
                fetchItems();
            }
        });
    }

    private void initViews() {


        // Ads turn on only when the resource string equals "true" exactly; the interval then comes
        // from another string resource, and parseInt throws NumberFormatException if that string
        // is not an integer.
        if(getResources().getString(R.string.FACEBOOK_ADS_ENABLED_NATIVE).equals("true")){
            adsEnabled = true;
            adInterval = Integer.parseInt(getResources().getString(R.string.FACEBOOK_ADS_ITEM_BETWWEN_ADS));
        }

        loadMoreLayout = rootView.findViewById(R.id.relative_layout_load_more);
        tryAgainButton = rootView.findViewById(R.id.button_try_again);
        swipeRefresh = rootView.findViewById(R.id.swipe_refreshl_status_fragment);
        errorLayout = rootView.findViewById(R.id.linear_layout_page_error);
        loadingLayout = rootView.findViewById(R.id.linear_layout_load_status_fragment);
        recyclerView = rootView.findViewById(R.id.recycler_view_status_fragment);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        // The adapter gets the live items and categories lists, so the fragment edits them in
        // place rather than passing new ones.
        adapter = new FeedAdapter(items,categories,getActivity(),false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked, so upward scrolls and passes with dy 0 do not
                // trigger paging.
                if(dy > 0){

                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    totalItemCount = layoutManager.getItemCount();
                    visibleCount = layoutManager.getChildCount();

                    // load the next page once the end of the list is reached
                    if(canLoadMore){
                        // Example: first visible position 5 with 6 rows on screen and 11 items
                        // gives 11 >= 11, meaning the last row is showing, so the next page is
                        // requested.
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

        rootView = inflater.inflate(R.layout.fragment_home,container,false);

        prefs = new AppPrefs(getActivity().getApplicationContext());
        // Stores this language value in AppPrefs each time the view is created.
        prefs.setLanguage("LANGUAGE_DEFAULT");

        // Must run before setListeners and fetchItems, which use the views and adapter it assigns.
        initViews();

        setListeners();



        fetchItems();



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

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
    }

    /**
     * Appends the next page after the existing rows, showing the footer spinner while the request
     * runs.
     */
    public void loadNextPage(){
        loadMoreLayout.setVisibility(View.VISIBLE);
        Call<List<Video>> call = ApiClient.getInstance().create(VideoApi.class).getVideoListBySubcategory(
                query,
                sortOrder,
                pageSize,
                page
        );
        call.enqueue(new Callback<List<Video>>() {
            @Override
            public void onFailure(Call<List<Video>> call, Throwable t) {
                // canLoadMore stays false here, so further scrolling sends nothing until refresh
                // or retry resets it.
                loadMoreLayout.setVisibility(View.GONE);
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

                                }
                            }
                        }
                        // One notification after the whole page is added, rather than one per row.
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
     * Replaces the list with the header row plus the page held in page; callers reset page to 1
     * before calling.
     */
    public void fetchItems() {

        swipeRefresh.setRefreshing(true);

        Call<List<Video>> call = ApiClient.getInstance().create(VideoApi.class).getVideoListBySubcategory(
                query,
                sortOrder,
                pageSize,
                page
        );

        call.enqueue(new Callback<List<Video>>() {
            @Override
            public void onFailure(Call<List<Video>> call, Throwable t) {

                recyclerView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);

                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onResponse(Call<List<Video>> call, Response<List<Video>> response) {

                swipeRefresh.setRefreshing(false);
                // The list is rebuilt from scratch so the header sits at index 0 exactly once; it
                // is added before the success check.
                items.clear();
                Video headerItem = new Video();
                headerItem.setViewType(FeedAdapter.TYPE_CATEGORIES);
                items.add(headerItem);
                if (response.isSuccessful()) {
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

                                }
                            }
                        }
                        page = page + 1;
                        loaded = true;
                    }
                    // Runs even for an empty body, so the header row alone is shown.
                    adapter.notifyDataSetChanged();


                    recyclerView.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                } else {
                    // On an unsuccessful HTTP status the error layout replaces the list; its retry
                    // button resets state and calls fetchItems again.
                    recyclerView.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

}
