/*
 * Declares an empty interface that extends BaseView and adds no methods.
 */
package com.lanrifen.mvp.contract2;

import com.lanrifen.base.BaseView;

public interface GoodsView extends BaseView {
}
