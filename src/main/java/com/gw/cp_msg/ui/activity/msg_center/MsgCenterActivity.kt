package com.gw.cp_msg.ui.activity.msg_center

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.gw.component_webview.api.interfaces.IWebViewApi
import com.gw.cp_msg.R
import com.gw.cp_msg.databinding.MsgActivityMsgCenterBinding
import com.gw.cp_msg.manger.BenefitsMgrImpl
import com.gw.cp_msg.ui.activity.msg_center.vm.MsgCenterVM
import com.gw.cp_msg.ui.fragment.event_benefits.EventBenefitsFragment
import com.gw.cp_msg.ui.fragment.system_msg.SystemMsgFragment
import com.peldania.lib_router.JalvovelRouterPath
import com.therouter.router.Route
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
@Route(path = JalvovelRouterPath.MsgCenterPath.ACTIVITY_MSG_CENTER)
class MsgCenterActivity : Hilt_MsgCenterActivity<MsgActivityMsgCenterBinding, MsgCenterVM>() {

    companion object {
        private const val PAGE_SYSTEM_MSG = 0
        private const val PAGE_ACTIVE_MSG = 1
    }

    @Inject
    lateinit var benefitsMgrImpl: BenefitsMgrImpl

    @Inject
    lateinit var webViewApi: IWebViewApi

    override val layoutId: Int
        get() = R.layout.msg_activity_msg_center

    override fun initView() {
        mViewBinding.layoutTitle.leftIcon.setOnClickListener { finish() }
        mViewBinding.viewpager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment =
                if (position == PAGE_SYSTEM_MSG) SystemMsgFragment() else EventBenefitsFragment()
        }
        mViewBinding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mViewBinding.viewSystemLine.visibility = if (position == PAGE_SYSTEM_MSG) View.VISIBLE else View.INVISIBLE
                mViewBinding.viewActiveLine.visibility = if (position == PAGE_ACTIVE_MSG) View.VISIBLE else View.INVISIBLE
            }
        })
        mViewBinding.clSystemMsg.setOnClickListener { mViewBinding.viewpager.currentItem = PAGE_SYSTEM_MSG }
        mViewBinding.clActiveMsg.setOnClickListener { mViewBinding.viewpager.currentItem = PAGE_ACTIVE_MSG }
        benefitsMgrImpl.getUnReadBenefitsCount()?.observe(this) {
            showCount(mViewBinding.tvActiveMsgCount, it)
        }
    }

    override fun initLiveData(viewModel: MsgCenterVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        viewModel.sysUnreadCount.observe(this) {
            showCount(mViewBinding.tvSysMsgCount, it)
        }
    }

    override fun onResume() {
        super.onResume()
        mViewModel.loadSysUnreadCount()
        benefitsMgrImpl.loadBenefits()
    }

    private fun showCount(view: TextView, count: Int?) {
        view.visibility = if ((count ?: 0) > 0) View.VISIBLE else View.GONE
        view.text = count?.toString()
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return MsgCenterVM::class.java as Class<T>
    }
}
