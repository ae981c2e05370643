/*
 * Wraps the app's private SharedPreferences file named "my_sp", opened through the App singleton
 * each time an instance is built.
 */
package com.lanrifen.mvp.model.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrifen.app.App;

public class SharedPreferencesStore implements PreferenceStore {

    private final SharedPreferences preferences;


    public SharedPreferencesStore() {
        preferences = App.getInstance().getSharedPreferences("my_sp", Context.MODE_PRIVATE);
    }

}
