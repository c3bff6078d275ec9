/*
 * Relays RxJava events to an IGwResultListener and ends the subscription itself once the listener
 * signals completion or an error arrives. On finishing it disposes the stored Disposable and
 * passes the current map key to IObserverListener.
 */
package com.landalia.p2p.utils.rxjava

import com.landalia.p2p.message.GwMsgKey
import com.landalia.p2p.utils.LogUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ResultObserver<T>(
    private val resultListener: IGwResultListener<T>,
    private var mMapKey: GwMsgKey,
    private val observerListener: IObserverListener
) : Observer<T> {

    private var mDisposable: Disposable? = null // 此对象用于取消订阅

    private var isFinished: Boolean = false


    override fun onSubscribe(d: Disposable) {
        mDisposable = d
        resultListener.onStart()
    }

    override fun onNext(receivedData: T & Any) {
        isFinished = resultListener.onNext(receivedData)
        // Finish is reported and onComplete is called by hand here, because after dispose the
        // upstream will not deliver its own onComplete.
        if (isFinished) { // 需要手动结束
            observerListener.onObserverFinish(mMapKey)
            onComplete()
            if (mDisposable != null) {
                if (!mDisposable!!.isDisposed) {
                    mDisposable!!.dispose()
                }
                mDisposable = null
            }
        }
        LogUtils.i(TAG, "onNext isFinished:$isFinished")
    }


    override fun onError(e: Throwable) {
        isFinished = true
        // Only a ResultThrowable supplies a code and message; any other throwable is reported as
        // -1, "error".
        if ((e is ResultThrowable)) {
            resultListener.onError(e.errorCode, e.errorMsg)
        } else {
            resultListener.onError(-1, "error")
        }
        if (mDisposable != null) {
            if (!mDisposable!!.isDisposed) {
                mDisposable!!.dispose()
            }
            mDisposable = null
        }
        observerListener.onObserverFinish(mMapKey)
    }

    /**
     * This is also reached when upstream completes on its own, and in that case onObserverFinish
     * is not called.
     */
    override fun onComplete() {
        LogUtils.d(TAG, "onComplete")
        resultListener.onComplete()
    }

    fun resetMapKey(newMapKey: GwMsgKey) {
        mMapKey = newMapKey
    }

    companion object {
        private const val TAG = "IoTMultiResultObserver"
    }
}
