/*
 * Pairs an int checked value with the sku ids it covers; skuList starts as an empty list.
 */
package com.lanrifen.mvp.model.bean.param;

import java.util.ArrayList;
import java.util.List;

public class ChangeCheckParam {
    public int checked;
    public List<Long> skuList = new ArrayList<>();
}
