/*
 * Uses every interface default, so lookups go to the device-list component.
 */
package com.landalia.impl_monitor.player.diff_function

class NormalMonitorDiffFunctionImpl() : IMonitorDiffFunction {
    // 普通模式下实现保持默认实现
}
