/*
 * Shows three mutually exclusive push options for the smart-trust setting and writes the chosen
 * one back through SmartTrustModel. On each resume, refreshListData reads the push code from
 * FaceInfoCache.aiVipData and maps it onto the options: 0 is close, 3 is unknown and 4 is all,
 * while 1 or 2 clears all three and shows a note on the event row. A tap on an option goes through
 * changeChoose, which checks only that option and calls updatePushInfo with the matching code.
 * updatePushInfo keeps the cached autoAnalysis and pushFaceId. Because refreshListData also
 * selects through changeChoose, a resume with code 0, 3 or 4 sends the config again; nothing
 * happens while the cache is null.
 */
package com.peldelia.iotplugin.ui.setting.smarttrust

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.data.FaceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginFragmentSmartTrustPushBinding
import com.peldelia.iotplugin.entity.SettingItemEntity
import com.peldelia.iotplugin.ui.aialbum.facemanager.AiFaceManagerActivity
import com.peldelia.iotplugin.ui.setting.BasicSettingFragment
import com.peldelia.iotplugin.ui.widget.SettingChooseContentView

class SmartTrustPushFragment : BasicSettingFragment<XtPluginFragmentSmartTrustPushBinding>() {
    private val viewModel by lazy { ViewModelProvider(this).get(SmartTrustModel::class.java) }


    override fun initView() {
        initData()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // Re-reading on resume means returning from the face manager opened by the event row shows
        // the current cached state.
        refreshListData()
    }

    private fun initEvent() {

    }

    private fun initData() {
        // The same variable is reassigned for each row, but each row gets its own new entity; the
        // listeners ignore their item argument and pass the row view, which changeChoose matches
        // by identity.
        var item = SettingItemEntity().apply {
            title = getString(R.string.string_AA0197)
            dividerVisible = false
        }
        viewBinding.chooseAll.setData(item)
        viewBinding.chooseAll.setOnChooseContentClickListener(object :
            SettingChooseContentView.OnChooseContentClickListener {
            override fun click(item: SettingItemEntity) {
                changeChoose(viewBinding.chooseAll)
            }
        })
        item = SettingItemEntity().apply {
            title = getString(R.string.string_AA0199)
            dividerVisible = false
        }
        viewBinding.chooseUnknow.setData(item)
        viewBinding.chooseUnknow.setOnChooseContentClickListener(object :
            SettingChooseContentView.OnChooseContentClickListener {
            override fun click(item: SettingItemEntity) {
                changeChoose(viewBinding.chooseUnknow)
            }
        })
        item = SettingItemEntity().apply {
            title = getString(R.string.close)
            dividerVisible = false
        }
        viewBinding.chooseClose.setData(item)
        viewBinding.chooseClose.setOnChooseContentClickListener(object :
            SettingChooseContentView.OnChooseContentClickListener {
            override fun click(item: SettingItemEntity) {
                changeChoose(viewBinding.chooseClose)
            }
        })
        viewBinding.eventView.setOnClickListener {
            activity?.let {
                AiFaceManagerActivity.startActivity(it,1)
            }
        }
    }

    private fun refreshListData() {
        val cameraData = FaceInfoCache.aiVipData
        cameraData?.let {
            // The note is cleared first so that text set for codes 1 or 2 does not remain after
            // the code changes; any code outside 0 to 4 leaves the checks as they were.
            viewBinding.eventView.setContent("")
            when (it.push) {
                0 -> {
                    changeChoose(viewBinding.chooseClose)
                }
                3 -> {
                    changeChoose(viewBinding.chooseUnknow)
                }
                4 -> {
                    changeChoose(viewBinding.chooseAll)
                }
                // Codes 1 and 2 match none of the three options, so no option is checked and no
                // config is sent.
                1, 2 -> {
                    viewBinding.eventView.setContent(getString(R.string.string_AA0201))
                    viewBinding.chooseAll.setChecked(false)
                    viewBinding.chooseClose.setChecked(false)
                    viewBinding.chooseUnknow.setChecked(false)
                }
            }
        }

    }

    /**
     * index starts at 0, which is the close code, so the close branch needs no assignment. Any
     * other view gives -1, and the cached push is then sent unchanged. Example: tapping
     * chooseUnknow checks it alone and sends push 3 with the cached face ids.
     */
    private fun changeChoose(view: View) {
        viewBinding.chooseAll.setChecked(false)
        viewBinding.chooseClose.setChecked(false)
        viewBinding.chooseUnknow.setChecked(false)
        var index = 0
        when (view) {
            viewBinding.chooseAll -> {
                viewBinding.chooseAll.setChecked(true)
                index = 4
            }
            viewBinding.chooseClose -> {
                viewBinding.chooseClose.setChecked(true)
            }
            viewBinding.chooseUnknow -> {
                viewBinding.chooseUnknow.setChecked(true)
                index = 3
            }
            else -> {
                index = -1
            }
        }
        val cameraData = FaceInfoCache.aiVipData
        cameraData?.let {
            updatePushInfo(
                if (index == -1) {
                    it.push
                } else {
                    index
                }, it.pushFaceId)
        }
    }

    /**
     * The cache is read again here, and a null face id list is sent as an empty list.
     */
    private fun updatePushInfo(index: Int, array: MutableList<Long>?) {
        val cameraData = FaceInfoCache.aiVipData
        cameraData?.let {
            viewModel.setSVIPConfig(this, it.autoAnalysis, index, array ?: emptyList())
        }

    }
}
