/*
 * Wraps a fragment and reports its Activity at call time, so the result depends on when
 * getActivity is called.
 */
package com.lanrifen.di.module;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class FragmentModule {
    private Fragment fragment;

    public FragmentModule(
            Fragment fragment) {
        this.fragment = fragment;
    }

    public Activity getActivity() {
        return fragment.getActivity();
    }
}
