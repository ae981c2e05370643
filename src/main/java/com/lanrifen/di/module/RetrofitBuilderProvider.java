/*
 * Dagger factory whose get() asks NetworkModule for a Retrofit.Builder, a new one on each call. A
 * null result throws a NullPointerException.
 */
package com.lanrifen.di.module;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitBuilderProvider implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  public RetrofitBuilderProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    return Preconditions.checkNotNull(module.provideRetrofitBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitBuilderProvider create(NetworkModule module) {
    return new RetrofitBuilderProvider(module);
  }
}
