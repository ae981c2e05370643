/*
 * Pairs a presenter that adds nothing to Presenter with a view whose only callback is refresh.
 */
package com.lanrifen.mvp.contract;

import com.lanrifen.base.BaseView;
import com.lanrifen.base.Presenter;

public class ActionContract {

    public interface ActionPresenter extends Presenter {

    }

    public interface ActionView extends BaseView {

        void refresh();
    }
}
