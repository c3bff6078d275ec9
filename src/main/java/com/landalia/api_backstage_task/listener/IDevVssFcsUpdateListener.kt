package com.landalia.api_backstage_task.listener

/**
 * 设备 VAS/FCS 更新监听
 **/
interface IDevVssFcsUpdateListener {
    /**
     * Two separate callbacks with no default bodies; implementers must supply both.
     */
    fun onVasUpdate()
    fun onFcsUpdate()
}
