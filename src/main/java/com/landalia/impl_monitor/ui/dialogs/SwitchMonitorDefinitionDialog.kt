/*
 * Shows a bottom sheet of clarity options for one device and reports the option the user picks.
 * The object is both the DialogX view binder and the owner of its BottomDialog. show() opens the
 * dialog, and DialogX then calls onBind, which sets up the list, fills it with the normal clarity
 * entries and starts loadData to append an AI entry. Tapping an enabled, unchecked row moves the
 * checked mark to it, passes the checked entry to onSwitchDefinition and closes the dialog. The
 * block set through onDismiss runs whenever the dialog closes.
 */
package com.landalia.impl_monitor.ui.dialogs

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor.api.AIEntitlementInfo
import com.landalia.api_monitor.api.IAIDefinitionApi
import com.landalia.dialogx.stripTopPadding
import com.landalia.impl_monitor.R
import com.landalia.impl_monitor.entity.AIDefinitionEntity
import com.landalia.impl_monitor.entity.NormalDefinitionEntity
import com.landalia.impl_monitor.entity.SwitchDefinitionEntity
import com.landalia.impl_monitor.ui.widget.string_window.ClarityItem
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.widget_common.ktx.getDp
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnBindView
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/**
 * 切换播放清晰度的窗口
 */
class SwitchMonitorDefinitionDialog(
    activity: FragmentActivity,
    clarityTypeList: List<ClarityItem>,
    private val devId: String,
    private val playerAiEnableBlock: suspend () -> Boolean,
    private val aiEntitlementInfoBlock: suspend () -> AIEntitlementInfo,
    private val onSwitchDefinition: (SwitchDefinitionEntity) -> Unit
) : OnBindView<BottomDialog>(R.layout.prinodex_dialog_switch_monitor_definition), ISwitchDefinitionDialog {

    /**
     * The activity is held weakly so the dialog does not keep it alive; once it is collected,
     * getActivity returns null and onBind skips launching loadData.
     */
    private val weakActivity = WeakReference(activity)

    private fun getActivity() = weakActivity.get()

    companion object {

        private const val TAG = "SwitchMonitorDefinitionDialog"

        fun build(
            activity: FragmentActivity,
            clarityTypeList: List<ClarityItem>,
            devId: String,
            playerAiEnableBlock: suspend () -> Boolean,
            aiEntitlementInfoBlock: suspend () -> AIEntitlementInfo,
            onSwitchDefinition: (SwitchDefinitionEntity) -> Unit,
        ) = SwitchMonitorDefinitionDialog(
            activity,
            clarityTypeList,
            devId,
            playerAiEnableBlock,
            aiEntitlementInfoBlock,
            onSwitchDefinition
        )
    }

    /**
     * Lazy so customView is first read inside initView, which runs from onBind.
     */
    private val mContext by lazy {
        customView.context
    }

    private val adapter = SwitchMonitorDefinitionAdapter()

    /**
     * Defaults to a no-op so the lifecycle callback can always call it, even if no listener was
     * registered.
     */
    private var onDismissBlock: () -> Unit = {}

    /**
     * 设置dismiss监听方法
     */
    fun onDismiss(block: () -> Unit): SwitchMonitorDefinitionDialog {
        onDismissBlock = block
        return this
    }

    private val rvDefinition: RecyclerView by lazy {
        findViewById(R.id.rv_definition)
    }

    /**
     * Built once at construction with this object as its custom view; onShow strips the top
     * padding and onDismiss forwards to whatever block onDismiss last stored.
     */
    private val dialogX = BottomDialog.build()
        .setCancelable(true)
        .setDialogImplMode(DialogX.IMPL_MODE.VIEW)
        .setRadius(16f.getDp())
        .setAllowInterceptTouch(false)
        .setCustomView(this)
        .setDialogLifecycleCallback(object : DialogLifecycleCallback<BottomDialog>() {
            override fun onShow(dialog: BottomDialog) {
                dialog.stripTopPadding()
            }

            override fun onDismiss(dialog: BottomDialog?) {
                onDismissBlock()
            }
        })


    /**
     * 展示切换窗
     */
    override fun show(): ISwitchDefinitionDialog {
        dialogX.show(getActivity())
        return this
    }

    /**
     * 隐藏切换窗
     */
    override fun dismiss() {
        // Guarded so a second dismiss, for example after an item click has already closed the
        // dialog, does nothing.
        if (dialogX.isShow) {
            dialogX.dismiss()
        }
    }

    /**
     * Built once from the constructor list, keeping each item's text, selected and enabled flags
     * plus the item itself, and reused by every onBind.
     */
    private val switchEntities = clarityTypeList.map {
        NormalDefinitionEntity(it.text, it.select, it.enable, it)
    }

    override fun onBind(dialog: BottomDialog?, v: View?) {
        // initView must run first so the adapter is attached before initData fills it; loadData
        // later reads those normal entries back from adapter.data.
        initView()
        initData()

        getActivity()?.lifecycleScope?.launch {
            loadData()
        }
    }

    private fun initData() {
        adapter.setOnItemClickListener { _, iDiffDefinitionEntity, _ ->
            if (iDiffDefinitionEntity.checked) {
                return@setOnItemClickListener
            }
            if (!iDiffDefinitionEntity.enable) {
                return@setOnItemClickListener
            }
            // Works on a copy and swaps in clones instead of mutating entries, e.g. [HD checked,
            // SD, AI] with SD tapped becomes [HD, SD checked, AI] and SD's clone is reported.
            val currentList = adapter.data.toMutableList()
            currentList.replaceAll {
                when {
                    it.checked -> {
                        it.clone(false)
                    }
                    iDiffDefinitionEntity == it -> {
                        it.clone(true)
                    }
                    else -> it
                }
            }
            adapter.updateData(currentList)
            currentList.find { it.checked }?.let { onSwitchDefinition(it) }
            dismiss()
        }
        adapter.updateData(switchEntities)
    }


    private fun initView() {
        rvDefinition.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        rvDefinition.adapter = adapter
        // No item animator, so rows replaced by clones redraw without change animations.
        rvDefinition.itemAnimator = null
    }


    /**
     * 增加AI清晰度能力、处理选中等相关逻辑
     */
    private suspend fun loadData() {
        val aiApi = GwCompoMediator.getInstance().getCompoApi(IAIDefinitionApi::class.java)
        // Without the AI component the list keeps only the normal entries.
        if (aiApi == null) {
            RaltaraLogUtils.e(TAG, "loadData.aiApi == null")
            return
        }

        val displayable = aiApi.displayable(devId)
        val clickable = aiApi.clickable(devId)
        // The entitlement is fetched and logged even when the AI entry is not shown.
        val aiEntitlementInfo = aiEntitlementInfoBlock.invoke()
        RaltaraLogUtils.i(TAG, "loadData.displayable $displayable")
        RaltaraLogUtils.i(TAG, "loadData.clickable $clickable")
        RaltaraLogUtils.i(TAG, "loadData.aiEntitlementInfo $aiEntitlementInfo")

        if (displayable) {
            val list = adapter.data.toMutableList()
            val aiEnable = playerAiEnableBlock.invoke()
            // When the player's AI mode is on, the normal entries are unchecked and aiEnable is
            // passed as the AI entry's first argument, e.g. [HD checked, SD] becomes [HD, SD,
            // AI(true, …)].
            if (aiEnable) {
                list.replaceAll { if (it.checked) it.clone(false) else it }
            }
            list.add(
                AIDefinitionEntity(
                    aiEnable, clickable, aiEntitlementInfo.hasSubscribed,
                    aiEntitlementInfo.freeLimit,
                    aiEntitlementInfo.remainingCount
                )
            )
            adapter.updateData(list)
        }
    }

    /**
     * Searches only inside the dialog's custom view, so it works only after the layout is bound.
     */
    private fun <T : View> findViewById(id: Int): T {
        return customView.findViewById<T>(id) as T
    }
}
