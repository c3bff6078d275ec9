/*
 * Bridges the host plugin interface to this app's internal components, so that device pages can be
 * opened by device id. Each open method takes the components it needs from GwCompoMediator and,
 * for most pages, looks up the locally known device as a contact. It then launches an activity and
 * reports the outcome as a GWResult rather than throwing. PluginContextHandler.app and
 * PrinodexInitComponent.inited are shared state that must be set first; openDevSharePage, openHome
 * and openPlayback check both, the device info and setting pages check only the app, and
 * openEventsPage checks neither. openHome may also reload the device list and wait briefly for a
 * device read before it starts the monitor screen.
 */
package com.prinodex.impl_plugin.component

import android.app.Application
import android.content.Context
import android.os.Bundle

import com.gw.gwiotapi.components.sub.IPluginComponent
import com.gw.gwiotapi.entities.DevShareOption
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IDevice
import com.gw.gwiotapi.entities.OpenEventOption
import com.gw.gwiotapi.entities.OpenPluginOption
import com.gw.gwiotapi.entities.PlaybackOption
import com.gw.gwiotapi.entities.Solution
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_cloud_smartguard.api.ISmartGuardApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_monitor.api.ISnapRecordDownloadUtilsApi
import com.landalia.api_monitor.entity.MonitorLaunchConfig
import com.landalia.api_monitor_playback.api.IPlaybackCompoApi
import com.landalia.api_share_dev.master.IMasterShareDevApi
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_dev_setting.api.IDevIotReadApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_dev_setting.api.IStartNordaRelApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.time.TimestampConverter
import com.prinodex.impl_plugin.handler.PluginContextHandler

import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking

/**
 * Singleton instance; the init block logs once, when the object is first accessed.
 */
object PrinodexPluginComponent : IPluginComponent {
    private const val TAG = "PrinodexPluginComponent"
    init {
        RaltaraLogUtils.i(TAG, "$TAG-init")
    }

    /**
     * Builds a launch config that carries only the device id, and fails without launching if no
     * IMonitorCompoApi is registered. The caller must already have checked the app context and the
     * init state.
     */
    private fun openHomeInternal(opts: OpenPluginOption, app: Application): GWResult<Unit> {
        val builder = MonitorLaunchConfig.Builder()
        val config = builder.withDeviceId(opts.device.deviceId)
            .build()
        val monitorApi = GwCompoMediator
            .g().getCompoApi(IMonitorCompoApi::class.java)
            ?: return GWResult.Failure("IMonitorCompoApi == null")
        monitorApi.startMonitorActivity(app, config)
        return GWResult.Success()
    }

    /**
     * Returns the first value of the device's screenshot path map, or null when the map is empty.
     * Also returns null when the component is missing, since the run block returns from the whole
     * function, or when any exception is thrown, so callers never see an error.
     */
    override fun getLastSnapshotPath(device: IDevice): String? {
        return try {
            val snapshotIntoFnApi = GwCompoMediator.getInstance()
                .getCompoApi(ISnapRecordDownloadUtilsApi::class.java) ?: run {
                RaltaraLogUtils.e(TAG, "getLastSnapshotPath api == null")
                return null
            }
            snapshotIntoFnApi.getScreenshotPath(device.deviceId).values.firstOrNull()

        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "getLastSnapshotPath error", e)
            null
        }
    }

    /**
     * Both guards run before any lookup, so a missing app context is reported ahead of the
     * missing-init failure.
     */
    override suspend fun openDevSharePage(opt: DevShareOption): GWResult<Unit> {
        val app = PluginContextHandler.app ?: return GWResult.Failure("PluginContextHandler.app == null")
        if (!PrinodexInitComponent.inited) return GWResult.Failure("InitComponent has not inited")

        val device = opt.device
        // 1. 转换 deviceId 为 Contact
        val devListApi = GwCompoMediator.getInstance()
            .getCompoApi(IDevListApi::class.java)
            ?: return GWResult.Failure("not found compo IDevListApi::class")

        // The device must already be in the local device list; there is no reload here, unlike in
        // openHome.
        val contact = devListApi.getDevInfoWithDevId(device.deviceId)
            ?: return GWResult.Failure("not found device from local")

        // 2. 获取分享 API 并调用
        val shareDevApi = GwCompoMediator.getInstance()
            .getCompoApi(IMasterShareDevApi::class.java)
            ?: return GWResult.Failure("not found compo IMasterShareDevApi::class")

        return try {
            // Every link in the configuration chain is optional, so a missing configuration, theme
            // or icon set just leaves the share icon unset.
            val accountIcon = PrinodexUIConfigurationComponent
                .configuration
                ?.theme
                ?.icons
                ?.accountSharedIcon

            // The ACCOUNT_SHARE_ICON key is put in the bundle only when an icon id was found;
            // otherwise an empty bundle is passed.
            val bundle = Bundle().apply {
                accountIcon?.let {
                    putInt("ACCOUNT_SHARE_ICON", it)
                }
            }

            shareDevApi.startShareDeviceActivity(app, contact, bundle)

            GWResult.Success()
        } catch (e: Exception) {
            GWResult.Failure(e)
        }
    }


    /**
     * Fails with a message at the first missing piece, checked in order: app context, device list
     * component, local contact, launcher component.
     */
    override suspend fun openDeviceInfoPage(device: IDevice): GWResult<Unit> {
        val context: Context = PluginContextHandler.app ?: run {
            return GWResult.Failure("context is null")
        }

        val devListApi = GwCompoMediator.getInstance()
            .getCompoApi(IDevListApi::class.java)
            ?: return GWResult.Failure("CompoApi devListApi is null")

        val contact = devListApi.getDevInfoWithDevId(device.deviceId)
            ?: return GWResult.Failure("contact is null")

        val startNordaRelApi = GwCompoMediator.getInstance()
            .getCompoApi(IStartNordaRelApi::class.java)
            ?: return GWResult.Failure("not implement yet")
        try {
            // Unlike openDeviceSettingPage, this does not update the current device first.
            startNordaRelApi.startTNordaRel(
                context, contact
            )
            return GWResult.Success()
        } catch (e: Exception) {
            return GWResult.Failure(e)
        }

    }

    override suspend fun openDeviceSettingPage(device: IDevice): GWResult<Unit> {
        val context: Context = PluginContextHandler.app ?: run {
            return GWResult.Failure("context is null")
        }

        val devListApi = GwCompoMediator.getInstance()
            .getCompoApi(IDevListApi::class.java)
            ?: return GWResult.Failure("CompoApi devListApi is null")

        val contact = devListApi.getDevInfoWithDevId(device.deviceId)
            ?: return GWResult.Failure("contact is null")

        // Marks this device as the current one before the settings screen starts, and only after
        // its contact has been found.
        devListApi?.updateCurDevInfo(device.deviceId)
        val startNordaRelApi = GwCompoMediator.getInstance()
            .getCompoApi(IStartNordaRelApi::class.java)
            ?: return GWResult.Failure("not implement yet")
        // Launch exceptions are logged here before being wrapped, unlike in openDeviceInfoPage.
        try {
            startNordaRelApi.startTNordaRel(
                context, contact
            )
            return GWResult.Success()
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "openDeviceSettingPage exception:${e.message}")
            return GWResult.Failure(e)
        }
    }

    /**
     * Only ISmartGuardApi is required; if IDevListApi is missing, the current-device update is
     * skipped without any error.
     */
    override suspend fun openEventsPage(opts: OpenEventOption): GWResult<Unit> {
        val smartGuardApi = GwCompoMediator.getInstance()
            .getCompoApi(ISmartGuardApi::class.java) ?: run {
            RaltaraLogUtils.e(TAG, "ISmartGuardApi api == null")
            return GWResult.Failure("ISmartGuardApi api == null")
        }

        return try {
            val eventId = opts.eventId

            val devListApi = GwCompoMediator.getInstance()
                .getCompoApi(IDevListApi::class.java)
            devListApi?.updateCurDevInfo(opts.device.deviceId)

            // A null or empty event id opens the general smart guard page for the device; any
            // other id opens that specific event.
            if (eventId.isNullOrEmpty()) {
                // This uses AppEnv.APP rather than PluginContextHandler.app and does not check
                // PrinodexInitComponent.inited.
                smartGuardApi.startSmartGuardActivity(AppEnv.APP, opts.device.deviceId)
            } else {
                smartGuardApi.openSmartGuardActivityByEvtId(
                    AppEnv.APP,
                    opts.device.deviceId,
                    eventId
                )
            }
            GWResult.Success()
        } catch (e: Exception) {
            GWResult.Failure(e)
        }
    }

    override suspend fun openHome(opts: OpenPluginOption): GWResult<Unit> {
        val app = PluginContextHandler.app ?: return GWResult.Failure("PluginContextHandler.app == null")
        if (!PrinodexInitComponent.inited) return GWResult.Failure("InitComponent has not inited")
        try {
            // Reads loadVMData for its getter's effect; the value itself is discarded.
            PrinodexInitComponent.loadVMData
            val deviceId = opts.device.deviceId
            val devListApi = GwCompoMediator.getInstance()
                .getCompoApi(IDevListApi::class.java)
            // A null contact, or a missing IDevListApi, triggers a device list reload before the
            // device is marked current.
            val contact = devListApi?.obtainDevInfoWithDevId(deviceId)
            if (contact==null) {
                PrinodexInitComponent.loadDeviceList()
            }
            devListApi?.updateCurDevInfo(opts.device.deviceId)

            val iDevModelInfoApi = GwCompoMediator.getInstance()
                .getCompoApi(IDevModelInfoApi::class.java)
            // Holds three model lookups; a null means that part of the device model is not
            // available locally yet, or that the model component is missing.
            val entitys = listOf(
                iDevModelInfoApi?.getProWritable(deviceId),
                iDevModelInfoApi?.getDevReadOnly(deviceId),
                iDevModelInfoApi?.getDevConst(deviceId),
            )
            // Any null entry triggers a single device read followed by a break. For example, if
            // the writable entry is present and the read-only one is null, the read happens on the
            // second pass and the const entry is never checked.
            for (entity in entitys) {
                if (entity == null) {
                    val iDevIotRead = GwCompoMediator.getInstance()
                        .getCompoApi(IDevIotReadApi::class.java)
                    // Capacity 1 lets the callback hand off its result with trySendBlocking
                    // without waiting for a receiver.
                    val channel = Channel<Boolean>(1)
                    iDevIotRead?.readDevice(opts.device.deviceId) { isSupportGetInfo ->
                        channel.trySendBlocking(isSupportGetInfo)
                    }
                    // Waits at most 1000 ms for the read callback. The result is ignored, and the
                    // monitor screen is opened whether the read finished, timed out or never
                    // called back.
                    withTimeoutOrNull(1000) {
                        RaltaraLogUtils.e(TAG, "openHome timeout")
                        channel.receive()
                    }
                    break
                }
            }
            return openHomeInternal(opts, app)
        } catch (e: Exception) {
            return GWResult.Failure(e)
        }
    }

    /**
     * The startTime, when given, is converted to milliseconds; null is passed to the playback
     * screen as 0.
     */
    override suspend fun openPlayback(opts: PlaybackOption): GWResult<Unit> {
        val app = PluginContextHandler.app ?: return GWResult.Failure("PluginContextHandler.app == null")
        if (!PrinodexInitComponent.inited) return GWResult.Failure("InitComponent has not inited")

        val deviceId = opts.device.deviceId
        val cloudId = opts.alarmId
        val startTime = opts.startTime?.let { TimestampConverter.convertToMilliseconds(it) }

        val devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        // The current device is updated before the playback component lookup, so it changes even
        // when that lookup fails.
        devListApi?.updateCurDevInfo(opts.device.deviceId)

        val playbackCompoApi = GwCompoMediator
            .g().getCompoApi(IPlaybackCompoApi::class.java)
            ?: return GWResult.Failure("playbackCompoApi == null")

        return try {
            playbackCompoApi.startPlaybackActivity(app, deviceId, startPlayTime = startTime ?: 0)
            GWResult.Success()
        } catch (e: Exception) {
            GWResult.Failure(e)
        }
    }

    /**
     * Identifies this component as the PRINODEX solution to the host.
     */
    override val solution: Solution get() = Solution.PRINODEX
}
