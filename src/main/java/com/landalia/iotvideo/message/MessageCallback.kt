/*
 * Passes message events from native code to Kotlin listeners on the main thread. An
 * IMessageListener runs synchronously, and its returned MessageResult value goes back to the
 * caller. An IMessageSingleListener runs asynchronously, and the caller gets a fixed result at
 * once. A native object is created when the class is built. It is released through manualRelease
 * the first time any handler yields FINISHED. Incoming data first passes through the optional
 * transform block, and a failed conversion becomes an error.
 */
package com.landalia.iotvideo.message

import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.kits.NativeBindAbility
import com.landalia.iotvideo.kits.ThreadSwitchKit

class MessageCallback<T>(
    private var callback: IMessageListener<T>?,
    private var singleMsgCallback: IMessageSingleListener<T>?,
    private var dataTransformBlock: ((data: ByteArray) -> T?)? = null
) : NativeBindAbility() {

    companion object {
        private const val TAG = "MessageCallback"
    }

    init {
        // Pairs with manualRelease in releaseResWhenFinish, so each instance should end with some
        // handler returning FINISHED.
        nCreate()
    }

    //消息结果为结束的情况，释放 native 对象
    private fun releaseResWhenFinish(resultState: Int): Int {
        //触发了 finish
        if (resultState == MessageResult.FINISHED.value) {
            // singleMsgCallback is left set, so later onAck or onSend calls take the
            // single-listener branch.
            callback = null
            dataTransformBlock = null
            manualRelease()
        }
        return resultState
    }

    //会在子线程调用，需要注意
    @Throws(InterruptedException::class)
    fun onAck(ack: ByteArray, pts: Long): Int {
        //集多回调于一体的回调被使用
        return if (callback != null) {
            //保证主线程同步执行
            ThreadSwitchKit.syncRunInMainThread {
                // If callback was cleared before this block ran, FINISHED is used, which releases
                // the native object.
                releaseResWhenFinish((callback?.onAck(ack) ?: MessageResult.FINISHED).value)
            } ?: MessageResult.FINISHED.value
        } else {
            // The caller does not wait for the single listener and always gets CONTINUE.
            ThreadSwitchKit.asyncRunInMainThread {
                singleMsgCallback?.onAck(ack)
            }
            MessageResult.CONTINUE.value
        }
    }

    fun onError(error: ErrorInfo?): Int {
        // Both listeners are captured first because releaseResWhenFinish below clears callback
        // before the queued block runs.
        val originCallback = callback
        val originSingleMsgCallback = singleMsgCallback

        ThreadSwitchKit.asyncRunInMainThread {
            originCallback?.onError(error)
            originSingleMsgCallback?.onError(error)
        }

        return releaseResWhenFinish(MessageResult.FINISHED.value)
    }

    //处理 data
    @Throws(InterruptedException::class)
    fun onRecvData(data: ByteArray, pts: Long): Int {
        val originCallback = callback
        val originSingleMsgCallback = singleMsgCallback

        var dataAfterTransform: T? = null
        // The transform block takes priority; with no block or a null result the unchecked cast is
        // tried, and any exception leaves the value null so the error branch runs.
        try {
            //尝试转换数据类型
            dataAfterTransform = dataTransformBlock?.invoke(data) ?: (data as? T)
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "onRecvData,force translate exception:${e.message}")
        }

        //保证主线程同步执行
        return if (dataAfterTransform != null) {
            if (originCallback != null) {
                ThreadSwitchKit.syncRunInMainThread {
                    releaseResWhenFinish(
                        originCallback.onRecvData(
                            dataAfterTransform
                                ?: throw NullPointerException("dataAfterTransform not null:convert implicitly")
                        ).value
                    )
                } ?: MessageResult.FINISHED.value
            } else {
                ThreadSwitchKit.asyncRunInMainThread {
                    originSingleMsgCallback?.onRecvData(
                        dataAfterTransform
                            ?: throw NullPointerException("dataAfterTransform not null:convert implicitly")
                    )
                }
                // The single-listener data path reports FINISHED and releases the native object.
                releaseResWhenFinish(MessageResult.FINISHED.value)
            }
        } else {
            // A failed conversion is reported to both listeners as errorCode -1, and the native
            // object is released.
            ThreadSwitchKit.asyncRunInMainThread {
                val errorInfo = ErrorInfo()
                errorInfo.errorCode = -1
                errorInfo.errorMsg = "transform data error"
                originCallback?.onError(errorInfo)
                originSingleMsgCallback?.onError(errorInfo)
            }
            releaseResWhenFinish(MessageResult.FINISHED.value)
        }

    }

    @Throws(InterruptedException::class)
    fun onSend(msgId: Long): Int {
        // Same flow as onAck: the full listener returns its result synchronously, while the single
        // listener gets CONTINUE without waiting.
        return if (callback != null) {
            ThreadSwitchKit.syncRunInMainThread {
                releaseResWhenFinish(callback?.onSend(msgId)?.value ?: MessageResult.FINISHED.value)
            } ?: MessageResult.FINISHED.value
        } else {
            ThreadSwitchKit.asyncRunInMainThread {
                singleMsgCallback?.onSend(msgId)
            }
            MessageResult.CONTINUE.value
        }
    }

    /**
     * 创建 native 对象
     */
    private external fun nCreate()

}
