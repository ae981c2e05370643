package com.bigkoo.convenientbanner.listener;

/** Replacement of the ConvenientBanner library's OnItemClickListener. */
public interface OnItemClickListener {

    /** @param position index in the page list */
    void onItemClick(int position);
}
