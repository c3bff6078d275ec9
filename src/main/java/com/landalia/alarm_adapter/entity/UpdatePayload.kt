/*
 * String keys naming which part of a list row a partial refresh updates.
 */
package com.landalia.alarm_adapter.entity

/**
 *
 * @Description:RV局部刷新
 *
 */
enum class UpdatePayload(val key: String) {
    Select("select"),
    FoldChild("foldChild"),
    UpdateProgress("updateProgress"),
    Playing("playing")
}
