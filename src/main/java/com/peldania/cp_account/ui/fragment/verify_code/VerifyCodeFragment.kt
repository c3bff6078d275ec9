/*
 * Collects a verification code for the account named in the navigation arguments and hands it to
 * VerifyCodeVM. The code field triggers verify at six characters, and the resend button triggers
 * resendCode. A verified event navigates with the action to AccountPwdinputfragment, carrying the
 * accepted code plus the same account, district, type and source arguments.
 */
package com.peldania.cp_account.ui.fragment.verify_code

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import com.peldania.cp_account.R
import com.peldania.cp_account.databinding.AccountFragmentVerifyCodeBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VerifyCodeFragment : Hilt_VerifyCodeFragment<AccountFragmentVerifyCodeBinding, VerifyCodeVM>() {

    companion object {
        /**
         * This is the exact length that triggers verify. At 5 characters nothing is sent, at 6 it
         * is, and deleting back to 6 sends again.
         */
        private const val CODE_LENGTH = 6
    }

    /**
     * Parsed on first use, which happens inside the listeners and the observer. requireArguments
     * throws if the fragment has no arguments.
     */
    private val args by lazy { VerifyCodeFragmentArgs.fromBundle(requireArguments()) }

    override val layoutId: Int
        get() = R.layout.account_fragment_verify_code

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return VerifyCodeVM::class.java as Class<T>
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        view.findViewById<EditText>(R.id.et_check_code).doAfterTextChanged {
            if (it?.length == CODE_LENGTH) {
                mFgViewModel.verify(args.keyAccount, args.keyDistrictBean, args.keyRegisterType, it.toString())
            }
        }
        view.findViewById<View>(R.id.btn_repeat_send).setOnClickListener {
            mFgViewModel.resendCode(args.keyAccount, args.keyDistrictBean, args.keyRegisterType, args.keyFromPage)
        }
    }

    override fun initLiveData(viewModel: VerifyCodeVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        viewModel.verified.observe(viewLifecycleOwner) { code ->
            findNavController().navigate(
                VerifyCodeFragmentDirections.accountActionAccountVerifycodefragmentToAccountPwdinputfragment(
                    args.keyAccount, code, args.keyDistrictBean, args.keyRegisterType, args.keyFromPage
                )
            )
        }
    }
}
