package com.gw.cp_mine.ui.fragment.mine

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import com.gw.component_website.api.interfaces.IWebsiteApi
import com.gw.component_webview.api.interfaces.IWebViewApi
import com.gw.cp_config.api.IAppParamApi
import com.gw.cp_mine.R
import com.gw.cp_mine.databinding.MineFragmentMineBinding
import com.gw.cp_mine.ui.fragment.mine.vm.MineFgVM
import com.gw.cp_upgrade.api.interfaces.IUpgradeMgrApi
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.cp_app_setting.api.kapi.IFeedBackApi
import com.peldania.lib_router.JalvovelRouterPath
import com.peldania.lib_router.navigation
import com.therouter.router.Route
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
@Route(path = JalvovelRouterPath.MinePath.FRAGMENT_MAIN)
class MineFragment : Hilt_MineFragment<MineFragmentMineBinding, MineFgVM>() {

    @Inject
    lateinit var iWebViewApi: IWebViewApi

    @Inject
    lateinit var feedbackApi: IFeedBackApi

    @Inject
    lateinit var upgradeApi: IUpgradeMgrApi

    @Inject
    lateinit var websiteApi: IWebsiteApi

    @Inject
    lateinit var appParamApi: IAppParamApi

    @Inject
    lateinit var familyModeApi: FamilyModeApi

    override val layoutId: Int
        get() = R.layout.mine_fragment_mine

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.ivSetting.setOnClickListener {
            JalvovelRouterPath.MinePath.ACTIVITY_SETTINGS.navigation(requireContext())
        }
        mViewBinding.llMessage.setOnClickListener {
            JalvovelRouterPath.MsgCenterPath.ACTIVITY_MSG_CENTER.navigation(requireContext())
        }
        mViewBinding.clUserMsg.setOnClickListener {
            JalvovelRouterPath.AccountPath.ACTIVITY_USER_INFO.navigation(requireContext())
        }
        mViewBinding.btnDevUpgrade.setOnClickListener {
            JalvovelRouterPath.Family.FAMILY_ACTIVITY_DEVICE_UPDATE.navigation(requireContext())
        }
        mViewBinding.btnShare.setOnClickListener {
            JalvovelRouterPath.DevShare.ACTIVITY_SHARE_MANAGER_PATH.navigation(requireContext())
        }
        mViewBinding.btnCloud.setOnClickListener {
            iWebViewApi.openWebView(websiteApi.getCloudPurchaseUrl(), "")
        }
        mViewBinding.btn4g.setOnClickListener {
            iWebViewApi.openWebView(websiteApi.get4GPurchaseUrl(), "")
        }
        upgradeApi.hasNewVersionDevice().observe(viewLifecycleOwner) {
            mViewBinding.btnDevUpgrade.setRedPointVisible(it == true)
        }
    }

    override fun initLiveData(viewModel: MineFgVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        viewModel.user.observe(viewLifecycleOwner) {
            mViewBinding.tvUserName.text = it?.let { user -> user.nick.ifEmpty { user.email } }
        }
        viewModel.unreadMsgCount.observe(viewLifecycleOwner) {
            mViewBinding.viewRedPoint.visibility = if (it > 0) View.VISIBLE else View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        mFgViewModel.loadUnreadMsgCount()
        mFgViewModel.loadUserInfo()
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return MineFgVM::class.java as Class<T>
    }
}
