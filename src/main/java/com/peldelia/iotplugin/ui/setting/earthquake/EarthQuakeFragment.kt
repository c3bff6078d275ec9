/*
 * Drives the earthquake setting screen: it shows the cached earthquake config on a switch, sends
 * enable or disable requests through SettingModel, and plays a bundled alarm sample behind a
 * progress button. Turning the switch on needs a non-empty cached position; without one, the
 * switch is forced off and a dialog offers a jump to PositionFragment. Playback toggles. playRaw
 * starts a MediaPlayer and a handler loop that polls it every 200 ms to update the button.
 * stopPlay releases the player and cancels the loop, and it runs on completion, on a second tap
 * and in onStop.
 */
package com.peldelia.iotplugin.ui.setting.earthquake

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginFragmentEarthQuakeBinding
import com.peldelia.iotplugin.global.AudioMgr
import com.peldelia.iotplugin.ui.setting.BasicSettingFragment
import com.peldelia.iotplugin.ui.setting.SettingModel
import com.peldelia.iotplugin.ui.widget.PlayProgressButton
import com.peldelia.iotplugin.ui.widget.SettingSwitchView
import com.peldelia.iotplugin.ui.widget.SwitchView
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import java.lang.ref.WeakReference

class EarthQuakeFragment: BasicSettingFragment<XtPluginFragmentEarthQuakeBinding>() {

    /**
     * Shared by playRaw, stopPlay and its own handleMessage, which posts message 0 to keep the
     * progress loop going.
     */
    private val earthQuakeHandler by lazy { EarthQuakeHandler(this) }
    /**
     * Built on first need and then reused, so repeated attempts show one dialog instead of
     * stacking new ones.
     */
    private var showSettingPosDialog: ConfirmOrCancelDialog?=null
    private val viewModel by lazy { ViewModelProvider(this).get(SettingModel::class.java) }
    private var mMediaPlayer: MediaPlayer? = null

    private fun changeEarthQuakeStatus(isOpen:Boolean){
        // Without cached config no request is sent and the switch is left untouched.
        val reConfig = DeviceInfoCache.earthQuakeData ?: return
        if (isOpen){
            // A null or empty position blocks enabling, so the switch is reset to off and the user
            // is asked to set a position first.
            if(TextUtils.isEmpty(reConfig.position)){
                viewBinding.earthQuakeSwitch.switchState = SwitchView.SwitchViewStatus.SWITCH_OFF 
                showSettingPosDialog()
                return
            }

            // Sends 1 to enable and 0 to disable, passing the cached position both times; nothing
            // here checks the outcome of the request.
            viewModel.setEarthquakeConfig(this, 1, reConfig.position)
            viewBinding.earthQuakeSwitch.switchState = SwitchView.SwitchViewStatus.SWITCH_ON 
        } else {
            viewModel.setEarthquakeConfig(this, 0, reConfig.position)
            viewBinding.earthQuakeSwitch.switchState = SwitchView.SwitchViewStatus.SWITCH_OFF 
        }
    }

    private fun initData() {
        val data = DeviceInfoCache.earthQuakeData
        if (data != null) {
            // Only enable == 1 shows on and any other value shows off; with no cached data the
            // switch keeps its default state.
            if (data.enable == 1){
                viewBinding.earthQuakeSwitch.switchState = SwitchView.SwitchViewStatus.SWITCH_ON
            }else{
                viewBinding.earthQuakeSwitch.switchState = SwitchView.SwitchViewStatus.SWITCH_OFF
            }
        }
        viewBinding.btnPlay.setStatus(PlayProgressButton.PlayStatus.INITIALIZE)
    }

    private fun initEvent() {
        viewBinding.cameraPosJump.setOnClickListener {
            startFragment(PositionFragment(), ResourceIds.string.string_AA0205)
        }
        viewBinding.earthQuakeSwitch.setOnSwitchViewClickListener(object : SettingSwitchView.OnSwitchViewClickListener{
            override fun onSwitchViewClickListener() {
                // The switch toggles from its current drawn state: ON requests off and OFF
                // requests on, while any other state is ignored.
                when(viewBinding.earthQuakeSwitch.switchState){
                    SwitchView.SwitchViewStatus.SWITCH_ON -> {
                        changeEarthQuakeStatus(false)
                    }
                    SwitchView.SwitchViewStatus.SWITCH_OFF -> {
                        changeEarthQuakeStatus(true)
                    }
                    else ->{

                    }
                }
            }
        })
        viewBinding.btnPlay.setOnClickListener {
            // If the fragment has no context, the tap is ignored.
            val context = context ?: return@setOnClickListener
            // Set to PLAYING first; if playRaw finds audio already playing, it resets the button
            // to INITIALIZE and the tap acts as a stop.
            viewBinding.btnPlay.setStatus(PlayProgressButton.PlayStatus.PLAYING)
            playRaw(context, ResourceIds.raw.earthquakealarm)
        }
    }
    private fun showSettingPosDialog() {
        val context = context ?: return
        RaltaraLogUtils.i(logTag, "showAnalysisFail")
        if (showSettingPosDialog == null) {
            showSettingPosDialog = ConfirmOrCancelDialog(context,
                getString(ResourceIds.string.string_AA0207),
                getString(ResourceIds.string.cancel),
                getString(ResourceIds.string.string_AA0019))
            showSettingPosDialog?.setDialogBgColor(ResourceIds.color.transparent)
            // Only the right button remains, and it opens the position screen.
            showSettingPosDialog?.hideLeftButton()
            showSettingPosDialog?.setonClickListener(object :
                ConfirmOrCancelDialog.onClickListener {
                override fun onRightClick(v: View?) {
                    startFragment(PositionFragment(), ResourceIds.string.string_AA0205)
                }

                override fun onLeftClick(v: View?) {
                }
            })
        }
        // A dialog that is already visible is not shown again.
        if (showSettingPosDialog?.isShowing == true) {
            return
        }
        showSettingPosDialog?.showDialog()
    }

    override fun initView() {
        initData()
        initEvent()
    }

    companion object {
        class EarthQuakeHandler(quakeFragment: EarthQuakeFragment): Handler() {
            /**
             * A weak reference, so queued messages do not keep the fragment alive.
             */
            var fragment: WeakReference<EarthQuakeFragment> = WeakReference(quakeFragment)

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // A missing player gives 0 for both values; for example, 1000 ms of a 4000 ms clip
                // gives 25 percent.
                val curPos = fragment.get()?.mMediaPlayer?.currentPosition?.toFloat() ?: 0f
                val duration = fragment.get()?.mMediaPlayer?.duration?.toFloat() ?: 0f
                fragment.get()?.viewBinding?.btnPlay?.setProgress(( curPos / duration)*100)
                // Re-posts itself every 200 ms until stopPlay removes the handler's messages.
                fragment.get()?.earthQuakeHandler?.sendEmptyMessageDelayed(0,200)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen stops the sound and frees the player.
        stopPlay()
    }

    fun playRaw(context: Context, rawId: Int, isLooping: Boolean = false) {
        // A tap during playback stops it rather than restarting it.
        if (mMediaPlayer?.isPlaying == true) {
            mMediaPlayer?.stop()
            mMediaPlayer?.reset()
            viewBinding.btnPlay.setStatus(PlayProgressButton.PlayStatus.INITIALIZE)
            stopPlay()
            return
        }
        AudioMgr.requestAudioFocus()
        mMediaPlayer = MediaPlayer.create(context, rawId)
        mMediaPlayer?.isLooping = isLooping
        mMediaPlayer?.start()

        // On natural completion the button resets and the player is released.
        mMediaPlayer?.setOnCompletionListener {
            viewBinding.btnPlay.setStatus(PlayProgressButton.PlayStatus.INITIALIZE)
            stopPlay()
        }
        // Clears any earlier loop so that only one 200 ms poll runs.
        earthQuakeHandler.removeCallbacksAndMessages(null)
        earthQuakeHandler.sendEmptyMessageDelayed(0,200)
    }

    fun stopPlay() {
        if (mMediaPlayer?.isPlaying == true) {
            mMediaPlayer?.stop()
        }
        // Release runs even when nothing is playing; clearing the field makes the next playRaw
        // build a fresh player.
        mMediaPlayer?.release()
        mMediaPlayer = null
        earthQuakeHandler.removeCallbacksAndMessages(null)
    }
}
