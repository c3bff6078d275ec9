@file:JvmName("_NumberFunKt")

package com.landalia.widget_common.ktx

fun getDp(value: Int): Int = value.dp

fun getDp(value: Float): Float = value.dp

@JvmName("intDp")
fun Int.getDp(): Int = dp

@JvmName("floatDp")
fun Float.getDp(): Float = dp
