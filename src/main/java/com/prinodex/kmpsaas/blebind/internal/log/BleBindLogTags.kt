/*
 * Builds log tags as the shared prefix, a slash, then a sub-name.
 */
package com.prinodex.kmpsaas.blebind.internal.log

/** 日志标签 —— 全局统一前缀，按业务再细分后缀。 */
internal const val BLEBIND_TAG = "BLEBIND"

internal fun makeTag(sub: String): String = "$BLEBIND_TAG/$sub"
