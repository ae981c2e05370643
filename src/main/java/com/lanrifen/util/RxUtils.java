package com.lanrifen.util;

import android.text.TextUtils;

import c.a.f_2;
import c.a.g_2;
import c.a.h_2;
import c.a.j_2;

import com.lanrifen.mvp.model.network.exception.ApiException;
import com.lanrifen.mvp.model.status.ApiResponse;

public class RxUtils {

    /**
     * 开启一个Rx线程
     */
    public static <T> j_2<T, T> schedulers() {
        // Each call returns a new transformer that subscribes upstream on one scheduler and
        // delivers results on another.
        return new j_2<T, T>() {
            @Override
            public org.c.b_2 b(f_2 upstream) {
                return transform(upstream);
            }

            public f_2<T> transform(f_2<T> upstream) {
                return upstream.b(c.a.j.a_2.b())
                        .a(c.a.a.b.a_2.a());
            }
        };
    }

    /**
     * Maps each response to a single Optional, so a successful response with null data still emits
     * an item.
     */
    public static <T> j_2<ApiResponse<T>, Optional<T>> resultTransformer() {
        return new j_2<ApiResponse<T>, Optional<T>>() {
            @Override
            public org.c.b_2 b(f_2 upstream) {
                return transform(upstream);
            }

            public f_2<Optional<T>> transform(f_2<ApiResponse<T>> upstream) {
                return upstream
                        .a(new c.a.d.h<ApiResponse<T>, f_2<Optional<T>>>() {
                            @Override
                            public f_2<Optional<T>> apply(ApiResponse<T> response) throws Exception {
                                if (response.isSuccess()) {
                                    return justOptional(new Optional<>(response.getData()));
                                } else {
                                    // A failed response becomes an error stream carrying the
                                    // server message, or a fixed fallback text when the message is
                                    // empty, together with the response code.
                                    return f_2.a(new ApiException(TextUtils.isEmpty(response.getMessage())
                                            ? "服务器返回error" : response.getMessage(), response.getCode()));
                                }

                            }
                        });
            }
        };
    }

    /**
     * Emits the value once and then completes; the loop runs exactly one time because of the
     * break.
     */
    public static <T> f_2<Optional<T>> justOptional(Optional<T> value) {
        return f_2.a(new h_2<Optional<T>>() {
            @Override
            public void a(g_2<Optional<T>> emitter) throws Exception {
                try {
                    for (; ; ) {
                        emitter.onNext(value);
                        emitter.onComplete();
                        break;
                    }
                } catch (Exception e) {
                    // An exception from a downstream onNext is passed on as onError instead of
                    // being thrown.
                    emitter.onError(e);
                }
            }
        }, c.a.a_2.BUFFER);
    }

    /**
     * Same as justOptional, but the value is emitted as it is, so null data from dataTransformer
     * reaches onNext directly.
     */
    public static <T> f_2<T> just(T value) {
        return f_2.a(new h_2<T>() {
            @Override
            public void a(g_2<T> emitter) throws Exception {
                try {
                    for (; ; ) {
                        emitter.onNext(value);
                        emitter.onComplete();
                        break;
                    }
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }, c.a.a_2.BUFFER);
    }

    /**
     * Unwraps a successful response to its data; a failure becomes an ApiException, as in
     * resultTransformer.
     */
    public static <T> j_2<ApiResponse<T>, T> dataTransformer() {
        return new j_2<ApiResponse<T>, T>() {
            @Override
            public org.c.b_2 b(f_2 upstream) {
                return transform(upstream);
            }

            public f_2<T> transform(f_2<ApiResponse<T>> upstream) {
                return upstream
                        .a(new c.a.d.h<ApiResponse<T>, f_2<T>>() {
                            @Override
                            public f_2<T> apply(ApiResponse<T> response) throws Exception {
                                if (response.isSuccess()) {
                                    return just(response.getData());
                                } else {
                                    return f_2.a(new ApiException(TextUtils.isEmpty(response.getMessage())
                                            ? "服务器返回error" : response.getMessage(), response.getCode()));
                                }
                            }
                        });
            }
        };
    }

}
