/*
 * Looks up a device through GWIoT, asks the SDK for a live player that renders into this
 * fragment's layout, and ties the player's playback to the fragment lifecycle. The public initView
 * runs the base view setup, then launches the suspend initView, which goes from the device result
 * to the player result and logs and stops at any failure or null data. The player field is the
 * only shared state: onResume plays it, onPause and onStop stop it, and onDestroyView and
 * onDestroy stop and clear it. Each of these callbacks does nothing until the lookup has stored a
 * player.
 */
package com.peldania.component_iotapi_plugin.test.fragments.gwiot_player

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.Device
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.LivePlayerOption
import com.gw.gwiotapi.player.ILivePlayer
import com.peldania.component_iotapi_plugin.R
import com.peldania.component_iotapi_plugin.databinding.IotPluginFragmentTestGwiotPlayerBinding
import com.peldania.lib_base_architecture.view.ABaseMVVMDBFragment
import com.raltara.loglibs.RaltaraLogUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TestGwIotPlayerFragment :
    ABaseMVVMDBFragment<IotPluginFragmentTestGwiotPlayerBinding, TestGwIotPlayerVM>() {

    /**
     * 播放器
     */
    private var player: ILivePlayer? = null

    override val layoutId: Int get() = R.layout.iot_plugin_fragment_test_gwiot_player

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // lifecycleScope follows the fragment, not its view, so this coroutine can finish after
        // onDestroyView; initView checks the view before storing the player.
        lifecycleScope.launch {
            initView()
        }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // The cast is unchecked, so callers must ask for TestGwIotPlayerVM or one of its
        // supertypes.
        return TestGwIotPlayerVM::class.java as Class<T>
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroyView normally runs first and has already cleared the player, so this call
        // usually finds null.
        player?.stop()
        player = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        player?.stop()
        player = null
    }

    override fun onPause() {
        super.onPause()
        // onPause and onStop both stop the player, so stop can run twice when the app goes to the
        // background.
        player?.stop()
    }

    override fun onResume() {
        super.onResume()
        player?.play()
    }

    override fun onStop() {
        super.onStop()
        player?.stop()
    }

    private suspend fun initView(){
        //获取设备信息
        val deviceResult = GWIoT.queryDevice("343601678647302")
        when (deviceResult) {
            is GWResult.Failure -> {
                RaltaraLogUtils.e(TAG, "initView() deviceResult.Failure", deviceResult.err)
            }

            is GWResult.Success -> {
                RaltaraLogUtils.i(TAG, "initView() deviceResult.Success")
                // A Success can still carry null data; that case is only logged, the same as a
                // failure.
                val device: Device = deviceResult.data ?: run {
                    RaltaraLogUtils.e(TAG, "initView() deviceResult.Success device == null")
                    return
                }
                //获取播放器
                val playerOption =
                    LivePlayerOption(device, layoutInflater, mViewBinding.flPlayerContainer, true)
                val playerResult = GWIoT.getLivePlayer(playerOption)
                when (playerResult) {
                    is GWResult.Failure -> {
                        RaltaraLogUtils.e(TAG, "initView() playerResult.Failure", playerResult.err)
                    }

                    is GWResult.Success -> {
                        RaltaraLogUtils.i(TAG, "initView() playerResult.Success")
                        val player: ILivePlayer = playerResult.data ?: run {
                            RaltaraLogUtils.e(TAG, "initView() playerResult.Success player == null")
                            return
                        }
                        // Stored before playing so later pause, stop and destroy callbacks can
                        // stop it. The lookup may finish after onResume has already seen a null
                        // player, so playback starts here while the fragment is resumed.
                        if (view == null) {
                            player.stop()
                            return
                        }
                        this.player = player
                        if (isResumed) {
                            player.play()
                        }
                    }
                }
            }
        }
    }

}
