/*
 * Pairs a model file with its third-party directory as one immutable value.
 */
package com.landalia.impl_monitor.ai_model

import java.io.File

data class ModelFileInfo(
    // 模型文件
    val modelFile: File,
    // 第三方目录
    val thirdPartDir: File,
)
