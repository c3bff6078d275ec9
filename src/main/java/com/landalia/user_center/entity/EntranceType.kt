/*
 * Maps each entrance kind to a three-letter string type code.
 */
package com.landalia.user_center.entity

enum class EntranceType(val type: String) {

    VAS("CSS"),

    TRAFFIC("FCS"),

    PHONE("PRS"),

    AIBOX("AIB"),

    IIS("IIS")

}
