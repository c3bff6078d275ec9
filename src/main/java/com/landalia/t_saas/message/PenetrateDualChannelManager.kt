/*
 * Waits for a single result that can come from either of two channels. The first channel is the
 * listener handed to sendMessage. The second is data fed in through onPassthroughDataReceived.
 * start sets WAITING, launches two timers in the given scope and then sends. A penetrate success
 * or the penetrate timeout only moves the state to WAITING_PASSTHROUGH. Passthrough data, a
 * penetrate error, a send exception or the passthrough timeout finishes the request through
 * complete, which delivers the callback at most once per start. Completion of the scope's Job
 * cancels everything.
 */
package com.landalia.t_saas.message

import com.raltara.loglibs.RaltaraLogUtils
import kotlin.Result
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PenetrateDualChannelManager<T>(
    private val scope: CoroutineScope,
    private val penetrateTimeoutMs: Long = 5 * 1000,
    private val passthroughTimeoutMs: Long = 10 * 1000,
) : AutoCloseable {

    /**
     * Moves from IDLE to WAITING, then WAITING_PASSTHROUGH, then COMPLETED. A later start from any
     * state begins a new round.
     */
    enum class State {
        IDLE,
        WAITING,
        WAITING_PASSTHROUGH,
        COMPLETED,
    }

    /**
     * Volatile so that the start log can read it outside the lock.
     */
    @Volatile
    private var state = State.IDLE
    private var penetrateJob: Job? = null
    private var passthroughJob: Job? = null
    private var resultCallback: ((Result<T>) -> Unit)? = null
    private val lock = Any()

    private var scopeDisposable: DisposableHandle? = null

    init {
        // 作用域结束时自动取消
        scopeDisposable = scope.coroutineContext[Job]?.invokeOnCompletion {
            cancel()
        }
    }

    private val penetrateListener = PenetrateTimeoutListener()

    /**
     * 启动双通道监听。
     *
     * @param sendMessage 被调用时应执行实际发送，并将 listener 提供给网络层（通常作为参数传入发送方法）
     * @param onResult 任一通道返回/超时后，最终结果回调（只会回调一次）
     */
    fun start(
        sendMessage: (OnPenetrateListener<T>) -> Unit,
        onResult: (Result<T>) -> Unit,
    ) {
        synchronized(lock) {
            // This includes COMPLETED from an earlier run. cancelJobs drops the old callback so it
            // never fires, and disposes the scope handle.
            if (state != State.IDLE) {
                RaltaraLogUtils.w(TAG, "start: previous request not completed, cancel first")
                cancelJobs()
            }
            state = State.WAITING
            this.resultCallback = onResult
        }
        RaltaraLogUtils.i(
            TAG,
            "start: state=$state, penetrateTimeoutMs=$penetrateTimeoutMs, passthroughTimeoutMs=$passthroughTimeoutMs"
        )

        // Timers start before sending so that a result arriving synchronously inside sendMessage finds
        // them and cancels them.
        startPenetrateTimeout()
        // 启动双通道超时
        startPassthroughTimeout()

        try {
            sendMessage.invoke(penetrateListener)
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "start: exception on send", e)
            // Does nothing if a result already completed the request inside sendMessage.
            complete(Result.failure(e))
        }
    }

    private fun notifyError(errorCode: Int) {
        // Errors arriving after completion are dropped.
        if (!isActive()) return
        RaltaraLogUtils.e(TAG, "onPenetrateError: errorCode=$errorCode")
        complete(Result.failure(PenetrateErrorException(errorCode)))
    }

    private fun notifySuccess(data: T) {
        if (!isActive()) return
        RaltaraLogUtils.i(TAG, "onPenetrateSuccess: data=$data")
        synchronized(lock) {
            // Success data is only logged and never delivered. The request still waits for
            // passthrough data or the passthrough timeout.
            penetrateJob?.cancel()
            penetrateJob = null
            // 透传通道需继续等待
            if (state == State.WAITING) {
                state = State.WAITING_PASSTHROUGH
            }
        }
    }

    /**
     * 透传通道进行超时处理
     */
    private fun startPassthroughTimeout() {
        // Acts as the overall deadline, which is 10000 ms after start with the defaults.
        passthroughJob = scope.launch {
            delay(passthroughTimeoutMs.toDuration(DurationUnit.MILLISECONDS))
            synchronized(lock) {
                RaltaraLogUtils.e(TAG, "passthrough timeout, state=$state")
                // 透传通道已超时，两个通道都未返回结果
                if (state == State.WAITING || state == State.WAITING_PASSTHROUGH) {
                    complete(Result.failure(PenetrateTimeoutException("双通道均超时")))
                }
            }
        }
    }

    /**
     * 穿透通道进行超时处理
     */
    private fun startPenetrateTimeout() {
        penetrateJob = scope.launch {
            delay(penetrateTimeoutMs.toDuration(DurationUnit.MILLISECONDS))
            synchronized(lock) {
                // A no-op if success already moved the state. With the defaults, at 5000 ms the
                // state becomes WAITING_PASSTHROUGH and 5000 ms remain.
                if (state == State.WAITING) {
                    RaltaraLogUtils.i(TAG, "penetrate timeout, continue waiting passthrough")
                    state = State.WAITING_PASSTHROUGH
                }
            }
        }
    }

    /**
     * Returns the same listener instance that start passes to sendMessage.
     */
    fun getPenetrateListener(): OnPenetrateListener<T> = penetrateListener
    /**
     * 透传通道数据到达时由上层调用
     */
    fun onPassthroughDataReceived(data: T?) {
        RaltaraLogUtils.i(TAG, "onPassthroughDataReceived: data=$data")
        // Null data is ignored, so the request keeps waiting until a timer or another input ends
        // it.
        if (!isActive() || data == null) return
        complete(Result.success(data))
    }

    fun cancel() {
        synchronized(lock) {
            // complete has already disposed the handle, so returning here loses nothing.
            if (state == State.COMPLETED) return
            cancelJobs()
        }
        scopeDisposable?.dispose()
        scopeDisposable = null
    }

    /**
     * The caller must hold the lock. This marks the request finished without invoking the
     * callback.
     */
    private fun cancelJobs() {
        state = State.COMPLETED
        penetrateJob?.cancel()
        passthroughJob?.cancel()
        penetrateJob = null
        passthroughJob = null
        resultCallback = null
        scopeDisposable?.dispose()
        scopeDisposable = null
    }

    private fun complete(result: Result<T>) {
        // Logs the value, or the exception message on failure.
        RaltaraLogUtils.i(TAG, "complete: result=${result.getOrNull() ?: result.exceptionOrNull()?.message}")
        val cb: ((Result<T>) -> Unit)?
        synchronized(lock) {
            // The check-and-set under the lock makes racing channels deliver only the first
            // result.
            if (state == State.COMPLETED) return
            state = State.COMPLETED
            penetrateJob?.cancel()
            passthroughJob?.cancel()
            penetrateJob = null
            passthroughJob = null
            cb = resultCallback
            resultCallback = null
            scopeDisposable?.dispose()
            scopeDisposable = null
        }
        // Invoked after the lock is released, unless the caller already held it.
        cb?.invoke(result)
    }

    /**
     * False for IDLE and COMPLETED.
     */
    fun isActive(): Boolean = synchronized(lock) {
        state == State.WAITING || state == State.WAITING_PASSTHROUGH
    }

    override fun close() {
        this.cancel()
    }

    inner class PenetrateTimeoutListener: OnPenetrateListener<T> {
        override fun onPenetrateError(errorCode: Int) {
            // Code 21000 changes no state, so the request keeps waiting.
            if (errorCode == 21000) {
                RaltaraLogUtils.e(TAG, "onPenetrateError: errorCode=$errorCode, ignore")
                return
            }
            notifyError(errorCode)
        }

        override fun onPenetrateSuccess(data: T) {
            notifySuccess(data)
        }
    }

    companion object {
        private const val TAG = "PenetrateDualChannelManager"
    }
}
