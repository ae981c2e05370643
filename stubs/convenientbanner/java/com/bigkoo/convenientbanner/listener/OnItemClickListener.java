package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    /** @param position index in the page list */
    void onItemClick(int position);
}
