/*
 * Builds a cold countdown flow that runs only when collected. When collection begins, onStart gets
 * the full duration; each value emitted by countDown then goes to onTick. onEnd runs only if the
 * flow finished without an error or cancellation.
 */
package com.gw.cp_config_net.dev_connect

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * 开启倒计时
 * @param duration Int 倒计时时长
 * @param interval Int 倒计时间隔（秒），必须为正数
 * @param onStart 倒计时开始回调
 * @param onTick 倒计时过程中回调，将返回当前剩余时长
 * @param onEnd 倒计时结束回调，只有正常结束会回调，取消时不会回调
 */
fun countDownCoroutine(
    duration: Int,
    interval: Int,
    onStart: ((Int) -> Unit)? = null,
    onTick: (Int) -> Unit,
    onEnd: (() -> Unit)? = null
): Flow<Int> {
    return flow<Int> { countDown(interval, duration) }
        .onStart { notifyStart(onStart, duration) }
        .onEach { value -> tickCallback(onTick, value) }
        .onCompletion { cause -> notifyEnd(cause, onEnd) }
}

private suspend fun FlowCollector<Int>.countDown(step: Int, duration: Int) {
    // Counts down by the interval and waits before each emit. For example, duration 10 with
    // interval 3 emits 10, 7, 4 and 1 at 3 second spacing and never emits 0. A zero or negative
    // interval makes the step call throw.
    for (i in duration downTo 0 step step) {
        delay(1000L * step)
        emit(i)
    }
}

private fun tickCallback(onTick: (Int) -> Unit, value: Int) {
    onTick(value)
}

private fun notifyStart(onStart: ((Int) -> Unit)?, duration: Int) {
    onStart?.invoke(duration)
}

private fun notifyEnd(cause: Throwable?, onEnd: (() -> Unit)?) {
    // 非正常结束
    if (cause != null) {
        return
    }
    onEnd?.invoke()
}
