/*
 * Shows the screen after a device finishes network configuration and offers three follow-ups: view
 * the device, share it, or open a value-added-service web page. The entity passed to newInstance
 * travels through the fragment arguments and is read back in onViewCreated. Each button looks up
 * another component through GwCompoMediator, launches its screen if the lookup succeeds, and then
 * finishes the host activity.
 */
package com.landalia.compo_impl_confignet.ui.configsuccess.notfirst

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.landalia.api_dev_list.api.IFListApi
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_monitor.entity.MonitorLaunchConfig
import com.landalia.api_share_dev.master.IMasterShareDevApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_impl_config_net.R_2
import com.landalia.compo_impl_config_net.databinding.FragmentNotFirstBindBinding
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.lib_base_architecture.view.ABaseFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.widget_common.titleview.GwCommonTitleView

class NotFirstBindSuccessFragment : ABaseFragment() {
    private lateinit var binding: FragmentNotFirstBindBinding
    private var configNetEntity: ConfigNetEntity? = null

    companion object {
        /**
         * Key used both by newInstance to write the entity and by onViewCreated to read it, so the
         * two must stay in sync.
         */
        private const val KEY_CONFIG_NET_ENTITY = "key_config_net_entity"

        @JvmStatic
        fun newInstance(configNetEntity: ConfigNetEntity): NotFirstBindSuccessFragment {
            return NotFirstBindSuccessFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_CONFIG_NET_ENTITY, configNetEntity)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        binding =
            DataBindingUtil.inflate(inflater, R_2.layout.fragment_not_first_bind, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast is to a non-null type, so a fragment created without this argument throws here.
        configNetEntity = arguments?.getSerializable(KEY_CONFIG_NET_ENTITY) as ConfigNetEntity
        // A configType of 4 hides the share entry; any other value shows it.
        binding.shareTv.visibility = if (4 == configNetEntity!!.configType) View.GONE else View.VISIBLE

        binding.ctvTitle.setOnCommonTitleClickListener(object :
            GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(v: View) {
                // Pressing back on the title closes the whole host activity, not just this
                // fragment.
                activity?.finish()
            }

            override fun onRightClick(v: View) {
            }

        })

        // Builds a launch config from the device ID only. Nothing opens if the monitor component
        // or the context is missing.
        binding.viewDeviceBtn.setOnClickListener {
            configNetEntity?.let { it ->
                val config = MonitorLaunchConfig.Builder().withDeviceId(it.mDeviceId).build()
                context?.let {
                    GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                        ?.startMonitorActivity(it, config)
                }
            }
            // Runs whether or not the monitor screen was started.
            activity?.finish()
        }

        binding.shareTv.setOnClickListener {
            configNetEntity?.let {
                // The !! requires the device-list component to be registered. When isContact
                // returns null, sharing is skipped but the activity still finishes.
                val contact = GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java)!!
                    .fListInstance.isContact(it.mDeviceId)
                if (contact != null) {
                    context?.let {
                        GwCompoMediator.getInstance()
                            .getCompoApi(IMasterShareDevApi::class.java)
                            ?.startShareDeviceActivity(it, contact, 1)
                    }
                }
            }
            activity?.finish()
        }

        // Repeats the share path's isContact check, so the web page opens only for a device that
        // the list lookup finds.
        binding.buyVasBtn.setOnClickListener {
            configNetEntity?.let { entity ->
                if (context != null && GwCompoMediator.getInstance()
                        .getCompoApi(IFListApi::class.java)!!.fListInstance.isContact(entity.mDeviceId) != null
                ) {
                    GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)?.let {
                        it.openVasMainWebView(
                            AppEnv.APP,
                            entity.mDeviceId,
                            "notFirstAddSuccessBuyVas",
                            "",
                            ""
                        )
                    }
                }
            }
            activity?.finish()
        }

    }

}
