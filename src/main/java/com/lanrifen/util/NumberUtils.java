/*
 * Turns a cent count into a yuan string without trailing zeros: centsToYuan divides exactly by 100
 * and formatPlain strips zeros, so 12345 gives "123.45" and 1200 gives "12".
 */
package com.lanrifen.util;

import java.math.BigDecimal;

/**
 * 数字相关工具
 */
public class NumberUtils {

    /**
     * 根据 分 转换成 人民币格式
     *
     * @param cents 分
     */
    public static String formatCents(long cents) {
        return formatPlain(centsToYuan(cents));
    }

    public static String centsToYuan(long cents) {
        return BigDecimal.valueOf(cents)
                .divide(new BigDecimal(100))
                .toString();
    }

    public static String formatPlain(String number) {
        return BigDecimal.valueOf(Double.parseDouble(number))
                .stripTrailingZeros().toPlainString();
    }

}
