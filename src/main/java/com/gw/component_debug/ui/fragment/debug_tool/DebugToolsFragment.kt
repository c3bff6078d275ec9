/*
 * Debug tools screen that shows the anonymous identifiers from IInterfaceSignApi and the synced
 * user's terminal id. It offers buttons to regenerate those identifiers, copy the terminal id,
 * open the developer options route, start a call through the plugin manager and open a typed URL
 * in a web view. All services arrive by Hilt field injection. initData fills the two text fields,
 * while initView only attaches click listeners.
 */
package com.gw.component_debug.ui.fragment.debug_tool

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import com.gw.component_debug.R
import com.gw.component_debug.databinding.DebugFragmentDebugToolsBinding
import com.gw.component_plugin_service.api.IPluginManager
import com.gw.component_webview.api.interfaces.IWebViewApi
import com.gw.cp_config.api.IAppParamApi
import com.peldania.cp_account.api.kapi.IAccountApi
import com.peldania.cp_account.api.kapi.IInterfaceSignApi
import com.peldania.lib_base_architecture.view.ABaseMVVMDBFragment
import com.peldania.lib_utils.ktx.appVersionName
import com.peldania.resource.R as RR
import com.landalia.base_utils.clipboard.ClipboardUtils
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * @description: 调试工具
 */
@AndroidEntryPoint
class DebugToolsFragment : Hilt_DebugToolsFragment<DebugFragmentDebugToolsBinding, DebugToolsVM>() {

    override val layoutId: Int get() = R.layout.debug_fragment_debug_tools

    @Inject
    lateinit var iPluginManager: IPluginManager

    @Inject
    lateinit var accountApi: IAccountApi

    @Inject
    lateinit var appParamApi: IAppParamApi

    @Inject
    lateinit var app: Application

    @Inject
    lateinit var interfaceSignApi: IInterfaceSignApi

    @Inject
    lateinit var webViewApi: IWebViewApi

    override fun initData() {
        super.initData()
        mFgViewModel.initData()
        // The app version name falls back to an empty string when it is null. The result must hold
        // at least two entries, because indexes 0 and 1 are read directly.
        val anonymousInfo = interfaceSignApi.getAnonymousInfo(
            requireContext(),
            appParamApi.appID,
            app.appVersionName ?: ""
        )
        mViewBinding.atvAnonymousInfo.text =
            "标识符一：${anonymousInfo[0]}\n标识符二：${anonymousInfo[1]}"
        // With no synced user info, the text becomes null and the field shows nothing. The copy
        // button then copies an empty string.
        mViewBinding.tvTerminalId.text = accountApi.getSyncUserInfo()?.terminalId
    }


    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return DebugToolsVM::class.java as Class<T>
    }

    override fun initLiveData(viewModel: DebugToolsVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.atvGotoDeveloperPage.setOnClickListener {
            TheRouter.build("jalvovel://debug_model/develop_options").navigation()
        }
        // Repeats the initData query so the displayed identifiers can be refreshed on demand.
        mViewBinding.tvAnonymousCreate.setOnClickListener {
            val anonymousInfo =
                interfaceSignApi.getAnonymousInfo(
                    requireContext(),
                    appParamApi.appID,
                    app.appVersionName ?: ""
                )
            mViewBinding.atvAnonymousInfo.text =
                "标识符一：${anonymousInfo[0]}\n标识符二：${anonymousInfo[1]}"
        }

        mViewBinding.tvCallActivity.setOnClickListener {
            // Passes a fixed number and the current time in milliseconds.
            iPluginManager.startCallActivity("12885290772", System.currentTimeMillis())
        }

        mViewBinding.tvTerminalCopy.setOnClickListener {
            // Copies whatever the terminal id view currently shows, then confirms with a toast.
            val idStr = mViewBinding.tvTerminalId.text.toString()
            ClipboardUtils.setClipboard(app, idStr)
            toast.show(RR.string.AA0597)
        }

        mViewBinding.tvH5Test.setOnClickListener {
            val url = mViewBinding.etH5.text.toString()
            // The URL is passed exactly as typed, with a fixed title and an empty third argument.
            webViewApi.openWebView(url,"测试H5","")
        }
    }

    companion object {
        private const val TAG = "DebugToolsFragment"
        fun newInstance(): DebugToolsFragment {
            return DebugToolsFragment()
        }
    }
}
