/*
 * Dagger factory that builds a new RemoteDataSourceImpl on each get() from one LoginApi and one
 * MallApi provider; create is a static shortcut for the constructor.
 */
package com.lanrifen.mvp.model.network;

import com.lanrifen.mvp.model.api.LoginApi;
import com.lanrifen.mvp.model.api.MallApi;

public final class RemoteDataSourceImpl_Factory
        implements dagger.internal.Factory<RemoteDataSourceImpl> {
  private final javax.inject.Provider<LoginApi> commonApiProvider;
  private final javax.inject.Provider<MallApi> mainApiProvider;

  @Override
  public RemoteDataSourceImpl get() {
    return createInstance();
  }

  public RemoteDataSourceImpl_Factory(javax.inject.Provider<LoginApi> commonApiProvider, javax.inject.Provider<MallApi> mainApiProvider) {
    this.commonApiProvider = commonApiProvider;
    this.mainApiProvider = mainApiProvider;
  }

  public RemoteDataSourceImpl createInstance() {
    // Both providers are queried on every call, so whether the APIs are shared is decided by the
    // providers, not here.
    return new RemoteDataSourceImpl(commonApiProvider.get(), mainApiProvider.get());
  }

  public static RemoteDataSourceImpl_Factory create(
      javax.inject.Provider<LoginApi> commonApiProvider, javax.inject.Provider<MallApi> mainApiProvider) {
    return new RemoteDataSourceImpl_Factory(commonApiProvider, mainApiProvider);
  }
}
