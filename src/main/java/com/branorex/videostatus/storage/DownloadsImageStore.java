package com.branorex.videostatus.storage;

import android.content.Context;
import android.content.SharedPreferences;

import j.b.c.e;

import com.branorex.videostatus.model.Video;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DownloadsImageStore {


    private Context context;
    private SharedPreferences preferences;

    public DownloadsImageStore(Context context) {
        this.context = context;
    }


    public  ArrayList<Video> loadDownloads() {
        // The file name and key used here must match the ones in saveDownloads, or saved downloads
        // will not be read back.
        preferences = context.getSharedPreferences("MY_Download_IMAGE", context.MODE_PRIVATE);
        e gson = new e();
        // This is null when nothing has been saved yet. Callers check the returned list for null
        // and treat it as empty.
        String json = preferences.getString("DownloadsListImage", null);
        Type type = new j.b.c.x.a<ArrayList<Video>>() {
        }.b();
        ArrayList<Video> arrayList = gson.a(json, type);
        return arrayList;
    }


    public void saveDownloads(ArrayList<Video> videoArrayList) {
        // The whole list is written as one string under a single key, so each save replaces the
        // previous list entirely.
        preferences = context.getSharedPreferences("MY_Download_IMAGE", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        e gson = new e();
        String json = gson.a(videoArrayList);
        editor.putString("DownloadsListImage", json);
        editor.apply();
    }

}
