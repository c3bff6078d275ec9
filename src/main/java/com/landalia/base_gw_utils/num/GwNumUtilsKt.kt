package com.landalia.base_gw_utils.num

/**
 * A null receiver yields 0, so a 0 result cannot be told apart from the text "0".
 */
fun String?.strToInt(): Int {
    return GwNumUtils.parseInt(this)
}

fun String?.strToLong(): Long {
    return GwNumUtils.parseLong(this)
}

/**
 * The same parse called with the text as argument.
 */
@JvmName("strToIntOf")
fun strToInt(value: String?): Int {
    return value.strToInt()
}

@JvmName("strToLongOf")
fun strToLong(value: String?): Long {
    return value.strToLong()
}
