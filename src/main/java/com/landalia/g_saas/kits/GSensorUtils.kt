/*
 * Reads sensor records out of a device byte array and finds sensors in a list by their first four
 * bytes. parserSensorData checks header fields against the array length, then slices fixed-size
 * records that start after the zone block and keeps the first 24 bytes of each record that is a
 * control sensor. getSameSensorInList compares a 4-byte window with the first four bytes of each
 * list item's sensorData and returns the first match. The overload that takes a Sensor compares
 * from offset 0 of that sensor's data. Neither object keeps any state.
 */
package com.landalia.g_saas.kits

import com.landalia.base_utils.byte_utils.ByteUtils
import com.landalia.g_saas.entity.Sensor
import java.util.ArrayList
import java.util.Arrays

object GSensorUtils {
    /**
     * 是否相同的sensor存于sensorList中(比较前4个字节)
     */
    fun getSameSensorInList(
        sensorDataArray: ByteArray,
        offset: Int,
        sensorList: List<Sensor>
    ): Sensor? {
        // The window is offset..offset+3; copyOfRange throws if fewer than 4 bytes remain from
        // offset, and each item's sensorData must also hold at least 4 bytes.
        val compareSensor = sensorDataArray.copyOfRange(offset, offset + 4)
        for (item in sensorList) {
            val value =
                item.sensorData.copyOfRange(0, 4)
            // The list is scanned in order, so when several items share the same prefix, the
            // earliest one is returned.
            if (Arrays.equals(value, compareSensor)) {
                return item
            }
        }
        //没找到
        return null
    }

    /**
     * 返回Sensor数组
     */
    fun parserSensorData(srcData: ByteArray): MutableList<Sensor>? {
        // At least 10 bytes are needed because indices 3 to 9 are read below.
        if (srcData.size < 10) {
            return null
        }
        //防止越界
        if (srcData[4] * 21 + 14 > srcData.size) {
            return null
        }
        // The zone data length is read starting at index 5 and is then checked against the array
        // length.
        val zoneDataLength = ByteUtils.bytesToInt(srcData, 5)
        //解析探头个数
        val sensorQuantity = srcData[9]
        //防止越界
        if (zoneDataLength < 0 || zoneDataLength.toLong() + 14 > srcData.size) {
            return null
        }
        // Sensor records start right after the 14-byte header plus the zone data; for example, a
        // zoneDataLength of 10 gives offset 24.
        val sensorOffset = zoneDataLength + 14
        // Byte 3 selects the record size: 1 gives 49 bytes and every other value gives 24 bytes,
        // but only 0 and 1 are parsed further down.
        val sensorRecordSize = if (srcData[3] == 1.toByte()) 49 else 24
        //防止越界
        if (sensorQuantity * sensorRecordSize + sensorOffset > srcData.size) {
            return null
        }
        if (srcData[3] == 0.toByte()) {
            //每个探头数据占24字节
            val sensorList: MutableList<Sensor> = ArrayList()
            // One buffer is reused for every record, and each Sensor is built from that buffer.
            val sensorData = ByteArray(24)
            // sensorQuantity is a signed byte; a negative value gives an empty range, and an empty
            // list is returned.
            for (i in 0 until sensorQuantity) {
                System.arraycopy(
                    srcData,
                    sensorOffset + i * 24,
                    sensorData,
                    0,
                    24
                )
                val sensor = Sensor(
                    0,
                    sensorData,
                    sensorData[0]
                )
                // Only records whose isControlSensor is true are kept, so the list can be shorter
                // than sensorQuantity.
                if (sensor.isControlSensor) {
                    sensorList.add(sensor)
                }
            }
            return sensorList
        } else if (srcData[3] == 1.toByte()) {
            var sensorList: MutableList<Sensor>? = null
            //每个探头数据占49字节,只取前24字节
            val sensorList1 = ArrayList<Sensor>().also { sensorList = it }
            val sensorData = ByteArray(49)
            val sensorDataSub24 = ByteArray(24)
            for (i in 0 until sensorQuantity) {
                System.arraycopy(
                    srcData,
                    sensorOffset + i * 49,
                    sensorData,
                    0,
                    49
                )
                // Only the first 24 bytes of each 49-byte record are kept, so Sensors from both
                // layouts carry 24 bytes of data.
                System.arraycopy(
                    sensorData,
                    0,
                    sensorDataSub24,
                    0,
                    24
                )
                val sensor = Sensor(
                    0,
                    sensorDataSub24,
                    sensorDataSub24[0]
                )
                if (sensor.isControlSensor) {
                    sensorList1.add(sensor)
                }
            }
            return sensorList
        }
        // This line is reached only when byte 3 is neither 0 nor 1.
        return null
    }

    /**
     * The same Sensor object matches itself when it is in the list, since its own first four bytes
     * are compared.
     */
    fun getSameSensorInList(sensor: Sensor, sensorList: List<Sensor>): Sensor? {
        return getSameSensorInList(
            sensor.sensorData,
            0,
            sensorList
        )
    }
}
