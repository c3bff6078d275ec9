/*
 * Older debug screen: an activity with no toolbar that shows its own title bar with a back button
 * and holds three fragments. initView shows a toast saying debug mode is on, passes back clicks to
 * DebugVM, and adds the server-config, debug-setting and debug-tools fragments, each into its own
 * container. onPreViewCreate picks the no-toolbar strategy before the view is built, so the
 * layout's title bar takes the toolbar's place.
 */
package com.landalia.impl_debug

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModel
import com.landalia.impl_debug.databinding.ActivityDebugBinding
import com.landalia.impl_debug.debug_setting.DebugSettingFragment
import com.landalia.impl_debug.debug_tools.DebugToolsFragment
import com.landalia.impl_debug.server_config.ServerConfigFragment
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseMVVMDBActivity
import com.landalia.lib_utils.view.GwToast

class DebugActivity : ABaseMVVMDBActivity<ActivityDebugBinding, DebugVM>() {
    companion object {
        private const val TAG = "DebugActivity"
        fun startDebugActivity(context: Context) {
            val intent = Intent(context, DebugActivity::class.java)
            // The flag is added for every context, not only for non-Activity ones.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

    }

    /**
     * 初始化调试设置 Fragment
     */
    private fun initDebugSettingFragment() {
        val debugSettingFragment = DebugSettingFragment.newInstance()
        // commitAllowingStateLoss does not throw if the state has already been saved, but the
        // transaction can then be lost when the activity is restored.
        supportFragmentManager.beginTransaction()
            .add(R.id.fcv_debug_setting, debugSettingFragment)
            .setReorderingAllowed(true)
            .commitAllowingStateLoss()
    }

    /**
     * 初始化调试工具 Fragment
     */
    private fun initDebugToolsFragment() {
        val debugToolsFragment = DebugToolsFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .add(R.id.fcv_debug_tools, debugToolsFragment)
            .setReorderingAllowed(true)
            .commitAllowingStateLoss()
    }

    /**
     * 初始化服务器配置 Fragment
     */
    private fun initServerConfigFragment() {
        val debugToolsFragment = ServerConfigFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .add(R.id.fcv_server_config, debugToolsFragment)
            .setReorderingAllowed(true)
            .commitAllowingStateLoss()
    }

    override fun getLayoutId(): Int = R.layout.activity_debug

    override fun initView() {
        val devModeEnableTip = getString(com.landalia.res_shared.R.string.enter_debug_mode)
        GwToast.showShort(devModeEnableTip)
        // With the base toolbar switched off in onPreViewCreate, this layout bar is the only title
        // and back control.
        mViewBinding.rlTitle.visibility = View.VISIBLE
        mViewBinding.backBtn.setOnClickListener {
            mViewModel.onBackBtClicked()
        }
        // Each fragment goes into its own container, so this order only decides the order of the
        // commits.
        initServerConfigFragment()
        initDebugSettingFragment()
        initDebugToolsFragment()
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // Returns DebugVM's class whatever T is; the cast is unchecked.
        return DebugVM::class.java as Class<T>
    }

    override fun onPreViewCreate() {
        super.onPreViewCreate()
        // Set here, after super, so that the base class sees it before it builds the view.
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
    }
}
