/*
 * Serializable bean carrying one resource id, empty until assigned.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

/**
 * 用于接收上传文件之后的resId
 */
class PPUploadEntity : Serializable {
    var resId: String = ""

    companion object {
        private const val serialVersionUID = -0xBAFC9L
    }
}
