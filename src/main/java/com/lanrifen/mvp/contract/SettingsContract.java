package com.lanrifen.mvp.contract;

import com.lanrifen.base.Presenter;

/**
 * The startup screen's presenter side; it declares no requests.
 */
public interface SettingsContract extends Presenter {
}
