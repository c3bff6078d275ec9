/*
 * Collects a phone number and area, asks AccountInputVM to send a verification code, and then
 * navigates to the verify-code screen. That navigation carries the number, the area, TYPE_MOBILE
 * and the keyFromPage argument. The area comes from ShareVM.districtBean if one was picked,
 * otherwise from the keyDistrictBean argument. Tapping the area opens the area list, whose choice
 * comes back through ShareVM. Next is enabled only with a non-blank number and the agreement box
 * checked.
 */
package com.peldania.cp_account.ui.fragment.account_input

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.gw.component_website.api.interfaces.IWebsiteApi
import com.gw.component_webview.api.interfaces.IWebViewApi
import com.gw.cp_config.api.IAppParamApi
import com.peldania.cp_account.R
import com.peldania.cp_account.databinding.AccountFragmentAccountInputBinding
import com.peldania.cp_account.entity.AccountRegisterType
import com.peldania.cp_account.ui.fragment.ShareVM
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AccountInputFragment : Hilt_AccountInputFragment<AccountFragmentAccountInputBinding, AccountInputVM>() {

    @Inject
    lateinit var websiteApi: IWebsiteApi

    @Inject
    lateinit var webViewApi: IWebViewApi

    @Inject
    lateinit var appParamApi: IAppParamApi

    /**
     * requireArguments throws if the fragment has no argument bundle; the lazy read happens on
     * first use, after attach.
     */
    private val args by lazy { AccountInputFragmentArgs.fromBundle(requireArguments()) }

    /**
     * Scoped to the activity, so AreaListFragment writes to the same instance this fragment reads.
     */
    private val shareVM by lazy { ViewModelProvider(requireActivity())[ShareVM::class.java] }

    override val layoutId: Int
        get() = R.layout.account_fragment_account_input

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return AccountInputVM::class.java as Class<T>
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Both listeners below only react to changes, so the initial state is set here.
        mViewBinding.btnAccountNext.isEnabled = false
        mViewBinding.etAccountNumber.doAfterTextChanged { updateNextState() }
        // The checkbox and the number field share one check, so toggling either one re-evaluates
        // both.
        mViewBinding.imgAgree.setOnCheckedChangeListener { _, _ -> updateNextState() }
        mViewBinding.tvArea.setOnClickListener {
            findNavController().navigate(
                AccountInputFragmentDirections.accountActionAccountAccountinputfragmentToAccountArealistfragment(district())
            )
        }
        mViewBinding.btnAccountNext.setOnClickListener {
            // The register type is always mobile on this screen; keyFromPage says which flow
            // started it.
            mFgViewModel.sendCode(account(), district(), AccountRegisterType.TYPE_MOBILE, args.keyFromPage)
        }
    }

    override fun initLiveData(viewModel: AccountInputVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // Redraws the area after a pick on the list screen.
        shareVM.districtBean.observe(viewLifecycleOwner) { showDistrict() }
        // districtBean starts unset, so the observer above delivers nothing at first; this call
        // draws the fallback area from the arguments.
        showDistrict()
        // account is the trimmed number the view model echoes back, not a fresh read of the field.
        viewModel.codeSent.observe(viewLifecycleOwner) { account ->
            findNavController().navigate(
                AccountInputFragmentDirections.accountActionAccountAccountinputfragmentToAccountVerifycodefragment(
                    account, district(), AccountRegisterType.TYPE_MOBILE, args.keyFromPage
                )
            )
        }
    }

    /**
     * A pick made in this activity wins over the navigation argument, so the argument is needed
     * only until a choice is made.
     */
    private fun district() = shareVM.districtBean.value ?: args.keyDistrictBean

    /**
     * Trimmed, so "  123 " becomes "123" and a number of only spaces counts as empty.
     */
    private fun account() = mViewBinding.etAccountNumber.text.toString().trim()

    private fun showDistrict() {
        mViewBinding.tvArea.text = district().districtName
        // The code is shown with a plus prefix, for example code 1 shows as "+1".
        mViewBinding.tvAreaId.text = "+${district().districtCode}"
    }

    private fun updateNextState() {
        mViewBinding.btnAccountNext.isEnabled = account().isNotEmpty() && mViewBinding.imgAgree.isChecked
    }
}
