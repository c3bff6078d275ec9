/*
 * Pairs a title with an integer type, which is passed to the list-item base class as its itemType.
 */
package com.landalia.device_setting.tdevice.smartalert

import com.landalia.lib_json_kit.IJsonEntity
import com.landalia.recycle_dialog.RecyclerConfirmCancelCloseDialog

data class StringItem(val type:Int, val title:String) : RecyclerConfirmCancelCloseDialog.BaseListItem(
    itemType = type), IJsonEntity
