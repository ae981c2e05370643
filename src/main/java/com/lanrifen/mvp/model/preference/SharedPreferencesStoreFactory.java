package com.lanrifen.mvp.model.preference;

/**
 * Each create() call builds a new store. Only the factory itself is a shared singleton.
 */
public final class SharedPreferencesStoreFactory implements b.a.b_2<SharedPreferencesStore> {
  private static final SharedPreferencesStoreFactory INSTANCE = new SharedPreferencesStoreFactory();

  @Override public SharedPreferencesStore b() {
    return create();
  }

  /**
   * Returns a fresh instance on every call; SharedPreferences opened with the same name and mode
   * refer to the same stored data.
   */
  public SharedPreferencesStore create() {
    return new SharedPreferencesStore();
  }

  public static SharedPreferencesStoreFactory getInstance() {
    return INSTANCE;
  }
}
