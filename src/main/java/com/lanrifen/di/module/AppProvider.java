/*
 * Exposes the App held by an AppModule as a Factory. Every path ends in the static provideApp,
 * which throws NullPointerException if the module was built with null.
 */
package com.lanrifen.di.module;

import com.lanrifen.app.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppProvider implements Factory<App> {
  private final AppModule appModule;

  @Override
  public App get() {
    return provideApp();
  }

  public AppProvider(AppModule appModule) {
    this.appModule = appModule;
  }

  public App provideApp() {
    return provideApp(appModule);
  }

  public static AppProvider create(AppModule appModule) {
    return new AppProvider(appModule);
  }

  public static App provideApp(AppModule appModule) {
    return Preconditions.checkNotNull(appModule.getApp(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
