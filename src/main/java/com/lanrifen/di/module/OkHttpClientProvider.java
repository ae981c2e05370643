/*
 * Dagger factory: each get() takes a builder from its provider and passes it to
 * NetworkModule.provideClient. That method adds the timeouts and both interceptors, then builds
 * the client. Unless the factory is wrapped in a caching provider, every call yields a separate
 * client.
 */
package com.lanrifen.di.module;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OkHttpClientProvider implements Factory<OkHttpClient> {
  private final NetworkModule module;
  private final Provider<OkHttpClient.Builder> builderProvider;

  public OkHttpClientProvider(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(module.provideClient(builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OkHttpClientProvider create(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new OkHttpClientProvider(module, builderProvider);
  }
}
