/*
 * Shows one row per camera of a device, each with a live video view and two switches, one for
 * image flip and one for hiding the picture, with the data and device commands coming from
 * ScreenFlipVM. Both initView and initData read deviceId, so onParseParams must have filled it
 * first; without it the list stays empty and the switches send nothing. A switch toggle goes from
 * the adapter callback to the fragment, which shows a loading dialog and calls the view model.
 * When the reply arrives, the fragment closes the dialog, shows a toast, writes the confirmed
 * value back into the row and refreshes it with a payload. Playback stops on pause, resumes on
 * every later resume, and is released on destroy.
 */
package com.landalia.device_setting.tdevice.screenflip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.device_setting.SwitchButton
import com.landalia.device_setting.entity.ScreenFlipItem
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_skin.DynamicSkinHelper
import com.landalia.lib_utils.view.GwToast
import com.landalia.loading.LoadingDialog
import com.landalia.recycler_item_decoratation.GwRvItemDecoration
import com.landalia.res_shared.R as SharedR
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.FragmentCommonRecyclerBinding
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

import kotlin.jvm.JvmStatic

/**
 *  description : 镜像反转和隐私保护界面
 */
class ScreenFlipFragment : ABaseMVVMDBFragment<FragmentCommonRecyclerBinding, ScreenFlipVM>() {

    companion object {
        private const val TAG = "ScreenFlipFragment"

        /**
         * Payload marker for partial refreshes: convertPayloads updates only the switches and the
         * layer when the first payload equals it, so the row's video view is not bound again.
         */
        private const val NOTIFY_PAY_LOAD = "notifyPayLoad"
        private const val KEY_DEVICE_ID = "deviceId"

        /**
         * Stores deviceId in the arguments under KEY_DEVICE_ID, and onParseParams reads it back
         * from there.
         */
        @JvmStatic
        fun newInstance(deviceId: String): ScreenFlipFragment {
            val args = Bundle()
            args.putString(KEY_DEVICE_ID, deviceId)
            val fragment = ScreenFlipFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var deviceId: String? = null
    private var flipAdapter: ScreenFlipAdapter? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Lets onResume skip its first call, so resumePlay runs only when the fragment comes back
     * after a pause.
     */
    private var isFirstIn = true

    private fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * Gives every row the same isFlip value and refreshes each row with the payload; it is used
     * when the device cannot flip its cameras one by one.
     */
    private fun notifyDataSetChanged(flip: Boolean) {
        flipAdapter?.let {
            val data = it.data ?: return

            for (item in data) {
                item.isFlip = flip
                flipAdapter?.notifyItemChanged(data.indexOf(item), NOTIFY_PAY_LOAD)
            }
        }
    }

    /**
     * Creates the dialog lazily and never opens a second copy while one is showing; the timeout of
     * 10 * 1000 = 10000 ms closes it if no reply comes.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activity)
        }
        loadingDialog?.let {
            if (!it.isShowing) {
                it.showWithTimeout(10 * 1000L) {
                    dismissLoading()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_recycler
    }

    /**
     * Runs only when both deviceId and activity are present; the rows the view model builds
     * replace the adapter's data, and nothing happens if flipAdapter has not yet been created in
     * initView.
     */
    override fun initData() {
        super.initData()
        RaltaraLogUtils.i(TAG, "deviceId:$deviceId")
        deviceId?.let {
            activity?.let { fAactivity ->
                val settingItems = mFgViewModel.initSettingItems(fAactivity, it)
                RaltaraLogUtils.i(TAG, "settingItems:$settingItems")
                flipAdapter?.setNewData(settingItems)
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.viewTitle.apply {
            setTitleText(getString(SharedR.string.screen_flip_hidden_title))
            setOnCommonTitleClickListener(object : GwCommonTitleView.OnCommonTitleClickListener {
                override fun onLeftClick(view: View?) {
                    activity?.supportFragmentManager?.popBackStack()
                }

                override fun onRightClick(view: View?) {
                }
            })
        }

        // The model-info component is looked up only when deviceId is set; if either is null,
        // isShowTipsMessage falls back to false and the footer tip stays hidden.
        val devModelInfoServer: IDevModelInfoApi? =
            deviceId?.let {
                GwCompoMediator.getInstance()
                    .getCompoApi(IDevModelInfoApi::class.java)
            }

        val isShowTipsMessage: Boolean = deviceId?.let { devModelInfoServer?.isDigitalGunBallDevice(it) } ?: false

        val linearLayoutManager = LinearLayoutManager(activity)
        mViewBinding.recyclerView.layoutManager = linearLayoutManager
        // The adapter starts empty, and initData fills it; the footer with the tip is added before
        // the adapter is attached.
        flipAdapter = ScreenFlipAdapter(mutableListOf())
        val tipsView = LayoutInflater.from(activity)
            .inflate(R.layout.footer_flip_item, mViewBinding.recyclerView, false)
        val tipsTextView: TextView = tipsView.findViewById(R.id.tv_hidden_tips)
        if (isShowTipsMessage) {
            tipsTextView.visibility = View.VISIBLE
        } else {
            tipsTextView.visibility = View.GONE
        }

        flipAdapter?.let {
            it.addFooterView(tipsView)
        }
        mViewBinding.recyclerView.adapter = flipAdapter

        DynamicSkinHelper.bind(mViewBinding.recyclerView)
        mViewBinding.recyclerView.addItemDecoration(
            GwRvItemDecoration.Builder()
                .withColor(AppEnv.APP.resources.getColor(SharedR.color.black_5))
                .build()
        )

        // On a flip toggle, the value written back is the requested one on success and its
        // opposite on failure. For example, if the user turns a row on and the call fails, the row
        // goes back to off. The inner pos from the view model chooses which row is updated.
        flipAdapter?.let {
            it.setOnCamFlipCallback { pos, flip ->
                deviceId?.let { deviceId ->
                    showLoadingDialog()
                    mFgViewModel.setScreenFlip(deviceId, pos, flip) { pos, success ->
                        dismissLoading()
                        // Reads the fragment's field rather than the captured local; with
                        // multi-flip support only the reported row changes, otherwise all rows
                        // take the same value.
                        val supportMultiFlip = DeviceInfoUtils.getInstance().supportMultiFlip(this.deviceId)
                        RaltaraLogUtils.i(TAG, "supportMultiFlip:$supportMultiFlip")
                        GwToast.showShort(if (success) SharedR.string.set_wifi_success else SharedR.string.set_wifi_pwd_fail)
                        val updateFlipVale: Boolean = if (success) flip else !flip
                        if (supportMultiFlip) {
                            val item = flipAdapter?.data?.get(pos)
                            item?.isFlip = updateFlipVale
                            flipAdapter?.notifyItemChanged(pos, NOTIFY_PAY_LOAD)
                        } else {
                            notifyDataSetChanged(updateFlipVale)
                        }
                    }
                }
            }
        }
        // Hide toggles roll back on failure in the same way; only on success is the monitor
        // component told, through onCloseUpChanged, that the close-up state of this device
        // changed.
        flipAdapter?.let {
            it.setOnCamHiddenCallback { pos, hidden ->
                deviceId?.let { deviceId ->
                    showLoadingDialog()
                    mFgViewModel.changeCloseUpScreen(deviceId, pos, hidden) { pos, success ->
                        dismissLoading()
                        GwToast.showShort(if (success) SharedR.string.set_wifi_success else SharedR.string.set_wifi_pwd_fail)
                        val item = flipAdapter?.data?.get(pos)
                        item?.isHidden = if (success) hidden else !hidden
                        flipAdapter?.notifyItemChanged(pos, NOTIFY_PAY_LOAD)
                        if (success) {
                            val monitorApi = GwCompoMediator.getInstance().getCompoApi(
                                IMonitorCompoApi::class.java
                            )
                            monitorApi?.onCloseUpChanged(deviceId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Unchecked cast: the base class is always given ScreenFlipVM, whatever T the caller asks for.
     */
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return ScreenFlipVM::class.java as Class<T>
    }

    /**
     * The view model's player is released before the base class tears the fragment down.
     */
    override fun onDestroy() {
        mFgViewModel.releasePlayer()
        super.onDestroy()
    }

    override fun onParseParams(bundle: Bundle?) {
        super.onParseParams(bundle)
        deviceId = bundle?.getString(KEY_DEVICE_ID)
    }

    override fun onPause() {
        super.onPause()
        mFgViewModel.stopPlay()
    }

    override fun onResume() {
        super.onResume()
        if (!isFirstIn) {
            mFgViewModel.resumePlay()
        }
        isFirstIn = false
    }

    //反转镜像和隐私保护适配器
    inner class ScreenFlipAdapter(data: MutableList<ScreenFlipItem>) :
        BaseQuickAdapter<ScreenFlipItem, BaseViewHolder>(R.layout.item_flip_camera, data) {
        /**
         * Set by the fragment in initView; each one receives the row's layout position and the
         * switch's new state.
         */
        private var onCamFlipCallback: ((Int, Boolean) -> Unit)? = null
        private var onCamHiddenCallback: ((Int, Boolean) -> Unit)? = null
        fun setOnCamFlipCallback(onCamFlip: ((Int, Boolean) -> Unit)?) {
            this.onCamFlipCallback = onCamFlip
        }

        fun setOnCamHiddenCallback(onCamHidden: ((Int, Boolean) -> Unit)?) {
            this.onCamHiddenCallback = onCamHidden
        }

        /**
         * Full bind of a row: switch states, which sections are visible, padding from the item,
         * video size, and hosting the row's own video view.
         */
        override fun convert(helper: BaseViewHolder, item: ScreenFlipItem) {
            val swFlip = helper.getView<SwitchButton>(R.id.sw_flip)
            val swHidden = helper.getView<SwitchButton>(R.id.sw_hidden)
            swFlip.setOpened(item.isFlip)
            swHidden.setOpened(item.isHidden)
            helper.setGone(R.id.ll_hidden, item.showHidden)
            helper.setGone(R.id.ll_flip, item.showFlip)
            // The layer over the video depends on the hide option being shown and also being on,
            // and convertPayloads keeps the same rule.
            helper.setGone(
                R.id.view_layer,
                item.showHidden && item.isHidden
            )
            helper.getView<LinearLayout>(R.id.item_flip).setPaddingRelative(
                DensityUtil.dip2px(AppEnv.APP, 12f),
                item.paddingTop,
                DensityUtil.dip2px(AppEnv.APP, 12f),
                item.paddingBottom
            )
            val ll_container = helper.getView<LinearLayout>(R.id.ll_video_parent)
            val rlVideo = helper.getView<RelativeLayout>(R.id.rl_video)
            // The video box is 166 dp wide and its height is width × widthHeightRatio; for
            // example, a width of 498 px with a ratio of 0.5625 gives 280 px.
            val width = DensityUtil.dip2px(AppEnv.APP, 166f)
            val height = (width * item.widthHeightRatio).toInt()
            val params = rlVideo.layoutParams
            params.width = width
            params.height = height
            rlVideo.layoutParams = params
            // Clips the container to its background's outline, so the video is cut to the
            // background's shape.
            ll_container.clipToOutline = true
            ll_container.outlineProvider = ViewOutlineProvider.BACKGROUND
            // Each item keeps its own video view, and a view can have only one parent, so it is
            // detached from any old parent before being added here. The tag records which video
            // view this reused container holds. When the view is already in this container, the
            // whole step is skipped.
            val videoParent = item.videoView.parent
            if (videoParent == null || ll_container != videoParent) {
                // The video view of the row this holder showed before is taken out of this container.
                (ll_container.getTag(R.id.ll_video_parent) as? View)?.let { ll_container.removeView(it) }
                (videoParent as? ViewGroup)?.removeView(item.videoView)
                ll_container.addView(item.videoView, ViewGroup.LayoutParams(width, height))
                ll_container.setTag(R.id.ll_video_parent, item.videoView)
                item.videoView.setBackgroundResource(SharedR.drawable.shape_radius_8_white_stroke_1_e5e5e5)
            }
            // Listeners are set again on each bind and read layoutPosition when the toggle
            // happens, so a row that has moved reports its current position.
            swFlip.setOnStateChangedListener(object : SwitchButton.OnStateChangedListener {
                override fun toggleToOff(view: SwitchButton) {
                    onCamFlipCallback?.invoke(helper.layoutPosition, false)
                }

                override fun toggleToOn(view: SwitchButton) {
                    onCamFlipCallback?.invoke(helper.layoutPosition, true)
                }
            })
            swHidden.setOnStateChangedListener(object : SwitchButton.OnStateChangedListener {
                override fun toggleToOff(view: SwitchButton) {
                    onCamHiddenCallback?.invoke(helper.layoutPosition, false)
                }

                override fun toggleToOn(view: SwitchButton) {
                    onCamHiddenCallback?.invoke(helper.layoutPosition, true)
                }
            })
        }

        /**
         * Partial refresh: with the marker payload, only the switch states and the layer are
         * updated from the item, and the video view stays as it is.
         */
        override fun convertPayloads(
            helper: BaseViewHolder,
            item: ScreenFlipItem,
            payloads: MutableList<Any>
        ) {
            if (payloads.isNotEmpty()) {
                if (payloads[0] == NOTIFY_PAY_LOAD) {
                    helper.getView<SwitchButton>(R.id.sw_flip)
                        .setOpened(item.isFlip)
                    helper.getView<SwitchButton>(R.id.sw_hidden)
                        .setOpened(item.isHidden)
                    helper.setGone(
                        R.id.view_layer,
                        item.showHidden
                                && item.isHidden
                    )
                }
            }
            // The base class handling still runs after the marker branch, for every payload list.
            super.convertPayloads(helper, item, payloads)
        }
    }
}
