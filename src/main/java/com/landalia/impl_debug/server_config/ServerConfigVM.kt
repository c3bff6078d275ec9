/*
 * Backs the debug server-config screen: it loads saved choices from ServerConfigRepository into
 * LiveData that the view observes, and turns button clicks into repository calls. initData must
 * run first to fill the switches and fields. The view then passes the current field text and
 * switch states back to onApplyBtClicked or onTmpSaveBtClicked. The three host fields use
 * DEFAULT_URL as shorthand for the repository's built-in test addresses. initData replaces a
 * stored default address with it, and onApplyBtClicked maps it back before validating and saving.
 * Toasts and closing the screen go through toastIntentData and finishActivityLD, inherited from
 * ABaseVM.
 */
package com.landalia.impl_debug.server_config

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_base_architecture.ToastIntentData
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.res_shared.R

class ServerConfigVM : ABaseVM() {

    /**
     * Each switch state starts at false until initData posts the stored flag.
     */
    private val messageServerStateLd =
        MutableLiveData<Boolean>(false)
    private val advertiseServerStateLd =
        MutableLiveData<Boolean>(false)
    private val helperCenterServerStateLd =
        MutableLiveData<Boolean>(false)
    private val vPaasServerStateLd = MutableLiveData<Boolean>(false)
    /**
     * Each host field holds either the stored text or DEFAULT_URL, and stays empty when nothing
     * was stored.
     */
    private val p2pServerAddressLd = MutableLiveData<String>("")

    private val indexServerAddressLd = MutableLiveData<String>("")
    private val valueAddedServerAddressLd = MutableLiveData<String>("")
    /**
     * Dialog trigger, pulsed by onReleaseServerBtClicked.
     */
    private val showSwitchToReleaseServerConfirmDialogLd = MutableLiveData<Boolean>(false)
    /**
     * Every value here goes out with postValue, so the view may briefly see the initial false and
     * empty values before the stored ones arrive on the main thread.
     */
    fun initData() {

        // 是否使用消息服务器测试地址
        val isMsgUseTestServer = ServerConfigRepository.isMsgUseTestServer()
        RaltaraLogUtils.i(TAG, "initData(), isMsgUseTestServer = $isMsgUseTestServer")
        messageServerStateLd.postValue(isMsgUseTestServer)
        // 是否使用广告sdk 测试服务器
        val isAdSdkUseTestServer =
            ServerConfigRepository.isAdSdkUseTestServer()
        RaltaraLogUtils.i(TAG, "initData(), isAdSdkUseTestServer = $isAdSdkUseTestServer")
        advertiseServerStateLd.postValue(isAdSdkUseTestServer)
        // 是否使用HelperCenter 测试服务器
        val isHelperCenterUseTestServer =
            ServerConfigRepository.isHelperCenterUseTestServer()
        RaltaraLogUtils.i(TAG, "initData(), isHelperCenterUseTestServer = $isHelperCenterUseTestServer")
        helperCenterServerStateLd.postValue(isHelperCenterUseTestServer)
        // 是否使用 vpass 测试服务器
        val isVPaasTestServer =
            ServerConfigRepository.isVPaasTestServer()
        RaltaraLogUtils.i(TAG, "initData(), isVPaasTestServer = $isVPaasTestServer")
        vPaasServerStateLd.postValue(isVPaasTestServer)

        // 上次输入的 p2p 地址
        val lastInputP2PHost =
            ServerConfigRepository.getLastInputP2PHost()
        RaltaraLogUtils.i(TAG, "initData(), LastInputP2PHost = $lastInputP2PHost")
        // An empty or null stored host leaves the field at its initial empty string.
        if (!TextUtils.isEmpty(lastInputP2PHost)) {
            // A stored value equal to DEFAULT_P2P_URL is shown as DEFAULT_URL. Any other text,
            // such as a host the user typed, is shown as is.
            if (lastInputP2PHost == ServerConfigRepository.DEFAULT_P2P_URL) {
                p2pServerAddressLd.postValue(DEFAULT_URL)
            } else {
                p2pServerAddressLd.postValue(lastInputP2PHost)
            }

        }
        // 上次输入的 index 地址
        val lastInputIndexHost =
            ServerConfigRepository.getLastInputIndexHost()
        RaltaraLogUtils.i(TAG, "initData(), LastInputIndexHost = $lastInputIndexHost")
        // The index field follows the same rule, compared against DEFAULT_WEB_URL.
        if (!TextUtils.isEmpty(lastInputIndexHost)) {
            if (lastInputIndexHost == ServerConfigRepository.DEFAULT_WEB_URL) {
                indexServerAddressLd.postValue(DEFAULT_URL)
            } else {
                indexServerAddressLd.postValue(lastInputIndexHost)
            }
        }
        // 上次输入的 valueAddedHost 地址
        val lastInputValueAddedHost =
            ServerConfigRepository.getLastInputValueAddedHost()
        RaltaraLogUtils.i(TAG, "initData(), LastInputValueAddedHost = $lastInputValueAddedHost")
        if (!TextUtils.isEmpty(lastInputValueAddedHost)) {
            // The value-added field follows the same rule, compared against
            // DEFAULT_VALUE_ADDED_URL.
            if (lastInputValueAddedHost == ServerConfigRepository.DEFAULT_VALUE_ADDED_URL) {
                valueAddedServerAddressLd.postValue(DEFAULT_URL)
            } else {
                valueAddedServerAddressLd.postValue(lastInputValueAddedHost)
            }

        }
        RaltaraLogUtils.i(TAG, "initData(), ")
    }

    /**
     * Applies all four flags first, whether or not the hosts turn out valid. Then each non-empty
     * host is checked and applied on its own, so one click can post up to three toasts that mix
     * success and failure.
     */
    fun onApplyBtClicked(
        p2pHostText: String,
        indexHostText: String,
        valueAddedHostText: String,
        msgUseTestServerOn: Boolean,
        adSdkUseTestServerOn: Boolean,
        helperCenterUseTestServerOn: Boolean,
        vPaasServerOn: Boolean
    ) {
        RaltaraLogUtils.i(
            TAG,
            "onApplyBtClicked(..): p2pHostText = " + p2pHostText + ", indexHostText = " + indexHostText + ", valueAddedHostText = " + valueAddedHostText + ", msgUseTestServerOn = " + msgUseTestServerOn + ", adSdkUseTestServerOn = " + adSdkUseTestServerOn + ", helperCenterUseTestServerOn = " + helperCenterUseTestServerOn
        )
        // 消息sdk 是否使用测试服务器
        ServerConfigRepository.setMsgUseTestServer(
            msgUseTestServerOn
        )
        // 广告sdk 是否使用测试服务器
        ServerConfigRepository.setAdSdkUseTestServer(
            adSdkUseTestServerOn
        )

        // HelperCenter 是否使用测试服务器
        ServerConfigRepository.setHelperCenterSdkUseTestServer(
            helperCenterUseTestServerOn
        )

        // 是否使用 vpass 测试服务器
        ServerConfigRepository.setVPaasTestServer(
            vPaasServerOn
        )
        // Shadowing the parameters lets DEFAULT_URL be mapped back to the real default address
        // before validation and saving.
        var p2pHostText = p2pHostText
        var indexHostText = indexHostText
        var valueAddedHostText = valueAddedHostText
        if (p2pHostText == DEFAULT_URL) {
            p2pHostText = ServerConfigRepository.DEFAULT_P2P_URL
        }
        if (indexHostText == DEFAULT_URL) {
            indexHostText = ServerConfigRepository.DEFAULT_WEB_URL
        }
        if (valueAddedHostText == DEFAULT_URL) {
            valueAddedHostText = ServerConfigRepository.DEFAULT_VALUE_ADDED_URL
        }
        // Only the case where all three hosts are empty is refused, and the flags set above stay
        // applied even then.
        if (TextUtils.isEmpty(p2pHostText) && TextUtils.isEmpty(indexHostText) && TextUtils.isEmpty(
                valueAddedHostText
            )
        ) {
            // 不能都为空
            toastIntentData.postValue(ToastIntentData(R.string.not_empty))
        } else {
            // 设置p2p Host
            if (!TextUtils.isEmpty(p2pHostText)) {
                val setP2PHostOk =
                    ServerConfigRepository.setP2PHost(p2pHostText)
                if (setP2PHostOk) {
                    toastIntentData.postValue(ToastIntentData(R.string.set_scuess_debug))
                } else {
                    toastIntentData.postValue(ToastIntentData(R.string.input_unlawful))
                }
            }
            // 设置 index Host
            if (!TextUtils.isEmpty(indexHostText)) {
                val setIndexOk =
                    ServerConfigRepository.setIndexHost(indexHostText)
                if (setIndexOk) {
                    toastIntentData.postValue(ToastIntentData(R.string.set_scuess_debug))
                } else {
                    toastIntentData.postValue(ToastIntentData(R.string.input_unlawful))
                }
            }

            // 设置 valueAdded Host
            if (!TextUtils.isEmpty(valueAddedHostText)) {
                val setValueAddedHostOk =
                    ServerConfigRepository.setValueAddedHost(valueAddedHostText)
                if (setValueAddedHostOk) {
                    toastIntentData.postValue(ToastIntentData(R.string.set_scuess_debug))
                } else {
                    toastIntentData.postValue(ToastIntentData(R.string.input_unlawful))
                }
            }
        }
        // Saving runs after validation whatever the result, including the all-empty case. The
        // stored text therefore holds the real default addresses rather than DEFAULT_URL, and
        // initData converts them back when the screen next loads.
        ServerConfigRepository.saveLastInputP2PHost(p2pHostText)
        ServerConfigRepository.saveLastInputIndexHost(indexHostText)
        ServerConfigRepository.saveLastInputValueAddedHost(valueAddedHostText)
    }

    fun onReleaseServerBtClicked() {
        RaltaraLogUtils.i(TAG, "onReleaseServerBtClicked()")
        // 弹窗提醒是否确定切换到正式服务器
        showSwitchToReleaseServerConfirmDialogLd.value = true
        showSwitchToReleaseServerConfirmDialogLd.value = false
    }

    /**
     * Runs after the user confirms the dialog; it performs the full repository reset and always
     * posts the success toast.
     */
    fun onSwitchToReleaseServer() {
        RaltaraLogUtils.i(TAG, "onSwitchToReleaseServer()")
        ServerConfigRepository.switchToReleaseServer()
        toastIntentData.postValue(ToastIntentData(R.string.set_scuess_debug))
    }

    /**
     * Stores the field text without validating or applying it, then finishes the screen.
     * DEFAULT_URL is not mapped here, so it is saved literally; initData shows it unchanged and
     * onApplyBtClicked maps it later.
     */
    fun onTmpSaveBtClicked(
        p2pHostText: String,
        indexHostText: String,
        valueAddedHostText: String
    ) {
        RaltaraLogUtils.i(
            TAG,
            "onTmpSaveBtClicked(..): p2pHostText = " + p2pHostText + ", indexHostText = " + indexHostText + ", valueAddedHostText = " + valueAddedHostText
        )
        ServerConfigRepository.saveLastInputP2PHost(p2pHostText)
        ServerConfigRepository.saveLastInputIndexHost(indexHostText)
        ServerConfigRepository.saveLastInputValueAddedHost(valueAddedHostText)
        finishActivityLD.postValue(true)
    }

    /**
     * Changes only what the fields show. Nothing is saved or applied until onApplyBtClicked maps
     * DEFAULT_URL to the real default addresses.
     */
    fun onUseDefaultTestServerBtClicked() {
        RaltaraLogUtils.i(TAG, "onUseDefaultTestServerBtClicked()")
        // 默认测试服务器
        p2pServerAddressLd.postValue(DEFAULT_URL)
        indexServerAddressLd.postValue(DEFAULT_URL)
        valueAddedServerAddressLd.postValue(DEFAULT_URL)
    }

    /**
     * The getters return the mutable LiveData objects themselves, so the view can write to them as
     * well as observe them.
     */
    fun getMessageServerStateLd(): MutableLiveData<Boolean> {
        return messageServerStateLd
    }

    fun getAdvertiseServerStateLd(): MutableLiveData<Boolean> {
        return advertiseServerStateLd
    }

    fun getHelperCenterServerStateLd(): MutableLiveData<Boolean> {
        return helperCenterServerStateLd
    }


    fun getP2pServerAddressLd(): MutableLiveData<String> {
        return p2pServerAddressLd
    }

    fun getIndexServerAddressLd(): MutableLiveData<String> {
        return indexServerAddressLd
    }

    fun getValueAddedServerAddressLd(): MutableLiveData<String> {
        return valueAddedServerAddressLd
    }

    fun getShowSwitchToReleaseServerConfirmDialogLd(): MutableLiveData<Boolean> {
        return showSwitchToReleaseServerConfirmDialogLd
    }

    fun getVPaasServerStateLd(): MutableLiveData<Boolean> {
        return vPaasServerStateLd
    }

    companion object {
        private const val TAG = "ServerConfigVM"

        //默认地址显示
        const val DEFAULT_URL = "**********"
    }
}
