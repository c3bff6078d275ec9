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
     * A mapped LiveData only updates while it has an active observer.
     */
    val playerLayoutType: LiveData<CloudPlayerLayoutType> by lazy {
        _playerLayoutTypeBean.map {
            it.current ?: CloudPlayerLayoutType.PORTRAIT_NORMAL
        }
    }
    fun changePlayerLayoutType(bean: PlayerLayoutTypeBean) {
        // setValue is only allowed on the main thread. postValue applies later, so a read right
        // after a background call still sees the old value.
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
     * Without an observer on playerLayoutType this returns PORTRAIT_NORMAL whatever was set.
     */
    fun getCurrentLayoutType(): CloudPlayerLayoutType {
        return playerLayoutType.value ?: CloudPlayerLayoutType.PORTRAIT_NORMAL
    }

    fun getPlayerLayoutTypeBean(): LiveData<PlayerLayoutTypeBean> {
        return _playerLayoutTypeBean
    }

    fun isVerticalFullScreen(): Boolean {
        return playerLayoutType.value == CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN
    }
}
