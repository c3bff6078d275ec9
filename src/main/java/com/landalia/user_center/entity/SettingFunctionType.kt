/*
 * Integer codes for where a settings function leads, from -1 (the default H5 activity page) to 3
 * (welfare activity).
 */
package com.landalia.user_center.entity

enum class SettingFunctionType(type: Int) {
    /**
     * 默认跳转H5活动页
     */
    TYPE_DEFAULT(-1),

    /**
     * 跳转优惠券
     */
    TYPE_COUPON(0),

    /**
     * 跳转相册
     */
    TYPE_ALBUM(1),

    /**
     * 跳转任务中心
     */
    TYPE_TASK_CENTER(2),

    /**
     * 跳转福利活动
     */
    TYPE_ACTIVITY_WELFARE(3)
}
