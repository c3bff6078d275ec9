/*
 * Shows the push-message settings screen: an ONLINE row switches in-app push through the view
 * model, and an OFFLINE row mirrors whether the system allows notifications and leads to the
 * system settings. initData loads the ONLINE state, and initView builds the list and wires the
 * switch and the row clicks. onResume re-reads the system notification state each time the screen
 * comes back to the foreground. Both rows are found by type in the adapter's itemList, which is
 * edited in place and redrawn with notifyItemChanged. The goToOpenNotification flag lasts across a
 * trip to the system settings, so onResume can finish turning ONLINE push on.
 */
package com.landalia.user_center.push_msg

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.common.CommonTopImageDialog
import com.landalia.compo_api_push.api.IPushApi
import com.landalia.lib_base_architecture.view.ABaseMVVMDBActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_permission.PermissionUtils
import com.landalia.recycler_item_decoratation.GwRvItemDecoration
import com.landalia.res_shared.R as SharedR
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.ActivityPushMsgSettingBinding

import kotlinx.coroutines.launch

class PushMsgSettingActivity : ABaseMVVMDBActivity<ActivityPushMsgSettingBinding, PushMsgSettingVM>() {

    /**
     * Created in initView; every row lookup below goes through its itemList, so those methods do
     * nothing before initView has run.
     */
    private var adapter: PushMsgSettingAdapter? = null
    /**
     * Set when the user leaves for the system notification settings from the permission dialog;
     * onResume reads it and clears it once on return.
     */
    private var goToOpenNotification = false
    /**
     * Holds at most one dialog, because showPermissionDialog dismisses any earlier one before it
     * builds a new one.
     */
    private var permissionDialog: CommonTopImageDialog? = null

    companion object {
        private const val TAG = "PushMsgSettingActivity"

        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, PushMsgSettingActivity::class.java)
            // Starting an activity from a context that is not an Activity, such as the application
            // context, requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private fun dismissPermissionDialog() {
        permissionDialog?.dismiss()
        // Cleared so that a later dismiss call or a new dialog does not touch a dialog that is
        // already closed.
        permissionDialog = null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_push_msg_setting
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The loading dialog wraps the view model call, and the status passed to the callback is
        // written into the ONLINE row's switch.
        lifecycleScope.launch {
            showLoadDialog()
            mViewModel.loadPushMsgSetting { newStatus ->
                notifyUpdateOnLinePush(newStatus)
            }
            dismissLoadDialog()
        }

    }

    override fun initView() {

        mViewBinding.titleView.setOnCommonTitleClickListener(object :
            GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(v: View) {
                this@PushMsgSettingActivity.finish()
            }

            override fun onRightClick(v: View) {

            }
        })
        // The same list object becomes the adapter's itemList, which the notify methods later
        // change by index.
        val itemList = mViewModel.initSettingItemList()
        adapter = PushMsgSettingAdapter(itemList)
        mViewBinding.rvPushMsg.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvPushMsg.addItemDecoration(GwRvItemDecoration.Builder().apply {
            withColor(AppEnv.APP.resources.getColor(SharedR.color.black_5))
            // The divider is 0.5 dp, converted to pixels for the current screen density.
            withHeight(DensityUtil.dip2px(AppEnv.APP, 0.5f))
        }.build())

        mViewBinding.rvPushMsg.adapter = adapter
        // Only the ONLINE row reacts to its switch, and a missing push API counts as notifications
        // enabled. Turning the switch on while system notifications are off shows the permission
        // dialog instead of calling the view model. Turning it off always goes straight to
        // openForegroundPush(false).
        adapter?.onStateChangedListener = { isOpen, item ->
            if (item.type == PushMsgSettingType.ONLINE.type) {

                val notificationEnabled = GwCompoMediator.getInstance()
                    .getCompoApi(IPushApi::class.java)?.isNotificationEnabled() ?: true
                if (!notificationEnabled && isOpen) {
                    showPermissionDialog()
                } else {
                    openForegroundPush(isOpen)
                }
            }
        }

        // Only OFFLINE rows react to clicks. When switchType is false (system notifications off),
        // the permission request flow runs; when it is true, the system notification page opens
        // directly.
        adapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position]
            if (item is PushMsgSettingItem) {
                if (item.type == PushMsgSettingType.OFFLINE.type) {
                    if (!item.switchType) {

                        openNotificationSetting()
                    } else {
                        GwCompoMediator.getInstance().getCompoApi(IPushApi::class.java)
                            ?.openNotification()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs first, so the OFFLINE row and push registration reflect any change made in the
        // system settings while the screen was hidden.
        notifyUpdateOfflinePush()

        val systemNotificationEnabled =
            GwCompoMediator.getInstance().getCompoApi(IPushApi::class.java)
                ?.isNotificationEnabled() ?: true
        // Becomes -1 when the adapter is not built yet or has no ONLINE row, and the method stops
        // there.
        val foreGroundPosition =
            adapter?.itemList?.indexOfFirst { it.type == PushMsgSettingType.ONLINE.type } ?: -1

        if (foreGroundPosition < 0) {
            return
        }

        val onLinePushStatus =
            adapter?.itemList?.get(foreGroundPosition)?.switchType
        // On return from the system settings through the permission dialog, ONLINE push is turned
        // on if notifications are now allowed and ONLINE is still off. Otherwise the row is
        // redrawn with its stored state, or false when that is unknown. Either way the flag is
        // used up, so the next resume takes the normal path.
        if (goToOpenNotification) {
            goToOpenNotification = false
            if (onLinePushStatus == false && systemNotificationEnabled) {
                RaltaraLogUtils.i(TAG, "openNotificationSetting: open online push")
                openForegroundPush(true)
                return
            }

            notifyUpdateOnLinePush(onLinePushStatus ?: false)
            return
        }

        RaltaraLogUtils.i(
            TAG,
            "openNotificationSetting onLinePushStatus:$onLinePushStatus, systemNotificationEnabled:$systemNotificationEnabled"
        )

        // System notifications were turned off: close the online push as well
        if (onLinePushStatus != systemNotificationEnabled && !systemNotificationEnabled) {
            // Example: with the ONLINE switch true and system notifications false, true != false
            // and !false both hold, so openForegroundPush(false) runs. With notifications on,
            // nothing happens here, so ONLINE is never switched on by this step.
            openForegroundPush(systemNotificationEnabled)
        }
    }

    /**
     * Keeps the OFFLINE row in step with the system notification setting, treating a missing push
     * API as enabled. When notifications are allowed, it also registers push through the backstage
     * task API. The row's switchType and its rightName label both follow the result before the row
     * is redrawn.
     */
    private fun notifyUpdateOfflinePush() {
        val notificationEnabled =
            GwCompoMediator.getInstance().getCompoApi(IPushApi::class.java)
                ?.isNotificationEnabled() ?: true
        if (notificationEnabled) {
            GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)?.registerPush()
        }

        val pos = adapter?.itemList?.indexOfFirst { it.type == PushMsgSettingType.OFFLINE.type }
        if (pos != null && pos >= 0) {
            val item = adapter?.itemList?.get(pos)
            item?.switchType = notificationEnabled
            item?.rightName =
                (if (notificationEnabled) AppEnv.APP.getString(SharedR.string.AA1971) else AppEnv.APP.getString(
                    SharedR.string.AA2950
                ))
            adapter?.notifyItemChanged(pos)
        }
    }

    /**
     * Sets only the ONLINE row's switch state and redraws that row; it does not call the view
     * model.
     */
    private fun notifyUpdateOnLinePush(open: Boolean) {
        RaltaraLogUtils.i(TAG, "notifyUpdateOnLinePush: open = $open")
        val pos = adapter?.itemList?.indexOfFirst { it.type == PushMsgSettingType.ONLINE.type }
        if (pos != null && pos >= 0) {
            val item = adapter?.itemList?.get(pos)
            item?.switchType = open
            adapter?.notifyItemChanged(pos)
        }
    }

    /**
     * Asks the view model to change ONLINE push while a loading dialog shows. When opening, the
     * row shows the success value that comes back, so a failed open leaves the switch off. When
     * closing, the row shows off whatever the result.
     */
    private fun openForegroundPush(isOpen: Boolean) {
        showLoadDialog()
        mViewModel.openOrCloseOnLineMsgPush(isOpen) { openSuccess ->
            if (isOpen) {
                notifyUpdateOnLinePush(openSuccess)
            } else {
                notifyUpdateOnLinePush(false)
            }
            dismissLoadDialog()
        }
    }


    /**
     * onlinePush is true only when called from the permission dialog, so that onResume later turns
     * ONLINE push on. On TIRAMISU and above, the POST_NOTIFICATIONS runtime permission is
     * requested first. Any result other than ACCEPT opens the system notification page, while
     * ACCEPT refreshes the OFFLINE row and turns ONLINE push on at once. Older versions have no
     * such runtime permission, so the system page opens directly.
     */
    private fun openNotificationSetting(onlinePush: Boolean = false) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.getPermissionCombined(this, { permission, type ->
                if (PermissionUtils.PermissionResultType.ACCEPT != type) {
                    GwCompoMediator.getInstance().getCompoApi(IPushApi::class.java)
                        ?.openNotification()
                    goToOpenNotification = onlinePush
                } else {
                    notifyUpdateOfflinePush()
                    openForegroundPush(true)
                }
                RaltaraLogUtils.i(
                    TAG,
                    "request notify permission:${type}"
                )
            }, Manifest.permission.POST_NOTIFICATIONS)
        } else {
            GwCompoMediator.getInstance().getCompoApi(IPushApi::class.java)?.openNotification()
            goToOpenNotification = onlinePush
        }
    }

    private fun showPermissionDialog() {
        dismissPermissionDialog()
        permissionDialog = CommonTopImageDialog.Builder(this)
            .topImageRes(R.mipmap.ic_push_msg_notification)
            .leftText(getString(SharedR.string.cancel_txt))
            .rightText(getString(SharedR.string.device_set))
            .gravity(Gravity.CENTER)
            .msg(getString(SharedR.string.AA2497))
            .build() as CommonTopImageDialog

        // Flag 0 closes the dialog and resets the ONLINE row to off. Flag 1 starts the settings
        // flow with onlinePush true, so the return to this screen can finish the change.
        permissionDialog?.setOnConfirmCancelListener { flag, alarmPermissionStatus ->
            if (flag == 0) {
                dismissPermissionDialog()
                notifyUpdateOnLinePush(false)
            } else if (1 == flag) {
                openNotificationSetting(true)
                dismissPermissionDialog()
            }
        }
        permissionDialog?.show()
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // This is an unchecked cast: the base class gets the PushMsgSettingVM class for any T it
        // asks for.
        return PushMsgSettingVM::class.java as Class<T>
    }

    override fun getTitleView(): View {
        return mViewBinding.titleView
    }
}
