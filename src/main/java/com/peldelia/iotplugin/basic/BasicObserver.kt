/*
 * Observer with empty callbacks, so subclasses override only what they need; errors are ignored
 * unless onError is overridden.
 */
package com.peldelia.iotplugin.basic

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

open class BasicObserver<T> : Observer<T> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: T & Any) {
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
