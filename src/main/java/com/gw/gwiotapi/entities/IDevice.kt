/*
 * Contract for a device: mutable id and its Solution.
 */
package com.gw.gwiotapi.entities

interface IDevice {
    var deviceId: String

    var solution: Solution
}
