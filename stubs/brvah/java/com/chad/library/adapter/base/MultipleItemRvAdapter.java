package com.chad.library.adapter.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

/**
 * Replacement of the BaseRecyclerViewAdapterHelper library's MultipleItemRvAdapter.
 * Quick adapter that hands each row to the provider registered for the item's view type.
 * Subclasses register their providers in {@link #registerItemProvider()}, which
 * {@link #finishInitialize()} calls; call it at the end of the subclass constructor.
 */
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    private static final int NO_PROVIDER_TYPE = -0xfe;

    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(@Nullable List<T> data) {
        super(data);
    }

    /** Creates the delegate and registers the providers. */
    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
    }

    /** View type of an item; must match the viewType() of a registered provider. */
    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    private BaseItemProvider providerFor(int viewType) {
        return mProviderDelegate == null ? null : mProviderDelegate.getItemProviders().get(viewType);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item == null ? NO_PROVIDER_TYPE : getViewType(item);
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider provider = providerFor(viewType);
        if (provider == null) {
            // A type with no provider gets an empty row.
            View empty = new View(parent.getContext());
            empty.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return createBaseViewHolder(empty);
        }
        provider.mContext = parent.getContext();
        return createBaseViewHolder(parent, provider.layout());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(V helper, T item) {
        BaseItemProvider provider = providerFor(helper.getItemViewType());
        if (provider == null) {
            return;
        }
        provider.mContext = helper.itemView.getContext();
        provider.convert(helper, item, helper.getLayoutPosition() - getHeaderLayoutCount());
    }
}
