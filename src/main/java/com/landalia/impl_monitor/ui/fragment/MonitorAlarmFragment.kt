/*
 * Shows alarm UI over the monitor for one device: a floating alert view, a mute-confirmation
 * dialog, and an alarm dialog for another device. The fragment only renders it;
 * MonitorAlarmFragmentVM decides when, by posting LiveData that initLiveData observes, and clicks
 * go back to the view model through its listeners. The device id comes from the newInstance
 * arguments or from onChangeMonitorDevice, and most display paths do nothing while it is null.
 * Vibration follows the user's setting and stops when the alert view is dismissed or the view is
 * destroyed.
 */
package com.landalia.impl_monitor.ui.fragment

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.ViewModel

import com.landalia.alarm_close_voice_view.AlarmAlertView
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.context.GwContextUtils
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.common.CommonDialog
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_api_push.api.IAlarmManagerApi
import com.landalia.compo_api_user_center.IUserSettingApi
import com.landalia.impl_monitor.databinding.FragmentMonitorAlarmBinding
import com.landalia.impl_monitor.vm.MonitorAlarmFragmentVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.music_manager.MusicManger
import com.landalia.impl_monitor.R as R_2

class MonitorAlarmFragment :
    ABaseMonitorFragment<FragmentMonitorAlarmBinding, MonitorAlarmFragmentVM>() {
    /**
     * Bundle keys shared by newInstance and onParseParams.
     */
    object Argument {
        const val DEVICE_ID = "device_id"
    }

    companion object {
        private const val TAG = "MonitorAlarmFragment"

        /**
         * Stores deviceId in the fragment arguments so that onParseParams can read it back,
         * including after the fragment is recreated.
         */
        fun newInstance(deviceId: String): MonitorAlarmFragment {
            val args = Bundle()
            args.putString(Argument.DEVICE_ID, deviceId)
            val fragment = MonitorAlarmFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 当前正在播放的设备id
     */
    private var mDeviceId: String? = null

    /**
     * Current device alarm voice off view.
     */
    private var mAlarmAlertView: AlarmAlertView? = null
    /**
     * Holds the dialog returned by the alarm manager API so dismissAlarmDialog can close it later.
     */
    private var mAlarmDialog: Dialog? = null

    override fun onParseParams(args: Bundle?) {
        super.onParseParams(args)
        if (args != null) {
            mDeviceId = args.getString(Argument.DEVICE_ID)
        }
    }

    /**
     * Later alarm displays and getCurrentDeviceId use the new id.
     */
    override fun onChangeMonitorDevice(deviceId: String) {
        super.onChangeMonitorDevice(deviceId)
        mDeviceId = deviceId
    }

    /**
     * Re-applies the alert view's margins for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateViewByOrientation(newConfig.orientation)
    }

    /**
     * The view model is initialized only when a device id exists; with a null id this step is
     * skipped.
     */
    override fun initData() {
        super.initData()
        mDeviceId?.let {
            mFgViewModel.initData(it)
        }
    }

    /**
     * Returns an empty string rather than null when no device is set.
     */
    override fun getCurrentDeviceId(): String {
        return mDeviceId.orEmpty()
    }

    /**
     * Exposes the view model as the IMonitorAlarmFunction that other components call.
     */
    val function: IMonitorAlarmFunction
        get() = mFgViewModel

    override fun getLayoutId() = com.landalia.impl_monitor.R.layout.fragment_monitor_alarm


    /**
     * Unchecked cast: the caller chooses T, so T must match MonitorAlarmFragmentVM.
     */
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return MonitorAlarmFragmentVM::class.java as Class<T>
    }

    override fun initLiveData(viewModel: MonitorAlarmFragmentVM, args: Bundle?) {
        super.initLiveData(viewModel, args)

        // ILLEGAL means nothing is shown; any other state creates the alert view.
        mFgViewModel.mShowAlarmAlertViewLd.observe(this, {
            if (it != AlarmAlertView.State.ILLEGAL) {
                showAlarmCloseVoiceView(it!!)
            }

        })

        // Only true triggers an action and false is ignored, as in the other two Boolean observers
        // below.
        mFgViewModel.mDismissAlarmAlertViewLd.observe(this, {
            if (it) {
                dismissAlarmCloseVoiceView()
            }
        })


        mFgViewModel.mShowConfirmMuteAlarmVoiceDialogLd.observe(this, {
            if (it) {
                showConfirmMuteAlarmVoiceDialog()
            }
        })


        // Unlike the other observers, every emission shows a dialog.
        mFgViewModel.mShowAlarmDialogLd.observe(this, {
            showAlarmDialog(it!!)

        })

        mFgViewModel.mDismissAlarmDialogLd.observe(this, {
            if (it) {
                dismissAlarmDialog()
            }
        })


    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
    }

    /**
     * Stops vibration so that it does not continue after the alert UI is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mFgViewModel.onDestroyView()
        MusicManger.getInstance().stopVibrate()
    }

    /**
     * Returns without showing anything when the fragment is detached or its activity is unusable.
     */
    private fun showAlarmDialog(alarmMessageInfo: MonitorAlarmFragmentVM.AlarmMessageInfo) {
        val targetActivity = activity ?: return
        if (ActivityUtils.isActivityUsable(targetActivity).not()) return

        mAlarmDialog = GwCompoMediator.getInstance().getCompoApi(IAlarmManagerApi::class.java)
            ?.showOtherDeviceAlarmDialog(
                targetActivity,
                alarmMessageInfo.alarmMessage,
                mFgViewModel.mOtherDeviceAlarmDialogEventListener
            )
        // The view model is told only when a dialog was actually returned; if the alarm API is
        // missing, it gets no notice.
        if (mAlarmDialog != null) {
            mFgViewModel.onShownAlarmDialog(alarmMessageInfo)
        }
    }

    /**
     * The dialog stays open if the activity is no longer usable.
     */
    private fun dismissAlarmDialog() {
        if (ActivityUtils.isActivityUsable(activity)) {
            mAlarmDialog?.dismiss()
        }
    }

    private fun showAlarmCloseVoiceView(state: AlarmAlertView.State) {
        if (mDeviceId == null) return
        if (ActivityUtils.isActivityUsable(activity).not()) return

        vibrate()

        // Removes any earlier alert view first, so flRoot holds at most one.
        mAlarmAlertView?.let {
            mViewBinding.flRoot.removeView(it)
            mAlarmAlertView = null
        }

        val alarmAlertView = AlarmAlertView(activity).apply {
            setAlarmState(state)
            // Clicks on the alert view are handled by the view model.
            setEventListener {
                mFgViewModel.onAlarmAlertViewClicked()
            }
        }
        mViewBinding.flRoot.addView(alarmAlertView)
        mAlarmAlertView = alarmAlertView
        // A new view starts with default layout params, so the margins for the current orientation
        // are applied right after it is added.
        updateViewByOrientation(resources.configuration.orientation)
    }

    private fun dismissAlarmCloseVoiceView() {
        if (mDeviceId == null) return
        // Vibration stops even when the activity is unusable; only removing the view depends on
        // the activity.
        MusicManger.getInstance().stopVibrate()
        if (ActivityUtils.isActivityUsable(activity)) {
            mAlarmAlertView?.let {
                mViewBinding.flRoot.removeView(it)
                mAlarmAlertView = null
            }
        }
    }

    private fun showConfirmMuteAlarmVoiceDialog() {
        if (mDeviceId == null) return

        if (ActivityUtils.isActivityUsable(activity).not()) return

        vibrate()

        // Title, message and both buttons come from string resources; the view model's click
        // listener decides what confirm and cancel do.
        val dialog: CommonDialog = CommonDialog.Builder(activity)
            .title(GwContextUtils.getString(R_2.string.mute_the_alarm))
            .msg(GwContextUtils.getString(R_2.string.confirm_close))
            .rightBtn(GwContextUtils.getString(R_2.string.confirm))
            .leftBtn(GwContextUtils.getString(R_2.string.cancel_txt)).build()
        dialog.setCommonDialogClickListener(mFgViewModel.mOnConfirmCurrentDeviceAlarmDialogClickListener)
        dialog.show()
    }

    /**
     * Vibrates only when the user's vibrate setting is 1. The user id falls back to an empty
     * string, and a missing settings API yields 1, so vibration happens by default; a stored state
     * of 0, for example, skips it.
     */
    private fun vibrate() {
        val userId: String = GwCompoMediator.getInstance()
            .getCompoApi(AccountSPApi::class.java)?.getUserId().orEmpty()
        val aVibrateState: Int = GwCompoMediator.getInstance()
            .getCompoApi(IUserSettingApi::class.java)?.getAVibrateStateByUserId(userId) ?: 1
        if (1 == aVibrateState) {
            MusicManger.getInstance().Vibrate()
        }
    }

    /**
     * In landscape the alert view gets a 10dp top margin and a 59dp right margin; in any other
     * orientation both are 0. Does nothing when there is no alert view.
     */
    private fun updateViewByOrientation(orientation: Int) {
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            val alarmAlertView: View? = mAlarmAlertView
            if (alarmAlertView != null) {
                val lp = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                lp.topMargin = DensityUtil.dip2px(AppEnv.APP, 10)
                lp.rightMargin = DensityUtil.dip2px(AppEnv.APP, 59)
                alarmAlertView.layoutParams = lp
            }
        } else {
            val alarmAlertView: View? = mAlarmAlertView
            if (alarmAlertView != null) {
                val lp = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                lp.topMargin = DensityUtil.dip2px(AppEnv.APP, 0)
                lp.rightMargin = DensityUtil.dip2px(AppEnv.APP, 0)
                alarmAlertView.layoutParams = lp
            }
        }
    }


}
