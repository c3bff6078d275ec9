/*
 * Turns a GwMonitorPlayer error into a failure event for its contact, using text that PlayerUtils
 * builds from both the error option and the error code.
 */
package com.landalia.monitor.multi_monitor

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.contact.Contact
import com.landalia.impl_monitor.utils.PlayerUtils
import com.landalia.p2p.videoplayer.player.IPlayerErrorListener

class PlayerErrorListener(
    private val contact: Contact,
    private val model: MultiViewModel
) :
    IPlayerErrorListener {
    override fun onError(errorOption: Int, errorCode: Int) {
        RaltaraLogUtils.e(
            "MultiViewModel",
            "initGPlayer on error:$errorCode,contactId:${contact.contactId}"
        )
        // No errorCode argument is passed, so the posted event carries null in that field.
        model.sendFailedMsg(
            contact.contactId, PlayerUtils.getErrorMsg(AppEnv.APP, errorOption, errorCode)
        )
    }
}
