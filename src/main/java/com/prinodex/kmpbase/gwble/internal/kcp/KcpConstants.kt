/*
 * Shared numeric tuning values and command codes for the KCP layer.
 */
package com.prinodex.kmpbase.gwble.internal.kcp

/**
 * KCP 共享常量。
 */
public object KcpConstants {
    public const val IKCP_RTO_NDL: Int = 30
    public const val IKCP_RTO_MIN: Int = 100
    public const val IKCP_RTO_DEF: Int = 200
    public const val IKCP_RTO_MAX: Int = 60000
    /**
     * Command codes fit in the single byte that KcpSegment.encode writes for cmd.
     */
    public const val IKCP_CMD_PUSH: Int = 81
    public const val IKCP_CMD_ACK: Int = 82
    public const val IKCP_CMD_WASK: Int = 83
    public const val IKCP_CMD_WINS: Int = 84
    public const val IKCP_ASK_SEND: Int = 1
    public const val IKCP_ASK_TELL: Int = 2
    /**
     * Window sizes fit in the 16-bit wnd field of the segment header.
     */
    public const val IKCP_WND_SND: Int = 32
    public const val IKCP_WND_RCV: Int = 128
    public const val IKCP_MTU_DEF: Int = 1400
    public const val IKCP_ACK_FAST: Int = 3
    public const val IKCP_INTERVAL: Int = 100
    /**
     * Matches the 24 header bytes that KcpSegment.encode writes for each segment.
     */
    public const val IKCP_OVERHEAD: Int = 24
    public const val IKCP_DEADLINK: Int = 20
    public const val IKCP_THRESH_INIT: Int = 2
    public const val IKCP_THRESH_MIN: Int = 2
    public const val IKCP_PROBE_INIT: Int = 5000
    public const val IKCP_PROBE_LIMIT: Int = 120000
    public const val IKCP_FASTACK_LIMIT: Int = 5
}
