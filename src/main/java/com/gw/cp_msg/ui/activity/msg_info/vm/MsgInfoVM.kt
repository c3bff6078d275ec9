/*
 * Backs the message-detail screen. It fetches the first page of entries for a tag into msgList. It
 * also decides whether an entry's redirect URL is a device share invitation or a web page. Web
 * pages and device refreshes are forwarded to injected services.
 */
package com.gw.cp_msg.ui.activity.msg_info.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gw.cp_msg.api.interfaces.IBrowserApi
import com.gw.cp_msg.entity.http.MsgDetailEntity
import com.gw.cp_msg.impl.DevShareParseImpl
import com.gw.cp_msg.repository.MsgInfoRepository
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.raltara.loglibs.RaltaraLogUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class MsgInfoVM @Inject constructor() : ABaseVM() {

    companion object {
        private const val TAG = "MsgInfoVM"
        private const val PAGE_SIZE = 20
    }

    @Inject
    lateinit var app: Application

    @Inject
    lateinit var devShareParseImpl: DevShareParseImpl

    @Inject
    lateinit var familyModeApi: FamilyModeApi

    @Inject
    lateinit var iBrowserApi: IBrowserApi

    @Inject
    lateinit var repository: MsgInfoRepository

    val msgList = MutableLiveData<List<MsgDetailEntity>>()

    fun loadMsgInfo(tag: String) {
        viewModelScope.launch {
            // Requests from 0 with PAGE_SIZE 20 and does no further paging; errors are only
            // logged, so msgList keeps its earlier value.
            repository.loadMsgInfo(tag, 0, PAGE_SIZE)
                .onSuccess { msgList.value = it?.list.orEmpty() }
                .onServerError { code, msg -> RaltaraLogUtils.e(TAG, "loadMsgInfo failure:$code $msg") }
                .onLocalError { RaltaraLogUtils.e(TAG, "loadMsgInfo failure", it) }
        }
    }

    /**
     * The share invitation a message links to, or null when it links to a page.
     */
    fun shareParams(msg: MsgDetailEntity): Map<String, String?>? {
        val url = msg.redirectUrl ?: return null
        // Both a successful parse and a present invite token are required, so a parsed map without
        // KEY_INVITE_TOKEN also yields null.
        return devShareParseImpl.devShareMsg(url)?.takeIf { it[DevShareParseImpl.KEY_INVITE_TOKEN] != null }
    }

    fun openUrl(msg: MsgDetailEntity) {
        val url = msg.redirectUrl
        // Entries without a URL do nothing on tap.
        if (url.isNullOrEmpty()) return
        iBrowserApi.openWebView(url, msg.title, msg.deviceId.toString())
    }

    fun refreshDevice() {
        // Runs in viewModelScope, so the refresh is cancelled if the view model is cleared first.
        viewModelScope.launch { familyModeApi.refreshDevice() }
    }
}
