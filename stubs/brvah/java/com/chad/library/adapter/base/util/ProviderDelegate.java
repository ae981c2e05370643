package com.chad.library.adapter.base.util;

import android.util.SparseArray;

import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * Replacement of the BaseRecyclerViewAdapterHelper library's ProviderDelegate.
 * The item providers of a MultipleItemRvAdapter, keyed by their view type.
 */
public class ProviderDelegate {

    private final SparseArray<BaseItemProvider> itemProviders = new SparseArray<>();

    /** Registers a provider; the first one registered for a view type wins. */
    public void registerProvider(BaseItemProvider provider) {
        if (provider == null) {
            throw new IllegalArgumentException("provider must not be null");
        }
        int viewType = provider.viewType();
        if (itemProviders.get(viewType) == null) {
            itemProviders.put(viewType, provider);
        }
    }

    public SparseArray<BaseItemProvider> getItemProviders() {
        return itemProviders;
    }
}
