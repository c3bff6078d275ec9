/*
 * Screen where the user enters the code sent while binding an account. Reaching exactly six
 * characters submits the code for verification, and a button asks for a new one. Both actions use
 * the account, district and register type from the navigation arguments.
 */
package com.peldania.cp_account.ui.fragment.bind_verify_code

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModel
import com.peldania.cp_account.R
import com.peldania.cp_account.databinding.AccountFragmentVerifyCodeBinding
import com.peldania.cp_account.ui.fragment.bind_verify_code.bind_verify.BindVerifyCodeVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BindVerifyCodeFragment : Hilt_BindVerifyCodeFragment<AccountFragmentVerifyCodeBinding, BindVerifyCodeVM>() {

    companion object {
        private const val CODE_LENGTH = 6
    }

    /**
     * Read on first use; requireArguments throws if the fragment was opened without arguments.
     */
    private val args by lazy { BindVerifyCodeFragmentArgs.fromBundle(requireArguments()) }

    override val layoutId: Int
        get() = R.layout.account_fragment_verify_code

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return BindVerifyCodeVM::class.java as Class<T>
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        view.findViewById<EditText>(R.id.et_check_code).doAfterTextChanged {
            // Fires on every edit that leaves exactly six characters. Typing the sixth digit
            // verifies, and so does deleting a digit and retyping it, which verifies again.
            if (it?.length == CODE_LENGTH) {
                mFgViewModel.verify(args.keyAccount, args.keyDistrictBean, args.keyRegisterType, it.toString())
            }
        }
        view.findViewById<View>(R.id.btn_repeat_send).setOnClickListener {
            mFgViewModel.resendCode(args.keyAccount, args.keyDistrictBean, args.keyRegisterType)
        }
    }
}
