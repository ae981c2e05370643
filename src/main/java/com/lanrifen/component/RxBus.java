package com.lanrifen.component;

import c.a.f_2;

public class RxBus {
    private final c.a.i.a_2<Object> subject = c.a.i.b_2.g().f();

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
    public <T> f_2<T> toObservable(Class<T> eventType){
        return subject.b(eventType);
    }
}
