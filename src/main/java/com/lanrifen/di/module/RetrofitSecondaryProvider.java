/*
 * Dagger factory for the second Retrofit. Each get() takes a builder, then a client, and passes
 * them to NetworkModule.provideSecondaryRetrofit. That method shares createRetrofit with the first
 * one, so the two instances are separate objects set up the same way. A null result throws a
 * NullPointerException with the message below.
 */
package com.lanrifen.di.module;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitSecondaryProvider implements Factory<Retrofit> {
  private final NetworkModule module;
  private final Provider<Retrofit.Builder> builderProvider;
  private final Provider<OkHttpClient> clientProvider;

  public RetrofitSecondaryProvider(NetworkModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(module.provideSecondaryRetrofit(builderProvider.get(), clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitSecondaryProvider create(NetworkModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return new RetrofitSecondaryProvider(module, builderProvider, clientProvider);
  }
}
