package com.gw.player.kits

/**
 * 视频转换工具
 */
object VideoFileTransformKits {
    /**
     * 转换原始数据文件为mp4文件
     * @param rawFilePath 原始数据文件路径
     * @param mp4PFilePath mp4文件输出路径
     */
    fun rawToMp4(rawFilePath: String, mp4PFilePath: String): Int {
        // Returns the native result code unchanged. This object loads no native library itself, so
        // one must already be loaded before this call.
        return nRawToMp4(rawFilePath, mp4PFilePath)
    }

    /**
     * 原生方法
     */
    private external fun nRawToMp4(rawFilePath: String, mp4FilePath: String): Int
}
