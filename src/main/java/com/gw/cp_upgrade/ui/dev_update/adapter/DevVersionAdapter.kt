/*
 * Binds each device's upgrade entry to a list row and turns taps on the row's status view into
 * listener callbacks. Each bind stores the entity in the row's root tag, restores the expanded
 * state of the version notes, and sets the status view from the progress value. Click handling is
 * wired once, when the row is created, and reads the entity back from the tag at click time.
 */
package com.gw.cp_upgrade.ui.dev_update.adapter

import android.app.Application
import android.view.View

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.ViewDataBinding

import com.gw.cp_upgrade.R
import com.gw.cp_upgrade.databinding.UpgradeItemDevUpdateBinding
import com.gw.cp_upgrade.entrties.DevVersionInfoEntity
import com.gw.cp_upgrade.widgets.DevUpgradeView.UpgradeState
import com.peldania.lib_utils.ktx.loadUrl
import com.peldania.lib_widget.adapter.AbsDiffBDAdapter
import com.peldania.resource.R as ResR

import javax.inject.Inject

class DevVersionAdapter @Inject constructor(private val app: Application) : AbsDiffBDAdapter<ViewDataBinding, DevVersionInfoEntity>() {

    companion object {
        private const val TAG = "DevVersionAdapter"
        /**
         * Action codes passed to the click listener. This class only sends UPGRADE_STATE_DOWNLOAD
         * and UPGRADE_UPDATE_FAILED.
         */
        const val UPGRADE_STATE_DEFAULT = 0     //初始状态
        const val UPGRADE_STATE_DOWNLOAD = 1    //下载状态
        const val UPGRADE_DOWNLOAD_RESULT = 2   //下载结果
        const val UPGRADE_DOWNLOAD_FAILED = 3   //下载失败
        const val UPGRADE_UPDATE_FAILED = 4    //升级失败
        const val UPGRADE_UPDATE_SUCCEED = 5   //升级成功
    }
    override fun getLayoutId() = R.layout.upgrade_item_dev_update
    /**
     * Stays null until setOnItemClick is called, so clicks made before then are dropped.
     */
    private var onItemClickListener: ((devSn : String, upgradeViewState :Int,retCode : Int)->Unit)? = null
    override fun onBindViewHolder(binding: ViewDataBinding, position: Int) {
        // The generic binding is cast here, so the layout must inflate UpgradeItemDevUpdateBinding
        // or this throws ClassCastException.
        onBindViewHolder(binding as UpgradeItemDevUpdateBinding, position)
    }

    override fun onCreateViewHolder(binding: ViewDataBinding) {
        onCreateViewHolder(binding as UpgradeItemDevUpdateBinding)
    }
    fun setOnItemClick(listener :(deviceId : String,upgradeViewState : Int, retCode : Int) ->Unit ){
        onItemClickListener = listener
    }

    override fun updateData(newData: List<DevVersionInfoEntity>, diff: Boolean) {
        super.updateData(newData, diff)
    }

    fun onBindViewHolder(binding: UpgradeItemDevUpdateBinding, position: Int) {
        val data = getItemData(position)
        //绑定数据
        binding.root.tag = data
        val imgIcon = data.devIcon
        binding.imgIcon.loadUrl(imgIcon)
        binding.tvDevName.text = data.devName
        binding.tvDevVersion.text = app.getString(ResR.string.AA0343)+":"+data.devNewVerCode
        val tbShowDesc = binding.tbShowDesc
        val llVersionDesc = binding.llVersionDesc
        fun setDescExpanded(checkBox:AppCompatCheckBox,llVersionDesc:LinearLayoutCompat){
            val descExpanded = data.isDescExpanded
            checkBox.isChecked = descExpanded
            llVersionDesc.visibility = if (descExpanded) View.VISIBLE else View.GONE
        }

        setDescExpanded(tbShowDesc,llVersionDesc)

        // The expanded flag lives on the entity rather than the view, so it survives row
        // recycling.
        binding.tbShowDesc.setOnClickListener {
            data.isDescExpanded = !data.isDescExpanded
            setDescExpanded(tbShowDesc,llVersionDesc)
        }
        binding.tvDescContent.text = data.devNewVerDesc
        // A progress of 0 shows ready, 1 to 30 is scaled to a percentage, and 31 to 100 shows
        // installing. Any other value, such as a negative one, is passed on as the failure code.
        // Nothing is set when the state is null.
        data.devUpgradeState?.let { devUpgradeState->
            when (devUpgradeState.updateProgress) {
                //默认状态
                0  -> {
                    binding.viewStatus.setViewStatus(UpgradeState.UpgradeReady)
                }
                in 1.. 30 ->{ //升级中
                    // Scaling by 3.3 turns 1 into 3 and 30 into 99, so this branch never shows
                    // 100.
                    binding.viewStatus.setViewStatus(UpgradeState.Upgrading((devUpgradeState.updateProgress*3.3).toInt()))
                }
                in 31.. 100 ->{ //安装中
                    binding.viewStatus.setViewStatus(UpgradeState.Installing)
                }
                else ->{
                    //升级失败
                    binding.viewStatus.setViewStatus(UpgradeState.UpgradeFail(devUpgradeState.updateProgress))
                }
            }
        }
    }
    fun onCreateViewHolder(binding: UpgradeItemDevUpdateBinding) {
        //初始化点击事件
        binding.viewStatus.onViewClick { viewState ->
            val entity = binding.root.tag as DevVersionInfoEntity
            // An empty id is sent when the entity has no upgrade state.
            val devSn = entity.devUpgradeState?.deviceId ?: ""
            when (viewState) {
                is UpgradeState.UpgradeReady ->{
                    //准备开始升级
                    onItemClickListener?.invoke(devSn, UPGRADE_STATE_DOWNLOAD,0)
                }
                is UpgradeState.UpgradeFail ->{ //升级失败
                    onItemClickListener?.invoke(devSn, UPGRADE_UPDATE_FAILED,viewState.code)
                }
                else->{}
            }
        }

    }

}
