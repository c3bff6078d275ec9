/*
 * Holds a playback request's device, alarm id and start time, each read and written through the
 * inherited store.
 */
package com.gw.gwiotapi.entities

class PlaybackOption(
    device: IDevice,
    alarmId: String? = null,
    startTime: Long? = null,
) : BaseOptions() {
    var device: IDevice by store
    var alarmId: String? by store
    var startTime: Long? by store

    init {
        this.device = device
        this.alarmId = alarmId
        this.startTime = startTime
    }
}
