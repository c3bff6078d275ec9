/*
 * Holds the helpers that the monitor player code calls. They pick a stored or default video
 * definition for each device and map it to player values, build players and a default capture
 * header, turn error options into user text, and build record and snapshot paths.
 * getCurrentDefinition feeds getMonitorDefinition. getSaveRecordDir and getRecordFileName are
 * combined in getRecordFilePathWithCamId, and getScreenShotPath feeds getSnapshotPathWithCamId.
 * Device facts come from DeviceUtils and MonitorSPUtils, and optional components come from
 * GwCompoMediator, with a fallback used when a component lookup gives null. The transform methods
 * turn G-platform integer states and T-platform enum states into one shared MonitorStatus set.
 */
package com.landalia.impl_monitor.utils

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaRecorder
import android.os.Build

import com.gw.player.constants.PlayerStateEnum
import com.gw.player.constants.RenderMode
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.api_monitor.constants.MonitorConstants
import com.landalia.api_monitor.constants.VideoRecordConstants
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.file.GwFileUtils
import com.landalia.base_utils.local.LocalUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_api_shared.screenshot.IScreenshotApi
import com.landalia.compo_api_user_center.IUserSettingApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.contact.Contact
import com.landalia.impl_monitor.mmkv.MonitorSPUtils
import com.landalia.impl_monitor.player.IMonitorPlayer
import com.landalia.impl_monitor.player.MonitorPlayerOwner
import com.landalia.iotvideo.player.constant.VideoDefinition
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.p2p.videoplayer.codec.AVHeader
import com.landalia.impl_monitor.R as R_2
import com.landalia.t_saas.bean.ProReadOnly
import com.prinodex.component_modules.api_plugin.IPluginApi

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.jvm.JvmStatic

object PlayerUtils {
    private const val TAG = "PlayerUtils"

    /**
     * The player's log: messages go to RaltaraLogUtils under the player tag.
     */
    object PlayerLog {
        private const val LOG_TAG = "MonitorPlayer"

        fun d(msg: String) = RaltaraLogUtils.d(LOG_TAG, msg)

        fun i(msg: String) = RaltaraLogUtils.i(LOG_TAG, msg)

        fun e(msg: String) = RaltaraLogUtils.e(LOG_TAG, msg)
    }

    @JvmStatic
    fun getLog(): PlayerLog? = PlayerLog

    /**
     * Prefixes that getAudioRecordType matches against Build.MODEL, ignoring case, to choose the
     * MIC source. For example "SM-G9730" matches "SM". Since matching is by prefix, "mi 8" also
     * covers any model that "mi 8 ud" covers.
     */
    private val CLOSE_SYS_AUDIO_SQE_MODEL_LIST = arrayOf(
        "nubia#NX531J",
        "samsung",
        "SM",
        "mi 8 ud",
        "mi 8",
    )

    @JvmStatic
    fun getCurrentDefinition(deviceId: String): Int {
        val deviceInfo = DeviceUtils.getDeviceById(deviceId) ?: return 12
        val clarity = MonitorSPUtils.instance.getDeviceClarity(deviceId)
        return if (DeviceUtils.isTDevice(deviceId)) {
            when (clarity) {
                0 -> 10
                1 -> 11
                2 -> 12
                else -> clarity
            }
        } else {
            // The early returns leave the method directly, so only -1 and 2 reach the contactType
            // default below.
            if (clarity != -1) {
                if (clarity == 0) {
                    return 10
                } else if (clarity == 1) {
                    return 12
                } else if (clarity != 2) {
                    return clarity
                }
            }
            if (deviceInfo.contactType == 2) 10 else 11
        }
    }

    fun createPlayer(context: Context, deviceId: String, callType: Int, captureAVHeader: AVHeader? = null): IMonitorPlayer? {
        val deviceType = DeviceUtils.getDeviceType(deviceId)
        RaltaraLogUtils.i(TAG, "callType:$callType, deviceType:$deviceType")
        // A non-positive callType or negative deviceType gives null rather than a player, so
        // callers must handle null.
        if (callType <= 0 || deviceType < 0) {
            RaltaraLogUtils.e(TAG, "unsupported callType or deviceType")
            return null
        }
        // The owner is built for each call and only its monitorPlayer is handed back;
        // captureAVHeader is passed through unchanged, including null.
        return MonitorPlayerOwner(context, deviceType, callType, captureAVHeader).monitorPlayer
    }

    /**
     * Chooses the audio source for recording: MIC for models in the prefix list,
     * VOICE_COMMUNICATION for every other model, including a null MODEL.
     */
    fun getAudioRecordType(): Int {
        val currentModel = Build.MODEL
        RaltaraLogUtils.i(TAG, "getAudioRecordType currentModel = $currentModel, currentVersion = ${Build.VERSION.RELEASE}")
        currentModel?.apply {
            CLOSE_SYS_AUDIO_SQE_MODEL_LIST.forEach {
                // startsWith with ignoreCase true, so "Samsung" and "samsung" both match.
                if (startsWith(it, true)) {
                    RaltaraLogUtils.i(TAG, "AudioRecordType = AudioSource.MIC")
                    return MediaRecorder.AudioSource.MIC
                }
            }
        }
        RaltaraLogUtils.i(TAG, "AudioRecordType = AudioSource.VOICE_COMMUNICATION")
        return MediaRecorder.AudioSource.VOICE_COMMUNICATION
    }

    /**
     * Builds a fresh header on each call, so callers may change it freely. At 16000 Hz with 1024
     * samples per frame, each audio frame covers 1024 / 16000 = 64 ms. The video part asks for
     * 320x240 at 15 frames per second.
     */
    fun getDefault16kAvCaptureHeader(): AVHeader {
        val header = AVHeader()
        header.setInteger("audio-type", 5)
        header.setInteger("audio-mode", 0)
        header.setInteger("audio-bit-width", 1)
        header.setInteger("audio-sample-rate", 16000)
        header.setInteger("audio-sample-num-perframe", 1024)
        header.setInteger("audio-codec-option", 2)
        header.setInteger("video-type", 0)
        header.setInteger("width", 320)
        header.setInteger("height", 240)
        header.setInteger("frame-rate", 15)
        return header
    }

    /**
     * @param errorOption the error option when player exception happen.by GErrorOption or TErrorOption.
     * @param errorCode the error code when player exception happen.
     * @param resetISP whether to append the hint to switch operators
     */
    fun getErrorMsg(context: Context, errorOption: Int, errorCode: Int, resetISP: Boolean = false): String {
        // The chain is tested top to bottom and the first match wins, mixing G and T codes. If a T
        // code equals a G code tested earlier, the earlier branch's text is used.
        var msg: String
        msg = if (errorOption == MonitorConstants.GErrorOption.WRONG_PASSWORD.code) {
            context.resources.getString(R_2.string.password_error)
        } else if (errorOption == MonitorConstants.GErrorOption.LINE_BUSY.code ||
            errorOption == MonitorConstants.TErrorOption.MONITOR_MORE_THAN_MAX_NUM.code) {
            context.resources.getString(R_2.string.maximum_viewer)
        } else if (errorOption == MonitorConstants.GErrorOption.UNKNOWN_REASON.code) {
            context.resources.getString(R_2.string.none)
        } else if (errorOption == MonitorConstants.GErrorOption.ID_DISABLED.code) {
            context.resources.getString(R_2.string.id_disabled)
        } else if (errorOption == MonitorConstants.GErrorOption.ID_EXPIRED.code) {
            context.resources.getString(R_2.string.id_overdate)
        } else if (errorOption == MonitorConstants.GErrorOption.ID_INACTIVE.code) {
            context.resources.getString(R_2.string.id_inactived)
        } else if (errorOption == MonitorConstants.GErrorOption.POWER_DOWN.code) {
            context.resources.getString(R_2.string.powerdown)
        } else if (errorOption == MonitorConstants.GErrorOption.NO_HELPER.code ||
            errorOption == MonitorConstants.GErrorOption.CONNECTION_FAILED.code) {
            context.resources.getString(R_2.string.conn_fail)
        } else if (errorOption == MonitorConstants.GErrorOption.HUNG_UP.code) {
            ""
        } else if (errorOption == MonitorConstants.GErrorOption.DEVICE_OFFLINE.code ||
            errorOption == MonitorConstants.GErrorOption.CONNECTION_TIMEOUT.code) {
            context.resources.getString(R_2.string.other_was_checking)
        } else if (errorOption == MonitorConstants.GErrorOption.NOBODY_ANSWERS.code) {
            context.resources.getString(R_2.string.no_body)
        } else if (errorOption == MonitorConstants.GErrorOption.INTERNAL_ERROR.code) {
            context.resources.getString(R_2.string.internal_error)
        } else if (errorOption == MonitorConstants.GErrorOption.NO_SUPPORT.code) {
            context.resources.getString(R_2.string.device_not_support)
        } else if (errorOption == MonitorConstants.GErrorOption.INSUFFICIENT_PERMISSIONS.code) {
            context.resources.getString(R_2.string.insufficient_permissions)
        } else if (errorOption == MonitorConstants.GErrorOption.TIME_LIMIT_4G.code ||
            errorOption == MonitorConstants.TErrorOption.TIME_LIMIT_4G.code) {
            context.resources.getString(R_2.string.AA2271)
        } else if (errorOption == MonitorConstants.GErrorOption.DEVICE_NOT_SUPPORT.code ||
            errorOption == MonitorConstants.TErrorOption.DEVICE_NOT_SUPPORT.code) {
            // For DEVICE_NOT_SUPPORT the text depends on whether the "CN" locale is supported.
            if (LocalUtils.isLocalSupport("CN")) {
                context.resources.getString(R_2.string.AA2364)
            } else {
                context.resources.getString(R_2.string.merchants_compatible_sim)
            }
        } else if (errorOption == MonitorConstants.GErrorOption.NO_FLOWS.code ||
            errorOption == MonitorConstants.TErrorOption.NO_FLOWS.code) {
            context.resources.getString(R_2.string.AA2234)
        } else if (errorOption == MonitorConstants.GErrorOption.USER_NO_PERMISSION.code) {
            context.resources.getString(R_2.string.insufficient_permissions)
        } else if (errorOption == MonitorConstants.GErrorOption.NETWORK_ERROR.code) {
            context.resources.getString(R_2.string.AA2264)
        } else if (errorOption == MonitorConstants.GErrorOption.CONNECT_TIMEOUT.code) {
            context.resources.getString(R_2.string.time_out_check_network)
        } else if (errorOption == MonitorConstants.TErrorOption.DEVICE_HAS_DELETE_BY_USER.code) {
            context.resources.getString(R_2.string.unshared_tips)
        } else if (errorOption == MonitorConstants.GErrorOption.CAN_NOT_FIND_CHANNEL.code) {
            RaltaraLogUtils.e(TAG, "play failed, can't find channel id")
            // Unlike the shared fallback below, this branch also logs that the channel id was
            // missing, though both append the option.
            context.resources.getString(R_2.string.conn_fail) + "(" + errorOption + ")"
        } else if (errorOption == MonitorConstants.TErrorOption.DEVICE_UPDATE_NOW.code) {
            // This one text is read from the application context AppEnv.APP instead of the passed
            // context.
            AppEnv.APP.getString(R_2.string.AA2259)
        } else if (errorOption == MonitorConstants.TErrorOption.DEVICE_OFFLINE.code) {
            context.resources.getString(R_2.string.device_offline)
        } else if (errorOption == MonitorConstants.TErrorOption.DEVICE_SIM_COMPATIBLE.code) {
            context.resources.getString(R_2.string.sim_apply_compatibility)
        } else if (errorOption == MonitorConstants.TErrorOption.DEVICE_RESET.code) {
            context.resources.getString(R_2.string.AA2564)
        } else if (errorOption == MonitorConstants.TErrorOption.ERROR_COMMON_CONNECT_LOST.code) {
            context.resources.getString(R_2.string.connection_broken)
        } else if (errorOption == MonitorConstants.TErrorOption.ERROR_COMMON_CAMERA_STATUS_OFF.code) {
            context.getString(R_2.string.prinodex_text_camera_status_off)
        } else if (errorOption == MonitorConstants.TErrorOption.ERROR_BATTERY_DRAIN_MODE.code) {
            context.resources.getString(R_2.string.prinodex_txt_dev_battery_drain_need_charge)
        } else {
            // Unmatched options get the connection-failed text with the option in brackets. For
            // example, option 999 with errorCode 7 gives the text plus "(999)( 7 )".
            context.resources.getString(R_2.string.conn_fail) + "(" + errorOption + ")"
        }
        // The numeric code is hidden only for NO_FLOWS options; a zero errorCode adds nothing.
        if (errorCode != 0 && errorOption != MonitorConstants.GErrorOption.NO_FLOWS.code && errorOption != MonitorConstants.TErrorOption.NO_FLOWS.code) {
            msg += "( $errorCode )"
        }
        // The operator hint goes last, after any code suffix, on its own line.
        if (resetISP) msg += " \n " + context.resources.getString(R_2.string.ecommended_switch_operators)
        return msg
    }

    /**
     * Head image path of the device
     */
    fun getHeadPath(deviceId: String): String {
        return MonitorScreenshotUtils.getImagePath(deviceId)
    }

    /**
     * Turns the value from getCurrentDefinition into a player definition. For a T device, 10, 11
     * and 12 give LD, SD and HD. For other devices, 10 gives 6, 11 gives 5, and anything else,
     * including 12, gives 7.
     */
    fun getMonitorDefinition(deviceId: String): Int {
        val definition = getCurrentDefinition(deviceId)
        RaltaraLogUtils.i(TAG, "getMonitorDefinition definition = $definition")
        return if (DeviceUtils.isTDevice(deviceId)) {
            when (definition) {
                10 -> {
                    VideoDefinition.LD.definition
                }
                11 -> {
                    VideoDefinition.SD.definition
                }
                12 -> {
                    VideoDefinition.HD.definition
                }
                else -> {
                    // Reached for T devices whose stored clarity was passed through unchanged,
                    // such as -1.
                    val deviceApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    // Without the device model component, the channel count defaults to
                    // VIDEO_RESOLUTION_COUNT_2, so a 4G device then gets SD.
                    val videoChannelCount = deviceApi?.getVideoChanelSize(deviceId) ?: ProReadOnly.DevInfo.VIDEO_RESOLUTION_COUNT_2
                    // Only 4G devices are downgraded: LD when they report more channels than
                    // VIDEO_RESOLUTION_COUNT_2, SD otherwise. Non-4G devices get HD.
                    if (DeviceUtils.is4GDevice(deviceId)) {
                        if (videoChannelCount > ProReadOnly.DevInfo.VIDEO_RESOLUTION_COUNT_2) {
                            VideoDefinition.LD.definition
                        } else {
                            VideoDefinition.SD.definition
                        }
                    } else {
                        VideoDefinition.HD.definition
                    }
                }
            }
        } else {
            when (definition) {
                10 -> {
                    6
                }
                11 -> {
                    5
                }
                else -> {
                    7
                }
            }
        }
    }

    /**
     * The name ends with a time from GwTimeUtils.ConvertTimeByLong3 and "_camId.mp4"; with the
     * default camId it ends "_0.mp4".
     */
    fun getRecordFileName(deviceId: String, camId: Long = 0): String {
        val hasModeApi = GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)
        val isAPMode = hasModeApi?.isApMode() ?: false
        val contact = DeviceUtils.getDeviceById(deviceId)
        // AP mode, or a missing AP-mode component treated as not AP mode, is checked before the
        // device lookup result.
        if (isAPMode || contact == null) {
            // old format name for ap mode or an unknown device
            return "${deviceId}_0_0_896_896_0_" + GwTimeUtils.ConvertTimeByLong3(System.currentTimeMillis()) + "_$camId.mp4"
        }
        // For known devices outside AP mode, the prefix comes from contact.getVideoInfo() instead
        // of the fixed deviceId pattern.
        return "${contact.getVideoInfo()}_" + GwTimeUtils.ConvertTimeByLong3(System.currentTimeMillis()) + "_$camId.mp4"
    }

    /**
     * Gives one entry keyed -1 whose file name still carries camId 0, or an empty map when
     * getSaveRecordDir returns null.
     */
    fun getRecordFilePathWithCamId(deviceId: String): Map<Long, String> {
        val filePathWithCamId = mutableMapOf<Long, String>()
        getSaveRecordDir(deviceId)?.let {
            filePathWithCamId[-1] = it + File.separator + getRecordFileName(deviceId)
        }
        return filePathWithCamId
    }

    /**
     * Swaps 0 and 1 when horizontal flip is set, and 2 and 3 when vertical flip is set. It returns
     * the direction unchanged when the setting is off or the component is missing, and throws
     * IllegalArgumentException for any other direction.
     */
    fun getRelPTZDirection(context: Context, direction: Int): Int {
        val userSetting: IUserSettingApi?
        return when (direction) {
            0 -> {
                userSetting = GwCompoMediator.getInstance().getCompoApi(IUserSettingApi::class.java)
                if (userSetting?.getIsHorizontalFlip() == true) {
                    1
                } else {
                    0
                }
            }
            1 -> {
                userSetting = GwCompoMediator.getInstance().getCompoApi(IUserSettingApi::class.java)
                if (userSetting?.getIsHorizontalFlip() == true) {
                    0
                } else {
                    1
                }
            }
            2 -> {
                userSetting = GwCompoMediator.getInstance().getCompoApi(IUserSettingApi::class.java)
                if (userSetting?.getIsVerticalFlip() == true) {
                    3
                } else {
                    2
                }
            }
            3 -> {
                userSetting = GwCompoMediator.getInstance().getCompoApi(IUserSettingApi::class.java)
                if (userSetting?.getIsVerticalFlip() == true) {
                    2
                } else {
                    3
                }
            }
            else -> {
                throw IllegalArgumentException("unknown direction")
            }
        }
    }

    /**
     * Builds LOCAL_VIDEO_PATH/userId/deviceId, using "" as the user id without the account
     * component. A non-empty plugin record dir replaces it entirely. Returns null only when the
     * directory is missing and cannot be created.
     */
    fun getSaveRecordDir(deviceId: String): String? {
        val curUserApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)
        val curId = curUserApi?.getUserId() ?: ""
        var videoPath = VideoRecordConstants.LOCAL_VIDEO_PATH + File.separator + curId + File.separator + deviceId
        val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        val recordDir = pluginApi?.getRecordDir(deviceId)
        if (!recordDir.isNullOrEmpty()) {
            videoPath = recordDir
        }
        val file = File(videoPath)
        // mkdirs is tried only when the path does not exist, so an existing directory is returned
        // without any write.
        if (!file.exists() && !file.mkdirs()) return null
        return videoPath
    }

    /**
     * Every camera id maps to the same path, with the "%02d" placeholder kept literally, as in the
     * cloud-player path from getScreenShotPath. A count of zero or less gives an empty map.
     */
    fun getSaveThreeCamLastSnapshotPath(deviceId: String, cameraCount: Int): Map<Long, String> {
        val snapshotPathWithCamId = mutableMapOf<Long, String>()
        for (camId in 0 until cameraCount) {
            snapshotPathWithCamId[camId.toLong()] = MonitorScreenshotUtils.getImageDirPath() + File.separator + deviceId + "_%02d.jpg"
        }
        return snapshotPathWithCamId
    }

    /**
     * Throws NoSuchFieldException("noSD") when GwFileUtils.isSD() is false, so callers, including
     * getSnapshotPathWithCamId, must catch it.
     */
    @Throws(NoSuchFieldException::class)
    fun getScreenShotPath(deviceId: String, camId: Long = 0, cloudPlayer: Boolean = false): String {
        return if (GwFileUtils.isSD()) {
            val currentTimeMillis = System.currentTimeMillis()
            val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
            // A missing plugin component or a null plugin dir falls back to
            // IScreenshotApi.SCREENSHOT_PATH. An empty string is kept, unlike in getSaveRecordDir.
            val screenshotPath = pluginApi?.getSnapShotDir(deviceId) ?: IScreenshotApi.SCREENSHOT_PATH
            val screenshotDir = File(screenshotPath)
            if (!screenshotDir.exists()) {
                screenshotDir.mkdirs()
            }
            // The timestamp is formatted with the default locale to the second, so two shots of
            // one camera within the same second get the same name.
            val sdf = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault())
            val fileName = StringBuilder()
            fileName.append(deviceId).append("_")
                .append(sdf.format(Date(currentTimeMillis)))
            if (!cloudPlayer) {
                // cloud player paths get a %02d suffix instead of the camId
                fileName.append("_").append(camId)
            }
            val name = fileName.toString()
            // The result is deviceId_timestamp_camId.jpg, or for the cloud player
            // deviceId_timestamp_%02d.jpg, where the placeholder is left in the string.
            if (cloudPlayer) {
                screenshotDir.path + File.separator + name + "_%02d.jpg"
            } else {
                screenshotDir.path + File.separator + name + ".jpg"
            }
        } else {
            // no external storage available
            throw NoSuchFieldException("noSD")
        }
    }

    /**
     * Gives one entry: key -1 with a camId 0 file name for the live player, or key 0 with the
     * placeholder path for the cloud player.
     */
    fun getSnapshotPathWithCamId(deviceId: String, cloudPlayer: Boolean = false): MutableMap<Long, String> {
        val snapshotPathWithCamId = mutableMapOf<Long, String>()
        if (!cloudPlayer) {
            snapshotPathWithCamId[-1] = getScreenShotPath(deviceId, cloudPlayer = false)
        } else {
            snapshotPathWithCamId[0] = getScreenShotPath(deviceId, cloudPlayer = true)
        }
        return snapshotPathWithCamId
    }

    /**
     * DefaultLocale is suppressed because String.format below runs without an explicit locale.
     */
    @SuppressLint("DefaultLocale")
    fun getThreeCamLastSnapshotPath(deviceId: String, cameraCount: Int): Map<Long, String> {
        val snapshotPathWithCamId = mutableMapOf<Long, String>()
        for (camId in 0 until cameraCount) {
            snapshotPathWithCamId[camId.toLong()] = MonitorScreenshotUtils.getImageDirPath() + File.separator + deviceId + "_" + String.format("%02d", camId) + ".jpg"
        }
        return snapshotPathWithCamId
    }

    fun getVideoPath(deviceId: String, contact: Contact): String {
        return VideoRecordUtils.getVideoRecodeName(deviceId, contact)
    }

    /**
     * Maps G-platform integer states. Both 0 and 1 become IDLE, both 4 and 8 become LOADING, and
     * any unlisted value, negative ones included, becomes IDLE.
     */
    fun transformGPlatformStatus(status: Int): MonitorConstants.MonitorStatus {
        return when (status) {
            0 -> {
                MonitorConstants.MonitorStatus.IDLE
            }
            1 -> {
                MonitorConstants.MonitorStatus.IDLE
            }
            2 -> {
                MonitorConstants.MonitorStatus.PREPARE
            }
            3 -> {
                MonitorConstants.MonitorStatus.READY
            }
            4 -> {
                MonitorConstants.MonitorStatus.LOADING
            }
            5 -> {
                MonitorConstants.MonitorStatus.PLAYING
            }
            6 -> {
                MonitorConstants.MonitorStatus.PAUSE
            }
            7 -> {
                MonitorConstants.MonitorStatus.STOP
            }
            8 -> {
                MonitorConstants.MonitorStatus.LOADING
            }
            else -> MonitorConstants.MonitorStatus.IDLE
        }
    }

    /**
     * Matches by enum ordinal, so the result depends on the order of the RenderMode constants. An
     * out-of-range value such as -1 gives DEFAULT.
     */
    fun transformRenderMode(value: Int): RenderMode {
        return RenderMode.values().firstOrNull { it.ordinal == value } ?: RenderMode.DEFAULT
    }

    /**
     * Maps T-platform states. STOPPED and STOPPING both become STOP, and any state not listed,
     * including any state added to the enum later, falls to IDLE.
     */
    fun transformTPlatformStatus(status: PlayerStateEnum): MonitorConstants.MonitorStatus {
        return when (status) {
            PlayerStateEnum.UN_INIT -> {
                MonitorConstants.MonitorStatus.IDLE
            }
            PlayerStateEnum.INITED -> {
                MonitorConstants.MonitorStatus.IDLE
            }
            PlayerStateEnum.PREPARING -> {
                MonitorConstants.MonitorStatus.PREPARE
            }
            PlayerStateEnum.LOADING-> {
                MonitorConstants.MonitorStatus.LOADING
            }
            PlayerStateEnum.PLAYING-> {
                MonitorConstants.MonitorStatus.PLAYING
            }
            PlayerStateEnum.PAUSED -> {
                MonitorConstants.MonitorStatus.PAUSE
            }
            PlayerStateEnum.STOPPED, PlayerStateEnum.STOPPING-> {
                MonitorConstants.MonitorStatus.STOP
            }
            else -> MonitorConstants.MonitorStatus.IDLE
        }
    }
}
