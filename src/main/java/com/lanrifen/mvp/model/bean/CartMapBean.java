/*
 * Cart state built for the screen: the summary, the flattened rows, an all-checked flag, the
 * checked count, checked sku ids and book key params. Both lists start empty and the count starts
 * at 0.
 */
package com.lanrifen.mvp.model.bean;

import com.lanrifen.mvp.model.bean.param.CreateBookKeyParam;

import java.util.ArrayList;
import java.util.List;

public class CartMapBean {
    public CartBean.CartSumDtoBean cartSumDTO;
    public boolean isAllChecked;
    public int totalCheckNum = 0;
    public List<CartLocalBean> list;
    public List<Long> checkedSkuIdList = new ArrayList<>();
    public List<CreateBookKeyParam.BookKeyParam> paramsList = new ArrayList<>();
}
