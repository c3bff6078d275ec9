/*
 * Shows a vertical list of files handed in through the router and lets the user share any of them.
 * initView builds DevDetailAdapter and attaches it to the RecyclerView. initData then reads the
 * injected developerList and, when it is a List, hands it to that adapter. Tapping a row shares
 * the file at that item's path.
 */
package com.gw.component_debug.ui.activity.develop_detail

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gw.component_debug.R
import com.gw.component_debug.databinding.DebugActivityDevDetailBinding
import com.gw.component_debug.entity.DevFileBean
import com.gw.component_debug.ui.activity.develop_detail.adapter.DevDetailAdapter
import com.gw.component_debug.ui.activity.develop_detail.vm.DevelopDetailVM
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity
import com.raltara.loglibs.RaltaraLogUtils
import com.therouter.router.Autowired
import com.landalia.base_utils.share.ShareUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeveloperDetailActivity : ABaseMVVMDBActivity<DebugActivityDevDetailBinding, DevelopDetailVM>() {

    private var mAdapter: DevDetailAdapter? = null

    @JvmField
    @Autowired(name = KEY_DEVELOPER_LIST)
    var developerList: Any? = null

    override val layoutId: Int get() = R.layout.debug_activity_dev_detail

    override fun initView() {
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mAdapter = DevDetailAdapter().apply {
            // The position argument is unused. Only the bean's path is shared, with a fixed
            // chooser title.
            this.onItemClick { bean, position ->
                ShareUtils.shareFileWithTitle(
                    this@DeveloperDetailActivity,
                    bean.path,
                    "Share File"
                )
            }
        }
        mViewBinding.recycleView.apply {
            this.layoutManager = layoutManager
            adapter = mAdapter
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // A String is only logged and a List is shown. Null or any other type leaves the list
        // empty. This relies on initView having already created mAdapter; if it were still null,
        // the list would be skipped.
        developerList?.let {
            if (it is String) {
                RaltaraLogUtils.i(TAG, "developerList is $it")
            } else if (it is List<*>) {
                val list = it as List<DevFileBean>
                mAdapter?.updateData(list)
            }
        }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return DevelopDetailVM::class.java as Class<T>
    }

    override fun onViewLoadFinish() {
        setStatusBarColor()
    }

    companion object {
        private const val TAG = "DeveloperDetailActivity"

        /**
         * 传入的参数 key
         * value=开发者模式列表集合 "List"
         */
        const val KEY_DEVELOPER_LIST = "key_developer_list"
    }

}
