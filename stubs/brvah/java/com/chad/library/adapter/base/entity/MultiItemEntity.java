package com.chad.library.adapter.base.entity;

/**
 * Replacement of the BaseRecyclerViewAdapterHelper library's MultiItemEntity.
 * An item that tells a multi-type adapter which of its layouts to use.
 */
public interface MultiItemEntity {

    int getItemType();
}
