/*
 * Supplies the ActivityModule's Activity through the Factory interface. get() and the instance
 * method both delegate to the static method, which does the null check.
 */
package com.lanrifen.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvider implements Factory<Activity> {
  private final ActivityModule activityModule;

  @Override
  public Activity get() {
    return provideActivity();
  }

  public ActivityProvider(ActivityModule activityModule) {
    this.activityModule = activityModule;
  }

  public Activity provideActivity() {
    return provideActivity(activityModule);
  }

  public static ActivityProvider create(ActivityModule activityModule) {
    return new ActivityProvider(activityModule);
  }

  /**
   * Throws NullPointerException if the module holds null, rather than passing null on.
   */
  public static Activity provideActivity(ActivityModule activityModule) {
    return Preconditions.checkNotNull(activityModule.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
