package com.lanrifen.mvp.contract.home;

import com.lanrifen.base.Presenter;

/**
 * The new-user screen's presenter side; it declares no requests.
 */
public interface ShoppingCartContract extends Presenter {
}
