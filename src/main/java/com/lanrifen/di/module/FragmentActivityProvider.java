/*
 * Yields the Activity of the fragment held by a FragmentModule. The lookup happens at each get(),
 * not at construction.
 */
package com.lanrifen.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentActivityProvider implements Factory<Activity> {
  private final FragmentModule fragmentModule;

  @Override
  public Activity get() {
    return provideActivity();
  }

  public FragmentActivityProvider(FragmentModule fragmentModule) {
    this.fragmentModule = fragmentModule;
  }

  public Activity provideActivity() {
    return provideActivity(fragmentModule);
  }

  public static FragmentActivityProvider create(FragmentModule fragmentModule) {
    return new FragmentActivityProvider(fragmentModule);
  }

  /**
   * Fragment.getActivity returns null when the fragment is not attached, so calling this before
   * attachment throws NullPointerException.
   */
  public static Activity provideActivity(FragmentModule fragmentModule) {
    return Preconditions.checkNotNull(fragmentModule.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
