/*
 * Pairs a model version with its download URL and derives a version safe for file names.
 */
package com.landalia.impl_monitor.ai_model

data class ModelInfo(
    // 模型版本
    val version: String,
    // 模型下载地址
    val downloadUrl: String,
) {
    /**
     * Each backslash, slash, colon, asterisk, question mark, quote, angle bracket, pipe or space
     * becomes an underscore, so "1.0 beta/2" gives "1.0_beta_2".
     */
    val encodeVersion: String
        get() = version.replace("[\\\\/:*?\"<>| ]".toRegex(), "_")
}
