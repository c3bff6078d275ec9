/*
 * Describes one collected alarm clip and converts it into a FaceEventInfoEntity for code that
 * works with face events.
 */
package com.peldelia.iotplugin.entity

data class AiAlbumCollectItem(
        val alarmId: String,
        val alarmType: Long,
        val startTime: Long,
        val endTime: Long,
        val duration: Int,
        val imgUrlSuffix: String,
        val faceIds: List<Long>? = ArrayList()
) {
    /**
     * Copies each field across, widening duration to Long, and marks the result as collected only
     * when isCollect is true, which defaults to false.
     */
    fun toFaceEventInfo(isCollect: Boolean = false): FaceEventInfoEntity {
        val entity = FaceEventInfoEntity()
        entity.duration = this.duration.toLong()
        entity.startTime = this.startTime
        entity.endTime = this.endTime
        entity.alarmType = this.alarmType
        entity.alarmId = this.alarmId
        entity.imgUrlSuffix = this.imgUrlSuffix
        // A null faceIds adds an empty list, so the entity's own face ids stay unchanged.
        if (faceIds == null) {
            entity.faceIds.addAll(ArrayList())
        } else {
            entity.faceIds.addAll(this.faceIds)
        }
        entity.isCollect(isCollect)
        return entity
    }
}
