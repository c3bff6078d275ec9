/*
 * Handles the audio permission dialog's left-button click by only writing an info log.
 */
package com.peldelia.iotplugin.ui.samescreen

import com.raltara.loglibs.RaltaraLogUtils

internal object AudioPermissionLeftClick : () -> Unit {
    override fun invoke() {
        RaltaraLogUtils.i("SameScreenFragment", "showAudioPermissionDialog onLeftClick")
    }

}
