package com.landalia.impl_dev_list.dev_manager

/**
 * 设备同步
 */
object DevSyncManager
