/*
 * Wraps a mutable function list that starts as a new empty ArrayList.
 */
package com.peldelia.iotplugin.entity

data class AiBoxFuncEntity(
    var funcList: MutableList<AiBoxFuncData> = ArrayList()
)
