package com.peldelia.iotplugin.tools

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * One shared repeating timer: a new interval replaces the running one, and cancel stops it.
 */
object RxTimerTools {

    private var disposable: Disposable? = null

    fun interval(milliseconds: Long, next: ITimerNext) {
        cancel()
        disposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { number -> next.doNext(number) }
    }

    fun cancel() {
        disposable?.dispose()
        disposable = null
    }

    interface ITimerNext {
        fun doNext(number: Long)
    }
}
