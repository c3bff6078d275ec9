/*
 * Shows a per-device screen-settings list whose rows depend on what the device supports: a
 * wallpaper row and a screen-off-time row. initView sets up the RecyclerView with a spacer header
 * and fills the rows from DeviceInfoUtils. It then asks the device for its current wallpaper,
 * downloads that image and rebuilds the list with the local file path so the row can show a
 * thumbnail. Tapping a row opens a sub-fragment on the activity's back stack. That fragment's
 * callback refreshes the one row or rebuilds the whole list.
 */
package com.landalia.device_setting.tdevice.screen

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.fragment.addFragmentAddToBackStack
import com.landalia.base_gw_utils.fragment.popStack
import com.landalia.base_utils.bitmap_utils.ImageUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.device_setting.entity.WallPaperEntity
import com.landalia.device_setting.tdevice.screen.close_screen.CloseScreenFragment
import com.landalia.device_setting.tdevice.screen.waterpaper.WallPaperFragment
import com.landalia.device_setting.tdevice.screen.waterpaper.WallPaperVM
import com.landalia.impl_monitor.utils.PaasImgKits
import com.landalia.lib_base_architecture.view.ABaseMVCDBFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.lib_skin.DynamicSkinHelper
import com.landalia.res_shared.R as SharedR
import com.landalia.t_saas.message.OnPenetrateListener
import com.landalia.widget_common.round_image_view.GwRoundImageView
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.FragmentScreenSettingBinding
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder
import app.nordarel.SettingItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ScreenSettingFragment : ABaseMVCDBFragment<FragmentScreenSettingBinding>(),
    BaseQuickAdapter.OnItemClickListener {

    companion object {
        private const val TAG = "ScreenSettingFragment"

        @JvmStatic
        fun newInstance(deviceId: String): ScreenSettingFragment {
            val fragment = ScreenSettingFragment()
            val args = Bundle()
            args.putString(ARG_DEVICE_ID, deviceId)
            fragment.arguments = args
            return fragment
        }

        private const val ARG_DEVICE_ID = "device_id"
    }
    /**
     * Created in initRecyclerView; until then the nullable calls on it do nothing.
     */
    private var mSettingAdapter: ScreenSettingAdapter? = null
    /**
     * Stays null when the arguments lack the key; queryWallPaper then returns at once and row
     * clicks open nothing.
     */
    private var deviceId: String? = null
    override fun onParseParams(bundle: Bundle?) {
        super.onParseParams(bundle)
        deviceId = bundle?.getString(ARG_DEVICE_ID)
    }


    /**
     * These values are written into SettingItem.type and compared in onItemClick and convert to
     * pick each row's behaviour.
     */
    enum class SettingType(val type: Int) {
        WALL_PAPER(0),
        CLOSE_SCREEN(1),
    }

    /**
     * Values from 1 to 59 get the second label, and values of 60 or more become whole minutes
     * rounded down, so 90 gives "1" plus the minute label. Zero or negative values fall through to
     * the AA2740 string.
     */
    private fun getCloseScreenTime(): String {
        val closeTime = DeviceInfoUtils.getInstance().getCloseScreenTime(deviceId)
        return if (closeTime in 1..59) {
            "${closeTime}${AppEnv.APP.getString(SharedR.string.second)}"
        } else if (closeTime >= 60) {
            "${(closeTime / 60)}${AppEnv.APP.getString(SharedR.string.minute)}"
        } else {
            AppEnv.APP.getString(SharedR.string.AA2740)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_screen_setting
    }

    override fun initView() {
        super.initView()
        initRecyclerView()
        // The first build has no wallpaper path; queryWallPaper rebuilds the list later once the
        // image is downloaded.
        initSettingItems()
        queryWallPaper()

        mViewBinding.titleView.setOnCommonTitleClickListener(object :
            GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(view: View?) {
                activity?.let {
                    it.popStack()
                }
            }

            override fun onRightClick(view: View?) {
            }
        })
    }

    private fun initRecyclerView() {
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mSettingAdapter = ScreenSettingAdapter(arrayListOf())
        // The inflated foot layout is added as a header, tinted and set to 12dp tall, so it acts
        // as a top spacer. Because it is a header, adapter positions run one past data positions,
        // which onItemClick accounts for.
        val footView = LayoutInflater.from(context)
            .inflate(SharedR.layout.layout_common_rv_foot_view, mViewBinding.recyclerView, false)
        footView.findViewById<View>(SharedR.id.ll_foot_view)
            .setBackgroundColor(resources.getColor(SharedR.color.color_F5F5F5))
        footView.layoutParams.height = DensityUtil.dip2px(AppEnv.APP, 12)
        mSettingAdapter?.addHeaderView(footView)
        mViewBinding.recyclerView.adapter = mSettingAdapter
        DynamicSkinHelper.bind(mViewBinding.recyclerView)
        mSettingAdapter?.setOnItemClickListener(this)
    }

    /**
     * Rebuilds the whole list each time. It is also called from the download callback and from the
     * WallPaperFragment callback, when the fragment may be detached. The isAdded guard stops
     * getString from running there, since getString throws when the fragment is not attached.
     */
    private fun initSettingItems(wallPaperFilePath: String? = null) {
        if (!isAdded) {
            RaltaraLogUtils.e(TAG, "fragment not added")
            return
        }
        val items = arrayListOf<SettingItem>()
        // Each row is added only if the device supports it; if neither check passes, the list
        // stays empty.
        if (DeviceInfoUtils.getInstance().devSupportWallPaper(deviceId)) {
            val wallPaperItem = SettingItem(11).apply {
                type = SettingType.WALL_PAPER.type
                name = getString(SharedR.string.screen_wall_paper)
                rightName = ""
                isNeedSwitch = false
                // summary carries the local wallpaper file path, and loading = true makes convert
                // show the thumbnail view.
                summary = wallPaperFilePath
                loading = true
            }
            items.add(wallPaperItem)
        }
        if (DeviceInfoUtils.getInstance().devSupportVideoCall(deviceId)) {
            val closeScreenItem = SettingItem(11).apply {
                type = SettingType.CLOSE_SCREEN.type
                name = getString(SharedR.string.AA2739)
                rightName = getCloseScreenTime()
                isNeedSwitch = false
            }
            items.add(closeScreenItem)
        }
        mSettingAdapter?.setNewData(items)
    }

    private fun queryWallPaper() {
        val id = deviceId ?: return
        val api =
            GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi::class.java)
        api?.queryWallpaper(id, object : OnPenetrateListener<String> {
            override fun onPenetrateSuccess(response: String) {
                // Runs the parsing and the list rebuild on the main thread, whatever thread the
                // listener is called on.
                MainScope().launch(Dispatchers.Main) {
                    val entity = GsonUtils.jsonToEntity(response, WallPaperEntity::class.java)
                    var filePath: String? = null
                    // Only a non-empty resId leads to a download. The file path is the device's
                    // current-wallpaper directory plus "/" plus resId plus ".jpg", so resId "abc"
                    // gives ".../abc.jpg". The same directory and name are handed to the download,
                    // so the path matches the saved file.
                    if (!TextUtils.isEmpty(entity?.data?.resId)) {
                        filePath = WallPaperVM.getDeviceDirPath(id, WallPaperVM.DirType.CURRENT_WALL_PAPER) + "/" + entity?.data?.resId + ".jpg"
                        PaasImgKits.downloadImgFromPaas(entity?.data?.resId!!,
                            WallPaperVM.getDeviceDirPath(id,
                                WallPaperVM.DirType.CURRENT_WALL_PAPER),
                            entity.data?.resId + ".jpg") {
                            // The list is rebuilt only after the download completes; with an empty
                            // resId the rows keep no thumbnail.
                            initSettingItems(filePath)
                        }
                    }
                    RaltaraLogUtils.i(TAG, "queryCurrentWallPaper onPenetrateSuccess response = $response")
                }
            }

            // Errors are only logged, and the list keeps whatever it showed before.
            override fun onPenetrateError(errorCode: Int) {
                RaltaraLogUtils.i(TAG, "queryCurrentWallPaper onPenetrateError errorCode = $errorCode")
            }
        })
    }

    /**
     * position is treated as an index into data. notifyItemChanged below adds the header count to
     * reach the adapter position, so with one header the data index 1 row becomes adapter position
     * 2.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = adapter?.data
        val item = if (adapter != null && data != null) data[position] else null
        val headerViewsCount = adapter?.headerLayoutCount ?: 0
        if (item !is SettingItem) {
            return
        }
        if (item.type == SettingType.CLOSE_SCREEN.type) {
            deviceId?.let {
                // The callback changes the clicked item object in place, so rebinding just that
                // row is enough.
                CloseScreenFragment.newInstance(it) {
                    RaltaraLogUtils.i(TAG, "closeScreenFragment changeTime")
                    item.rightName = getCloseScreenTime()
                    mSettingAdapter?.notifyItemChanged(position + headerViewsCount)
                }.apply {
                    // Adds the sub-fragment into fragment_layout and onto the back stack, so going
                    // back returns to this list.
                    this@ScreenSettingFragment.activity?.let { it.addFragmentAddToBackStack(this, R.id.fragment_layout) }
                }
            }
        } else if (item.type == SettingType.WALL_PAPER.type) {
            deviceId?.let {
                // Here `it` is the value WallPaperFragment passes back. It is used as the new
                // wallpaper path, and the whole list is rebuilt from it.
                WallPaperFragment.Companion.newInstance(deviceId = it) {
                    initSettingItems(it)
                }.apply {
                    this@ScreenSettingFragment.activity?.let { it.addFragmentAddToBackStack(this, R.id.fragment_layout) }
                }
            }
        }
    }

    inner class ScreenSettingAdapter(private val settingItems: List<SettingItem>) :
        BaseQuickAdapter<SettingItem, BaseViewHolder>(R.layout.item_setting, settingItems) {
        /**
         * Binds one row. Here the second argument of setGone being true means the view is visible,
         * and false means it is gone.
         */
        override fun convert(helper: BaseViewHolder, item: SettingItem?) {
            item?.run {
                // 说明信息
                if (TextUtils.isEmpty(explanation)) {
                    helper.setGone(R.id.tv_explanation, false)
                } else {
                    helper.setGone(R.id.tv_explanation, true)
                    helper.setText(R.id.tv_explanation, explanation)
                }
                // 名称信息
                helper.setText(R.id.tv_name, name)
                // rightName信息
                helper.setText(R.id.tv_right_name, rightName)

                // 设置是否是开关
                val isNeedSwitch = isNeedSwitch
                // A switch row shows the switch; any other row shows the right-hand text and the
                // arrow instead. Both rows built here use the latter.
                helper.setGone(R.id.sv_switch, isNeedSwitch)
                helper.setGone(R.id.tv_right_name, !isNeedSwitch)
                helper.setGone(R.id.iv_arrow, !isNeedSwitch)
                val rightImageView = helper.getView<GwRoundImageView>(R.id.iv_right)
                // The right image shows only for rows marked loading, which is just the wallpaper
                // row.
                helper.setGone(R.id.iv_right, loading)
                if (!TextUtils.isEmpty(summary) && loading) {
                    // Sizes the thumbnail width as 40dp times the image's width-to-height ratio.
                    // On a 3x screen 40dp is 120px, so a 1080x1920 image (ratio 0.5625) gets about
                    // 67px.
                    val size = ImageUtils.getSize(summary)
                    val ratio = size.x.toFloat() / size.y
                    val width = DensityUtil.dip2px(AppEnv.APP, 40f) * ratio
                    val layoutParams = rightImageView.layoutParams
                    layoutParams.width = width.toInt()
                    rightImageView.layoutParams = layoutParams
                    rightImageView.postInvalidate()
                    ImageUtils.setImage(summary, rightImageView)
                }
                // Only the wallpaper row draws its end divider; every other row draws none.
                helper.getView<LinearLayout>(R.id.item_setting).showDividers = if (type == SettingType.WALL_PAPER.type) {
                    LinearLayout.SHOW_DIVIDER_END
                } else {
                    LinearLayout.SHOW_DIVIDER_NONE
                }
            }

        }

    }
}
