/*
 * Login screen. The login button is enabled only while the account is not blank, the password is
 * not empty and the agreement box is checked. A tap builds an email or mobile account type and
 * passes it, with the password, to LoginFrgVM. The selected district lives in an activity-scoped
 * ShareVM. It is shown in the area fields and handed to the area list, register area and password
 * retrieval screens.
 */
package com.peldania.cp_account.ui.fragment.login

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.gw.component_website.api.interfaces.IWebsiteApi
import com.gw.component_webview.api.interfaces.IWebViewApi
import com.gw.cp_config.api.IAppParamApi
import com.gw.gwiotapi.entities.AccountType
import com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt
import com.peldania.cp_account.R
import com.peldania.cp_account.databinding.AccountFragmentLoginBinding
import com.peldania.cp_account.entity.AccountInputType
import com.peldania.cp_account.ui.fragment.ShareVM
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment<AccountFragmentLoginBinding, LoginFrgVM>() {

    @Inject
    lateinit var appParamApi: IAppParamApi

    @Inject
    lateinit var gwIotOpt: IGWIotOpt

    @Inject
    lateinit var webViewApi: IWebViewApi

    @Inject
    lateinit var websiteApi: IWebsiteApi

    /**
     * Scoped to the activity, so the district is shared with the other fragments of that activity.
     */
    private val shareVM by lazy { ViewModelProvider(requireActivity())[ShareVM::class.java] }

    override val layoutId: Int
        get() = R.layout.account_fragment_login

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return LoginFrgVM::class.java as Class<T>
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Starts disabled because no text or check change has run updateLoginState yet.
        mViewBinding.btnLogin.isEnabled = false
        mViewBinding.etAccount.doAfterTextChanged { updateLoginState() }
        mViewBinding.etPwd.doAfterTextChanged { updateLoginState() }
        mViewBinding.imgAgree.setOnCheckedChangeListener { _, _ -> updateLoginState() }
        // Checked shows the password as plain text; unchecked masks it again.
        mViewBinding.cbPwdState.setOnCheckedChangeListener { _, isChecked ->
            mViewBinding.etPwd.transformationMethod = if (isChecked) {
                HideReturnsTransformationMethod.getInstance()
            } else {
                PasswordTransformationMethod.getInstance()
            }
        }
        // May pass a null district when none has been chosen.
        mViewBinding.tvArea.setOnClickListener {
            findNavController().navigate(
                LoginFragmentDirections.accountActionAccountLoginfragmentToAccountArealistfragment(shareVM.getDistrict())
            )
        }
        mViewBinding.tvRegister.setOnClickListener {
            findNavController().navigate(
                LoginFragmentDirections.AccountActionAccountLoginfragmentToAccountRegisterareafragment(shareVM.getDistrict())
            )
        }
        mViewBinding.tvForgetPwd.setOnClickListener {
            // Password retrieval needs a district; without one the tap does nothing.
            val district = shareVM.getDistrict() ?: return@setOnClickListener
            findNavController().navigate(
                LoginFragmentDirections.accountActionAccountLoginfragmentToAccountAccountinputfragment(district, AccountInputType.RETRIEVE_PWD)
            )
        }
        mViewBinding.btnLogin.setOnClickListener {
            val account = mViewBinding.etAccount.text.toString().trim()
            val district = shareVM.getDistrict()
            // An account containing "@" is an email, and so is every account when no district is
            // set. Otherwise it is a mobile number with the district code; for example, "5551234"
            // with a district coded 44 becomes Mobile("5551234", 44).
            val accountType = if (account.contains("@") || district == null) {
                AccountType.Email(account)
            } else {
                AccountType.Mobile(account, district.districtCode)
            }
            // The account is trimmed, but the password is sent exactly as typed.
            mFgViewModel.login(accountType, mViewBinding.etPwd.text.toString())
        }
    }

    override fun initLiveData(viewModel: LoginFrgVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        shareVM.districtBean.observe(viewLifecycleOwner) { showDistrict() }
        // Also fills the area fields at once instead of waiting for the observer; showDistrict
        // leaves them untouched when no district exists.
        showDistrict()
    }

    private fun showDistrict() {
        val district = shareVM.getDistrict() ?: return
        mViewBinding.tvArea.text = district.districtName
        mViewBinding.tvAreaId.text = "+${district.districtCode}"
    }

    private fun updateLoginState() {
        // A password made only of spaces still counts, since it is checked with isNullOrEmpty
        // while the account uses isNullOrBlank.
        mViewBinding.btnLogin.isEnabled = !mViewBinding.etAccount.text.isNullOrBlank()
            && !mViewBinding.etPwd.text.isNullOrEmpty()
            && mViewBinding.imgAgree.isChecked
    }
}
