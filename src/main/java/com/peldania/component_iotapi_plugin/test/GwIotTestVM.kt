/*
 * Backs a screen of GWIoT feature tests. It publishes a fixed list of test items, and when one is
 * clicked it publishes a fragment factory for that item and runs the matching SDK action in
 * viewModelScope. The UI observes allTestItem to build its list and contentFragmentFunc to swap
 * its content pane. onClickItem is the single entry point that drives both. Outcomes are reported
 * only through logs and toasts, so no state is kept beyond the two LiveData values.
 */
package com.peldania.component_iotapi_plugin.test

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IssueFeedback
import com.gw.gwiotapi.entities.QRCodeType
import com.gw.gwiotapi.entities.ScanQRCodeOptions
import com.peldania.component_iotapi_plugin.entities.GwIotTestItem
import com.peldania.component_iotapi_plugin.jalvovel_comm.JalvovelWebViewComponent
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.peldania.lib_utils.toast.IToast
import com.raltara.loglibs.RaltaraLogUtils
import com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class GwIotTestVM @Inject constructor(
    private val igwIotOpt: IGWIotOpt,
    private val iToast: IToast,
) : ABaseVM() {

    private val _allTestItem = MutableLiveData<List<GwIotTestItem>>()
    val allTestItem: LiveData<List<GwIotTestItem>> = _allTestItem

    /**
     * Holds a function reference rather than a Fragment, so the observer decides when to invoke
     * it; the nullable return lets an item produce no fragment.
     */
    private val _contentFragmentFunc = MutableLiveData<() -> Fragment?>()
    val contentFragmentFunc: LiveData<() -> Fragment?> get() = _contentFragmentFunc

    init {
        // postValue delivers the list to observers on the main thread, after construction;
        // observers receive the items in this order.
        _allTestItem.postValue(listOf(
            GwIotTestItem.SmartGuard,
            GwIotTestItem.GwIotPlayer,
            GwIotTestItem.ScanQRCode,
            GwIotTestItem.AnalysisQRCode,
            GwIotTestItem.FeedbackWithUI,
            GwIotTestItem.FeedbackWithOutUI,
            GwIotTestItem.BIGVIP,
            GwIotTestItem.BIGVIP_CUSTOMURL,
        ))
    }

    fun onClickItem(item: GwIotTestItem) {
        // Posted before the coroutine is launched, so the content pane changes even while the
        // action below is still suspended.
        _contentFragmentFunc.postValue(item::createFragment)
        // viewModelScope cancels any action still running when the ViewModel is cleared.
        viewModelScope.launch {
            when (item) {
                GwIotTestItem.SmartGuard -> {
                    igwIotOpt.openSmartGuardPage("343601678647302")
                }
                GwIotTestItem.GwIotPlayer -> {
                }
                GwIotTestItem.ScanQRCode -> {
                    val options = ScanQRCodeOptions()
                    // With built-in handling on, the callback still receives each recognised type;
                    // only a BindDevice result closes the scanner through dismiss, and other types
                    // leave it open.
                    options.enableBuiltInHandling = true
                    GWIoT.openScanQRCodePage(options) { type, dismiss ->
                        Log.i(TAG, "openScanQRCodePage.type=${type}")
                        when (type) {
                            is QRCodeType.BindDevice -> {
                                Log.i(TAG, "openScanQRCodePage.type=${type.qrCodeValue}")
                                dismiss()
                            }
                            else -> {}
                        }
                    }
                }
                GwIotTestItem.AnalysisQRCode -> {
                    GWIoT.recognizeQRCode("https://camera.example/d/?p=MODEL001&u=SERIAL0000001&mac=00:00:00:00:00:00",true).apply {
                        Log.i(TAG, "recognizeQRCode.type=${this}")
                    }
                }
                GwIotTestItem.FeedbackWithOutUI -> {
                    val result = GWIoT.submitIssueFeedback(IssueFeedback(content = "测试"))
                    // Any result other than Success is logged as an error with its full string
                    // form.
                    if (result is GWResult.Success) {
                        RaltaraLogUtils.i(TAG, "FeedbackWithOutUI.success=${result.data}")
                    } else {
                        RaltaraLogUtils.e(TAG, "FeedbackWithOutUI.fail=${result}")
                    }
                }
                GwIotTestItem.FeedbackWithUI -> {
                    GWIoT.openIssueFeedbackPage().apply {

                    }
                }
                GwIotTestItem.BIGVIP -> {
                    GWIoT.openMembershipCenterPage().apply {
                        // When err is null, the template prints the word null inside the failure
                        // toast.
                        when(this) {
                            is GWResult.Success -> {
                                iToast.show("成功")
                            }
                            is GWResult.Failure -> {
                                iToast.show("失败：${this.err?.message}")
                            }
                        }
                    }
                }
                GwIotTestItem.BIGVIP_CUSTOMURL -> {
                    iToast.show("加载固定地址")
                    // Opens a fixed URL through the web-view component instead of the SDK, passing
                    // null as the second argument.
                    JalvovelWebViewComponent.openVasWebViewPage("https://trade-test.example/h5/equityCenter/member/home", null)
                }
            }
        }
    }

    companion object {
        /**
         * Shared by both the Log and RaltaraLogUtils calls above.
         */
        private const val TAG = "GwIotTestVM"
    }
}
