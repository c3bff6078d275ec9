/*
 * Shows a permission pre-check dialog whose body is a view built by the IComposeApi component from
 * GwCompoMediator and added to flRoot. The same beanItems flow feeds that view and a collector
 * here, which dismisses the dialog one second after every item is checked. Settings taps run the
 * suspend callback in lifecycleScope, cancelling any earlier run so only the latest one continues.
 */
package com.landalia.compo_impl_confignet.ui.scan.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.BaseDialogX
import com.landalia.compo_impl_config_net.R_2
import com.landalia.compo_impl_config_net.databinding.DialogNetconfigPrePermissionBinding
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.prinodex.cmp.api_compose.IComposeApi
import com.prinodex.cmp.api_compose.net_config.PermissinItemBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class PrePermissionDialog(
    context: AppCompatActivity,
    private val beanItems: StateFlow<List<PermissinItemBean>>,
    private val onItemClick: (PermissinItemBean) -> Unit,
    private val onSettigClick: suspend () -> Unit
) : BaseDialogX<DialogNetconfigPrePermissionBinding>(
    context, R_2.layout.dialog_netconfig_pre_permission
) {

    /**
     * Keeps the latest settings coroutine so that a repeated tap can cancel it before starting a
     * new one.
     */
    private var onSettingJob: Job? = null

    companion object {
        private const val TAG = "PrePermissionDialog"
    }

    override fun initData(binding: DialogNetconfigPrePermissionBinding) {
        lifecycleScope.launch {
            // StateFlow hands over its current value first, so a list that is already fully
            // checked when the dialog opens also leads to dismissal; an empty list counts as all
            // checked too.
            beanItems.collect { items ->
                RaltaraLogUtils.i(TAG, "initData.items = $items")
                // Close the dialog shortly after every permission has been granted
                if (items.all { it.checked }) {
                    delay(1.seconds)
                    dismiss()
                }
            }
        }
    }

    override fun initView(binding: DialogNetconfigPrePermissionBinding) {
        val api = GwCompoMediator.getInstance().getCompoApi(IComposeApi::class.java)
        // If no IComposeApi is registered, api is null, no view is built and the dialog shows only
        // its bare layout.
        val view = api?.netConfigPrePermissionDialog(
            context = binding.root.context,
            beanItems = beanItems,
            onCancel = { dismiss() },
            onSetting = {
                onSettingJob?.cancel()
                onSettingJob = null
                onSettingJob = lifecycleScope.launch {
                    onSettigClick.invoke()
                }
            },
            onItemClick = onItemClick)
        view?.let {
            binding.flRoot.addView(it)
        }
    }

}
