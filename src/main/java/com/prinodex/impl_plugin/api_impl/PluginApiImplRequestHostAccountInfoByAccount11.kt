/*
 * Passes an already built single-account result to the callback on the calling thread, with no
 * thread switch and no logging.
 */
package com.prinodex.impl_plugin.api_impl

import com.prinodex.component_modules.api_plugin.GWIoTApiResult
import com.prinodex.component_modules.api_plugin.HostAccountInfo

private fun deliverHostAccountInfo(
    callback: (ret: GWIoTApiResult<HostAccountInfo>) -> Unit,
    callRet: GWIoTApiResult<HostAccountInfo>,
) {
    callback(callRet)
}
