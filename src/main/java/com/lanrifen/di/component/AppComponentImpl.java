/*
 * Wires the app's model layer: from an AppModule and a NetworkModule it builds a chain of
 * providers ending in the DataRepository that getModel returns. initialize creates the providers
 * in dependency order, because each create call receives the providers it builds on. One OkHttp
 * client and two Retrofit instances feed two API interfaces and then a RemoteDataSourceImpl, which
 * is combined with a DataCache-backed local source and a preference store. The DoubleCheck
 * wrappers delay building until first use and then reuse each object.
 */
package com.lanrifen.di.component;

import com.lanrifen.app.App;
import com.lanrifen.di.module.ApiServiceOneProvider;
import com.lanrifen.di.module.ApiServiceProvider;
import com.lanrifen.di.module.ApiServiceTwoProvider;
import com.lanrifen.di.module.AppModule;
import com.lanrifen.di.module.AppProvider;
import com.lanrifen.di.module.LocalDataSourceProvider;
import com.lanrifen.di.module.MainModelProvider;
import com.lanrifen.di.module.NetworkModule;
import com.lanrifen.di.module.OkHttpBuilderProvider;
import com.lanrifen.di.module.OkHttpClientProvider;
import com.lanrifen.di.module.PreferenceStoreProvider;
import com.lanrifen.di.module.RetrofitBuilderProvider;
import com.lanrifen.di.module.RetrofitProvider;
import com.lanrifen.di.module.RetrofitSecondaryProvider;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.local.DataCache;
import com.lanrifen.mvp.model.local.LocalDataSource;
import com.lanrifen.mvp.model.network.ApiService;
import com.lanrifen.mvp.model.network.RemoteDataSourceImpl;
import com.lanrifen.mvp.model.api.LoginApi;
import com.lanrifen.mvp.model.api.MallApi;
import com.lanrifen.mvp.model.preference.PreferenceStore;
import com.lanrifen.mvp.model.preference.SharedPreferencesStoreFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AppComponentImpl implements AppComponent {

    private Provider<App> appProvider;
    /**
     * Shared by both Retrofit providers, along with okHttpClientProvider, so the two Retrofit
     * instances use the same OkHttpClient.
     */
    private Provider<Retrofit.Builder> retrofitBuilderProvider;
    private Provider<okhttp3.OkHttpClient.Builder> okHttpBuilderProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<LoginApi> apiServiceProvider;
    private Provider<Retrofit> dataRetrofitProvider;
    private Provider<MallApi> dataApiServiceProvider;
    /**
     * Not wrapped in DoubleCheck, so each get() can create a new RemoteDataSourceImpl. Its only
     * consumer here, dataSourceProvider, is memoized, so it is requested once.
     */
    private Provider<RemoteDataSourceImpl> repositoryProvider;
    private Provider<ApiService> dataSourceProvider;
    private Provider<LocalDataSource> dataCacheProvider;
    private Provider<PreferenceStore> localDataProvider;
    private Provider<DataRepository> modelProvider;

    private AppComponentImpl(AppModule appModule, NetworkModule networkModule) {
        initialize(appModule, networkModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModule, final NetworkModule networkModuleParam) {
        this.appProvider = DoubleCheck.provider(AppProvider.create(appModule));
        this.retrofitBuilderProvider = DoubleCheck.provider(RetrofitBuilderProvider.create(networkModuleParam));
        this.okHttpBuilderProvider = DoubleCheck.provider(OkHttpBuilderProvider.create(networkModuleParam));
        // The client provider needs the OkHttp builder provider, so it must be created after it.
        this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientProvider.create(networkModuleParam, okHttpBuilderProvider));
        this.retrofitProvider = DoubleCheck.provider(RetrofitProvider.create(networkModuleParam, retrofitBuilderProvider, okHttpClientProvider));
        this.apiServiceProvider = DoubleCheck.provider(ApiServiceOneProvider.create(networkModuleParam, retrofitProvider));
        // This second Retrofit is built from the same builder and client providers as
        // retrofitProvider and feeds the MallApi provider.
        this.dataRetrofitProvider = DoubleCheck.provider(RetrofitSecondaryProvider.create(networkModuleParam, retrofitBuilderProvider, okHttpClientProvider));
        this.dataApiServiceProvider = DoubleCheck.provider(ApiServiceTwoProvider.create(networkModuleParam, dataRetrofitProvider));
        this.repositoryProvider = com.lanrifen.mvp.model.network.RemoteDataSourceImpl_Factory.create(apiServiceProvider, dataApiServiceProvider);
        this.dataSourceProvider = DoubleCheck.provider(ApiServiceProvider.create(appModule, repositoryProvider));
        // DataCache.getInstance() and SharedPreferencesStoreFactory.getInstance() run immediately
        // during initialize, unlike the provider-based dependencies, which resolve only on first
        // get().
        this.dataCacheProvider = DoubleCheck.provider(LocalDataSourceProvider.create(appModule, DataCache.getInstance()));
        this.localDataProvider = DoubleCheck.provider(PreferenceStoreProvider.create(appModule, SharedPreferencesStoreFactory.getInstance()));
        // Only this provider is exposed. DoubleCheck makes every getModel call return the same
        // DataRepository.
        this.modelProvider = DoubleCheck.provider(MainModelProvider.create(appModule, dataSourceProvider, dataCacheProvider, localDataProvider));
    }

    @Override
    public DataRepository getModel() {
        return modelProvider.get();
    }

    public static final class AppComponentBuilder {
        private AppModule appModule;
        private NetworkModule networkModule;

        private AppComponentBuilder() {
        }

        /**
         * Rejects null with NullPointerException. AppModule has no default.
         */
        public AppComponentBuilder setAppModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Optional, since build supplies a default NetworkModule when none was set.
         */
        public AppComponentBuilder setNetworkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        /**
         * A missing AppModule throws IllegalStateException from checkBuilderRequirement. A missing
         * NetworkModule is replaced with a default-constructed one.
         */
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            return new AppComponentImpl(appModule, networkModule);
        }
    }

    /**
     * Each call returns a fresh builder. setAppModule must be called before build.
     */
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }
}
