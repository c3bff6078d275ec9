/*
 * Shows the screen that follows a successful first bind, and its content depends on whether the
 * bound device is a 4G device. The 4G case advertises data traffic and a count of free days. Every
 * other device gets the value-added-service (VAS) advert instead. The entity travels through the
 * fragment arguments written by newInstance and is read back in onViewCreated. That entry point
 * sets up the views and both button handlers. Components are fetched from GwCompoMediator when a
 * button is clicked, and each button finishes the host activity.
 */
package com.landalia.compo_impl_confignet.ui.configsuccess.firstbind

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_dev_list.api.IFListApi
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_monitor.entity.MonitorLaunchConfig
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.local.LanguageUtils
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.compo_impl_config_net.R
import com.landalia.compo_impl_config_net.databinding.FragmentFirstBindBinding
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.lib_base_architecture.view.ABaseFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.api_plugin.inPrinodexApp

class FirstBindSuccessFragment : ABaseFragment() {
    companion object {
        /**
         * Shared by newInstance and onViewCreated, so both must use the same key.
         */
        private const val KEY_CONFIG_NET_ENTITY = "key_config_net_entity"
        const val APPEND_ICCID = "?iccid="

        @JvmStatic
        fun newInstance(configNetEntity: ConfigNetEntity): FirstBindSuccessFragment {
            val args = Bundle()
            args.putSerializable(KEY_CONFIG_NET_ENTITY, configNetEntity)
            val fragment = FirstBindSuccessFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Filled in onViewCreated from the arguments and then read by both click handlers.
     */
    private var configNetEntity: ConfigNetEntity? = null
    private lateinit var binding: FragmentFirstBindBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_first_bind, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment must be created through newInstance; if the entry is absent, the cast to
        // the non-null type throws.
        configNetEntity = (arguments?.getSerializable(KEY_CONFIG_NET_ENTITY) as ConfigNetEntity)
        // Exactly one advert block is visible: the 4G block for 4G devices, or the VAS block with
        // its tip text and image for all others.
        binding.ll4gAdvantage.visibility = if (configNetEntity!!.is4GDevice) View.VISIBLE else View.GONE
        binding.llVasAdvantage.visibility =
            if (configNetEntity!!.is4GDevice) View.GONE else View.VISIBLE
        binding.tvVasTip.visibility = if (configNetEntity!!.is4GDevice) View.GONE else View.VISIBLE
        binding.ivTip.visibility = if (configNetEntity!!.is4GDevice) View.GONE else View.VISIBLE
        binding.rlImg.setBackgroundResource(
            if (configNetEntity!!.is4GDevice) com.landalia.res_shared.R.drawable.buy_4g_tip else com.landalia.res_shared.R.drawable.buy_vas_tip
        )
        // Turns the free-traffic hours into days. For example, 72 hours gives 3.0 and shows "3",
        // 36 hours gives 1.5 and toInt shows "1", and 12 hours stays below one and shows "0.5".
        val day: Float = configNetEntity!!.giveFlowHours / 24f
        val dayStr: String = if (day >= 1) day.toInt().toString() + "" else day.toString() + ""
        // Only the 4G string takes the day count as a format argument; the VAS text is fixed.
        binding.tvImgTip1.text =
            if (configNetEntity!!.is4GDevice) GwStringUtils.formatStr(
                getString(com.landalia.res_shared.R.string.AA2196),
                dayStr
            ) else getString(com.landalia.res_shared.R.string.AA2213)
        binding.tvImgTip2.setText(if (configNetEntity!!.is4GDevice) com.landalia.res_shared.R.string.AA2214 else com.landalia.res_shared.R.string.AA2216)
        binding.tvImgTip2.setBackgroundResource(if (configNetEntity!!.is4GDevice) com.landalia.res_shared.R.drawable.shape_4_4g else com.landalia.res_shared.R.drawable.shape_4_vas)
        binding.buyVasBtn.setText(if (configNetEntity!!.is4GDevice) com.landalia.res_shared.R.string.AA2210 else com.landalia.res_shared.R.string.AA2205)
        // The tip image follows the app language, not the device type, so it is set even though it
        // is hidden for 4G devices.
        binding.ivTip.setImageResource(
            if (LanguageUtils.isZh(AppEnv.APP)) com.landalia.res_shared.R.drawable.buy_vas_icon5 else com.landalia.res_shared.R.drawable.buy_vas_icon5_en
        )
        binding.tvBuyTip.setText(if (configNetEntity!!.is4GDevice) com.landalia.res_shared.R.string.AA2207 else com.landalia.res_shared.R.string.AA2224)
        binding.tvBuyTip.setTextColor(
            resources.getColor(
                if (configNetEntity!!.is4GDevice) com.landalia.lib_base_architecture.R.color.black else com.landalia.res_shared.R.color.vas_bg
            )
        )
        // The back arrow closes the whole activity rather than popping this fragment, and the
        // right action does nothing.
        binding.ctvTitle.setOnCommonTitleClickListener(object :
            GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(v: View?) {
                activity?.finish()
            }

            override fun onRightClick(v: View?) {}
        })
        // Opens the monitor screen for the bound device. finish runs even if there is no context
        // or no monitor component, so the screen always closes.
        binding.laterBtn.setOnClickListener {
            if (configNetEntity != null) {
                val configuration = MonitorLaunchConfig.Builder()
                    .withDeviceId(configNetEntity!!.mDeviceId).build()
                context?.let {
                    GwCompoMediator.getInstance()
                        .getCompoApi<IMonitorCompoApi>(IMonitorCompoApi::class.java)
                        ?.startMonitorActivity(it, configuration)
                }
            }
            activity?.finish()
        }
        binding.buyVasBtn.setOnClickListener {
            if (configNetEntity == null) {
                return@setOnClickListener
            }
            // Needs the device-list component to be registered. The contact is looked up before
            // branching, but its contactId is only passed to the in-app web page.
            val contact =
                GwCompoMediator.getInstance()
                    .getCompoApi(IFListApi::class.java)!!.fListInstance
                    .isContact(configNetEntity!!.mDeviceId)
            if (configNetEntity!!.is4GDevice) {
                val pluginCompoApi =
                    GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                // Inside the Prinodex app the purchase page is a web URL built from the card ICCID;
                // otherwise the plugin's traffic page is opened for the device.
                if (pluginCompoApi.inPrinodexApp()) {
                    // Stays null when the debug component or its web server URL is absent; then no
                    // page opens, but the activity still finishes.
                    var mainUrl: String? = null
                    val debugApi = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)
                    if (debugApi != null) {
                        mainUrl = debugApi.webServerUrl?.get4GMainUrlWithICCID(configNetEntity!!.cardICCID)
                    }
                    val ctx = context
                    if (ctx != null && !TextUtils.isEmpty(mainUrl)) {
                        GwCompoMediator.getInstance()
                            .getCompoApi<IWebViewApi>(IWebViewApi::class.java)
                            ?.startWebActivity(ctx, mainUrl!!, contact.contactId, null, -1)
                    }
                } else {
                    // pluginCompoApi may be null here, and then no traffic page opens.
                    pluginCompoApi?.openTrafficPage(configNetEntity!!.mDeviceId)
                }
            } else {
                // The context is only checked; the VAS page itself is opened with the application
                // object and the source tag "addSuccessBuyVas".
                if (context != null) {
                    GwCompoMediator.getInstance()
                        .getCompoApi<IWebViewApi>(IWebViewApi::class.java)
                        ?.openVasMainWebView(
                            AppEnv.APP,
                            configNetEntity!!.mDeviceId,
                            "addSuccessBuyVas",
                            "",
                            ""
                        )
                }
            }
            // Runs after every branch, even when no page was started.
            activity?.finish()
        }
    }
}
