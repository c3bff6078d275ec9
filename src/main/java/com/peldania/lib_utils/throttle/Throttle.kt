/*
 * Wraps an action so it runs on the first call and then drops calls until more than windowDuration
 * ms have passed since the last run.
 */
package com.peldania.lib_utils.throttle

object Throttle {
    fun <T> throttleFirst(windowDuration: Long, action: (T) -> Unit): (T) -> Unit {
        var lastInvokeTimeStamp = 0L
        return { t ->
            System.currentTimeMillis().let {
                // E.g. with window 500, calls at 1000, 1500 and 1501 run only at 1000 and 1501,
                // since a gap of exactly 500 is not greater than 500.
                if (it - lastInvokeTimeStamp > windowDuration) {
                    lastInvokeTimeStamp = it
                    action.invoke(t)
                }
            }
        }
    }
}
