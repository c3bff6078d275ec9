package com.landalia.impl_monitor.ui.fragment

/**
 * 监控中与报警联动的功能
 */
interface IMonitorAlarmFunction{

}
