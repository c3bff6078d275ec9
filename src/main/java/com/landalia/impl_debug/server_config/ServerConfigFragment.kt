/*
 * Debug screen for viewing and editing server hosts and test-server switches. The ViewModel pushes
 * the current settings through LiveData, which initLiveData writes into three host fields and four
 * switch views. Each switch stores its state in modeStatde, where 1 means on and 2 means off. The
 * buttons pass the trimmed field text, and whether each switch reads exactly 1, to the ViewModel.
 * The release-server button only notifies the ViewModel; the confirmation dialog opens when the
 * ViewModel's dialog LiveData emits true, and only its confirm button calls
 * onSwitchToReleaseServer.
 */
package com.landalia.impl_debug.server_config

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.base_utils.keyboard_utils.KeyBoardUtils
import com.landalia.common.CommonDialog
import com.landalia.impl_debug.databinding.FragmentServerConfigBinding
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.res_shared.R as R_2

/**
 * @Desc 服务器配置信息
 */
class ServerConfigFragment : ABaseMVVMDBFragment<FragmentServerConfigBinding, ServerConfigVM>() {


  companion object {
    /**
     * Plain factory with no arguments; the fragment reads all of its state from ServerConfigVM.
     */
    fun newInstance(): ServerConfigFragment {
      return ServerConfigFragment()
    }
  }

  /**
   * 显示弹窗
   */
  private fun showSwitchToReleaseServerConfirmDialog() {
    // If ActivityUtils does not report the host activity as usable, no dialog is built and the
    // request is dropped without notice.
    if (ActivityUtils.isActivityUsable(activity)) {
      val dialog = CommonDialog.Builder(activity)
        .title(getString(R_2.string.confirm_change_formal_env))
        .leftBtn(getString(R_2.string.cancel_txt))
        .rightBtn(getString(R_2.string.confirm))
        .build()
      // Both buttons dismiss the dialog, so nothing stays on screen whichever one the user taps.
      dialog.setCommonDialogClickListener(object : CommonDialog.OnCommonDialogClickListener {
        override fun onLeftBtnClick() {
          dialog.dismiss()
        }

        override fun onRightBtnClick() {
          dialog.dismiss()
          // Runs after dismiss, so the switch starts with the dialog already closed.
          mFgViewModel.onSwitchToReleaseServer()
        }
      })
      dialog.show()
    }
  }

  override fun getLayoutId(): Int {
    return com.landalia.impl_debug.R_2.layout.fragment_server_config
  }

  override fun initData() {
    super.initData()
    //初始化数据
    mFgViewModel.initData()
  }

  override fun initView(view: View, savedInstanceState: Bundle?) {
    super.initView(view, savedInstanceState)
    // Hides the keyboard while the view is first set up, so it does not cover the form.
    KeyBoardUtils.hindKeyBoard(AppEnv.APP, view)
    //暂存当前输入
    mViewBinding.btTmpSave.setOnClickListener {
      //隐藏键盘
      KeyBoardUtils.hindKeyBoard(AppEnv.APP, mViewBinding.etP2pHost)
      // Hides the keyboard for every host field before their text is read and sent to the
      // ViewModel.
      KeyBoardUtils.hindKeyBoard(AppEnv.APP, mViewBinding.etIndexHost)
      KeyBoardUtils.hindKeyBoard(AppEnv.APP, mViewBinding.etValueAddedHost)
      // 点击事件,暂存输入
      mFgViewModel.onTmpSaveBtClicked(
        mViewBinding.etP2pHost.text.trim().toString(),
        mViewBinding.etIndexHost.text.trim().toString(),
        mViewBinding.etValueAddedHost.text.trim().toString()
      )
    }
    //使用默认测试服务器
    mViewBinding.btUseDefaultTestServer.setOnClickListener {
      //点击事件
      mFgViewModel.onUseDefaultTestServerBtClicked()
    }
    //开关消息服务器（1 开，2 关）
    mViewBinding.svMsgNoticeTestServer.setOnClickListener {
      // Toggle rule: 2 becomes 1, and any other value becomes 2. For example, 1 becomes 2, and an
      // unexpected 0 also becomes 2.
      if (mViewBinding.svMsgNoticeTestServer.modeStatde == 2) {
        mViewBinding.svMsgNoticeTestServer.modeStatde = 1
      } else {
        mViewBinding.svMsgNoticeTestServer.modeStatde = 2
      }
    }
    //开关广告SDK服务器
    mViewBinding.svAdSdkTestServer.setOnClickListener {
      if (mViewBinding.svAdSdkTestServer.modeStatde == 2) {
        mViewBinding.svAdSdkTestServer.modeStatde = 1
      } else {
        mViewBinding.svAdSdkTestServer.modeStatde = 2
      }
    }
    // The helper-center switch toggles by the same 2-to-1 and otherwise-to-2 rule as the switches
    // above.
    mViewBinding.svHelperCenterTestServer.setOnClickListener {
      if (mViewBinding.svHelperCenterTestServer.modeStatde == 2) {
        mViewBinding.svHelperCenterTestServer.modeStatde = 1
      } else {
        //当前开，关闭
        mViewBinding.svHelperCenterTestServer.modeStatde = 2
      }
    }
    //开关PaaS后台服务器
    mViewBinding.svPaasServer.setOnClickListener {
      // The apply button counts this switch as enabled only when modeStatde is exactly 1.
      if (mViewBinding.svPaasServer.modeStatde == 2) {
        mViewBinding.svPaasServer.modeStatde = 1
      } else {
        //当前开，关闭
        mViewBinding.svPaasServer.modeStatde = 2
      }
    }
    //应用启用当前配置
    mViewBinding.btApply.setOnClickListener {
      // 点击事件
      mFgViewModel.onApplyBtClicked(
        mViewBinding.etP2pHost.text.trim().toString(),
        mViewBinding.etIndexHost.text.trim().toString(),
        mViewBinding.etValueAddedHost.text.trim().toString(),
        mViewBinding.svMsgNoticeTestServer.modeStatde == 1,
        mViewBinding.svAdSdkTestServer.modeStatde == 1,
        mViewBinding.svHelperCenterTestServer.modeStatde == 1,
        mViewBinding.svPaasServer.modeStatde == 1
      )
    }
    //切换为正式服务器设置
    mViewBinding.btReleaseServer.setOnClickListener {
      //点击事件
      mFgViewModel.onReleaseServerBtClicked()
    }
  }

  override fun <T : ViewModel> loadViewModel(): Class<T> {
    // Unchecked cast: the base class always receives ServerConfigVM's class, whatever T is
    // inferred at the call.
    return ServerConfigVM::class.java as Class<T>
  }

  override fun initLiveData(viewModel: ServerConfigVM, savedInstanceState: Bundle?) {
    super.initLiveData(viewModel, savedInstanceState)
    //消息服务器开关
    mFgViewModel.getMessageServerStateLd().observe(viewLifecycleOwner) {
      // Maps true to 1 and false to 2, the same encoding that the toggles and the apply button
      // use.
      if (it) {
        mViewBinding.svMsgNoticeTestServer.modeStatde = 1
      } else {
        mViewBinding.svMsgNoticeTestServer.modeStatde = 2
      }
    }
    //广告SDK服务器开关
    mFgViewModel.getAdvertiseServerStateLd().observe(viewLifecycleOwner) {
      if (it) {
        mViewBinding.svAdSdkTestServer.modeStatde = 1
      } else {
        mViewBinding.svAdSdkTestServer.modeStatde = 2
      }
    }
    mFgViewModel.getHelperCenterServerStateLd().observe(viewLifecycleOwner) {
      if (it) {
        mViewBinding.svHelperCenterTestServer.modeStatde = 1
      } else {
        mViewBinding.svHelperCenterTestServer.modeStatde = 2
      }
    }
    //PaaS后台开关
    mFgViewModel.getVPaasServerStateLd().observe(viewLifecycleOwner) {
      if (it) {
        mViewBinding.svPaasServer.modeStatde = 1
      } else {
        mViewBinding.svPaasServer.modeStatde = 2
      }
    }
    //P2P地址
    mFgViewModel.getP2pServerAddressLd().observe(viewLifecycleOwner) {
      mViewBinding.etP2pHost.setText(it)
      // Moves the cursor to the end of the text just loaded. Using it.length means the observed
      // address must be a non-null String.
      mViewBinding.etP2pHost.setSelection(it.length)
    }
    //索引地址
    mFgViewModel.getIndexServerAddressLd().observe(viewLifecycleOwner) {
      mViewBinding.etIndexHost.setText(it)
      mViewBinding.etIndexHost.setSelection(it.length)
    }
    //增值服务地址
    mFgViewModel.getValueAddedServerAddressLd().observe(viewLifecycleOwner) {
      mViewBinding.etValueAddedHost.setText(it)
      mViewBinding.etValueAddedHost.setSelection(it.length)
    }
    //切换服务确认弹窗
    mFgViewModel.getShowSwitchToReleaseServerConfirmDialogLd().observe(viewLifecycleOwner) {
      // A false emission is ignored, so the ViewModel can reset this flag without closing a dialog
      // that is already showing.
      if (it) {
        showSwitchToReleaseServerConfirmDialog()
      }
    }
  }
}
