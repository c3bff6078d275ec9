/*
 * Keeps the player layout as a LiveData of PlayerLayoutTypeBean, starting at PORTRAIT_NORMAL, and
 * exposes a mapped LiveData of just the CloudPlayerLayoutType. Entering or leaving full screen and
 * the direct getters all read or write the same source, and a null current falls back to
 * PORTRAIT_NORMAL.
 */
package com.landalia.compo_impl_monitor_playback.vm

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.widget_cloud_player.CloudPlayerLayoutType

abstract class AbsPlaybackActivityVM : ABaseVM() {
    private val _playerLayoutTypeBean = MutableLiveData(
        PlayerLayoutTypeBean(
            current = CloudPlayerLayoutType.PORTRAIT_NORMAL
        )
    )
    /**
     * Created lazily, once; the mapped value updates only while it has an active observer.
     */
    val playerLayoutType: LiveData<CloudPlayerLayoutType> by lazy {
        _playerLayoutTypeBean.map {
            it.current ?: CloudPlayerLayoutType.PORTRAIT_NORMAL
        }
    }
    fun changePlayerLayoutType(bean: PlayerLayoutTypeBean) {
        // On the main thread the value is set at once, so getCurrentLayoutType sees it
        // immediately. From other threads postValue applies it later on the main loop, so a read
        // made right after may still return the old type.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            _playerLayoutTypeBean.value = bean
        } else {
            _playerLayoutTypeBean.postValue(bean)
        }
    }

    fun enterVerticalFullScreen() {
        changePlayerLayoutType(
            PlayerLayoutTypeBean(
                current = CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN
            )
        )
    }

    fun exitVerticalFullScreen() {
        changePlayerLayoutType(
            PlayerLayoutTypeBean(
                current = CloudPlayerLayoutType.PORTRAIT_NORMAL
            )
        )
    }

    /**
     * Reads the source value, so the result does not depend on an observer on playerLayoutType.
     */
    fun getCurrentLayoutType(): CloudPlayerLayoutType {
        return _playerLayoutTypeBean.value?.current ?: CloudPlayerLayoutType.PORTRAIT_NORMAL
    }

    fun getPlayerLayoutTypeBean(): LiveData<PlayerLayoutTypeBean> {
        return _playerLayoutTypeBean
    }

    fun isVerticalFullScreen(): Boolean {
        // A null current is not equal to full screen, so this returns false.
        return _playerLayoutTypeBean.value?.current == CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN
    }
}
