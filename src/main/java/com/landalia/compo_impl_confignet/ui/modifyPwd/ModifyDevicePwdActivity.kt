/*
 * Lets the user choose a new device password during network setup, then pushes it and the visitor
 * password to the device in two retried stages. The entity from the intent supplies the device id,
 * an optional deviceIp and the first entries of masterPwd and visitorPwd. A confirm tap starts a
 * handler loop that resends the master change every six seconds until a broadcast reports 9997 or
 * 9999. That broadcast switches the loop to resending the visitor password, and a visitor
 * broadcast with result 0 marks the entity, opens WaitDeviceOnlineActivity and closes this screen.
 * Either loop gives up after six sends and shows a failure dialog, while bad intent data sets
 * illegalState and skips setup and teardown.
 */
package com.landalia.compo_impl_confignet.ui.modifyPwd

import command.DeviceCommandApi
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.common.CommonDialog
import com.landalia.compo_impl_config_net.databinding.ActivityModifyDevicePwdBinding
import com.landalia.compo_impl_confignet.dialog.WithImageDialog
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.sa.ConfigNetSaMgr
import com.landalia.compo_impl_confignet.ui.waitonline.WaitDeviceOnlineActivity
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseMVCActivity
import com.landalia.lib_utils.receiver.RegisterReceiverUtils
import com.landalia.loading.LoadingDialog
import com.landalia.res_shared.R
import com.landalia.widget_common.titleview.GwCommonTitleView

/**
 * Implements WeakHandler.IHandler so that the retry messages posted on handler come back to
 * handleMsg on this activity.
 */
class ModifyDevicePwdActivity : ABaseMVCActivity(), WeakHandler.IHandler {
    private lateinit var binding: ActivityModifyDevicePwdBinding
    private var configNetEntity: ConfigNetEntity? = null
    private var handler: WeakHandler? = null

    /**
     * Counts visitor-stage sends. Only showModifyFailedDialog resets it, so a repeated master
     * acknowledgement restarts the visitor loop without lifting its cap.
     */
    private var setVisitorPwdCount = 0
    private var setMasterPwdCount = 0
    /**
     * Blocks repeated result-0 visitor broadcasts, so the next screen opens only once per run
     * until a failure resets the flag.
     */
    private var setVisitorPwdSuccess = false
    /**
     * Set when the intent data fails the checks in onParseParams. onContentViewLoad, onKeyDown and
     * onDestroy then skip their normal work, because binding and handler were never created.
     */
    private var illegalState = false
    private var loadingDialog: LoadingDialog? = null

    private var modifyFailedDialog: WithImageDialog? = null
    private var backDialog: CommonDialog? = null

    override fun getTitleView() = binding.ctvTitle

    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        // Each failed check below logs, finishes and sets illegalState, and several checks may
        // fire for the same entity with the same outcome. Only index 0 of each password array is
        // checked, because handleMsg reads only that index.
        configNetEntity = intent.getSerializableExtra(KEY_CONFIG_NET_ENTITY) as ConfigNetEntity
        if (configNetEntity != null) {
            if (configNetEntity?.masterPwd != null) {
                if (TextUtils.isEmpty(configNetEntity?.masterPwd!![0])) {
                    RaltaraLogUtils.e(
                        TAG, "onParseParams(intent), configNetEntity.masterPwd[0] is empty"
                    )
                    finish()
                    illegalState = true
                }
            } else {
                RaltaraLogUtils.e(TAG, "onParseParams(intent), configNetEntity.masterPwd is empty")
                finish()
                illegalState = true
            }
            if (configNetEntity?.visitorPwd != null) {
                if (TextUtils.isEmpty(configNetEntity?.visitorPwd!![0])) {
                    RaltaraLogUtils.e(
                        TAG, "onParseParams(intent), configNetEntity.visitorPwd[0] is empty"
                    )
                    finish()
                    illegalState = true
                }
            } else {
                RaltaraLogUtils.e(TAG, "onParseParams(intent), configNetEntity.visitorPwd is empty")
                finish()
                illegalState = true
            }
        } else {
            RaltaraLogUtils.e(TAG, "onParseParams(intent), configNetEntity is empty")
            finish()
            illegalState = true
        }

    }

    /**
     * Runs the real setup only for valid input. The toolbar strategy is set to NO_TOOLBAR before
     * inflation because the layout carries its own title view, which getTitleView returns.
     */
    override fun onContentViewLoad(savedInstanceState: Bundle?) {
        if (illegalState) {
            return
        }
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        binding = DataBindingUtil.setContentView(
            this, com.landalia.compo_impl_config_net.R.layout.activity_modify_device_pwd
        )
        handler = WeakHandler(this)
        // Listens for the two result actions handled in receiver: one ends the master stage and
        // the other ends the visitor stage. The helper also receives this activity's lifecycle.
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.prinodex.RET_SET_VISITOR_DEVICE_PASSWORD")
        intentFilter.addAction("com.prinodex.ACK_RET_SET_DEVICE_PASSWORD")
        RegisterReceiverUtils.autoRegisterDestroyBroadcastReceiver(
            this, receiver, intentFilter, true, lifecycle
        )
        initView()
    }

    private fun initView() {
        if (configNetEntity != null) {
            binding.txDeviceId.text = getString(R.string.AA2122) + configNetEntity!!.mDeviceId
        } else {
            finish()
        }
        binding.ctvTitle.setOnCommonTitleClickListener(object :
            GwCommonTitleView.OnCommonTitleClickListener {
            override fun onRightClick(view: View) {

            }

            override fun onLeftClick(view: View) {
                finish()
            }

        })
        // Keeps confirm enabled only while the field is non-empty, so the master loop never starts
        // with an empty password. Clearing the field through editClearIv also disables the button
        // through this watcher.
        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    binding.btConfirm.isEnabled = !TextUtils.isEmpty(it.toString())
                } ?: kotlin.run {
                    binding.btConfirm.isEnabled = false
                }
            }

        })
        binding.cbEye.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Switches between visible and masked text. Both branches call setSelection to
                // move the cursor back after the last character when the transformation changes.
                binding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.etPwd.setSelection(binding.etPwd.text.length)
                binding.view.isSelected = true
            } else {
                binding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.etPwd.setSelection(binding.etPwd.text.length)
                binding.view.isSelected = false
            }
        }
        binding.editClearIv.setOnClickListener {
            binding.etPwd.setText("")
        }
        // Starts the master stage with an immediate message, and later sends come from handleMsg
        // re-posting itself. The loading dialog stays up until the failure dialog or onDestroy
        // dismisses it.
        binding.btConfirm.setOnClickListener {
            handler?.sendEmptyMessage(MSG_LOOP_MODIFY_DEVICE_PWD)
            // Reports the tap through ConfigNetSaMgr with fixed arguments, and the retry loop does
            // not depend on this call.
            ConfigNetSaMgr.configWifi(
                "AddDev_WiredConfigNextStepClick",
                103,
                101,
                ""
            )
            showLoading()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (illegalState) {
            return super.onKeyDown(keyCode, event)
        }
        // Consumes the back press and asks for confirmation instead of leaving. While the dialog
        // is showing, further presses are swallowed, so only the title's left click or the
        // dialog's right button finishes the screen.
        if (KeyEvent.KEYCODE_BACK == keyCode && event?.action == KeyEvent.ACTION_DOWN) {
            backDialog?.let {
                if (it.isShowing) {
                    return true
                }
            }
            showBackDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun showBackDialog() {
        // The dialog is built once and reused, while its click listener is attached again on each
        // call, and the right button closes the activity.
        if (backDialog == null) {
            backDialog = CommonDialog.Builder(this@ModifyDevicePwdActivity).isNoTitle(true)
                .msg(getString(R.string.give_up_add_device)).rightBtn(getString(R.string.exit))
                .build()
            backDialog?.setRightBtnColor(resources.getColor(R.color.selector_gray_text_button))
            backDialog?.setLeftBtnColor(resources.getColor(R.color.selector_blue_text_button))

        }
        if (backDialog?.isShowing == false) {
            backDialog?.show()
        }
        backDialog?.setCommonDialogClickListener(object : CommonDialog.OnCommonDialogClickListener {
            override fun onLeftBtnClick() {

            }

            override fun onRightBtnClick() {
                finish()
            }

        })
    }

    /**
     * Creates the loading dialog lazily and shows it only if it is hidden, so repeated confirm
     * taps do not stack dialogs.
     */
    private fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this);
        }
        if (loadingDialog?.isShowing == false) {
            loadingDialog?.show()
        }
    }

    /**
     * Both stages increment the count and then check it before sending. With MODIFY_MAX_COUNT 6
     * and a 6000 ms interval, sends happen at counts 1 to 6, at 0, 6, 12, 18, 24 and 30 seconds.
     * The message at 36 seconds raises the count to 7, shows the failure dialog and clears every
     * pending message, which ends both loops.
     */
    override fun handleMsg(msg: Message?) {
        val what = msg?.what ?: return
        when (what) {
            MSG_LOOP_MODIFY_DEVICE_PWD -> {
                setMasterPwdCount++
                if (setMasterPwdCount > MODIFY_MAX_COUNT) {
                    RaltaraLogUtils.e(TAG, "MSG_LOOP_MODIFY_DEVICE_PWD more than max count")
                    showModifyFailedDialog()
                    handler?.removeCallbacksAndMessages(null)
                    return
                }
                configNetEntity?.let {
                    // The old password is the encrypted masterPwd[0] from the entity, passed in
                    // all three old-password slots. The new one is the field text, read again on
                    // every send, so edits made during the loop change later sends, and only the
                    // input's length is logged.
                    val masterPwd = it.masterPwd[0]
                    val oldPwd = DeviceCommandApi.getInstance().encryptPwd(masterPwd)
                    val inputPwd: String = binding.etPwd.text.toString()
                    RaltaraLogUtils.i(TAG, "user inputPwd length:${inputPwd.length}")
                    val newPwd = DeviceCommandApi.getInstance().encryptPwd(inputPwd)
                    DeviceCommandApi.getInstance().setDevicePassword(
                        it.mDeviceId, newPwd, oldPwd, oldPwd, oldPwd, 0
                    )
                    // Each round sends with 0 as the last argument, and sends again with deviceIp
                    // when deviceIp is non-zero, so a round can make two calls.
                    if (it.deviceIp != 0) {
                        DeviceCommandApi.getInstance().setDevicePassword(
                            it.mDeviceId, newPwd, oldPwd, oldPwd, oldPwd, it.deviceIp
                        )
                    }
                    // Re-posts itself and keeps retrying until the master broadcast removes this
                    // message or the cap is reached.
                    handler?.sendEmptyMessageDelayed(MSG_LOOP_MODIFY_DEVICE_PWD, TIME_ONE_SECOND_MILLIS * 6)
                }
            }

            // Runs only after the master broadcast starts it. The new value is the entity's
            // visitorPwd[0], and the old value is the encrypted masterPwd[0], not the user's
            // input.
            MSG_LOOP_SET_VISITOR_PWD -> {
                setVisitorPwdCount++
                if (setVisitorPwdCount > MODIFY_MAX_COUNT) {
                    RaltaraLogUtils.e(TAG, "MSG_LOOP_SET_VISITOR_PWD more than max count")
                    showModifyFailedDialog()
                    handler?.removeCallbacksAndMessages(null)
                    return
                }
                configNetEntity?.let {
                    val visitorPwd = it.visitorPwd[0]
                    val newPwd = DeviceCommandApi.getInstance().encryptPwd(visitorPwd)
                    val oldPwd = DeviceCommandApi.getInstance().encryptPwd(it.masterPwd[0])
                    DeviceCommandApi.getInstance().setVisitorPassword(
                        it.mDeviceId, oldPwd, newPwd, 0
                    )
                    // Uses the same double send as the master stage, once with 0 and once with
                    // deviceIp when it is non-zero.
                    if (it.deviceIp != 0) {
                        DeviceCommandApi.getInstance().setVisitorPassword(
                            it.mDeviceId, oldPwd, newPwd, it.deviceIp
                        )
                    }
                    handler?.sendEmptyMessageDelayed(MSG_LOOP_SET_VISITOR_PWD, TIME_ONE_SECOND_MILLIS * 6)
                }
            }

            else -> {}
        }
    }

    /**
     * The dialogs are touched only while the activity is usable. The counters and the success flag
     * are reset in every case, so the next confirm tap starts again from count zero.
     */
    private fun showModifyFailedDialog() {
        val activity: Activity = this
        if (ActivityUtils.isActivityUsable(activity)) {
            if (modifyFailedDialog == null) {
                modifyFailedDialog = WithImageDialog(this)
                modifyFailedDialog?.setTitleTv(getString(R.string.password_error))
                modifyFailedDialog?.setContentTv(getString(R.string.AA2150))
            }
            // Hides the loading dialog first so that the failure dialog is not stacked on top of
            // it.
            loadingDialog?.dismiss()
            if (modifyFailedDialog?.isShowing == false) {
                modifyFailedDialog?.show()
            }
            modifyFailedDialog?.setOnConfirmClickListener {
                modifyFailedDialog?.dismiss()
            }
        }
        setVisitorPwdSuccess = false
        setVisitorPwdCount = 0
        setMasterPwdCount = 0
    }

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            // Both actions read the int extra "result" with -1 as the default, so a missing extra
            // matches neither success check.
            when (action) {
                "com.prinodex.RET_SET_VISITOR_DEVICE_PASSWORD" -> {
                    val result =
                        intent.getIntExtra("result", -1)
                    RaltaraLogUtils.i(TAG, "set visitor password result:$result")
                    if (result == 0) {
                        // Returns early on a duplicate result 0, which keeps
                        // WaitDeviceOnlineActivity from starting twice.
                        if (setVisitorPwdSuccess) {
                            RaltaraLogUtils.e(TAG, "setVisitorPwdSuccess return")
                            return
                        }
                        setVisitorPwdSuccess = true
                        // Stops the visitor retries before leaving, so no further sends are made.
                        handler?.removeMessages(MSG_LOOP_SET_VISITOR_PWD)
                        configNetEntity?.let {
                            it.modifyDevicePwdSuccess = true
                            // The success flag is set on the same entity object that is passed to
                            // WaitDeviceOnlineActivity.
                            WaitDeviceOnlineActivity.startActivity(this@ModifyDevicePwdActivity, it)
                            finish()
                        }
                    }
                }

                "com.prinodex.ACK_RET_SET_DEVICE_PASSWORD" -> {
                    val setDevicePasswordResult =
                        intent.getIntExtra("result", -1)
                    RaltaraLogUtils.i(TAG, "modify password result:$setDevicePasswordResult")
                    // Only 9997 or 9999 ends the master stage. Any other value leaves the master
                    // loop running until its cap.
                    if ((9997 == setDevicePasswordResult) || (9999 == setDevicePasswordResult)) {
                        RaltaraLogUtils.e(TAG, "have modify masterPwd success")
                        // Both loops are cleared before the visitor stage starts with an immediate
                        // message, so a repeated acknowledgement restarts the visitor stage rather
                        // than running two visitor loops side by side.
                        handler?.removeMessages(MSG_LOOP_MODIFY_DEVICE_PWD)
                        handler?.removeMessages(MSG_LOOP_SET_VISITOR_PWD)
                        handler?.sendEmptyMessage(MSG_LOOP_SET_VISITOR_PWD)
                    }
                }
            }
        }
    }

    /**
     * Dismisses both dialogs and clears the handler, so no retry fires after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        if (illegalState) {
            super.onDestroy()
            return
        }
        loadingDialog?.dismiss()
        loadingDialog = null
        modifyFailedDialog?.dismiss()
        modifyFailedDialog = null
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        private const val TAG = "ModifyDevicePwdActivity"

        private const val MSG_LOOP_MODIFY_DEVICE_PWD = 1002
        private const val MSG_LOOP_SET_VISITOR_PWD = 1003

        private const val KEY_CONFIG_NET_ENTITY = "key_config_net_entity"

        /**
         * Highest number of sends per stage. The failure dialog appears on the send after this
         * count.
         */
        private const val MODIFY_MAX_COUNT = 6

        private const val TIME_ONE_SECOND_MILLIS = 1000L

        /**
         * Starts the screen with the entity as a Serializable extra under KEY_CONFIG_NET_ENTITY,
         * which onParseParams reads back.
         */
        @JvmStatic
        fun startModifyDevicePwdActivity(context: Context, configNetEntity: ConfigNetEntity) {
            val intent = Intent(context, ModifyDevicePwdActivity::class.java)
            intent.apply {
                putExtra(KEY_CONFIG_NET_ENTITY, configNetEntity)
            }
            context.startActivity(intent)
        }
    }
}
