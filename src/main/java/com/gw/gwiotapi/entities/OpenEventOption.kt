/*
 * Options for opening an event: a device plus an optional event id and start time, all backed by
 * the inherited store.
 */
package com.gw.gwiotapi.entities

class OpenEventOption(
    device: IDevice,
    eventId: String? = null,
    startTime: Long? = null
) : BaseOptions() {

    var device: IDevice by store

    var eventId: String? by store

    var startTime: Long? by store

    /**
     * Routes the constructor arguments through the store-backed properties.
     */
    init {
        this.device = device
        this.eventId = eventId
        this.startTime = startTime
    }

}
