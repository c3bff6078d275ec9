/*
 * Opens the multi-window monitor screen and picks its devices by how many devices exist. With 0 or
 * 1 devices it only reports that there are not enough; with 2 to 4 it uses them all without
 * asking; with more it shows a selection dialog and uses the confirmed ids. Both launch paths
 * notify the listener in the same order: onStartDelayToMultiMonitor at once, then, after the delay
 * on the main thread, beforeToMultiMonitor, the activity start and afterToMultiMonitor. The String
 * overload turns a single id into the list form and delegates.
 */
package com.landalia.impl_monitor.utils

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor.api.IMultiMonitorApi
import com.landalia.api_monitor.listener.OnToMultiMonitorEventListener
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager
import com.landalia.contact.Contact
import com.landalia.impl_monitor.ui.widget.multi_monitor_dev_select_dialog.MultiMonitorDeviceSelectDialog
import com.landalia.lib_compo_mediator.GwCompoMediator

/**
 * 跳转多窗口操作辅助类
 */
object ToMultiMonitorHelper {
    private const val TAG = "ToMultiMonitorHelper"


    /**
     * 跳转多窗口操作
     * @param context Context 上下文
     * @param defaultSelectedDeviceIdList List<String>? 默认选中设备ID
     * @param currentDeviceId String? 当前设备ID
     * @param delayInMillsSeconds Long 延迟跳转毫秒数
     * @param onToMultiMonitorEventListener OnToMultiMonitorEventListener? 跳转多窗口监听
     */
    fun toMultiMonitor(
        context: Context,
        defaultSelectedDeviceIdList: List<String>?,
        currentDeviceId: String?,
        delayInMillsSeconds: Long,
        onToMultiMonitorEventListener: OnToMultiMonitorEventListener?
    ) {
        RaltaraLogUtils.i(
            TAG,
            "toMultiMonitor(..): " +
                    "context = $context, " +
                    "defaultSelectedDeviceIdList = $defaultSelectedDeviceIdList, " +
                    "currentDeviceId = $currentDeviceId, " +
                    "delayInMillsSeconds = $delayInMillsSeconds, " +
                    "onToMultiMonitorEventListener = $onToMultiMonitorEventListener"
        )
        // A null device list ends the call with no listener callbacks at all.
        val allDeviceList: List<Contact>? = DeviceUtils.getDevList()
        if (allDeviceList != null) {
            val devicesCount = allDeviceList.size
            when (allDeviceList.size) {
                // For example, with 1 device onNoEnoughDeviceEvent(1) is called and nothing is
                // launched.
                0, 1 -> {
                    onToMultiMonitorEventListener?.onNoEnoughDeviceEvent(
                        deviceCount = devicesCount
                    )
                }
                // For example, with 3 devices all three ids are passed in list order;
                // defaultSelectedDeviceIdList is ignored on this path.
                2, 3, 4 -> { //无需弹窗选择多窗口设备
                    val listContactIds = ArrayList<String>().apply {
                        for (contact in allDeviceList) {
                            add(contact.contactId)
                        }
                    }
                    //跳转前监听
                    onToMultiMonitorEventListener?.onStartDelayToMultiMonitor(listContactIds)
                    val mainLooper = Looper.getMainLooper()
                    // Posting to the main looper runs the callbacks and the activity start on the
                    // main thread from any caller thread; even a delay of 0 runs later, not
                    // inline.
                    Handler(mainLooper).postDelayed({
                        //跳转多窗口前回调
                        onToMultiMonitorEventListener?.beforeToMultiMonitor(
                            selectedDeviceList = listContactIds
                        )
                        //跳转多窗口
                        val iMultiMonitorApi = GwCompoMediator.getInstance()
                            .getCompoApi(IMultiMonitorApi::class.java)
                        // If the multi-monitor component is missing, no screen opens, but
                        // afterToMultiMonitor is still called.
                        iMultiMonitorApi?.startMultiMonitorActivity(
                            context,
                            listContactIds,
                            currentDeviceId
                        )
                        //跳转多窗口后回调
                        onToMultiMonitorEventListener?.afterToMultiMonitor()
                    }, delayInMillsSeconds)
                }
                else -> {
                    // A non-Activity context is replaced by the resumed Activity when there is
                    // one; otherwise the passed context is used for the dialog.
                    val activity = (context as? Activity) ?: run {
                        //非Activity时使用当前前台Activity，获取不到则仍用传入的context
                        val resumeActivity: Activity? = ActivityLifecycleManager.getResumeActivity()
                        resumeActivity ?: context
                    }
                    // The default selection is used only here, to preselect devices in the dialog.
                    val dialog =
                        MultiMonitorDeviceSelectDialog(activity, defaultSelectedDeviceIdList)
                    dialog.setOnButtonClickedListener(object :
                        MultiMonitorDeviceSelectDialog.OnButtonClickedListener {
                        override fun onCancel() {
                            onToMultiMonitorEventListener?.onDialogCancelButtonClickedEvent()
                        }

                        // Follows the same callback order as the direct path, but starts the
                        // screen with the context chosen for the dialog, not the original one.
                        override fun onConfirm(contactIds: ArrayList<String>) {
                            onToMultiMonitorEventListener?.onDialogConfirmButtonClickedEvent(
                                contactIds
                            )
                            //跳转前监听
                            onToMultiMonitorEventListener?.onStartDelayToMultiMonitor(contactIds)
                            Handler(Looper.getMainLooper()).postDelayed({
                                //跳转多窗口前回调
                                onToMultiMonitorEventListener?.beforeToMultiMonitor(
                                    selectedDeviceList = contactIds
                                )
                                //跳转多窗口
                                val iMultiMonitorApi = GwCompoMediator.getInstance()
                                    .getCompoApi(IMultiMonitorApi::class.java)
                                iMultiMonitorApi?.startMultiMonitorActivity(
                                    activity,
                                    contactIds,
                                    currentDeviceId
                                )
                                //跳转多窗口后回调
                                onToMultiMonitorEventListener?.afterToMultiMonitor()
                            }, delayInMillsSeconds)
                        }
                    })
                    // Fires only when the dialog is cancelled; other dismissals do not reach
                    // onDismissMultiMonitorDeviceSelectDialog.
                    dialog.setOnCancelListener {
                        onToMultiMonitorEventListener?.onDismissMultiMonitorDeviceSelectDialog(
                            dialog
                        )
                    }

                    dialog.show()
                    // The listener receives the dialog after it is shown, so it can keep or
                    // dismiss it.
                    onToMultiMonitorEventListener?.onShowMultiMonitorDeviceSelectDialog(dialog)
                }
            }
        }
    }

    /**
     * 跳转多窗口操作
     * @param context Context 上下文
     * @param defaultSelectedDeviceIdList String? 默认选中设备ID
     * @param currentDeviceId String? 当前设备ID
     * @param delayInMillsSeconds Long 延迟跳转毫秒数
     * @param onToMultiMonitorEventListener OnToMultiMonitorEventListener? 跳转多窗口监听
     */
    fun toMultiMonitor(
        context: Context,
        defaultSelectedDeviceIdList: String?,
        currentDeviceId: String?,
        delayInMillsSeconds: Long,
        onToMultiMonitorEventListener: OnToMultiMonitorEventListener?
    ) {
        // A null or empty id gives a null list and a non-empty id gives a one-element list, e.g.
        // "abc" becomes ["abc"].
        val selectedDeviceIdList = if (!TextUtils.isEmpty(defaultSelectedDeviceIdList)) arrayListOf(
            defaultSelectedDeviceIdList!!
        ) else null

        toMultiMonitor(
            context = context,
            defaultSelectedDeviceIdList = selectedDeviceIdList,
            currentDeviceId = currentDeviceId,
            delayInMillsSeconds = delayInMillsSeconds,
            onToMultiMonitorEventListener = onToMultiMonitorEventListener
        )
    }
}
