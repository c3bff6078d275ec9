/*
 * Shows the final screen of the password-retrieval flow and returns to login from it. Its only
 * behavior is the button handler. loadViewModel tells the base fragment which view-model class to
 * create, and the other overrides just defer to the base.
 */
package com.peldania.cp_account.ui.fragment.retrieve_pwd

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import com.peldania.cp_account.R
import com.peldania.cp_account.databinding.AccountFragmentRetrievePwdResultBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RetrievePwdResultFragment : Hilt_RetrievePwdResultFragment<AccountFragmentRetrievePwdResultBinding, RetrievePwdResultVM>() {
    override val layoutId: Int
        get() = R.layout.account_fragment_retrieve_pwd_result

    override fun initData() {
        super.initData()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.btnFindSuccess.setOnClickListener {
            // With inclusive false, this removes every screen above the login fragment and leaves
            // login showing; if login is not on the back stack, nothing is popped.
            findNavController().popBackStack(R.id.account_loginfragment, false)
        }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // The generic cast is unchecked, so whatever T is asked for, the class handed back is
        // RetrievePwdResultVM.
        return RetrievePwdResultVM::class.java as Class<T>
    }

    override fun initLiveData(viewModel: RetrievePwdResultVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
    }
}
