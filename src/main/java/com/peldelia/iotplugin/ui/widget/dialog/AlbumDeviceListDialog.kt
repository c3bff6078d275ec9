/*
 * Shows a bottom-sheet list of AlbumDeviceData items from which the user picks one device. The
 * constructor runs initView, initEvent and initData in that order, so the binding is set as
 * content before the list is wired and filled. Tapping an item child clears every selection, marks
 * the tapped item, hands it to the listener as a one-element list and closes the dialog.
 * showDialog also paints the window background so the area below the display height gets a
 * night-mode-dependent fill, and onConfigurationChanged re-applies the content width.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.databinding.XtPluginDialogAlbumDeviceListBinding
import com.peldelia.iotplugin.entity.AlbumDeviceData

class AlbumDeviceListDialog(context: Context, private val albumDeviceDataArray: MutableList<AlbumDeviceData>) :
    BottomSheetDialog(context, ResourceIds.style.BottomSheetDialogBg2) {

    companion object {
        const val TAG = "AlbumDeviceListDialog"
    }

    private var listener: OnChooseDeviceListener? = null
    /**
     * Inflated lazily on first use, which is initView's setContentView call during construction.
     */
    private val viewBinding: XtPluginDialogAlbumDeviceListBinding by lazy {
        XtPluginDialogAlbumDeviceListBinding.inflate(LayoutInflater.from(context))
    }

    private val albumDeviceListAdapter = AlbumDeviceListAdapter()

    init {
        initView()
        initEvent()
        initData()
    }

    private fun initData() {
        viewBinding.chooseeRecyclerview.run {
            layoutManager = LinearLayoutManager(this@AlbumDeviceListDialog.context)
            adapter = albumDeviceListAdapter
        }
        // Fills the adapter with the caller's list, so the selection flags set on click are
        // written onto those same AlbumDeviceData objects.
        albumDeviceListAdapter.setNewInstance(albumDeviceDataArray)
        // Same width rule that onConfigurationChanged re-applies later.
        viewBinding.idRootLayout.layoutParams.width = BasicCls.getPadContentWidth()
    }

    private fun initEvent() {
        viewBinding.tvCancel.setOnClickListener { dismiss() }
        // Clearing all flags first keeps at most one item selected; for example, tapping index 2
        // of three items leaves only item 2 with isSelect true.
        albumDeviceListAdapter.setOnItemChildClickListener { adapter, _, i ->
            val adapterData = adapter.data as List<AlbumDeviceData?>
            adapterData.forEach {
                it?.isSelect = false
            }
            val selectData = adapter.data[i] as AlbumDeviceData?
            selectData?.run {
                isSelect = true
            }
            adapter.notifyDataSetChanged()
            selectData?.run {
                val data = mutableListOf<AlbumDeviceData>()
                data.add(this)
                this@AlbumDeviceListDialog.listener?.run {
                    chooseDevice(data)
                }
            }
            // Dismisses even when the item is null or no listener is set, in which case nothing is
            // reported.
            dismiss()
        }
    }

    private fun initView() {
        setContentView(viewBinding.root)
    }

    interface OnChooseDeviceListener {
        fun chooseDevice(dataArray: List<AlbumDeviceData>)
    }

    /**
     * Needs API 23 for setLayerInsetTop; callers reach it only through showDialog.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun setWhiteNavigationBar(dialog: Dialog) {
        val window = dialog.window
        if (null != window) {
            val metrics = DisplayMetrics()
            val windowManager = window.windowManager
            windowManager.defaultDisplay.getMetrics(metrics)
            val dimDrawable = GradientDrawable()
            //底部导航栏
            val navigationBarDrawable = GradientDrawable()
            navigationBarDrawable.shape = GradientDrawable.RECTANGLE
            navigationBarDrawable.setColor(if (BasicCls.currentNightModel()) Color.BLACK else Color.WHITE)
            val layers = arrayOf<Drawable>(dimDrawable, navigationBarDrawable)
            val windowBackground = LayerDrawable(layers)
            // Layer 1 starts at the display height, so with heightPixels 2000 the black or white
            // rectangle is drawn only from y=2000 downward, while the empty dim layer covers the
            // rest.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels)
            window.setBackgroundDrawable(windowBackground)
        }
    }

    fun onConfigurationChanged() {
        viewBinding.idRootLayout.layoutParams.width = BasicCls.getPadContentWidth()
    }

    /**
     * Anchors the window to the bottom, dims the background lightly and ignores taps outside, so
     * only Cancel or an item closes it.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run {
            setGravity(Gravity.BOTTOM)
        }
        //设置背景灰色,0表示完全透明，1表示灰色。
        window?.run {
            setDimAmount(0.2f)
        }
        setCanceledOnTouchOutside(false)
    }


    fun setListener(listener: OnChooseDeviceListener) {
        this.listener = listener
    }

    /**
     * Plain show() skips the navigation-bar background; this wrapper applies it once the dialog is
     * showing.
     */
    fun showDialog() {
        super.show()
        setWhiteNavigationBar(this)
    }

}
