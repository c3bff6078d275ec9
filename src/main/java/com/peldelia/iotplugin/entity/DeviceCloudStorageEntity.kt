package com.peldelia.iotplugin.entity

import java.io.Serializable

/**
 * status and statusPaid use the codes in DeviceCloudStorageStatus, and the default 0 matches none
 * of them. curOrderPkgType uses -1, 0 and 1, which are not the CLOUD_STORAGE_TYPE values 1 to 3.
 */
class DeviceCloudStorageEntity:Serializable{

    companion object {
        /**
         * Fixed value lets earlier serialized instances read back; changing it makes them fail.
         */
        private const val serialVersionUID: Long = -66
    }

    /**
     * 云存储（套餐）状态：
     * 1（回收箱目前只有一代产品有，正常）
     * 2（待续费）
     * 3（已逾期）
     * 4（待生效，云存升级只支持设备侧剩余时长≥一天，否则会继续用旧套餐服务，直到设备侧时间过期了，才进行云存升级）
     * 拓展，如果免费云存的话，startTime和endTime都为0，而status字段为3
     */
    var status = 0

    /**
     * 开始时间戳
     */
    var startTime: Long = 0

    /**
     * 结束时间戳，如果endTime=0，则表示免费云存，具体如下
     *
     * 如果status=3, 且endTime = 0，则为检测区间
     * 如果status=1或2，且endTime = 0,则为永久免费云存
     * 如果status=1或2，且endTime>0，则为時间到期的免费云存
     */
    var endTime: Long = 0

    /**--------套餐详情相关--------**/
    /**
     * 订单类型：
     * -1（表示生效时间到期，仍根据结束时间判断，如果为0永久不到期，否者就是到期）
     * 0（时间套餐，免费套餐也是0）
     * 1（事件套餐）
     */
    var curOrderPkgType: Int = -1

    /**
     * 套餐持续天数
     */
    var curOrderStorageDays = 0

    /**
     * 生效时间戳
     */
    var curOrderStartTime: Int = 0

    /**
     * 到期时间戳
     */
    var curOrderEndTime: Long = 0
    /**--------套餐详情相关结束--------**/

    /**
     * 云存回放支持倍速
     * 0-24小时
     * 1-1.5小时
     * 2-0.5小时
     */
    var playbackSpeedSupport: List<Int> = ArrayList()

    /**
     * 云存回放开始时间，时间戳（用于判断时间区间请求）
     * 0
     */
    var playbackStartTime: Long = 0

    /**--------付费相关--------**/
    /**
     * 云存有效到期时间戳（到期时间戳 或 免费云存到期时间戳）
     */
    var endTimePaid: Long = 0

    /**
     * 云存有效状态：
     * 1（回收箱目前只有一代产品有，正常）
     * 2（待续费）
     * 3（已逾期）
     */
    var statusPaid = 0
    /**--------付费相关结束--------**/

    /**
     * 是否开启自动续费
     */
    var autoRenewEnable = false

    override fun toString(): String {
        return "DeviceCloudStorageEntity(status=$status, startTime=$startTime, endTime=$endTime, curOrderPkgType=$curOrderPkgType, curOrderStorageDays=$curOrderStorageDays, curOrderStartTime=$curOrderStartTime, curOrderEndTime=$curOrderEndTime, playbackStartTime=$playbackStartTime, playbackSpeedSupport=$playbackSpeedSupport, endTimePaid=$endTimePaid, statusPaid=$statusPaid, autoRenewEnable=$autoRenewEnable)"
    }


}
