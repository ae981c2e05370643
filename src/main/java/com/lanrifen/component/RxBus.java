package com.lanrifen.component;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class RxBus {
    /**
     * toSerialized lets post be called from any thread. PublishProcessor replays nothing, so
     * subscribers see only events posted after they subscribe.
     */
    private final FlowableProcessor<Object> subject = PublishProcessor.create().toSerialized();

    /**
     * The holder class delays creating the instance until first use; class loading makes that
     * thread-safe.
     */
    private static class SingletonHolder {
        private static final RxBus INSTANCE = new RxBus();
    }
    private RxBus(){

    }

    public static RxBus getDefault() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Send messages
     *
     * @param o your message
     */
    public void post(Object o){
        subject.onNext(o);
    }

    /**
     * Returns a stream of the posted messages of the given type
     *
     * @param eventType Event type
     */
    public <T> Flowable<T> toObservable(Class<T> eventType){
        // Matches by instanceof, so subclasses of eventType are delivered too.
        return subject.ofType(eventType);
    }
}
