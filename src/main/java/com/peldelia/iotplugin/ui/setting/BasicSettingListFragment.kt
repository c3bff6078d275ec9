/*
 * Base for setting screens that show one RecyclerView of SettingItemEntity rows. initView attaches
 * the adapter and a single click listener that hands each kind of row click to an overridable
 * hook. It then calls the subclass's initData and gives `list` to the adapter. Switch-tip clicks
 * are handled here for three setting types: one goes to a hook, the LED type opens a dialog and
 * records a BI event, and the devkit type opens DevkitInfoFragment. That dialog is created lazily,
 * reused, and dismissed and released in onDestroy.
 */
package com.peldelia.iotplugin.ui.setting

import androidx.recyclerview.widget.LinearLayoutManager

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.databinding.XtPluginFragmentBasicSettingListBinding
import com.peldelia.iotplugin.entity.SettingItemEntity
import com.peldelia.iotplugin.ui.widget.dialog.LedDialog

abstract class BasicSettingListFragment
    <ViewBind : XtPluginFragmentBasicSettingListBinding>: BasicSettingFragment<ViewBind>() {

    // Created on the first LED tip click, reused for later ones, and cleared in onDestroy.
    private var ledDialog: LedDialog? = null
    // Subclasses fill this in initData. It is handed to the adapter right after initData returns.
    val list: ArrayList<SettingItemEntity> = arrayListOf()
    val adapter: SettingItemAdapter = SettingItemAdapter()

    // If the fragment has no activity, nothing is created or shown, and the next call tries again.
    // A dialog that is already showing is not shown a second time.
    private fun showLedDialog() {
        if (ledDialog == null) {
            activity?.let {
                ledDialog = LedDialog(it).apply {
                    showDialog()
                }
            }
        } else if (!ledDialog!!.isShowing()) {
            ledDialog?.showDialog()
        }
    }

    override fun initView() {
        viewBinding.apply {
            // With no item animator, row updates from notifyItemChanged redraw in place without
            // animation.
            rvSetting.itemAnimator = null
            rvSetting.layoutManager = LinearLayoutManager(context)

            rvSetting.adapter = adapter
            adapter.setOnItemClickListener(object : SettingItemAdapter.OnItemClickListener {
                var i = 0
                // Starts at the time the listener is created, so a jump click within 300 ms of
                // initView is also dropped.
                var jumpClickTimestamp = System.currentTimeMillis()

                override fun onSwitchClick(item: SettingItemEntity) {
                    RaltaraLogUtils.i(TAG, "onSwitchClick : $item")
                    this@BasicSettingListFragment.onSwitchClick(item)
                }
                override fun onSwitchItemClick(item: SettingItemEntity) {
                    RaltaraLogUtils.i(TAG, "onSwitchItemClick : $item")
                    this@BasicSettingListFragment.onSwitchItemClick(item)
                }

                override fun onChooseClick(group: SettingItemEntity, item: SettingItemEntity) {
                    RaltaraLogUtils.i(TAG, "onChooseClick group:$group item:$item")
                    this@BasicSettingListFragment.onChooseItemClick(group, item)
                }

                // 跳转
                override fun onJumpClick(item: SettingItemEntity) {
                    RaltaraLogUtils.i(TAG, "onJumpClick : $item")
                    // Debounce: taps at t=0 and t=200 ms only forward the first. The log line
                    // above still records ignored taps.
                    if (System.currentTimeMillis() - jumpClickTimestamp < 300) return
                    jumpClickTimestamp = System.currentTimeMillis()
                    this@BasicSettingListFragment.onJumpItemClick(item)
                }

                override fun onDisabledClick(group: SettingItemEntity?, item: SettingItemEntity) {
                    RaltaraLogUtils.i(TAG, "onDisabledClick : group：$group item:$item")
                    this@BasicSettingListFragment.onItemDisableClick(group, item)
                }

                override fun onSwitchTipClick(item: SettingItemEntity) {
                    // Setting types not listed here do nothing beyond the log line at the end.
                    when (item.settingType) {
                        SettingItemEntity.SettingType.AUTO_RESET_CAMERA -> {
                            this@BasicSettingListFragment.onItemSwitchTipClick(item)
                        }
                        SettingItemEntity.SettingType.TYPE_OPTION_LED -> {
                            showLedDialog() // 显示对话框
                            // BI 记录弹窗
                            SaBiEventManager.sendBIDeviceOptionEvent("LED灯")
                        }
                        SettingItemEntity.SettingType.TYPE_OPTION_DEVKIT -> {
                            // 跳转展示图文的提示页
                            if (activity is SettingActivity) {
                                (activity as SettingActivity).skipFragment(DevkitInfoFragment(), getString(ResourceIds.string.dvikit_info_title))
                            }
                        }
                        else -> {

                        }
                    }
                    RaltaraLogUtils.i(TAG, "onSwitchTipClick : $item")
                }
            })

            // Must run before setNewInstance so the adapter receives the list already filled.
            initData()

            adapter.setNewInstance(list)
        }
    }

    /**
     * item 有改动的时候刷新
     */
    fun notifyItemChange(item: SettingItemEntity) {
        // contains and indexOf use the same equality, so the first matching row is refreshed. An
        // item not in the data is ignored.
        if (adapter.data.contains(item)) {
            adapter.notifyItemChanged(adapter.data.indexOf(item))
        }
    }


    // Closes a dialog that is still open and drops the reference, so the next view starts without
    // one.
    override fun onDestroy() {
        super.onDestroy()
        if (ledDialog != null) {
            if (ledDialog!!.isShowing) {
                ledDialog!!.dismiss()
            }
            ledDialog = null
        }
    }

    /**
     * 刷新整个列表
     */
    fun refreshAdapter() {
        // Redraws every row. Use it after changes to several items or to the list itself.
        adapter.notifyDataSetChanged()
    }

    // Sets the same enabled flag on every entry in adapter.data, then redraws all rows.
    fun refreshListEnabled(enabled: Boolean) {
        adapter.data.forEach {
            it.enabled = enabled
        }

        adapter.notifyDataSetChanged()
    }

    // Must add the screen's rows to `list`. initView calls it each time the view is created.
    abstract fun initData()

    // Empty default hooks, each called by the adapter listener in initView for the matching click
    // kind.
    open fun onChooseItemClick(group: SettingItemEntity, item: SettingItemEntity) {

    }
    open fun onItemDisableClick(group: SettingItemEntity?, item: SettingItemEntity) {

    }

    open fun onJumpItemClick(item: SettingItemEntity) {

    }

    open fun onSwitchItemClick(item: SettingItemEntity) {

    }

    open fun onItemSwitchTipClick(item: SettingItemEntity) {

    }

    open fun onSwitchClick(item: SettingItemEntity) {

    }

    companion object {
        private const val TAG = "BasicSettingListFragment"
    }
}
