/*
 * Maps integer device id type codes to enum values, falling back to TID.
 */
package com.prinodex.kmpbase.iotvideo.entity

public enum class DevIdType(val type: Int) {
    TID(1),
    DID(2),
    THIRD_ID(3);

    companion object {
        /**
         * A linear scan over the entries, so 2 gives DID while an unknown 7 gives TID.
         */
        fun transform(value: Int): DevIdType {
            for (type in entries) {
                if (type.type == value) {
                    return type
                }
            }
            return TID
        }
    }
}
