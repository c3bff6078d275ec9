package com.landalia.iotvideo.kits

/**
 * 调用堆栈
 */
internal object StackTraceKits {
    /**
     * 当前线程的调用堆栈，每帧一行
     */
    val curStackTraceInfo: String
        get() = Thread.currentThread().stackTrace.drop(3).joinToString("\n") { "\tat $it" }
}
