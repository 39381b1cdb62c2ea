/*
 * Persists favorites as one JSON string in the private SharedPreferences file MY_FAVORITE_IMAGE,
 * under the key favoritesListImage. A save overwrites the whole list, and a load rebuilds it as a
 * new ArrayList of Video.
 */
package com.branorex.videostatus.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.branorex.videostatus.model.Video;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FavoritesImageStore {

    private SharedPreferences preferences;
    private Context context;

    public FavoritesImageStore(Context context) {
        this.context = context;
    }


    public ArrayList<Video> loadFavorites() {
        preferences = context.getSharedPreferences("MY_FAVORITE_IMAGE", context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = preferences.getString("favoritesListImage", null);
        Type type = new TypeToken<ArrayList<Video>>() {
        }.getType();
        // With no saved string, json is null and Gson returns null rather than an empty list.
        ArrayList<Video> arrayList = gson.fromJson(json, type);
        return arrayList;
    }


    public void saveFavorites(List<Video> videoArrayList) {
        preferences = context.getSharedPreferences("MY_FAVORITE_IMAGE", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(videoArrayList);
        editor.putString("favoritesListImage", json);
        // apply returns without waiting for the disk write, and the in-memory preferences already
        // hold the new JSON.
        editor.apply();
    }

}
