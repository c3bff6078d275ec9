/*
 * Loads the message categories into msgTypes and reports a category as read, both on
 * viewModelScope through MsgCenterRepository.
 */
package com.gw.cp_msg.ui.fragment.system_msg.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gw.cp_msg.entity.http.MsgDetailEntity
import com.gw.cp_msg.repository.MsgCenterRepository
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.raltara.loglibs.RaltaraLogUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class SystemMsgVM @Inject constructor(
    private val repository: MsgCenterRepository
) : ABaseVM() {

    companion object {
        private const val TAG = "SystemMsgVM"
    }

    val msgTypes = MutableLiveData<List<MsgDetailEntity>>()

    fun loadMsgTypes() {
        viewModelScope.launch {
            // A null page or list publishes an empty list; errors are only logged, which leaves
            // the previous value and the empty placeholder unchanged.
            repository.loadMsgTypes()
                .onSuccess { msgTypes.value = it?.list.orEmpty() }
                .onServerError { code, msg -> RaltaraLogUtils.e(TAG, "loadMsgTypes failure:$code $msg") }
                .onLocalError { RaltaraLogUtils.e(TAG, "loadMsgTypes failure", it) }
        }
    }

    fun readMsg(msg: MsgDetailEntity) {
        viewModelScope.launch {
            // Sends the entry's tag and device id; the result is discarded and msgTypes is not
            // reloaded here.
            repository.readMsg(msg.tag, msg.deviceId)
        }
    }
}
