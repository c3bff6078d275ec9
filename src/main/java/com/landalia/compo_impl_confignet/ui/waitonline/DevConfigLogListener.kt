/*
 * Reacts to a device read result. A failure is only logged and leaves the activity open, while a
 * success opens the rename screen for the entity and finishes the waiting activity.
 */
package com.landalia.compo_impl_confignet.ui.waitonline

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.ui.modifyname.ModifyDeviceNameActivity
import com.landalia.t_saas.kits.dev_model.OnReadDeviceListener

class DevConfigLogListener(
    private val activity: WaitDeviceOnlineActivity,
    private val entity: ConfigNetEntity,
) : OnReadDeviceListener {
    override fun getMessageFailed(errorCode: Int, errorMsg: String?) {
        RaltaraLogUtils.e("WaitDeviceOnlineActivity", "errorCode, getMessageFailed")
    }

    override fun getMessageSuccess() {
        RaltaraLogUtils.i("WaitDeviceOnlineActivity", "errorCode, getMessageSuccess")
        ModifyDeviceNameActivity.startActivity(activity, entity)
        // Finishing right after the start call takes the waiting screen off the back stack.
        activity.finish()
    }
}
