/*
 * Rename result callback; implementers must supply onSuccess, while onFail does nothing by
 * default.
 */
package com.peldelia.iotplugin.ui.main.operation

interface OnPPRenameListener {
    fun onSuccess()
    fun onFail() {}
}
