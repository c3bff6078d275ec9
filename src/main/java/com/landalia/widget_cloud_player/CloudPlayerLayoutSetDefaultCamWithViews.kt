/*
 * Arranges the cloud player's camera views so that position i shows the i-th requested camera id.
 * The non-null ids are collected in order. If the view count, the tag count and the id count all
 * match and some tag differs from its target, the views are reordered through
 * handleMultiCamDevice. Each view is then tagged, and topCamId is read back from the first view.
 */
package com.landalia.widget_cloud_player

import com.raltara.loglibs.RaltaraLogUtils
import com.fenrano.widget_gw_business.R_2

/**
 * 初始化布局：根据相机数量布局视图、使用协程顺序交换相机画面Tag，强制对齐camIds顺序
 * 1. 布局相机数量视图（1/2/3/4个）
 * 2. 校准已有View的Tag到对应位置
 * 3. 协程管理相机画面交换，上一个执行完再执行下一个
 */
internal suspend fun CloudPlayerLayout.setDefaultCamWithViews(
    firstCamId: Int,
    secondCamId: Int,
    thirdCamId: Int? = null,
    fourthCamId: Int? = null
) {

    // Null ids are dropped and the later ones shift left. For example, (5, 7, null, 9) becomes [5,
    // 7, 9].
    val argCamIds = mutableListOf(firstCamId, secondCamId).apply {
        thirdCamId?.let { add(it) }
        fourthCamId?.let { add(it) }
    }

    // 步骤1：初始化目标资源
    val viewInfo = getViewInfo(argCamIds.size)
    val viewContainers = viewInfo.first
    val currentViewTags = viewInfo.second

    // 无需交换的情况（数量不一致，或所有View的标签已经和camId 完全匹配）直接返回
    val needsSwap = viewContainers.size == argCamIds.size && currentViewTags.size == argCamIds.size &&
            currentViewTags.mapIndexed { index, tag -> tag != null && tag == argCamIds[index] }
                .all { it }.not()

    // This returns when the counts differ, or when every tag already equals its target id. In that
    // second case the log line still reports a size mismatch.
    if (!needsSwap) {
        RaltaraLogUtils.i("CloudPlayerLayout", "viewSize not equal camSize, viewSize=${viewContainers.size}, camSize=${argCamIds.size}")
        return
    }

    logViewCamInfo(argCamIds, currentViewTags)

    // ========== 第二步：处理相机画面交换 ==========
    handleMultiCamDevice(
        argCamIds, currentViewTags, viewContainers
    )

    // Each position is re-tagged only when its current tag is non-null.
    if (currentViewTags.size > 0 && currentViewTags[0] != null) {
        setViewPlaceTag(
            viewBinding.clFirstView, firstCamId, currentViewTags[0]!!
        )
    }
    if (currentViewTags.size > 1 && currentViewTags[1] != null) {
        setViewPlaceTag(
            viewBinding.clSecondView, secondCamId, currentViewTags[1]!!
        )
    }
    if (currentViewTags.size > 2 && currentViewTags[2] != null) {
        setViewPlaceTag(
            viewBinding.clThirdView, thirdCamId, currentViewTags[2]!!
        )
    }
    if (currentViewTags.size > 3 && currentViewTags[3] != null) {
        setViewPlaceTag(
            viewBinding.clFourthView, fourthCamId,  currentViewTags[3]!!
        )
    }

    // 更新topCamId
    topCamId = viewBinding.clFirstView.getTag(R_2.id.current_video_camId) as Int
}
