/*
 * Little-endian readers and writers for unsigned 8, 16 and 32-bit fields, plus integer max, min,
 * clamp and difference helpers. Decoders mask each byte with 0xFF before shifting so negative
 * bytes don't sign-extend. Encoders keep only the low bits of the value.
 */
package com.prinodex.kmpbase.gwble.internal.kcp

internal fun decode16u(p: ByteArray, offset: Int): Int =
    ((p[offset].toInt() and 0xFF)) or ((p[offset + 1].toInt() and 0xFF) shl 8)

/**
 * Returns Long so a field of 0xFFFFFFFF reads as 4294967295 instead of a negative Int.
 */
internal fun decode32u(p: ByteArray, offset: Int): Long =
    (p[offset].toLong() and 0xFF) or
    ((p[offset + 1].toLong() and 0xFF) shl 8) or
    ((p[offset + 2].toLong() and 0xFF) shl 16) or
    ((p[offset + 3].toLong() and 0xFF) shl 24)

internal fun decode8u(p: ByteArray, offset: Int): Int =
    p[offset].toInt() and 0xFF

internal fun encode16u(p: ByteArray, offset: Int, w: Int) {
    p[offset] = (w and 0xFF).toByte()
    p[offset + 1] = ((w shr 8) and 0xFF).toByte()
}

internal fun encode32u(p: ByteArray, offset: Int, l: Long) {
    p[offset] = (l and 0xFF).toByte()
    p[offset + 1] = ((l shr 8) and 0xFF).toByte()
    p[offset + 2] = ((l shr 16) and 0xFF).toByte()
    p[offset + 3] = ((l shr 24) and 0xFF).toByte()
}

internal fun encode8u(p: ByteArray, offset: Int, c: Int) {
    p[offset] = (c and 0xFF).toByte()
}

internal fun imax(a: Int, b: Int): Int = if (a >= b) a else b

internal fun imin(a: Int, b: Int): Int = if (a <= b) a else b

/**
 * Clamps middle into lower..upper, e.g. ibound(1, 10, 5) gives 5; when lower exceeds upper the
 * result is upper.
 */
internal fun ibound(lower: Int, middle: Int, upper: Int): Int =
    imin(imax(lower, middle), upper)

/**
 * Plain Int subtraction, so it wraps silently on overflow.
 */
internal fun itimediff(later: Int, earlier: Int): Int = later - earlier
