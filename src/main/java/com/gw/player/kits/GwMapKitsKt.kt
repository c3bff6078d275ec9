/*
 * Adds a Map extension returning keys mapped to a value, possibly empty.
 */
@file:JvmName("GwMapKitsKt")

package com.gw.player.kits

fun <K, V> Map<K, V>.getKeysByValue(value: V) = entries.filter { it.value == value }.map { it.key }
