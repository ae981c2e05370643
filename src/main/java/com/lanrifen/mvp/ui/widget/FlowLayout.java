package com.lanrifen.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Flow layout for the spec chips: children are placed left to right and wrap onto new rows.
 */
public class FlowLayout extends com.zhy.view.flowlayout.FlowLayout {

    /**
     * XML inflation calls this constructor. The class adds no behaviour of its own.
     */
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
