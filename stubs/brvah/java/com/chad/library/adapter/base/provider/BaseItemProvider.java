package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Replacement of the BaseRecyclerViewAdapterHelper library's BaseItemProvider.
 * Draws the rows of one view type inside a MultipleItemRvAdapter.
 */
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    /** The adapter's context; set before the provider's rows are created or bound. */
    public Context mContext;

    public BaseItemProvider() {
    }

    /** The view type this provider draws. */
    public abstract int viewType();

    /** Layout of its rows. */
    public abstract int layout();

    public abstract void convert(V helper, T data, int position);
}
