/*
 * Empty interface with no members; SharedPreferencesStore implements it as a type.
 */
package com.lanrifen.mvp.model.preference;

public interface PreferenceStore {
}
