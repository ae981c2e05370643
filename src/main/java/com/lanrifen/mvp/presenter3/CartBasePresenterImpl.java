/*
 * Presenter that binds BasePresenter to GoodsView under the GoodsPresenter contract and adds no
 * behaviour of its own.
 */
package com.lanrifen.mvp.presenter3;

import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract2.GoodsPresenter;
import com.lanrifen.mvp.contract2.GoodsView;

public class CartBasePresenterImpl extends BasePresenter<GoodsView> implements GoodsPresenter {
}
