/*
 * Ties a MonitorFragment to its monitor layout. initMonitor stores the layout and registers
 * IoTMonitorOwnerCmd through PluginCmdFactory. homePageOnDestroy undoes both and unbinds the
 * floating window service, so the two calls bracket the owner's use. resume starts the layout's
 * device link, while onPause and both onStop overloads stop the monitor. As a
 * DefaultLifecycleObserver, only onStop is overridden. The floating-window flags and the last
 * player status are plain state that callers set through the small setters.
 */
package com.peldelia.iotplugin.ui.main.monitor

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.player.PlayerStatus
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.ui.floating.FloatingService
import java.util.Locale

/**
 * Follows MonitorFragment's lifecycle for its monitor layout: starts and stops the live view,
 * binds the floating window service and registers IoTMonitorOwnerCmd for device events.
 */
class IoTMonitorOwner(private val fragment: MonitorFragment) : DefaultLifecycleObserver {

    /**
     * Null once the fragment is detached, letting callers skip work that needs a live fragment.
     */
    val context: MonitorFragment?
        get() = if (fragment.isAdded) fragment else null

    private var monitorLayout: IOTMonitorLayout? = null
    /**
     * Set when the service connects and cleared when it disconnects or is unbound. Until then
     * floating-window calls do nothing.
     */
    private var floatingBinder: FloatingService.Companion.FloatingBinder? = null
    /**
     * Unbinding a connection that was never bound throws IllegalArgumentException, so unbind
     * happens only when this is set.
     */
    private var isFloatingBound = false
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
        // A failed bind leaves the flag false, so homePageOnDestroy will not unbind.
        if (ctx.bindService(Intent(ctx, FloatingService::class.java), floatingConnection, Context.BIND_AUTO_CREATE)) {
            isFloatingBound = true
        }
    }

    fun closeFloatingWindow() {
        floatingBinder?.closeVideoFloatWindow()
    }

    /**
     * Changed only through changeFloatingOpenStatus and changFloatRenewTrue. Nothing here sets
     * isFloatRenew back to false.
     */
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
        // Kept only for the onStop log line.
        lastStatus = status
    }

    /**
     * The linkage control's marker on a dual camera's view (its calibration box): shown in portrait
     * while the device's linkage control is on and neither view is zoomed, as the layout shows it
     * after a zoom or a turn.
     */
    fun updateLinkedageStatus() {
        RaltaraLogUtils.i(TAG, "updateLinkedageStatus")
        val layout = monitorLayout ?: return
        val unzoomed = listOf(layout.getIoTVideoView(), layout.getDualIoTVideoView()).all {
            // The scale is rounded to one decimal before the comparison, so 1.04 counts as
            // unzoomed while 1.2 does not. Locale.CHINESE formats with a dot, which toFloat can
            // parse. A missing view counts as zoomed, so the marker is hidden.
            it != null && String.format(Locale.CHINESE, "%.1f", it.currentScale()).toFloat() == 1.0f
        }
        layout.updateCalibrationVisibility(
            BasicTools.isScreenPortrait() && DeviceManager.modelInfo?.writable?.linkageCtlEn?.setVal == 1 && unzoomed
        )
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
        if (isFloatingBound) {
            fragment.context?.unbindService(floatingConnection)
            isFloatingBound = false
            floatingBinder = null
        }
        // Unregisters the command registered in initMonitor.
        PluginCmdFactory.unPutCmd(this)
        // Dropping the layout turns later resume, pause and stop calls into no-ops.
        monitorLayout = null
    }

    override fun onStop(owner: LifecycleOwner) {
        // The framework's stop calls the overload above with false.
        onStop(false)
    }

    companion object {
        private const val TAG = "IoTMonitorOwner"
    }
}
