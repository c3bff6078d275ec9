/*
 * Carries the preview view's size and window index on top of the shared media fields.
 */
package com.peldelia.iotplugin.aidlservice.entity

/**
 * 预览控件尺寸的消息
 */
class AIDLSurfaceMediaMsg : AIDLBaseMediaMsg() {
    /**
     * ViewHeight
     */
    var viewHeight: Int = 0

    /**
     * ViewWidth
     */
    var viewWidth: Int = 0

    /**
     * 窗口
     */
    var viewIndex: String = ""

    /**
     * Places the base class text first, then the window index and both sizes.
     */
    override fun toString(): String {
        return "AIDLSurfaceChanged{" + super.toString() +
                ", viewIndex='" + viewIndex + '\'' +
                ", viewWidth=" + viewWidth +
                ", viewHeight=" + viewHeight +
                '}'
    }

    companion object {
        private const val serialVersionUID = -7519133L
    }
}
