package com.peldania.component_device_share.ui.share_manager

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import com.gw.cp_config.api.IAppConfigApi
import com.peldania.component_device_share.R
import com.peldania.component_device_share.databinding.DevShareActivityManagerBinding
import com.peldania.component_device_share.ui.share_manager.vm.ShareManagerVM
import com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ShareManagerActivity : Hilt_ShareManagerActivity<DevShareActivityManagerBinding, ShareManagerVM>() {

    @Inject
    lateinit var configApi: IAppConfigApi

    @Inject
    lateinit var iotOpt: IGWIotOpt

    override val layoutId: Int
        get() = R.layout.dev_share_activity_manager

    override fun initView() {}

    override fun initLiveData(viewModel: ShareManagerVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        viewModel.sharedDevices.observe(this) {
            mViewBinding.llShared.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            updateNoShared()
        }
        viewModel.fromSharedDevices.observe(this) {
            mViewBinding.llFromShared.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            updateNoShared()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mViewModel.loadShareDev()
    }

    private fun updateNoShared() {
        val noShared = mViewModel.sharedDevices.value.isNullOrEmpty() &&
            mViewModel.fromSharedDevices.value.isNullOrEmpty()
        mViewBinding.llNoShared.visibility = if (noShared) View.VISIBLE else View.GONE
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return ShareManagerVM::class.java as Class<T>
    }
}
