package com.peldelia.iotplugin.basic

import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

open class BasicSubscriber<T>: Subscriber<T> {

    var s: Subscription? = null

    /**
     * Keeps the subscription in s for later use and requests Int.MAX_VALUE items at once. This
     * subscriber therefore never limits the producer.
     */
    override fun onSubscribe(subscription: Subscription?) {
        this.s = subscription
        this.s?.request(Int.MAX_VALUE.toLong())
    }

    override fun onNext(t: T) {

    }

    override fun onError(t: Throwable?) {

    }

    override fun onComplete() {

    }
}
