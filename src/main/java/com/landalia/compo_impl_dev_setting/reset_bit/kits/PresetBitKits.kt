/*
 * Manages camera preset points: it uploads a snapshot to COS storage, registers or updates the
 * preset on the server through PresetBitMgr, and pushes it to the device through
 * IDevIotPenetrateApi. It also renames, deletes and lists presets, and downloads their pictures.
 * To add a preset, getAddCosCredential calls uploadPicture, which leads to addPreset and then
 * addPresetToDevice; replacing a picture goes through uploadPicture to resetPresetPic. If the
 * device rejects a new preset, deletePreset rolls back the server record. Listing fetches the
 * server list, then downloads each picture that is not already cached, refreshing the credential
 * first if it has expired.
 */
package com.landalia.compo_impl_dev_setting.reset_bit.kits

import app.http2.SubscriberCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IFListApi
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi
import com.landalia.compo_dev_setting.entity.PresetItem
import com.landalia.compo_dev_setting.entity.PresetListResult
import com.landalia.compo_dev_setting.listener.ResetBitActionListener
import com.landalia.compo_impl_dev_setting.utils.PresetBitMgr
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.t_saas.bean.http.AddPreset
import com.landalia.t_saas.message.OnPenetrateListener
import com.landalia.t_saas.preset.CosCredentialUtils
import com.landalia.t_saas.preset.CosServiceUtils
import com.cydara.entity.HttpResult
import com.fenrevo.iotvideo.accountmgr.AccountMgr
import java.io.File
import kotlin.LazyThreadSafetyMode

/**
 * Holds no state except presetSize, so calls for different devices run through the same object
 * without interfering beyond that value.
 */
class PresetBitKits {

    /**
     * Sent to the server as a decimal string with every add and copied into the resulting
     * PresetItem; nothing in this class changes it.
     */
    var presetSize = 1

    /**
     * Does nothing, and reports nothing to addPresetListener, when deviceId is null. Region and
     * bucket come from the credential cached for the device, so a credential must already have
     * been fetched, as getAddCosCredential does before the upload. On server success, the preset
     * is pushed to the device; the listener hears success only after that step.
     */
    fun addPreset(
        deviceId: String?, filePath: String?,
        fileName: String?,
        camId:String? = "",
        deviceCamId: Int,
        addPresetListener: ResetBitActionListener.OnAddActionListener
    ) {
        deviceId?.let { devId ->
            val credential = CosCredentialUtils.getInstance().getCredential(devId)

            val region = credential.region
            val bucket = credential.bucketName
            // The size string is captured once, so the value sent to the server and the one stored
            // in the PresetItem match even if presetSize changes before the callback arrives.
            val presetSizeStr = "$presetSize"
            PresetBitMgr.addPresetBit(
                devId,
                presetSizeStr, region, bucket, fileName,camId,
                object : SubscriberCallback<AddPreset> {
                    override fun onStart() {
                    }

                    override fun onError(error_code: String, throwable: Throwable) {
                        RaltaraLogUtils.d(TAG, "add preset failed:$throwable")
                        addPresetListener.addFailed()
                    }

                    override fun onNext(addPreset: AddPreset) {
                        RaltaraLogUtils.d(TAG, "add preset success:$addPreset")
                        // Combines the local file path, the size string, the server-assigned
                        // uniqueId and the bucket into the item that later serves for rollback and
                        // for the success callback.
                        val item = PresetItem(filePath, presetSizeStr, addPreset.preset.uniqueId, bucket)
                        addPresetToDevice(devId, item,camId, deviceCamId,addPresetListener)
                    }
                })
        }
    }

    /**
     * @param deviceCamId: 设备内部通道号
     */
    private fun addPresetToDevice(
        deviceId: String, item: PresetItem,
        camId:String? = "",
        deviceCamId: Int,
        listener: ResetBitActionListener.OnAddActionListener
    ) {
        // Action code 1 sends the single new uniqueId to the given internal channel. If the
        // penetrate API is not registered, neither addSuccess nor addFailed is called.
        val ids = intArrayOf(item.uniqueId)
        val compoApi = GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi::class.java)
        if (compoApi != null) {
            compoApi.preset(deviceId, 1, deviceCamId, ids, object : OnPenetrateListener<String> {
                // The UI is told of the failure first, then the server record is deleted so the
                // server does not list a preset the device lacks; a null listener keeps that
                // cleanup silent.
                override fun onPenetrateError(errorCode: Int) {
                    listener.addFailed()
                    val delPresets = ArrayList<PresetItem>()
                    delPresets.add(item)
                    deletePreset(deviceId, delPresets, camId,deviceCamId, null)
                }

                override fun onPenetrateSuccess(deviceId: String) {
                    listener.addSuccess(item)
                }
            })
        }
    }

    /**
     * 删除IPC端对应预置点
     * @param deviceCamId: 设备内部通道号
     */
    private fun deleteDevicePreset(deviceId: String, deviceCamId: Int, uniqueIds: IntArray) {
        // Action code 0 removes the given ids from the device; both outcomes are ignored, so
        // callers never learn whether the device removal worked.
        val compoApi = GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi::class.java)
        compoApi?.preset(deviceId, 0, deviceCamId, uniqueIds, object : OnPenetrateListener<String> {
            override fun onPenetrateSuccess(deviceId: String) {
            }

            override fun onPenetrateError(errorCode: Int) {
            }
        })
    }

    /**
     * Downloads the COS object into localPath/fileName; only success is reported, per preset, so a
     * failed download leaves that preset without a picture and no callback.
     */
    private fun downloadPicture(
        deviceId: String, bucketName: String, cosImgPath: String, localPath: String,
        fileName: String, preset: PresetListResult.Preset,
        listListener: ResetBitActionListener.OnQueryListListener
    ) {
        CosServiceUtils.getInstance().downloadPicture(deviceId,
            bucketName,
            cosImgPath,
            localPath,
            fileName,
            object : CosServiceUtils.OnCosServerListener {
                override fun onSuccess(type: Int) {
                    listListener.onFileDownloadSuccess(preset)
                }

                override fun onFailed(type: Int) {

                }
            })
    }

    /**
     * Refreshes the COS credential with the account's HTTP service, using type 1, then downloads.
     * A missing account API, manager or HTTP service, or a failed refresh, ends the chain without
     * notifying listListener.
     */
    private fun getDownLoadCredential(
        deviceId: String, bucketName: String, cosImgPath: String, localPath: String,
        fileName: String, preset: PresetListResult.Preset,
        listListener: ResetBitActionListener.OnQueryListListener
    ) {
        val compoApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
        if (compoApi != null) {
            val accountMgr = compoApi.accountMgr
            if (accountMgr != null) {
                val httpService = accountMgr.httpService
                if (httpService != null) {
                    CosServiceUtils.getInstance().getCosCredential(httpService,
                        deviceId,
                        1,
                        object : CosServiceUtils.OnHttpCredentialListener {
                            override fun onSuccess() {
                                downloadPicture(
                                    deviceId,
                                    bucketName,
                                    cosImgPath,
                                    localPath,
                                    fileName,
                                    preset,
                                    listListener
                                )
                            }

                            override fun onFailed() {

                            }
                        })
                }
            }
        }
    }


    /**
     * 更新预置点图片
     */
    private fun resetPresetPic(
        deviceId: String?,
        uniqueId: Int,
        presetName: String?,
        localPath: String,
        fileName: String,
        camId: String?,
        listener: ResetBitActionListener.OnUpdatePicListener?
    ) {
        // Reuses the server rename call, adding the current credential's region and bucket and the
        // newly uploaded fileName, so the same uniqueId points at the new picture.
        val ids = intArrayOf(uniqueId)
        val credential = CosCredentialUtils.getInstance()
            .getCredential(deviceId)
        PresetBitMgr.renamePresetBit(ids, presetName, deviceId, credential.region,
            credential.bucketName, fileName,camId,object : SubscriberCallback<HttpResult> {
                override fun onStart() {
                }

                override fun onError(error_code: String, throwable: Throwable) {
                }

                override fun onNext(httpResult: HttpResult) {
                    // Server errors are ignored here; only success reaches the optional listener,
                    // with the local path and file name so the UI can show the new picture.
                    listener?.updatePic(uniqueId, localPath, fileName)
                }
            })
    }

    /**
     * 删除预置点
     * @param deviceCamId: 设备内部通道号
     */
    fun deletePreset(
        deviceId: String, selectedItems: List<PresetItem>?,
        camId:String? = "", deviceCamId: Int, listener: ResetBitActionListener.OnDelActionListener?
    ) {
        // A null or empty list makes no server call and fires no callbacks, not even delStart. The
        // ids are copied in order, so items with uniqueIds 5 and 9 give [5, 9].
        if (!selectedItems.isNullOrEmpty()) {
            val uniqueIds = IntArray(selectedItems.size)
            for (i in selectedItems.indices) {
                uniqueIds[i] = selectedItems[i].uniqueId
            }
            PresetBitMgr.delPresetBit(uniqueIds, deviceId,camId,
                object : SubscriberCallback<HttpResult> {
                    override fun onStart() {
                        listener?.delStart()
                    }

                    override fun onError(error_code: String, throwable: Throwable) {
                        listener?.delFailed()
                    }

                    // Runs only after the server accepts the delete. Local snapshot files go
                    // first, then the device copies are removed, but delSuccess is called without
                    // waiting for the device result.
                    override fun onNext(httpResult: HttpResult) {
                        //所有的本地对应预置点图片删除
                        for (item in selectedItems) {
                            val snapPath = item.snapPath
                            val file = File(snapPath)
                            if (file.exists()) {
                                file.delete()
                            }
                        }
                        deleteDevicePreset(deviceId, deviceCamId, uniqueIds)
                        listener?.delSuccess(selectedItems)
                    }
                })
        }
    }

    fun renamePreset(
        deviceId: String?,
        uniqueId: Int,
        presetName: String?,
        camId: String?,
        modifyPresetListener: ResetBitActionListener.OnRenameActionListener?
    ) {
        val ids = intArrayOf(uniqueId)
        // Passes empty strings where resetPresetPic passes the credential's region, bucket and new
        // file name, so only the name is sent with the ids.
        PresetBitMgr.renamePresetBit(ids, presetName, deviceId, "", "", "", camId,object : SubscriberCallback<HttpResult> {
            override fun onStart() {
                modifyPresetListener?.renameStart()
            }

            override fun onError(error_code: String, throwable: Throwable) {
                modifyPresetListener?.renameFailed()
            }

            override fun onNext(httpResult: HttpResult) {
                modifyPresetListener?.renameSuccess(uniqueId,presetName)
            }
        })
    }

    /**
     * @param deviceId 设备ID
     */
    fun getAddCosCredential(
        isResetPreset: Boolean,
        deviceId: String?, uniqueId: Int, presetName: String?, localPath: String,
        fileName: String, camId: String?,
        deviceCamId: Int,
        onAddActionListener: ResetBitActionListener.OnAddActionListener,
        onUpdatePicListener: ResetBitActionListener.OnUpdatePicListener?,
    ) {
        // This is the entry point for both adding a preset and replacing a preset's picture;
        // isResetPreset chooses between them after the upload. A missing HTTP service or a failed
        // credential fetch reports addFailed even in picture-replace mode, and onUpdatePicListener
        // gets no failure callback.
        val compoApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
        val accountMgr: AccountMgr? = compoApi?.accountMgr
        val httpService = if (accountMgr != null) accountMgr.httpService else null
        if (httpService == null) {
            onAddActionListener.addFailed()
            return
        }
        CosServiceUtils.getInstance().getCosCredential(httpService, deviceId,
            1, object : CosServiceUtils.OnHttpCredentialListener {
                override fun onSuccess() {
                    uploadPicture(
                        isResetPreset,
                        deviceId,
                        uniqueId,
                        presetName,
                        localPath,
                        fileName,
                        camId,
                        deviceCamId,
                        onAddActionListener,
                        onUpdatePicListener
                    )
                }

                override fun onFailed() {
                    onAddActionListener.addFailed()
                }
            })
    }

    /**
     * Acts only when the device list knows deviceId and the contact passes the category-2
     * permission check; otherwise no listener method is called. Server errors are only logged.
     */
    fun getPresetList(deviceId: String, camId:String? = "", listListener: ResetBitActionListener.OnQueryListListener) {
        val compoApi = GwCompoMediator.getInstance().getCompoApi(
            IFListApi::class.java
        )
        val fListInstance = if (compoApi != null) compoApi.fListInstance else null
        val contact = if (fListInstance != null) fListInstance.isContact(deviceId) else null
        if (contact != null) {
            if (DevPermissionUtils.hasTPermissionCategory2(contact)) {
                RaltaraLogUtils.d(TAG, "get presetList")
                PresetBitMgr.getResetBitList(deviceId,camId, object :
                    SubscriberCallback<PresetListResult> {
                    override fun onStart() {
                        RaltaraLogUtils.d(TAG, "get presetList onStart")
                    }

                    override fun onError(error_code: String, throwable: Throwable) {
                        RaltaraLogUtils.d(TAG, "get presetList failed:$throwable")
                    }

                    override fun onNext(listResult: PresetListResult) {
                        RaltaraLogUtils.d(TAG, "get presetList success$listResult")
                        // The list is delivered before any download starts, so the UI can show
                        // entries at once and fill in pictures as onFileDownloadSuccess arrives
                        // for each one.
                        listListener.onSuccess(listResult.presetList)
                        //下载所有预置点图片
                        val compoApi = GwCompoMediator.getInstance()
                            .getCompoApi(AccountSPApi::class.java)
                        // Falls back to an empty string when the account SP API is missing, which
                        // leaves an empty user segment in the cache path.
                        val userId = compoApi?.getUserId() ?: ""
                        //计算如果存在本地则不去下载
                        val strPresetPath =
                            StorageManager.getPicPath() + File.separator + userId + File.separator + deviceId + File.separator + "presetPoint"
                        val dir = File(strPresetPath)
                        dir.mkdirs()

                        for (preset in listResult.presetList) {
                            val cosImgPath = preset.imgPath
                            val bucketName = preset.bucketName
                            // The local file name is the last non-empty segment of the COS path:
                            // for "a/b/c.jpg/", split gives [a, b, c.jpg, ""], the trailing empty
                            // entry is dropped, and c.jpg is used.
                            val strings = cosImgPath!!.split("/").dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                            val fileName = strings[strings.size - 1]
                            // Pictures already in the cache are skipped and produce no
                            // onFileDownloadSuccess, so the UI must load those from the cache path
                            // itself.
                            if (!File(strPresetPath + File.separator + fileName).exists()) {
                                // Expiry is checked separately for each missing picture, so a list
                                // with several missing files can start several credential
                                // refreshes at once.
                                if (CosCredentialUtils.getInstance()
                                        .isCredentialExpire(deviceId)
                                ) {
                                    getDownLoadCredential(
                                        deviceId,
                                        bucketName!!,
                                        cosImgPath,
                                        strPresetPath,
                                        fileName,
                                        preset!!,
                                        listListener
                                    )
                                } else {
                                    downloadPicture(
                                        deviceId,
                                        bucketName!!,
                                        cosImgPath,
                                        strPresetPath,
                                        fileName,
                                        preset!!,
                                        listListener
                                    )
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Uploads the local file under fileName with the device's current credential, then either
     * replaces the picture on an existing preset or creates a new preset. An upload failure always
     * goes to onAddActionListener, even in picture-replace mode.
     */
    fun uploadPicture(
        resetPic: Boolean,
        deviceId: String?,
        uniqueId: Int,
        presetName: String?,
        localPath: String,
        fileName: String,
        camId: String?,
        deviceCamId: Int,
        onAddActionListener: ResetBitActionListener.OnAddActionListener,
        onUpdatePicListener: ResetBitActionListener.OnUpdatePicListener?,
    ) {
        RaltaraLogUtils.d(TAG,
            "uploadPicture,filePath:" + localPath + "-----fileName:" + fileName)

        CosServiceUtils.getInstance().uploadPicture(
            deviceId, localPath,
            fileName,
            object : CosServiceUtils.OnCosServerListener {
                override fun onSuccess(type: Int) {
                    if (resetPic) {
                        resetPresetPic(
                            deviceId,
                            uniqueId,
                            presetName,
                            localPath,
                            fileName,
                            camId,
                            onUpdatePicListener
                        )
                    } else {
                        // The local path is passed on as the preset's file path, so the new
                        // PresetItem refers to the picture that was just uploaded.
                        addPreset(deviceId, localPath, fileName,camId, deviceCamId,onAddActionListener)
                    }
                }

                override fun onFailed(type: Int) {
                    onAddActionListener.addFailed()
                }
            })
    }

    companion object {
        private const val TAG = "PresetBitKits"

        /**
         * Created on first access under a lock, so concurrent first callers share one instance.
         * The constructor is still public, and any other instance gets its own presetSize.
         */
        val sInstance: PresetBitKits by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            PresetBitKits()
        }

    }
}
