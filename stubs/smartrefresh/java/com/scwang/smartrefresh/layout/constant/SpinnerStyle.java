package com.scwang.smartrefresh.layout.constant;

/**
 * Replacement of the SmartRefreshLayout library's SpinnerStyle.
 * How a header or footer moves while the content is pulled.
 */
public enum SpinnerStyle {
    /** Moves together with the content. */
    Translate,
    /** Stays put behind the content, which slides away from it. */
    FixedBehind,
    /** Treated like Translate here. */
    Scale
}
