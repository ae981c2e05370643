/*
 * Exposes the single DataRepository that presenters are built with.
 */
package com.lanrifen.di.component;

import com.lanrifen.mvp.model.DataRepository;

/**
 * @describe多层架构的模型部分的注入接口
 */
public interface AppComponent {
    /**
     * Called by each presenter factory in ActivityInjectorImpl.
     */
    DataRepository getModel();
}
