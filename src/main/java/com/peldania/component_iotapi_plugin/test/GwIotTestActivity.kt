/*
 * Test page that lists GwIotTestItem entries from GwIotTestVM and passes row clicks back to the
 * view model. The view model answers through contentFragmentFunc, which swaps the fragment shown
 * in flTestArea. Tapping tvInviteUrl accepts a fixed share link through GWIoT.devShareComp and
 * only logs the result.
 */
package com.peldania.component_iotapi_plugin.test

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gw.gwiotapi.GWIoT
import com.peldania.component_iotapi_plugin.R
import com.peldania.component_iotapi_plugin.databinding.IotPluginLayoutActivityGwiotTestBinding
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity
import com.peldania.lib_utils.ktx.launch
import com.raltara.loglibs.RaltaraLogUtils
import kotlinx.coroutines.Dispatchers

/**
 * 接口测试页面
 */
class GwIotTestActivity
    : ABaseMVVMDBActivity<IotPluginLayoutActivityGwiotTestBinding, GwIotTestVM>() {
    
    // Created with the activity; initData gives it a click listener and initView attaches it to
    // the RecyclerView.
    private val adapter = GwIotTestItemAdapter()
    
    override val layoutId: Int get() = R.layout.iot_plugin_layout_activity_gwiot_test
    
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        
        // Only the item data is forwarded to the view model; the clicked view is ignored.
        adapter.setOnItemClickListener { v, data ->
            mViewModel.onClickItem(data)
        }
    }
    
    override fun initView() {
        mViewBinding.appTitle.leftIcon.setOnClickListener {
            finish()
        }

        mViewBinding.rvTestItems.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
        mViewBinding.rvTestItems.adapter = adapter
        mViewBinding.tvInviteUrl.setOnClickListener {
            // Runs acceptShareDevice on Dispatchers.IO, not the main thread; its result is only
            // written to the log.
            this.launch(Dispatchers.IO) {
                val sharedDeviceInfo = GWIoT.devShareComp.acceptShareDevice(
                    "https://demo.example/share?InviteCode=YOUR_INVITE_CODE&DeviceID=343610268581961&Permission=117&ExpireTime=1781774719&Pid=343612416066088"
                )
                RaltaraLogUtils.i("result", sharedDeviceInfo)
            }
        }
    }

    // Returns GwIotTestVM's class whatever T is; the cast only meets the generic signature.
    override fun <T : ViewModel> loadViewModel(): Class<T> = GwIotTestVM::class.java as Class<T>
    
    override fun onViewLoadFinish() {
        setStatusBarColor()
    }
    
    override fun initLiveData(viewModel: GwIotTestVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // Each emission hands the full list to the adapter, which diffs it against the rows
        // already shown.
        viewModel.allTestItem.observe(this) { items ->
            adapter.updateData(items)
        }
        
        // Each emission first removes every fragment the manager holds, then adds the one built by
        // the function; a null function or null result leaves the area empty.
        viewModel.contentFragmentFunc.observe(this) { fragmentFunc ->
            val transaction  = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments.forEach { oldFragment ->
                transaction.remove(oldFragment)
            }
            fragmentFunc?.invoke()?.apply {
                transaction.add(mViewBinding.flTestArea.id, this)
            }
            // commitAllowingStateLoss lets a late emission commit after state is saved without
            // throwing.
            transaction.commitAllowingStateLoss()
        }
    }
}
