/*
 * Serializable face record with nullable name, icon and a string status, unlike the integer status
 * in FaceInfoEntity.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class FaceListEntity : Serializable {
    var faceId: Long = 0
    var markName: String? = ""//人脸名称
    var iconUrl: String? = ""//头像
    var status: String? = ""//状态
}
