/*
 * Maps a player status and its code onto the fragment's views and monitoring state, and returns
 * early when no player exists. PLAYING sets isMonitoring, stops the loading animation, makes the
 * backgrounds transparent, calls deviceMute(true, false) and schedules handler message 1 after
 * five seconds. STOP and the failure statuses clear isMonitoring. NOT_ACTIVATED and ERROR end an
 * active talk and stop playback before showing the code as error text, and ERROR also reapplies
 * the selection.
 */
package com.peldelia.iotplugin.ui.samescreen

import androidx.core.content.ContextCompat
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.samescreen.monitor.PlayerStatus
import com.peldelia.iotplugin.tools.IotErrorTools

/**
 * 播放状态改变
 */
internal fun SameScreenFragment.handleStatusChange(status: PlayerStatus, code: Int) {
    if (iIoTVideoPlayer == null) {
        RaltaraLogUtils.i("SameScreenFragment", "player is not exits")
        return
    }
    when (status) {
        PlayerStatus.PLAYING -> {
            isMonitoring = true
            viewBinding.idPlayLoadAnimView.stop()
            viewBinding.idTalkIv.isEnabled = true
            // With no context the branch returns here, so the backgrounds, the cursor flag, the
            // mute call and message 1 are all skipped.
            val bgColor = context?.let { ContextCompat.getColor(it, R.color.transparent) } ?: return
            viewBinding.idBgLayout.setBackgroundColor(bgColor)
            viewBinding.idPlayLoadAnimView.setCustomBackground(bgColor)
            cursorSelect = false
            deviceMute(true, false)
            sameScreenHandler.sendEmptyMessageDelayed(1, 5 * 1000)
        }

        PlayerStatus.STOP -> {
            isMonitoring = false
            // On STOP the selection is reapplied only for an entity flagged isDelete.
            if (mCurrentPlayEntity?.isDelete == true) {
                changeSelect(mCurrentPlayEntity?.isSelect == true)
            }
            viewBinding.idTalkIv.isEnabled = false
        }

        PlayerStatus.NOT_ACTIVATED -> {
            // Talk is ended through startOrStopTalking only while the player reports talking, and
            // playback is stopped only if monitoring was on.
            if (isMonitoring) {
                if (iIoTVideoPlayer?.isTalking() == true) {
                    startOrStopTalking()
                }
                iIoTVideoPlayer?.stopPlay()
            }
            isMonitoring = false
            IotErrorTools.errorToTv(
                context,
                code,
                viewBinding.idPlayLoadAnimView
            )
        }

        PlayerStatus.ERROR -> {
            if (isMonitoring) {
                if (iIoTVideoPlayer?.isTalking() == true) {
                    startOrStopTalking()
                }
                iIoTVideoPlayer?.stopPlay()
            }
            isMonitoring = false
            IotErrorTools.errorToTv(
                context,
                code,
                viewBinding.idPlayLoadAnimView
            )
            // Unlike NOT_ACTIVATED, ERROR reapplies the selection for every entity.
            changeSelect(mCurrentPlayEntity?.isSelect == true)
        }
        PlayerStatus.DISAGREE_USER_PROTOCOL->{
            // Products in this list get error 30011 through the overload without a context; all
            // others get 30010 with the context.
            if (mCurrentPlayEntity?.deviceInfo?.productId == "25R1"
                || mCurrentPlayEntity?.deviceInfo?.productId == "2KFV"
                || mCurrentPlayEntity?.deviceInfo?.productId == "2LC9"
                || mCurrentPlayEntity?.deviceInfo?.productId == "2LIK"
                || mCurrentPlayEntity?.deviceInfo?.productId == "2M6T"
                || mCurrentPlayEntity?.deviceInfo?.productId == "2MZN"
                || mCurrentPlayEntity?.deviceInfo?.productId == "2ND9"
                || mCurrentPlayEntity?.deviceInfo?.productId == "2OWH"
                || mCurrentPlayEntity?.deviceInfo?.productId == "2O91"
            ){
                IotErrorTools.errorToTv(
                    30011,
                    viewBinding.idPlayLoadAnimView
                )
            }else{
                IotErrorTools.errorToTv(
                    context,
                    30010,
                    viewBinding.idPlayLoadAnimView
                )
            }

        }
        else -> {}
    }
}
