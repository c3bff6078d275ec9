/*
 * Bundles a message id, a timestamp, a result listener, an ack flag and an RxJava string emitter
 * into one mutable record; only the emitter is fixed once constructed.
 */
package com.landalia.p2p.utils.rxjava;

import io.reactivex.ObservableEmitter;

public class ResultEmitter <T> {

    public Long messageId;
    public Long timeStamp;
    public IGwResultListener<T> listener;
    public boolean successWhenAck;
    public final ObservableEmitter<String> emitter;

    /**
     * The primitive long arguments are boxed into the Long fields.
     */
    public ResultEmitter(long messageId,
                         long timeStamp,
                         boolean successWhenAck,
                         ObservableEmitter<String> emitter,
                         IGwResultListener<T> listener) {
        this.messageId = messageId;
        this.timeStamp = timeStamp;
        this.listener = listener;
        this.successWhenAck = successWhenAck;
        this.emitter = emitter;
    }
}
