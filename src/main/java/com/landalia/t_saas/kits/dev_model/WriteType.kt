/*
 * The two answers an OnWriteInterceptor gives before a write happens.
 */
package com.landalia.t_saas.kits.dev_model

enum class WriteType {
    // 消耗电量
    BATTERY_DRAIN,
    // 实际写出
    DO_WRITE
}
