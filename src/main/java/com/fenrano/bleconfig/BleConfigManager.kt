/*
 * Runs one process-wide BLE session whose callbacks are posted to a main-thread Handler. init
 * keeps the application context and the config. startScan keeps at most one LE scan running and
 * reports the devices whose manufacturer data holds a configured CID. connectDevice keeps at most
 * one GATT link and forwards its state changes. scanCallback and gatt are the shared state: each
 * start first stops or closes the previous one, and releaseConnect clears both and drops pending
 * posts. Without init the CID list is empty, so no scanned device is matched.
 */
package com.fenrano.bleconfig

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.fenrano.bleconfig.constant.BleConnectState
import com.fenrano.bleconfig.constant.WriteErrorCode
import com.fenrano.bleconfig.entity.BleConfig
import com.fenrano.bleconfig.entity.ReceiveEntity

/**
 * Plain stand-in for the BLE side of network configuration (the camera's side of the link): scans
 * for devices whose manufacturer data carries one of the configured CIDs and keeps one GATT
 * connection; the device's framing is native and not in the tree, so every write reports failure
 * and no command is received.
 */
@SuppressLint("MissingPermission")
object BleConfigManager {

    /**
     * The default scan timeout, 30 000 ms or 30 s.
     */
    private const val SCAN_TIME = 30_000L

    private var appContext: Context? = null
    private var bleConfig: BleConfig? = null
    private var dataProcessor: IDataProcessor? = null
    private var gatt: BluetoothGatt? = null
    private var scanCallback: ScanCallback? = null
    /**
     * Scan timeouts and GATT callbacks are posted here, so listeners run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val receiveListeners = mutableListOf<(ReceiveEntity, Boolean) -> Unit>()
    private val resendListeners = mutableListOf<(Int) -> Unit>()

    fun init(context: Context, config: BleConfig, processor: IDataProcessor) {
        appContext = context.applicationContext
        bleConfig = config
        dataProcessor = processor
    }

    /**
     * Uses the given context first, then the application context from init, then the default
     * adapter. bleEnable passes null, so before init it relies on the default adapter.
     */
    private fun adapter(context: Context?): BluetoothAdapter? =
        (context ?: appContext)?.getSystemService(BluetoothManager::class.java)?.adapter
            ?: BluetoothAdapter.getDefaultAdapter()

    fun bleEnable(): Boolean = adapter(null)?.isEnabled == true

    /**
     * A true result after launching the request means only that the enable screen was started, not
     * that BLE is on. The new-task flag lets a non-activity context launch it.
     */
    fun openBle(context: Context): Boolean {
        if (bleEnable()) return true
        return try {
            context.startActivity(
                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            true
        } catch (e: Exception) {
            false
        }
    }

    fun getBaseCmd(cmdType: Int): Int = cmdType

    fun startScan(context: Context, listener: BleScanListener, timeout: Long = SCAN_TIME) {
        // Stopping first keeps a single callback registered. The previous scan's timeout then
        // finds a different callback and does nothing.
        stopScan(context)
        val scanner = adapter(context)?.bluetoothLeScanner
        if (scanner == null || !bleEnable()) {
            listener.scanFailed(WriteErrorCode.WRITE_NOT_OPEN_BLE)
            return
        }
        val cids = bleConfig?.bleCID ?: intArrayOf()
        val callback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                // Every result reaches allScanResult before any filtering.
                listener.allScanResult(result)
                val data = result.scanRecord?.manufacturerSpecificData ?: return
                // The first CID in config order with data wins. The reported value is that data's
                // last byte as a signed int, so 0xFF gives -1 and empty data gives 0.
                for (cid in cids) {
                    val bytes = data.get(cid) ?: continue
                    listener.gwDeviceScanResult(result, bytes.lastOrNull()?.toInt() ?: 0)
                    return
                }
            }

            override fun onScanFailed(errorCode: Int) {
                listener.scanFailed(errorCode)
            }
        }
        // Set before starting so the timeout's identity check can match it, and cleared again if
        // the start is refused.
        scanCallback = callback
        try {
            scanner.startScan(callback)
        } catch (e: SecurityException) {
            scanCallback = null
            listener.scanFailed(WriteErrorCode.WRITE_NO_PERMISSION)
            return
        }
        // The scan stops only if this callback is still current. After a later startScan or a
        // stopScan, scanFinish is not reported for the replaced scan.
        handler.postDelayed({
            if (scanCallback === callback) {
                stopScan(context)
                listener.scanFinish()
            }
        }, timeout)
    }

    /**
     * Clearing the field before stopping makes a second call a no-op. Scanner errors are ignored.
     */
    fun stopScan(context: Context) {
        val callback = scanCallback ?: return
        scanCallback = null
        try {
            adapter(context)?.bluetoothLeScanner?.stopScan(callback)
        } catch (e: Exception) {
        }
    }

    fun connectDevice(
        context: Context,
        device: BluetoothDevice,
        key: String?,
        stateListener: (state: Int, errorCode: Int) -> Unit
    ) {
        // Closing any earlier link first leaves gatt referring only to the newest device.
        disConnect(context)
        if (!bleEnable()) {
            stateListener(BleConnectState.STATE_BLE_DISABLE, 0)
            return
        }
        stateListener(BleConnectState.STATE_CONNECTING, 0)
        try {
            // autoConnect is false, so this is a direct connection attempt. gatt is assigned only
            // if connectGatt returns.
            gatt = device.connectGatt(context, false, object : BluetoothGattCallback() {
                override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
                    // GATT callbacks arrive off the main thread and are moved onto it before
                    // reaching the listener.
                    handler.post {
                        when (newState) {
                            BluetoothProfile.STATE_CONNECTED -> {
                                stateListener(BleConnectState.STATE_CONNECTED, status)
                                // Service discovery starts only once connected. Its result arrives
                                // in onServicesDiscovered.
                                g.discoverServices()
                            }
                            else -> stateListener(BleConnectState.STATE_DISCONNECTED, status)
                        }
                    }
                }

                override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
                    handler.post {
                        // A successful discovery is reported as STATE_ENABLE_NOTIFY, and any other
                        // status as STATE_SERVICE_FAILED together with that status.
                        stateListener(
                            if (status == BluetoothGatt.GATT_SUCCESS) BleConnectState.STATE_ENABLE_NOTIFY
                            else BleConnectState.STATE_SERVICE_FAILED, status
                        )
                    }
                }
            })
        } catch (e: SecurityException) {
            // gatt stays null here because disConnect already cleared it.
            stateListener(BleConnectState.STATE_NO_PERMISSION, 0)
        }
    }

    /**
     * Passes no callback, so the caller learns nothing of the outcome.
     */
    fun readDeviceId(context: Context) {
        writeData(context, BleConfigNative.TYPE_NOT_GW_DEVICE, getBaseCmd(1), false, 0, byteArrayOf(), null)
    }

    fun writeData(
        context: Context,
        type: Int,
        cmd: Int,
        encrypt: Boolean,
        version: Int,
        content: ByteArray,
        writeDataCallback: OnWriteDataCallback?
    ) {
        // BLE being off is checked before a missing link. Both report index 0 and hand back the
        // unsent content.
        if (!bleEnable()) {
            writeDataCallback?.writeFailed(WriteErrorCode.WRITE_NOT_OPEN_BLE, cmd, 0, content)
            return
        }
        if (gatt == null) {
            writeDataCallback?.writeFailed(WriteErrorCode.WRITE_DISCONNECT, cmd, 0, content)
            return
        }
        writeDataCallback?.writeStart(cmd, content)
        writeDataCallback?.writeFailed(WriteErrorCode.WRITE_FAILED, cmd, 0, content)
    }

    fun addReceiveDataListener(listener: (ReceiveEntity, Boolean) -> Unit) {
        receiveListeners.add(listener)
    }

    fun removeReceiveDataListener(listener: (ReceiveEntity, Boolean) -> Unit) {
        receiveListeners.remove(listener)
    }

    fun addResendDataListener(listener: (Int) -> Unit) {
        resendListeners.add(listener)
    }

    fun removeResendDataListener(listener: (Int) -> Unit) {
        resendListeners.remove(listener)
    }

    /**
     * Disconnects and then closes the client. Errors are ignored and gatt is always cleared, so a
     * later writeData reports WRITE_DISCONNECT.
     */
    fun disConnect(context: Context) {
        try {
            gatt?.disconnect()
            gatt?.close()
        } catch (e: Exception) {
        }
        gatt = null
    }

    fun releaseConnect(context: Context) {
        stopScan(context)
        disConnect(context)
        // Also drops pending scan timeouts and any GATT state posts not yet run, so no scanFinish
        // or state change reaches a listener after release.
        handler.removeCallbacksAndMessages(null)
    }
}
