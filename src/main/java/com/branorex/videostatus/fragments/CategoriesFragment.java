/*
 * Shows the video subcategories from VideoApi in a two-column grid and switches between the grid
 * and an error panel depending on how the request ends. loadCategories starts when the view is
 * created, when the tab becomes visible while loaded is false, on swipe-to-refresh and from the
 * retry button. Each run fills the items list that the adapter reads, then stops the refresh
 * spinner. The views must be bound before any load, since loadCategories touches swipeRefresh and
 * the callbacks touch the list and layouts.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.branorex.videostatus.R;
import com.branorex.videostatus.adapter.CategoriesAdapter;
import com.branorex.videostatus.api.ApiClient;
import com.branorex.videostatus.api.VideoApi;
import com.branorex.videostatus.model.Subcategory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoriesFragment extends Fragment {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayout loadingLayout;
    private LinearLayout errorLayout;

    private View rootView;
    private GridLayoutManager layoutManager;
    private Button retryButton;

    private List<Subcategory> items = new ArrayList<>();
    private CategoriesAdapter adapter;


    /**
     * Checked in setUserVisibleHint; while it is false, each time the tab becomes visible another
     * fetch starts.
     */
    private boolean loaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_categories, container, false);
        bindViews();
        setupListeners();
        loadCategories();
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (!loaded) {
                loadCategories();
            }
        }
    }

    private void bindViews() {
        retryButton = rootView.findViewById(R.id.button_try_again);
        swipeRefresh = rootView.findViewById(R.id.swipe_refreshl_categroies_fragment);
        errorLayout = rootView.findViewById(R.id.linear_layout_page_error);
        loadingLayout = rootView.findViewById(R.id.linear_layout_load_categroies_fragment);
        recyclerView = rootView.findViewById(R.id.recycler_view_categroies_fragment);

        layoutManager = new GridLayoutManager(getActivity(), 2);
        // The adapter holds this same items list, so clearing and refilling it and then calling
        // notifyDataSetChanged is what updates the grid.
        adapter = new CategoriesAdapter(items, getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }


    private void setupListeners() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCategories();
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCategories();
            }
        });
    }

    public void loadCategories() {
        // Shows the spinner for the whole request; both callback paths turn it off again.
        swipeRefresh.setRefreshing(true);
        Call<List<Subcategory>> call = ApiClient.getInstance().create(VideoApi.class).getSubcategories();

        // Retrofit runs the request off the main thread and, on Android, delivers these callbacks
        // on the main thread, so the views can be changed directly inside them.
        call.enqueue(new Callback<List<Subcategory>>() {
            @Override
            public void onResponse(Call<List<Subcategory>> call, Response<List<Subcategory>> response) {
                if (response.isSuccessful()) {
                    // An empty body leaves the previous items on screen but still shows the grid.
                    if (response.body().size() != 0) {
                        // Clearing first keeps a refresh from appending a second copy: 6 old items
                        // and 6 returned give 6 rows, not 12.
                        items.clear();
                        for (int i = 0; i < response.body().size(); i++) {
                            items.add(response.body().get(i));
                        }

                        adapter.notifyDataSetChanged();
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);

                }
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<List<Subcategory>> call, Throwable t) {
                recyclerView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);

                errorLayout.setVisibility(View.VISIBLE);

                swipeRefresh.setRefreshing(false);
            }
        });

    }

}
