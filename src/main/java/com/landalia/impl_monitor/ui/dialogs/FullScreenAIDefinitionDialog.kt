/*
 * A full-screen picker for video clarity that lists the given clarity options and, when the AI
 * component allows it, adds one AI definition entry at the end. build() creates the dialog and
 * show() displays a DialogX CustomDialog whose custom view is this object. When the view is bound,
 * one coroutine sets up the list, fills it with the normal entries, then suspends to fetch AI
 * state and append the AI entry. Tapping an enabled, unchecked item moves the check to it, reports
 * the newly checked entry and closes the dialog. The list slides in and out by changing its
 * constraints under a layout transition.
 */
package com.landalia.impl_monitor.ui.dialogs

import android.content.Context
import android.transition.TransitionManager
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor.api.AIEntitlementInfo
import com.landalia.api_monitor.api.IAIDefinitionApi
import com.landalia.impl_monitor.R as R_2
import com.landalia.impl_monitor.databinding.PrinodexDialogFullScreenAiDefinitionSwitchBinding
import com.landalia.impl_monitor.entity.AIDefinitionEntity
import com.landalia.impl_monitor.entity.NormalDefinitionEntity
import com.landalia.impl_monitor.entity.SwitchDefinitionEntity
import com.landalia.impl_monitor.ui.widget.string_window.ClarityItem
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnBindView
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * 全屏时的清晰度切换弹框，组件化适配ai弹框
 */
internal class FullScreenAIDefinitionDialog private constructor(
    activity: FragmentActivity,
    clarityTypeList: List<ClarityItem>,
    private val devId: String,
    private val playerAiEnableBlock: suspend () -> Boolean,
    private val aiEntitlementInfoBlock: suspend () -> AIEntitlementInfo,
    private val onSwitchDefinition: (SwitchDefinitionEntity) -> Unit
) : OnBindView<CustomDialog>(R_2.layout.prinodex_dialog_full_screen_ai_definition_switch),
    ISwitchDefinitionDialog {

    /**
     * The activity is held weakly, so the getter yields null once it is collected; then onBind
     * launches nothing and show() passes null on to the dialog.
     */
    private val weakActivity = WeakReference(activity)
    private val activity: FragmentActivity?
        get() = weakActivity.get()
    /**
     * Reads customView, so it is valid only after binding; its first read is in initView, inside
     * onBind.
     */
    private val mContext: Context by lazy { customView.context }
    /**
     * Starts as a no-op, is replaced through onDismiss(block), and runs from the lifecycle
     * onDismiss callback.
     */
    private var onDismissBlock: () -> Unit = {}
    private val adapter: FullScreenAIDefinitionAdapter = FullScreenAIDefinitionAdapter()
    /**
     * Enter and exit durations are zero because the visible slide is done by playEnterAnim and
     * playExitAnim on the bound views.
     */
    private val dialog = CustomDialog.build()
        .setDialogImplMode(DialogX.IMPL_MODE.VIEW)
        .setEnterAnimDuration(0)
        .setExitAnimDuration(0)
        .setFullScreen(true)
        .setCustomView(this)
        .setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog>() {
            override fun onShow(dialog: CustomDialog) {
                // onShow may fire before onBind has set binding; in that case playEnterAnim just
                // runs the empty finish block and no slide happens.
                playEnterAnim {}
            }

            override fun onDismiss(dialog: CustomDialog?) {
                onDismissBlock()
            }
        })
        .apply {
            // Back press goes through this class's dismiss so the exit slide runs before the
            // dialog closes.
            setOnBackPressedListener {
                this@FullScreenAIDefinitionDialog.dismiss()
                true
            }
        }
    /**
     * Each ClarityItem becomes an entry that keeps its text, selection and enabled flags plus the
     * item itself. These are the rows initData shows first.
     */
    private val switchEntities: List<NormalDefinitionEntity> =
        clarityTypeList.map {
            NormalDefinitionEntity(
                it.text,
                it.select,
                it.enable,
                it
            )

        }

    /**
     * Null until onBind succeeds; both animations check it before touching views.
     */
    private var binding: PrinodexDialogFullScreenAiDefinitionSwitchBinding? = null

    override fun onBind(dialog: CustomDialog?, v: View) {
        val bindView = DataBindingUtil.bind<PrinodexDialogFullScreenAiDefinitionSwitchBinding>(v)
            ?: return
        binding = bindView
        // These three steps must run in this order. initView attaches the adapter, initData fills
        // it with normal entries, and loadData reads adapter.data to append to it.
        activity?.lifecycleScope?.launch {
            initView(bindView)
            initData(bindView)
            loadData(bindView)
        }
    }

    override fun show(): ISwitchDefinitionDialog {
        dialog.show(activity)
        return this
    }

    override fun dismiss() {
        playExitAnim { if (dialog.isShow) dialog.dismiss() }
    }

    /**
     * Returns without adding an AI entry if the API is missing or displayable is false. The
     * entitlement info is fetched before that check. Example: with rows [720P, 1080P checked] and
     * AI enabled, the result is [720P, 1080P unchecked, AI checked]. With AI disabled, 1080P stays
     * checked and AI is added unchecked.
     */
    private suspend fun loadData(binding: PrinodexDialogFullScreenAiDefinitionSwitchBinding) {
        val aiApi = GwCompoMediator.getInstance().getCompoApi(IAIDefinitionApi::class.java)
        if (aiApi == null) {
            RaltaraLogUtils.e(TAG, "loadData.aiApi == null")
            return
        }
        val displayable = aiApi.displayable(devId)
        val clickable = aiApi.clickable(devId)
        val aiEntitlementInfo = aiEntitlementInfoBlock()
        RaltaraLogUtils.i(TAG, "loadData.displayable $displayable")
        RaltaraLogUtils.i(TAG, "loadData.clickable $clickable")
        RaltaraLogUtils.i(TAG, "loadData.aiEntitlementInfo $aiEntitlementInfo")
        if (!displayable) {
            return
        }
        // The copy lets replaceAll and add work without changing the adapter's current list before
        // updateData.
        val oldData = adapter.data.toMutableList()
        val playerAiEnable = playerAiEnableBlock()
        if (playerAiEnable) {
            oldData.replaceAll {
                if (it.checked) {
                    it.clone(false)
                } else it
            }
        }
        oldData.add(
            AIDefinitionEntity(
                checked = playerAiEnable,
                enable = clickable,
                hasSubscribed = aiEntitlementInfo.hasSubscribed,
                freeLimit = aiEntitlementInfo.freeLimit,
                remainingCount = aiEntitlementInfo.remainingCount
            )
        )
        adapter.updateData(oldData)
    }

    private fun initData(binding: PrinodexDialogFullScreenAiDefinitionSwitchBinding) {
        // Example: with A checked and B tapped, A becomes clone(false) and B becomes clone(true).
        // The first checked row, B, is reported and the dialog closes. Tapping a checked or
        // disabled row does nothing.
        adapter.setOnItemClickListener { _, data, _ ->
            if (data.checked || !data.enable) return@setOnItemClickListener

            val oldData = adapter.data.toMutableList()
            oldData.replaceAll {
                // The tapped row is found with ==, so it is matched against the entries by
                // equality.
                if (it.checked) it.clone(false) else if (it == data) it.clone(true) else it
            }
            adapter.updateData(oldData)
            oldData.firstOrNull {
                it.checked
            }?.also {
                onSwitchDefinition.invoke(it)
            }
            dismiss()
        }
        adapter.updateData(switchEntities)
    }

    private fun initView(binding: PrinodexDialogFullScreenAiDefinitionSwitchBinding) {
        // Orientation 1 is RecyclerView.VERTICAL. Clearing the itemAnimator stops updateData from
        // animating the changed rows.
        binding.rvDefinition.layoutManager = LinearLayoutManager(mContext, 1, false)
        binding.rvDefinition.adapter = adapter
        binding.rvDefinition.itemAnimator = null
        // A tap on the root area outside the list closes the dialog with the exit slide.
        binding.clRoot.setOnClickListener { dismiss() }
    }

    /**
     * After ANIM_DELAY_TIME, the list's end is pinned to the parent's end and its startToEnd link
     * is cleared, so the transition moves it into place. onFinish is posted right after the change
     * is made, not when the transition ends.
     */
    private fun playEnterAnim(onFinish: () -> Unit) {
        val binding = binding ?: let {
            onFinish()
            return
        }
        binding.clRoot.postDelayed(
            {
                TransitionManager.beginDelayedTransition(binding.clRoot)

                val params = binding.rvDefinition.layoutParams as ConstraintLayout.LayoutParams
                params.startToEnd = ConstraintLayout.LayoutParams.UNSET
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                binding.rvDefinition.layoutParams = params

                binding.clRoot.post(onFinish)
            },
            FullScreenAIDefinitionDialog.ANIM_DELAY_TIME
        )
    }

    /**
     * This reverses the enter slide by pinning the list's start to the parent's end, which moves
     * it to the right of the parent. The dialog is dismissed on the next posted message, and the
     * isShow guard stops a second dismiss call from closing it twice.
     */
    private fun playExitAnim(onFinish: () -> Unit) {
        val binding = binding ?: let {
            onFinish()
            return
        }
        binding.clRoot.post {
            TransitionManager.beginDelayedTransition(binding.clRoot)

            val params = binding.rvDefinition.layoutParams as ConstraintLayout.LayoutParams
            params.startToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.UNSET
            binding.rvDefinition.layoutParams = params

            binding.clRoot.post(onFinish)
        }
    }

    /**
     * Fluent setter; calling it again replaces the earlier block.
     */
    fun onDismiss(block: () -> Unit): FullScreenAIDefinitionDialog {
        onDismissBlock = block
        return this
    }

    companion object {
        const val TAG = "FullScreenAIDefinitionDialog"
        /**
         * Delay in milliseconds before the enter slide starts.
         */
        private const val ANIM_DELAY_TIME = 200L

        fun build(
            activity: FragmentActivity,
            clarityTypeList: List<ClarityItem>,
            devId: String,
            aiEntitlementInfoBlock: suspend () -> AIEntitlementInfo,
            playerAiEnableBlock: suspend () -> Boolean,
            onSwitchDefinition: (SwitchDefinitionEntity) -> Unit
        ): FullScreenAIDefinitionDialog {
            // The constructor takes playerAiEnableBlock before aiEntitlementInfoBlock, the reverse
            // of build's parameter order. The positional arguments follow the constructor's order.
            return FullScreenAIDefinitionDialog(
                activity,
                clarityTypeList,
                devId,
                playerAiEnableBlock,
                aiEntitlementInfoBlock,
                onSwitchDefinition
            )
        }
    }
}
