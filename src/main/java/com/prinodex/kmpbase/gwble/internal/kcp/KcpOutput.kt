package com.prinodex.kmpbase.gwble.internal.kcp

/** KCP 输出回调 */
public fun interface KcpOutput {
    /** 输出已组装好的 KCP 一包（[size] 字节有效）。 */
    public fun output(
        buffer: ByteArray,
        size: Int,
    )
}
