/*
 * Mutable holder for one device speed test result, with every field defaulted so it can be built
 * empty and filled in later.
 */
package com.prinodex.kmpbase.iotvideo.entity

data class DevSpeedTestResult(
    var deviceId: String? = null,
    var errCode: Int = 0,
    var linkType: Int = 0,
    var bandWidth: Double = 0.0,
    var jitter: Double = 0.0,
    var lostPer: Double = 0.0,
    var lostCnt: Int = 0,
    var totalCnt: Int = 0
)
