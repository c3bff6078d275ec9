/*
 * Turns cloud player callbacks into updates on a KeyBoardImageOrVideoView, driving its binding
 * widgets, flags and weakHandler messages. The flags isFreePlayComplete and isPlaying, and the
 * contact, live on the view and are shared by all callbacks. onPrepare sets the clock and the free
 * marker on the seekbar. The first-frame info resets the free-play state. Progress info enforces
 * the free preview limit. onComplete and the pause info then show either the completion overlay
 * with the open-cloud entry or the normal end state. The limit comes from getFreeVideoSecond and
 * is 4 seconds when that API is missing.
 */
package com.landalia.smart_guard.view

import android.graphics.BitmapFactory
import android.view.View
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.api_monitor.constants.VideoRecordConstants
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.base_gw_utils.file.SaveImageUtils
import com.landalia.base_utils.bitmap_utils.BitmapUtils
import com.landalia.compo_api_account.api.sp.AccountRaltaraSPApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_api_shared.screenshot.IScreenshotApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.view.GwToast
import com.fenrano.IGWCloudPlayer
import com.fenrano.plplayer.CloudPlayerListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps no state of its own; every callback reads or writes fields on the view it was built with.
 */
class PlayerEventListener(private val player: IGWCloudPlayer, private val view: KeyBoardImageOrVideoView) : CloudPlayerListener() {
    override fun onClick(videoView: View, i: Int) {
        // Message 101 is sent only when clickVideoView reports the click as handled and the free
        // preview has not ended, so after the preview stops a click changes nothing here.
        if (view.binding.layoutVideo.playLayout.clickVideoView(i)) {
            if (!view.isFreePlayComplete) {
                view.weakHandler.sendEmptyMessage(101)
            }
        }
    }

    override fun onComplete() {
        RaltaraLogUtils.i("KeyBoardImageOrVideoView", "player onComplete")
        view.setPlayImage(com.landalia.res_shared.R.drawable.icon_common_video_pause)
        //播放完成时，进度条定位到结尾
        view.binding.layoutVideo.funDown.setSeekbarProgress((player.duration() / 1000).toInt())
        // Passing the duration as both position and total puts the clock at its end, e.g. 65432 of
        // 65432.
        view.setPlayDuration(player.duration(), player.duration())
        view.setCompleteType()
        //取消掉双指缩放，双击放大
        view.binding.layoutVideo.playLayout.canChangeRenderView(false)
        view.binding.layoutVideo.svScreenShot.visibility = View.GONE
        // Without a contact the callback ends here and no 103 message is sent.
        val contact = view.contact ?: return
        //判断设备是否支持增值服务
        val devPayServerApi = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
        // If IDevPayServerApi is absent, the device counts as supporting value-added services, so
        // an expired cloud still leads to the open-cloud overlay.
        val isSupport: Boolean = devPayServerApi?.devSupportVas(contact.contactId) ?: true
        val msg = view.weakHandler.obtainMessage()
        msg.what = 103
        // Message 103 is sent on both branches and only arg1 differs: HIDE after a free preview on
        // an expired cloud, SHOW otherwise.
        if (isSupport && contact.isCloudExpire) {
            //云存储过期时，标记免费播放结束并显示开通云存储入口
            view.isFreePlayComplete = true
            msg.arg1 = KeyBoardImageOrVideoView.ShowChangeView.HIDE.type
            val vCvComplete: View = view.binding.layoutVideo.cvComplete
            vCvComplete.setVisibility(View.VISIBLE)
            val vLlOpenCloud: View = view.binding.layoutVideo.llOpenCloud
            vLlOpenCloud.setVisibility(View.VISIBLE)
            view.binding.layoutVideo.funDown.showChangeVideoIcon(true)
        } else {
            msg.arg1 = KeyBoardImageOrVideoView.ShowChangeView.SHOW.type
        }
        view.weakHandler.sendMessage(msg)
    }

    override fun onDoubleClick(videoView: View, i: Int) {
        super.onDoubleClick(videoView, i)
        // The base handling runs first, then the play layout handles the double click for view
        // index i.
        view.binding.layoutVideo.playLayout.doubleClickView(i)
    }

    //播放错误
    override fun onError(errorCode: Int, userInfo: String?, dataSource: String?): Boolean {
        RaltaraLogUtils.e("KeyBoardImageOrVideoView", "player onError:$errorCode")
        // Only reports the error and returns false for every code; the view's UI is not changed
        // here.
        GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)?.staticsPlayError(userInfo, dataSource)
        return false
    }

    //播放信息回调
    override fun onInfo(i: Int, position: Int, ptsms: Long) {
        when (i) {
            //首帧渲染
            3 -> {
                RaltaraLogUtils.i("KeyBoardImageOrVideoView", "onInfo：first video render time: ${position}ms")
                // A newly rendered frame undoes what onComplete or the free limit set: the flag,
                // the completion overlay, the open-cloud entry and the change-video icon.
                view.isFreePlayComplete = false
                view.isPlaying = true
                view.cancelTimeoutTask()
                view.weakHandler.sendEmptyMessage(102)
                view.binding.layoutVideo.playLayout.canChangeRenderView(true)
                view.binding.layoutVideo.cvComplete.visibility = View.GONE
                view.binding.layoutVideo.llOpenCloud.visibility = View.GONE
                view.binding.layoutVideo.funDown.showChangeVideoIcon(false)
                view.binding.layoutVideo.ivBg.setVisibility(View.GONE)
                view.contact?.let { contact ->
                    val modelApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    val isDigitalGunBall: Boolean = modelApi?.isDigitalGunBallDevice(contact.contactId) ?: false
                    val isOpenCloseUpScreen: Boolean = modelApi?.isOpenCloseUpScreen(contact.contactId) ?: true
                    // The extra video view is added only when the model API confirms both checks,
                    // the layout holds at most one view and videoView exists, so repeated first
                    // frames do not add it twice. A missing model API counts as not a digital
                    // gun-ball device.
                    if (isDigitalGunBall && isOpenCloseUpScreen &&
                        view.binding.layoutVideo.playLayout.getVideoViewList().size <= 1 && view.videoView != null
                    ) {
                        view.binding.layoutVideo.playLayout.addVideoView(view.videoView!!)
                        view.cloudPlayer?.addVideoView(view.videoView!!)
                    }
                    // The camera swap runs 333 ms after the first frame and switches back to the
                    // main dispatcher because it touches views.
                    val scope = MainScope()
                    scope.launch(Dispatchers.IO) {
                        delay(333L)
                        withContext(Dispatchers.Main) {
                            view.swapViewWithLocalTopCamId(contact.contactId)
                        }
                    }
                }
                view.alarmRecord?.let {
                    view.onImgVideoCallBack?.onStartPlay(it)
                }
            }
            //播放进度
            10004 -> {
                view.setPlayImage(com.landalia.res_shared.R.drawable.icon_common_video_play)
                // position is in milliseconds here and is used both for the clock and for the
                // free-limit check below.
                val duration: Long = position.toLong()
                view.setPlayDuration(duration, player.duration())
                //进度条随之滑动
                view.binding.layoutVideo.funDown.setSeekbarProgress(position / 1000)
                //当前播放地址与播放器数据源一致时隐藏loading
                if (view.playUrl != null && true == view.playUrl.equals(player.dataResource())) {
                    view.showHideLoading(false)
                }
                view.binding.layoutVideo.ivBg.setVisibility(View.GONE)
                view.contact?.let { contact ->
                    val isSupport = GwCompoMediator.getInstance().getCompoApi(AccountRaltaraSPApi::class.java)
                        ?.getFreeVideoSecond(contact.contactId) ?: 4
                    //判断设备是否支持增值服务
                    val devPayServerApi = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
                    val isSupportVas = devPayServerApi?.devSupportVas(contact.contactId) ?: true
                    // With the default 4 seconds, progress at 4000 ms meets 4 * 1000 and stops the
                    // player, while 3999 ms keeps playing. The check runs on each progress
                    // callback and is skipped when the device has no value-added service support.
                    if (isSupportVas && contact.isCloudExpire && duration >= isSupport * 1000L) {
                        player.stop()
                        view.isFreePlayComplete = true
                        view.binding.layoutVideo.cvComplete.visibility = View.VISIBLE
                        view.binding.layoutVideo.llOpenCloud.visibility = View.VISIBLE
                        view.binding.layoutVideo.funDown.showChangeVideoIcon(true)
                        view.setPlayImage(com.landalia.impl_monitor.R.drawable.ic_monitor_event_replay)
                    }
                }
                // ptsms is converted from milliseconds to seconds, e.g. 7800 gives 7.
                view.binding.layoutVideo.playLayout.showPanoramaPts(ptsms / 1000)
            }
            //暂停
            30008 -> {
                RaltaraLogUtils.i("KeyBoardImageOrVideoView", "MEDIA_INFO_STATE_CHANGED_PAUSED,position:" + player.position())
                // Returning here leaves onInfo, so with no contact a pause keeps the render-view
                // setting and play image unchanged.
                val contact = view.contact ?: return
                val isSupport = GwCompoMediator.getInstance().getCompoApi(AccountRaltaraSPApi::class.java)
                    ?.getFreeVideoSecond(contact.contactId) ?: 4
                view.binding.layoutVideo.playLayout.canChangeRenderView(false)
                // Unlike the progress check, this one does not consult devSupportVas: any expired
                // cloud paused at or past the limit shows the replay icon and sends 103 with HIDE.
                if (contact.isCloudExpire && player.position() >= (isSupport * 1000L)) {
                    view.setPlayImage(com.landalia.impl_monitor.R.drawable.ic_monitor_event_replay)
                    val msg = view.weakHandler.obtainMessage()
                    msg.what = 103
                    msg.arg1 = KeyBoardImageOrVideoView.ShowChangeView.HIDE.type
                    view.weakHandler.sendMessage(msg)
                } else {
                    view.setPlayImage(com.landalia.res_shared.R.drawable.icon_common_video_pause)
                }
            }
        }
    }

    //播放准备完成
    override fun onPrepare(i: Int) {
        RaltaraLogUtils.i("KeyBoardImageOrVideoView", "player onPrepare:$i")
        val duration = player.duration()
        // Starts the clock at 0 of the full duration before any progress arrives.
        view.setPlayDuration(0, duration)
        //免费设备需要显示免费标识
        view.contact?.let { contact ->
            val isSupport = GwCompoMediator.getInstance().getCompoApi(AccountRaltaraSPApi::class.java)
                ?.getFreeVideoSecond(contact.contactId) ?: 4
            val deviceSupportVasApi = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
            val isOpenCloud = deviceSupportVasApi?.devVasServerStatus(contact.contactId)
            // Only an activated or unsupported service clears the free marker with 0. Any other
            // status, including null when the API is missing, marks the first isSupport seconds.
            if (IDevPayServerApi.ServerType.ACTIVATED == isOpenCloud || IDevPayServerApi.ServerType.NOT_SUPPORT == isOpenCloud) {
                //设备已经开通云存或不支持云存服务
                view.binding.layoutVideo.funDown.setSeekBarFree(0)
            } else {
                //设备需要显示免费标识
                RaltaraLogUtils.i("KeyBoardImageOrVideoView", "free device need show free color:$isSupport")
                view.binding.layoutVideo.funDown.setSeekBarFree(isSupport)
            }
        }
        //播放逻辑关闭全屏放大功能
        view.binding.layoutVideo.playLayout.canChangeRenderView(false)
        // Loading is hidden on prepare whatever the data source, unlike the progress path.
        view.showHideLoading(false)
        // A prepared player is stopped through stopWhenError when the view does not allow
        // playback.
        if (!view.canPlay) {
            player.stopWhenError()
        }
    }

    //视频宽高变化
    override fun onSizeChanged(width: Int, height: Int) {
        RaltaraLogUtils.i("KeyBoardImageOrVideoView", "player onSizeChanged:$width, $height")
        // Only stored on the view; nothing else is redrawn from here.
        view.videoWidth = width
        view.videoHeight = height
    }

    //截图
    override fun onSnapShot(resultCode: Int, savePath: String?, pathList: MutableList<String>, videoView: View) {
        // Success is judged by savePath alone; the shown images come from pathList.
        if (savePath != null) {
            view.showSnapShot(pathList, videoView)
        } else {
            GwToast.showShort(view.context.getString(com.landalia.res_shared.R.string.capture_failed))
        }
    }

    //截图
    override fun onSnapShot(imgData: ByteArray?) {
        RaltaraLogUtils.i("KeyBoardImageOrVideoView", "player onSnapShot:$imgData")
        // Null image data ends the callback silently, with no failure toast.
        if (imgData != null) {
            val contact = view.contact ?: return

            //bitmap
            val bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.size)
            val accountId = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
            val screenShotApi = GwCompoMediator.getInstance().getCompoApi(IScreenshotApi::class.java)
            //文件路径
            val filePath = screenShotApi?.getScreenShotPath(contact, accountId, 0)
            // The save is attempted before the path is checked, so a null path still reaches
            // saveBitmapToSDCard before the failure toast.
            BitmapUtils.saveBitmapToSDCard(bitmap, filePath)
            if (filePath != null) {
                //展示截屏
                val pathList = ArrayList<String>()
                pathList.add(filePath)
                view.showSnapShot(pathList, null)
                //保存到手机相册
                SaveImageUtils.saveImgToGallery(filePath, 0, IScreenshotApi.SCREENSHOT_PATH, VideoRecordConstants.LOCAL_VIDEO_PATH)
            } else {
                GwToast.showShort(view.context.getString(com.landalia.res_shared.R.string.capture_failed))
            }
        }
    }
}
