/*
 * Shows GwPrePermissionView in a dialog. The view draws the permission rows, cancel dismisses the
 * dialog, item taps are passed straight through, and the settings tap runs onSettigClick as a
 * coroutine. Coroutines run in the lifecycleScope of the Lifecycle passed in, so they stop when
 * that lifecycle is destroyed. The view is built before the all-checked check starts.
 */
package com.gw.cp_config_net.widget

import android.app.Dialog
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.gw.cp_config_net.api.interfaces.PermissinItemBean
import com.raltara.loglibs.RaltaraLogUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class GwPrePermissionDialog(
    context: AppCompatActivity,
    private val beanItems: List<PermissinItemBean>,
    private val onItemClick: (PermissinItemBean) -> Unit,
    private val onSettigClick: suspend () -> Unit,
    override val lifecycle: Lifecycle
) : Dialog(context), LifecycleOwner {

    companion object {
        private const val TAG = "GwPrePermissionDialog"
    }

    /**
     * Keeps the running settings coroutine so a new tap can cancel it first, which means at most
     * one onSettigClick runs at a time.
     */
    private var onSettingJob: Job? = null

    init {
        initView()
        initData()
    }

    private fun initData() {
        lifecycleScope.launch {
            RaltaraLogUtils.i(TAG, "initData.items = $beanItems")
            // all returns true for an empty list, so a dialog with no items also closes after the
            // delay.
            val allChecked = beanItems.all { it.checked }
            if (allChecked) {
                delay(1.seconds)
                dismiss()
            }
        }
    }

    private fun initView() {
        val contentView =
            GwPrePermissionView(context).apply {
                setItems(
                    beanItems = beanItems,
                    onCancel = this@GwPrePermissionDialog::dismiss,
                    onSetting = {
                        onSettingJob?.cancel()
                        onSettingJob = null
                        onSettingJob = lifecycleScope.launch {
                            onSettigClick()
                        }
                    },
                    onItemClick = onItemClick,
                )
            }
        // Wrap-content sizing lets the inflated layout decide the dialog content's width and
        // height.
        addContentView(contentView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
