/*
 * Holds adjustable cache and upload settings per instance: retry count, the event count for
 * immediate upload (default 3), and an interval defaulting to 3,600,000 ms, one hour.
 */
package com.landalia.gwstatistics.entity

/**
 * @Description: 缓存和上传相关逻辑配置
 *
 */
class UploadStrategy {

    /**
     * These limits are shared by every instance, and MAX_CACHE_EVENT_COUNT also supplies the
     * default for realTimeUploadCount.
     */
    companion object {
        private const val TAG = "UploadStrategy"
        // 最大缓存事件数
        const val MAX_CACHE_EVENT_COUNT = 3
        // 最大上传数据大小（字节）
        const val MAX_UPLOAD_BYTES = 1024
    }

    // 重试次数
    var retryCount: Int = 0

    // 需要多少条数据实时上报
    var realTimeUploadCount: Int = MAX_CACHE_EVENT_COUNT

    // 上传间隔（ms）
    var uploadInterval: Long = 60 * 60 * 1000L
}
