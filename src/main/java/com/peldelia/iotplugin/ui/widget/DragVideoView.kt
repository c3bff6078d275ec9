package com.peldelia.iotplugin.ui.widget

import android.view.View

/**
 * A video view placed in ViewDragFrameLayout: its size, start position, whether it can be dragged
 * and the space kept from the edges when it sticks to one.
 */
class DragVideoView private constructor(builder: Builder) {
    val dragView: View? = builder.dragView
    val tag: String = builder.tag
    var width: Int = builder.width
        private set
    var height: Int = builder.height
        private set
    var left: Int = builder.initLeft
        private set
    var top: Int = builder.initTop
        private set
    var isSupportDrag: Boolean = builder.isSupportDrag
        private set
    var safeSpace: Int = builder.safeSpace
        private set

    fun updateInfo(width: Int, height: Int, left: Int, top: Int, isSupportDrag: Boolean, safeSpace: Int) {
        this.width = width
        this.height = height
        this.left = left
        this.top = top
        this.isSupportDrag = isSupportDrag
        this.safeSpace = safeSpace
    }

    class Builder {
        internal var dragView: View? = null
        internal var tag: String = ""
        internal var width = 0
        internal var height = 0
        internal var initLeft = 0
        internal var initTop = 0
        internal var isSupportDrag = false
        internal var safeSpace = 0

        fun buildDragView(view: View?) = apply { dragView = view }
        fun buildTag(tag: String) = apply { this.tag = tag }
        fun buildWidth(width: Int) = apply { this.width = width }
        fun buildHeight(height: Int) = apply { this.height = height }
        fun buildInitLeft(left: Int) = apply { initLeft = left }
        fun buildInitTop(top: Int) = apply { initTop = top }
        fun buildSupportDrag(isSupportDrag: Boolean) = apply { this.isSupportDrag = isSupportDrag }
        fun buildSafeSpace(safeSpace: Int) = apply { this.safeSpace = safeSpace }
        fun builder() = DragVideoView(this)
    }
}
