/*
 * Local data source with only an empty constructor and no state of its own.
 */
package com.lanrifen.mvp.model.local;

public class ProductApi implements LocalDataSource{

    public ProductApi() {

    }
}
