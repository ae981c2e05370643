package com.lanrifen.base;

/**
 * The marker every contract's presenter interface extends.
 */
public interface Presenter {
}
