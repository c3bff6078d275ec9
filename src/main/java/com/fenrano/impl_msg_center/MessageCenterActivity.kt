package com.fenrano.impl_msg_center

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseActivity
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.fenrano.impl_msg_center.active.ActiveMsgFragment
import com.fenrano.impl_msg_center.databinding.ActivityMessageCenterBinding
import com.fenrano.impl_msg_center.system.SystemMsgFragment

/**
 * The message center: a system-message tab and an active-message tab over one fragment frame. The
 * system tab's count is the unread total its list reports, lowered as messages are read.
 */
class MessageCenterActivity : ABaseActivity(), SystemMsgFragment.SystemMsgCallback {

    companion object {
        private const val TAG = "MessageCenterActivity"

        /** The key and value callers put in dataMap (SettingFrag): 0 opens the active tab. */
        private const val KEY_SHOW_MSG_TYPE = "msgType"
        private const val SHOW_ACTIVE_MSG_TYPE = 0

        fun startActivity(context: Context, dataMap: HashMap<String, Any>?) {
            val intent = Intent(context, MessageCenterActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            (dataMap?.get(KEY_SHOW_MSG_TYPE) as? Number)?.let {
                intent.putExtra(KEY_SHOW_MSG_TYPE, it.toInt())
            }
            context.startActivity(intent)
        }
    }

    private lateinit var mViewBinding: ActivityMessageCenterBinding
    private var systemMsgFragment: SystemMsgFragment? = null
    private var activeMsgFragment: ActiveMsgFragment? = null
    private var sysUnreadCount = 0

    override fun onContentViewLoad(savedInstanceState: Bundle?) {
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        mViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_message_center)
        mViewBinding.ctvTitle.setOnCommonTitleClickListener(object :
            GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(view: View?) {
                finish()
            }

            override fun onRightClick(view: View?) {}
        })
        mViewBinding.clSystemMsg.setOnClickListener { showSystemMsg(true) }
        mViewBinding.clActiveMsg.setOnClickListener { showSystemMsg(false) }
        mViewBinding.clPushTip.setOnClickListener {
            startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, packageName))
        }
        showSystemMsg(intent.getIntExtra(KEY_SHOW_MSG_TYPE, -1) != SHOW_ACTIVE_MSG_TYPE)
    }

    override fun onResume() {
        super.onResume()
        mViewBinding.clPushTip.visibility =
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) View.GONE else View.VISIBLE
    }

    private fun showSystemMsg(system: Boolean) {
        RaltaraLogUtils.i(TAG, "showSystemMsg:$system")
        val fragment: Fragment = if (system) {
            systemMsgFragment ?: SystemMsgFragment.newInstance().also {
                it.addSystemMsgCallback(this)
                systemMsgFragment = it
            }
        } else {
            activeMsgFragment ?: ActiveMsgFragment.newInstance().also { activeMsgFragment = it }
        }
        val transaction = supportFragmentManager.beginTransaction()
        systemMsgFragment?.takeIf { it !== fragment && it.isAdded }?.let { transaction.hide(it) }
        activeMsgFragment?.takeIf { it !== fragment && it.isAdded }?.let { transaction.hide(it) }
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.fl_fragment, fragment)
        transaction.commitAllowingStateLoss()

        mViewBinding.tvSysMsg.isSelected = system
        mViewBinding.tvActiveMsg.isSelected = !system
        mViewBinding.viewSystemLine.visibility = if (system) View.VISIBLE else View.INVISIBLE
        mViewBinding.viewActiveLine.visibility = if (system) View.INVISIBLE else View.VISIBLE
    }

    private fun showSysUnreadCount() {
        mViewBinding.tvSysMsgCount.visibility = if (sysUnreadCount > 0) View.VISIBLE else View.GONE
        mViewBinding.tvSysMsgCount.text = if (sysUnreadCount < 100) "$sysUnreadCount" else "99+"
    }

    override fun loadUnReadMsgCount(count: Int) {
        sysUnreadCount = count
        showSysUnreadCount()
    }

    override fun readMsgCount(count: Int) {
        sysUnreadCount = maxOf(0, sysUnreadCount - count)
        showSysUnreadCount()
    }
}
