/*
 * Binds concrete data classes to the interfaces that the providers expose. Three methods return
 * their argument unchanged as the interface type, and provideAppRepository builds a new
 * DataRepository from the three. The methods are package-private, so only code in this package can
 * call them.
 */
package com.lanrifen.di.module;

import com.lanrifen.app.App;
import com.lanrifen.mvp.model.local.LocalDataSource;
import com.lanrifen.mvp.model.local.ProductApi;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.network.ApiService;
import com.lanrifen.mvp.model.network.RemoteDataSourceImpl;
import com.lanrifen.mvp.model.preference.PreferenceStore;
import com.lanrifen.mvp.model.preference.SharedPreferencesStore;

public class AppModule {

    private final App app;

    public AppModule(App app) {
        this.app = app;
    }

    App getApp() {
        return app;
    }

    ApiService provideUserApi(final RemoteDataSourceImpl remoteDataSourceImpl) {
        return remoteDataSourceImpl;
    }

    LocalDataSource provideProductApi(final ProductApi productApi) {
        return productApi;
    }

    PreferenceStore provideOrderApi(final SharedPreferencesStore sharedPreferencesStore) {
        return sharedPreferencesStore;
    }

    /**
     * Makes a new repository on each call; no instance is kept here.
     */
    DataRepository provideAppRepository(final ApiService orderModel, final LocalDataSource productModel, final PreferenceStore userModel) {
        return new DataRepository(orderModel, productModel, userModel);
    }
}
