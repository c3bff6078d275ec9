/*
 * Converts integer port type codes to enum values by linear scan. Unknown codes fall back to
 * DEFAULT, so transform(5) gives DEFAULT and transform(1) gives FIXED_HW.
 */
package com.prinodex.kmpbase.iotvideo.entity

public enum class P2PPortType(val type: Int) {
    DEFAULT(0),
    FIXED_HW(1),
    FIXED_HN(2);


    companion object {
        fun transform(value: Int): P2PPortType {
            for (type in entries) {
                if (type.type == value) {
                    return type
                }
            }
            return DEFAULT
        }
    }
}
