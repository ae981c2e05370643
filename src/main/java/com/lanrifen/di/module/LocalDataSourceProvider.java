/*
 * Turns a ProductApi into a LocalDataSource. Each get() takes a ProductApi from productApiProvider
 * and hands it to AppModule.provideProductApi, which returns it unchanged as the interface type.
 */
package com.lanrifen.di.module;

import com.lanrifen.mvp.model.local.LocalDataSource;
import com.lanrifen.mvp.model.local.ProductApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDataSourceProvider implements Factory<LocalDataSource> {
  private final AppModule appModule;

  /**
   * Read on every get(), so this class keeps no instance of its own.
   */
  private final Provider<ProductApi> productApiProvider;

  @Override
  public LocalDataSource get() {
    return provideProductModel();
  }

  public LocalDataSourceProvider(AppModule appModule, Provider<ProductApi> productApiProvider) {
    this.appModule = appModule;
    this.productApiProvider = productApiProvider;
  }

  public LocalDataSource provideProductModel() {
    return provideProductModel(appModule, productApiProvider.get());
  }

  public static LocalDataSourceProvider create(AppModule appModule,
      Provider<ProductApi> productApiProvider) {
    return new LocalDataSourceProvider(appModule, productApiProvider);
  }

  /**
   * Static, so callers that already hold a ProductApi can skip the provider. Throws
   * NullPointerException if the module returns null.
   */
  public static LocalDataSource provideProductModel(AppModule appModule, ProductApi productApi) {
    return Preconditions.checkNotNull(appModule.provideProductApi(productApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
