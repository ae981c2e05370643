package com.lanrifen.mvp.model.network;

import com.lanrifen.mvp.model.api.LoginApi;
import com.lanrifen.mvp.model.api.MallApi;

/**
 * This factory builds a RemoteDataSourceImpl from two providers, and holds no other state.
 */
public final class RemoteDataSourceImpl_Factory
        implements b.a.b_2<RemoteDataSourceImpl> {
  private final javax.a.a_2<LoginApi> commonApiProvider;
  private final javax.a.a_2<MallApi> mainApiProvider;

  /**
   * Every call builds a new instance. This factory does not cache or share one between callers.
   */
  @Override
  public Object b() {
    return createInstance();
  }

  public RemoteDataSourceImpl_Factory(javax.a.a_2<LoginApi> commonApiProvider, javax.a.a_2<MallApi> mainApiProvider) {
    this.commonApiProvider = commonApiProvider;
    this.mainApiProvider = mainApiProvider;
  }

  /**
   * Both providers are asked for their value on each call, so each instance gets whatever the
   * providers return at that moment.
   */
  public RemoteDataSourceImpl createInstance() {
    return new RemoteDataSourceImpl(commonApiProvider.b(), mainApiProvider.b());
  }

  /**
   * This is a static creator, so callers do not need to use the constructor directly.
   */
  public static RemoteDataSourceImpl_Factory create(
      javax.a.a_2<LoginApi> commonApiProvider, javax.a.a_2<MallApi> mainApiProvider) {
    return new RemoteDataSourceImpl_Factory(commonApiProvider, mainApiProvider);
  }
}
