/*
 * Chooses the cloud-playback layout, video view mode and player height for a device by asking
 * component APIs through GwCompoMediator. getCloudPlayerType returns TYPE_NORMAL early for a
 * combined camera without zoom sync, or when the debug player flag is on. Otherwise it maps the
 * device's video count to a multi-view type and uses panorama only as a fallback.
 * getCloudVideoViewHeight turns that type into a ratio of the screen width, so a new layout type
 * needs a branch in both methods. getCloudPlayerViewMode works on its own and picks AUTO or
 * V_E_DIV.
 */
package com.landalia.compo_impl_monitor_playback.utils

import com.gw.player.constants.VideoViewMode
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_dev_list.api.IFListApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.contact.Contact
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.widget_cloud_player.PlayerLayoutType

object CloudPlayerUtils {

    private const val TAG = "CloudPlayerUtils"

    /**
     *  获取云存播放类型
     *  @param deviceId 设备id
     *  @return PlayLayoutType NORMAL（默认）  TYPE_THREE_VIDEO_PLAYER（三画面） TYPE_TWO_VIDEO_PLAYER（两画面）TYPE_PANORAMA_PLAYER（全景）
     */
    fun getCloudPlayerType(deviceId: String): PlayerLayoutType {

        //是否是枪球机
        val isCombinedCamera = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
            ?.isDigitalGunBallDevice(deviceId) ?: false
        //是否开启变倍变焦和双控同步
        var isSyncZoomToSpeedDome = GwCompoMediator.getInstance()
            .getCompoApi(IDevModelInfoApi::class.java)
            ?.isOpenCloseUpScreen(deviceId) ?: false
        //是否开启新播放器
        val isAbilityQLPlayer = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)
            ?.isEnableQLPlayer ?: false

        //是否全景
        var isPanorama = false
        // Unlike the other lookups, which default to false, the list API is asserted with !!, so a
        // missing component throws here; the returned contact itself may still be null.
        val contact: Contact? = GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java)!!.getFListInstance()
            .isContact(deviceId)
        // Comparing with == true makes a missing model API or a null contact count as not
        // panorama.
        isPanorama = GwCompoMediator.getInstance()
            .getCompoApi(IDevModelInfoApi::class.java)?.isPanoDev(deviceId) == true || contact?.isPanorama == true

        // A combined camera with zoom sync on falls through to the video-count check, while the
        // debug flag forces TYPE_NORMAL whatever the count or panorama state.
        if ((isCombinedCamera && !isSyncZoomToSpeedDome) || isAbilityQLPlayer) {
            //枪球机 全景球 保持之前
            return PlayerLayoutType.TYPE_NORMAL
        }

        var type: PlayerLayoutType
        // A missing model API defaults to 1, which takes the else branch.
        val videoCount =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.getDevVideoCount(deviceId) ?: 1
        when (videoCount) {
            2 -> type = PlayerLayoutType.TYPE_TWO_VIDEO_PLAYER
            3 -> type = PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER
            4 -> type = PlayerLayoutType.TYPE_FOUR_VIDEO_MULTI_PLAYER
            else -> {
                type =
                    if (isPanorama) {
                        PlayerLayoutType.TYPE_PANORAMA_PLAYER
                    } else {
                        PlayerLayoutType.TYPE_NORMAL
                    }
            }
        }
        return type
    }

    /**
     * 获取云存视频播放模式
     */
    fun getCloudPlayerViewMode(deviceId: String): VideoViewMode {
        var videoViewMode = VideoViewMode.AUTO
        val service = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
        val gunBallDev = service?.isGunBallDevice(deviceId) ?: false
        val ballballDev = service?.ballBallDev(deviceId) ?: false
        // A missing API counts as 0 videos; a gun-ball device with 3 videos stays AUTO.
        val more2Video = (service?.getDevVideoCount(deviceId) ?: 0) > 2
        RaltaraLogUtils.i(TAG, "getCloudPlayerViewMode gunballDev:$gunBallDev,ballballDev:$ballballDev")
        if ((gunBallDev || ballballDev) && !more2Video) {
            videoViewMode = VideoViewMode.V_E_DIV
        }
        return videoViewMode
    }

    /**
     * Each height is integer math on the screen width, multiplied before dividing. With a width of
     * 1080: two videos give 1215, four give 607, three give 911 plus 5dp in pixels, panorama gives
     * 1080 and the default gives 607.
     */
    fun getCloudVideoViewHeight(deviceId: String): Int {
        when (CloudPlayerUtils.getCloudPlayerType(deviceId)) {
            PlayerLayoutType.TYPE_TWO_VIDEO_PLAYER -> {
                return DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 8//2个把高度变大
            }
            PlayerLayoutType.TYPE_FOUR_VIDEO_MULTI_PLAYER -> {
                return DensityUtil.getScreenWidth(AppEnv.APP) * 18 / 32
            }
            PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER -> {
                return DensityUtil.getScreenWidth(AppEnv.APP) * 27 / 32 + DensityUtil.dip2px_2(AppEnv.APP, 5f)//把高度变大
            }
            PlayerLayoutType.TYPE_PANORAMA_PLAYER -> {
                return DensityUtil.getScreenWidth(AppEnv.APP)//1:1
            }
            else -> {
                return DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 16
            }
        }
    }
}
