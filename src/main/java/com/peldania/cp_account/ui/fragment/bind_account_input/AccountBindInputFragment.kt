/*
 * Collects a phone number to bind. The area comes only from ShareVM.getDistrict: the in-memory
 * pick, then the stored pick, then the current district. Next is enabled when the number is not
 * blank and an area resolves. After a code is sent, the screen navigates to bind-verify with the
 * number, the area and TYPE_MOBILE. The title's left button finishes the whole activity, not just
 * this fragment.
 */
package com.peldania.cp_account.ui.fragment.bind_account_input

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.gw.cp_config.api.IAppParamApi
import com.peldania.cp_account.R
import com.peldania.cp_account.databinding.AccountFragmentBindInputBinding
import com.peldania.cp_account.entity.AccountRegisterType
import com.peldania.cp_account.ui.fragment.ShareVM
import com.peldania.cp_account.ui.fragment.bind_account_input.vm.AccountBindInputVM
import com.peldania.lib_widget.title.WidgetCommonTitleView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AccountBindInputFragment : Hilt_AccountBindInputFragment<AccountFragmentBindInputBinding, AccountBindInputVM>() {

    @Inject
    lateinit var appParamApi: IAppParamApi

    /**
     * Activity-scoped, so the bind area list's choice lands in the same instance.
     */
    private val shareVM by lazy { ViewModelProvider(requireActivity())[ShareVM::class.java] }

    override val layoutId: Int
        get() = R.layout.account_fragment_bind_input

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return AccountBindInputVM::class.java as Class<T>
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.layoutTitle.setTitleListener(object : WidgetCommonTitleView.OnTitleClickListener {
            override fun onLeftClick() {
                // activity may be null if the fragment is detached; the call is then skipped.
                activity?.finish()
            }

            override fun onRightClick() {}
        })
        mViewBinding.btnAccountNext.isEnabled = false
        mViewBinding.etAccountNumber.doAfterTextChanged {
            // A number of only spaces counts as blank, matching the trim in account(). This state
            // is recomputed only on text changes.
            mViewBinding.btnAccountNext.isEnabled = !it.isNullOrBlank() && shareVM.getDistrict() != null
        }
        mViewBinding.tvArea.setOnClickListener {
            // The resolved area, possibly null, is passed as the list's default.
            findNavController().navigate(AccountBindInputFragmentDirections.toAccountBindarealistfragment(shareVM.getDistrict()))
        }
        mViewBinding.btnAccountNext.setOnClickListener {
            // With no area at all the tap does nothing.
            val district = shareVM.getDistrict() ?: return@setOnClickListener
            mFgViewModel.sendCode(account(), district, AccountRegisterType.TYPE_MOBILE)
        }
    }

    override fun initLiveData(viewModel: AccountBindInputVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // Redraws the area after the list screen stores a new pick.
        shareVM.districtBean.observe(viewLifecycleOwner) { showDistrict() }
        // districtBean starts unset, so the observer delivers nothing at first; this call draws
        // the stored or current area.
        showDistrict()
        viewModel.codeSent.observe(viewLifecycleOwner) { account ->
            val district = shareVM.getDistrict() ?: return@observe
            findNavController().navigate(
                AccountBindInputFragmentDirections.toAccountBindverifycodefragment(account, district, AccountRegisterType.TYPE_MOBILE)
            )
        }
    }

    private fun account() = mViewBinding.etAccountNumber.text.toString().trim()

    private fun showDistrict() {
        // With no area the views keep their layout text.
        val district = shareVM.getDistrict() ?: return
        mViewBinding.tvArea.text = district.districtName
        mViewBinding.tvAreaId.text = "+${district.districtCode}"
    }
}
