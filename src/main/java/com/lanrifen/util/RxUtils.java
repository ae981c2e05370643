/*
 * Builds RxJava 2 Flowable transformers for the network layer: schedulers moves subscription work
 * to the io scheduler and delivery to the Android main thread, while resultTransformer and
 * dataTransformer unwrap an ApiResponse and turn a failed response into an ApiException error.
 * just and justOptional create Flowables that emit one item and complete. Each transformer's
 * raw-typed apply only forwards to its typed transform method.
 */
package com.lanrifen.util;

import android.text.TextUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.lanrifen.mvp.model.network.exception.ApiException;
import com.lanrifen.mvp.model.status.ApiResponse;

public class RxUtils {

    /**
     * 开启一个Rx线程
     */
    public static <T> FlowableTransformer<T, T> schedulers() {
        return new FlowableTransformer<T, T>() {
            @Override
            public org.reactivestreams.Publisher apply(Flowable upstream) {
                return transform(upstream);
            }

            public Flowable<T> transform(Flowable<T> upstream) {
                // subscribeOn sets where the upstream request runs and observeOn where subscribers
                // receive items, so code downstream of this transformer runs on the main thread
                // and may touch views.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> FlowableTransformer<ApiResponse<T>, Optional<T>> resultTransformer() {
        return new FlowableTransformer<ApiResponse<T>, Optional<T>>() {
            @Override
            public org.reactivestreams.Publisher apply(Flowable upstream) {
                return transform(upstream);
            }

            public Flowable<Optional<T>> transform(Flowable<ApiResponse<T>> upstream) {
                return upstream
                        .flatMap(new Function<ApiResponse<T>, Flowable<Optional<T>>>() {
                            @Override
                            public Flowable<Optional<T>> apply(ApiResponse<T> response) throws Exception {
                                if (response.isSuccess()) {
                                    // The data is wrapped even when null, since RxJava 2 emitters
                                    // do not accept null items; subscribers then call get or
                                    // getOrNull on the Optional.
                                    return justOptional(new Optional<>(response.getData()));
                                } else {
                                    // A blank server message falls back to the fixed text, and the
                                    // response code travels with the exception so subscribers can
                                    // tell failures apart.
                                    return Flowable.error(new ApiException(TextUtils.isEmpty(response.getMessage())
                                            ? "服务器返回error" : response.getMessage(), response.getCode()));
                                }

                            }
                        });
            }
        };
    }

    public static <T> Flowable<Optional<T>> justOptional(Optional<T> value) {
        // BUFFER queues the single item until downstream requests it, so an item emitted before
        // any request is kept.
        return Flowable.create(new FlowableOnSubscribe<Optional<T>>() {
            @Override
            public void subscribe(FlowableEmitter<Optional<T>> emitter) throws Exception {
                try {
                    // The body runs exactly once because of the break: it emits the value, then
                    // completes.
                    for (; ; ) {
                        emitter.onNext(value);
                        emitter.onComplete();
                        break;
                    }
                } catch (Exception e) {
                    // An exception thrown while emitting reaches the subscriber as onError instead
                    // of leaving subscribe.
                    emitter.onError(e);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    public static <T> Flowable<T> just(T value) {
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) throws Exception {
                try {
                    for (; ; ) {
                        // The raw value is emitted here; in RxJava 2 a null value reaches the
                        // subscriber as a NullPointerException through onError rather than as an
                        // item.
                        emitter.onNext(value);
                        emitter.onComplete();
                        break;
                    }
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    public static <T> FlowableTransformer<ApiResponse<T>, T> dataTransformer() {
        return new FlowableTransformer<ApiResponse<T>, T>() {
            @Override
            public org.reactivestreams.Publisher apply(Flowable upstream) {
                return transform(upstream);
            }

            public Flowable<T> transform(Flowable<ApiResponse<T>> upstream) {
                return upstream
                        .flatMap(new Function<ApiResponse<T>, Flowable<T>>() {
                            @Override
                            public Flowable<T> apply(ApiResponse<T> response) throws Exception {
                                if (response.isSuccess()) {
                                    // Data goes out unwrapped through just, so a successful
                                    // response whose data is null surfaces as an error instead of
                                    // an item.
                                    return just(response.getData());
                                } else {
                                    return Flowable.error(new ApiException(TextUtils.isEmpty(response.getMessage())
                                            ? "服务器返回error" : response.getMessage(), response.getCode()));
                                }
                            }
                        });
            }
        };
    }

}
