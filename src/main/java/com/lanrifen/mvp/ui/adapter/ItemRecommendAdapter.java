/*
 * Serves as a banner page that fills its grid with recommended goods. initView keeps the root view
 * and the grid; updateUI casts the page data to a goods list and hands it to showGoods, which sets
 * a new RecommendGoodsAdapter. A null list leaves the grid's current adapter in place.
 */
package com.lanrifen.mvp.ui.adapter;

import android.view.View;
import android.widget.GridView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.ProductDetailBean;

import java.util.List;

public class ItemRecommendAdapter extends Holder {

    private View rootView;
    private GridView recommendGrid;

    public ItemRecommendAdapter(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        rootView = itemView;
        recommendGrid = ((GridView) itemView.findViewById(R.id.gv_recommend_goods));
    }

    public void showGoods(List<ProductDetailBean.BestGoodsBean> goodsBeanList) {
        if (goodsBeanList == null) {
            return;
        }
        recommendGrid.setAdapter(new RecommendGoodsAdapter(rootView.getContext(), goodsBeanList));
    }

    @Override
    public void updateUI(Object data) {
        // Unchecked cast: data of another type throws ClassCastException when the list is used.
        showGoods((List<ProductDetailBean.BestGoodsBean>) data);
    }
}
