/*
 * Shows a device's voice prompts grouped by label, with a row of label tabs above a list. Tapping
 * a row plays its audio and, for optional voices, asks the view model to select it for the device.
 * Data comes from VoiceMgr's label map for the device id read from the arguments: initData loads
 * the map when it is not cached, and initUIData rebuilds the tabs and list from it using the
 * remembered tab index. The list is reloaded when the user returns from the language picker or
 * from the web page.
 */
package com.landalia.device_setting.tdevice.smart_voice.voice_list

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.device_setting.entity.LanguageType
import com.landalia.device_setting.entity.VoiceIcon
import com.landalia.device_setting.entity.VoiceOptional
import com.landalia.device_setting.tdevice.smart_voice.VoiceMgr
import com.landalia.device_setting.tdevice.smart_voice.voice_language.VoiceLanguageFragment
import com.landalia.lib_base_architecture.trash.base.IotBaseActivity
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_skin.DynamicSkinHelper
import com.landalia.recycler_item_decoratation.GwRvItemDecoration
import com.landalia.res_shared.R as R_2
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.FragmentSmartVoiceBinding

class SmartVoiceFragment :
    ABaseMVVMDBFragment<FragmentSmartVoiceBinding, SmartVoiceVM>() {

    companion object {
        private const val TAG = "SmartVoiceFragment"
        /**
         * Bundle key under which newInstance stores the device id that onParseParams reads back
         * into mDeviceId.
         */
        private const val ARG_DEVICE_ID = "device_id"

        @JvmStatic
        fun newInstance(deviceId: String): SmartVoiceFragment {
            val bundle = Bundle().apply {
                putString(ARG_DEVICE_ID, deviceId)
            }
            return SmartVoiceFragment().apply {
                arguments = bundle
            }
        }
    }

    private var voiceAdapter: SmartVoiceAdapter? = null
    /**
     * The list handed to the adapter; a label change replaces it with a fresh copy of that label's
     * voices and passes it through setNewData instead of editing it in place.
     */
    private var selectVoiceList = mutableListOf<VoiceIcon>()
    private var mDeviceId: String? = null

    /**
     * Position of the chosen label among the map's keys, kept so that initUIData re-picks the same
     * tab after a reload; the default 0 means the first label.
     */
    private var selectLabelIndex = 0
    private var selectLabel: String? = null

    //从 ics页面返回时需要拉取一次，保证数据是最新的
    private var gotoWebView = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_smart_voice
    }

    private fun initRecycler() {
        mViewBinding.rvVoiceList.layoutManager = LinearLayoutManager(activity)
        mViewBinding.rvVoiceList.addItemDecoration(GwRvItemDecoration.Builder().withColor(
            AppEnv.APP.resources.getColor(R_2.color.black_5)
        ).withHeight(DensityUtil.dip2px(AppEnv.APP, 1f)).build())
        voiceAdapter = SmartVoiceAdapter(selectVoiceList).also {
            mViewBinding.rvVoiceList.adapter = it
        }
        DynamicSkinHelper.bind(mViewBinding.rvVoiceList)
        // Only the first item still flagged as playing is reset before the tapped item starts.
        voiceAdapter?.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data
            //切换播放的时候先将上一次播放的状态重置
            data.indexOfFirst {
                it is VoiceIcon && it.playing
            }.takeIf { it != -1 }?.also {
                (data[it] as VoiceIcon).playing = false
                voiceAdapter?.notifyItemChanged(it)
            }
            //点击可播放音频 开始播放
            (data[position] as? VoiceIcon)?.also {
                // A null or empty voiceUrl makes the tap do nothing: no playing flag, no playback
                // and no selection.
                it.voiceUrl?.takeIf { url -> url.isNotEmpty() }?.also { url ->
                    it.playing = true
                    voiceAdapter?.notifyItemChanged(position)
                    mFgViewModel.startPlayVoice(url)
                    //可选项 需要选中该语音
                    if (VoiceOptional.OPTIONAL.value == it.enabled) {
                        // Only when the callback reports true is the previously selected item
                        // cleared and this one marked; on false both keep their flags.
                        mFgViewModel.selectVoice(
                            mDeviceId ?: "", it
                        ) { ret ->
                            if (ret) {
                                //重新取消选中
                                val data = adapter.data
                                data.indexOfFirst { item ->
                                    item is VoiceIcon && item.selected
                                }.takeIf { index -> index != -1 }?.also { selectIndex ->
                                    (data[selectIndex] as VoiceIcon).selected = false
                                    voiceAdapter?.notifyItemChanged(selectIndex)
                                }
                                it.selected = true
                                adapter.notifyItemChanged(position)
                            }
                        }
                    }
                }
            }
        }

        // The child view acts as the select control: non-optional voices open the ics page
        // instead, and optional ones are selected through the view model.
        voiceAdapter?.setOnItemChildClickListener { adapter, _, position ->
            (adapter.data[position] as? VoiceIcon)?.also {
                val ics = VoiceMgr.getIcsUrl(mDeviceId ?: "")
                //不可用且有ics地址 就去跳转ics页面
                if (VoiceOptional.OPTIONAL.value != it.enabled) {
                    // With a null or empty ics address a non-optional voice ignores the tap;
                    // otherwise gotoWebView makes onResume reload the list after the page closes.
                    if (ics?.isNotEmpty() == true) {
                        gotoWebView = true
                        IWebViewApi::class.java.let { api ->
                            GwCompoMediator.getInstance().getCompoApi(api)
                        }?.startWebActivity(AppEnv.APP, ics, mDeviceId)
                    }
                    return@also
                }
                //选中同一个不重复请求
                if (it.selected) {
                    return@also
                }
                //可选 未选中
                mFgViewModel.selectVoice(
                    mDeviceId ?: "", it
                ) { ret ->
                    if (ret) {
                        //重新取消选中
                        val data = adapter.data
                        data.indexOfFirst { item ->
                            item is VoiceIcon && item.selected
                        }.takeIf { index -> index != -1 }?.also { selectIndex ->
                            (data[selectIndex] as VoiceIcon).selected = false
                            voiceAdapter?.notifyItemChanged(selectIndex)
                        }
                        it.selected = true
                        adapter.notifyItemChanged(position)
                    }
                }
            }

        }
    }

    /**
     * Picks the tab by position in the map's entry order, for example labels A, B, C with
     * selectLabelIndex 1 show B's voices. If the index is past the end, for instance after a
     * reload returned fewer labels, no label is chosen and the list is empty.
     */
    private fun initUIData() {
        mDeviceId?.let { deviceId ->
            val labels = VoiceMgr.getVoiceLabelMap(deviceId).also {
                RaltaraLogUtils.i(TAG, "devVoiceList:$it")
            }
            val info = labels.entries.toList().getOrNull(selectLabelIndex)
            if (info == null) {
                selectLabel = null
                selectVoiceList = mutableListOf()
            } else {
                selectLabel = info.key
                selectVoiceList = info.value.toMutableList()
            }
            // The tabs are rebuilt before the new list is handed over so the highlighted tab
            // matches selectLabel.
            addSelectView(deviceId)
            voiceAdapter?.setNewData(selectVoiceList)
        }
    }

    private fun initVoiceLanguage() {
        val voiceLanguage = VoiceMgr.getVoiceLanguage()
        val text = if (voiceLanguage == LanguageType.CHINESE.value) {
            getString(R_2.string.AA3024)
        } else {
            getString(R_2.string.AA3025)
        }
        mViewBinding.viewTitle.setRightText(text)
    }

    /**
     * Creates one equal-width tab per label key, using weight 1 and width 0. It returns without
     * touching the row when the fragment has no activity.
     */
    private fun addSelectView(devId: String) {
        var devVoiceList = VoiceMgr.getVoiceLabelMap(devId)
        val context = activity ?: return
        mViewBinding.llVoiceLabel.removeAllViews()
        devVoiceList.keys.forEach {
            val img = VoiceSelectView(context)
            val layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            layoutParams.weight = 1f
            img.lablel = it
            img.setSelect(it == selectLabel)
            img.layoutParams = layoutParams
            // The map is read again on click because a reload may have replaced it since the tab
            // was built. The stored index then keeps this tab on the next initUIData.
            img.onSelectListener = { label: String ->
                selectLabel = label
                //保存当前选择的位置
                devVoiceList = VoiceMgr.getVoiceLabelMap(devId)
                selectLabelIndex = devVoiceList.keys.indexOf(label)
                selectVoiceList = devVoiceList[label]?.toMutableList() ?: mutableListOf()
                voiceAdapter?.setNewData(selectVoiceList)
                mViewBinding.llVoiceLabel.children.forEach { labelView ->
                    if (labelView is VoiceSelectView) {
                        // Re-highlights the tabs so that only the tapped label appears selected.
                        labelView.setSelect(label == labelView.lablel)
                    }
                }
            }
            mViewBinding.llVoiceLabel.addView(img)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        initRecycler()
        initVoiceLanguage()
        mViewBinding.viewTitle.setRightTxtRightDrawable(R_2.drawable.icon_common_arrow_down_black)
        mViewBinding.viewTitle.setOnCommonTitleClickListener(object :
            GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(v: View?) {
                // Pops the back stack when the activity holds more than one fragment, otherwise
                // closes the whole activity.
                val count = activity?.supportFragmentManager?.fragments?.size ?: 0
                if (count > 1) {
                    activity?.supportFragmentManager?.popBackStack()
                } else {
                    (activity as? Activity)?.finish()
                }
            }

            override fun onRightClick(v: View?) {
                // After a language change the title text is refreshed and the voice list is
                // reloaded for the new language before the tabs and list are rebuilt.
                startFragmentAndAddStack(VoiceLanguageFragment.newInstance {
                    initVoiceLanguage()
                    VoiceMgr.loadDevVoiceList(mDeviceId ?: "") {
                        initUIData()
                    }
                })
            }
        })
    }

    override fun initData() {
        super.initData()
        // Registers the view model as a lifecycle observer so it receives this fragment's
        // lifecycle events.
        lifecycle.addObserver(mFgViewModel)
        mDeviceId?.also { deviceId ->
            if (VoiceMgr.hasVoiceList(deviceId)) {
                initUIData()
            } else {
                VoiceMgr.loadDevVoiceList(deviceId) {
                    initUIData()
                }
            }
        }
        // Runs no matter which branch was taken above, so the screen is drawn at once from
        // whatever the map holds now, and again when a load finishes; with no device id it does
        // nothing.
        initUIData()
        // When the player pauses on a URL, the matching row loses its playing flag.
        mFgViewModel.onPlayerPauseListener = {
            resetPlayingStatus(it)
        }
    }

    /**
     * Matches by URL and resets only the first row with that URL; it returns early when there is
     * no adapter yet.
     */
    private fun resetPlayingStatus(pauseUrl: String) {
        //查找播放的列表，将播放状态复原
        val data =
            voiceAdapter?.data ?: return
        data.indexOfFirst {
            it is VoiceIcon && it.voiceUrl == pauseUrl
        }.takeIf {
            it != -1
        }?.also {
            (data[it] as? VoiceIcon)?.playing = false
            voiceAdapter?.notifyItemChanged(it)
        }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // Unchecked cast that the base class uses to create SmartVoiceVM as this fragment's view
        // model.
        return SmartVoiceVM::class.java as Class<T>
    }

    override fun onParseParams(args: Bundle?) {
        super.onParseParams(args)
        // Runs before initView and initData use mDeviceId; a missing argument leaves it null, so
        // the data steps are skipped.
        mDeviceId = args?.getString(ARG_DEVICE_ID)
    }

    /**
     * Prefers the host IotBaseActivity's own stacking method and otherwise adds the fragment with
     * a back-stack entry. commitAllowingStateLoss lets the transaction go through even after the
     * activity has saved its state.
     */
    private fun startFragmentAndAddStack(fragment: Fragment) {
        activity?.also { activity ->
            (activity as? IotBaseActivity<*>)?.startFragmentAndAddStack(
                fragment,
                com.prinodex.impl_main.R.id.fragment_layout
            ) ?: kotlin.run {
                activity.supportFragmentManager.beginTransaction().apply {
                    add(com.prinodex.impl_main.R.id.fragment_layout, fragment)
                    addToBackStack(null)
                    show(fragment)
                }.commitAllowingStateLoss()
            }
        }
        // Playback stops whenever another page is opened, and also when no activity is attached.
        mFgViewModel.stopPlayVoice()
    }

    override fun onPause() {
        super.onPause()
        RaltaraLogUtils.i(TAG, "onPause")
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared first so the reload happens once per visit to the web page and not
        // on every resume.
        if (gotoWebView) {
            gotoWebView = false
            VoiceMgr.loadDevVoiceList(mDeviceId ?: "") {
                initUIData()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mDeviceId?.also {
            // Clears the playing state kept in VoiceMgr for this device, so the playing flags it
            // holds do not outlive the screen.
            VoiceMgr.clearPlayingState(it)
        }
    }

}
