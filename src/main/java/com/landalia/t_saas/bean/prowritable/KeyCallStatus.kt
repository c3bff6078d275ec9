package com.landalia.t_saas.bean.prowritable

/**
 * 呼叫所有显示器呼叫故事状态
 * 0 不支持，
 * 1 支持不开启，
 * 2 全开启）
 *
 *
 */
enum class KeyCallStatus(val status: Int) {
    /**
     * Status holds the wire value 0, 1 or 2; match on it, not ordinal.
     */
    NOT_SUPPORT(0),
    Close(1),
    Open(2);
}
