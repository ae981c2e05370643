/*
 * Holds the Activity passed in at construction; ActivityProvider rejects it if null.
 */
package com.lanrifen.di.module;

import android.app.Activity;

public class ActivityModule {
    private Activity activity;

    public ActivityModule(
            Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
