/*
 * Parses a dotted version into major, minor and patch strings and orders versions numerically.
 * from keeps the first three parts, turning any part that is not an Int into 0 and filling missing
 * parts with 0. compareTo left-pads all six parts to one width, joins each side's digits and
 * compares the resulting BigIntegers; equals relies on that comparison.
 */
package com.peldania.lib_utils.version

import android.util.Log
import java.math.BigInteger

class Version private constructor(val major: String, val minor: String, val patch: String, private val original: String) {

    companion object {
        const val TAG = "Version"
        fun from(versionText: String): Version {

            // E.g. "2.x.7.9" becomes 2, 0, 7 with the 9 dropped, and an empty string becomes
            // 0.0.0.
            val versions = versionText
                .split(".")
                .map {
                    if (it.toIntOrNull() != null) {
                        it
                    } else {
                        "0"
                    }
                }
                .toMutableList()

            var major = "0"
            var minor = "0"
            var patch = "0"
            try {
                major = if (versions.isNotEmpty()) versions.removeAt(0) else "0"
                minor = if (versions.isNotEmpty()) versions.removeAt(0) else "0"
                if (versions.isNotEmpty()) patch = versions.removeAt(0)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.i(TAG, "Version from " + e.message)
            }



            return Version(
                major = major,
                minor = minor,
                patch = patch,
                original = versionText
            )
        }
    }

    private fun toIntVersion(maxLen: Int): BigInteger {
        val majorStr = "0".repeat(maxLen - major.length) + major
        val minorStr = "0".repeat(maxLen - minor.length) + minor
        val patchStr = "0".repeat(maxLen - patch.length) + patch

        val versionCode = (majorStr + minorStr + patchStr)
        // Read as a BigInteger, so the joined digits fit at any width (at width 5 they are 15,
        // past an Int). Returns -1 only when a sign inside them keeps them from parsing.
        return versionCode.toBigIntegerOrNull() ?: BigInteger.ONE.negate()
    }


    operator fun compareTo(other: Version): Int {
        // E.g. 1.10.0 vs 1.9.3: width 2 gives 011000 vs 010903, so 1.10.0 is greater; the padding
        // keeps each part in its own digit slot.
        val maxLen = maxOf(major.length, minor.length, patch.length, other.major.length, other.minor.length, other.patch.length)
        return this.toIntVersion(maxLen).compareTo(other.toIntVersion(maxLen))
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Version) return false // Also handles nullability of other
        // A zero comparison makes 1.2 equal 1.2.0, and 01.2.0 equal 1.2.0, since padding hides
        // leading zeros.
        return compareTo(other) == 0
    }

    override fun hashCode(): Int {
        return (major.hashCode() * 31 + minor.hashCode()) * 31 + patch.hashCode()
    }
}
