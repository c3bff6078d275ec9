/*
 * Shows and edits a device's RTSP/DVR settings: an on/off switch, an account label and a masked
 * password row. initView first draws the cached device model, then fetches the account and reads
 * the live RTSP state, and attaches the click handlers. Turning the switch on may first require a
 * password. In that case a tip dialog leads to the password dialog, then setRTSPpwd sends a
 * packet, then optional pswEnable and enable writes. The account is read from the device as an
 * AES/CBC-encrypted "account%20password" reply, and new credentials are sent back in the same
 * encrypted form. State shared across these steps lives in isSupportAccount, mRtspPwd and
 * mClickAccountEnable.
 */
package com.peldelia.iotplugin.ui.setting.dvr

import android.text.TextUtils
import android.util.Base64
import android.view.View
import androidx.core.content.ContextCompat
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProWritable
import com.fenrevo.iotvideo.http.utils.HttpUtils
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.constants.IotConstants
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginFragmentDvrBinding
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityConstant
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityManager
import com.peldelia.iotplugin.player.PlayerCallback
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DeviceModelTools
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.MD5Util
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.setting.BasicSettingFragment
import com.peldelia.iotplugin.ui.setting.SettingFragmentCmd
import com.peldelia.iotplugin.ui.widget.SettingSwitchView
import com.peldelia.iotplugin.ui.widget.SwitchView.SwitchViewStatus
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmDialog
import com.peldelia.iotplugin.ui.widget.dialog.InputDialog
import java.security.SecureRandom
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.min

class DvrFragment : BasicSettingFragment<XtPluginFragmentDvrBinding>() {

    companion object {
        private const val TAG = "DvrFragment"

        /**
         * Upper bound for the account name, used both as the account dialog's maximum and inside
         * its length error text.
         */
        private const val ACCOUNT_MAX_SIZE = 14

        /**
         * Password length must fall in 8..16; the bounds are given to InputDialog and checked
         * again in onConfirm.
         */
        private const val PWD_MAX_SIZE = 16
        private const val PWD_MIN_SIZE = 8

        /**
         * Fallback account shown whenever the account cannot be read or decoded, and the fixed
         * account hashed into the old-device packet.
         */
        private const val ACCOUNT_NORMAL = "admin"

        /**
         * Character-rule type passed to the password InputDialog and to
         * BasicTools.inputCommonRegex, so the dialog and the confirm check use the same rule.
         */
        private const val mCharType = 3
    }

    /**
     * Set once in initView from the device ability; chooses the new or old password packet,
     * whether the account is fetched, and whether checkShowTipDialog can ever return true.
     */
    private var isSupportAccount = false

    /**
     * Set true by every refreshRtspInfo call and reset to false when the live RTSP read returns,
     * either with data or with an error.
     */
    private var mIsLoadData = false
    /**
     * True only after a usable account is known, via setAccountName(true, ...) or a successful
     * setRTSPpwd on an account-capable device; it gates the account dialog.
     */
    private var mClickAccountEnable = false
    /**
     * Kept so that showSetPwdTipDialog does not stack a second tip while one is visible.
     */
    private var mPwdTipDialog: ConfirmDialog? = null

    /**
     * Password cached in memory; empty until it is decrypted from the device or set successfully.
     * An empty value with pswEnable == 1 is what triggers the tip dialog.
     */
    private var mRtspPwd = ""

    /**
     * Both input dialogs are rebuilt on each open; the fields let the previous instance be
     * dismissed first.
     */
    private var dvrPwdDialog: InputDialog? = null
    private var dvrAccountDialog: InputDialog? = null

    override fun initView() {
        // Read before anything else, because getRTSPAccountInfo and the later switch logic branch
        // on it.
        isSupportAccount =
            DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_SUPPORT_RTSP_USERNAME)
        //打开之前应该获取RTSP摄像机的模式
        DeviceManager.getModelInfo()?.also { model ->
            refreshRtspInfo(model.writable.onvif)
            getRTSPAccountInfo()
        }

        // The live read runs only while the SDK is online; offline, the screen keeps the cached
        // values.
        if (DeviceTools.getSdkIsOnline()) {
            DeviceReadModel.INSTANCE.readRtspInfo(StateLiveData<ProWritable.Onvif>().apply {
                observe(this@DvrFragment, object : StateObserver<ProWritable.Onvif>() {
                    override fun onDataChange(data: ProWritable.Onvif) {
                        super.onDataChange(data)
                        RaltaraLogUtils.i(TAG, "onDataChange data $data")
                        refreshRtspInfo(data)

                        //关闭状态不需要调用此接口
                        if (data.param.enable == 1) {
                            openDvrUI()
                        }
                        mIsLoadData = false
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        super.onError(errorCode, errorMsg)
                        RaltaraLogUtils.e(logTag, "initView errorCode $errorCode errorMsg $errorMsg")
                        // On a read error the view falls back to the cached model again; without a
                        // cached model nothing on screen changes.
                        DeviceManager.getModelInfo()?.also { model ->
                            refreshRtspInfo(model.writable.onvif)
                        }
                        mIsLoadData = false
                    }

                })
            })
        }

        viewBinding.dvrView.setOnSwitchViewClickListener(object :
            SettingSwitchView.OnSwitchViewClickListener {
            override fun onSwitchViewClickListener() {
                // The state read here is the one shown before the click; the branches below decide
                // the new state themselves.
                when (viewBinding.dvrView.switchState) {
                    SwitchViewStatus.SWITCH_ON -> {
                        setDvrSwitchOff()
                    }

                    SwitchViewStatus.SWITCH_OFF -> {
                        // A missing model or field yields null, which counts as "not 1" and leads
                        // to the password-setting path.
                        val pwdEnable = DeviceManager.getModelInfo()?.writable?.onvif?.param?.pswEnable
                        if (pwdEnable != 1) {
                            // The switch stays off until a password is set; the label is set to
                            // the default account because showDvrPwdDialog takes its account name
                            // from this label.
                            viewBinding.dvrView.switchState = SwitchViewStatus.SWITCH_OFF
                            viewBinding.tvAccount.setContent(ACCOUNT_NORMAL)
                            // With (true, true), a successful password write chains to
                            // writeRTSPPswEnable(true), which then writes enable 1 and opens the
                            // UI.
                            showDvrPwdDialog(true, true)
                        } else {
                            // Passing true lets the check succeed even though the switch is
                            // currently off.
                            if (checkShowTipDialog(true)) {
                                showSetPwdTipDialog()
                            } else {
                                // The device already requires a password and one is cached (or no
                                // tip is needed), so the fragment enables RTSP directly.
                                setDvrSwitchOn()
                            }
                        }
                    }
                    else -> {}
                }
            }
        })
        viewBinding.tvPwd.setOnClickListener {
            showDvrPwdDialog(false, false)
        }
        viewBinding.tvAccount.setOnClickListener {
            // Account editing is ignored until a supported account has been loaded or set.
            if (mClickAccountEnable) {
                showDvrAccountDialog()
            }
        }
    }


    //通知主界面刷新DVR状态
    private fun refreshRtspInfo(writeIntValue: ProWritable.Onvif) {
        // Only the value 1 means on; any other value, including 0, shows the switch off.
        val enable = writeIntValue.param.enable
        val switchViewStatus = if (enable == 1) {
            SwitchViewStatus.SWITCH_ON
        } else {
            SwitchViewStatus.SWITCH_OFF
        }
        viewBinding.dvrView.switchState = switchViewStatus

        if (switchViewStatus == SwitchViewStatus.SWITCH_ON) {
            changeAccountAndPwdUI(true)
        } else {
            changeAccountAndPwdUI(false)
        }
        // The parent settings command receives the raw enable value, not the mapped switch state.
        PluginCmdFactory.getCmdOfCls(SettingFragmentCmd::class.java)?.refreshDvrStatus(enable)

        // The password row always shows eight asterisks, whatever the real password length is.
        viewBinding.tvPwd.setContent("********")
        viewBinding.tvPwd.setRightJumpIconVisible(true)
        if (mIsLoadData == false) {
            mIsLoadData = true
        }
    }


    private fun showSetPwdTipDialog() {
        // The switch is forced off and the off state is written to the device before the user is
        // asked for a password.
        setDvrSwitchOff()
        setAccountName(false, ACCOUNT_NORMAL)

        // If a tip is already showing, the switch is still turned off, but no new dialog is
        // created.
        if (mPwdTipDialog?.isShowing == true) {
            return
        }

        context?.also { context ->
            mPwdTipDialog = ConfirmDialog(
                context, getString(R.string.string_AA0699), getString(R.string.got_it)
            )

            mPwdTipDialog?.setCanceledOnTouchOutside(false)
            mPwdTipDialog?.setonClickListener {
                mPwdTipDialog?.dismiss()
            }

            // Any dismissal of the tip opens the password dialog with (true, false), so a
            // successful write then calls setDvrSwitchOn.
            mPwdTipDialog?.setOnDismissListener {
                showDvrPwdDialog(true, false)
            }
            mPwdTipDialog?.showBottom(-1, -2)
        }
    }

    private fun getRTSPAccountInfo() {
        // There are three cases: when hostJalvoVel() is true and the device supports accounts, the
        // account is fetched; when it is true without account support, "admin" is shown; otherwise
        // the device id is shown. In the last two cases the label cannot be clicked.
        if (PluginAppObj.hostJalvoVel()) {
            if (isSupportAccount) {
                getRTSPAccountPwd()
            } else {
                setAccountName(false, ACCOUNT_NORMAL)
            }
        } else {
            setAccountName(false, DeviceInfoCache.getDeviceId())
        }
    }

    /**
     * 0x0A01
     * req:[10, 1] + padding
     * resp:user: +namePsw
     */
    private fun getRTSPAccountPwd() {
        // The request is 256 bytes: the two header bytes from the doc comment, with every other
        // byte left at zero.
        val byteArray = ByteArray(256)
        byteArray[0] = 0x0A
        byteArray[1] = 0x01
        // The loading dialog is dismissed in onRecvData or onError, not in onSuccess.
        showLoadingDialog()
        DeviceManager.sendDataToDevice(
            DeviceInfoCache.getDeviceId(),
            byteArray,
            true,
            object : PlayerCallback<ByteArray>() {
                override fun onSuccess(data: ByteArray) {
                    super.onSuccess(data)
                    // onSuccess only logs; the reply is parsed in onRecvData.
                    RaltaraLogUtils.i(TAG, "getRTSPAccountPwd onSuccess: " + String(data))
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    super.onError(errorCode, errorMsg)
                    dismissLoadingDialog()
                    RaltaraLogUtils.e(TAG, "getRTSPAccountPwd onError code $errorCode")
                    ToastTools.showToastLong(R.string.loading_fail)
                    // After a failed request the default account is shown and the label cannot be
                    // clicked.
                    setAccountName(false, ACCOUNT_NORMAL)
                }

                override fun onRecvData(data: ByteArray) {
                    super.onRecvData(data)
                    dismissLoadingDialog()
                    // The reply is handled as text and trimmed, so zero padding at the ends does
                    // not affect the search for the key.
                    val dataStr = String(data).trim()
                    val userKey = "user:"
                    val userIndex = dataStr.indexOf(userKey)
                    
                    if (userIndex == -1) {
                        RaltaraLogUtils.e(TAG, "getRTSPAccountPwd 'user:' not found in $userKey")
                        if (checkShowTipDialog()) {
                            showSetPwdTipDialog()
                        }
                        return
                    }
                    
                    // 提取user:后面的加密数据部分
                    val dataAfterUser = dataStr.substring(userIndex + userKey.length).trim()
                    
                    RaltaraLogUtils.i(TAG, "getRTSPAccountPwd dataStr $dataStr dataAfterUser $dataAfterUser")
                    
                    // An empty payload after "user:" is treated like a missing key: the tip dialog
                    // is shown only if checkShowTipDialog allows it.
                    if (dataAfterUser.isNotEmpty()) {
                        // 处理加密的固定长度数据
                        processFixedLengthData(dataAfterUser)
                    } else {
                        if (checkShowTipDialog()) {
                            showSetPwdTipDialog()
                        }
                    }
                }
            })
    }

    /**
     * 处理固定长度的数据格式 (Base64 IV | Base64 encrypted data)
     */
    private fun processFixedLengthData(accountPwd: String) {
        try {
            // Exactly two parts are required; "a|b|c" gives three parts and is rejected like
            // "abc".
            val parts = accountPwd.split("|")
            if (parts.size != 2) {
                RaltaraLogUtils.e(TAG, "getRTSPAccountPwd Invalid encrypted data format: $accountPwd")
                if (checkShowTipDialog()) {
                    showSetPwdTipDialog()
                } else {
                    setAccountName(false, ACCOUNT_NORMAL)
                }
                return
            }
            
            val ivBase64 = parts[0]
            val encryptedDataBase64 = parts[1]
            
            RaltaraLogUtils.d(TAG, "getRTSPAccountPwd ivBase64: $ivBase64")
            RaltaraLogUtils.d(TAG, "getRTSPAccountPwd encryptedData: $encryptedDataBase64")
            
            // 解码Base64数据，添加异常处理
            val iv = try {
                // NO_WRAP decoding; an IV that fails to decode falls back to the default account
                // without retrying.
                Base64.decode(ivBase64, Base64.NO_WRAP)
            } catch (e: IllegalArgumentException) {
                RaltaraLogUtils.e(TAG, "getRTSPAccountPwd: Invalid Base64 for IV: ${e.message}")
                setAccountName(false, ACCOUNT_NORMAL)
                return
            }
            
            // If the ciphertext fails to decode, it is cleaned and decoded once more; a second
            // failure is caught by the outer catch, which shows the default account.
            val encryptedData = try {
                Base64.decode(encryptedDataBase64, Base64.NO_WRAP)
            } catch (e: IllegalArgumentException) {
                RaltaraLogUtils.e(TAG, "getRTSPAccountPwd: Invalid Base64 for encrypted data: ${e.message}")
                // 尝试清理特殊字符后重新解码
                val cleanedBase64 = cleanBase64String(encryptedDataBase64)
                Base64.decode(cleanedBase64, Base64.NO_WRAP)
            }
            
            // 执行AES解密
            val decryptedText = try {
                // The cipher, key source and mode are the same as in setNewDevicePwdArray, so data
                // written there can be parsed here.
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                val key = SecretKeySpec(IotConstants.CMD_SECRET_KEY.toByteArray(), "AES")
                val ivSpec = IvParameterSpec(iv)
                cipher.init(Cipher.DECRYPT_MODE, key, ivSpec)
                val decryptedBytes = cipher.doFinal(encryptedData)
                String(decryptedBytes).trim()
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "getRTSPAccountPwd: AES decryption failed: ${e.message}")
                setAccountName(false, ACCOUNT_NORMAL)
                return
            }
            
            RaltaraLogUtils.i(TAG, "getRTSPAccountPwd decrypted text length: ${decryptedText.length}")
            
            // 从解密后的数据中提取账号和密码
            // 格式应该是: account%20password
            if (!decryptedText.contains("%20")) {
                RaltaraLogUtils.e(TAG, "getRTSPAccountPwd: Invalid decrypted format, missing '%20'")
                setAccountName(false, ACCOUNT_NORMAL)
                return
            }
            
            // Example: "admin%20abc12345" gives account "admin" and password "abc12345"; any
            // further "%20" pieces are ignored.
            val accountPwdParts = decryptedText.split("%20")
            if (accountPwdParts.size >= 2) {
                val account = accountPwdParts[0]
                val password = accountPwdParts[1]
                
                RaltaraLogUtils.i(TAG, "getRTSPAccountPwd success - account: '$account'")
                
                // 验证账号密码是否有效
                if (account.isNotBlank() && password.isNotBlank()) {
                    mRtspPwd = password
                    setAccountName(true, account)
                } else {
                    RaltaraLogUtils.e(TAG, "getRTSPAccountPwd: Account or password is empty")
                    setAccountName(false, ACCOUNT_NORMAL)
                }
            } else {
                RaltaraLogUtils.e(TAG, "getRTSPAccountPwd: Cannot split account and password")
                setAccountName(false, ACCOUNT_NORMAL)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            RaltaraLogUtils.e(TAG, "getRTSPAccountPwd Exception error ${e.message}")
            setAccountName(false, ACCOUNT_NORMAL)
        }
    }
    
    /**
     * 清理Base64字符串中的特殊字符
     */
    private fun cleanBase64String(base64Str: String): String {
        // Removes whitespace and maps URL-safe '-' and '_' back to '+' and '/'; it does not add
        // missing '=' padding.
        return base64Str
            .replace("\n", "")
            .replace("\r", "")
            .replace(" ", "")
            .replace("\t", "")
            .replace("-", "+")  // URL安全的Base64使用-和_代替+和/
            .replace("_", "/")
    }
    
    /**
     * The default false means the tip applies only while the switch is already on.
     */
    private fun checkShowTipDialog(isSettingEnable: Boolean = false): Boolean {
        val pwdEnable = DeviceManager.getModelInfo()?.writable?.onvif?.param?.pswEnable

        // Example: switch off, isSettingEnable true, account support present, no cached password
        // and pswEnable 1 gives true; any one of these conditions failing gives false.
        return (((viewBinding.dvrView.switchState == SwitchViewStatus.SWITCH_ON) || isSettingEnable)
                && isSupportAccount && mRtspPwd.isEmpty() && pwdEnable == 1)
    }

    /**
     * The value -1 means "derive enable from the current switch state", so callers must set the
     * switch before calling it without an argument.
     */
    private fun writeRTSPEnable(isSettingEnable: Int = -1) {
        val enable = if (isSettingEnable == -1) {
            DeviceModelTools.getEnableValue(viewBinding.dvrView.switchState)
        } else {
            isSettingEnable
        }
        DeviceWriteModel.INSTANCE.writeRTSPEnable(enable)
    }

    private fun writeRTSPPswEnable(isSettingEnable: Boolean = false) {
        // pswEnable is always written as 1; there is no path here that clears it.
        DeviceWriteModel.INSTANCE.writeRTSPPswEnable(
            1,
            object : DeviceWriteModel.OnDeviceWriteResultListener {
                override fun onStart() {

                }

                // Only the switch-on flow continues to enable RTSP; a plain password change stops
                // here.
                override fun onSuccess() {
                    if (isSettingEnable) {
                        writeRTSPEnable(0x01)
                        openDvrUI()
                    }
                }

                // Failures are only logged; the switch stays off and nothing is retried.
                override fun onError(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.e(
                        logTag,
                        "writeRTSPPswEnable isSettingEnable " + isSettingEnable
                                + " errorCode " + errorCode + " errorMsg " + errorMsg
                    )
                }
            })
    }

    /**
     * Updates only the UI and the parent command; it does not write to the device itself.
     */
    internal fun openDvrUI() {
        val cmdObj = PluginCmdFactory.getCmdOfCls(SettingFragmentCmd::class.java)
        viewBinding.dvrView.switchState = SwitchViewStatus.SWITCH_ON
        changeAccountAndPwdUI(true)
        cmdObj?.refreshDvrStatus(0x01)
    }

    private fun setRTSPpwd(
        userName: String,
        pwd: String,
        isSettingEnable: Boolean,
        isSettingPsw: Boolean
    ) {
        RaltaraLogUtils.i(logTag, "setRTSPpwd")
        // Account-capable devices get the encrypted 256-byte packet; others get the 89-byte
        // digest-only packet.
        val byteArray = if (isSupportAccount) {
            setNewDevicePwdArray(userName, pwd)
        } else {
            setOldDevicePwdArray(pwd)
        }
        // A null packet aborts the call with a toast before any loading dialog or send.
        if (byteArray == null) {
            ToastTools.showToastLong(R.string.operation_fail)
            return
        }
        showLoadingDialog()
        // This send passes false as the third argument, where the account read passes true.
        DeviceManager.sendDataToDevice(
            DeviceInfoCache.getDeviceId(),
            byteArray,
            false,
            object : PlayerCallback<ByteArray>() {
                override fun onSuccess(data: ByteArray) {
                    super.onSuccess(data)
                    RaltaraLogUtils.i(logTag, "setRTSPpwd onSuccess")
                    dismissLoadingDialog()
                    // The password is cached only after the device accepts it.
                    mRtspPwd = pwd
                    // On old devices the account label stays unclickable even after success.
                    mClickAccountEnable = isSupportAccount
                    // isSettingPsw selects the next step: true first writes pswEnable 1 and then
                    // enables RTSP; false enables RTSP straight away.
                    if (isSettingEnable) {
                        if (isSettingPsw) {
                            writeRTSPPswEnable(isSettingEnable)
                        } else {
                            setDvrSwitchOn()
                        }
                    }
                    // The label shows the account name that was just written.
                    setAccountName(mClickAccountEnable, userName)
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    super.onError(errorCode, errorMsg)
                    dismissLoadingDialog()
                    RaltaraLogUtils.e(TAG, "setRTSPpwd code $errorCode")
                    // Error code ERROR_8000 gets its own message; every other code shows the
                    // generic failure toast.
                    if (errorCode == IotErrorCode.ERROR_8000) {
                        ToastTools.showToastLong(R.string.red_constantly_bright_mean)
                    } else {
                        ToastTools.showToastLong(R.string.operation_fail)
                    }
                }
            })
    }


    /**
     * 0x0801
     * req:[8, 1] + 保留(2字节) + 填充(20字节) + 数据部分(232字节)
     */
    private fun setNewDevicePwdArray(userName: String, pwd: String): ByteArray? {
        // Two MD5 hex digests, one over the device id and one over the account name, each combined
        // with the fixed string and the password, are joined by "|" and lowercased.
        val md5Pwd = MD5Util.md5("${DeviceInfoCache.getDeviceId()}:HIipCamera:$pwd") +
                "|" + MD5Util.md5("$userName:HIipCamera:$pwd")
        val md5PwdByte = md5Pwd.lowercase(Locale.ROOT)
        RaltaraLogUtils.i(TAG, "setNewDevicePwdArray md5PwdByte.length = ${md5PwdByte.length}")
        // The plaintext uses the same "account%20password" form that processFixedLengthData
        // splits.
        val accountWithPwd = userName + "%20" + pwd
        //进行对称加密
        val iv = ByteArray(16)
        SecureRandom().nextBytes(iv)
        val encryptedIV = Base64.encodeToString(iv, Base64.NO_WRAP)

        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val key = SecretKeySpec(IotConstants.CMD_SECRET_KEY.toByteArray(), "AES")
        val ivParameterSpec = IvParameterSpec(iv)
        cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec)

        // PKCS5 padding rounds the plaintext up to the next 16-byte block. For example,
        // "admin%20abc12345" is 16 bytes, which becomes 32 ciphertext bytes and 44 Base64
        // characters.
        val encryptedBytes = cipher.doFinal(accountWithPwd.toByteArray())
        val encryptedAccountPwd = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
        RaltaraLogUtils.i(
            TAG,
            "setNewDevicePwdArray encryptedAccountPwd.length ${encryptedAccountPwd.length}"
        )
        // Layout: digests, then "-", then the Base64 IV, then "|", then the Base64 ciphertext.
        val cmd = "$md5PwdByte-$encryptedIV|$encryptedAccountPwd"
        RaltaraLogUtils.i(TAG, "setNewDevicePwdArray cmd.length: ${cmd.length}")

        val size = 256
        val byteArray = ByteArray(size)
        byteArray[0] = 0x08
        byteArray[1] = 0x01
        // The buffer is already zeroed, so these copies of zero arrays leave bytes 2..23 at zero.
        val reserved = ByteArray(2)
        System.arraycopy(reserved, 0, byteArray, 2, reserved.size)

        val paddingData = ByteArray(20)
        System.arraycopy(paddingData, 0, byteArray, 4, paddingData.size)

        try {
            val cmdBytes = cmd.toByteArray()
            // The payload starts at offset 24 and is cut to at most 232 bytes; longer commands are
            // truncated without notice.
            System.arraycopy(cmdBytes, 0, byteArray, 24, min(cmdBytes.size, size - 24))
            RaltaraLogUtils.i(logTag, "setNewDevicePwdArray byteArray.size ${byteArray.size}")
            return byteArray
        } catch (e: Throwable) {
            RaltaraLogUtils.e(logTag, "setNewDevicePwdArray error " + e.message)
            return null
        }
    }

    /**
     * Old devices receive only the digest pair, always computed with the default account.
     */
    private fun setOldDevicePwdArray(pwd: String): ByteArray? {
        RaltaraLogUtils.i(logTag, "getOldDevicePwd")
        val fullPwd = HttpUtils.md5(DeviceInfoCache.getDeviceId() + ":HIipCamera:" + pwd) +
                "|" + HttpUtils.md5(ACCOUNT_NORMAL + ":HIipCamera:" + pwd)


        RaltaraLogUtils.i(logTag, "setOldDevicePwdArray cmd.length ${fullPwd.length}")
        // 89 bytes leaves 65 bytes after offset 24; a longer digest string makes arraycopy throw,
        // which is caught and returns null.
        val byteArray = ByteArray(89)
        byteArray[0] = 0x08
        byteArray[1] = 0x01

        val reserved = ByteArray(2)
        System.arraycopy(reserved, 0, byteArray, 2, reserved.size)

        val paddingData = ByteArray(20)
        System.arraycopy(paddingData, 0, byteArray, 4, paddingData.size)

        try {
            // MD5转换为小写
            val bufMd5 = fullPwd.lowercase(Locale.ROOT).toByteArray()
            System.arraycopy(
                bufMd5, 0, byteArray,
                24, bufMd5.size
            )

            return byteArray
        } catch (e: Throwable) {
            RaltaraLogUtils.e(logTag, "setOldDevicePwdArray error " + e.message)
            return null
        }
    }

    /**
     * isCheck controls both whether the label can be clicked and whether its arrow is shown.
     */
    private fun setAccountName(isCheck: Boolean, accountName: String?) {
        viewBinding.tvAccount.setContent(accountName)
        mClickAccountEnable = isCheck
        viewBinding.tvAccount.setRightJumpIconVisible(isCheck)
    }

    /**
     * The switch must be set off before writeRTSPEnable(), because that call reads the switch
     * state when no argument is given.
     */
    private fun setDvrSwitchOff() {
        val fragmentCmd =
            PluginCmdFactory.getCmdOfCls(SettingFragmentCmd::class.java)
        viewBinding.dvrView.switchState = SwitchViewStatus.SWITCH_OFF
        writeRTSPEnable()
        changeAccountAndPwdUI(false)
        fragmentCmd?.refreshDvrStatus(0)
    }

    /**
     * Writes 1 explicitly rather than reading the switch state.
     */
    private fun setDvrSwitchOn() {
        viewBinding.dvrView.switchState = SwitchViewStatus.SWITCH_ON
        writeRTSPEnable(0x01)
        openDvrUI()
    }

    /**
     * idSettingView is hidden in both branches.
     */
    private fun changeAccountAndPwdUI(show: Boolean) {
        if (show) {
            viewBinding.tvAccount.visibility = View.VISIBLE
            viewBinding.tvPwd.visibility = View.VISIBLE
            viewBinding.idLoginDeviceTv.visibility = View.VISIBLE
        } else {
            viewBinding.tvAccount.visibility = View.GONE
            viewBinding.tvPwd.visibility = View.GONE
            viewBinding.idLoginDeviceTv.visibility = View.GONE
        }
        viewBinding.idSettingView.visibility = View.GONE
    }


    /**
     * isSettingEnable makes a successful write go on to enable RTSP; isSettingPsw additionally
     * writes pswEnable first.
     */
    private fun showDvrPwdDialog(isSettingEnable: Boolean, isSettingPsw: Boolean) {
        context?.also { context ->

            dvrPwdDialog?.dismiss()
            dvrPwdDialog = null

            dvrPwdDialog = InputDialog(
                context, PWD_MAX_SIZE, PWD_MIN_SIZE, true,
                getString(R.string.dvr_pwd_length_error), mCharType
            )
            dvrPwdDialog?.setInputOnClickListener(object : InputDialog.InputOnClickLisener {
                override fun onConfirm(input: String) {
                    // Checks run in order: empty input gives a toast, a length outside 8..16 gives
                    // an inline error, and a character-rule failure gives a different inline
                    // error.
                    if (TextUtils.isEmpty(input)) {
                        ToastTools.showToastLong(R.string.dvr_pwd_is_null)
                        return
                    }
                    val minNum = PWD_MIN_SIZE
                    val maxNum = PWD_MAX_SIZE
                    if (input.length < minNum || input.length > maxNum) {
                        dvrPwdDialog?.setTxError(getString(R.string.dvr_pwd_length_error))
                        return
                    }
                    if (!BasicTools.inputCommonRegex(input, mCharType)) {
                        RaltaraLogUtils.i(logTag, "input pwd non-conformity")
                        dvrPwdDialog?.setTxError(getString(R.string.dvr_pwd_content_error))
                        return
                    }

                    dvrPwdDialog?.dismiss()
                    // The account comes from the on-screen label and falls back to "admin" when
                    // the label is blank.
                    var accountName = viewBinding.tvAccount.getContent()?.trim()
                    if (accountName.isNullOrEmpty()) {
                        accountName =ACCOUNT_NORMAL
                    }
                    setRTSPpwd(accountName, input, isSettingEnable, isSettingPsw)
                }

                override fun onCancel() {
                }
            })


            dvrPwdDialog?.setTitleText(R.string.setting_pwd)
            dvrPwdDialog?.setRequire(true)
            // With auto-dismiss off, the dialog stays open on errors; the listener dismisses it
            // only after the input passes.
            dvrPwdDialog?.setConfirmDismiss(false)
            dvrPwdDialog?.setPwd(true)
            dvrPwdDialog?.setShowEye(true)
            dvrPwdDialog?.viceTvHintTipsStatus(true)
            dvrPwdDialog?.setTxErrorStyle(
                getString(R.string.string_AA0650),
                ContextCompat.getColor(context, R.color.c_99000000),
                R.dimen.sp_12
            )
            if (dvrPwdDialog?.isShowing == true) {
                dvrPwdDialog?.dismiss()
            }
            dvrPwdDialog?.show()
        }
    }


    private fun showDvrAccountDialog() {
        context?.also { context ->
            dvrAccountDialog?.dismiss()
            dvrAccountDialog = null

            // Accepts 1..14 characters with character type 1 and an empty initial error text.
            dvrAccountDialog = InputDialog(
                context, ACCOUNT_MAX_SIZE,
                1, true, "", 1
            )
            dvrAccountDialog?.setInputOnClickListener(object : InputDialog.InputOnClickLisener {
                override fun onConfirm(input: String) {
                    RaltaraLogUtils.i(
                        logTag, "showDvrAccountDialog input account = $input"
                    )
                    // Empty input shows the same length-limit message as overlong input, but as a
                    // toast instead of an inline error.
                    if (TextUtils.isEmpty(input)) {
                        val errInfo = String.format(
                            getString(R.string.input_length_limit_format),
                            ACCOUNT_MAX_SIZE
                        )
                        ToastTools.showToastLong(errInfo)
                        return
                    }
                    if (input.length > ACCOUNT_MAX_SIZE) {
                        val errInfo = String.format(
                            getString(R.string.input_length_limit_format),
                            ACCOUNT_MAX_SIZE
                        )
                        dvrAccountDialog?.setTxError(errInfo)
                        return
                    }
                    dvrAccountDialog?.dismiss()
                    // Resends the credentials with the cached password and no switch change. This
                    // dialog only opens once mClickAccountEnable is true, which is set only where
                    // a password has also been cached.
                    setRTSPpwd(input, mRtspPwd, false, false)
                }

                override fun onCancel() {

                }

            })
            dvrAccountDialog?.setTitleText(getString(R.string.account))
            // The dialog is prefilled with the account currently shown, or "" when the label has
            // no content.
            dvrAccountDialog?.setEditText(viewBinding.tvAccount.getContent() ?: "")
            dvrAccountDialog?.setEditTextHint(getString(R.string.input_preset_point_name))
            dvrAccountDialog?.setRequire(true)
            dvrAccountDialog?.viceTvHintTipsStatus(true)
            dvrAccountDialog?.setTxErrorStyle(
                getString(R.string.string_AA0700),
                ContextCompat.getColor(context, R.color.c_99000000),
                R.dimen.sp_12
            )
            dvrAccountDialog?.setOnlyCharNumber(true)
            dvrAccountDialog?.setConfirmDismiss(false)
            dvrAccountDialog?.setPwd(false)
            if (dvrAccountDialog?.isShowing == true) {
                dvrAccountDialog?.dismiss()
            }
            dvrAccountDialog?.show()
        }
    }


    /**
     * Unchecked cast: whatever T the caller asks for, the class returned is always DvrFragmentCmd.
     */
    override fun <T : AbstractPluginCmd> getCmdObjClazz(): Class<T>? {
        return DvrFragmentCmd::class.java as Class<T>
    }
}
