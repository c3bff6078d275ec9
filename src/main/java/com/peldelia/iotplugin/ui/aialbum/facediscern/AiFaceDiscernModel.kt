/*
 * View model that adds only a TAG constant to AiFaceAndEventModel.
 */
package com.peldelia.iotplugin.ui.aialbum.facediscern

import com.peldelia.iotplugin.ui.aialbum.AiFaceAndEventModel

class AiFaceDiscernModel : AiFaceAndEventModel() {
    companion object {
        const val TAG = "AiFaceDiscernModel"
    }
}
