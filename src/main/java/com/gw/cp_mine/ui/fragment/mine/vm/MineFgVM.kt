package com.gw.cp_mine.ui.fragment.mine.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gw.cp_msg.api.kapi.IMsgExternalApi
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.User
import com.peldania.lib_base_architecture.vm.ABaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class MineFgVM @Inject constructor(
    private val msgExternalApi: IMsgExternalApi
) : ABaseVM() {

    val unreadMsgCount = MutableLiveData<Int>()

    /** The signed-in user; their profile comes with [loadUserInfo]. */
    val user: LiveData<User> get() = GWIoT.user

    fun loadUserInfo() {
        viewModelScope.launch {
            GWIoT.refreshUserInfo()
        }
    }

    fun loadUnreadMsgCount() {
        viewModelScope.launch {
            unreadMsgCount.postValue(msgExternalApi.getUnreadMsgCount())
        }
    }
}
