/*
 * Shows a customer-service window over the resumed activity when there are unread customer
 * messages and showing them is allowed. On resume it keeps the activity if it is a
 * FragmentActivity, registers for count updates and shows the current count without animation.
 * Later count updates show the window with animation. On pause it dismisses the window,
 * unregisters the listener and drops the activity.
 */
package com.landalia.impl_backstage_task.kits.customer

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.base_lifecycle.activity_lifecycle.listener.BaseActivityLifecycleListener
import com.landalia.lib_compo_mediator.GwCompoMediator

class CustomerServiceLifecycleListener : BaseActivityLifecycleListener() {
    companion object {
        private const val TAG = "CustomerServiceLifecycleListener"
    }

    /**
     * Set only while a FragmentActivity is resumed. When it is null, the window cannot be shown,
     * but it can still be dismissed.
     */
    private var mActivity: FragmentActivity? = null
    private val mCustomerMsgCountListener = object : IDevListApi.OnCustomerWindowMsgListener {
        override fun onCustomerMsgCount(count: Int) {
            RaltaraLogUtils.i(TAG, "onCustomerMsgCount count:$count, activity:${mActivity?.javaClass?.name}")
            // Live count changes use the animated display; the first display after resume does
            // not.
            showCustomServerWindow(mActivity, count, true)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        RaltaraLogUtils.i(TAG, "onActivityPaused activity:${activity.javaClass.name}")
        GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)?.dismissCustomServerWindow()
        GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.unregisterCustomerMsgCountListener()
        mActivity = null
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        // A non-FragmentActivity leaves mActivity null after the previous pause, so the listener
        // is still registered but no window appears.
        if (activity is FragmentActivity){
            mActivity = activity
        }
        RaltaraLogUtils.i(TAG, "onActivityResumed activity:${activity.javaClass.name}")
        var devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        devListApi?.registerCustomerMsgCountListener(mCustomerMsgCountListener)
        // Without the device-list API the count is 0, which takes the dismiss path.
        var curCustomerMsgCount = devListApi?.getCurCustomerMsgCount() ?: 0
        showCustomServerWindow(mActivity, curCustomerMsgCount, false)
    }

    private fun showCustomServerWindow(
        activity: FragmentActivity?,
        count: Int,
        isAnimator: Boolean
    ) {
        //实现控制客服窗口
        //需要控制①客服消息的数量是否是0, ②客服消息是否显示客服窗口
        var devApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        // When the API is missing, showing is allowed, so only the count decides.
        val allowShowCustomerMsg = devApi?.getAllowShowCustomerMsg() ?: true
        RaltaraLogUtils.i(TAG, "showCustomServerWindow count:$count, allowShowCustomerMsg:$allowShowCustomerMsg")
        // Example: count 3 with showing allowed shows the window over the activity; count 0, or
        // showing not allowed, dismisses it even when there is no activity.
        if (count > 0 && allowShowCustomerMsg) { //客服消息未读数量大于0, 且客服消息授权
            activity?.let {
                GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)?.showCustomServerWindow(activity, count, isAnimator)
            }
        } else {
            GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)?.dismissCustomServerWindow()
        }
    }
}
