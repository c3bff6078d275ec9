/*
 * Mutable monitor event record; the time and description type default to 0, and the avatar list
 * starts empty.
 */
package com.peldelia.iotplugin.entity

class MonitorRecordEntity {
    var eventTime: Long = 0
    var eventVideoPath:String? = null
    var eventAvatarArrays: MutableList<String> = mutableListOf()
    var eventDescription: String? = null

    var eventDescriptionType: Int = 0
}
