package com.peldelia.iotplugin.basic

import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

open class BasicSubscriber<T>: Subscriber<T> {

    var subscription: Subscription? = null

    /**
     * Keeps the subscription for later use and requests Int.MAX_VALUE items at once. This
     * subscriber therefore never limits the producer.
     */
    override fun onSubscribe(subscription: Subscription?) {
        this.subscription = subscription
        this.subscription?.request(Int.MAX_VALUE.toLong())
    }

    override fun onNext(t: T) {

    }

    override fun onError(t: Throwable?) {

    }

    override fun onComplete() {

    }
}
