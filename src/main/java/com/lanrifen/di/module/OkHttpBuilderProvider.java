/*
 * Dagger factory whose get() asks NetworkModule for an OkHttpClient.Builder, a new one on each
 * call. A null result throws a NullPointerException.
 */
package com.lanrifen.di.module;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OkHttpBuilderProvider implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  public OkHttpBuilderProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return Preconditions.checkNotNull(module.provideOkHttpBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OkHttpBuilderProvider create(NetworkModule module) {
    return new OkHttpBuilderProvider(module);
  }
}
