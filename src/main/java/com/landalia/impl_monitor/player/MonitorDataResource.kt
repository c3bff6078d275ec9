/*
 * Serializable source parameters for a player, handed over through setPlayerDataResource. Plain
 * fields use default Java serialization. customRect is transient because RectF is not
 * Serializable, so writeObject and readObject carry it by hand, and their field order must match.
 */
package com.landalia.impl_monitor.player

import android.graphics.RectF
import com.landalia.api_monitor.constants.MonitorConstants
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * 播放器数据源参数
 */
class MonitorDataResource : Serializable {
    var channelId = -1
    var deviceId = ""           // cloud id
    var password = 0            // 设备密码。
    var monitorDefinition = 10
    var playbackFileName = ""   // 回放文件名称
    var playbackPos = 0L  // 回放指定文件起始位置
    var devLocalNetIp = 0       // 设备局域网ip地址 (int)(仍为ip地址，只是使用int来定义字节流)
    var useAec = false          // 对讲时是否开启AEC回声消除
    var devConfig = 0

    var viewMode = MonitorConstants.VideoViewMode.AUTO
    @Transient
    var customRect: MutableList<RectF> = mutableListOf()
    var fourGState = 0
    override fun toString(): String {
        return "MonitorDataResource(channelId=$channelId, deviceId='$deviceId', password=$password, monitorDefinition=$monitorDefinition, playbackFileName='$playbackFileName', playbackPos=$playbackPos, devLocalNetIp=$devLocalNetIp, useAec=$useAec, devConfig=$devConfig, viewMode=$viewMode, fourGState=$fourGState)"
    }

    /**
     * After the default fields, writes the count and then four floats per rect. Two rects add 4 +
     * 32 bytes.
     */
    private fun writeObject(out: ObjectOutputStream) {
        out.defaultWriteObject()
        out.writeInt(customRect.size)
        customRect.forEach {
            out.writeFloat(it.left)
            out.writeFloat(it.top)
            out.writeFloat(it.right)
            out.writeFloat(it.bottom)
        }
    }

    /**
     * MutableList fills index by index, so each rect's readFloat calls consume left, top, right
     * and bottom in stream order.
     */
    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        val size = input.readInt()
        customRect = MutableList(size) {
            RectF(input.readFloat(), input.readFloat(), input.readFloat(), input.readFloat())
        }
    }


}
