package com.landalia.gwstatistics.api

/**
 * The upload result comes back only through callback, not as a return value.
 */
interface UploadAbility {
    /**
     * 上传事件
     *
     * @param event 上传数据
     * @param callback 数据上传结果：成功或失败
     */
    fun uploadEvent(event: String, callback: (Boolean) -> Unit)
}
