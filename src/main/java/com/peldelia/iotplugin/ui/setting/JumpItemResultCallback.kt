/*
 * Callback that accepts both outcomes and ignores them; neither one logs or shows anything.
 */
package com.peldelia.iotplugin.ui.setting

import com.gw.lib_plugin_service.IResultCallback

class JumpItemResultCallback : IResultCallback {
    override fun onSuccess(code: Int, responseInfo: String?) {

    }

    override fun onFailed(code: Int, errorMsg: String?) {
    }
}
