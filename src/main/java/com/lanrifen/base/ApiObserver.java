package com.lanrifen.base;

import com.lanrifen.mvp.model.network.exception.ApiException;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * A subscriber whose errors go to an ErrorListener: an ApiException with its code, any other
 * error with its message.
 */
public abstract class ApiObserver<T> extends DisposableSubscriber<T> {

    public interface ErrorListener {

        void showError(String msg);

        void showError(int code, String msg);

        void hideLoading();
    }

    private final ErrorListener listener;

    public ApiObserver(ErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Throwable e) {
        // With no listener the error is dropped silently.
        if (listener == null) {
            return;
        }
        listener.hideLoading();
        if (e instanceof ApiException) {
            listener.showError(((ApiException) e).getCode(), e.getMessage());
        } else {
            // getMessage() can be null for exceptions built without a message.
            listener.showError(e.getMessage());
        }
    }

    /**
     * Nothing to do on completion; results arrive through onNext in subclasses.
     */
    @Override
    public void onComplete() {
    }
}
