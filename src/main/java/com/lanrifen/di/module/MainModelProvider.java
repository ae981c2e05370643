/*
 * Assembles a DataRepository from three inputs. On each get() it pulls an ApiService, a
 * LocalDataSource and a PreferenceStore from its providers and passes them to
 * AppModule.provideAppRepository, which constructs a new repository. Nothing is cached, so two
 * get() calls give two repositories, and the inputs are shared only if the given providers share
 * them.
 */
package com.lanrifen.di.module;

import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.local.LocalDataSource;
import com.lanrifen.mvp.model.network.ApiService;
import com.lanrifen.mvp.model.preference.PreferenceStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModelProvider implements Factory<DataRepository> {
    private final AppModule appModule;

    private final Provider<ApiService> orderModelProvider;

    private final Provider<LocalDataSource> productModelProvider;

    private final Provider<PreferenceStore> userModelProvider;

    @Override
    public DataRepository get() {
        return provideAppRepository();
    }

    public MainModelProvider(AppModule appModule, Provider<ApiService> orderModelProvider,
                             Provider<LocalDataSource> productModelProvider,
                             Provider<PreferenceStore> userModelProvider) {
        this.appModule = appModule;
        this.orderModelProvider = orderModelProvider;
        this.productModelProvider = productModelProvider;
        this.userModelProvider = userModelProvider;
    }

    /**
     * Java evaluates arguments left to right, so the providers are asked in the order order,
     * product, user. If one throws, the later ones are not called and no repository is built.
     */
    public DataRepository provideAppRepository() {
        return provideAppRepository(appModule, orderModelProvider.get(), productModelProvider.get(),
                userModelProvider.get());
    }

    public static MainModelProvider create(AppModule appModule,
                                           Provider<ApiService> orderModelProvider, Provider<LocalDataSource> productModelProvider,
                                           Provider<PreferenceStore> userModelProvider) {
        return new MainModelProvider(appModule, orderModelProvider, productModelProvider,
                userModelProvider);
    }

    /**
     * The null check covers only the built repository; the three inputs are passed on as given.
     */
    public static DataRepository provideAppRepository(AppModule appModule, ApiService orderModel,
                                                      LocalDataSource productModel, PreferenceStore userModel) {
        return Preconditions.checkNotNull(
                appModule.provideAppRepository(orderModel, productModel, userModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
