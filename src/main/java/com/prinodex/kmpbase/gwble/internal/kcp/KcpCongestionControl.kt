package com.prinodex.kmpbase.gwble.internal.kcp

/**
 * KCP 拥塞控制接口。
 */
public interface KcpCongestionControl {
    /**
     * 初始化拥塞器状态。
     */
    public fun init(kcp: KcpCore): Int

    /**
     * 释放拥塞器状态。
     */
    public fun release(kcp: KcpCore)

    /**
     * 定时回调。
     */
    public fun onTick(kcp: KcpCore)

    /**
     * 段发送后被调用。
     */
    public fun onPktSent(
        kcp: KcpCore,
        sn: Int,
        ts: Int,
        len: Int,
        inflight: Int,
        xmit: Int,
    )

    /**
     * 单个段被确认时调用。
     */
    public fun onPktAcked(
        kcp: KcpCore,
        sn: Int,
        ts: Int,
        len: Int,
        rtt: Int,
        xmit: Int,
    )

    /**
     * 段被 ACK 时调用。
     */
    public fun onAck(
        kcp: KcpCore,
        ackedSegs: Int,
        ackedBytes: Int,
        priorInFlight: Int,
    )

    /**
     * 快速重传事件时调用。
     */
    public fun onFastRetransmit(
        kcp: KcpCore,
        fastRetrans: Int,
        inflight: Int,
        priorCwnd: Int,
    )

    /**
     * RTO 超时重传事件时调用。
     */
    public fun onTimeout(
        kcp: KcpCore,
        priorCwnd: Int,
    )

    /**
     * rtt 样本更新后调用。
     */
    public fun onRtt(
        kcp: KcpCore,
        rtt: Int,
    )

    /**
     * 计算自定义 pacing 速率。
     */
    public fun pacingRate(kcp: KcpCore): Int

    /**
     * 发送受应用限制时回调。
     */
    public fun onAppLimited(
        kcp: KcpCore,
        inflight: Int,
    )

    /**
     * 统计信息拉取接口。
     *
     * @param kcp    钩子所属 kcp 连接。
     * @param buf    输出缓冲区。
     * @param bufSize 可写字节数。
     * @return 写入字节数。
     */
    public fun getInfo(
        kcp: KcpCore,
        buf: ByteArray,
        bufSize: Int,
    ): Int

    /**
     * 拥塞器的字符串标识，用于排障日志。
     */
    public fun getName(): String
}
