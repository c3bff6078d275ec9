/*
 * Joins two KCP cores through in-memory packet lists, with the sender losing its first packet, and
 * checks that the receiver still rebuilds the 1000-byte message and that the sender ends with
 * nothing waiting.
 */
package com.prinodex.kmpbase.gwble.internal.kcp

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/** The KCP core as the BLE transport sets it up: a fragmented message gets through a lost packet. */
class KcpCoreTest {

    @Test
    fun fragmentedMessageArrivesWholeAfterTheFirstPacketIsLost() {
        val toB = ArrayList<ByteArray>()
        val toA = ArrayList<ByteArray>()
        var dropped = false
        // Only a's first packet is lost; each later one is copied at its given size into toB.
        val a = KcpCore(1) { buf, size -> if (dropped) toB += buf.copyOf(size) else dropped = true }
        val b = KcpCore(1) { buf, size -> toA += buf.copyOf(size) }
        for (k in listOf(a, b)) k.apply { noDelay(1, 20, 2, 1); wndSize(16, 16); setMtu(100) }

        val message = ByteArray(1000) { it.toByte() }
        a.send(message)
        val got = ByteArray(2000)
        var n = -1
        var t = 0
        // A simulated clock steps 10 ms at a time, up to 5000, until b holds the message and a's
        // send queue is empty.
        while ((n < 0 || a.waitSnd() > 0) && t < 5000) {
            a.update(t); b.update(t)
            toB.forEach { b.input(it) }; toB.clear()
            toA.forEach { a.input(it) }; toA.clear()
            if (n < 0) n = b.recv(got, got.size)
            t += 10
        }
        assertArrayEquals(message, got.copyOf(n))
        assertEquals(0, a.waitSnd())
    }
}
