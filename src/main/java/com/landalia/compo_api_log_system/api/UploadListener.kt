/*
 * Callbacks for an upload's progress: its start, then success or failure.
 */
package com.landalia.compo_api_log_system.api

interface UploadListener {
    /**
     * 开始上传
     */
    fun onStart()

    /**
     * 上传成功
     */
    fun onSuccess()

    /**
     * 上传失败
     */
    fun onError()
}
