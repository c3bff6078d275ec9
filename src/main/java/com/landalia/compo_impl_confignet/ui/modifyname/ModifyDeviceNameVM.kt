/*
 * Builds the list of nickname choices for a device and wraps the network calls that rename a
 * device, check its gift info, query its card type and look up a shared device by invite code. For
 * the nickname list, a cached response is read from disk, then parsed, with fallbacks first to the
 * bundled device_nickname.json asset and then to built-in defaults. The user's own saved names are
 * appended after that, and an add-entry placeholder goes last. The network methods do not share
 * state with each other. Each one turns success or failure into a callback value: a parsed object
 * or null, or an error-code string.
 */
package com.landalia.compo_impl_confignet.ui.modifyname

import app.http.HttpMethods
import android.text.TextUtils
import app.http2.SubscriberCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_impl_confignet.entity.LocalDeviceNameList
import com.landalia.compo_impl_confignet.entity.NicknameBean
import com.landalia.compo_impl_confignet.entity.http.DevGiveInfo
import com.landalia.compo_impl_confignet.mmkv.ConfigNetKVUtils
import com.landalia.compo_impl_confignet.utils.DeviceNameJsonTools
import com.landalia.compo_impl_confignet.utils.ResponseBodyUtil
import com.landalia.contact.DevLinkType
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.bean.http.CardInfo
import com.landalia.t_saas.kits.IoTHttpUtils
import com.cydara.entity.DeviceSync
import com.cydara.entity.GetSharedDeviceInfoResult
import com.cydara.entity.RaltaraDevice
import com.cydara.entity.OptionDeviceResult
import com.google.gson.JsonObject
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener

class ModifyDeviceNameVM : ABaseVM() {
    companion object {
        private const val TAG = "ModifyDeviceNameVM"

        const val TYPE_QUERY_CARD = 1

        const val KEY_SHARE_DEVICE_ID = "key_share_device_id"
        const val KEY_ERROR_CODE = "key_error_code"
        const val KEY_DEVICE_PERMISSION = "key_device_permission"
    }

    /**
     * The listener is called from both the finish path and the error path of the disk read, and
     * both go through queryLocalDevNameList. So a listener that is called always gets a non-null
     * list ending with the placeholder.
     */
    fun getDeviceNameList(listener: (List<NicknameBean>) -> Unit) {
        ResponseBodyUtil.readFromDisk(object : ResponseBodyUtil.DiskOperatorListener {
            override fun onStart() {

            }

            override fun onFinish(data: String?) {
                RaltaraLogUtils.i(TAG, "DiskOperatorListener.onFinish(..), param: data = $data")
                val deviceNames = queryLocalDevNameList(data)
                listener(deviceNames)
            }

            override fun onError(errorMsg: String?) {
                RaltaraLogUtils.e(TAG, "DiskOperatorListener.onError(..), param: data = $errorMsg")
                val deviceNames = queryLocalDevNameList(null)
                listener(deviceNames)
            }
        })
    }

    /**
     * Order of the result: base names (cache, else asset, else defaults), then the user's saved
     * names, newest first, then the placeholder. A null input skips straight to the defaults.
     */
    private fun queryLocalDevNameList(data: String?): List<NicknameBean> {
        val deviceNames = mutableListOf<NicknameBean>()

        if (data != null) {
            deviceNames.clear()
            deviceNames.addAll(DeviceNameJsonTools.getDeviceName(data))
            RaltaraLogUtils.i(TAG, "DiskOperatorListener.onFinish(..), deviceNames = $deviceNames")

            // Zero or one parsed entry counts as a bad cache. For example, a cache that parses to
            // a single name is thrown away and the asset is tried instead.
            if (deviceNames.size <= 1) {
                // 读取到的json串有问题，于是使用本地json
                try {
                    deviceNames.clear()
                    deviceNames.addAll(
                        DeviceNameJsonTools.getDeviceName(
                            DeviceNameJsonTools.getJson(
                                AppEnv.APP, "device_nickname.json"
                            )
                        )
                    )
                    RaltaraLogUtils.i(
                        TAG,
                        "DiskOperatorListener.onFinish(..), DeviceNameJsonTools.getDeviceName(..) = $deviceNames"
                    )
                    if (deviceNames.size <= 1) {
                        // 读取到的json串和本地json都有问题，使用默认的
                        deviceNames.clear()
                        deviceNames.addAll(ResponseBodyUtil.getDefaultData())
                        RaltaraLogUtils.i(
                            TAG,
                            "DiskOperatorListener.onFinish(..), DeviceNameJsonTools.getDeviceName(..) = null, " +
                                    "so get default data: deviceNames = $deviceNames"
                        )
                    }
                } catch (e: Exception) {
                    // The clear() at the top of the try has already run before anything here can
                    // throw, so the defaults replace the cached entries rather than joining them.
                    deviceNames.addAll(ResponseBodyUtil.getDefaultData())
                    RaltaraLogUtils.i(
                        TAG,
                        "DiskOperatorListener.onFinish(..), exception, so get default data: deviceNames = $deviceNames"
                    )
                }
            }
        } else {
            deviceNames.addAll(ResponseBodyUtil.getDefaultData())
            RaltaraLogUtils.i(
                TAG,
                "DiskOperatorListener.onFinish(..), data is null, " +
                        "so get default data: deviceNames = $deviceNames"
            )
        }

        // Saved names are stored per user and reversed before appending. For example, stored [A,
        // B, C] is appended as C, B, A.
        val localAddDeviceName = getLocalAddName()
        if (localAddDeviceName.nameList.isNotEmpty()) {
            deviceNames.addAll(localAddDeviceName.nameList.asReversed())
        }

        // Always the last element. It carries empty key and value and is flagged with isAddUI, so
        // it holds no real name.
        val nickNameBean = NicknameBean("", "")
        nickNameBean.isAddUI = true
        deviceNames.add(nickNameBean)

        return deviceNames
    }

    /**
     * The user id falls back to an empty string when the account component is not available. An
     * empty stored string, or a parse that returns null, gives an empty LocalDeviceNameList
     * instead of null.
     */
    fun getLocalAddName(): LocalDeviceNameList {
        val userId = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
        val localAddDeviceName =
            ConfigNetKVUtils.instance.getLocalAddDeviceName(userId)
        if (!TextUtils.isEmpty(localAddDeviceName)) {
            return GsonKit.jsonToEntity(localAddDeviceName, LocalDeviceNameList::class.java)
                ?: LocalDeviceNameList()
        }
        return LocalDeviceNameList()
    }

    /**
     * If the account component, its accountMgr or its httpService is null, the safe-call chain
     * skips the request and response is never called. Otherwise a failure, or a body that does not
     * parse, gives null.
     */
    fun getDevGiveInfo(deviceId: String, devLinkType: DevLinkType, response: (DevGiveInfo?) -> Unit) {
        GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr?.httpService?.getConfigDevGiveInfo(
            deviceId,
            devLinkType.type,
            object : SubscriberListener {
                override fun onStart() {

                }

                override fun onSuccess(jsonObject: JsonObject) {
                    val jsonToEntity =
                        GsonKit.jsonToEntity(jsonObject.toString(), DevGiveInfo::class.java)
                    response.invoke(jsonToEntity)
                }

                override fun onFail(e: Throwable) {
                    response.invoke(null)
                }
            })
    }

    /**
     * The callback always gets a string: the server's error_code when a result arrives, otherwise
     * "-2020". The permission is nested inside a RaltaraDevice on the DeviceSync payload.
     */
    fun modifyGDeviceName(
        deviceId: String,
        deviceName: String,
        permission: Int,
        callback: (errorCode: String) -> Unit
    ) {
        val deviceSync = DeviceSync().apply {
            this.deviceID = deviceId
            this.remarkName = deviceName
            // Milliseconds are turned into whole seconds by integer division. For example,
            // 12345678 ms becomes "12345".
            this.modifyTime = (System.currentTimeMillis() / 1000).toString()

            raltaraDevice = RaltaraDevice().apply {
                // Permission is sent as a decimal string, e.g. 5 becomes "5".
                this.permission = permission.toString()
            }
        }

        HttpMethods.getInstance().updateDevice(deviceSync, object : SubscriberCallback<OptionDeviceResult> {
            override fun onStart() {

            }

            override fun onNext(result: OptionDeviceResult?) {
                if (result != null) {
                    callback.invoke(result.error_code)
                    return
                }
                // "-2020" is the fallback code both for a null result and for a missing error code
                // in onError.
                callback.invoke("-2020")
            }

            override fun onError(error_code: String?, throwable: Throwable?) {
                callback.invoke(error_code ?: "-2020")
            }
        })

    }

    /**
     * Unlike the other account calls, this never skips the request: without the component it falls
     * back to AccountMgrInstance. The outcome is reported as "0" on success, or as the code taken
     * from the throwable by IoTHttpUtils.
     */
    fun modifyTDeviceName(
        deviceId: String, deviceName: String,
        nicknameBean: NicknameBean?,
        callback: (errorCode: String) -> Unit
    ) {
        val accountMgr = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr
            ?: AccountMgrInstance.YOSEE.get()

        // A null bean, or a bean with a null value, falls back to deviceName. For example,
        // deviceName "y" with bean value "x" sends "y" as the name and "x" as the selected one.
        val selectDeviceName = nicknameBean?.value ?: deviceName
        accountMgr.httpService.modifyDeviceName(
            deviceId, deviceName, selectDeviceName,
            object : SubscriberListener {
                override fun onStart() {

                }

                override fun onSuccess(json: JsonObject) {
                    callback.invoke("0")
                }

                override fun onFail(throwable: Throwable) {
                    callback.invoke(IoTHttpUtils.getErrorCode(throwable))
                }

            })
    }

    /**
     * The string id is turned into a Long with strToLong before the request. The callback gets
     * null on failure, or when the body does not parse into CardInfo.
     */
    fun queryCard(deviceId: String, callback: (card: CardInfo?) -> Unit) {
        val accountMgr = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr
            ?: AccountMgrInstance.YOSEE.get()

        accountMgr.httpService.getFourCardType(deviceId.strToLong(), object : SubscriberListener {
            override fun onStart() {

            }

            override fun onSuccess(jsonObject: JsonObject) {
                val cardInfo = GsonKit.jsonToEntity(jsonObject.toString(), CardInfo::class.java)
                callback.invoke(cardInfo)
            }

            override fun onFail(throwable: Throwable) {
                callback.invoke(null)
            }
        })
    }

    /**
     * The timestamp is in whole seconds, as in modifyGDeviceName. A null result in onNext is
     * passed on as (null, null). An error passes the server code, which may be null, together with
     * a null result.
     */
    fun queryGShareDevice(
        inviteCode: String,
        callback: (errorCode: String?, result: GetSharedDeviceInfoResult?) -> Unit
    ) {
        val timeStamp = (System.currentTimeMillis() / 1000).toString()

        HttpMethods.getInstance().getSharedDeviceInfo(inviteCode, timeStamp, object : SubscriberCallback<GetSharedDeviceInfoResult> {
            override fun onStart() {

            }

            override fun onNext(result: GetSharedDeviceInfoResult?) {
                callback.invoke(result?.error_code, result)
            }


            override fun onError(error_code: String?, throwable: Throwable?) {
                callback.invoke(error_code, null)
            }
        })
    }

}
