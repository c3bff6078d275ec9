/*
 * An alarm counts as a removal event only when it has no video and no image URL.
 */
package com.landalia.t_saas.bean.http

/**
 * @description: 是否是拆卸事件
 */
fun IotEventInfo.Info.AlarmInfo.isBreakEvent(): Boolean {
    if (hasVideo()) {
        return false; //有视频时,一定不是拆卸事件
    }
    // Reached only without video; a null or empty imgUrl both return true.
    if (imgUrl.isNullOrEmpty()) {
        return true;
    }
    return false;
}

/**
 * Both functions compile to the same static JVM signature, so this one gets a distinct name.
 */
@JvmName("isBreakEventOf")
fun isBreakEvent(alarmInfo: IotEventInfo.Info.AlarmInfo): Boolean = alarmInfo.isBreakEvent()
