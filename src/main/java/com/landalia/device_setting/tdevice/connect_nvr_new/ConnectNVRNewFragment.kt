/*
 * Screen for turning a device's RTSP stream on or off and setting its password and, when the
 * device supports it, its account name. It reads the contact from arguments, seeds state from
 * DeviceInfoUtils in initView, and sends switch and dialog actions to ConnectNVRViewModel, showing
 * loading until rtspStatusLD or rtspInfoLD answers and then redrawing through updateRTSPStatus.
 * The flags isOpenConnect, hasSetPwd, account and password are shared between click handlers and
 * observers. Leaving is held back by a confirm dialog while RTSP is open but no password is set,
 * and the fragment listens for passthrough messages between onViewCreated and onDestroyView.
 */
package com.landalia.device_setting.tdevice.connect_nvr_new

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import analytics.AccountDialog
import analytics.NvrPasswordDialog
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.api_backstage_task.listener.OnPassthroughMsgListener
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.keyboard_utils.KeyBoardUtils
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.confirm_dialog.ConfirmDialog
import com.landalia.contact.Contact
import com.landalia.device_setting.SwitchButton
import com.landalia.lib_base_architecture.trash.base.IotBaseActivity
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.res_shared.R as R_2
import com.landalia.t_saas.bean.DevFunCode
import com.landalia.t_saas.bean.penetrate.PenetrateRTSPInfoResult
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.FragmentConnectNvrNewBinding

class ConnectNVRNewFragment : ABaseMVVMDBFragment<FragmentConnectNvrNewBinding, ConnectNVRViewModel>(),
    OnPassthroughMsgListener {
    private var confirmDialog: ConfirmDialog? = null
    private var contact: Contact? = null

    private var isOpenConnect = false
    private var isSupportAccount = false
    /**
     * Starts equal to DEFAULT_ACCOUNT, is replaced by the account the device reports, and is sent
     * along when saving a new password.
     */
    private var account: String? = "admin"
    private var password: String? = null

    /**
     * True when a password is known to exist; cleared when RTSP turns off and recomputed from the
     * password the device reports.
     */
    private var hasSetPwd = false

    /**
     * Built once at the end of initView; a back press that finds confirmDialog still null does
     * nothing.
     */
    private fun initDialog() {
        if (confirmDialog == null) {
            confirmDialog = ConfirmDialog(context)
            confirmDialog!!.setTitle(R_2.string.open_rtsp_need_pwd)
        }
    }

    /**
     * Leaves through the base activity's popFragment when available, else the back stack; does
     * nothing if the activity is finishing or detached.
     */
    private fun pop() {
        activity?.apply {
            if (isFinishing) return
            if (this is IotBaseActivity<*>) {
                popFragment()
            } else {
                supportFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Closed hides both rows; open shows the password row and the account row only if supported.
     * Without a password the password text is hidden, the button reads set-password, the account
     * arrow is invisible and the modify-account text is made non-clickable, so the account cannot
     * change before a password exists.
     */
    private fun updateRTSPStatus(isOpen: Boolean, hasSetPwd: Boolean = false) {
        mViewBinding.switchRtsp.setOpened(isOpen)
        if (isOpen) {
            mViewBinding.llSetRtspAccount.isVisible = isSupportAccount
            mViewBinding.clSetRtspPwd.isVisible = true
            if (!hasSetPwd) {
                mViewBinding.tvRtspPwd.isVisible = false
                mViewBinding.tvRtspModifyPwd.text = getString(R_2.string.set_pwd)
                mViewBinding.ivAccountArrow.isInvisible = true
                mViewBinding.tvRtspModifyAccount.isClickable = false
            } else {
                mViewBinding.tvRtspPwd.isVisible = true
                mViewBinding.tvRtspModifyPwd.text = getString(R_2.string.modify_psw)
                mViewBinding.ivAccountArrow.isInvisible = false
                mViewBinding.tvRtspModifyAccount.isClickable = true
            }
        } else {
            mViewBinding.llSetRtspAccount.isVisible = false
            mViewBinding.clSetRtspPwd.isVisible = false
        }
        updateRtspPwdView()
    }

    private fun updateRtspPwdView() {
        val cs = mViewBinding.clSetRtspPwd
        val params = cs.layoutParams as LinearLayout.LayoutParams
        // A 1dp gap when the account row sits above the password row, 12dp when it is hidden; a
        // closed switch or no account support both give 12dp.
        params.topMargin =
            if (mViewBinding.llSetRtspAccount.isVisible) resources.getDimensionPixelSize(R_2.dimen.dp_1) else resources.getDimensionPixelSize(
                R_2.dimen.dp_12
            )
        cs.layoutParams = params
    }

    override fun getLayoutId(): Int = R.layout.fragment_connect_nvr_new

    /**
     * Back presses are routed to onBackPressed, which applies the password check.
     */
    override fun interceptBack(): Boolean = true

    override fun initData() {
        super.initData()
        // Only devices with RTSP account support ask for the info; the answer arrives through
        // rtspInfoLD, whose observer dismisses the loading.
        if (isSupportAccount) {
            baseShowLoading()
            mFgViewModel.getRTSPInfo()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        isOpenConnect = DeviceInfoUtils.getInstance().isOpenRTSP(contact?.contactId)
        isSupportAccount = DeviceInfoUtils.getInstance()
            .querySupportByDevFunCode(contact?.contactId, DevFunCode.FunCode.RTSP_NAME_MODIFY)
        // A stream that is already open is taken to have a password, so the back check does not
        // block leaving.
        hasSetPwd = isOpenConnect
        mViewBinding.includeTitle.tvSetting.setText(R_2.string.rtsp_setting)
        mViewBinding.includeTitle.backBtn.setOnClickListener {
            if (isOpenConnect && !hasSetPwd) {
                confirmDialog?.show()
            } else {
                pop()
            }
        }

        mViewBinding.switchRtsp.apply {
            setOpened(isOpenConnect)
            setOnStateChangedListener(object : SwitchButton.OnStateChangedListener {
                override fun toggleToOff(view: SwitchButton?) {
                    KeyBoardUtils.hindKeyBoard(AppEnv.APP, view)

                    // The switch state is settled only when rtspStatusLD reports back, which
                    // redraws it with the reported value.
                    baseShowLoading()
                    mFgViewModel.openRTSP(false)
                }

                override fun toggleToOn(view: SwitchButton?) {
                    baseShowLoading()
                    mFgViewModel.openRTSP(true)
                }
            })
        }
        mViewBinding.tvRtspModifyAccount.setOnClickListener {
            activity?.also {
                if (isSupportAccount) {
                    // Saving an account resends the cached password, or an empty string if none is
                    // known.
                    AccountDialog(it, account).also { dialog ->
                        dialog.setAccountListener {
                            baseShowLoading()
                            mFgViewModel.setRTSPInfo(it, password ?: "")
                            dialog.dismiss()
                        }
                    }.show()
                }

            }
        }
        mViewBinding.tvRtspModifyPwd.setOnClickListener {
            activity?.also {
                // The dialog is opened with an empty string and hasSetPwd; with account support
                // the password is saved with the current account (admin if null), otherwise
                // through the password-only call.
                NvrPasswordDialog(it, "", hasSetPwd).also { dialog ->
                    dialog.setSaveListener {
                        RaltaraLogUtils.i(TAG, "setRTSPPwd")
                        baseShowLoading()
                        if (isSupportAccount) {
                            mFgViewModel.setNewRTSPPwd(account ?: DEFAULT_ACCOUNT, it)
                        } else {
                            mFgViewModel.setRTSPPwd(it)
                        }

                        dialog.dismiss()
                    }
                }.show()
            }
        }
        updateRTSPStatus(isOpenConnect, hasSetPwd)
        initDialog()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> loadViewModel(): Class<T> = ConnectNVRViewModel::class.java as Class<T>

    override fun onBackPressed() {
        // Same rule as the title back button: an open stream without a password shows the confirm
        // dialog instead of leaving.
        if (isOpenConnect && !hasSetPwd) {
            confirmDialog?.show()
        } else {
            pop()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener added in onViewCreated so device messages stop once the view is
        // gone.
        GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
            ?.removePassthroughMsgListener(this)
    }

    override fun onParseParams(arguments: Bundle?) {
        super.onParseParams(arguments)
        arguments?.apply {
            // Same key newInstance writes; the contact is also handed to the view model so both
            // use the same device.
            contact = getSerializable("put_contact") as Contact?
            mFgViewModel.contact = contact
        }
    }

    /**
     * Bytes are decoded with the platform default charset; messages for other devices are dropped,
     * and a parsed result of the checked type is only logged, changing no state.
     */
    override fun onReceiveChange(bytes: ByteArray, deviceId: String) {
        val receiveData = String(bytes)
        RaltaraLogUtils.i(TAG, "onReceiveChange: deviceId=$deviceId, receiveData=$receiveData")
        if (deviceId != contact?.contactId) {
            RaltaraLogUtils.e(TAG, "deviceId not equal")
            return
        }
        val rtspInfo = GsonKit.jsonToEntity(
            receiveData,
            PenetrateRTSPInfoResult::class.java
        )
        if (rtspInfo?.type == 0x2a) {
            RaltaraLogUtils.i(TAG, "getRTSPInfo $rtspInfo")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
            ?.addPassthroughMsgListener(this)
    }

    override fun initLiveData(
        viewModel: ConnectNVRViewModel,
        savedInstanceState: Bundle?
    ) {
        super.initLiveData(viewModel, savedInstanceState)
        viewModel.rtspStatusLD.observe(this@ConnectNVRNewFragment) {
            RaltaraLogUtils.i(TAG, "updateRTSPStatus $it")
            baseDismissLoading()
            // Turning off forgets the password state; turning on keeps hasSetPwd as it was, so
            // enabling with no known password shows the set-password state.
            if (!it) {
                hasSetPwd = false
            }
            isOpenConnect = it
            baseDismissLoading()
            updateRTSPStatus(it, hasSetPwd)
        }
        viewModel.rtspInfoLD.observe(this@ConnectNVRNewFragment) {
            RaltaraLogUtils.i(TAG, "updateRTSPInfo account=${it.firstOrNull()}, isOpenConnect $isOpenConnect")
            baseDismissLoading()
            // Expects [account, password]; any other size is ignored. Example: ["", ""] gives
            // account admin and keeps the earlier password, so hasSetPwd stays false if none was
            // known.
            if (it.size == 2) {
                account = if (it[0].isEmpty()) DEFAULT_ACCOUNT else it[0]
                mViewBinding.tvRtspAccount.text = account
                // an empty password from the device keeps the one already known
                password = if (!it[1].isNullOrEmpty()) it[1] else password
                hasSetPwd = !password.isNullOrEmpty()
                updateRTSPStatus(isOpenConnect, hasSetPwd)
            }
        }
    }

    companion object {
        private const val DEFAULT_ACCOUNT = "admin"
        private const val TAG = "ConnectNVRNewFragment"
        fun newInstance(contact: Contact?): ConnectNVRNewFragment {
            return ConnectNVRNewFragment().apply {
                val args = Bundle()
                args.putSerializable("put_contact", contact)
                arguments = args
            }
        }
    }
}
