/*
 * Holds a DataRepository for the shopping cart view, and declares nothing beyond its constructor.
 */
package com.lanrifen.mvp.presenter;

import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.home.ShoppingCartContract;
import com.lanrifen.mvp.contract.home.ShoppingCartView;
import com.lanrifen.mvp.model.DataRepository;

public class ShoppingCartPresenter extends BasePresenter<ShoppingCartView> implements ShoppingCartContract {

    private DataRepository apiService;

    public ShoppingCartPresenter(DataRepository mDataRepository) {
        apiService = mDataRepository;
    }

}
