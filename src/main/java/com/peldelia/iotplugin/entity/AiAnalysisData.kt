/*
 * Mutable holder of an analysis's percentage, counts and times, plus a result that may be null.
 */
package com.peldelia.iotplugin.entity

data class AiAnalysisData(
    var percentage: Int,
    var recognitionCnt: Int,
    var analyzableCnt: Int,
    var startTime: Int,
    var endTime: Int,
    var waitTime: Int,
    var result: AiAnalysisDataResult?
)
