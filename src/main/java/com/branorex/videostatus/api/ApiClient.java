package com.branorex.videostatus.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit that every page asks for its VideoApi. The server's address is the setting
 * videostatus.api.url; without it, the video server on this machine.
 */
public class ApiClient {

    /**
     * Read once when the class loads, so setting the property later has no effect. Retrofit
     * requires the base URL to end in "/".
     */
    private static final String BASE_URL = System.getProperty("videostatus.api.url", "http://127.0.0.1:8089/");
    private static Retrofit retrofit;

    /**
     * Synchronized so that two threads never build two instances.
     */
    public static synchronized Retrofit getInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
