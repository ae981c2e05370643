/*
 * Holds a DataRepository passed to its constructor and declares no methods. Its view type is
 * ProfileContract, while it implements SettingsContract.
 */
package com.lanrifen.mvp.presenter4;

import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.ProfileContract;
import com.lanrifen.mvp.contract.SettingsContract;
import com.lanrifen.mvp.model.DataRepository;

public class SettingsPresenter extends BasePresenter<ProfileContract>
        implements SettingsContract {
    private DataRepository model;

    public SettingsPresenter(DataRepository model) {
        this.model = model;
    }
}
