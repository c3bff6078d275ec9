package com.gw.cp_msg.ui.activity.msg_center.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gw.cp_msg.manger.NoticeMgrImpl
import com.gw.cp_msg.repository.MsgCenterRepository
import com.peldania.lib_base_architecture.vm.ABaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class MsgCenterVM @Inject constructor() : ABaseVM() {

    @Inject
    lateinit var app: Application

    @Inject
    lateinit var noticeMgrImpl: NoticeMgrImpl

    @Inject
    lateinit var repository: MsgCenterRepository

    val sysUnreadCount = MutableLiveData<Int>()

    fun loadSysUnreadCount() {
        viewModelScope.launch {
            repository.loadMsgTypes().onSuccess { entity ->
                sysUnreadCount.value = entity?.list.orEmpty().sumOf { it.unReadCount ?: 0 }
            }
            noticeMgrImpl.requestMsg(false)
        }
    }
}
