/*
 * Groups face and model lists; each starts as a new empty ArrayList but may be set to null.
 */
package com.peldelia.iotplugin.entity

data class AiAnalysisDataResult(
    var aiface: MutableList<AiAnalysisDataAiFace>? = ArrayList(),
    var models: MutableList<AiAnalysisDataModels>? = ArrayList()
)
