/*
 * Contract for reducing a possibly null channel-to-token map to a non-null map.
 */
package com.prinodex.lib_gpush.strategy

import com.prinodex.lib_gpush.entity.PushChannel

interface ITokenFilterStrategy {

    fun filterTokenMap(srcTokenMap: Map<PushChannel, String>?): Map<PushChannel, String>

}
