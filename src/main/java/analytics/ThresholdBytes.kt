/*
 * Pairs two bytes, threshold and high, which compare by value as a data class.
 */
package analytics

data class ThresholdBytes(
    val threshold: Byte,
    val high: Byte
)
