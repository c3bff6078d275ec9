package com.prinodex.drarilia.init

/** Configuration for [DrariLiaRuntime.initialize]. */
data class DrariLiaRuntimeConfig(
    val packageName: String = "com.prinodex",
    val enableLogger: Boolean = true,
    val enableMmkv: Boolean = true,
    val enableDi: Boolean = true,
    val enableIoTVideo: Boolean = true,
    val enableAccount: Boolean = true,
    val enableDebugTool: Boolean = true,
    /** Optional IoTVideo extension payload. */
    val iotVideoExtensionsData: Map<String, Any>? = emptyMap(),
    val enableKoinLogger: Boolean = false,
    val enableStrictMode: Boolean = false,
)
