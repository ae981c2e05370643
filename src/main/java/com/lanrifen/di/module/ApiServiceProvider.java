/*
 * Produces an ApiService by taking a RemoteDataSourceImpl from orderApiProvider and passing it
 * through AppModule.provideUserApi, which returns it unchanged as the interface type. Each get()
 * asks orderApiProvider again, so whether instances repeat depends on that provider.
 */
package com.lanrifen.di.module;

import com.lanrifen.mvp.model.network.ApiService;
import com.lanrifen.mvp.model.network.RemoteDataSourceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceProvider implements Factory<ApiService> {
    private final AppModule appModule;

    private final Provider<RemoteDataSourceImpl> orderApiProvider;

    @Override
    public ApiService get() {
        return provideOrderModel();
    }

    public ApiServiceProvider(AppModule appModule, Provider<RemoteDataSourceImpl> orderApiProvider) {
        this.appModule = appModule;
        this.orderApiProvider = orderApiProvider;
    }

    public ApiService provideOrderModel() {
        return provideOrderModel(appModule, orderApiProvider.get());
    }

    public static ApiServiceProvider create(AppModule appModule,
                                            Provider<RemoteDataSourceImpl> orderApiProvider) {
        return new ApiServiceProvider(appModule, orderApiProvider);
    }

    /**
     * The static form lets callers supply a data source they already have. A null result from
     * provideUserApi throws NullPointerException.
     */
    public static ApiService provideOrderModel(AppModule appModule, RemoteDataSourceImpl orderApi) {
        return Preconditions.checkNotNull(appModule.provideUserApi(orderApi),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
