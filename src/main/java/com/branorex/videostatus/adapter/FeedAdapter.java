/*
 * Shows one mixed list of Video entries in a RecyclerView, where each entry's own view type picks
 * the row kind: a video card, a "more" card, a horizontal category strip, a native ad slot or an
 * empty row. Video and "more" rows load thumbnails with Picasso, show counts shortened by
 * formatCount, and open PlayActivity with the entry's fields as extras, then call AdManager. Video
 * rows also read and rewrite the favorites and downloads stores on each toggle. The removable and
 * editMode flags decide which buttons show and whether a toggle removes the row from the shared
 * list. Category and ad rows do all their setup when the holder is created, not when it is bound.
 */
package com.branorex.videostatus.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.branorex.videostatus.R;
import com.branorex.videostatus.ads.AdManager;
import com.branorex.videostatus.model.Subcategory;
import com.branorex.videostatus.model.Video;
import com.branorex.videostatus.storage.DownloadsImageStore;
import com.branorex.videostatus.storage.FavoritesImageStore;
import com.branorex.videostatus.ui.Activities.PlayActivity;
import com.like.LikeButton;
import com.like.OnAnimationEndListener;
import com.like.OnLikeListener;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * Row kinds come from each Video's getViewType, so ads, the category strip and placeholders are
 * entries in the same list and adapter positions match list indexes one to one.
 */
public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values must match what Video.getViewType returns; onCreateViewHolder and
     * onBindViewHolder switch on them.
     */
    private static final int TYPE_EMPTY = 0;
    public static final int TYPE_CATEGORIES = 1;
    private static final int TYPE_VIDEO = 2;
    public static final int TYPE_FACEBOOK_AD = 3;
    private static final int TYPE_MORE = 5;

    /**
     * Lower bound of each magnitude mapped to its unit letter; formatCount uses floorEntry to pick
     * the largest bound not above the value.
     */
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();
    /**
     * Boxed flags: they are unboxed in onBindViewHolder, so callers must not pass null for them.
     */
    private Boolean editMode = false;
    private Boolean removable = false;
    private Activity activity;
    /**
     * Holds the caller's own list, not a copy, so rows removed here also disappear from the
     * caller's list.
     */
    private List<Video> items = new ArrayList<>();
    /**
     * Handed to every CategoryAdapter created by CategoriesViewHolder.
     */
    private List<Subcategory> categories = new ArrayList<>();

    static {
        suffixes.put(1_000L, "k");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }

    /**
     * Leaves removable and editMode false, so video rows show no delete button and unfavoriting
     * keeps the row.
     */
    public FeedAdapter(List<Video> items, List<Subcategory> categories, Activity activity) {
        this.items = items;
        this.categories = categories;
        this.activity = activity;
    }

    /**
     * removable makes the favorite button visible and makes unfavoriting remove the row from the
     * list.
     */
    public FeedAdapter(List<Video> items, List<Subcategory> categories, Activity activity, Boolean removable) {
        this(items, categories, activity);
        this.removable = removable;
    }

    /**
     * editMode swaps the count, eye icon and favorite button for a delete button, and deleting
     * then removes the row.
     */
    public FeedAdapter(List<Video> items, List<Subcategory> categories, Activity activity, Boolean removable, Boolean editMode) {
        this(items, categories, activity);
        this.removable = removable;
        this.editMode = editMode;

    }

    /**
     * Shortens a count to at most three significant digits plus a unit letter, keeping one decimal
     * only below ten units. 1234 uses the 1000/"k" entry: 1234 / 100 = 12, which is below 100, and
     * 1.2 differs from 1, so it gives "1.2k". 15000 gives 150, which is not below 100, so "15k".
     * 1000 gives 10, and 1.0 equals 1, so "1k". 999999 gives "999k", because the division
     * truncates instead of rounding.
     */
    public static String formatCount(final long value) {
        //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        if (value == Long.MIN_VALUE) return formatCount(Long.MIN_VALUE + 1);
        // Negative values are formatted by their absolute value with a leading minus sign; -1500
        // gives "-1.5k".
        if (value < 0) return "-" + formatCount(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        final Map.Entry<Long, String> e = suffixes.floorEntry(value);
        final Long divideBy = e.getKey();
        final String suffix = e.getValue();
        // Dividing by a tenth of the bound keeps one extra digit, so the decimal check below can
        // test whether that tenths digit is zero.
        final long truncated = value / (divideBy / 10); //the number part of the output times 10
        // The long result of truncated / 10 is widened to double for the comparison, so the two
        // sides differ exactly when the tenths digit is not zero.
        final boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Called for every position, so every Video in the list must carry one of the TYPE_
        // constants.
        return items.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (i) {
            case TYPE_EMPTY:
                View v = inflater.inflate(R.layout.item_empty, viewGroup, false);
                viewHolder = new EmptyViewHolder(v);
                break;
            case TYPE_CATEGORIES:
                View v1 = inflater.inflate(R.layout.item_categories, viewGroup, false);
                viewHolder = new CategoriesViewHolder(v1);
                break;
            case TYPE_VIDEO:
                View v2 = inflater.inflate(R.layout.item_video, viewGroup, false);
                viewHolder = new VideoViewHolder(v2);
                break;
            case TYPE_FACEBOOK_AD:
                View v3 = inflater.inflate(R.layout.item_facebook_ads, viewGroup, false);
                viewHolder = new NativeAdViewHolder(v3);
                break;
            case TYPE_MORE:
                View v4 = inflater.inflate(R.layout.item_more, viewGroup, false);
                viewHolder = new MoreViewHolder(v4);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Empty and native ad rows match no case below, so binding leaves them untouched. A
        // recycled ad holder keeps the ad it loaded when it was created.
        int viewType = getItemViewType(i);
        switch (viewType) {
            // The category strip was wired to the shared categories list when its holder was
            // created, so there is nothing to bind.
            case TYPE_CATEGORIES:
                break;
            case TYPE_VIDEO:
                VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
                // When removable is false the favorite button's visibility is left as the layout
                // set it, or as an earlier bind of this recycled holder left it.
                if (removable) videoViewHolder.favoriteButton.setVisibility(View.VISIBLE);
                // In edit mode the delete button replaces the view count and the favorite button
                if (editMode) {
                    videoViewHolder.deleteButton.setVisibility(View.VISIBLE);
                    videoViewHolder.viewsCount.setVisibility(View.GONE);
                    videoViewHolder.eyeIcon.setVisibility(View.GONE);
                    videoViewHolder.favoriteButton.setVisibility(View.GONE);
                } else {
                    videoViewHolder.deleteButton.setVisibility(View.GONE);
                }

                // The placeholder replaces a recycled holder's old thumbnail while the load runs,
                // and the error image keeps a failed load blank.
                RequestCreator picassoRequest = Picasso.with(this.activity.getApplicationContext()).load(items.get(i).getImage());
                picassoRequest.placeholder(R.drawable.bg_transparant);
                picassoRequest.error(R.drawable.bg_transparant);
                picassoRequest.into(videoViewHolder.thumbnail);
                // The view count goes through formatCount, so 15000 shows as "15k".
                videoViewHolder.viewsCount.setText(formatCount(items.get(i).getViewCount()));
                videoViewHolder.titleView.setText(items.get(i).getTitle());
                // Tapping the thumbnail or the card does the same thing: start PlayActivity with
                // the entry's fields under string keys. Note that "catid" carries the subcategory
                // id and "path" carries the caption.
                videoViewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity.getApplicationContext(), PlayActivity.class);
                        intent.putExtra("id", items.get(i).getId());
                        intent.putExtra("title", items.get(i).getTitle());
                        intent.putExtra("thumbnail", items.get(i).getThumbnail());
                        intent.putExtra("type", items.get(i).getType());
                        intent.putExtra("video", items.get(i).getVideo());
                        intent.putExtra("image", items.get(i).getImage());
                        intent.putExtra("extension", items.get(i).getExtension());
                        intent.putExtra("catid", items.get(i).getSubcatId());
                        intent.putExtra("local", items.get(i).getFilePath());
                        intent.putExtra("path", items.get(i).getCaption());
                        activity.startActivity(intent);
                        // Must follow startActivity so the custom enter and exit animations apply
                        // to this transition.
                        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                        // AdManager is called only after the new activity has been started.
                        AdManager.recordClick(activity);
                        AdManager.showInterstitialAfterClicks(activity);

                    }
                });
                //Listner
                videoViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity.getApplicationContext(), PlayActivity.class);
                        intent.putExtra("id", items.get(i).getId());
                        intent.putExtra("title", items.get(i).getTitle());
                        intent.putExtra("thumbnail", items.get(i).getThumbnail());
                        intent.putExtra("type", items.get(i).getType());
                        intent.putExtra("video", items.get(i).getVideo());
                        intent.putExtra("image", items.get(i).getImage());
                        intent.putExtra("extension", items.get(i).getExtension());
                        intent.putExtra("catid", items.get(i).getSubcatId());
                        intent.putExtra("local", items.get(i).getFilePath());
                        intent.putExtra("path", items.get(i).getCaption());
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                        AdManager.recordClick(activity);
                        AdManager.showInterstitialAfterClicks(activity);
                    }
                });
                // Membership is checked by id equality, so getId must be non-null both for stored
                // favorites and for this entry.
                final FavoritesImageStore favoritesImageStore = new FavoritesImageStore(this.activity.getApplicationContext());
                List<Video> favorites = favoritesImageStore.loadFavorites();
                if (favorites == null) favorites = new ArrayList<>();
                Boolean itemIsInFavorites = false;
                for (int j = 0; j < favorites.size(); j++) {
                    if (favorites.get(j).getId().equals(items.get(i).getId())) {
                        itemIsInFavorites = true;
                    }
                }
                // Both states are set explicitly because a recycled holder may still show the
                // previous entry's liked state.
                if (!itemIsInFavorites) videoViewHolder.favoriteButton.setLiked(false);
                else videoViewHolder.favoriteButton.setLiked(true);
                // Both callbacks decide from the stored favorites, not from the button state, so
                // either one toggles membership the same way. Only liked() also records an ad
                // click.
                videoViewHolder.favoriteButton.setOnLikeListener(new OnLikeListener() {
                    @Override
                    public void liked(LikeButton likeButton) {
                        // Reloads the store instead of reusing the list read at bind time, since
                        // other rows may have saved changes since then.
                        List<Video> favorites = favoritesImageStore.loadFavorites();
                        if (favorites == null) favorites = new ArrayList<>();
                        Boolean itemIsInFavorites = false;
                        for (int j = 0; j < favorites.size(); j++) {
                            if (favorites.get(j).getId().equals(items.get(i).getId())) {
                                itemIsInFavorites = true;
                            }
                        }
                        // Toggle by rebuilding the list. With stored [A, B], tapping B saves [A];
                        // tapping C saves [A, B, C], appended at the end.
                        if (itemIsInFavorites) {
                            List<Video> newList = new ArrayList<>();
                            for (int j = 0; j < favorites.size(); j++) {
                                if (!favorites.get(j).getId().equals(items.get(i).getId())) {
                                    newList.add(favorites.get(j));
                                }
                            }
                            // Removing index i and redrawing the whole list only happens in
                            // removable mode, for example a favorites screen where an unfavorited
                            // entry should vanish.
                            if (removable) {
                                items.remove(i);
                                notifyDataSetChanged();
                            }
                            // The store is written after the row is removed. The button is then
                            // forced to match the saved state, whatever the tap did to it.
                            favoritesImageStore.saveFavorites(newList);
                            videoViewHolder.favoriteButton.setLiked(false);
                        } else {
                            List<Video> newList = new ArrayList<>();
                            for (int j = 0; j < favorites.size(); j++) {
                                newList.add(favorites.get(j));
                            }
                            newList.add(items.get(i));
                            favoritesImageStore.saveFavorites(newList);
                            videoViewHolder.favoriteButton.setLiked(true);
                        }
                        // These ad-click calls are made whether the entry was just added or
                        // removed.
                        AdManager.recordAdClick(activity);
                        AdManager.showInterstitialAfterAdClicks(activity);
                    }

                    @Override
                    public void unLiked(LikeButton likeButton) {
                        List<Video> favorites = favoritesImageStore.loadFavorites();
                        if (favorites == null) favorites = new ArrayList<>();
                        Boolean itemIsInFavorites = false;
                        for (int j = 0; j < favorites.size(); j++) {
                            if (favorites.get(j).getId().equals(items.get(i).getId())) {
                                itemIsInFavorites = true;
                            }
                        }
                        if (itemIsInFavorites) {
                            List<Video> newList = new ArrayList<>();
                            for (int j = 0; j < favorites.size(); j++) {
                                if (!favorites.get(j).getId().equals(items.get(i).getId())) {
                                    newList.add(favorites.get(j));
                                }
                            }
                            if (removable) {
                                items.remove(i);
                                notifyDataSetChanged();
                            }
                            favoritesImageStore.saveFavorites(newList);
                            videoViewHolder.favoriteButton.setLiked(false);
                        } else {
                            List<Video> newList = new ArrayList<>();
                            for (int j = 0; j < favorites.size(); j++) {
                                newList.add(favorites.get(j));
                            }
                            newList.add(items.get(i));
                            favoritesImageStore.saveFavorites(newList);
                            videoViewHolder.favoriteButton.setLiked(true);
                        }
                    }
                });
                // Deletion waits for the button animation to finish. It only acts when the id is
                // in the downloads store.
                videoViewHolder.deleteButton.setOnAnimationEndListener(new OnAnimationEndListener() {
                    @Override
                    public void onAnimationEnd(LikeButton likeButton) {
                        // The path is read before the row may be removed below, because after
                        // removal index i refers to a different entry.
                        String filePath = items.get(i).getFilePath();
                        DownloadsImageStore downloadsImageStore = new DownloadsImageStore(activity.getApplicationContext());
                        List<Video> downloads = downloadsImageStore.loadDownloads();
                        if (downloads == null) downloads = new ArrayList<>();
                        Boolean itemIsInDownloads = false;
                        for (int j = 0; j < downloads.size(); j++) {
                            if (downloads.get(j).getId().equals(items.get(i).getId())) {
                                itemIsInDownloads = true;
                            }
                        }
                        // The id is removed from the saved downloads before the file itself is
                        // deleted.
                        if (itemIsInDownloads) {
                            List<Video> newList = new ArrayList<>();
                            for (int j = 0; j < downloads.size(); j++) {
                                if (!downloads.get(j).getId().equals(items.get(i).getId())) {
                                    newList.add(downloads.get(j));
                                }
                            }
                            // Only edit mode drops the row from the shared list and redraws.
                            if (editMode) {
                                items.remove(i);
                                notifyDataSetChanged();
                            }
                            downloadsImageStore.saveDownloads(newList);
                            videoViewHolder.deleteButton.setLiked(false);
                            FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", new File(filePath));
                            File file = new File(filePath);
                            // The file is deleted only if it still exists. The scan broadcast then
                            // asks the media scanner to drop the removed file from the media
                            // index.
                            if (file.exists()) {
                                file.delete();
                                activity.sendBroadcast(new Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                            }
                        }
                    }
                });
                break;
            case TYPE_MORE:
                // "More" rows bind like video rows but have no favorite or delete buttons.
                MoreViewHolder moreViewHolder = (MoreViewHolder) viewHolder;
                RequestCreator picassoRequestMore = Picasso.with(this.activity.getApplicationContext()).load(items.get(i).getImage());
                picassoRequestMore.placeholder(R.drawable.bg_transparant);
                picassoRequestMore.error(R.drawable.bg_transparant);
                picassoRequestMore.into(moreViewHolder.thumbnail);
                moreViewHolder.viewsCount.setText(formatCount(items.get(i).getViewCount()));
                moreViewHolder.titleView.setText(items.get(i).getTitle());
                // Unlike video rows, the extras here carry the view count under "views" and do not
                // include "catid".
                moreViewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity.getApplicationContext(), PlayActivity.class);
                        intent.putExtra("id", items.get(i).getId());
                        intent.putExtra("title", items.get(i).getTitle());
                        intent.putExtra("thumbnail", items.get(i).getThumbnail());
                        intent.putExtra("type", items.get(i).getType());
                        intent.putExtra("video", items.get(i).getVideo());
                        intent.putExtra("image", items.get(i).getImage());
                        intent.putExtra("extension", items.get(i).getExtension());
                        intent.putExtra("views", items.get(i).getViewCount());
                        intent.putExtra("local", items.get(i).getFilePath());
                        intent.putExtra("path", items.get(i).getCaption());
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                        AdManager.recordClick(activity);
                        AdManager.showInterstitialAfterClicks(activity);
                    }
                });
                //Listner
                moreViewHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity.getApplicationContext(), PlayActivity.class);
                        intent.putExtra("id", items.get(i).getId());
                        intent.putExtra("title", items.get(i).getTitle());
                        intent.putExtra("thumbnail", items.get(i).getThumbnail());
                        intent.putExtra("type", items.get(i).getType());
                        intent.putExtra("video", items.get(i).getVideo());
                        intent.putExtra("image", items.get(i).getImage());
                        intent.putExtra("extension", items.get(i).getExtension());
                        intent.putExtra("views", items.get(i).getViewCount());
                        intent.putExtra("local", items.get(i).getFilePath());
                        intent.putExtra("path", items.get(i).getCaption());
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                        AdManager.recordClick(activity);
                        AdManager.showInterstitialAfterClicks(activity);
                    }
                });
                break;
        }
    }


    /**
     * Looks up its views once, so binding only sets text, images and listeners.
     */
    public static class MoreViewHolder extends RecyclerView.ViewHolder {

        private final TextView viewsCount;
        private final RelativeLayout container;
        private ImageView thumbnail;
        private TextView titleView;

        public MoreViewHolder(View view) {
            super(view);
            // This id is shared with the video layout, where it is a CardView; here the item_more
            // layout must declare it as a RelativeLayout, or the assignment fails at runtime.
            container = view.findViewById(R.id.relative_layout_item_imge);
            this.titleView = view.findViewById(R.id.text_view_image_item_title);
            thumbnail = view.findViewById(R.id.image_view_image_item_image);
            viewsCount = view.findViewById(R.id.text_view_views);

        }
    }

    /**
     * Both buttons are LikeButton views: the favorite button reacts to like and unlike callbacks,
     * and the delete button reacts when its animation ends.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        private final CardView cardView;
        private final TextView viewsCount;
        private final LikeButton favoriteButton;
        private final LikeButton deleteButton;
        private ImageView thumbnail;
        private TextView titleView;
        private ImageView eyeIcon;

        public VideoViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.relative_layout_item_imge);
            deleteButton = view.findViewById(R.id.like_button_delete_image_item);
            favoriteButton = view.findViewById(R.id.like_button_fav_image_item);

            thumbnail = view.findViewById(R.id.image_view_image_item_image);
            this.titleView = view.findViewById(R.id.text_view_image_item_title);
            viewsCount = view.findViewById(R.id.text_view_views);
            eyeIcon = view.findViewById(R.id.eye);

        }

    }

    /**
     * An inner class because its field initializers read the adapter's activity and categories
     * list.
     */
    public class CategoriesViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        /**
         * Each holder gets its own horizontal layout manager and its own CategoryAdapter over the
         * shared categories list.
         */
        private final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        private final CategoryAdapter adapter = new CategoryAdapter(categories, FeedAdapter.this.activity);

        public CategoriesViewHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.recycler_view_item_categories);
            // The strip's size does not depend on its adapter's contents, which lets RecyclerView
            // skip re-measuring it when those contents change.
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(layoutManager);
        }

    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Requests a native ad once, when the holder is created. The placeholder layout stays until an
     * ad loads, and binding never refreshes it.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        private NativeAd nativeAd;
        private NativeAdLayout adContainer;
        private LinearLayout adLayout;
        private RelativeLayout adDemoLayout;

        public NativeAdViewHolder(View view) {
            super(view);
            loadNativeAd(view);
            // onAdLoaded reads this field. It is set right after the request is sent, before the
            // load callback is expected.
            adDemoLayout = view.findViewById(R.id.Ad_demo);
        }

        private void loadNativeAd(View view) {
            // The placement id comes from a string resource, and the listener is attached through
            // the load config passed to loadAd.
            nativeAd = new NativeAd(FeedAdapter.this.activity, FeedAdapter.this.activity.getString(R.string.FACEBOOK_ADS_NATIVE_PLACEMENT_ID));
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // On failure only a log line is written, so the placeholder layout stays
                    // visible in that slot.
                    Log.d("WALLPAPERADAPTER", "Nativdnd ready to be displayed!");
                    // Native ad failed to load
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    adDemoLayout.setVisibility(View.GONE);
                    Log.d("WALLPAPERADAPTER", "Native ad is loaded and ready to be displayed!");
                    // Only bind the ad this holder requested
                    if (nativeAd == null || nativeAd != ad) {
                        return;
                    }
                    // Inflate Native Ad into Container
                    bindAdView(nativeAd, view);

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }
            };

            // Request an ad
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());

        }

        /**
         * Fills the slot from the loaded ad's metadata and registers the views that react to taps.
         */
        private void bindAdView(NativeAd ad, View view) {
            // Unregister last ad
            ad.unregisterView();

            adContainer = view.findViewById(R.id.native_ad_container);
            LayoutInflater inflater = LayoutInflater.from(FeedAdapter.this.activity);
            // Inflate the Ad view.
            adLayout = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_1, adContainer, false);
            adContainer.addView(adLayout);
            // Add the AdOptionsView
            LinearLayout adChoicesContainer = view.findViewById(R.id.ad_choices_container);
            // Inserted at index 0 so the ad options control comes first in its container.
            AdOptionsView adOptionsView = new AdOptionsView(FeedAdapter.this.activity, ad, adContainer);
            adChoicesContainer.addView(adOptionsView, 0);

            // Create native UI using the ad metadata.
            MediaView nativeAdIcon = adLayout.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = adLayout.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = adLayout.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            nativeAdTitle.setText(ad.getAdvertiserName());
            nativeAdBody.setText(ad.getAdBodyText());
            nativeAdSocialContext.setText(ad.getAdSocialContext());
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when an ad has no call to action.
            nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(ad.getAdCallToAction());
            sponsoredLabel.setText(ad.getSponsoredTranslation());

            // Create a list of clickable views
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            // Register the Title and CTA button to listen for clicks.
            ad.registerViewForInteraction(
                    adLayout,
                    nativeAdMedia,
                    nativeAdIcon,
                    clickableViews);
        }
    }

}
