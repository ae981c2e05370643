package com.bigkoo.convenientbanner.holder;

import android.view.View;

/**
 * Replacement of the ConvenientBanner library's CBViewHolderCreator.
 * Makes the page holders of a ConvenientBanner from the page layout it names.
 */
public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}
