/*
 * Lists the videos saved as downloads, keeping only those whose file still exists. Each load reads
 * the stored list from DownloadsImageStore and filters it against the file system. It writes the
 * filtered list back so stale entries leave storage, then shows either the one-column list or the
 * empty image. Loads run synchronously on the calling thread when the view is created, whenever
 * the tab becomes visible and on swipe-to-refresh.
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.branorex.videostatus.R;
import com.branorex.videostatus.adapter.FeedAdapter;
import com.branorex.videostatus.model.Video;
import com.branorex.videostatus.storage.DownloadsImageStore;

public class DownloadsFragment extends Fragment {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private ImageView emptyImage;


    private View rootView;
    private List<Video> downloads = new ArrayList<>();
    private FeedAdapter adapter;
    private GridLayoutManager layoutManager;
    private Integer page;


    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_downloads, container, false);


        bindViews(rootView);

        setupRefresh();
        loadDownloads();
        return rootView;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reloads every time the tab becomes visible, so files deleted outside this screen drop
        // off when the tab is reopened.
        if (isVisibleToUser) {
            loadDownloads();
        }
    }

    public void bindViews(View rootView) {
        Integer adInterval = 8;
        // The flag must equal the exact text "true", and the interval string must parse as an
        // integer or parseInt throws NumberFormatException.
        if (getResources().getString(R.string.FACEBOOK_ADS_ENABLED_NATIVE).equals("true")) {


            String adItemsInterval = getResources().getString(R.string.FACEBOOK_ADS_ITEM_BETWWEN_ADS);
            adInterval = Integer.parseInt(adItemsInterval);
        }
        recyclerView = rootView.findViewById(R.id.recycle_view_home_download);
        swipeRefresh = rootView.findViewById(R.id.swipe_refreshl_home_download);
        emptyImage = rootView.findViewById(R.id.imageView_empty_download);
        layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 1, GridLayoutManager.VERTICAL, false);
        // The adapter shares the downloads list, so loadDownloads changes that list in place and
        // then notifies.
        adapter = new FeedAdapter(downloads, null, getActivity(), false, true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

    }

    public void loadDownloads() {

        swipeRefresh.setRefreshing(true);
        DownloadsImageStore downloadsImageStore = new DownloadsImageStore(getActivity().getApplicationContext());

        List<Video> downloadsList = downloadsImageStore.loadDownloads();


        // The store returns null when nothing has been saved yet, and that is treated as an empty
        // list.
        if (downloadsList == null) {
            downloadsList = new ArrayList<>();
        }
        // Cleared before refilling so repeated loads do not duplicate entries.
        downloads.clear();


        // Keep only entries whose downloaded file is still on disk
        for (int i = 0; i < downloadsList.size(); i++) {
            // Each stored entry needs a file path, since the File constructor throws on null.
            File localFile = new File(downloadsList.get(i).getFilePath());
            if (localFile.exists()) {
                Video video = downloadsList.get(i);
                downloads.add(video);

            }
        }
        ArrayList<Video> newList = new ArrayList<>();
        for (int i = 0; i < downloads.size(); i++) {
            newList.add(downloads.get(i));
        }
        // Writing back the survivors prunes storage: with 3 saved entries and one file deleted, 2
        // are shown and only those 2 remain saved.
        downloadsImageStore.saveDownloads(newList);

        if (downloads.size() != 0) {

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
                page = 0;
                loadDownloads();
            }
        });
    }
}
