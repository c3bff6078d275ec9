/*
 * Draws a device title bar that switches between a normal mode (name, icon row, dropdown arrow,
 * settings) and a select mode showing only a close button. isSelect flips the visibility of these
 * views. setDevice stores the contact and fills the name and icons only outside select mode. A tap
 * on the name, the icon row or the arrow calls onNameClick. Settings calls onSettingClick and
 * close calls onCloseSelect, all on the listener set through setOnKeyboardTitleClick.
 */
package com.landalia.smart_guard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.contact.Contact
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.res_shared.R as R_2
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.ViewKeyboardDevicenameBinding

class KeyboardTitleView : ConstraintLayout {
    companion object {
        private const val TAG = "KeyboardTitleView"
    }

    private lateinit var binding: ViewKeyboardDevicenameBinding
    private var contact: Contact? = null
    /**
     * The constructor's context, kept so initView can inflate with it.
     */
    private lateinit var mContext: Context
    private var onKeyboardTitleClick: KeyboardTitleClickListener? = null
    /**
     * While true, setDevice stores the contact but leaves every view unchanged.
     */
    private var isSelect: Boolean = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // This must be assigned before initView, because inflation reads it.
        mContext = context
        initView()
    }

    private fun initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.view_keyboard_devicename, this, false)
        addView(binding.root)
        binding.tvDeviceName.setOnClickListener {
            onKeyboardTitleClick?.onNameClick(contact)
        }
        binding.rvDevIcons.layoutManager = LinearLayoutManager(binding.rvDevIcons.context, RecyclerView.HORIZONTAL, false)
        binding.rvDevIcons.enableRecyclerViewClick = true
        // The helper returns true for every event, and only ACTION_UP triggers onNameClick, so a
        // tap on the icon row acts like a tap on the name.
        binding.rvDevIcons.onTouchHelper = { event ->
            if (event.action == MotionEvent.ACTION_UP){
                onKeyboardTitleClick?.onNameClick(contact)
            }
            true
        }
        binding.ivDown.setOnClickListener {
            onKeyboardTitleClick?.onNameClick(contact)
        }
        binding.ivSet.setOnClickListener {
            onKeyboardTitleClick?.onSettingClick(contact)
        }
        binding.ivClose.setOnClickListener {
            onKeyboardTitleClick?.onCloseSelect()
        }
    }

    /**
     * Leaving select mode makes ivSet and ivDown visible whatever the contact is. A later
     * setDevice(null) is what hides them again.
     */
    fun isSelect(selectDevice: Boolean) {
        this.isSelect = selectDevice
        binding.ivClose.visibility = if (selectDevice) View.VISIBLE else View.GONE
        binding.rvDevIcons.visibility = if (selectDevice) View.GONE else View.VISIBLE
        binding.ivDown.visibility = if (selectDevice) View.GONE else View.VISIBLE
        binding.ivSet.visibility = if (selectDevice) View.GONE else View.VISIBLE
        binding.tvDeviceName.visibility = if (selectDevice) View.GONE else View.VISIBLE
    }

    fun setDevice(contact: Contact?) {
        this.contact = contact
        // The contact is already stored, so listener callbacks get it even though the display is
        // not refreshed.
        if (isSelect) {
            RaltaraLogUtils.i(TAG, "isSelect now return")
            return
        }
        if (contact != null) {
            binding.tvDeviceName.visibility = View.VISIBLE
            binding.ivSet.visibility = View.VISIBLE
            binding.ivDown.visibility = View.VISIBLE
            binding.tvDeviceName.text = contact.contactName
            // If the monitor component is not available, the safe call yields null, and the icon
            // row gets a null adapter.
            val deviceIconAdapter =
                GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)?.getDeviceIconAdapter(contact.contactId)
            binding.rvDevIcons.adapter = deviceIconAdapter
        } else {
            RaltaraLogUtils.e(TAG, "contact is null")
            binding.tvDeviceName.visibility = View.VISIBLE
            binding.tvDeviceName.text = context.resources.getString(R_2.string.smart_defence)
            binding.ivSet.visibility = View.GONE
            binding.ivDown.visibility = View.GONE
        }
    }


    /**
     * Replaces any earlier listener. Until this is called, the clicks do nothing.
     */
    fun setOnKeyboardTitleClick(onKeyboardTitleClick: KeyboardTitleClickListener) {
        this.onKeyboardTitleClick = onKeyboardTitleClick
    }


    /**
     * Three views share onNameClick: the name, the icon row and the dropdown arrow.
     */
    interface KeyboardTitleClickListener {
        fun onNameClick(contact: Contact?)

        fun onSettingClick(contact: Contact?)

        fun onCloseSelect()

    }
}
