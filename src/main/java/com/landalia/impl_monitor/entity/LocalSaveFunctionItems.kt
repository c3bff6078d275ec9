/*
 * JSON entity holding a mutable FunctionItem list that stays null until assigned.
 */
package com.landalia.impl_monitor.entity

import com.landalia.lib_json_kit.IJsonEntity

class LocalSaveFunctionItems : IJsonEntity {
    var localItems: MutableList<FunctionItem>? = null
}
