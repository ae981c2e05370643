/*
 * Dagger factory: each get() takes a Retrofit from its provider and passes it to
 * NetworkModule.provideMallApi, so every call creates a new MallApi. A null result makes
 * checkNotNull throw a NullPointerException with the message below.
 */
package com.lanrifen.di.module;

import com.lanrifen.mvp.model.api.MallApi;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceTwoProvider implements Factory<MallApi> {
  private final NetworkModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceTwoProvider(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MallApi get() {
    return Preconditions.checkNotNull(module.provideMallApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceTwoProvider create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiServiceTwoProvider(module, retrofitProvider);
  }
}
