/*
 * Implements both the sending and receiving sides of a KCP-style ARQ session for one conversation
 * id, keeping all sequence, window, RTT and queue state in mutable fields. Outgoing bytes flow
 * from send into sndQueue; flush then numbers them as PUSH segments, moves as many as the window
 * allows into sndBuf, and packs them through put into the shared buffer. input removes
 * acknowledged segments from sndBuf, queues ACKs in ackList, and orders data through rcvBuf into
 * rcvQueue, which recv drains. update must run before flush sends anything.
 */
package com.prinodex.kmpbase.gwble.internal.kcp

import com.prinodex.kmpbase.gwble.internal.kcp.KcpConstants.IKCP_ASK_SEND
import com.prinodex.kmpbase.gwble.internal.kcp.KcpConstants.IKCP_ASK_TELL
import com.prinodex.kmpbase.gwble.internal.kcp.KcpConstants.IKCP_CMD_ACK
import com.prinodex.kmpbase.gwble.internal.kcp.KcpConstants.IKCP_CMD_PUSH
import com.prinodex.kmpbase.gwble.internal.kcp.KcpConstants.IKCP_CMD_WASK
import com.prinodex.kmpbase.gwble.internal.kcp.KcpConstants.IKCP_CMD_WINS
import com.prinodex.kmpbase.gwble.internal.kcp.KcpConstants.IKCP_DEADLINK
import com.prinodex.kmpbase.gwble.internal.kcp.KcpConstants.IKCP_FASTACK_LIMIT
import com.prinodex.kmpbase.gwble.internal.kcp.KcpConstants.IKCP_INTERVAL
import com.prinodex.kmpbase.gwble.internal.kcp.KcpConstants.IKCP_MTU_DEF
import com.prinodex.kmpbase.gwble.internal.kcp.KcpConstants.IKCP_OVERHEAD
import com.prinodex.kmpbase.gwble.internal.kcp.KcpConstants.IKCP_PROBE_INIT
import com.prinodex.kmpbase.gwble.internal.kcp.KcpConstants.IKCP_PROBE_LIMIT
import com.prinodex.kmpbase.gwble.internal.kcp.KcpConstants.IKCP_RTO_DEF
import com.prinodex.kmpbase.gwble.internal.kcp.KcpConstants.IKCP_RTO_MAX
import com.prinodex.kmpbase.gwble.internal.kcp.KcpConstants.IKCP_RTO_MIN
import com.prinodex.kmpbase.gwble.internal.kcp.KcpConstants.IKCP_RTO_NDL
import com.prinodex.kmpbase.gwble.internal.kcp.KcpConstants.IKCP_THRESH_INIT
import com.prinodex.kmpbase.gwble.internal.kcp.KcpConstants.IKCP_THRESH_MIN
import com.prinodex.kmpbase.gwble.internal.kcp.KcpConstants.IKCP_WND_RCV
import com.prinodex.kmpbase.gwble.internal.kcp.KcpConstants.IKCP_WND_SND

/**
 * KCP 核心：ARQ 可靠传输（分片、确认、重传、滑动窗口、拥塞窗口）。
 *
 * 不做任何 I/O：[send] 入队，[input] 喂入对端报文，[update] 定时驱动 flush，
 * 组好的报文经 [output] 发出，[recv] 取出完整消息。调用方负责串行化所有调用。
 */
public class KcpCore(
    private val conv: Int,
    private val output: KcpOutput,
) {
    private var mtu = IKCP_MTU_DEF
    /**
     * This is the payload bytes per segment: what remains of one MTU after a segment header.
     */
    private var mss = mtu - IKCP_OVERHEAD
    /**
     * This becomes -1 in flush once any segment's transmit count reaches deadLink.
     */
    private var state = 0
    /**
     * This is the oldest unacknowledged sequence number, or sndNxt when sndBuf is empty; shrinkBuf
     * recomputes it.
     */
    private var sndUna = 0
    private var sndNxt = 0
    /**
     * This is the next sequence number expected in order. moveRcvBufToQueue advances it, and every
     * outgoing segment carries it as una.
     */
    private var rcvNxt = 0
    private var ssthresh = IKCP_THRESH_INIT
    private var rxRttval = 0
    /**
     * rxSrtt is the smoothed RTT and rxRttval its mean deviation; a value of 0 in rxSrtt means no
     * sample has been taken yet.
     */
    private var rxSrtt = 0
    private var rxRto = IKCP_RTO_DEF
    private var rxMinrto = IKCP_RTO_MIN
    private var sndWnd = IKCP_WND_SND
    private var rcvWnd = IKCP_WND_RCV
    /**
     * This is the peer's advertised free receive slots, overwritten by the wnd field of every
     * decoded segment.
     */
    private var rmtWnd = IKCP_WND_RCV
    /**
     * This is the congestion window in segments. It starts at 0 and is lifted to 1 at the end of
     * the first flush.
     */
    private var cwnd = 0
    /**
     * This is a bit set of IKCP_ASK_SEND and IKCP_ASK_TELL requests; the next flush sends them and
     * then clears the set.
     */
    private var probe = 0
    private var current = 0
    private var interval = IKCP_INTERVAL
    private var tsFlush = IKCP_INTERVAL
    private var xmit = 0
    private var nodelay = 0
    /**
     * flush does nothing until update has run at least once.
     */
    private var updated = false
    private var tsProbe = 0
    private var probeWait = 0
    private var deadLink = IKCP_DEADLINK
    /**
     * This is a byte-based growth counter for congestion avoidance; cwnd follows incr divided by
     * mss.
     */
    private var incr = 0
    private var fastresend = 0
    private var fastlimit = IKCP_FASTACK_LIMIT
    private var nocwnd = 0

    private val sndQueue = ArrayDeque<KcpSegment>()
    private val rcvQueue = ArrayDeque<KcpSegment>()
    private val sndBuf = ArrayList<KcpSegment>()
    private val rcvBuf = ArrayList<KcpSegment>()
    /** 待回复的 ACK：sn 与 ts 成对存放。 */
    private val ackList = ArrayList<Int>()
    /**
     * The scratch output area is three times mtu plus a header in size. put hands it to output
     * before a segment would push the used length past mtu.
     */
    private var buffer = ByteArray((mtu + IKCP_OVERHEAD) * 3)

    // ── 用户接口 ──

    /** 取出一条完整消息到 [buffer]；返回字节数，无完整消息为 -1/-2，缓冲区不足为 -3。 */
    public fun recv(buffer: ByteArray, len: Int): Int {
        if (rcvQueue.isEmpty()) return -1
        val peek = peekSize()
        // The queue is not empty here, so -1 from peekSize means the first message's fragments
        // have not all arrived yet.
        if (peek < 0) return -2
        if (peek > len || peek > buffer.size) return -3

        // This is captured before draining so that the window-tell below fires only when the queue
        // goes from full to not full.
        val recover = rcvQueue.size >= rcvWnd
        var n = 0
        // Fragments are copied in order up to the one with frg 0, which ends the message; a
        // three-part message arrives as frg 2, 1, 0.
        while (rcvQueue.isNotEmpty()) {
            val seg = rcvQueue.removeFirst()
            seg.data.copyInto(buffer, n, 0, seg.len)
            n += seg.len
            if (seg.frg == 0) break
        }
        // Draining freed room in rcvQueue, so in-order segments waiting in rcvBuf can move over
        // now.
        moveRcvBufToQueue()
        // 接收窗口由满变为未满时，主动告知对端窗口大小
        if (recover && rcvQueue.size < rcvWnd) probe = probe or IKCP_ASK_TELL
        return n
    }

    /** 下一条完整消息的大小；尚未收齐时为 -1。 */
    public fun peekSize(): Int {
        val seg = rcvQueue.firstOrNull() ?: return -1
        if (seg.frg == 0) return seg.len
        // frg counts the fragments still to follow, so a first segment with frg 2 needs at least 3
        // queued segments.
        if (rcvQueue.size < seg.frg + 1) return -1
        var length = 0
        for (s in rcvQueue) {
            length += s.len
            if (s.frg == 0) break
        }
        return length
    }

    /** 按 mss 分片后放入发送队列；分片数超过接收窗口时返回 -2。 */
    public fun send(buffer: ByteArray): Int {
        val len = buffer.size
        // This is ceiling division: with mss 100, a 250-byte buffer gives (250 + 99) / 100 = 3
        // fragments. An empty buffer takes the first branch and becomes one zero-length segment.
        var count = if (len <= mss) 1 else (len + mss - 1) / mss
        // The limit is the default window constant, not rcvWnd, so raising rcvWnd through wndSize
        // does not allow larger messages.
        if (count >= IKCP_WND_RCV) return -2
        if (count == 0) count = 1
        var offset = 0
        for (i in 0 until count) {
            val size = imin(len - offset, mss)
            // Each segment owns a copy of its slice, so the caller may reuse buffer after send
            // returns.
            val seg = KcpSegment(len = size, data = buffer.copyOfRange(offset, offset + size))
            // frg counts down to 0 on the last fragment; with 3 fragments the values are 2, 1, 0.
            seg.frg = count - i - 1
            sndQueue.addLast(seg)
            offset += size
        }
        return 0
    }

    /** 喂入对端发来的一个 KCP 报文（可含多个段）。 */
    public fun input(data: ByteArray): Int {
        val prevUna = sndUna
        var maxack = 0
        var latestTs = 0
        var flag = false
        if (data.size < IKCP_OVERHEAD) return -1

        var offset = 0
        // Each loop pass handles one header plus its payload packed into the datagram; trailing
        // bytes shorter than a header are ignored.
        while (data.size - offset >= IKCP_OVERHEAD) {
            val conv = decode32u(data, offset).toInt()
            // Any early return leaves the earlier segments of the same datagram already applied.
            if (conv != this.conv) return -1
            val cmd = decode8u(data, offset + 4)
            val frg = decode8u(data, offset + 5)
            val wnd = decode16u(data, offset + 6)
            val ts = decode32u(data, offset + 8).toInt()
            val sn = decode32u(data, offset + 12).toInt()
            val una = decode32u(data, offset + 16).toInt()
            val len = decode32u(data, offset + 20).toInt()
            offset += IKCP_OVERHEAD
            if (len < 0 || data.size - offset < len) return -2
            if (cmd != IKCP_CMD_PUSH && cmd != IKCP_CMD_ACK && cmd != IKCP_CMD_WASK && cmd != IKCP_CMD_WINS) return -3

            // Every command carries the peer's window and its cumulative una, so both are applied
            // before the per-command handling.
            rmtWnd = wnd
            parseUna(una)
            shrinkBuf()

            when (cmd) {
                IKCP_CMD_ACK -> {
                    // The echoed ts is our own send time, so current minus ts is an RTT sample;
                    // negative differences are skipped.
                    if (itimediff(current, ts) >= 0) updateAck(itimediff(current, ts))
                    parseAck(sn)
                    shrinkBuf()
                    // This tracks the highest acknowledged sn in this datagram, which drives
                    // fast-ack counting after the loop.
                    if (!flag) {
                        flag = true
                        maxack = sn
                        latestTs = ts
                    } else if (itimediff(sn, maxack) > 0) {
                        maxack = sn
                        latestTs = ts
                    }
                }
                IKCP_CMD_PUSH -> {
                    // Segments past the receive window are dropped without an ACK. Segments below
                    // rcvNxt are still acknowledged so the peer stops resending them, but their
                    // data is not stored.
                    if (itimediff(sn, rcvNxt + rcvWnd) < 0) {
                        ackList += sn
                        ackList += ts
                        if (itimediff(sn, rcvNxt) >= 0) {
                            parseData(
                                KcpSegment(
                                    conv = conv, cmd = cmd, frg = frg, wnd = wnd, ts = ts, sn = sn, una = una,
                                    len = len, data = data.copyOfRange(offset, offset + len),
                                )
                            )
                        }
                    }
                }
                // The peer asked for our window; the next flush answers with a WINS.
                IKCP_CMD_WASK -> probe = probe or IKCP_ASK_TELL
                // The window itself was already applied through rmtWnd above.
                IKCP_CMD_WINS -> Unit
            }
            offset += len
        }

        // This runs once per datagram, so each earlier segment's fastack count rises by at most
        // one here.
        if (flag) parseFastack(maxack)

        // 有新确认时增长拥塞窗口（慢启动 / 拥塞避免）
        if (itimediff(sndUna, prevUna) > 0 && cwnd < rmtWnd) {
            if (cwnd < ssthresh) {
                cwnd++
                incr += mss
            } else {
                // With mss 100, cwnd 4 and incr 400, one call adds 100 * 100 / 400 + 100 / 16 = 25
                // + 6, giving incr 431. cwnd stays at 4 until incr reaches (4 + 1) * 100 = 500.
                if (incr < mss) incr = mss
                incr += (mss * mss) / incr + (mss / 16)
                if ((cwnd + 1) * mss <= incr) cwnd = (incr + mss - 1) / if (mss > 0) mss else 1
            }
            if (cwnd > rmtWnd) {
                cwnd = rmtWnd
                incr = rmtWnd * mss
            }
        }
        return 0
    }

    /** 以毫秒时钟 [current] 驱动：到达 flush 时间点时发送 ACK、探测与数据段。 */
    public fun update(current: Int) {
        this.current = current
        if (!updated) {
            updated = true
            // The first call aligns the schedule with the clock, so flush fires at once.
            tsFlush = current
        }
        var slap = itimediff(current, tsFlush)
        // A gap of more than 10 s in either direction resets the schedule instead of catching up.
        if (slap >= 10000 || slap < -10000) {
            tsFlush = current
            slap = 0
        }
        if (slap >= 0) {
            tsFlush += interval
            // If more than one interval was missed, the next flush is set one interval from now
            // rather than firing repeatedly.
            if (itimediff(current, tsFlush) >= 0) tsFlush = current + interval
            flush()
        }
    }

    /** 已发送未确认 + 待发送的段数。 */
    public fun waitSnd(): Int = sndBuf.size + sndQueue.size

    public fun setMtu(mtu: Int): Int {
        // The segment payload is mtu minus the header size, so a smaller mtu would make mss
        // negative.
        if (mtu < 50 || mtu < IKCP_OVERHEAD) return -1
        buffer = ByteArray((mtu + IKCP_OVERHEAD) * 3)
        this.mtu = mtu
        mss = mtu - IKCP_OVERHEAD
        return 0
    }

    /**
     * @param nodelay 0 关闭，1 开启（最小 RTO 降为 [KcpConstants.IKCP_RTO_NDL]）
     * @param interval flush 间隔（10..5000 ms）
     * @param resend 快速重传所需的跳过 ACK 次数，0 关闭
     * @param nc 1 关闭拥塞控制
     */
    public fun noDelay(nodelay: Int, interval: Int, resend: Int, nc: Int): Int {
        // Negative arguments leave the matching setting unchanged.
        if (nodelay >= 0) {
            this.nodelay = nodelay
            rxMinrto = if (nodelay != 0) IKCP_RTO_NDL else IKCP_RTO_MIN
        }
        if (interval >= 0) this.interval = ibound(10, interval, 5000)
        if (resend >= 0) fastresend = resend
        if (nc >= 0) nocwnd = nc
        return 0
    }

    public fun wndSize(sndwnd: Int, rcvwnd: Int): Int {
        if (sndwnd > 0) sndWnd = sndwnd
        // imax keeps the receive window at least IKCP_WND_RCV, so smaller requests are raised to
        // that floor; sndWnd has no floor.
        if (rcvwnd > 0) rcvWnd = imax(rcvwnd, IKCP_WND_RCV)
        return 0
    }

    /** 设置当前重传超时（ms），之后由 RTT 采样更新。 */
    public fun setRxRto(rto: Int) {
        rxRto = ibound(rxMinrto, rto, IKCP_RTO_MAX)
    }

    // ── 内部 ──

    private fun moveRcvBufToQueue() {
        while (rcvBuf.isNotEmpty()) {
            val seg = rcvBuf[0]
            // This stops at the first sequence gap, or when rcvQueue already holds rcvWnd
            // segments; the rest wait in rcvBuf until recv frees room.
            if (seg.sn != rcvNxt || rcvQueue.size >= rcvWnd) break
            rcvBuf.removeAt(0)
            rcvQueue.addLast(seg)
            rcvNxt++
        }
    }

    private fun updateAck(rtt: Int) {
        if (rxSrtt == 0) {
            rxSrtt = rtt
            rxRttval = rtt / 2
        } else {
            // With srtt 100, rttval 20 and a sample of 140: delta is 40, rttval becomes (60 + 40)
            // / 4 = 25 and srtt becomes (700 + 140) / 8 = 105. The RTO is then 105 + max(interval,
            // 100).
            val delta = if (rtt > rxSrtt) rtt - rxSrtt else rxSrtt - rtt
            rxRttval = (3 * rxRttval + delta) / 4
            rxSrtt = (7 * rxSrtt + rtt) / 8
            if (rxSrtt < 1) rxSrtt = 1
        }
        val rto = rxSrtt + imax(interval, 4 * rxRttval)
        rxRto = ibound(rxMinrto, rto, IKCP_RTO_MAX)
    }

    private fun shrinkBuf() {
        // sndBuf gets segments in increasing sn order, so its first entry is the oldest
        // unacknowledged one.
        sndUna = sndBuf.firstOrNull()?.sn ?: sndNxt
    }

    private fun parseAck(sn: Int) {
        // ACKs outside the range [sndUna, sndNxt) are ignored. Since sndBuf is in ascending order,
        // the scan stops once it passes sn.
        if (itimediff(sn, sndUna) < 0 || itimediff(sn, sndNxt) >= 0) return
        val it = sndBuf.iterator()
        while (it.hasNext()) {
            val seg = it.next()
            if (sn == seg.sn) {
                it.remove()
                break
            }
            if (itimediff(sn, seg.sn) < 0) break
        }
    }

    private fun parseUna(una: Int) {
        // una is cumulative, so every segment whose sn is below it has been acknowledged.
        while (sndBuf.isNotEmpty() && itimediff(una, sndBuf[0].sn) > 0) sndBuf.removeAt(0)
    }

    private fun parseFastack(sn: Int) {
        if (itimediff(sn, sndUna) < 0 || itimediff(sn, sndNxt) >= 0) return
        for (seg in sndBuf) {
            if (itimediff(sn, seg.sn) < 0) break
            // This counts later ACKs that skipped this segment; flush resends the segment once the
            // count reaches fastresend.
            if (sn != seg.sn) seg.fastack++
        }
    }

    private fun parseData(newseg: KcpSegment) {
        val sn = newseg.sn
        if (itimediff(sn, rcvNxt + rcvWnd) >= 0 || itimediff(sn, rcvNxt) < 0) return
        var repeat = false
        // The scan runs from the tail and stops at the first smaller sn, so inserting at i + 1
        // keeps rcvBuf sorted. An equal sn is a duplicate and is dropped.
        var i = rcvBuf.size - 1
        while (i >= 0) {
            val seg = rcvBuf[i]
            if (seg.sn == sn) {
                repeat = true
                break
            }
            if (itimediff(sn, seg.sn) > 0) break
            i--
        }
        if (!repeat) rcvBuf.add(i + 1, newseg)
        moveRcvBufToQueue()
    }

    /**
     * This is the number of free slots in rcvQueue, advertised to the peer as wnd in every segment
     * sent.
     */
    private fun wndUnused(): Int = if (rcvQueue.size < rcvWnd) rcvWnd - rcvQueue.size else 0

    /** 输出一个段；缓冲区放不下时先把已组好的部分发出。 */
    private fun put(seg: KcpSegment, offset: Int, withData: Boolean): Int {
        var off = offset
        val need = IKCP_OVERHEAD + if (withData) seg.len else 0
        // One segment needs at most the header plus mss bytes, which equals mtu, so after a reset
        // to offset 0 it always fits.
        if (off + need > mtu) {
            output.output(buffer, off)
            off = 0
        }
        off += seg.encode(buffer, off)
        if (withData && seg.len > 0) {
            seg.data.copyInto(buffer, off, 0, seg.len)
            off += seg.len
        }
        return off
    }

    private fun flush() {
        if (!updated) return
        // One template segment supplies conv, the advertised window and una for the ACK and probe
        // commands; only sn, ts and cmd change between uses.
        val seg = KcpSegment(conv = conv, cmd = IKCP_CMD_ACK, wnd = wndUnused(), una = rcvNxt)
        var offset = 0

        // ACK
        for (i in 0 until ackList.size step 2) {
            seg.sn = ackList[i]
            seg.ts = ackList[i + 1]
            offset = put(seg, offset, false)
        }
        ackList.clear()

        // 对端窗口为 0 时定时探测
        if (rmtWnd == 0) {
            if (probeWait == 0) {
                probeWait = IKCP_PROBE_INIT
                tsProbe = current + probeWait
            } else if (itimediff(current, tsProbe) >= 0) {
                if (probeWait < IKCP_PROBE_INIT) probeWait = IKCP_PROBE_INIT
                probeWait += probeWait / 2
                if (probeWait > IKCP_PROBE_LIMIT) probeWait = IKCP_PROBE_LIMIT
                tsProbe = current + probeWait
                probe = probe or IKCP_ASK_SEND
            }
        } else {
            tsProbe = 0
            probeWait = 0
        }
        if (probe and IKCP_ASK_SEND != 0) {
            seg.cmd = IKCP_CMD_WASK
            offset = put(seg, offset, false)
        }
        if (probe and IKCP_ASK_TELL != 0) {
            seg.cmd = IKCP_CMD_WINS
            offset = put(seg, offset, false)
        }
        // Probe flags are cleared after sending, so each request goes out once.
        probe = 0

        // 发送窗口
        var cwndNow = imin(sndWnd, rmtWnd)
        // With congestion control off, only the send window and the peer's window limit sending.
        if (nocwnd == 0) cwndNow = imin(cwnd, cwndNow)

        // 发送队列 → 发送缓冲
        while (itimediff(sndNxt, sndUna + cwndNow) < 0 && sndQueue.isNotEmpty()) {
            val newseg = sndQueue.removeFirst()
            newseg.conv = conv
            newseg.cmd = IKCP_CMD_PUSH
            newseg.wnd = seg.wnd
            newseg.ts = current
            newseg.sn = sndNxt++
            newseg.una = rcvNxt
            newseg.resendTs = current
            newseg.rto = rxRto
            newseg.fastack = 0
            newseg.xmit = 0
            sndBuf += newseg
        }

        // With fast resend off, the threshold is Int.MAX_VALUE, which fastack counts do not reach.
        val resent = if (fastresend > 0) fastresend else Int.MAX_VALUE
        // Outside nodelay mode, the first resend deadline gets an extra rto/8 of slack.
        val rtomin = if (nodelay == 0) rxRto shr 3 else 0
        var change = false
        var lost = false

        for (segment in sndBuf) {
            var needsend = false
            if (segment.xmit == 0) {
                needsend = true
                segment.xmit++
                segment.rto = rxRto
                segment.resendTs = current + segment.rto + rtomin
            } else if (itimediff(current, segment.resendTs) >= 0) {
                // 超时重传
                needsend = true
                segment.xmit++
                xmit++
                if (nodelay == 0) {
                    // On a timeout, normal mode adds max(rto, rxRto), so 200 becomes 400 when
                    // rxRto is 200. Nodelay mode 1 adds half the segment's rto instead, so 200
                    // becomes 300.
                    segment.rto += imax(segment.rto, rxRto)
                } else {
                    val step = if (nodelay < 2) segment.rto else rxRto
                    segment.rto += step / 2
                }
                segment.resendTs = current + segment.rto
                lost = true
            } else if (segment.fastack >= resent) {
                // 快速重传
                if (segment.xmit <= fastlimit || fastlimit <= 0) {
                    needsend = true
                    segment.xmit++
                    segment.fastack = 0
                    segment.resendTs = current + segment.rto
                    change = true
                }
            }

            if (needsend) {
                segment.ts = current
                segment.wnd = seg.wnd
                segment.una = rcvNxt
                offset = put(segment, offset, true)
                if (segment.xmit >= deadLink) state = -1
            }
        }

        // This sends the remainder, because put only sends when the next segment would overflow.
        if (offset > 0) output.output(buffer, offset)

        // 拥塞窗口调整
        if (change) {
            val inflight = sndNxt - sndUna
            ssthresh = imax(inflight / 2, IKCP_THRESH_MIN)
            cwnd = ssthresh + resent
            incr = cwnd * mss
        }
        // A timeout is treated as heavier loss, so cwnd restarts at 1 in slow start.
        if (lost) {
            ssthresh = imax(cwndNow / 2, IKCP_THRESH_MIN)
            cwnd = 1
            incr = mss
        }
        // This keeps at least one segment sendable, which also lifts the initial cwnd of 0 after
        // the first flush.
        if (cwnd < 1) {
            cwnd = 1
            incr = mss
        }
    }
}
