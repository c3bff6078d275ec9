/*
 * Answers per-device questions about paid services (BIS, IIS, ICS, 4G traffic, VAS, AI box
 * charging region). Each answer looks the device up in DevListRepository by id and maps its stored
 * flags and status codes to a Boolean or a ServerType. An unknown device id always yields false or
 * NOT_SUPPORT. Traffic and VAS status come from the support checks plus an expiry time stored in
 * seconds. devSupportVas depends on devSupportTraffic, and both consult other components through
 * GwCompoMediator. Audio download requests are passed straight to DownloadManager.
 */
package com.landalia.impl_dev_list.impl

import com.landalia.api_dev_list.download.DownloadManager
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.contact.DevLinkType
import com.landalia.impl_dev_list.repository.DevListRepository
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.cydara.entity.AiBoxChargedRegion
import com.cydara.entity.BISStatus
import com.cydara.entity.BISSupport
import com.cydara.entity.ICSStatus
import com.cydara.entity.ICSSupport

class IDevPayServerImpl : IDevPayServerApi, IBaseCompoApi {

    override fun onMount() {
        super<IBaseCompoApi>.onMount()
    }

    override fun onUnmount() {
        super<IBaseCompoApi>.onUnmount()
    }

    override fun downloadAudioFile(
        request: DownloadManager.DownloadAudioRequest,
        callback: (DownloadManager.DownloadResult) -> Unit
    ) {
        DownloadManager.download(request, callback)
    }

    /**
     * Maps the stored BIS status code to a ServerType; any code other than not-opened, effective
     * or expired counts as NOT_SUPPORT.
     */
    override fun devBISStatus(deviceId: String): IDevPayServerApi.ServerType {
        return DevListRepository.obtainDevByDevId(deviceId)?.let {
            return@let when (it.bisStatus) {
                BISStatus.NOT_OPENED.status -> IDevPayServerApi.ServerType.NOT_ACTIVATED
                BISStatus.EFFECTIVE.status -> IDevPayServerApi.ServerType.ACTIVATED
                BISStatus.EXPIRED.status -> IDevPayServerApi.ServerType.EXPIRED
                else -> IDevPayServerApi.ServerType.NOT_SUPPORT
            }
        } ?: return IDevPayServerApi.ServerType.NOT_SUPPORT
    }

    override fun devSupportBIS(deviceId: String): Boolean {
        return DevListRepository.obtainDevByDevId(deviceId)?.let {
            return@let BISSupport.SUPPORT.support == it.bisSupport
        } ?: return false
    }

    override fun devHideVas(deviceId: String): Boolean {
        return DevListRepository.obtainDevByDevId(deviceId)?.let {
            return@let it.isHideVas
        } ?: return false
    }

    /**
     * IIS support requires the stored flag to be exactly 1.
     */
    override fun devSupportIIS(deviceId: String): Boolean {
        return DevListRepository.obtainDevByDevId(deviceId)?.let {
            return@let 1 == it.iisSupport
        } ?: return false
    }

    /**
     * Unlike the BIS and ICS mappings, IIS status uses raw codes: 0 is not activated, 2 is
     * activated, and every other value, including 1, is EXPIRED; this method does not check
     * devSupportIIS.
     */
    override fun devIIServerStatus(deviceId: String): IDevPayServerApi.ServerType {
        return DevListRepository.obtainDevByDevId(deviceId)?.let {
            return@let when (it.iisStatus) {
                0 -> IDevPayServerApi.ServerType.NOT_ACTIVATED
                2 -> IDevPayServerApi.ServerType.ACTIVATED
                else -> IDevPayServerApi.ServerType.EXPIRED
            }
        } ?: return IDevPayServerApi.ServerType.NOT_SUPPORT
    }

    override fun devICSServerStatus(deviceId: String): IDevPayServerApi.ServerType {
        return DevListRepository.obtainDevByDevId(deviceId)?.let {
            return@let when (it.icsStatus) {
                ICSStatus.EXPIRED.status -> IDevPayServerApi.ServerType.EXPIRED
                ICSStatus.EFFECTIVE.status -> IDevPayServerApi.ServerType.ACTIVATED
                ICSStatus.NOT_OPENED.status -> IDevPayServerApi.ServerType.NOT_ACTIVATED
                else -> IDevPayServerApi.ServerType.NOT_SUPPORT
            }
        } ?: return IDevPayServerApi.ServerType.NOT_SUPPORT
    }

    override fun devSupportICS(deviceId: String): Boolean {
        return DevListRepository.obtainDevByDevId(deviceId)?.let {
            return@let ICSSupport.SUPPORT.support == it.icsSupport
        } ?: return false
    }

    /**
     * IoT devices consult the preset model info and the wifi-4G check; other devices are
     * 4G-capable if either of their two stored 4G flags is set.
     */
    override fun devSupportTraffic(deviceId: String): Boolean {
        return DevListRepository.obtainDevByDevId(deviceId)?.let {
            if (IoTDeviceUtils.isIoTDevice(it.contactId)) {
                // 预置的机型信息是否支持 4G
                val isSupport4G = GwCompoMediator.getInstance()?.getCompoApi(IDevModelInfoApi::class.java)
                    ?.isSupport4G(it.contactId) ?: false
                val isNewWifi4G = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                    ?.verifyIsWifi4GDevice(deviceId) ?: false
                // A device recognized as wifi-4G counts only when its current link type is 4G;
                // otherwise either the device's own flag or the preset model flag is enough.
                return@let if (isNewWifi4G) {
                    it.linkType == DevLinkType.FOUR_G.type
                } else {
                    it.isSupport4g || isSupport4G
                }
            }
            return@let it.isSupport4G || it.isSupport4g
        } ?: return false
    }

    override fun devVasServerStatus(deviceId: String): IDevPayServerApi.ServerType {
        return DevListRepository.obtainDevByDevId(deviceId)?.let {
            // Expiry is stored in seconds, so it is scaled to milliseconds before it is compared
            // with the clock; e.g. 60 becomes 60000.
            return@let getServerType(devSupportVas(deviceId), it.vasExpireTime * 1000L)
        } ?: return IDevPayServerApi.ServerType.NOT_SUPPORT
    }

    /**
     * Support depends on the kind of device, checked in order: 4G-capable devices first, then IoT
     * or SaaS-cloud devices, then the rest, which also need supportVas equal to 2.
     */
    override fun devSupportVas(deviceId: String): Boolean {
        return DevListRepository.obtainDevByDevId(deviceId)?.let {
            // 表示是四g 设备
            if (devSupportTraffic(deviceId)) {
                val isNewWifi4G = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                    ?.verifyIsWifi4GDevice(deviceId) ?: false
                if (isNewWifi4G) return@let it.isSupportVas
                // A 4G device that is not wifi-4G needs both its own VAS flag and the model info's
                // traffic VAS support; a missing model component yields false.
                if (it.isSupportVas && (GwCompoMediator.getInstance()
                        .getCompoApi(IDevModelInfoApi::class.java)
                        ?.trafficDevSupportVas(deviceId) == true)
                ) {
                    return@let true
                }
                return@let false
            }
            if (IoTDeviceUtils.isIoTDevice(it.contactId) || it.gSupportSaasCloud) {
                return@let it.isSupportVas
            }
            return@let 2 == it.supportVas && it.isSupportVas
        } ?: return false
    }

    override fun devTrafficServerStatus(deviceId: String): IDevPayServerApi.ServerType {
        return DevListRepository.obtainDevByDevId(deviceId)?.let {
            return@let getServerType(devSupportTraffic(deviceId), it.fourGExpireTime * 1000L)
        } ?: return IDevPayServerApi.ServerType.NOT_SUPPORT
    }

    /**
     * An expiry of 0 means never activated; any other value is compared with the current time, so
     * an expiry equal to now counts as EXPIRED. An unsupported service is NOT_SUPPORT whatever its
     * time.
     */
    private fun getServerType(supportServer: Boolean, serverExpireTime: Long): IDevPayServerApi.ServerType {
        if (supportServer) {
            if (serverExpireTime == 0L) {
                return IDevPayServerApi.ServerType.NOT_ACTIVATED
            } else if (serverExpireTime > System.currentTimeMillis()) {
                return IDevPayServerApi.ServerType.ACTIVATED
            } else {
                return IDevPayServerApi.ServerType.EXPIRED
            }
        }
        return IDevPayServerApi.ServerType.NOT_SUPPORT
    }

    /**
     * True only when the stored region value equals the charged-region value.
     */
    override fun devAIBoxChargedRegion(deviceId: String): Boolean {
        return DevListRepository.obtainDevByDevId(deviceId)?.let {
            return@let AiBoxChargedRegion.CHARGED.value == it.aiBoxChargedRegion
        } ?: return false
    }
}
