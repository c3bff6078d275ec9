/*
 * Models one KCP segment: the header fields that go on the wire, the retransmission bookkeeping
 * kept for each segment, and the payload. encode writes only the header and leaves data to the
 * caller, with len giving its byte count.
 */
package com.prinodex.kmpbase.gwble.internal.kcp

/**
 * KCP **段**（Segment）。
 */
public data class KcpSegment(
    /** 会话 conv。 */
    var conv: Int = 0,
    /** 指令字。 */
    var cmd: Int = 0,
    /** 分片序号。 */
    var frg: Int = 0,
    /** 窗口大小。 */
    var wnd: Int = 0,
    /** 时间戳。 */
    var ts: Int = 0,
    /** 序列号。 */
    var sn: Int = 0,
    /** 未确认序列号。 */
    var una: Int = 0,
    /** 本段 data 字节长度。 */
    var len: Int = 0,
    // ════════ 运行时状态（不编码到线上） ════════
    /** 下次重传时戳。 */
    var resendTs: Int = 0,
    /** 本段的 rto。 */
    var rto: Int = 0,
    /** 快速确认计数。 */
    var fastack: Int = 0,
    /** 发送次数。 */
    var xmit: Int = 0,
    /** 报文体。 */
    var data: ByteArray = ByteArray(0),
) {
    /** 将段编码为 24 字节 KCP 报头，写入 [ptr] 从 [offset]；返回写入字节数（=24）。 */
    public fun encode(
        ptr: ByteArray,
        offset: Int,
    ): Int {
        // The layout from offset is conv at 0–3, cmd at 4, frg at 5, wnd at 6–7, ts at 8–11, sn at
        // 12–15, una at 16–19 and len at 20–23, so ptr needs at least offset + 24 bytes.
        var off = offset
        encode32u(ptr, off, conv.toLong())
        encode8u(ptr, off + 4, cmd)
        encode8u(ptr, off + 5, frg)
        encode16u(ptr, off + 6, wnd)
        encode32u(ptr, off + 8, ts.toLong())
        encode32u(ptr, off + 12, sn.toLong())
        encode32u(ptr, off + 16, una.toLong())
        encode32u(ptr, off + 20, len.toLong())
        // Example: with offset 10, off moves to 34, so the result is 24 whatever the offset.
        off += 24
        return off - offset
    }

    /**
     * The generated data-class equals would compare data by reference, so here data is compared by
     * content. The runtime fields also count, so two segments with identical headers but different
     * xmit are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as KcpSegment

        if (conv != other.conv) return false
        if (cmd != other.cmd) return false
        if (frg != other.frg) return false
        if (wnd != other.wnd) return false
        if (ts != other.ts) return false
        if (sn != other.sn) return false
        if (una != other.una) return false
        if (len != other.len) return false
        if (resendTs != other.resendTs) return false
        if (rto != other.rto) return false
        if (fastack != other.fastack) return false
        if (xmit != other.xmit) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    /**
     * Mirrors equals and uses contentHashCode for data, so equal segments hash alike.
     */
    override fun hashCode(): Int {
        var result = conv
        result = 31 * result + cmd
        result = 31 * result + frg
        result = 31 * result + wnd
        result = 31 * result + ts
        result = 31 * result + sn
        result = 31 * result + una
        result = 31 * result + len
        result = 31 * result + resendTs
        result = 31 * result + rto
        result = 31 * result + fastack
        result = 31 * result + xmit
        result = 31 * result + data.contentHashCode()
        return result
    }
}
