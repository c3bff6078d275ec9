/*
 * Shows the app's system permissions as a list and opens the app's system details screen when any
 * row is tapped. initView sets up the RecyclerView with an empty adapter. onResume then asks
 * SystemPermissionVM for fresh rows each time the screen comes to the front, so changes made in
 * system settings appear when the user returns. The title's left button closes the screen.
 */
package com.landalia.user_center.system_permission

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_base_architecture.view.ABaseMVVMDBActivity
import com.landalia.recycler_item_decoratation.GwRvItemDecoration
import com.landalia.res_shared.R as R_2
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.ActivitySystemPermissionBinding
import com.prinodex.library.adapter.base.BaseQuickAdapter

class SystemPermissionActivity :
    ABaseMVVMDBActivity<ActivitySystemPermissionBinding, SystemPermissionVM>(),
    BaseQuickAdapter.OnItemClickListener {
    /**
     * Stays null until initView creates it; onResume reaches it through a safe call.
     */
    private var adapter: SystemPermissionAdapter? = null

    companion object {
        private const val TAG = "SystemPermissionActivity"

        @JvmStatic
        fun startSystemPermissionActivity(context: Context) {
            val intent = Intent(context, SystemPermissionActivity::class.java)
            // An Application context has no task to start into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK there. An activity context starts the screen in its own task.
            if (context is Application) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_system_permission
    }

    override fun getTitleView(): View? {
        return mViewBinding.tvTitle
    }

    override fun initView() {
        mViewBinding.rvPermission.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvPermission.addItemDecoration(
            GwRvItemDecoration.Builder()
                .withColor(resources.getColor(R_2.color.black_5))
                .build()
        )
        // Starts empty; rows arrive in onResume, which runs after creation and again on every
        // return to the screen.
        adapter = SystemPermissionAdapter(listOf())
        mViewBinding.rvPermission.adapter = adapter
        adapter?.setOnItemClickListener(this)
        mViewBinding.tvTitle.setOnCommonTitleClickListener(object :
            GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(view: View) {
                finish()
            }

            override fun onRightClick(view: View) {}
        })
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // Unchecked cast: the base class receives SystemPermissionVM whatever T the call site asks
        // for.
        return SystemPermissionVM::class.java as Class<T>
    }

    /**
     * The position is ignored, so every row leads to the same page. Permissions are changed in the
     * app's system settings page, not on this screen.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        skipSystemSetting()
    }

    override fun onResume() {
        super.onResume()
        adapter?.run {
            // Rebuilt on every resume, so a permission granted or revoked in system settings shows
            // up when the user comes back.
            setNewData(mViewModel.initPermissionItems(this@SystemPermissionActivity))
        }
    }

    private fun skipSystemSetting() {
        // startActivity throws ActivityNotFoundException when no app handles the settings action.
        // That case is caught and logged, so the tap does nothing instead of crashing the app.
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The package: URI selects this app's own details page.
            intent.data = Uri.fromParts("package", this.packageName, null)
            this.startActivity(intent)
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "openPhotoPicker error: ${e.message}")
        }
    }
}
