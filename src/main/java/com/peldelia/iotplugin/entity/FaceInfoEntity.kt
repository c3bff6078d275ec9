/*
 * Describes one face entry where faceId doubles as a marker. FACE_ALL and FACE_STRANGER are
 * negative sentinel ids that isAll and isStranger test for.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

/**
 * @desc：人脸
 */
class FaceInfoEntity : Serializable {

    companion object {
        private const val serialVersionUID: Long = -18563L

        //所有
        const val FACE_ALL = -2L

        //陌生人
        const val FACE_STRANGER = -3L
    }

    /**
     * Defaults to -1, which matches neither sentinel.
     */
    var faceId: Long = -1
    var iconUrl: String = ""
    var markName: String = ""
    val isAll: Boolean
        get() = faceId == FACE_ALL
    val isStranger: Boolean
        get() = faceId == FACE_STRANGER
    var status: Int = 0
    var isSelect = false
    var isClickSelect: Boolean = false
}
