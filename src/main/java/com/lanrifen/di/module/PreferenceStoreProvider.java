/*
 * Supplies a PreferenceStore by taking a SharedPreferencesStore from userApiProvider and passing
 * it to AppModule.provideOrderApi, which returns the same object typed as the interface. get() and
 * provideUserModel() both take a fresh value from the provider on each call.
 */
package com.lanrifen.di.module;

import com.lanrifen.mvp.model.preference.PreferenceStore;
import com.lanrifen.mvp.model.preference.SharedPreferencesStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceStoreProvider implements Factory<PreferenceStore> {
    private final AppModule appModule;

    /**
     * Its value is what every PreferenceStore from this class ends up being, because the class
     * adds no wrapping.
     */
    private final Provider<SharedPreferencesStore> userApiProvider;

    @Override
    public PreferenceStore get() {
        return provideUserModel();
    }

    public PreferenceStoreProvider(AppModule appModule, Provider<SharedPreferencesStore> userApiProvider) {
        this.appModule = appModule;
        this.userApiProvider = userApiProvider;
    }

    public PreferenceStore provideUserModel() {
        return provideUserModel(appModule, userApiProvider.get());
    }

    public static PreferenceStoreProvider create(AppModule appModule,
                                                 Provider<SharedPreferencesStore> userApiProvider) {
        return new PreferenceStoreProvider(appModule, userApiProvider);
    }

    /**
     * Throws NullPointerException if provideOrderApi yields null, which happens only when userApi
     * is null.
     */
    public static PreferenceStore provideUserModel(AppModule appModule,
                                                   SharedPreferencesStore userApi) {
        return Preconditions.checkNotNull(appModule.provideOrderApi(userApi),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
