/*
 * Converts density-independent sizes to pixels using the screen density of the given context.
 */
package com.lanrifen.util;

import android.content.Context;

public class DensityUtils {

    /**
     * dp 转 px，四舍五入到整数像素
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
