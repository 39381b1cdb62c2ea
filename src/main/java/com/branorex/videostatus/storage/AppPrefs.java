/*
 * Keeps app settings in the private APP_PREFS preferences file; setLanguage stores the language
 * under the key language.
 */
package com.branorex.videostatus.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    private SharedPreferences preferences;

    public AppPrefs(Context context) {
        preferences = context.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE);
    }

    public void setLanguage(String language) {
        // apply returns at once and writes to disk later.
        preferences.edit().putString("language", language).apply();
    }

}
