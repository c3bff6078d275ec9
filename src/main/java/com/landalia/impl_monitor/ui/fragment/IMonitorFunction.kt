/*
 * Lets outside callers stop monitoring through one single-method contract.
 */
package com.landalia.impl_monitor.ui.fragment

/**
 * 对外提供监视页面的工具方法的接口
 *
 */
interface IMonitorFunction {
    fun stopMonitor()
}
