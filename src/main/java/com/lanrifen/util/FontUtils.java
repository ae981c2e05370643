/*
 * Loads a font resource as a Typeface through the AndroidX compat loader, which also handles
 * res/font on older API levels.
 */
package com.lanrifen.util;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public class FontUtils {

    /**
     * 加载 res/font 下的字体
     */
    public static Typeface loadTypeface(Context context, int fontRes) {
        return ResourcesCompat.getFont(context, fontRes);
    }
}
