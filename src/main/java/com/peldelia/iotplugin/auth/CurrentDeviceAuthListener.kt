/*
 * Wraps another auth-status listener and checks the data before passing on success. It reloads the
 * cached gateway auth info and rejects it if it fails validation. Otherwise it writes the received
 * entity to the auth-info file and forwards it. Failures are forwarded unchanged.
 */
package com.peldelia.iotplugin.auth

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.config.HttpResultErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.entity.GwAuthEntity
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.ExternalFileTools
import com.peldelia.iotplugin.tools.JsonTools

class CurrentDeviceAuthListener(private val listener: AuthManager.OnAuthStatusListener) :
    AuthManager.OnAuthStatusListener {
    override fun authComplete(entity: GwAuthEntity) {
        // This call must run before the validity check, which reads
        // DeviceInfoCache.gwAuthInfoEntity.
        DeviceInfoCache.changeGwAuthInfoEntity()
        // 验证平台的数据是否为有效数据
        val verifyDataIsValid = DeviceInfoCache.gwAuthInfoEntity.verifyDataIsValid()
        if (!verifyDataIsValid) {
            RaltaraLogUtils.e(
                "AuthManager",
                "startGwAuth : verifyDataIsValid $verifyDataIsValid"
            )
            // Invalid cached data stops here: nothing is written, and the wrapped listener gets a
            // failure with the default service error code instead of authComplete.
            listener.authFail("gw auth fail", HttpResultErrorCode.ERROR_SERVICE_DEFAULT)
            return
        }
        if (!BasicTools.isRelease()) {
            RaltaraLogUtils.i(
                "AuthManager",
                "技威鉴权数据信息= ${JsonTools.entityToJson(DeviceInfoCache.gwAuthInfoEntity)}"
            )
        }
        // 存储文件
        val filePath = ExternalFileTools.getAuthInfoSavePath()
        RaltaraLogUtils.d("AuthManager", "filePath $filePath data $entity")
        // With no save path the file write is skipped, but success is still reported.
        filePath?.let {
            ExternalFileTools.writeObj2File(entity, it)
        }
        listener.authComplete(entity)
        RaltaraLogUtils.e(
            "AuthManager",
            "------------------gw Auth end success---------------"
        )
    }

    override fun authFail(failMsg: String, errorCode: Int) {
        listener.authFail(failMsg, errorCode)
    }
}
