/*
 * Returns the simple class names of DevAddSuccessActivity and DevConnectActivity through
 * IActivityNameApi.
 */
package com.gw.cp_config_net.api.impl

import com.gw.cp_config_net.api.interfaces.IActivityNameApi
import com.gw.cp_config_net.ui.dev_add.DevAddSuccessActivity
import com.gw.cp_config_net.ui.dev_connect.DevConnectActivity
import javax.inject.Inject

class ActivityNameApiImpl @Inject constructor() : IActivityNameApi {
    override fun getDevAddSuccessName(): String {
        // simpleName drops the package, so this returns just "DevAddSuccessActivity".
        return DevAddSuccessActivity::class.java.simpleName
    }

    override fun getDevConnectName(): String {
        return DevConnectActivity::class.java.simpleName
    }

    companion object {
        private const val TAG = "ActivityNameApiImpl"
    }
}
