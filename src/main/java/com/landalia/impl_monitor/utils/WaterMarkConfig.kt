/*
 * Builds an FFmpeg filter graph that loads the watermark image through the movie source, scales it
 * to a fraction of the video width and overlays it at the chosen corner with the configured
 * margins. When snapWaterMask is true, the input is first scaled to the size from
 * calculateTargetResolution, and the watermark is sized from that target width. The watermark
 * height is its scaled width times drawableHeightWidthScale. Any exception is logged and turns the
 * result into an empty string.
 */
package com.landalia.impl_monitor.utils

import com.raltara.loglibs.RaltaraLogUtils

/**
 * 水印位置配置类
 * @property position 水印位置
 * @property horizontalMargin 水平边距
 * @property verticalMargin 垂直边距
 * @property widthScale 水印宽度比例（基于视频宽度）
 * @property heightScale 水印高度比例
 */
data class WaterMarkConfig(
    val position: WaterMarkPosition = WaterMarkPosition.RIGHT_BOTTOM,
    val horizontalMargin: Int = 10,
    val verticalMargin: Int = 10,
    val widthScale: Float = 0.2f,
    val heightScale: Float = 0.05f
) {
    /**
     * 生成水印 filter 字符串
     * @param snapWaterMask 是否需要特殊处理（true时使用scale预处理）
     * @param filePath 水印图片路径
     * @param videoWidth 视频宽度
     * @param videoHeight 视频高度（仅当snapWaterMask=true时有效）
     * @param drawableHeightWidthScale 水印图片高宽比
     * @return FFmpeg filter 字符串，异常时返回空字符串
     */
    fun toString(snapWaterMask: Boolean, filePath: String, videoWidth: Int, videoHeight: Int, drawableHeightWidthScale: Float): String {
        return try {
            RaltaraLogUtils.i("WaterMarkConfig", "toString: snapWaterMask=$snapWaterMask, filePath=$filePath, videoWidth=$videoWidth, videoHeight=$videoHeight")
            
            // 如果需要特殊处理，计算目标分辨率
            var targetWidth = videoWidth
            var targetHeight = videoHeight
            
            // Example: a 1280x720 video becomes 1920x1080, giving "scale=w=1920:h=1080
            // [in];movie=". The watermark is then 1920 * 0.2 = 384.0 wide, and the float keeps its
            // ".0" in the string.
            if (snapWaterMask) {
                val targetResolution = calculateTargetResolution(videoWidth, videoHeight)
                targetWidth = targetResolution.first
                targetHeight = targetResolution.second
                RaltaraLogUtils.i("WaterMarkConfig", "toString: targetWidth=$targetWidth, targetHeight=$targetHeight")
            }
            
            // 第一部分：输入预处理（仅在snapWaterMask=true时需要）
            var filterString = if (snapWaterMask) {
                "scale=w=$targetWidth:h=$targetHeight [in];movie="
            } else {
                "movie="
            }
            
            // 第二部分：输入水印预处理和叠加
            filterString += filePath +
                    ",scale=" + (targetWidth * widthScale) + ":" + (((targetWidth * widthScale)) * drawableHeightWidthScale) +
                    "[wm];[in][wm]overlay="
            
            // W and H are the main video's size, and w and h are the watermark's, so each margin
            // is measured in from the edges of the chosen corner.
            filterString += when(position) {
                WaterMarkPosition.LEFT_TOP -> {
                    "$horizontalMargin:$verticalMargin"
                }
                WaterMarkPosition.LEFT_BOTTOM -> {
                    "$horizontalMargin:H-h-$verticalMargin"
                }
                WaterMarkPosition.RIGHT_TOP -> {
                    "W-w-$horizontalMargin:$verticalMargin"
                }
                WaterMarkPosition.RIGHT_BOTTOM -> {
                    "W-w-$horizontalMargin:H-h-$verticalMargin"
                }
                else ->{
                    "W-w-$horizontalMargin:$verticalMargin"
                }
            }

            // [in] and [out] are the default input and output labels of the filter chain.
            filterString += "[out]"

            filterString
        } catch (e: Exception) {
            RaltaraLogUtils.e("WaterMarkConfig", "WaterMarkConfig.toString.exception:$e")
            ""
        }
    }
}
