/*
 * Provider for SharedPreferencesStore objects: get delegates to create, which builds a new store
 * on every call, while one shared factory instance is handed out by getInstance.
 */
package com.lanrifen.mvp.model.preference;

public final class SharedPreferencesStoreFactory implements dagger.internal.Factory<SharedPreferencesStore> {
  private static final SharedPreferencesStoreFactory INSTANCE = new SharedPreferencesStoreFactory();

  @Override public SharedPreferencesStore get() {
    return create();
  }

  public SharedPreferencesStore create() {
    return new SharedPreferencesStore();
  }

  public static SharedPreferencesStoreFactory getInstance() {
    return INSTANCE;
  }
}
