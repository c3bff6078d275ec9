/*
 * Builds a developer settings screen whose controls either forward clicks to DebugToolsVM, call
 * component APIs looked up through GwCompoMediator, or read and write flags kept in DebugSPUtils.
 * View model state flows back only through toggleMakeCrashAfterAppStart5sLd, observed in
 * initLiveData. The other switches are seeded from DebugSPUtils in initView and written straight
 * back on click. Across every switch, mode 1 means on and mode 2 means off, since the seeding
 * expressions map true to 1 and false to 2. Most tools are wired only when AppEnv.IS_DEBUG is true
 * and hidden otherwise, while the two ad inspector entries follow AppEnv.IS_GOOGLE_FLAVOR instead.
 */
package com.landalia.impl_debug.debug_tools

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_debug.api.GoogleAdTestApi
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.compo_api_user_center.wechat.api.IWeChatApi
import com.landalia.compo_api_user_center.wechat.listener.IFollowWeChatListener
import com.landalia.compo_config_net.api.api.ConfigDeviceApi
import com.landalia.impl_debug.databinding.FragmentDebugToolsBinding
import com.landalia.impl_debug.mmkv.DebugSPUtils
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R as R_2

class DebugToolsFragment : ABaseMVVMDBFragment<FragmentDebugToolsBinding, DebugToolsVM>() {

    companion object {
        private const val TAG = "DebugToolsFragment"

        /**
         * Takes no arguments and sets no arguments bundle, so every value the page shows comes
         * from the view model or DebugSPUtils.
         */
        fun newInstance() =
            DebugToolsFragment()
    }

    override fun getLayoutId(): Int {
        return com.landalia.impl_debug.R_2.layout.fragment_debug_tools
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // Unchecked cast: the returned class object is DebugToolsVM whatever T is, so callers must
        // ask for DebugToolsVM or one of its supertypes.
        return DebugToolsVM::class.java as Class<T>
    }

    override fun initLiveData(viewModel: DebugToolsVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // Uses the fragment itself as lifecycle owner; each posted value repaints the switch, with
        // true shown as mode 1 and false as mode 2.
        mFgViewModel.toggleMakeCrashAfterAppStart5sLd.observe(this){
            mViewBinding.svMakeCrashAfterAppStart5s.setModeStatde(if (it) 1 else 2)
        }
    }

    override fun initData() {
        super.initData()
        // Runs after the base class's own data setup, so the view model starts loading only once
        // that setup is done.
        mFgViewModel.initData()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.atvGotoDeveloperPage.setOnClickListener {
            mFgViewModel.onGotoDeveloperPageBtClicked()
        }

        mViewBinding.atvFinishAllActivity.setOnClickListener {
            mFgViewModel.onFinishAllActivityBtClicked()
        }

        // Each debug-only tool below has the same shape: attach the listener under
        // AppEnv.IS_DEBUG, otherwise set the view GONE so the entry never appears.
        if (AppEnv.IS_DEBUG) {
            mViewBinding.clGotoWebview.visibility = View.VISIBLE
            // Only a prefilled default; the click sends whatever text the field holds at click
            // time.
            mViewBinding.etWebviewUrl.setText("http://www.vendor.example/index.html")
            mViewBinding.btGotoWebview.setOnClickListener {
                mFgViewModel.onGotoH5BtClicked(
                    mViewBinding.etWebviewUrl.text.toString()
                )
            }
        } else {
            mViewBinding.clGotoWebview.visibility = View.GONE
        }

        if (AppEnv.IS_DEBUG) {
            mViewBinding.atvMakeJavaCrash.setOnClickListener {
                mFgViewModel.onMakeJavaCrashBtClicked()
            }
        } else {
            mViewBinding.atvMakeJavaCrash.visibility = View.GONE
        }

        if (AppEnv.IS_DEBUG) {
            mViewBinding.atvMakeNativeCrash.setOnClickListener {
                mFgViewModel.onMakeNativeCrashBtClicked()
            }
        } else {
            mViewBinding.atvMakeNativeCrash.visibility = View.GONE
        }

        if (AppEnv.IS_DEBUG) {
            mViewBinding.atvMakeAnrCrash.setOnClickListener {
                mFgViewModel.onMakeAnrBtClicked()
            }
        } else {
            mViewBinding.atvMakeAnrCrash.visibility = View.GONE
        }

        if (AppEnv.IS_DEBUG) {
            mViewBinding.rlMakeCrashAfterAppStart5s.visibility = View.VISIBLE
            mViewBinding.svMakeCrashAfterAppStart5s.setOnClickListener {
                // In mode 2 a click reports false and leaves the view as it is. From any other
                // mode the click reports true and sets the view to mode 2 itself, after which the
                // LiveData observer can repaint it from the view model's value.
                if (mViewBinding.svMakeCrashAfterAppStart5s.modeStatde == 2) {
                    mFgViewModel.onMakeCrashAfterAppStart5sBtClicked(false)
                } else {
                    mFgViewModel.onMakeCrashAfterAppStart5sBtClicked(true)
                    mViewBinding.svMakeCrashAfterAppStart5s.setModeStatde(2)
                }
            }
        } else {
            mViewBinding.rlMakeCrashAfterAppStart5s.visibility = View.GONE
        }

        if (AppEnv.IS_DEBUG) {
            mViewBinding.atvStartFeedBackActivity.setOnClickListener {
                mFgViewModel.onGotoLaunchFeedbackActivity()
            }
        } else {
            mViewBinding.atvStartFeedBackActivity.visibility = View.GONE
        }

        if (AppEnv.IS_DEBUG) {
            mViewBinding.atvStartWeiboHotSearch.setOnClickListener {
                mFgViewModel.onGotoWeiboHotSearchPage()
            }
        } else {
            mViewBinding.atvStartWeiboHotSearch.visibility = View.GONE
        }

        if (AppEnv.IS_DEBUG) {
            mViewBinding.atvFellowWechatOfficialAccount.setOnClickListener {
                // The component may be unregistered, so the lookup is nullable and the safe call
                // skips the follow request silently when nothing is found.
                val compoApi: IWeChatApi? = GwCompoMediator.getInstance().getCompoApi(
                    IWeChatApi::class.java
                )

                compoApi?.followOfficialAccount(activity as FragmentActivity, false, object :
                    IFollowWeChatListener {
                    override fun onSuccess() {
                        RaltaraLogUtils.i(TAG, "followOfficialAccount success")
                    }

                    // The error text goes only to the log; the user sees just the shared
                    // operator_error message.
                    override fun onFailure(errStr: String) {
                        RaltaraLogUtils.e(TAG, "followOfficialAccount failure： errStr = $errStr")
                        GwToast.showShort(R_2.string.operator_error)
                    }
                })
            }
        } else {
            mViewBinding.atvFellowWechatOfficialAccount.visibility = View.GONE
        }

        if (AppEnv.IS_DEBUG) {
            mViewBinding.atvShowCoinsDialog.setOnClickListener {
                // Returns from the click lambda when the fragment is not attached, so the dialog
                // is never requested without an activity.
                val activity = activity ?: return@setOnClickListener
                val compoApi: IAppShellApi? =
                    GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
                // Fixed test arguments, passed to the dialog unchanged.
                compoApi?.showCoinsDialog(activity, 29, 527, 10, 100)
            }
        } else {
            mViewBinding.atvShowCoinsDialog.visibility = View.GONE
        }

        if (AppEnv.IS_DEBUG) {
            mViewBinding.atvTestUrlParser.setOnClickListener {
                mFgViewModel.onTestParsedUrl()
            }
        } else {
            mViewBinding.atvTestUrlParser.visibility = View.GONE
        }

        if (AppEnv.IS_DEBUG) {
            mViewBinding.atvChangedPermissionInfo.setOnClickListener {
                val activity = activity ?: return@setOnClickListener
                val compoApi: ConfigDeviceApi? =
                    GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi::class.java)
                // Opens the permission-change screen with fixed sample arguments, and only when a
                // ConfigDeviceApi implementation is registered.
                compoApi?.startPermissionChangedInfoActivity(
                    activity,
                    "5373683047",
                    1668946902L,
                    84L,
                )
            }
        } else {
            mViewBinding.atvChangedPermissionInfo.visibility = View.GONE
        }

        if (AppEnv.IS_DEBUG) {
            mViewBinding.btSavePtzTime.setOnClickListener {
                val ptzTimeStr = mViewBinding.etPtzTime.text.toString();
                // The regex needs one or more ASCII digits and nothing else. For example, "120" is
                // saved, while "-5", "1.5" or an empty field show the error toast.
                if (!TextUtils.isEmpty(ptzTimeStr) && ptzTimeStr.matches(Regex("\\d+"))) {
                    val ptzTimeNum = strToLong(ptzTimeStr)
                    DebugSPUtils.instance.setPtzTime(ptzTimeNum)
                } else {
                    GwToast.showLong("输入不合法，请输入数字")
                }
            }
        } else {
            mViewBinding.clPtzTime.visibility = View.GONE
        }

        // Seeds the switch from the stored flag so that reopening the page shows the saved value.
        // Each click flips the view and the stored flag together, keeping them in step.
        val tMonitorPlayerAudioDebug =
            DebugSPUtils.instance.getTMonitorPlayerAudioDebug();
        mViewBinding.svIotDebugOption.setModeStatde(if (tMonitorPlayerAudioDebug) 1 else 2)
        mViewBinding.svIotDebugOption.setOnClickListener {
            if (mViewBinding.svIotDebugOption.modeStatde == 2) {
                mViewBinding.svIotDebugOption.setModeStatde(1)
                DebugSPUtils.instance.openTMonitorPlayerAudioDebug(true)
            } else {
                mViewBinding.svIotDebugOption.setModeStatde(2)
                DebugSPUtils.instance.openTMonitorPlayerAudioDebug(false)
            }
        }

        val tMonitorPlayerVideoDebug =
            DebugSPUtils.instance.getTMonitorPlayerVideoDebug();
        mViewBinding.svIotVideoDebugOption.setModeStatde(if (tMonitorPlayerVideoDebug) 1 else 2)
        mViewBinding.svIotVideoDebugOption.setOnClickListener {
            if (mViewBinding.svIotVideoDebugOption.modeStatde == 2) {
                mViewBinding.svIotVideoDebugOption.setModeStatde(1)
                DebugSPUtils.instance.openTMonitorPlayerVideoDebug(true)
            } else {
                mViewBinding.svIotVideoDebugOption.setModeStatde(2)
                DebugSPUtils.instance.openTMonitorPlayerVideoDebug(false)
            }
        }

        // Shows the stored log file count as editable text; the button below checks input with the
        // same digits-only rule as the PTZ field.
        mViewBinding.etLogFileSize.setText(
            DebugSPUtils.instance.getLogFileCount().toString()
        )
        mViewBinding.btLogFileSize.setOnClickListener {
            val input = mViewBinding.etLogFileSize.text.toString()
            // Logs the raw input before validation, so rejected values appear in the log too.
            RaltaraLogUtils.i(TAG, "saveLogFileCount:$input")
            if (!TextUtils.isEmpty(input) && input.matches(Regex("\\d+"))) {
                val count = strToInt(input);
                DebugSPUtils.instance.saveLogFileCount(count)
                GwToast.showShort(R_2.string.set_scuess_debug)
            } else {
                GwToast.showLong(R_2.string.input_unlawful)
            }
        }

        // Same mode 1 / mode 2 pattern, here for the MJPEG encode flag kept through
        // saveMjpegEncodeConfig.
        val mjpegEncodeConfig =
            DebugSPUtils.instance.getMjpegEncodeConfig();
        mViewBinding.svMjpegEncode.setModeStatde(if (mjpegEncodeConfig) 1 else 2)
        mViewBinding.svMjpegEncode.setOnClickListener {
            if (mViewBinding.svMjpegEncode.modeStatde == 2) {
                mViewBinding.svMjpegEncode.setModeStatde(1)
                DebugSPUtils.instance.saveMjpegEncodeConfig(true)
            } else {
                mViewBinding.svMjpegEncode.setModeStatde(2)
                DebugSPUtils.instance.saveMjpegEncodeConfig(false)
            }
        }

        // Only visibility depends on the flavor. The listener is attached in every build and does
        // nothing when no GoogleAdTestApi is registered.
        mViewBinding.atvOpenGoogleAdInspector.visibility =
            if (AppEnv.IS_GOOGLE_FLAVOR) View.VISIBLE else View.GONE
        mViewBinding.atvOpenGoogleAdInspector.setOnClickListener {
            val compoApi: GoogleAdTestApi? =
                GwCompoMediator.getInstance().getCompoApi(GoogleAdTestApi::class.java)
            // Uses the clicked view's context rather than the fragment's activity, so no attach
            // check is needed here.
            compoApi?.openAdInspector(it.context)
        }

        mViewBinding.atvOpenMyAdInspector.visibility =
            if (AppEnv.IS_GOOGLE_FLAVOR) View.VISIBLE else View.GONE
        mViewBinding.atvOpenMyAdInspector.setOnClickListener {
            val compoApi: GoogleAdTestApi? =
                GwCompoMediator.getInstance().getCompoApi(GoogleAdTestApi::class.java)
            compoApi?.openMyAdInspector(it.context)
        }

        // Snapshots are allowed by default on this page; the switch toggles FLAG_SECURE
        mViewBinding.svEnableSnapshot.setModeStatde(1)
        // Not persisted: each time initView runs, the switch returns to mode 1 and the flag is
        // cleared, whatever was chosen before.
        disableSecureFlag()
        mViewBinding.svEnableSnapshot.setOnClickListener {
            if (mViewBinding.svEnableSnapshot.modeStatde == 2) {
                mViewBinding.svEnableSnapshot.setModeStatde(1)
                disableSecureFlag()
            } else {
                mViewBinding.svEnableSnapshot.setModeStatde(2)
                enableSecureFlag()
            }
        }

        // Both cache fields are seeded from stored values. Saving checks the numeric format first
        // and then a fixed inclusive range.
        val normalCacheDuration = DebugSPUtils.instance.getNormalCacheDuration()
        mViewBinding.etNormalCacheDuration.setText(normalCacheDuration.toString())

        val maxCacheDuration = DebugSPUtils.instance.getMaxCacheDuration()
        mViewBinding.etMaxCacheDuration.setText(maxCacheDuration.toString())

        mViewBinding.btNormalCacheDuration.setOnClickListener {
            val cacheDuration = mViewBinding.etNormalCacheDuration.text?.toString() ?: ""
            // Input that fails isNumberEX gets no toast at all; only well-formed numbers outside
            // 300..1000 show toast_normarl_duration. For example, 250 is rejected and 1000 is
            // saved.
            if (GwStringUtils.isNumberEX(cacheDuration)) {
                val duration = strToInt(cacheDuration)
                if (duration in 300..1000) {
                    DebugSPUtils.instance.saveNormalCacheDuration(duration)
                    GwToast.showShort(R_2.string.AA991)
                } else {
                    GwToast.showLong(R_2.string.toast_normarl_duration)
                }
            }
        }

        mViewBinding.btMaxCacheDuration.setOnClickListener {
            val cacheDuration = mViewBinding.etMaxCacheDuration.text?.toString() ?: ""
            if (GwStringUtils.isNumberEX(cacheDuration)) {
                val duration = strToInt(cacheDuration)
                // The range is inclusive at both ends, so 1000 is valid both here and for the
                // normal duration. For example, 2000 is saved and 2001 is rejected.
                if (duration in 1000..2000) {
                    DebugSPUtils.instance.saveMaxCacheDuration(duration)
                    GwToast.showShort(R_2.string.AA991)
                } else {
                    GwToast.showLong(R_2.string.toast_max_duration)
                }
            }
        }
    }

    /**
     * Clears FLAG_SECURE on the host activity's window, which affects everything in that window,
     * not only this fragment. When the fragment is detached, the call does nothing.
     */
    private fun disableSecureFlag() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    /**
     * Passing FLAG_SECURE as both value and mask sets only that bit and leaves other window flags
     * untouched. While it is set, the system blocks screenshots and screen recording of the
     * window.
     */
    private fun enableSecureFlag() {
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }
}
