package com.lanrifen.mvp.contract;

import com.lanrifen.base.BaseView;

/**
 * The startup screen's view side; it has no callbacks of its own.
 */
public interface ProfileContract extends BaseView {
}
