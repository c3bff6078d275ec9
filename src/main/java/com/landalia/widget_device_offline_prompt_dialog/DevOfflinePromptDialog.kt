/*
 * Shows device-offline hints in a RecyclerView, along with a title, a dismiss button and an
 * optional help/feedback entry. The setters for title, messages and numbering must be called
 * before the dialog is created, because onCreate runs initUI once and reads those fields only
 * then. Item taps and help taps reach DevOffLineListener with a type value. onStart sets the width
 * to 85% of the shorter screen side and, after layout, caps the height at 80% of the screen so the
 * list scrolls.
 */
package com.landalia.widget_device_offline_prompt_dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landalia.widget_base_dialog.BaseDialog
import com.fenrano.gw_dialog_business.R
import kotlin.math.min

class DevOfflinePromptDialog(
    context: Context,
    private val isPrinodex:Boolean = true,
    theme: Int = com.landalia.res_shared.R.style.dialog_big_radius
) : BaseDialog(context, theme) {
    private var recycler_view: RecyclerView? = null
    private var tx_know: TextView? = null
    private var tvHelpFeedback: AppCompatTextView?  = null
    private var tx_title: TextView? = null
    private var devOffLineListener: DevOffLineListener? = null
    private var offlineMsgList: List<String>? = null
    private var isNeedOrderNum = true // 默认是需要加上序号前缀的
    private var tvTitle:String? = null
    /**
     * A null or empty list yields an empty result, and with numbering off the list comes back
     * unchanged. Otherwise each item gets its 1-based position as a prefix, so ["a","b"] becomes
     * ["1. a","2. b"].
     */
    private fun getOfflineTextList():List<String> {
        if (offlineMsgList != null && offlineMsgList!!.isEmpty() ) {
            return emptyList()
        }
        if (isNeedOrderNum.not()) {
            return offlineMsgList ?: emptyList()
        }

        val list = mutableListOf<String>()
        offlineMsgList?.forEachIndexed { index, item ->
            val msg = (index+1).toString() + ". " + item
            list.add(msg)
        }
        return list

    }

    fun setDialogTitle(title:String?) {
        tvTitle = title
    }

    fun setNeedOrderNum(isNeedOrderNum: Boolean) {
        this.isNeedOrderNum = isNeedOrderNum
    }

    fun setOfflineMsgList(list: List<String>?) {
        offlineMsgList = list
    }

    /**
     * Does nothing before initUI runs, because the view reference is still null until then.
     */
    fun setShowHelpFeedback(isShow:Boolean) {
        tvHelpFeedback?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun setDevOffLineListener(devOffLineListener: DevOffLineListener?) {
        this.devOffLineListener = devOffLineListener
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initUI() {
        tx_know = findViewById<View>(R.id.tx_know) as TextView
        val newOfflineMsgList = getOfflineTextList()
        recycler_view = findViewById(R.id.rv_help_info)
        tvHelpFeedback = findViewById(R.id.tv_help_feedback)
        tx_title = findViewById(R.id.tv_offline_title)
        // Returning true on down and move keeps this view receiving the gesture. On up it clears
        // the pressed look, reports TYPE_HELP_FEEDBACK and falls through to return false.
        tvHelpFeedback?.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.isSelected = true
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_MOVE -> return@setOnTouchListener true
                MotionEvent.ACTION_UP -> {
                    v.isSelected = false
                    devOffLineListener?.onReConnectClick(TYPE_HELP_FEEDBACK)
                }
                else -> v.isSelected = false
            }
            false
        }
        // Uses the same touch handling as the help entry, except that an up event dismisses the
        // dialog instead of calling the listener.
        tx_know?.setOnTouchListener { v, event ->
            when(event.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.isSelected = true
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_MOVE -> return@setOnTouchListener true
                MotionEvent.ACTION_UP -> {
                    v.isSelected = false
                    dismiss() // 点击「知道了」直接 dismiss
                }
                else -> v.isSelected = false
            }
            false
        }
        val mDeviceOfflineBean = DeviceOfflineBean()
        mDeviceOfflineBean.offlineTextList =newOfflineMsgList
        // Whatever Int the adapter passes to this callback goes unchanged to onReConnectClick as
        // its type.
        val offlineTextAdapter = OfflineTextAdapter(context, mDeviceOfflineBean, isPrinodex
        ) { position: Int -> devOffLineListener?.onReConnectClick(position) }
        recycler_view?.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        recycler_view?.adapter = offlineTextAdapter
        // Falls back to the shared device_offline string when no title was set or the title is
        // empty.
        tx_title?.text = if(tvTitle.isNullOrEmpty()) {
            context.getString(com.landalia.res_shared.R.string.device_offline)
        } else {
            tvTitle
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_dev_offline_prompt)
        initUI()

    }

    public override fun onStart() {
        super.onStart()
        val displayMetrics = context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        // For example, on a 1080x2340 screen the dialog is 918px wide and its height is capped at
        // 1872px.
        val targetWidth = (min(screenWidth, screenHeight) * 0.85).toInt()


        val maxHeight = (screenHeight * 0.80).toInt()
        window?.setLayout(targetWidth, WindowManager.LayoutParams.WRAP_CONTENT)

        // Posted so it runs after layout, when the content's wrap_content height is known.
        findViewById<View>(R.id.content_layout).post {
            val rootLayout = findViewById<View>(R.id.root_layout)
            val contentLayout = findViewById<View>(R.id.content_layout)
            val rvHelpInfo = findViewById<RecyclerView>(R.id.rv_help_info)

            val contentHeight = contentLayout.height

            // When the content is too tall, root and content fill the capped window. The list gets
            // height 0 with weight 1, so it takes the remaining space and scrolls instead of
            // pushing the other views out.
            if (contentHeight > maxHeight) {
                rootLayout.layoutParams = rootLayout.layoutParams.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                contentLayout.layoutParams = contentLayout.layoutParams.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                rvHelpInfo.layoutParams = (rvHelpInfo.layoutParams as LinearLayoutCompat.LayoutParams).apply {
                    height = 0
                    weight = 1f
                }
                window?.setLayout(targetWidth, maxHeight)
            }
        }
    }

    interface DevOffLineListener {
        fun onReConnectClick(type: Int?)
    }

    /**
     * Type codes for onReConnectClick; of these, this class itself sends only TYPE_HELP_FEEDBACK.
     */
    companion object {
        const val TYPE_4G_NO_FLOWS = 1
        const val TYPE_RESTEART_DEVICE = 2
        const val TYPE_HELP_FEEDBACK = 3
    }

}
