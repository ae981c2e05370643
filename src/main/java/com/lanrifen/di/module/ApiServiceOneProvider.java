/*
 * Dagger factory: each get() takes a Retrofit from its provider and passes it to
 * NetworkModule.provideLoginApi, so every call creates a new LoginApi. A null result makes
 * checkNotNull throw a NullPointerException with the message below.
 */
package com.lanrifen.di.module;

import com.lanrifen.mvp.model.api.LoginApi;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceOneProvider implements Factory<LoginApi> {
  private final NetworkModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceOneProvider(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginApi get() {
    return Preconditions.checkNotNull(module.provideLoginApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceOneProvider create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiServiceOneProvider(module, retrofitProvider);
  }
}
