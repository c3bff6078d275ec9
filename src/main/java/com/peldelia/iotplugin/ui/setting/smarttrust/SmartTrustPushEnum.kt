/*
 * Integer push modes that the fragment matches against the cached config's push field to pick its
 * label.
 */
package com.peldelia.iotplugin.ui.setting.smarttrust

/**
 * 0:不推送 1选中人员画面推送 2已知人员画面推送 3陌生人员画面推送 4全部画面推送
 */
interface SmartTrustPushEnum {
    companion object{
        const val CLOSE = 0
        const val FACE_CHOOSE = 1
        const val FACE_KNOW_FACE = 2
        const val FACE_UN_KNOW = 3
        const val ALL = 4
    }
}
