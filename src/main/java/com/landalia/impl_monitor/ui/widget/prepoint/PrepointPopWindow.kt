/*
 * Shows a row of up to five preset-point snapshots taken from a bit mask, where bit n set means
 * slot n holds a point. Every state change calls refresh, which rebuilds the whole row from
 * prepointBits, deleteMode and selected. In normal mode a tap reports the point and a trailing "+"
 * offers the lowest free slot. In delete mode taps toggle selection and a trailing "×" reports the
 * chosen paths and mask. The mask is only changed by the owner, through addPrepoint and
 * DeletePrepoint.
 */
package com.landalia.impl_monitor.ui.widget.prepoint

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.landalia.contact.Contact
import com.landalia.impl_monitor.ui.widget.prepoint.entity.OnePrepoint
import com.landalia.impl_monitor.utils.PrePointUtils
import java.io.File

/**
 * Window of the device's preset points (PREPOINT_COUNT slots, one bit of prepointInByte each).
 * A tap on a point moves there; a long press enters delete mode, where taps select points and the
 * delete button reports the selection as a bit mask. An empty slot shows an add button.
 */
class PrepointPopWindow(
    private val activity: Activity?,
    private val contact: Contact,
    prepointInByte: Byte
) : PopupWindow(
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {
    /**
     * Only bits 0 to 4 of the mask are read. Higher bits are kept but never shown.
     */
    companion object {
        private const val PREPOINT_COUNT = 5
    }

    interface OnStatusChangedListener {
        fun onShowEvent()
        fun onAddEvent(position: Int)
        fun onPrepointClickedInUnselectedMode(onePrepoint: OnePrepoint?)
        fun onDeleteEvent(prepointImagePathsTobeDelete: List<String>?, prepointInByteToDelete: Int)
        fun onDismissEvent()
    }

    private var listener: OnStatusChangedListener? = null
    /**
     * Masking with 0xFF stops a negative byte from sign-extending. For example, byte -1 becomes
     * 255 (all five slots set), not -1.
     */
    private var prepointBits: Int = prepointInByte.toInt() and 0xFF
    private var deleteMode = false
    /**
     * Holds the slot numbers toggled in delete mode. It is cleared only by DeletePrepoint.
     */
    private val selected = linkedSetOf<Int>()
    private val container = LinearLayout(activity).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(Color.WHITE)
    }

    init {
        contentView = container
        isOutsideTouchable = true
        isFocusable = true
        setOnDismissListener { listener?.onDismissEvent() }
        // When activity is null, refresh returns at once and the window keeps an empty container.
        refresh()
    }

    fun setOnStatusChangedListener(listener: OnStatusChangedListener?) {
        this.listener = listener
    }

    override fun showAtLocation(parent: android.view.View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // Called after super, so the listener hears about the show only once the window has been
        // asked to appear.
        listener?.onShowEvent()
    }

    /**
     * Clears the slots whose bits are set in prepointInByteToDelete and leaves delete mode.
     */
    fun DeletePrepoint(prepointInByteToDelete: Byte) {
        // Clears only the bits given. For example, bits 10111 with mask 00101 leave 10010.
        prepointBits = prepointBits and (prepointInByteToDelete.toInt() and 0xFF).inv()
        deleteMode = false
        selected.clear()
        refresh()
    }

    /**
     * Marks the slot at position as set; its snapshot is read from the prepoint path.
     */
    fun addPrepoint(position: Int) {
        prepointBits = prepointBits or (1 shl position)
        refresh()
    }

    /**
     * Builds one entry per set bit, in slot order. For example, bits 00101 give slots 0 and 2,
     * named "1" and "3".
     */
    private fun prepoints(): List<OnePrepoint> = (0 until PREPOINT_COUNT)
        .filter { (prepointBits shr it) and 1 == 1 }
        .map {
            OnePrepoint().apply {
                prepoint = it
                imagePath = PrePointUtils.getPrepointPath(contact.contactId, it)
                name = (it + 1).toString()
            }
        }

    private fun refresh() {
        val context = activity ?: return
        // The whole row is rebuilt on each call. This is why every toggle or mode change ends with
        // refresh().
        container.removeAllViews()
        val points = prepoints()
        points.forEach { point ->
            val image = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                alpha = if (deleteMode && point.prepoint in selected) 0.5f else 1f
                // If no snapshot file exists yet, the slot shows an empty image.
                if (File(point.imagePath).exists()) {
                    setImageBitmap(BitmapFactory.decodeFile(point.imagePath))
                }
                contentDescription = point.name
                setOnClickListener {
                    if (deleteMode) {
                        // remove returns false when the slot was not selected, so one line toggles
                        // it either way.
                        if (!selected.remove(point.prepoint)) selected.add(point.prepoint)
                        refresh()
                    } else {
                        listener?.onPrepointClickedInUnselectedMode(point)
                    }
                }
                // Returning true consumes the long press, so no click toggle follows it.
                setOnLongClickListener {
                    deleteMode = true
                    refresh()
                    true
                }
            }
            container.addView(image, LinearLayout.LayoutParams(0, 160, 1f))
        }
        if (deleteMode) {
            container.addView(TextView(context).apply {
                text = "×"
                gravity = Gravity.CENTER
                setOnClickListener {
                    // Points come in slot order, so the paths are too. Slots 0 and 2 selected give
                    // mask 1 | 4 = 5. The row's bits do not change until DeletePrepoint is called.
                    val chosen = points.filter { it.prepoint in selected }
                    val mask = chosen.fold(0) { acc, p -> acc or (1 shl p.prepoint) }
                    listener?.onDeleteEvent(chosen.map { it.imagePath }, mask)
                }
            }, LinearLayout.LayoutParams(0, 160, 1f))
        } else {
            // Lowest clear slot. For example, bits 00011 give 2. When all five slots are set, no
            // "+" button is added.
            val free = (0 until PREPOINT_COUNT).firstOrNull { (prepointBits shr it) and 1 == 0 }
            if (free != null) {
                container.addView(TextView(context).apply {
                    text = "+"
                    gravity = Gravity.CENTER
                    setOnClickListener { listener?.onAddEvent(free) }
                }, LinearLayout.LayoutParams(0, 160, 1f))
            }
        }
    }
}
