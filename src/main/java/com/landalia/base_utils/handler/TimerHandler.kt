package com.landalia.base_utils.handler

import android.os.CountDownTimer

/**
 * 启动定时器的函数
 *
 * @param millisInFuture 定时器总时长（毫秒）
 * @param countDownInterval 每次间隔时长（毫秒）
 * @param onTick 每次计时结束后的回调函数，可以为空
 * @param onFinish 计时器完成时的回调函数，可以为空
 * @return 返回创建的定时器对象
 */
fun startTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    onTick: ((millisUntilFinished: Long) -> Unit)? = null,
    onFinish: (() -> Unit)? = null
): CountDownTimer {
    // The timer is started here, so callbacks begin without a separate start() call. Both
    // callbacks are optional; a null one is skipped.
    val countDownTimer = object : CountDownTimer(millisInFuture, countDownInterval) {
        // 每次计时结束后执行的操作
        override fun onTick(millisUntilFinished: Long) {
            onTick?.invoke(millisUntilFinished)
        }

        // 计时器完成时执行的操作
        override fun onFinish() {
            onFinish?.invoke()
        }
    }
    // 启动计时器
    countDownTimer.start()
    // The returned timer is already running. Call cancel() on it to stop further onTick calls and
    // to skip onFinish.
    return countDownTimer
}
