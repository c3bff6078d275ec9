package com.peldelia.iotplugin.ui.main.monitor

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.player.PlayerStatus
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.ui.floating.FloatingService

/**
 * Follows MonitorFragment's lifecycle for its monitor layout: starts and stops the live view,
 * binds the floating window service and registers IoTMonitorOwnerCmd for device events.
 */
class IoTMonitorOwner(private val fragment: MonitorFragment) : DefaultLifecycleObserver {

    val context: MonitorFragment?
        get() = if (fragment.isAdded) fragment else null

    private var monitorLayout: IOTMonitorLayout? = null
    private var floatingBinder: FloatingService.Companion.FloatingBinder? = null
    private var lastStatus: PlayerStatus? = null

    private val floatingConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            floatingBinder = service as? FloatingService.Companion.FloatingBinder
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            floatingBinder = null
        }
    }

    fun initMonitor(layout: IOTMonitorLayout) {
        monitorLayout = layout
        PluginCmdFactory.getMacroCmd(IoTMonitorOwnerCmd::class.java, this, fragment)
    }

    fun getIOTMonitorLayout(): IOTMonitorLayout? = monitorLayout

    fun getMonitorFragment(): MonitorFragment = fragment

    fun bindFloatingWindowService() {
        val ctx = fragment.context ?: return
        ctx.bindService(Intent(ctx, FloatingService::class.java), floatingConnection, Context.BIND_AUTO_CREATE)
    }

    fun closeFloatingWindow() {
        floatingBinder?.closeVideoFloatWindow()
    }

    var isFloatingOpen = false
        private set
    var isFloatRenew = false
        private set

    fun changeFloatingOpenStatus(isOpen: Boolean) {
        isFloatingOpen = isOpen
    }

    fun changFloatRenewTrue() {
        isFloatRenew = true
    }

    fun onStatus(status: PlayerStatus) {
        lastStatus = status
    }

    fun updateLinkedageStatus() {
        RaltaraLogUtils.i(TAG, "updateLinkedageStatus")
    }

    fun resume() {
        monitorLayout?.startLinkDevice()
    }

    fun onPause() {
        monitorLayout?.stopMonitor()
    }

    fun onStop(isStopLink: Boolean) {
        RaltaraLogUtils.i(TAG, "onStop isStopLink $isStopLink status $lastStatus")
        monitorLayout?.stopMonitor()
    }

    fun homePageOnDestroy() {
        if (floatingBinder != null) {
            fragment.context?.unbindService(floatingConnection)
            floatingBinder = null
        }
        PluginCmdFactory.unPutCmd(this)
        monitorLayout = null
    }

    override fun onStop(owner: LifecycleOwner) {
        onStop(false)
    }

    companion object {
        private const val TAG = "IoTMonitorOwner"
    }
}
