/*
 * Declares an empty interface that extends Presenter and adds no methods.
 */
package com.lanrifen.mvp.contract2;

import com.lanrifen.base.Presenter;

public interface GoodsPresenter extends Presenter {
}
