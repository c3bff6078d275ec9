package com.peldania.component_iotapi_plugin.api

/**
 * Being suspend, the handler may finish async work before choosing to call closeable.
 */
interface RecognizedCb {
    /**
     * @param qrcodeValue 二维码值
     * @param closeable 关闭当前二维码识别Activity或Fragment
     */
    suspend fun recognizedCb(qrcodeValue: String, closeable: () -> Unit)
}
