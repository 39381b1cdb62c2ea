/*
 * Persists the downloads list as one JSON string in the private SharedPreferences file
 * MY_Download_IMAGE, under the key DownloadsListImage. Each call reopens the preferences, and a
 * save replaces the whole list.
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

public class DownloadsImageStore {


    private Context context;
    private SharedPreferences preferences;

    public DownloadsImageStore(Context context) {
        this.context = context;
    }


    public  ArrayList<Video> loadDownloads() {
        preferences = context.getSharedPreferences("MY_Download_IMAGE", context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = preferences.getString("DownloadsListImage", null);
        Type type = new TypeToken<ArrayList<Video>>() {
        }.getType();
        // Gson returns null when no string has been saved, so callers must handle a null list.
        ArrayList<Video> arrayList = gson.fromJson(json, type);
        return arrayList;
    }


    public void saveDownloads(List<Video> videoArrayList) {
        preferences = context.getSharedPreferences("MY_Download_IMAGE", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(videoArrayList);
        editor.putString("DownloadsListImage", json);
        // apply writes to disk in the background, and a load right after still sees the new value
        // from memory.
        editor.apply();
    }

}
