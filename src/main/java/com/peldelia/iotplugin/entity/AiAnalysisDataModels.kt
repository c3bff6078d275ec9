/*
 * Pairs a model number with an event count, both as mutable integers.
 */
package com.peldelia.iotplugin.entity

data class AiAnalysisDataModels(
    var model: Int,
    var evtCnt: Int
)
