/*
 * Dagger Factory that builds a new ProductApi on every get or create call. The single static
 * instance is the factory itself, not the product it builds.
 */
package com.lanrifen.mvp.model.local;

public final class DataCache implements dagger.internal.Factory<ProductApi> {

    private static final DataCache INSTANCE = new DataCache();

    @Override
    public ProductApi get() {
        return create();
    }

    /**
     * 创建产品缓存实例对象
     */
    public ProductApi create() {
        return new ProductApi();
    }

    public static DataCache getInstance() {
        return INSTANCE;
    }
}
