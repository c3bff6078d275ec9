/*
 * Lets the user pick the district to register in, then continue to account input with it. The
 * fragment's own mDistrictBean holds the choice: it is seeded once and then follows the
 * activity-scoped ShareVM. Its observer shows the district name and enables the confirm button.
 */
package com.peldania.cp_account.ui.fragment.register_area

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.peldania.cp_account.R
import com.peldania.cp_account.databinding.AccountFragmentRegisterAreaBinding
import com.peldania.cp_account.ui.fragment.ShareVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RegisterAreaFragment : Hilt_RegisterAreaFragment<AccountFragmentRegisterAreaBinding, RegisterAreaVM>() {

    private val shareVM by lazy { ViewModelProvider(requireActivity())[ShareVM::class.java] }

    override val layoutId: Int
        get() = R.layout.account_fragment_register_area

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return RegisterAreaVM::class.java as Class<T>
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.tvRegisterArea.setOnClickListener {
            // Passes the current choice, possibly null, to the area list.
            findNavController().navigate(
                RegisterAreaFragmentDirections.accountActionAccountRegisterareafragmentToAccountArealistfragment(
                    mFgViewModel.mDistrictBean.value
                )
            )
        }
        mViewBinding.btnSure.setOnClickListener {
            // Without a district the confirm tap does nothing.
            val district = mFgViewModel.mDistrictBean.value ?: return@setOnClickListener
            findNavController().navigate(
                RegisterAreaFragmentDirections.accountActionAccountRegisterareafragmentToAccountAccountinputfragment(district)
            )
        }
    }

    override fun initLiveData(viewModel: RegisterAreaVM, savedInstanceState: Bundle?) {
        // After the base setup, the choice is seeded from the first non-null of ShareVM's current
        // value, the keyDistrictBean argument and shareVM.getDistrict(). When all three are null,
        // nothing is set.
        super.initLiveData(viewModel, savedInstanceState)
        (shareVM.districtBean.value ?: RegisterAreaFragmentArgs.fromBundle(requireArguments()).keyDistrictBean
            ?: shareVM.getDistrict())?.let { viewModel.mDistrictBean.value = it }
        // Later ShareVM changes replace the choice; null values are ignored.
        shareVM.districtBean.observe(viewLifecycleOwner) { it?.let { viewModel.mDistrictBean.value = it } }
        viewModel.mDistrictBean.observe(viewLifecycleOwner) {
            mViewBinding.tvRegisterArea.text = it.districtName
            // Once a district has arrived, the button is never disabled again here.
            mViewBinding.btnSure.isEnabled = true
        }
    }
}
