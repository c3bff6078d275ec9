/*
 * A bottom-anchored dialog that lists a device's rights and opens a detail page when one is
 * tapped. setDeviceId gets both component APIs and titles the dialog with the contact's name. It
 * then copies the DeviceIconBean items of the monitor component's icon adapter into a
 * DeviceRightsAdapter and registers an observer, so that every later change to that adapter is
 * copied again. A tap dismisses the dialog and, in the main scope, opens either the plugin traffic
 * page or a web activity for the item's URL.
 */
package com.landalia.impl_monitor.ui.fragment.title

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_gw_utils.adapter.AbsDiffBDAdapter
import com.landalia.impl_monitor.databinding.DialogDeviceRightFromTitleBinding
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.res_shared.R_2
import com.landalia.widget_common.immersive.immerSystemUi
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.api_plugin.inPrinodexApp
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * A deviceId passed here is applied during construction; without one, the title and the list stay
 * empty until setDeviceId is called.
 */
class DeviceRightsDialog(
    context: Context,
    private val deviceId: String? = null,
) : Dialog(context, R_2.style.shape_top_16_dialog) {
    companion object {
        private const val TAG = "DeviceRightsDialog"
    }

    /**
     * Created on first use, which happens only when an item is tapped; MainScope runs the tap
     * handling on the main thread.
     */
    private val mainScope by lazy { MainScope() }

    /**
     * Declared before init, so it is inflated before init runs; it has no parent and is attached
     * by setContentView.
     */
    private val binding =
        DataBindingUtil.inflate<DialogDeviceRightFromTitleBinding>(
            LayoutInflater.from(context),
            com.landalia.impl_monitor.R.layout.dialog_device_right_from_title,
            null,
            false,
        )

    init {
        setContentView(binding.root)

        initView()

        // A null window skips the bottom gravity and the full-width setting without error.
        window
            ?.attributes
            ?.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        window?.setWindowAnimations(R_2.style.dialog_up_down)
        immerSystemUi()
    }

    private fun initView() {
        binding.rvRightList.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // A null deviceId leaves the dialog without a title or list content.
        deviceId?.run(::setDeviceId)
    }

    fun setDeviceId(deviceId: String) {
        RaltaraLogUtils.i(
            TAG,
            "setDeviceId($deviceId)",
        )
        // If either component API is missing, the call returns before the title or the list is
        // touched.
        val devListApi =
            GwCompoMediator
                .g()
                .getCompoApi(IDevListApi::class.java) ?: return
        val monitorCompoApi =
            GwCompoMediator
                .g()
                .getCompoApi(IMonitorCompoApi::class.java) ?: return
        // An unknown device id yields null, which leaves both the title and the list unchanged.
        devListApi.obtainDevInfoWithDevId(deviceId)?.let { contact ->
            binding.tvTitle.text = contact.contactName

            monitorCompoApi.getDeviceIconAdapter(deviceId).let { iconAdapter ->
                val adapter = DeviceRightsAdapter()

                // The adapter's type is known only at runtime; anything other than an
                // AbsDiffBDAdapter returns here, after the title is set but before a list adapter
                // is attached.
                if (iconAdapter !is AbsDiffBDAdapter<*, *>) {
                    RaltaraLogUtils.i(
                        TAG,
                        "setDeviceId.iconAdapter !is AbsDiffBDAdapter",
                    )
                    return
                }

                // Keep the rights list in sync with the icon adapter's data
                iconAdapter.registerAdapterDataObserver(
                    object : RecyclerView.AdapterDataObserver() {
                        override fun onChanged() {
                            // The adapter's data is star-projected, so filterIsInstance keeps only
                            // DeviceIconBean items and rebuilds the whole list from them.
                            adapter.updateData(iconAdapter.data.filterIsInstance<DeviceIconBean>())
                        }

                        // The ranged callbacks ignore their positions and fall back to the same
                        // full copy.
                        override fun onItemRangeChanged(
                            positionStart: Int,
                            itemCount: Int,
                        ) {
                            onChanged()
                        }

                        override fun onItemRangeInserted(
                            positionStart: Int,
                            itemCount: Int,
                        ) {
                            onChanged()
                        }

                        override fun onItemRangeRemoved(
                            positionStart: Int,
                            itemCount: Int,
                        ) {
                            onChanged()
                        }

                        override fun onItemRangeMoved(
                            fromPosition: Int,
                            toPosition: Int,
                            itemCount: Int,
                        ) {
                            onChanged()
                        }
                    },
                )
                // The observer fires only on later changes, so the current data is copied once
                // here.
                adapter.updateData(iconAdapter.data.filterIsInstance<DeviceIconBean>())
                binding.rvRightList.adapter = adapter
                adapter.setOnItemClickListener { _, data, _ ->
                    val context = binding.rvRightList.context
                    dismiss()
                    mainScope.launch {
                        val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                        // When inPrinodexApp() is false, Card_Flow opens the plugin's traffic page
                        // instead of a web page.
                        if (!pluginApi.inPrinodexApp()) {
                            // For example, outside the Prinodex app a Vas item still goes on to
                            // the web URL below.
                            if (data.iconType == IconType.Card_Flow) {
                                pluginApi?.openTrafficPage(deviceId)
                                return@launch
                            }
                        }
                        val webViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                        val url = data.getWebUrl()
                        // An item without a URL is logged, so the tap only closes the dialog.
                        if (url == null) {
                            RaltaraLogUtils.e(
                                TAG,
                                "setDeviceId.getWebUrl url == null",
                            )
                            return@launch
                        }
                        // Passes this dialog's deviceId along with the URL; a missing IWebViewApi
                        // turns this into a no-op.
                        webViewApi?.startWebActivity(context, url, deviceId)
                    }
                }
            }
        }
    }
}
