/*
 * Lists the event lock kinds, each carrying its own integer code: 1, 2 or 3.
 */
package com.landalia.api_dev_list.entity

/**
 * 事件上锁类型
 */
enum class EventFilterLockType(val type :Int) {
    VAS_LOCK(1),
    AI_BOX_LOCK(2),
    IIS_LOCK(3),
}
