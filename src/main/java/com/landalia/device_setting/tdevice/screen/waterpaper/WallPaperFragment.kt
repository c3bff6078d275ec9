/*
 * Shows and changes a device's screen: a sized wallpaper preview, a list of clock layouts, and a
 * white or black clock text colour. On start it asks the view model for the current clock type,
 * colour and screen size, and for the list of system wallpapers. A new wallpaper comes from the
 * system list or the photo picker, goes through ClipImageActivity for cropping, and the cropped
 * file is handed to compressBitmap through the activity-result launcher. Clock and colour choices
 * are sent with setClockType, and the list and preview change only after the call reports success.
 * New wallpaper paths from the view model are shown in the preview and passed to the owner's
 * callback.
 */
package com.landalia.device_setting.tdevice.screen.waterpaper

import android.app.Activity
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.fragment.popStack
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.device_setting.entity.SystemWallPaperEntity
import com.landalia.device_setting.tdevice.screen.clip_image.ClipImageActivity
import com.landalia.device_setting.tdevice.screen.waterpaper.dialog.CustomWallPaperDialog
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.lib_utils.view.GwToast
import com.landalia.picture_select.OnPictureSelectListener
import com.landalia.picture_select.showPictureSelect
import com.landalia.recycler_item_decoratation.GwRvItemDecoration
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.luck.picture.lib.entity.LocalMedia
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.FragmentWallPaperBinding
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder
import com.landalia.lib_base_architecture.R as ArchR
import com.landalia.res_shared.R as SharedR

class WallPaperFragment :
    ABaseMVVMDBFragment<FragmentWallPaperBinding, WallPaperVM>(),
    BaseQuickAdapter.OnItemClickListener,
    CustomWallPaperDialog.OnWallPaperClickListener {

    /**
     * Read from the arguments in onParseParams; while it is null, every device request and
     * wallpaper crop is skipped.
     */
    private var deviceId: String? = null

    /**
     * Defaults to a no-op and is set only in code, not stored in the arguments, so a fragment
     * re-created from its arguments keeps the no-op.
     */
    private var changeWallPaperCallback: (String) -> Unit = {}

    companion object {
        private const val TAG = "WallPaperFragment"

        private const val KEY_DEVICE_ID = "deviceId"

        private const val TIME_FORMAT = "yyyy-MM-dd HH:mm"

        /**
         * Only the device id goes into the arguments bundle; the callback is set straight on the
         * new instance.
         */
        @JvmStatic
        fun newInstance(
            deviceId: String,
            changeWallPaperCallback: (String) -> Unit,
        ): WallPaperFragment {
            val wallPaperFragment = WallPaperFragment()
            val bundle = Bundle()
            bundle.putString(KEY_DEVICE_ID, deviceId)
            wallPaperFragment.arguments = bundle
            wallPaperFragment.setChangeWallPaperCallback(changeWallPaperCallback)
            return wallPaperFragment
        }
    }

    fun setChangeWallPaperCallback(changeWallPaperCallback: (String) -> Unit) {
        this.changeWallPaperCallback = changeWallPaperCallback
    }

    /**
     * Registered in a property initializer so registration happens while the fragment is being
     * constructed, before it is created, as the Activity Result API requires; ClipImageActivity
     * reports its crop result here.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val resultCode = it.resultCode
            val intent = it.data
            RaltaraLogUtils.i(TAG, "onActivityResult resultCode = $resultCode, intent = ${intent?.extras}")
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // The cropped file path is read from this extra; an empty path or a missing
                    // device id drops the result without a request.
                    val clipImagePath = it.data?.getStringExtra("key_clip_image_path")
                    if (!TextUtils.isEmpty(clipImagePath) && deviceId != null) {
                        baseShowLoading()
                        mFgViewModel.compressBitmap(
                            this.deviceId!!,
                            clipImagePath!!,
                        ) { success ->
                            baseDismissLoading()
                            if (success) {
                                GwToast.showShort(SharedR.string.set_wifi_success)
                            } else {
                                GwToast.showShort(SharedR.string.set_wifi_pwd_fail)
                            }
                        }
                    }
                }

                // A cancelled crop reopens the wallpaper dialog so another image can be chosen.
                Activity.RESULT_CANCELED -> {
                    val intentData = it.data
                    RaltaraLogUtils.i(
                        TAG, "onActivityResult resultCode = $resultCode, intent = ${intentData?.extras}"
                    )
                    showCustomWallPaperDialog()
                }

                else -> {

                }
            }
        }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wall_paper
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        initRecyclerView()
        mViewBinding.apply {
            titleView.setOnCommonTitleClickListener(object : GwCommonTitleView.OnCommonTitleClickListener {
                override fun onLeftClick(v: View?) {
                    activity?.let {
                        it.popStack()
                    }
                }

                override fun onRightClick(v: View?) {

                }
            })
            llAddWallPaper.setOnClickListener {
                showCustomWallPaperDialog()
            }
        }
    }

    /**
     * Both queries need the device id; the list observer is registered whether or not the id is
     * present.
     */
    override fun initData() {
        super.initData()
        deviceId?.let {
            baseShowLoading()
            mFgViewModel.queryCurrentWallPaper(it) {
                baseDismissLoading()
                val clockType = it?.data?.clockType
                // Falls back to a 240 by 320 preview and clock type 0 when the reply carries no
                // data.
                val width = it?.data?.width ?: 240
                val height = it?.data?.height ?: 320
                initWallPaperSize(width, height)
                changeSelectItem(clockType ?: 0)
                updateClockItemTextColor(clockType ?: 0, mFgViewModel.textColor)
            }
            mFgViewModel.querySystemWallPaper(it)
        }
        // Keeps an open dialog in step with later list updates; with no dialog open the value
        // stays in the LiveData for showCustomWallPaperDialog to read.
        mFgViewModel.systemWallPaperListLD.observe(this) {
            RaltaraLogUtils.i(TAG, "systemWallPaperListLD it = $it")
            customWallPaperDialog?.setWallPapers(it)
        }
    }

    /**
     * Width and height arrive in dp and are converted to pixels with DensityUtil.dip2px before the
     * preview container is resized.
     */
    private fun initWallPaperSize(width: Int, height: Int) {
        val layoutParams = mViewBinding.rlWallPaper.layoutParams
        layoutParams.width = DensityUtil.dip2px(AppEnv.APP, width.toFloat())
        layoutParams.height = DensityUtil.dip2px(AppEnv.APP, height.toFloat())
        mViewBinding.rlWallPaper.layoutParams = layoutParams
    }

    private var mAdapter: ClockAdapter? = null

    private fun initRecyclerView() {
        activity?.let {
            mViewBinding.rvClockType.layoutManager = LinearLayoutManager(it)
            val clockAdapter = ClockAdapter(mFgViewModel.initClockItems())
            mViewBinding.rvClockType.adapter = clockAdapter

            // Position 0 is passed to the decoration builder as its only ignored position.
            val list = ArrayList<Int>()
            list.add(0)

            mViewBinding.rvClockType.addItemDecoration(
                GwRvItemDecoration.Builder().withIgnorePosition(list).build()
            )
            mAdapter = clockAdapter
            clockAdapter.setOnItemClickListener(this)
            // The clicked row is not used; the colour is sent together with whichever row is
            // currently selected, and nothing is sent if no row is selected.
            clockAdapter.setOnTextColorClickListener { clockItem, textColor ->
                deviceId?.let { deviceId ->
                    val clockType = mAdapter?.data?.find { it.selected }?.clockType
                    clockType?.let { type ->
                        baseShowLoading()
                        mFgViewModel.setClockType(deviceId, type.type, textColor) { isSuccess ->
                            baseDismissLoading()
                            if (isSuccess) {
                                updateClockItemTextColor(type.type, textColor)
                                GwToast.showShort(SharedR.string.set_wifi_success)
                            } else {
                                GwToast.showShort(SharedR.string.set_wifi_pwd_fail)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Every row shares one text colour, so each item is updated and the whole list is refreshed,
     * then the preview is redrawn with the given type.
     */
    private fun updateClockItemTextColor(type: Int, textColor: Int) {
        mAdapter?.data?.forEach {
            it.selectTextColor = textColor
        }
        mAdapter?.notifyDataSetChanged()
        showClockTv(type, textColor)
    }

    private var customWallPaperDialog: CustomWallPaperDialog? = null

    /**
     * Unchecked cast: the framework gets WallPaperVM's class whatever T the caller asks for.
     */
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return WallPaperVM::class.java as Class<T>
    }

    override fun initLiveData(mViewModel: WallPaperVM, savedInstanceState: Bundle?) {
        super.initLiveData(mViewModel, savedInstanceState)

        // Each emitted path is loaded into the preview and also passed to the owner's callback.
        mFgViewModel.wallPaperPathLD.observe(this) {
            Glide.with(AppEnv.APP).load(it).listener(WallPaperLoadListener(this))
                .into(mViewBinding.ivWallPaper)
            changeWallPaperCallback.invoke(it)
        }
    }

    override fun onParseParams(bundle: Bundle?) {
        super.onParseParams(bundle)
        this.deviceId = bundle?.getString(KEY_DEVICE_ID)
    }

    /**
     * Refreshes all three time texts from the current clock, then styles them for the given type
     * and colour.
     */
    private fun showClockTv(type: Int, textColor: Int) {
        mViewBinding.tvTopTime.text = GwTimeUtils.formatTime(System.currentTimeMillis(), TIME_FORMAT)
        mViewBinding.tvTime.text = GwTimeUtils.formatTime(System.currentTimeMillis(), "HH:mm")
        mViewBinding.tvDate.text = GwTimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")
        // Only an exact match with white_100 picks the white Wi-Fi icon; any other colour gets the
        // black one.
        if (AppEnv.APP.resources.getColor(SharedR.color.white_100) == textColor) {
            mViewBinding.ivWifi.setImageResource(R.mipmap.ic_dev_setting_screen_wifi_white)
        } else {
            mViewBinding.ivWifi.setImageResource(R.mipmap.ic_dev_setting_screen_wifi_black)
        }
        mViewBinding.tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 64f)

        mViewBinding.tvTopTime.setTextColor(textColor)
        mViewBinding.tvTime.setTextColor(textColor)
        mViewBinding.tvDate.setTextColor(textColor)
        // MIDDLE hides the top time with INVISIBLE, so it keeps its space; TOP shows it and
        // removes the middle block; any other type hides both.
        if (type == WallPaperVM.ClockType.MIDDLE.type) {
            mViewBinding.llMiddleTime.visibility = View.VISIBLE
            mViewBinding.tvTopTime.visibility = View.INVISIBLE
        } else if (type == WallPaperVM.ClockType.TOP.type) {
            mViewBinding.tvTopTime.visibility = View.VISIBLE
            mViewBinding.llMiddleTime.visibility = View.GONE
        } else {
            mViewBinding.tvTopTime.visibility = View.INVISIBLE
            mViewBinding.llMiddleTime.visibility = View.GONE
        }
    }

    /**
     * Runs two passes: it clears the first selected row, then selects the first row whose type
     * matches, refreshing only those positions. For example, going from row 1 to row 2 refreshes 1
     * and then 2. A type with no matching row leaves nothing selected. The preview uses the view
     * model's text colour.
     */
    private fun changeSelectItem(type: Int) {
        val data = mAdapter?.data
        data?.apply {
            val indexOfFirst = indexOfFirst {
                it.selected
            }
            if (indexOfFirst != -1) {
                data[indexOfFirst].selected = false
                mAdapter?.notifyItemChanged(indexOfFirst)
            }
        }

        data?.apply {
            val index = indexOfFirst {
                it.clockType.type == type
            }
            if (index != -1) {
                data[index].selected = true
                mAdapter?.notifyItemChanged(index)
            }
        }

        showClockTv(type, mFgViewModel.textColor)
    }

    override fun onItemClick(viewHolder: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val clockItem = mAdapter?.data?.get(position)
        // The text-colour row is ignored here because its colour buttons have their own listener
        // in ClockAdapter.
        if (clockItem?.clockType != WallPaperVM.ClockType.TEXT_COLOR) {
            deviceId?.let {
                clockItem?.apply {
                    val clockType = clockType.type
                    baseShowLoading()
                    mFgViewModel.setClockType(it, clockType, mFgViewModel.textColor) { isSuccess ->
                        baseDismissLoading()
                        if (isSuccess) {
                            // The selection moves only after the device accepts the type, so a
                            // failure keeps the old row highlighted.
                            changeSelectItem(clockType)
                            GwToast.showShort(SharedR.string.set_wifi_success)
                        } else {
                            GwToast.showShort(SharedR.string.set_wifi_pwd_fail)
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens a single-image picker without the camera and closes the wallpaper dialog at once,
     * without waiting for the picker's result.
     */
    override fun onCustomWallPaperClick() {
        val activity = activity
        if (activity == null) {
            RaltaraLogUtils.e(TAG, "onCustomWallPaperClick activity == null")
            return
        }
        activity.showPictureSelect(
            showCamera = false,
            maxSelectNum = 1,
            listener =
                object : OnPictureSelectListener {
                    override fun onResult(result: MutableList<LocalMedia>) {
                        // An empty result list is logged and nothing is cropped.
                        val localMedia = result.firstOrNull()
                        if (localMedia == null) {
                            RaltaraLogUtils.e(TAG, "onResult localMedia == null")
                            return
                        }
                        goToClipImageActivity(localMedia.path)
                    }

                    override fun onCancel() {}
                }
        )

        dismissCustomWallPaperDialog()
    }

    private fun dismissCustomWallPaperDialog() {
        customWallPaperDialog?.dismiss()
        customWallPaperDialog = null
    }

    /**
     * An empty path returns from the whole method, so the dialog stays open; with no device id the
     * crop is skipped but the dialog still closes.
     */
    override fun onWallPaperClick(wallPaperEntity: SystemWallPaperEntity) {
        deviceId?.apply {
            if (TextUtils.isEmpty(wallPaperEntity.path)) {
                return
            }
            goToClipImageActivity(wallPaperEntity.path!!)
        }
        dismissCustomWallPaperDialog()
    }

    /**
     * Any earlier dialog is closed first so only one is held. The new one starts with the list's
     * current value, or an empty list, and the observer in initData fills in later updates.
     */
    private fun showCustomWallPaperDialog() {
        dismissCustomWallPaperDialog()
        activity?.let {
            customWallPaperDialog = CustomWallPaperDialog(it)
            customWallPaperDialog?.setWallPapers(mFgViewModel.systemWallPaperListLD.value ?: mutableListOf())
            customWallPaperDialog?.setOnWallPaperClickListener(this)
            customWallPaperDialog?.show()
        }
    }

    /**
     * The path is parsed as a Uri, and the crop ratio is imageWidth divided by imageHeight from
     * the view model; the result comes back through launcher.
     */
    private fun goToClipImageActivity(path: String) {
        val fragmentActivity = activity
        if (fragmentActivity == null) {
            RaltaraLogUtils.e(TAG, "goToClipImageActivity activity == null")
            return
        }
        val uri = Uri.parse(path)
        ClipImageActivity.start(
            fragmentActivity,
            uri,
            mFgViewModel.imageWidth / mFgViewModel.imageHeight,
            launcher
        )
    }

    /**
     * Returning false from both callbacks lets Glide go on to set the image or error on the target
     * itself.
     */
    class WallPaperLoadListener(val fragment: WallPaperFragment) : RequestListener<Drawable> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean,
        ): Boolean {
            return false
        }

        fun onResourceLoaded(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            // postInvalidate can be called from any thread; it asks for a redraw of the preview
            // after the drawable is ready.
            fragment.mViewBinding.ivWallPaper.postInvalidate()
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            return onResourceLoaded(resource, model, target, dataSource, isFirstResource)
        }
    }

    /**
     * Binds each clock row: its name, selection mark, colour buttons and spacing, and forwards
     * taps on the white and black buttons to the listener set by the fragment.
     */
    inner class ClockAdapter(settingItems: MutableList<WallPaperVM.ClockItem>) :
        BaseQuickAdapter<WallPaperVM.ClockItem, BaseViewHolder>(
            R.layout.item_clock_type,
            settingItems
        ) {

        private var onTextColorClickListener: ((WallPaperVM.ClockItem, Int) -> Unit)? = null

        public fun setOnTextColorClickListener(listener: (WallPaperVM.ClockItem, Int) -> Unit) {
            this.onTextColorClickListener = listener
        }

        /**
         * Every field is set on each bind because views are recycled; the click listeners are also
         * set again so they capture the current item.
         */
        override fun convert(helper: BaseViewHolder, item: WallPaperVM.ClockItem) {
            val headerIcon = helper.getView<ImageView>(R.id.iv_selected)
            val llItem = helper.getView<LinearLayout>(R.id.ll_item)

            helper.setText(R.id.tv_name, item.getName2())
            headerIcon.isSelected = item.selected
            // Whether the colour-button row and the selection icon show depends on
            // showTextColorSet and showSelect, passed through setGone.
            helper.setGone(R.id.ll_text_color, item.showTextColorSet)
            helper.setGone(R.id.iv_selected, item.showSelect)

            val ivWhiteColor = helper.getView<ImageView>(R.id.iv_white_color)
            val ivBlackColor = helper.getView<ImageView>(R.id.iv_black_color)
            // A button shows as selected only when the item's colour equals that button's colour
            // resource exactly.
            ivWhiteColor.isSelected =
                item.selectTextColor == AppEnv.APP.resources.getColor(SharedR.color.white_100)
            ivBlackColor.isSelected =
                item.selectTextColor == AppEnv.APP.resources.getColor(SharedR.color.black_100)


            val marginParams = llItem.layoutParams as ViewGroup.MarginLayoutParams

            // Only the text-colour row gets a 12 dp bottom margin; other rows reset it to 0 so a
            // recycled view does not keep the extra space.
            if (item.clockType == WallPaperVM.ClockType.TEXT_COLOR) {
                marginParams.bottomMargin = DensityUtil.dip2px(AppEnv.APP, 12f)
            } else {
                marginParams.bottomMargin = 0
            }
            llItem.layoutParams = marginParams

            ivWhiteColor.setOnClickListener {
                onTextColorClickListener?.invoke(item, AppEnv.APP.resources.getColor(SharedR.color.white_100))
            }
            ivBlackColor.setOnClickListener {
                onTextColorClickListener?.invoke(item, AppEnv.APP.resources.getColor(ArchR.color.black))
            }
        }
    }
}
