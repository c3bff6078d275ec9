/*
 * Shows two rows, Chinese and English, for choosing the smart voice language, with the current
 * choice from VoiceMgr.getVoiceLanguage marked. Tapping a row moves the selection to it and saves
 * the language value in NordaRelSPUtils, where getVoiceLanguage reads it back. The tap then
 * refreshes the list and passes the LanguageType to the listener. The title's left button pops the
 * activity's back stack.
 */
package com.landalia.device_setting.tdevice.smart_voice.voice_language

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.VoiceLanguageItem
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_impl_dev_setting.mmkv.NordaRelSPUtils
import com.landalia.device_setting.entity.LanguageType
import com.landalia.device_setting.tdevice.smart_voice.VoiceMgr
import com.landalia.lib_base_architecture.view.ABaseMVCDBFragment
import com.landalia.recycler_item_decoratation.GwRvItemDecoration
import com.landalia.res_shared.R as R2
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.FragmentCommonRecyclerBinding

class VoiceLanguageFragment :
    ABaseMVCDBFragment<FragmentCommonRecyclerBinding>() {

    companion object {
        private const val TAG = "VoiceLanguageFragment"

        /**
         * The listener is kept only in a field, so it stays null unless set here or through
         * setOnSelectVoiceListener. With no listener, a tap only saves the choice.
         */
        fun newInstance(onSelectVoiceListener: ((LanguageType) -> Unit)): VoiceLanguageFragment {
            val fragment = VoiceLanguageFragment()
            fragment.setOnSelectVoiceListener(onSelectVoiceListener)
            return fragment
        }
    }

    private var onSelectVoiceListener: ((LanguageType) -> Unit)? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_common_recycler
    }

    override fun initView() {
        super.initView()
        mViewBinding.viewTitle.setOnCommonTitleClickListener(object :
            GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(v: View?) {
                activity?.supportFragmentManager?.popBackStack()
            }

            override fun onRightClick(view: View?) {

            }
        })
        initRecycler()
    }

    private fun initRecycler() {
        val languageList = ArrayList<VoiceLanguageItem>()

        // If the saved value matches neither language, no row starts selected.
        val voiceLanguage = VoiceMgr.getVoiceLanguage()
        languageList.add(
            VoiceLanguageItem(
                getString(R2.string.voice_language_chinese),
                LanguageType.CHINESE,
                selected = LanguageType.CHINESE.value == voiceLanguage
            )
        )
        languageList.add(
            VoiceLanguageItem(
                getString(R2.string.AA3028),
                LanguageType.ENGLISH,
                selected = LanguageType.ENGLISH.value == voiceLanguage
            )
        )

        val languageAdapter = VoiceLanguageAdapter(languageList)
        mViewBinding.recyclerView.adapter = languageAdapter
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(activity)

        mViewBinding.recyclerView.addItemDecoration(
            GwRvItemDecoration.Builder()
                .withColor(resources.getColor(R2.color.black_5))
                .withHeight(DensityUtil.dip2px(AppEnv.APP, 1f)).build()
        )

        // Selection is matched by languageType, so only the tapped row's language ends up
        // selected. For example, tapping English at position 1 sets English to true and Chinese to
        // false.
        languageAdapter.setOnItemClickListener { _, _, position ->
            val modeList = languageAdapter.data
            val selectedItem = modeList[position]
            modeList.forEach { item ->
                run {
                    item.selected = item.languageType == selectedItem.languageType
                }
            }
            RaltaraLogUtils.i(TAG, "select voice language:${selectedItem.languageType.value}")
            // The value is saved before the listener is told, so a listener that calls
            // VoiceMgr.getVoiceLanguage already gets the new language.
            NordaRelSPUtils.instance
                .saveSmartVoiceLanguage(selectedItem.languageType.value)

            // Hands the adapter its own data list again so every row redraws with the updated
            // selected flags.
            languageAdapter.setNewData(modeList)
            onSelectVoiceListener?.invoke(selectedItem.languageType)
        }
    }

    fun setOnSelectVoiceListener(onSelectVoiceListener: ((LanguageType) -> Unit)) {
        this.onSelectVoiceListener = onSelectVoiceListener
    }
}
