/*
 * Empty interface that marks local data sources; ProductApi implements it.
 */
package com.lanrifen.mvp.model.local;

public interface LocalDataSource {
}
