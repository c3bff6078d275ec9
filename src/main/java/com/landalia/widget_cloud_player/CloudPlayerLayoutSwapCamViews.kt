/*
 * Reorders camera views in place, swapping pairs until each position's tag equals its target
 * camera id. The swaps are mirrored in currentViewTags and reported to
 * changeVideoViewRenderListener. The function suspends between swaps.
 */
package com.landalia.widget_cloud_player

import android.view.ViewGroup

import com.raltara.loglibs.RaltaraLogUtils

import kotlinx.coroutines.delay

internal suspend fun CloudPlayerLayout.swapCamViews(
    targetCamIds: List<Int>,
    currentViewTags: MutableList<Int?>,
    viewContainers: List<ViewGroup>
) {
    // Maps each camera id to its target index. If an id appears twice, the later index wins.
    val targetCamIdToPos = targetCamIds.withIndex().associate { (pos, camId) ->
        camId to pos
    }
    // 遍历每个位置，校准View标签
    for (currentPos in targetCamIds.indices) {
        // This loop moves the tag at currentPos to its target position until currentPos holds its
        // own id or hits a null or unknown tag. For example, targets [1, 2, 3] with tags [3, 1, 2]
        // give [2, 1, 3], then [1, 2, 3].
        while (true) {
            val currentTag = currentViewTags[currentPos] ?: break // 跳过未初始化的位置
            val correctPos = targetCamIdToPos[currentTag] ?: break
            // 无需交换的位置（当前位置=正确位置）
            if (currentPos == correctPos) break
            // 找到目标位置的swapTag，执行交换
            val swapTag = currentViewTags[correctPos] ?: break
            if (swapTag == currentTag) break
            // 执行View标签交换
            swapViewTags(
                viewContainers[currentPos], currentTag,
                viewContainers[correctPos], swapTag
            )
            // 更新currentViewTags记录
            currentViewTags[currentPos] = swapTag
            currentViewTags[correctPos] = currentTag
            changeVideoViewRenderListener?.invoke(currentTag, swapTag)

            RaltaraLogUtils.i(
                "CloudPlayerLayout",
                "start player swap：currentTag=$currentTag ↔ swapTag=$swapTag（位置：$currentPos ↔ $correctPos）"
            )
            // Waits 166 ms after each swap before the next one, suspending instead of blocking.
            delay(166L)
            RaltaraLogUtils.i("CloudPlayerLayout", "swapViewTags：currentPos=$currentPos ↔ targetPos=$correctPos, doNext")
        }
    }
}
