package com.lanrifen.mvp.contract.home;

import com.lanrifen.base.BaseView;

/**
 * The new-user screen's view side; it has no callbacks of its own.
 */
public interface ShoppingCartView extends BaseView {
}
