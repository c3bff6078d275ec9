/*
 * Shows a vertical list of device product configurations that ChoseProductListVM publishes through
 * productList, and a tap on a row passes that row's productModule to
 * IConfigApi.openReadyBindByProductModule. initView sets up the RecyclerView, the title's back
 * icon and the row click handler. initLiveData then feeds each emitted list into the adapter.
 * loadViewModel tells the base activity which ViewModel class to create.
 */
package com.gw.cp_config_net.ui.chose_produch_list

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.gw.cp_config_net.R
import com.gw.cp_config_net.api.interfaces.IConfigApi
import com.gw.cp_config_net.databinding.ConfigActivityChoseProductListBinding
import com.peldania.lib_base_architecture.view.ABaseActivity
import com.peldania.lib_utils.toast.IToast
import com.raltara.loglibs.RaltaraLogUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChoseProductListActivity : Hilt_ChoseProductListActivity<ConfigActivityChoseProductListBinding, ChoseProductListVM>() {

    companion object {
        private const val TAG = "ChoseProductListActivit"
    }

    @Inject
    lateinit var configApi: IConfigApi

    @Inject
    lateinit var iToast: IToast

    private val adapter = ProductListAdapter()

    override val layoutId: Int
        get() = R.layout.config_activity_chose_product_list

    override fun initView() {
        this.mViewBinding.rvDeviceShared.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        this.mViewBinding.rvDeviceShared.adapter = adapter
        this.mViewBinding.appTitle.leftIcon.setOnClickListener { finish() }
        // The call runs in lifecycleScope, so it is cancelled if the activity is destroyed first,
        // and a null productModule is sent as an empty string.
        adapter.setOnItemClickListener { pos, data ->
            RaltaraLogUtils.i(TAG, "setOnItemClickListener.data=$data")
            lifecycleScope.launch {
                configApi.openReadyBindByProductModule(data.productModule.orEmpty())
            }
        }
    }

    /**
     * The cast is unchecked because the base class asks for a generic T, and this returns
     * ChoseProductListVM's class whatever T the caller names.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return ChoseProductListVM::class.java as Class<T>
    }

    override fun onViewLoadFinish() {
        // Only the third argument is passed; color and the second flag use their defaults
        setStatusBarColor(mLight = true)
    }

    override fun initLiveData(viewModel: ChoseProductListVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // With the activity as the owner, updates arrive only while it is at least started, and
        // each new list replaces the adapter's data.
        viewModel.productList.observe(this) {
            adapter.updateData(it)
        }
    }
}
