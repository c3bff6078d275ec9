/*
 * Password screen shared by registration and password retrieval. The finish button is enabled only
 * while the password passes AccountUtils.checkPasswordFormat and equals the confirmation. A tap
 * either registers or resets, using the account, district, register type and code from the
 * arguments. After a reset, the reset event navigates to the result screen.
 */
package com.peldania.cp_account.ui.fragment.pwd_input

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import com.peldania.cp_account.R
import com.peldania.cp_account.databinding.AccountFragmentPwdInputBinding
import com.peldania.cp_account.entity.AccountInputType
import com.peldania.cp_account.utils.AccountUtils
import com.peldania.lib_widget.title.WidgetCommonTitleView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PwdInputFragment : Hilt_PwdInputFragment<AccountFragmentPwdInputBinding, PwdInputVM>() {

    /**
     * Lazy, so the arguments are read on first use; requireArguments throws without them.
     */
    private val args by lazy { PwdInputFragmentArgs.fromBundle(requireArguments()) }

    override val layoutId: Int
        get() = R.layout.account_fragment_pwd_input

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return PwdInputVM::class.java as Class<T>
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.layoutTitle.setTitleListener(object : WidgetCommonTitleView.OnTitleClickListener {
            override fun onLeftClick() {
                findNavController().popBackStack()
            }

            override fun onRightClick() {}
        })
        // Disabled until a watcher sees a valid, matching pair.
        mViewBinding.btnFinish.isEnabled = false
        // Each field gets its own watcher, and both apply the same check, so editing either field
        // updates the button.
        mViewBinding.layoutSetPwd.addTextWatcher(watcher())
        mViewBinding.layoutPwdConfirm.addTextWatcher(watcher())
        mViewBinding.btnFinish.setOnClickListener {
            val pwd = mViewBinding.layoutSetPwd.getText()
            // keyFromPage decides the action: RETRIEVE_PWD resets, and any other value registers.
            if (args.keyFromPage == AccountInputType.RETRIEVE_PWD) {
                mFgViewModel.resetPassword(args.keyAccount, args.keyDistrictBean, args.keyRegisterType, pwd, args.keyVerifyCode)
            } else {
                mFgViewModel.register(args.keyAccount, args.keyDistrictBean, args.keyRegisterType, pwd, args.keyVerifyCode)
            }
        }
    }

    override fun initLiveData(viewModel: PwdInputVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        viewModel.reset.observe(viewLifecycleOwner) {
            findNavController().navigate(PwdInputFragmentDirections.accountActionAccountPwdinputfragmentToAccountRetrievepwdresultfragment())
        }
    }

    private fun watcher() = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Reads both fields rather than s, so the result is the same whichever field changed.
            // For example, "abc123" against "abc124" disables the button even if the format
            // passes.
            val pwd = mViewBinding.layoutSetPwd.getText()
            mViewBinding.btnFinish.isEnabled = AccountUtils.checkPasswordFormat(pwd)
                && pwd == mViewBinding.layoutPwdConfirm.getText()
        }
    }
}
