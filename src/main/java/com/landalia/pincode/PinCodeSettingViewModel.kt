/*
 * Holds the form state for changing a device PIN code and sends the change request. The UI pushes
 * field text and focus into the update methods. Lazy LiveData chains turn the new, confirm and old
 * values into a strength level, a match flag, a mismatch warning and the confirm button state.
 * initData must run first: it stores the device id and asks the server whether an old PIN is
 * required. submit depends on both of these.
 */
package com.landalia.pincode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.landalia.base_gw_utils.passwd.PasswdUtils
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.flow2Bean
import com.landalia.compo_api_account.entity.PinCodeSupportBean
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R
import com.landalia.widget_common.ktx.plus
import com.landalia.widget_common.ktx.plusQuad
import com.landalia.widget_common.ktx.plusTriple
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import com.fenrevo.iotvideo.utils.JSONUtils

class PinCodeSettingViewModel : ABaseVM() {
    /**
     * Set only by initData; submit returns false while it is null.
     */
    private var deviceId: String? = null
    private val _oldPasswd = MutableLiveData<String>()
    private val _newPasswd = MutableLiveData<String>()
    private val _confirmPasswd = MutableLiveData<String>()
    private val _newPwdHasFocus = MutableLiveData<Boolean>()
    /**
     * Null until initData gets a successful support reply; true when the device already has its
     * own PIN, which makes the old PIN mandatory.
     */
    private val _needInputOldPasswd = MutableLiveData<Boolean>()

    val oldPasswd: MutableLiveData<String>
        get() = _oldPasswd
    private val newPasswd: MutableLiveData<String>
        get() = _newPasswd
    val newPasswdLevel: LiveData<Int>
        by lazy {
            // Recomputed through PasswdUtils on each new password change; the level feeds the
            // commit check below.
            newPasswd.map {
                PasswdUtils.getPassWordStatus(it, 8)
            }
        }
    /**
     * A strength level of 2 or higher counts as strong enough; for example, level 1 keeps the
     * confirm button disabled.
     */
    private val newPasswdCanCommit: LiveData<Boolean>
        by lazy {
            newPasswdLevel.map {
                it >= 2
            }
        }
    val newPasswdSame: LiveData<Boolean>
        by lazy {
            // Compares the latest new and confirm values; both start unset, so they count as equal
            // until one is typed.
            newPasswd.plus(confirmPasswd).map {
                it.first == it.second
            }
        }
    val showNewPasswdNotSame: LiveData<Boolean>
        by lazy {
            newPasswdSame.plus(confirmPasswd).map {
                // Warns only once the confirm field has text, so a blank confirm field never shows
                // the mismatch message even though the values differ.
                it.first == false && it.second.isNullOrEmpty().not()
            }
        }
    val confirmBtnEnable: LiveData<Boolean>
        by lazy {
            // In the combined value, first is the old PIN, second the strength check, third the
            // match flag and fourth the old-PIN requirement.
            plusQuad(
                plusTriple(
                    oldPasswd.plus(newPasswdCanCommit),
                    newPasswdSame
                ),
                needInputOldPasswd
            ).map {
                // The old PIN is checked only when it is required; for example, required true with
                // an empty old PIN disables the button even for a strong, matching new PIN.
                when {
                    (it.fourth == true && it.first.isNullOrEmpty()) -> false
                    it.second != true -> false
                    it.third != true -> false
                    else -> true
                }
            }
        }
    val confirmPasswd: MutableLiveData<String>
        get() = _confirmPasswd
    val needInputOldPasswd: LiveData<Boolean>
        get() = _needInputOldPasswd
    val newPwdHasFocus: MutableLiveData<Boolean>
        get() = _newPwdHasFocus

    fun updateNewPwdFocus(newPwdHasFocus: Boolean) {
        this._newPwdHasFocus.value = newPwdHasFocus
    }

    fun updateOldPasswd(oldPasswd: String?) {
        // orEmpty keeps the stored values non-null, so a cleared field becomes an empty string.
        this._oldPasswd.value = oldPasswd.orEmpty()
    }

    fun updateNewPasswd(newPasswd: String?) {
        this._newPasswd.value = newPasswd.orEmpty()
    }

    fun updateConfirmPasswd(confirmPasswd: String?) {
        this._confirmPasswd.value = confirmPasswd.orEmpty()
    }

    suspend fun initData(deviceId: String) {
        this.deviceId = deviceId
        // Returns quietly when the account component is missing; needInputOldPasswd then stays
        // null, so submit keeps returning false.
        val api = GwCompoMediator.getInstance()
            .getCompoApi(AccountMgrApi::class.java) ?: return

        val httpService = api.accountMgr.httpService
        val pinCodeSupport = httpService.pinCodeSupport(deviceId)
        val bean = pinCodeSupport.flow2Bean(PinCodeSupportTypeToken())

        if (bean is HttpAction.Success) {
            val data = bean.data?.data
            _needInputOldPasswd.value = data?.hasSelfPincode == true
        }
    }

    /**
     * @return 是否修改成功
     */
    suspend fun submit(): Boolean {
        val deviceId = deviceId ?: return false
        // Map-derived values only update while observed, so the UI must observe confirmBtnEnable
        // and initData must succeed, or submit returns false here.
        val needInputOldPasswd = needInputOldPasswd.value ?: return false
        val confirmBtnEnable = confirmBtnEnable.value ?: return false
        val oldPasswd = oldPasswd.value
        val newPasswd = newPasswd.value

        if (!confirmBtnEnable) {
            return false
        }

        val api = GwCompoMediator.getInstance()
            .getCompoApi(AccountMgrApi::class.java) ?: return false

        val httpService = api.accountMgr.httpService
        // The old PIN is sent only when the device requires it; otherwise null goes in its place.
        val pinCodeModify = httpService.pinCodeModify(
            deviceId,
            oldPasswd.takeIf { needInputOldPasswd }, newPasswd
        )
        val bean = pinCodeModify.flow2Bean(PinCodeModifyTypeToken())

        when (bean) {
            is HttpAction.Loading -> Unit

            is HttpAction.Fail -> {
                // The failure message is parsed as PinCodeSupportBean JSON to read its error code;
                // unparsable text gives a null bean and falls through to the generic failure
                // toast.
                val errorBean = JSONUtils.JsonToEntity(
                    bean.t.message, PinCodeSupportBean::class.java
                )
                when (errorBean?.code) {
                    // Code 12003 shows the old-PIN error string and 12002 shows the
                    // device-not-supported string.
                    ERROR_12003 -> {
                        GwToast.showShort(R.string.old_pwd_error)
                    }

                    ERROR_12002 -> {
                        GwToast.showShort(R.string.device_not_support)
                    }

                    else -> {
                        GwToast.showShort(R.string.set_wifi_pwd_fail)
                    }
                }
                return false
            }

            is HttpAction.Success -> {
                GwToast.showShort(R.string.set_wifi_success)
            }
        }
        return true
    }

    companion object {
        private const val TAG = "PinCodeSettingViewModel"

        private const val ERROR_12002 = 12002

        private const val ERROR_12003 = 12003
    }
}
