/*
 * Decodes a JSON array of messages into msgList for the device-upgrade message screen, using the
 * shared Moshi instance with a List<MsgDetailEntity> type.
 */
package com.gw.cp_msg.ui.activity.msg_dev_upgrade.vm

import androidx.lifecycle.MutableLiveData
import com.gw.cp_msg.entity.http.MsgDetailEntity
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.peldania.lib_http.moshi
import com.raltara.loglibs.RaltaraLogUtils
import com.squareup.moshi.Types
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MsgDevUpgradeVM @Inject constructor() : ABaseVM() {

    companion object {
        private const val TAG = "MsgDevUpgradeVM"
    }

    val msgList = MutableLiveData<List<MsgDetailEntity>>()

    fun parseMsgList(msgJson: String?) {
        // Null or empty input returns before anything is published, so observers get no update at
        // all.
        if (msgJson.isNullOrEmpty()) return
        val type = Types.newParameterizedType(List::class.java, MsgDetailEntity::class.java)
        // Malformed JSON is logged and published as an empty list, and a JSON null also becomes
        // empty through orEmpty.
        msgList.value = try {
            moshi.adapter<List<MsgDetailEntity>>(type).fromJson(msgJson).orEmpty()
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "parseMsgList failure:$msgJson", e)
            emptyList()
        }
    }
}
