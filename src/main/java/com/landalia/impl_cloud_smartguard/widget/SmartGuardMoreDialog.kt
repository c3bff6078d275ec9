/*
 * Bottom sheet listing extra actions for one device in a grid, built once at construction. The
 * layout is inflated, the window pinned to the bottom, the grid and adapter set up, and then the
 * menu list filled. Which entries appear depends on the device-list component, the device's
 * permissions and the event count passed in. Item taps close the dialog before reaching the
 * caller's listener.
 */
package com.landalia.impl_cloud_smartguard.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater

import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.adapter.OnItemClickListener
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_impl_cloud.databinding.DialogSmartGuardMoreBinding
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.impl_cloud_smartguard.MoreMenuAdapter
import com.landalia.impl_cloud_smartguard.entities.IMoreMenu
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.recycler_item_decoratation.GwGridItemDecoration
import com.landalia.res_shared.R
import com.landalia.widget_common.immersive.immerSystemUi

class SmartGuardMoreDialog(context: Context, private val deviceId: String, eventCount: Int) :
    Dialog(context, R.style.shape_top_14_f5f5f5_dialog) {

    private val binding: DialogSmartGuardMoreBinding

    private val moreMenuAdapter = MoreMenuAdapter()

    /**
     * Read only by initMenuList, which runs once from init, so the menu reflects the count given
     * at construction.
     */
    private val eventCount = eventCount

    init {
        binding = DialogSmartGuardMoreBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        window?.attributes?.gravity = Gravity.BOTTOM
        window?.setWindowAnimations(R.style.prinodex_dialog_bottom_enter_exit_anim)
        immerSystemUi()
        // initView attaches the adapter before initData hands it the list.
        initView()
        initData()
    }


    private fun initData() {
        moreMenuAdapter.updateData(initMenuList())
    }

    /**
     * Entries are added in the order custom service, delete, settings. Delete needs events and
     * master rights; a missing component or device leaves isMaster null, which fails the true
     * check. For example, eventCount 0 with the device found and an empty URL gives only the
     * settings entry.
     */
    private fun initMenuList(): MutableList<IMoreMenu> {
        val menuList = mutableListOf<IMoreMenu>()
        val devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        val customServiceUrl = devListApi?.getAiCustomServerUrl()
        val devInfo = devListApi?.obtainDevInfoWithDevId(deviceId)
        val isMaster = devInfo?.let { DevPermissionUtils.isMaster(it) }

        if (!customServiceUrl.isNullOrEmpty()) {
            menuList.add(IMoreMenu.CustomServiceMoreMenu(customServiceUrl))
        }

        if (eventCount > 0 && isMaster == true) {
            menuList.add(IMoreMenu.DeleteMoreMenu)
        }

        if (devInfo != null) {
            menuList.add(IMoreMenu.SettingMoreMenu)
        }

        return menuList
    }

    private fun initView() {
        binding.rvMore.addItemDecoration(
            GwGridItemDecoration(
                spacingCount = 4, spacingPixelNum = DensityUtil.dip2px(AppEnv.APP, 8), true
            )
        )
        binding.rvMore.adapter = moreMenuAdapter
        binding.ivClose.setOnClickListener { dismiss() }

    }

    fun setOnItemClickListener(listener: OnItemClickListener<IMoreMenu>) {
        // Dismisses first and then forwards position, item and view, so every tap handled here
        // also closes the sheet.
        moreMenuAdapter.setOnItemClickListener { position, data, view ->
            dismiss()
            listener.onItemClick(position, data, view)
        }
    }
}
