/*
 * Handles a device's motion-zone settings and fetches per-camera snapshots for drawing guard
 * areas. Zone changes go through IotDeviceWriteUtils, and only after the device confirms is the
 * cached ProWritable from DeviceInfoUtils updated and refreshed; the caller then gets true or
 * false. Snapshots follow a fixed chain: connectDeviceSnap opens a Transmission and arms a
 * timeout, and the CONNECTED state cancels that timeout and calls sendSnapShotData for each
 * camera. Reply packets are rebuilt from their 24-byte headers, and saveBitmap writes the bytes to
 * the path from getDeviceSnapPath. The connection and the timeout Runnable are shared state,
 * cleared by releaseConnect, which onCleared also calls.
 */
package com.landalia.device_setting.tdevice.alertarea

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_utils.byte_utils.ByteUtils
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.impl_monitor.utils.MonitorScreenshotUtils
import com.landalia.iotvideo.message.IMessageListener
import com.landalia.iotvideo.message.MessageResult
import com.landalia.iotvideo.player.Transmission
import com.landalia.iotvideo.player.api.ITransmission
import com.landalia.iotvideo.player.constant.IoTConnectState
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.lib_utils.bit.BitUtils
import com.landalia.t_saas.bean.ProWritable
import com.landalia.t_saas.bean.penetrate.GuardAreaSnapData
import com.landalia.t_saas.bean.penetrate.PenetrateGuardSnap
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils
import java.io.File
import java.io.FileOutputStream
import java.util.Arrays
import java.util.TreeMap

class GuardAreaVM : ABaseVM() {

    /**
     * At most one link is held: connectDeviceSnap releases any earlier one before creating a new
     * one, and releaseConnect sets this back to null.
     */
    private var connection: Transmission? = null

    /**
     * Bound to the main looper, so the timeout Runnable and the callback it fires run on the main
     * thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Kept so cancelConnectTimeout can remove exactly the pending Runnable; null whenever no
     * timeout is armed.
     */
    private var connectTimeoutRunnable: Runnable? = null

    /**
     * Any earlier timeout is cancelled first, so repeated calls never leave two pending. If
     * CONNECT_TIMEOUT passes uncancelled, the link is released and snapSuccess gets camera 0 with
     * a null path, the failure signal used throughout.
     */
    private fun startConnectTimeout(deviceId: String, snapSuccess: ((Int, String?) -> Unit)?) {
        cancelConnectTimeout()
        val runnable = Runnable {
            RaltaraLogUtils.e(TAG, "connectDeviceSnap timeout, deviceId: $deviceId")
            // releaseConnect also calls cancelConnectTimeout, which clears the field pointing at
            // this Runnable.
            releaseConnect()
            snapSuccess?.invoke(0, null)
        }
        connectTimeoutRunnable = runnable
        mHandler.postDelayed(runnable, CONNECT_TIMEOUT)
    }

    /**
     * Does nothing when no timeout is pending, so releaseConnect can call it unconditionally.
     */
    private fun cancelConnectTimeout() {
        connectTimeoutRunnable?.let {
            mHandler.removeCallbacks(it)
            connectTimeoutRunnable = null
        }
    }

    //修改防区状态
    fun openOrCloseArea(deviceId: String, open: Boolean, openOrCloseStatus: ((Boolean) -> Unit)?) {
        // The new value is derived from the cached enable value, so everything except what
        // changeBitValue alters for position 0 is carried into the write.
        val enable = DeviceInfoUtils.getInstance().getMotionZoneEnable(deviceId)
        val zoneEnable = BitUtils.changeBitValue(enable, 0, open).toString()
        // The value is sent as a String; on success it is parsed back with strToInt for the cache,
        // so the cache stores the same number that was written.
        IotDeviceWriteUtils.getInstance().writeMotionZoneEnable(
            deviceId,
            zoneEnable,
            object : IotDeviceWriteUtils.OnDeviceWriteListener {
                override fun onWriteFailed(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.e(
                        TAG,
                        "writeMotionZoneEnable error:$errorCode,errorMsg:$errorMsg"
                    )
                    openOrCloseStatus?.invoke(false)
                }

                // The cache is touched only here, so a failed write leaves the cached enable value
                // unchanged.
                override fun onWriteSuccess() {
                    RaltaraLogUtils.e(TAG, "writeMotionZoneEnable onWriteSuccess")
                    val proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId)
                    proWritable.motionZone.zoneValue.enable = zoneEnable.strToInt()
                    DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable)
                    openOrCloseStatus?.invoke(true)
                }
            })
    }

    //由坐标点构建防区，每个坐标 y 占高 16 位，x 占低 16 位
    fun initZone(pointFs: List<PointF>?): ProWritable.MotionZone.ZoneValue.Zone {
        // pointFs must be null or hold at least six points; only the first six are packed, and a
        // shorter list throws. With null the Zone keeps its default coordinates. Floats are
        // truncated by toInt: a point (100.7, 50) packs to 100 or (50 shl 16) = 3,276,900. The x
        // value is expected to stay within 0..65535 so it does not overlap the y half.
        RaltaraLogUtils.i(TAG, "pointFs:$pointFs")
        val zone = ProWritable.MotionZone.ZoneValue.Zone()
        if (pointFs != null) {
            zone.coordinate1 = pointFs[0].x.toInt() or (pointFs[0].y.toInt() shl 16)
            zone.coordinate2 = pointFs[1].x.toInt() or (pointFs[1].y.toInt() shl 16)
            zone.coordinate3 = pointFs[2].x.toInt() or (pointFs[2].y.toInt() shl 16)
            zone.coordinate4 = pointFs[3].x.toInt() or (pointFs[3].y.toInt() shl 16)
            zone.coordinate5 = pointFs[4].x.toInt() or (pointFs[4].y.toInt() shl 16)
            zone.coordinate6 = pointFs[5].x.toInt() or (pointFs[5].y.toInt() shl 16)
        }
        RaltaraLogUtils.i(TAG, "zone:$zone")
        // Diagnostic only; getPointList is read for the log and the returned zone is not altered.
        RaltaraLogUtils.i(
            TAG,
            "pointList:${DeviceInfoUtils.getInstance().getPointList(zone)}"
        )
        return zone
    }

    //保存防区
    fun saveArea(
        deviceId: String,
        motionZone: ProWritable.MotionZone,
        saveListener: (Boolean) -> Unit
    ) {
        // The whole MotionZone is serialized to JSON and written in one call; on success it
        // replaces the cached motionZone.
        IotDeviceWriteUtils.getInstance().writeMotionZone(
            deviceId,
            GsonUtils.entity2Json(motionZone),
            object : IotDeviceWriteUtils.OnDeviceWriteListener {
                override fun onWriteFailed(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.e(TAG, "writeMotionZone error:$errorCode,errorMsg:$errorMsg")
                    saveListener.invoke(false)
                }

                override fun onWriteSuccess() {
                    RaltaraLogUtils.e(TAG, "writeMotionZone onWriteSuccess")
                    val proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId)
                    proWritable.motionZone = motionZone
                    DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable)
                    saveListener.invoke(true)
                }
            })
    }

    //删除防区
    fun deleteGuard(deviceId: String, index: Int, onDeleteListener: (Boolean) -> Unit) {
        // Deleting means writing a zone whose six coordinates are all zero to the given index.
        val zone = ProWritable.MotionZone.ZoneValue.Zone()
        zone.coordinate1 = 0
        zone.coordinate2 = 0
        zone.coordinate3 = 0
        zone.coordinate4 = 0
        zone.coordinate5 = 0
        zone.coordinate6 = 0
        IotDeviceWriteUtils.getInstance().writeZone(
            deviceId,
            index,
            GsonUtils.entity2Json(zone),
            object : IotDeviceWriteUtils.OnDeviceWriteListener {
                override fun onWriteFailed(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.e(TAG, "writeMotionZone error:$errorCode,errorMsg:$errorMsg")
                    onDeleteListener.invoke(false)
                }

                override fun onWriteSuccess() {
                    RaltaraLogUtils.i(TAG, "deleteGuard onWriteSuccess")
                    val proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId)
                    // Only indexes 0, 1 and 2 are mirrored into zone1..zone3. For any other index
                    // the write still happens and true is reported, but the cache is left as it
                    // was.
                    when (index) {
                        0 -> {
                            proWritable.motionZone.zoneValue.zone1 = zone
                        }
                        1 -> {
                            proWritable.motionZone.zoneValue.zone2 = zone
                        }
                        2 -> {
                            proWritable.motionZone.zoneValue.zone3 = zone
                        }
                    }
                    DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable)
                    onDeleteListener.invoke(true)
                }
            })
    }

    //连接设备
    fun connectDeviceSnap(
        deviceId: String,
        context: Context,
        snapSuccess: ((Int, String?) -> Unit)?
    ) {
        // Clears any earlier Transmission and timeout, so a second call restarts the snapshot flow
        // instead of running two.
        releaseConnect()
        connection = Transmission(deviceId, context)
        connection!!.connect()
        startConnectTimeout(deviceId, snapSuccess)
        connection?.setListener(object : ITransmission.Listener {
            override fun onRcvData(data: ByteArray) {
                RaltaraLogUtils.i(
                    TAG,
                    "connectDeviceSnap userDataListener: ${data.size}"
                )
            }

            // A transport error reports camera 0 with a null path; the connection itself is left
            // for the timeout or a later release.
            override fun onRcvError(error: ErrorInfo) {
                RaltaraLogUtils.e(
                    TAG,
                    "connectDeviceSnap userDataListener: ${error.errorCode}"
                )
                snapSuccess?.invoke(0, null)
            }

            override fun onStateChange(state: IoTConnectState) {
                RaltaraLogUtils.i(TAG, "connection status:$state")
                when (state) {
                    IoTConnectState.CONNECTED -> {
                        cancelConnectTimeout()
                        // With more than one camera id, one request is sent per id, and each
                        // result arrives through snapSuccess tagged with its camId. With one id or
                        // none, a single request for camera 0 is sent, so the callback can fire
                        // several times per connect.
                        val camIds = DeviceInfoUtils.getInstance().supportMultiGuard(deviceId)
                        if (camIds.size > 1) {
                            for (camId in camIds) {
                                sendSnapShotData(deviceId, camId, snapSuccess)
                            }
                        } else {
                            sendSnapShotData(deviceId, 0, snapSuccess)
                        }
                    }

                    // A disconnect releases the link and cancels the timeout without calling
                    // snapSuccess.
                    IoTConnectState.DISCONNECTED -> {
                        releaseConnect()
                    }

                    else -> {}
                }
            }
        })
    }

    /**
     * Repeat calls find nothing to cancel or release, so this can run from both the DISCONNECTED
     * state and onCleared.
     */
    fun releaseConnect() {
        cancelConnectTimeout()
        if (connection != null) {
            connection!!.release()
            connection = null
        }
    }

    override fun onCleared() {
        super.onCleared()
        releaseConnect()
    }

    private fun sendSnapShotData(
        deviceId: String,
        camId: Int,
        snapSuccess: ((Int, String?) -> Unit)?
    ) {
        // The request is a PenetrateGuardSnap carrying the fixed value 17 and the camera id, sent
        // as the bytes of its JSON form.
        val penetrateGuardSnap =
            PenetrateGuardSnap(
                17,
                GuardAreaSnapData(camId)
            )
        RaltaraLogUtils.i(
            TAG,
            "sendSnapShotData:${GsonUtils.entity2Json(penetrateGuardSnap)}"
        )
        val message = GsonUtils.entity2Json(penetrateGuardSnap)
        val bytes = message.toByteArray()
        // fullData and map are local to this call, so each camera's packets are reassembled
        // separately.
        var fullData: ByteArray? = null
        // Keyed by packet index plus one in a TreeMap, so iteration is in ascending index order
        // whatever the arrival order; a repeated index overwrites its earlier payload.
        val map = TreeMap<Int, ByteArray>()
        connection?.sendData(
            bytes, 30000000L,
            object : IMessageListener<ByteArray> {
                override fun onRecvData(data: ByteArray): MessageResult {
                    RaltaraLogUtils.i(TAG, "sendSnapShotData userDataListener: ${data.size}")
                    // A reply too short to hold the 24-byte header counts as failure for this
                    // camera; the listener still returns CONTINUE.
                    if (data.size < 24) {
                        snapSuccess?.invoke(camId, null)
                    } else {
                        // A first reply under 100 bytes is taken as error text, not image data,
                        // and logged as a string.
                        if (map.isEmpty() && data.size < 100) {
                            RaltaraLogUtils.e(
                                TAG,
                                "receive exception data:${String(data)}"
                            )
                            snapSuccess?.invoke(camId, null)
                            return MessageResult.CONTINUE
                        }

                        // The header is read at fixed offsets: bytes 8..11 give the packet index,
                        // 16..19 the packet count, 20..23 the total size, and the payload starts
                        // at byte 24.
                        val pkgIndex = getDataIndex(data)
                        val pkgCount = getTotalPkgCount(data)
                        val allPgkSize = getDataPackageSize(data)
                        val dataPkg = getPkgData(data)

                        RaltaraLogUtils.i(
                            TAG,
                            "pkgIndex:$pkgIndex,packageLength:$pkgCount,pkgSize:${dataPkg.size},allPgkSize:$allPgkSize"
                        )
                        // Payloads are stored until the map holds pkgCount distinct keys, then
                        // assembled once. Example: pkgCount 3 with indexes 0, 2, 1 arriving gives
                        // keys 1, 3, 2, and after the third packet they are copied in the order 1,
                        // 2, 3.
                        if (pkgCount > 1) {
                            map[pkgIndex + 1] = dataPkg
                            if (map.size == pkgCount) {
                                if (allPgkSize < 0) {
                                    RaltaraLogUtils.e(TAG, "invalid package size:$allPgkSize")
                                    snapSuccess?.invoke(camId, null)
                                    return MessageResult.CONTINUE
                                }
                                val receivedSize = map.values.sumOf { it.size.toLong() }
                                // The buffer takes the smaller of the declared total and the
                                // received sum. With 5000 declared and 5024 received it is 5000
                                // bytes and the tail is clipped; with more declared than received,
                                // the buffer matches what arrived.
                                fullData = ByteArray(minOf(allPgkSize.toLong(), receivedSize).toInt())
                                var startPos = 0
                                for ((index, valueData) in map) {
                                    RaltaraLogUtils.i(
                                        TAG,
                                        "arrayCopy index:$index，startPos:$startPos,valueData:${valueData.size}"
                                    )
                                    var len = valueData.size
                                    // Copies are clipped to the buffer end; startPos still
                                    // advances by the full payload size, so packets past the end
                                    // copy zero bytes.
                                    if (startPos + len > fullData!!.size) {
                                        len =
                                            (fullData!!.size - startPos).coerceAtLeast(0)
                                    }
                                    System.arraycopy(
                                        valueData, 0, fullData!!, startPos, len
                                    )
                                    startPos += valueData.size
                                }
                                saveBitmap(fullData, deviceId, camId, snapSuccess)
                            }
                        } else {
                            // A single-packet reply skips the size check and saves its payload
                            // directly.
                            saveBitmap(dataPkg, deviceId, camId, snapSuccess)
                        }
                    }
                    return MessageResult.CONTINUE
                }

                override fun onAck(ack: ByteArray): MessageResult {
                    RaltaraLogUtils.i(TAG, "sendSnapShotData ack:" + ack.size)
                    return MessageResult.CONTINUE
                }

                override fun onError(error: ErrorInfo?): MessageResult {
                    RaltaraLogUtils.e(TAG, "sendSnapShotData error:$error")
                    // Reports failure for this camera before deferring to the listener's default
                    // error result.
                    snapSuccess?.invoke(camId, null)
                    return super.onError(error)
                }

                override fun onSend(errorCode: Long): MessageResult {
                    return super.onSend(errorCode)
                }
            }
        )
    }


    /**
     * Writes the bytes unchanged; the BitmapFactory decode only logs whether they form an image,
     * and the file is written even when decoding fails. snapSuccess gets the path on success, and
     * null when no path is available, the bytes are null or writing throws.
     */
    private fun saveBitmap(
        bitMapArray: ByteArray?,
        deviceId: String,
        camId: Int,
        snapSuccess: ((Int, String?) -> Unit)?
    ) {
        try {
            val deviceSnapPath = getDeviceSnapPath(deviceId, camId)
            if (deviceSnapPath != null && bitMapArray != null) {
                RaltaraLogUtils.i(TAG, "_bitMapArray:${Arrays.toString(bitMapArray)}")
                RaltaraLogUtils.i(
                    TAG,
                    "bitmap is null:${
                        BitmapFactory.decodeByteArray(
                            bitMapArray,
                            0,
                            bitMapArray.size
                        ) == null
                    }"
                )
                val file = File(deviceSnapPath)
                // use closes the stream even if write throws; an existing file at the path is
                // overwritten.
                FileOutputStream(file.absolutePath).use { fileOutputStream ->
                    fileOutputStream.write(bitMapArray, 0, bitMapArray.size)
                    fileOutputStream.flush()
                }
                snapSuccess?.invoke(camId, deviceSnapPath)
            } else {
                snapSuccess?.invoke(camId, null)
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "save file error:${e.message}")
            snapSuccess?.invoke(camId, null)
        }
    }

    /**
     * Returns null when ensureCreateDeviceSnapDir reports failure. With one camera id or none, the
     * path comes from MonitorScreenshotUtils and camId is ignored. With several, it is the image
     * directory plus deviceId_camId.jpg, and the directory is created if missing.
     */
    fun getDeviceSnapPath(deviceId: String, camId: Int = 0): String? {
        if (MonitorScreenshotUtils.ensureCreateDeviceSnapDir()) {
            val camIds = DeviceInfoUtils.getInstance().supportMultiGuard(deviceId)
            return if (camIds.size <= 1) {
                MonitorScreenshotUtils.getDeviceSnapPath(deviceId)
            } else {
                val sb = StringBuilder().append(MonitorScreenshotUtils.getImageDirPath())
                if (!File(sb.toString()).exists()) {
                    File(sb.toString()).mkdirs()
                }
                "$sb${File.separator}${deviceId}_$camId.jpg"
            }
        } else {
            return null
        }
    }

    /**
     * Each header reader copies four bytes at its offset into a scratch array and decodes them
     * with ByteUtils.bytesToInt3 from offset 0; callers check first that data holds at least 24
     * bytes.
     */
    private fun getDataIndex(data: ByteArray?): Int {
        val pkgCountDis = 8
        val count = ByteArray(4)
        System.arraycopy(data, pkgCountDis, count, 0, 4)
        return ByteUtils.bytesToInt3(count, 0)
    }

    private fun getTotalPkgCount(data: ByteArray?): Int {
        val pkgCountDis = 16
        val count = ByteArray(4)
        System.arraycopy(data, pkgCountDis, count, 0, 4)
        return ByteUtils.bytesToInt3(count, 0)
    }

    private fun getDataPackageSize(data: ByteArray?): Int {
        val packageSizeDis = 20
        val count = ByteArray(4)
        System.arraycopy(data, packageSizeDis, count, 0, 4)
        return ByteUtils.bytesToInt3(count, 0)
    }

    /**
     * Returns everything after the 24-byte header; data must be non-null, and exactly 24 bytes
     * yields an empty array.
     */
    private fun getPkgData(data: ByteArray?): ByteArray {
        val snapDataDis = 24
        val snapData = ByteArray(data!!.size - snapDataDis)
        System.arraycopy(data, snapDataDis, snapData, 0, snapData.size)
        return snapData
    }

    companion object {
        private const val TAG = "GuardAreaVM"

        //30s
        private const val CONNECT_TIMEOUT = 30 * 1000L
    }
}
