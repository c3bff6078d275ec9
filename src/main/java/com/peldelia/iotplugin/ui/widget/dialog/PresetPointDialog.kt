/*
 * Shows a device's preset points as a grid inside a bottom sheet. In dual layout it also adds a
 * PTZ control page, and both pages sit in a ViewPager. The constructor runs initView, initEvent
 * and initData in that order, and initData starts the first load through cmd (OperationFragmentCmd
 * or DualControlCmd). Loaded lists go through changePresetPointListInfo into arrays. There
 * disposePresentPointArrays adds or drops a synthetic add tile, then the adapter is refreshed and
 * changeDataResetUI chooses which layout is visible. A long-press menu turns on drag mode through
 * touchMove, which snapshots the order into oldSortList; exitTouchMove sends the new and old
 * orders to cmd and reloads. The PTZ page sends direction commands, runs the self-test and drives
 * the one-key cruise checkbox.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginDialogPresetPointBinding
import com.peldelia.iotplugin.databinding.XtPluginPagePresetPointBinding
import com.peldelia.iotplugin.databinding.XtPluginPagePtzBinding
import com.peldelia.iotplugin.devicemanager.DeviceActionModel
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityConstant
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityManager
import com.peldelia.iotplugin.entity.PresetPointEntity
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.AnimTools
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.main.dual_control.DualControlCmd
import com.peldelia.iotplugin.ui.main.operation.OnLoadPPListener
import com.peldelia.iotplugin.ui.main.operation.OnPPSwapPositionListener
import com.peldelia.iotplugin.ui.main.operation.OnPPRenameListener
import com.peldelia.iotplugin.ui.main.operation.OperationFragmentCmd
import com.peldelia.iotplugin.ui.widget.ClickableColorSpan
import com.peldelia.iotplugin.ui.widget.controlview.OnDirectionActionListener
import com.peldelia.iotplugin.ui.widget.decoration.GridSpaceDecoration
import com.peldelia.iotplugin.ui.widget.newwidget.NiceImageView
import com.peldelia.iotplugin.ui.widget.window.ListPopupWindow

import java.util.Collections

/**
 * windowView is only used as the anchor for the long-press ListPopupWindow. cmd picks the backend:
 * the load, delete, sort, cruise and direction paths act only when it is an OperationFragmentCmd
 * or a DualControlCmd, and do nothing when it is null or any other type.
 */
class PresetPointDialog(context: Context, var windowView: View, var cmd: AbstractPluginCmd?) :
    BottomSheetDialog(context, R.style.BottomSheetDialogBg) {
    companion object {
        const val TAG = "PresetPointPopWindow"
        /**
         * Upper bound used by disposePresentPointArrays: the add tile is appended only while the
         * checked list has fewer than this many entries, so six points leave no add tile.
         */
        const val MAX_PRESET_POINT_COUNT = 6
        /**
         * Sentinel id for the synthetic "add" tile. Every place that counts, sorts or draws
         * entries treats an entity with this id as that tile instead of a device preset.
         */
        const val ADD_PRESET_POINT_ID = "POINT_ADD"

        // 当前固件版本大于这个值才开始支持一键巡检
        const val ONEKEY_CHECK_THRESHOLD_FIRMWARE_VERSION = "30.0.0.33"
    }

    /**
     * Host callbacks. Every call goes through a safe call, so nothing happens until
     * builderOnViewClickListener has set it.
     */
    internal var onViewClickListener: OnViewClickListener? = null

    /**
     * Copy of the adapter order taken when drag mode starts. exitTouchMove passes it to presetSort
     * as the old order, next to the dragged order.
     */
    private val oldSortList: MutableList<PresetPointEntity> by lazy { mutableListOf() }

    /**
     * Entries behind the grid, the add tile included. It is replaced in changePresetPointListInfo,
     * appended to in addPresentPointInfo and filtered in touchMove.
     */
    private var arrays: MutableList<PresetPointEntity> = mutableListOf()

    /**
     * The three bindings are lazy, so each layout is inflated once on first use, which for all
     * three happens during initView.
     */
    private val viewBinding: XtPluginDialogPresetPointBinding by lazy {
        XtPluginDialogPresetPointBinding.inflate(LayoutInflater.from(context))
    }

    private val ptzViewBind: XtPluginPagePtzBinding by lazy {
        XtPluginPagePtzBinding.inflate(LayoutInflater.from(context))
    }

    private val ppViewBind: XtPluginPagePresetPointBinding by lazy {
        XtPluginPagePresetPointBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Receives this dialog so its click handlers can reach posRename, delPos, touchMove and the
     * listener.
     */
    internal val presetPointAdapter: PresetPointAdapter by lazy { PresetPointAdapter(this) }

    private val pagerAdapter: PPPagerAdapter by lazy {
        PPPagerAdapter()
    }

    /**
     * Dragging is possible only while onTouchMove is true, and swiping is never allowed because
     * the swipe flags are 0.
     */
    private fun attachItemTouchToRecyclerView() {
        ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                val dragFlags =
                    ItemTouchHelper.RIGHT or ItemTouchHelper.LEFT or ItemTouchHelper.UP or ItemTouchHelper.DOWN
                val swipeFlags = 0
                // With onTouchMove false the drag flags are 0, so a long press starts no drag and
                // the item's own long-click menu handles it.
                return makeMovementFlags(if (onTouchMove) dragFlags else 0, swipeFlags)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                RaltaraLogUtils.i(TAG, "onItemMove")
                // Positions are read from the holders at the moment of the move, so repeated
                // onMove calls during one drag each move the item one step from where it now is.
                val fromPosition = viewHolder.absoluteAdapterPosition
                val toPosition = target.absoluteAdapterPosition
                RaltaraLogUtils.i(
                    TAG,
                    "onItemMove fromPosition=$fromPosition toPosition=$toPosition"
                )
                val data = presetPointAdapter.data
                // Bubbles the item along with adjacent swaps so every entry in between shifts by
                // one. Moving 0 to 2 swaps (0,1) then (1,2). Moving 3 to 1 sets to=2 and swaps
                // (3,2) then (2,1).
                if (fromPosition < toPosition) {
                    for (i in fromPosition until toPosition) {
                        Collections.swap(data, i, i + 1)
                    }
                } else {
                    var i = fromPosition
                    val to = toPosition + 1
                    while (i >= to) {
                        Collections.swap(data, i, i - 1)
                        i--
                    }
                }
                //刷新数据
                presetPointAdapter.notifyItemMoved(fromPosition, toPosition)
                // The list has already been swapped at this point whatever is returned; the return
                // value only tells ItemTouchHelper whether the move counts in drag mode.
                return onTouchMove
            }

            override fun onMoved(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                fromPos: Int,
                target: RecyclerView.ViewHolder,
                toPos: Int,
                x: Int,
                y: Int
            ) {
                super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
            }

            override fun onSwiped(
                viewHolder: RecyclerView.ViewHolder,
                direction: Int
            ) {
                RaltaraLogUtils.i(TAG, "onSwiped")
            }

        }).attachToRecyclerView(ppViewBind.idPresetPointRv)
    }

    /**
     * Drag-mode flag, flipped only by touchMove. It gates the drag flags, turns an item tap into
     * leaving drag mode, and blocks the long-press menu.
     */
    private var onTouchMove: Boolean = false

    /**
     * Frame animation of the loading image. loadDataResetUI replaces it on each load, and failure,
     * data arrival and dismiss stop it.
     */
    private var animDrawable: AnimationDrawable? = null

    /**
     * Self-test confirmation dialog, built once on first use and then reused.
     */
    private var confirmDialog: ConfirmOrCancelDialog? = null

    /**
     * Start page for dual layout (0 PTZ, 1 presets). The delayed runnable in initView reads it
     * when it fires, so a value set right after construction still counts.
     */
    var selectIndex: Int = 0

    /**
     * setContentView and the page list must exist before initEvent wires listeners to those views.
     * initData comes last because it attaches the adapter and starts loading.
     */
    init {
        initView()

        initEvent()

        initData()
    }

    private fun initView() {
        //设置contentView
        setContentView(viewBinding.root)

        // Cleared first so the pages always match the current layout mode. Dual layout gives PTZ
        // at index 0 and presets at index 1, which is what the ptzTv and ppTv tabs select.
        // Otherwise the preset page is the only one.
        pagerAdapter.list.clear()
        if (DeviceTools.isShowDualLayout()) {
            viewBinding.rlTopTitleLayout.visibility = View.GONE
            viewBinding.dualTitleLayout.visibility = View.VISIBLE
            pagerAdapter.list.add(ptzViewBind.root)
            pagerAdapter.list.add(ppViewBind.root)
            ppViewBind.idTitleTv.text = context.getString(R.string.string_AA0232)
        } else {
            viewBinding.rlTopTitleLayout.visibility = View.VISIBLE
            viewBinding.dualTitleLayout.visibility = View.GONE
            pagerAdapter.list.add(ppViewBind.root)
            ppViewBind.idTitleTv.text = context.getString(R.string.camera_expect_address)
        }

        viewBinding.viewPager.adapter = pagerAdapter
        if (DeviceTools.isShowDualLayout()) {
            // Runs 500 ms later. It moves to selectIndex, then clears every page listener,
            // including the one added in initEvent, and installs one that does the same thing.
            viewBinding.viewPager.postDelayed(Runnable {
                viewBinding.viewPager.setCurrentItem(selectIndex, true)
                viewBinding.viewPager.clearOnPageChangeListeners()
                viewBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {

                    }

                    override fun onPageSelected(position: Int) {
                        choosePagerItem(position)
                        // In dual layout any position above 0 is the preset page, so opening it
                        // asks the host fragment to show its calibration dialog.
                        if (DeviceTools.isShowDualLayout() && position > 0) {
                            cmd?.let {
                                if (it is OperationFragmentCmd) {
                                    it.cFragment.showCalibrationDialog()
                                } else if (it is DualControlCmd) {
                                    it.cFragment.showCalibrationDialog()
                                }
                            }
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
            }, 500)
        }

        // Edit permission value. It falls back to 0 when the model info or any nested field is
        // null, which counts as having no permission.
        val setVal = DeviceManager.getModelInfo()?.writable?.permission?.setVal ?: 0

        // Builds the hint with a clickable middle part that calls oftenWatchAddress. In English a
        // space follows string1, so the span also covers that space. With string1 of length 5 and
        // string2 of length 4, English spans 5 to 10 and other languages span 5 to 9.
        if (DeviceInfoCache.isOwner() || setVal > 0) {
            val string1 = context.getString(R.string.string_AA0044)
            val string2 = context.getString(R.string.string_AA0045)
            val string3 = context.getString(R.string.string_AA0046)
            val string4 = if (BasicTools.isEn(context)) {
                SpannableString("$string1 $string2$string3")
            } else {
                SpannableString("$string1$string2$string3")
            }
            val start = string1.length
            val end = if (BasicTools.isEn(context)) {
                start + string2.length + 1
            } else {
                start + string2.length
            }
            val span = ClickableColorSpan(context.resources?.getColor(R.color.c_0c77f2) ?: Color.BLACK) {
                onViewClickListener?.oftenWatchAddress()
            }
            string4.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // LinkMovementMethod is what lets the ClickableColorSpan get taps, and the transparent
            // highlight hides the pressed background.
            ppViewBind.idAddressHintTv.movementMethod = LinkMovementMethod.getInstance()
            ppViewBind.idTitleTv.visibility = View.VISIBLE
            ppViewBind.idAddressHintTv.text = string4
            ppViewBind.idAddressHintTv.highlightColor = Color.TRANSPARENT

            // Places the same span at offset start for string2.length characters of this resource
            // text. SpannableString.setSpan throws if that range runs past the text's length.
            val string5 = SpannableString(context.getString(R.string.preset_point_use_product))
            string5.setSpan(span, start, start + string2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ppViewBind.idPpHintTv.movementMethod = LinkMovementMethod.getInstance()
            ppViewBind.idPpHintTv.text = string5
            ppViewBind.idPpHintTv.highlightColor = Color.TRANSPARENT
        } else {
            // Without ownership or permission the add button and title are hidden and only a plain
            // hint is shown.
            ppViewBind.idAddFirstPresetPointIv.visibility = View.GONE
            ppViewBind.idTitleTv.visibility = View.GONE
            ppViewBind.idAddressHintTv.text = context.getString(R.string.not_add_owp)
        }

        ptzViewBind.cbxOnekeyCheck.apply {
            // The label follows the checked state. Only a change the user presses (isPressed)
            // starts the cruise command, so setting isChecked in code, as below and in
            // setCruising, sends nothing.
            setOnCheckedChangeListener { buttonView, isChecked ->
                RaltaraLogUtils.i(
                    TAG,
                    "cbxOnekeyCheck: isPressed=${buttonView.isPressed}, isChecked=$isChecked"
                )
                setText(if (isChecked) R.string.string_AA0017 else R.string.check_item)
                if (buttonView.isPressed) {
                    oneKeyInspection()
                }
            }
            // Assigned after the listener is set, so the label is updated right away. A ptzCruise
            // value of 1 counts as cruising here.
            isChecked = DeviceManager.getModelInfo()?.action?.ptzCruise?.intVal == 1

            // Shown only when the firmware is newer than the threshold and the device reports the
            // one-key cruise ability.
            visibility = if (isFirmwareSupportOnekeyCheck()
                && DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ONE_KEY_CRUISE)
            ) View.VISIBLE else View.GONE
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initEvent() {
        viewBinding.idCloseIv.setOnClickListener {
            // The host callback and dismiss run inside the Runnable handed to closeRotateAnim,
            // after the close icon's rotate animation.
            BasicTools.closeRotateAnim(Runnable {
                onViewClickListener?.onShowLocationClick()
                dismiss()
            }, viewBinding.idCloseIv)
        }

        viewBinding.ptzTv.setOnClickListener {
            viewBinding.viewPager.setCurrentItem(0, true)
        }

        viewBinding.ppTv.setOnClickListener {
            viewBinding.viewPager.setCurrentItem(1, true)
        }

        // Added after the listener set in initView's delayed runnable is scheduled, so that
        // runnable later removes this one and replaces it.
        viewBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Recolours the tabs, then asks for calibration when the preset page of a dual layout
            // is selected.
            override fun onPageSelected(position: Int) {
                choosePagerItem(position)
                if (DeviceTools.isShowDualLayout() && position > 0) {
                    cmd?.let {
                        if (it is OperationFragmentCmd) {
                            it.cFragment.showCalibrationDialog()
                        } else if (it is DualControlCmd) {
                            it.cFragment.showCalibrationDialog()
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        ppViewBind.idAddFirstPresetPointIv.setOnClickListener {
            // Passes the number of real presets, leaving out the add tile, as the position for the
            // new preset.
            checkDeviceInspection(this, arrays.count { it.id != ADD_PRESET_POINT_ID })
        }

        setOnDismissListener {
            // Stops the loading animation so it does not keep running after the sheet closes.
            animDrawable?.stop()
        }

        ppViewBind.idLoadFailLayout.idReloadTv.setOnClickListener {
            loadData()
        }

        // Direction commands go only to a DualControlCmd. The first argument is 0 on press and 1
        // on release for the same direction, and a cancelled touch sends the separate cancel
        // command.
        ptzViewBind.idDirectionControlView.setOnActionListener(object :
            OnDirectionActionListener {
            override fun onTouchDown(direction: Int) {
                cmd?.let {
                    if (it is DualControlCmd) {
                        it.controlPtz(0, direction, 0, 0)
                    }
                }
            }

            override fun onTouchUp(direction: Int) {
                cmd?.let {
                    if (it is DualControlCmd) {
                        it.controlPtz(1, direction, 0, 0)
                    }
                }
            }

            override fun onTouchCancel() {
                cmd?.let {
                    if (it is DualControlCmd) {
                        it.controlPtzCancel()
                    }
                }
            }
        })

        ptzViewBind.checkPtz.setOnClickListener {
            showPTZSelfTestDialog()
        }

        // Returning true consumes the touch, so the checkbox cannot change while a PTZ self-test
        // runs. Each touch event calls isPTZSelfTest, which shows its toast whenever it returns
        // true.
        ptzViewBind.cbxOnekeyCheck.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return isPTZSelfTest()
            }
        })

        // Taps on the sheet background, the title bar, the hint and the preset area all leave drag
        // mode. exitTouchMove does nothing when drag mode is off.
        viewBinding.idRootLayout.setOnClickListener {
            exitTouchMove()
        }
        viewBinding.dualTitleLayout.setOnClickListener {
            exitTouchMove()
        }
        ppViewBind.idPpHintTv.setOnClickListener {
            exitTouchMove()
        }
        ppViewBind.idPresetLayout.setOnClickListener {
            exitTouchMove()
        }

        presetPointRvTouch()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun presetPointRvTouch() {
        // A press followed by a release on the grid leaves drag mode. A cancel clears the flag, so
        // a drag that ItemTouchHelper cancels does not count. Returning false leaves scrolling,
        // clicks and dragging to the RecyclerView.
        ppViewBind.idPresetPointRv.setOnTouchListener(object : View.OnTouchListener {
            private var isDown: Boolean = false

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_UP && isDown) {
                    exitTouchMove()
                    isDown = false
                } else if (event?.action == MotionEvent.ACTION_DOWN) {
                    isDown = true
                } else if (event?.action == MotionEvent.ACTION_CANCEL) {
                    isDown = false
                }
                return false
            }

        })
    }

    /**
     * Only acts in drag mode. touchMove switches it off, clears the drag flags and restores the
     * add tile. The dragged adapter order and the snapshot are then sent to presetSort, and both
     * success and error reload the list so the grid shows what the device stored.
     */
    private fun exitTouchMove() {
        if (onTouchMove) {
            touchMove()
            cmd?.let {
                if (it is OperationFragmentCmd) {
                    presetPointAdapter.data.forEach {
                        RaltaraLogUtils.i(
                            TAG,
                            "exitTouchMove data id = ${it.id} deviceModelId = ${it.devModelId}"
                        )
                    }
                    oldSortList.forEach {
                        RaltaraLogUtils.i(
                            TAG,
                            "exitTouchMove oldSortList id = ${it.id} deviceModelId = ${it.devModelId}"
                        )
                    }
                    if (it is OperationFragmentCmd) {
                        it.presetSort(presetPointAdapter.data, oldSortList, object :
                            OnPPSwapPositionListener {
                            override fun onError(errorCode: Int, errorMsg: String) {
                                loadData()
                            }

                            override fun onSuccess() {
                                loadData()
                            }
                        })
                    }
                } else if (it is DualControlCmd) {
                    it.presetSort(presetPointAdapter.data, oldSortList, object :
                        OnPPSwapPositionListener {
                        override fun onError(errorCode: Int, errorMsg: String) {
                            loadData()
                        }

                        override fun onSuccess() {
                            loadData()
                        }
                    })
                }
            }
        }
    }

    private fun initData() {
        //开启拖拽
        attachItemTouchToRecyclerView()
        //关闭item动画
        ppViewBind.idPresetPointRv.itemAnimator = null
        ppViewBind.idPresetPointRv.adapter = presetPointAdapter
        //设置布局布局管理器
        ppViewBind.idPresetPointRv.layoutManager = GridLayoutManager(context, 3)
        //设置分割线
        ppViewBind.idPresetPointRv.addItemDecoration(
            GridSpaceDecoration().builderBottom(
                R.dimen.dp_12
            ).builderLeft(R.dimen.dp_6).builderRight(R.dimen.dp_6).builder(context)
        )

        // Fixes the sheet width to padContentWidth; onConfigurationChanged applies it again.
        viewBinding.idRootLayout.layoutParams.width = BasicCls.padContentWidth
        loadData()
    }

    /**
     * Shows the loading state, then asks cmd for the preset list. Success goes through
     * changePresetPointListInfo and failure shows the reload layout. With a null or other cmd no
     * request is sent, and the loading layout stays up with its animation running.
     */
    private fun loadData() {
        loadDataResetUI()

        cmd?.apply {
            when (this) {
                is OperationFragmentCmd -> {
                    readDevicePresetInfo(object : OnLoadPPListener {
                        override fun onLoadPPSuccess(list: List<PresetPointEntity>) {
                            RaltaraLogUtils.d(
                                TAG,
                                "loadData onLoadPPSuccess list=${JsonTools.entityToJson(list)}"
                            )
                            changePresetPointListInfo(list)
                            presetPointAdapter.notifyDataSetChanged()
                        }

                        override fun onLoadPPFail() {
                            RaltaraLogUtils.i(TAG, "onLoadPPFail")
                            loadDataFail()
                        }
                    })
                }
                is DualControlCmd -> {
                    readDevicePresetInfo(object : OnLoadPPListener {
                        override fun onLoadPPSuccess(list: List<PresetPointEntity>) {
                            RaltaraLogUtils.d(
                                TAG,
                                "loadData onLoadPPSuccess list=${JsonTools.entityToJson(list)}"
                            )
                            changePresetPointListInfo(list)
                            presetPointAdapter.notifyDataSetChanged()
                        }

                        override fun onLoadPPFail() {
                            RaltaraLogUtils.i(TAG, "onLoadPPFail")
                            loadDataFail()
                        }
                    })
                }
            }
        }
    }

    private fun loadDataResetUI() {
        ppViewBind.idAddFirstPresetPointLayout.visibility = View.GONE
        ppViewBind.idPresetLayout.visibility = View.GONE
        ppViewBind.idLoadFailLayout.idRootLayout.visibility = View.GONE
        ppViewBind.idLoadLayout.topLayout.visibility = View.VISIBLE
        ppViewBind.idNoDataLayout.topLayout.visibility = View.GONE

        // Keeps the new drawable so later stops reach the animation that is running now.
        animDrawable = AnimTools.starDrawableAnim(ppViewBind.idLoadLayout.idLoadingIv)
    }

    /**
     * Only the failure layout stays visible; its reload button calls loadData again.
     */
    private fun loadDataFail() {
        ppViewBind.idAddFirstPresetPointLayout.visibility = View.GONE
        ppViewBind.idPresetLayout.visibility = View.GONE
        ppViewBind.idLoadFailLayout.idRootLayout.visibility = View.VISIBLE
        ppViewBind.idLoadLayout.topLayout.visibility = View.GONE
        ppViewBind.idNoDataLayout.topLayout.visibility = View.GONE

        animDrawable?.stop()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Measures with unspecified width and height (spec 0), then fixes the window to the
        // measured height. When it measures 0 the window keeps its default height.
        viewBinding.idRootLayout.measure(0, 0)
        val height = viewBinding.idRootLayout.measuredHeight
        RaltaraLogUtils.i(TAG, "onCreate height $height")
        if (height > 0) {
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
            )
        }
        // Bottom-aligned with no dim. FLAG_NOT_TOUCH_MODAL lets touches outside the sheet reach
        // the windows behind it, and FLAG_WATCH_OUTSIDE_TOUCH adds outside events. With
        // cancel-on-outside off, those touches do not close the sheet.
        window?.setGravity(Gravity.BOTTOM)
        window?.setDimAmount(0f)
        window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        )
        setCanceledOnTouchOutside(false)
    }

    /**
     * Highlights the tab and underline of the chosen page and greys out the other. Positions other
     * than 0 and 1 change nothing.
     */
    private fun choosePagerItem(position: Int) {
        when (position) {
            0 -> {
                viewBinding.ptzTv.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.c_0A59F7
                    )
                )
                viewBinding.ppTv.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.c_99000000
                    )
                )

                viewBinding.ptzLineView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.c_0A59F7
                    )
                )
                viewBinding.ppLineView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.transparent
                    )
                )
            }
            1 -> {
                viewBinding.ptzTv.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.c_99000000
                    )
                )
                viewBinding.ppTv.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.c_0A59F7
                    )
                )

                viewBinding.ptzLineView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.transparent
                    )
                )
                viewBinding.ppLineView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.c_0A59F7
                    )
                )
            }
        }
    }

    /**
     * A running PTZ self-test stops the add with a toast. During a cruise the user must confirm
     * first; otherwise onAddPreset gets listSize, the count of real presets, at once.
     */
    private fun checkDeviceInspection(pointDialog: PresetPointDialog, listSize: Int) {
        if (isPTZSelfTest()) {
            return
        }
        if (isInspection()) {
            inspectionDialog(
                context.getString(R.string.string_AA0037),
                object : ConfirmOrCancelDialog.OnClickComeBackDataListener {
                    override fun onRightClick(view: View?, extraData: Bundle?) {
                        pointDialog.onViewClickListener?.onAddPreset(listSize)
                    }

                    override fun onLeftClick(view: View?, extraData: Bundle?) {
                    }
                })
        } else {
            pointDialog.onViewClickListener?.onAddPreset(listSize)
        }
    }

    /**
     * Asks for confirmation, naming the preset, and deletes only when the right (delete) button is
     * pressed.
     */
    internal fun delPos(entity: PresetPointEntity, pos: Int) {
        val dialog = ConfirmOrCancelDialog(
            ConfirmOrCancelDialog.Builder(context)
                .setContentViewGravity(Gravity.CENTER)
                .setContentText(
                    context.resources.getString(
                        R.string.del_preset_pos,
                        entity.name
                    )
                )
                .setLeftButtonText(context.resources.getString(R.string.cancel))
                .setRightTextColor(context.resources.getColor(R.color.dark_c_e84026))
                .setRightButtonText(context.resources.getString(R.string.delete))
        )
        dialog.setonClickListener(object : ConfirmOrCancelDialog.onClickListener {
            override fun onRightClick(view: View?) {
                delPreset(entity)
                dialog.dismiss()
            }

            override fun onLeftClick(view: View?) {}
        })
        dialog.showDialog()
    }

    /**
     * On success the entity is removed from the adapter, the add tile is recomputed, the layouts
     * are reset and the new order goes to setAutoCruiseOrder. A null entity skips the removal but
     * still runs the rest.
     */
    internal fun delPreset(entity: PresetPointEntity) {
        RaltaraLogUtils.i(TAG, "delPreset")
        cmd?.apply {
            when (this) {
                is OperationFragmentCmd -> {
                    delPreset(entity, object : OperationFragmentCmd.OnDelPPListener {
                        override fun onSuccess(entity: PresetPointEntity?) {
                            entity?.let {
                                presetPointAdapter.remove(it)
                                presetPointAdapter.notifyDataSetChanged()
                            }
                            // The argument is this.arrays itself, so the add tile is removed
                            // before the size check. Deleting one of five points leaves [4 points,
                            // add], then [4 points], and as 4 < 6 the tile is appended again.
                            disposePresentPointArrays(arrays)
                            changeDataResetUI()

                            cmd?.let {
                                if (it is OperationFragmentCmd) {
                                    it.setAutoCruiseOrder(presetPointAdapter.data)
                                }
                            }
                        }
                    })
                }
                is DualControlCmd -> {
                    delPreset(entity, object : DualControlCmd.OnDelPPListener {
                        @SuppressLint("NotifyDataSetChanged")
                        override fun onSuccess(entity: PresetPointEntity?) {
                            entity?.let {
                                presetPointAdapter.remove(it)
                                presetPointAdapter.notifyDataSetChanged()
                            }
                            disposePresentPointArrays(arrays)
                            changeDataResetUI()
                            cmd?.let {
                                if (it is DualControlCmd) {
                                    it.setAutoCruiseOrder(presetPointAdapter.data)
                                }
                            }
                        }
                    })
                }
            }
        }


    }

    /**
     * Opens an input dialog filled with the current name and marked required. Confirming hands the
     * text to rename along with the dialog.
     */
    internal fun posRename(entity: PresetPointEntity) {
        val dialog = InputDialog(
            context,
            14,
            true
        )
        dialog.setInputLimitValid(true)
        dialog.setLimitEmoji(true)
        dialog.setTitleText(R.string.rename_preset_point)
        dialog.setEditText(entity.name)
        dialog.isRequire = true
        dialog.setInputOnClickListener(object : InputDialog.OnInputClickListener {
            override fun oncancelClick(mListener: InputDialog?, view: View?) {}

            override fun onconfirmClick(mListener: InputDialog?, textView: String?) {
                rename(textView, entity, dialog)
            }
        })
        dialog.show()
    }

    /**
     * A null text does nothing and the dialog stays open. Otherwise the dialog closes and each cmd
     * the factory returns gets the rename, so when both exist the rename is sent twice. Each
     * success writes the new name into the entity and redraws the grid.
     */
    internal fun rename(text: String?, entity: PresetPointEntity, mListener: InputDialog) {
        if (null != text) {
            mListener.dismiss()

            val cmdOfCls = PluginCmdFactory.getCmdOfCls(OperationFragmentCmd::class.java)
            cmdOfCls?.rename(text, entity, object : OnPPRenameListener {
                override fun onSuccess() {
                    entity.name = text
                    presetPointAdapter.notifyDataSetChanged()
                }
            })
            val cmdOfCls2 = PluginCmdFactory.getCmdOfCls(DualControlCmd::class.java)
            cmdOfCls2?.rename(text, entity, object : OnPPRenameListener {
                override fun onSuccess() {
                    entity.name = text
                    presetPointAdapter.notifyDataSetChanged()
                }
            })
        }
    }

    fun dialogDismiss() {
        dismiss()
    }

    fun showDialog(view: View) {
        show()
    }

    /**
     * Keeps exactly the right add tile in this.arrays. With ownership or a positive permission,
     * the first add tile is removed and a fresh one appended when the parameter has fewer than 6
     * entries. Without them, the tile is only removed. For example, loading 4 points gives 4 + add
     * = 5 entries, while 6 points give no tile.
     */
    private fun disposePresentPointArrays(arrays: List<PresetPointEntity>) {
        if (DeviceInfoCache.isOwner()) {
            for (entity in this.arrays) {
                if (entity.id == ADD_PRESET_POINT_ID) {
                    // Breaks right after removing, so the for-each loop never goes on over the
                    // changed list, which would throw a ConcurrentModificationException.
                    this.arrays.remove(entity)
                    break
                }
            }
            // Checks the parameter's size, not this.arrays, so the result depends on which list
            // the caller passes.
            if (arrays.size < MAX_PRESET_POINT_COUNT) {
                val entity = PresetPointEntity()
                entity.name = context.getString(R.string.add_preset_point)
                entity.id = ADD_PRESET_POINT_ID
                this.arrays.add(entity)
            }
        } else {
            val setVal = DeviceManager.getModelInfo()?.writable?.permission?.setVal ?: 0
            if (setVal > 0) {
                for (entity in this.arrays) {
                    if (entity.id == ADD_PRESET_POINT_ID) {
                        this.arrays.remove(entity)
                        break
                    }
                }
                if (arrays.size < MAX_PRESET_POINT_COUNT) {
                    val entity = PresetPointEntity()
                    entity.name = context.getString(R.string.add_preset_point)
                    entity.id = ADD_PRESET_POINT_ID
                    this.arrays.add(entity)
                }
            } else {
                for (entity in this.arrays) {
                    if (entity.id == ADD_PRESET_POINT_ID) {
                        this.arrays.remove(entity)
                        break
                    }
                }
            }
        }
    }

    /**
     * Returns this so the listener can be set in the same chain that builds the dialog.
     */
    fun builderOnViewClickListener(onViewClickListener: OnViewClickListener): PresetPointDialog {
        this.onViewClickListener = onViewClickListener
        return this
    }

    /**
     * Replaces the contents of arrays in place, then decides the add tile from the incoming list's
     * size, hands arrays to the adapter and picks the layout. Finally both cmd types found in the
     * factory get the current adapter order as the auto-cruise order.
     */
    fun changePresetPointListInfo(arrays: List<PresetPointEntity>) {
        this.arrays.clear()
        this.arrays.addAll(arrays)

        disposePresentPointArrays(arrays)
        //更新数据
        presetPointAdapter.setNewInstance(this.arrays)

        changeDataResetUI()

        val cmdOfCls = PluginCmdFactory.getCmdOfCls(OperationFragmentCmd::class.java)
        cmdOfCls?.setAutoCruiseOrder(presetPointAdapter.data)

        val cmdOfCls2 = PluginCmdFactory.getCmdOfCls(DualControlCmd::class.java)
        cmdOfCls2?.setAutoCruiseOrder(presetPointAdapter.data)
    }

    /**
     * Appends the new point, then moves the add tile. The old tile is removed and, if the adapter
     * data has fewer than six entries, a new one is appended, so it ends up after the new point.
     * An empty adapter gets arrays through setNewInstance; otherwise the existing data is redrawn.
     */
    fun addPresentPointInfo(entity: PresetPointEntity) {
        this.arrays.add(entity)

        disposePresentPointArrays(presetPointAdapter.data)

        if (presetPointAdapter.itemCount == 0)
            presetPointAdapter.setNewInstance(this.arrays)
        else
            presetPointAdapter.notifyDataSetChanged()

        changeDataResetUI()
    }

    /**
     * Stops the loading animation and hides every layout, then shows one of them. Each caller runs
     * disposePresentPointArrays first, so with edit rights and fewer than six points the list
     * holds the add tile; a size of 1 therefore means no real points and shows the add-first
     * layout. Without edit rights, any entry shows the grid.
     */
    private fun changeDataResetUI() {
        animDrawable?.stop()
        ppViewBind.idAddFirstPresetPointLayout.visibility = View.GONE
        ppViewBind.idPresetLayout.visibility = View.GONE
        ppViewBind.idLoadFailLayout.idRootLayout.visibility = View.GONE
        ppViewBind.idLoadLayout.topLayout.visibility = View.GONE
        ppViewBind.idNoDataLayout.topLayout.visibility = View.GONE

        val setVal = DeviceManager.getModelInfo()?.writable?.permission?.setVal ?: 0
        if (DeviceInfoCache.isOwner() || setVal > 0) {
            if (arrays.size == 1) {
                ppViewBind.idAddFirstPresetPointLayout.visibility = View.VISIBLE
            } else {
                ppViewBind.idPresetLayout.visibility = View.VISIBLE
                resetPPHintUi()
            }
        } else {
            if (arrays.size > 0) {
                ppViewBind.idPresetLayout.visibility = View.VISIBLE
                resetPPHintUi()
            } else {
                ppViewBind.idAddFirstPresetPointLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Same hint-with-link construction as in initView, using a different first and last string.
     * For the integer setVal, ">= 1" is the same test as the "> 0" used elsewhere.
     */
    private fun resetPPHintUi() {
        val setVal = DeviceManager.getModelInfo()?.writable?.permission?.setVal ?: 0
        if (DeviceInfoCache.isOwner() || setVal >= 1) {
            val string1 = context.resources.getString(R.string.string_AA0052)
            val string2 = context.resources.getString(R.string.string_AA0045)
            val string3 = context.resources.getString(R.string.string_AA0053)
            val span = ClickableColorSpan(
                context.resources?.getColor(R.color.c_0c77f2) ?: Color.BLACK
            ) {
                onViewClickListener?.oftenWatchAddress()
            }
            val string4 = if (BasicTools.isEn(context)) {
                SpannableString("$string1 $string2$string3")
            } else {
                SpannableString("$string1$string2$string3")
            }
            val end = if (BasicTools.isEn(context)) {
                string1.length + string2.length + 1
            } else {
                string1.length + string2.length
            }
            string4.setSpan(span, string1.length, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ppViewBind.idPpHintTv.movementMethod = LinkMovementMethod.getInstance()
            ppViewBind.idPpHintTv.text = string4
            ppViewBind.idPpHintTv.highlightColor = Color.TRANSPARENT
        } else {
            ppViewBind.idPpHintTv.text =
                context.resources.getString(R.string.basic_address_hint)
        }
    }

    /**
     * Toggles drag mode and marks every entry so convert shows the drag handle. Entering drag mode
     * drops the add tile and copies the adapter order into oldSortList. Leaving it runs
     * disposePresentPointArrays to bring the tile back.
     */
    internal fun touchMove() {
        onTouchMove = !onTouchMove
        // 进入拖动模式时移除"添加"项，使用迭代器删除以避免并发修改异常
        val iterator = arrays.iterator()
        while (iterator.hasNext()) {
            val entity = iterator.next()
            entity.isTouchMove = onTouchMove
            if (onTouchMove && entity.id == ADD_PRESET_POINT_ID) {
                iterator.remove()
            }
        }
        if (!onTouchMove) {
            disposePresentPointArrays(presetPointAdapter.data)
        }
        if (onTouchMove) {
            oldSortList.clear()
            oldSortList.addAll(presetPointAdapter.data)

            val sortSb = StringBuilder()
            oldSortList.forEach {
                sortSb.append("sort name ${it.name} id ${it.id}  \n")
            }
            RaltaraLogUtils.i(TAG, "sortSb $sortSb")
        }
        presetPointAdapter.notifyDataSetChanged()
    }

    /**
     * A ptzCruise value of 1 or 101 counts as cruising; a missing value counts as not cruising.
     */
    internal fun isInspection(): Boolean {

        val stVal = DeviceManager.getModelInfo()?.action?.ptzCruise?.intVal
        RaltaraLogUtils.i(TAG, "isInspection stVal=$stVal")
        return stVal == 1 || stVal == 101
    }

    /**
     * PTZ自检
     */
    private fun showPTZSelfTestDialog() {
        if (isPTZSelfTest()) {
            return
        }
        if (confirmDialog?.isShowing == true) {
            return
        }
        if (confirmDialog == null) {
            confirmDialog = ConfirmOrCancelDialog(
                context,
                context.resources.getString(R.string.ptz_self_test_confirm),
                context.resources.getString(R.string.give_up),
                context.resources.getString(R.string.confirm),
            ).apply {
                setonClickListener(object : ConfirmOrCancelDialog.onClickListener {
                    override fun onLeftClick(view: View?) {
                        confirmDialog?.dismiss()
                    }

                    override fun onRightClick(view: View?) {
                        confirmDialog?.dismiss()
                        DeviceActionModel.INSTANCE.sendPtzCheckAction(object :
                            DeviceActionModel.OnActionResultListener {
                            override fun onError(errorCode: Int, errorMsg: String?) {
                            }

                            override fun onSuccess() {
                            }
                        })
                    }

                })
            }
            confirmDialog?.apply {
                setContentGravity(Gravity.CENTER)
            }
        }
        confirmDialog?.setDialogBgColor(R.color.transparent)
        confirmDialog?.showDialog()
    }

    /**
     * A check flag equal to 1 means a self-test is running; either flag is enough. Every true
     * result also shows a long toast, so callers only need to return.
     */
    internal fun isPTZSelfTest(): Boolean {
        val ptzCheck = DeviceManager.getModelInfo()?.action?.ptzCheck?.intVal
        val ptzCheck2 = DeviceManager.getModelInfo()?.action?.ptzCheck2?.intVal

        RaltaraLogUtils.i(TAG, "isPTZSelfTest ptzCheck=$ptzCheck, ptzCheck2=$ptzCheck2")
        if (ptzCheck == 1 || ptzCheck2 == 1) {
            ToastTools.showToastLong(R.string.string_AA0042)
            return true
        }
        return false
    }

    /**
     * For the product ID compared here the start toast always shows; for other products it shows
     * only while the box is unchecked. An error unchecks the box. On success that product sets it
     * to checked, while the others toggle it.
     */
    private fun oneKeyCheck(mode: Int = 1) {
        RaltaraLogUtils.i(TAG, "onReceive : ptz cruise start")
        if (BasicCls.getCurrentProductID(TAG) == "25R1") {
            ToastTools.showToastShort(R.string.ptz_cruise_start)
        } else if (!ptzViewBind.cbxOnekeyCheck.isChecked) {
            ToastTools.showToastShort(R.string.ptz_cruise_start)
        }
        RaltaraLogUtils.i(
            TAG,
            "onReceive : ptz cruise start currentDeviceCheckStatus ${if (ptzViewBind.cbxOnekeyCheck.isChecked) 1 else 0}"
        )
        DeviceActionModel.INSTANCE.sendPtzCheckCruise(
            mode,
            object : DeviceActionModel.OnActionResultListener {
                override fun onError(errorCode: Int, errorMsg: String?) {
                    ptzViewBind.cbxOnekeyCheck.isChecked = false
                }

                override fun onSuccess() {
                    if (BasicCls.getCurrentProductID(TAG) == "25R1") {
                        ptzViewBind.cbxOnekeyCheck.isChecked = true
                    } else {
                        ptzViewBind.cbxOnekeyCheck.toggle()
                    }
                }

            })
    }

    /**
     * Starts the cruise through deviceChecked on whichever of the two cmd types is held; a null or
     * other cmd sends nothing.
     */
    internal fun oneKeyInspection() {
        cmd?.apply {
            when (this) {
                is OperationFragmentCmd -> deviceChecked()
                is DualControlCmd -> deviceChecked()
            }
        }
    }

    /**
     * 升级固件后才开始支持一键巡检
     */
    private fun isFirmwareSupportOnekeyCheck(): Boolean {
        val stVal = DeviceManager.getModelInfo()?.readOnly?.devInfo?.stVal
        val firmwareVer: String = stVal?.firmwareVer ?: return false
        if (TextUtils.isEmpty(firmwareVer)) {
            return false
        }
        val thresholdFirmware =
            ONEKEY_CHECK_THRESHOLD_FIRMWARE_VERSION.split(".").map { it.toLong() }
        // A version with a part that is not a number falls back to 0. It
        // then never passes the threshold, so the one-key check stays hidden.
        val firmware = try {
            firmwareVer.split(".").map { it.toLong() }
        } catch (e: NumberFormatException) {
            listOf(0L)
        }
        RaltaraLogUtils.i(TAG, "isFirmwareSupportOnekeyCheck: thresholdFirmware=$thresholdFirmware, firmware=$firmware")
        return compareVersionParts(firmware, thresholdFirmware) > 0
    }

    /**
     * Compares part by part and returns the sign of the first difference, treating missing parts
     * as 0. [30,1] against [30,0,0,33] differs at index 1 and returns 1, and [30,0,0,33,0]
     * compares equal to [30,0,0,33].
     */
    private fun compareVersionParts(a: List<Long>, b: List<Long>): Int {
        for (i in 0 until maxOf(a.size, b.size)) {
            val diff = a.getOrElse(i) { 0L }.compareTo(b.getOrElse(i) { 0L })
            if (diff != 0) return diff
        }
        return 0
    }

    /**
     * Wraps a two-button confirm dialog and forwards each click to the listener with a null
     * Bundle.
     */
    internal fun inspectionDialog(
        content: String,
        listener: ConfirmOrCancelDialog.OnClickComeBackDataListener
    ) {
        val dialog = ConfirmOrCancelDialog(
            ConfirmOrCancelDialog.Builder(context)
                .setContentViewGravity(Gravity.CENTER)
                .setContentText(content)
                .setLeftButtonText(context.resources.getString(R.string.cancel))
                .setRightButtonText(context.resources.getString(R.string.confirm))
        )

        dialog.setonClickListener(object : ConfirmOrCancelDialog.onClickListener {
            override fun onRightClick(view: View?) {
                listener.onRightClick(view, null)
            }

            override fun onLeftClick(view: View?) {
                listener.onLeftClick(view, null)
            }
        })
        dialog.showDialog()
    }

    fun onConfigurationChanged() {
        viewBinding.idRootLayout.layoutParams.width = BasicCls.padContentWidth
    }

    /**
     * Setting isChecked fires the checkbox listener, but isPressed is false then, so no cruise
     * command is sent; the label is set here as well.
     */
    fun setCruising(isCruising: Boolean) {
        RaltaraLogUtils.i(TAG, "setCruising: isCruising=$isCruising")
        ptzViewBind.cbxOnekeyCheck.apply {
            isChecked = isCruising
            setText(if (isCruising) R.string.string_AA0017 else R.string.check_item)
        }
    }

    /**
     * Grid adapter. Taps and long presses are wired to the image view (id_iv) of each item, not to
     * the whole item.
     */
    inner class PresetPointAdapter(pointDialog: PresetPointDialog) :
        BaseQuickAdapter<PresetPointEntity, BaseViewHolder>(R.layout.xt_plugin_item_preset_point) {

        init {
            addChildClickViewIds(R.id.id_iv)
            setOnItemChildClickListener { adapter, view, position ->
                val presetPointEntity = adapter.data[position] as PresetPointEntity
                // The add tile starts the add flow with the count of real points, the same count
                // the add-first button uses.
                if (presetPointEntity.id == ADD_PRESET_POINT_ID) {
                    var listSize = data.count { it.id != ADD_PRESET_POINT_ID }
                    checkDeviceInspection(pointDialog, listSize)
                } else {
                    // In drag mode a tap on a real point only ends drag mode and sends the new
                    // order; it does not move the camera.
                    if (onTouchMove) {
                        exitTouchMove()
                        return@setOnItemChildClickListener
                    }
                    // Single selection: every entry is cleared, the tapped one marked, and the
                    // grid redrawn. usePreset then goes to each cmd type the factory returns.
                    adapter.data.forEach {
                        (it as PresetPointEntity).isSelect = false
                    }
                    presetPointEntity.isSelect = true
                    pointDialog.presetPointAdapter.notifyDataSetChanged()
                    val cmdOfCls = PluginCmdFactory.getCmdOfCls(OperationFragmentCmd::class.java)
                    cmdOfCls?.let {
                        it.usePreset(presetPointEntity)
                    }

                    val cmdOfCls2 = PluginCmdFactory.getCmdOfCls(DualControlCmd::class.java)
                    cmdOfCls2?.let {
                        it.usePreset(presetPointEntity)
                    }
                }
            }

            addChildLongClickViewIds(R.id.id_iv)
            // Requires ownership or permission, does nothing in drag mode and shows no menu for
            // the add tile. The menu labels come from one of two string arrays, depending on the
            // auto-cruise ability.
            setOnItemChildLongClickListener { adapter, view, position ->
                //获取权限
                val setVal = DeviceManager.getModelInfo()?.writable?.permission?.setVal ?: 0
                if (DeviceInfoCache.isOwner() || setVal >= 1) {
                    if (onTouchMove) {
                        RaltaraLogUtils.i(TAG, "onTouchMove is true")
                        return@setOnItemChildLongClickListener true
                    }
                    val presetPointEntity = adapter.data[position] as PresetPointEntity
                    if (presetPointEntity.id != ADD_PRESET_POINT_ID) {
                        //调用展示PopupWindow代码
                        val ability = DeviceAbilityManager.getSingleAbility(
                            DeviceAbilityConstant.AUTO_AUTO_CRUISE
                        )
                        val presetAddressArrays = if (ability) {
                            context.resources.getStringArray(
                                R.array.presetH40AddressArrays
                            )
                        } else {
                            context.resources.getStringArray(
                                R.array.presetAddressArrays
                            )
                        }
                        val listPopUpWindow = ListPopupWindow(pointDialog.context)
                        listPopUpWindow.showInViewToCenter(
                            pointDialog.windowView,
                            view,
                            presetAddressArrays.toMutableList(),
                            if (position > 2) 1 else 2
                        )
                        listPopUpWindow.setOnListItemClickListener {
                            // The chosen item is matched by its label text against fixed indexes.
                            // Index 2 means move (start drag mode) when the ability is present,
                            // and reselect location plus dismiss otherwise. Index 3 is reselect
                            // location.
                            when (presetAddressArrays[it]) {
                                presetAddressArrays[0] -> {
                                    // 重命名
                                    pointDialog.posRename(presetPointEntity)
                                }
                                presetAddressArrays[1] -> {
                                    // 删除
                                    pointDialog.delPos(presetPointEntity, position)
                                }
                                presetAddressArrays[2] -> {
                                    if (ability) {
                                        // 移动
                                        pointDialog.touchMove()
                                    } else {
                                        // 重新选点
                                        pointDialog.onViewClickListener?.onShowLocationClick()
                                        pointDialog.dismiss()
                                    }
                                }
                                presetAddressArrays[3] -> {
                                    // 重新选点
                                    pointDialog.onViewClickListener?.onShowLocationClick()
                                    pointDialog.dismiss()
                                }
                            }
                        }
                    }
                } else {
                    RaltaraLogUtils.i(TAG, "not owener and permission is zero")
                }
                // Always reports the long click as handled, including when no menu was shown.
                true
            }
        }

        /**
         * The in-use badge shows only for the selected entry. The add tile uses the local add
         * icon, and real points load their path with ic_pp as the placeholder. The drag handle
         * shows only in drag mode.
         */
        override fun convert(holder: BaseViewHolder, presetPointEntity: PresetPointEntity) {
            val niceImageView = holder.getView<NiceImageView>(R.id.id_iv)
            holder.setText(R.id.id_preset_name_tv, presetPointEntity.name)
            holder.setGone(R.id.id_in_use, !presetPointEntity.isSelect)

            if (presetPointEntity.id == ADD_PRESET_POINT_ID) {
                ContextCompat.getDrawable(context, R.drawable.icon_add_preset_point)?.let {
                    niceImageView.setSimpleImageUrlRes(it)
                }
            } else {
                niceImageView.setSimpleImageUrl(presetPointEntity.path, R.drawable.ic_pp)
            }
            holder.setGone(R.id.touch_iv, !presetPointEntity.isTouchMove)
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // Each bound holder is marked not recyclable, so RecyclerView does not reuse it for
            // another position.
            holder.setIsRecyclable(false)
        }

    }

    /**
     * Pages are the fixed views in list. instantiateItem adds the same view instance each time and
     * returns it as the key, which is why isViewFromObject compares identity and destroyItem
     * removes by position.
     */
    inner class PPPagerAdapter : PagerAdapter() {
        val list = arrayListOf<View>()

        override fun getCount(): Int {
            return list.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = list[position]
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(list[position])
        }
    }

    /**
     * onShowLocationClick's Boolean result is ignored by every call here, and onAddPreset receives
     * the count of real presets.
     */
    interface OnViewClickListener {
        fun onShowLocationClick(): Boolean
        fun oftenWatchAddress()
        fun onAddPreset(pos: Int)
    }
}
