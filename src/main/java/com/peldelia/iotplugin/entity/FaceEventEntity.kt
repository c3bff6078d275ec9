/*
 * A multi-type adapter item holding event and face lists with paging data; its item type comes
 * from isData.
 */
package com.peldelia.iotplugin.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class FaceEventEntity(var thumbUrlSuffix:String, var totalCnt:Int, var validVideoStartTime:Long,
    var pageEnd:Boolean = false, var list: MutableList<FaceEventInfoEntity> = ArrayList(), var faceList: MutableList<FaceCovertList> = ArrayList(),
    var time:Long = 0,
    var isData: Boolean = false):
    MultiItemEntity {
    /**
     * The type is 1 when isData is true and 2 otherwise, so a default item reports 2.
     */
    override val itemType: Int
        get() {
        return if (isData) 1 else 2
    }


}
