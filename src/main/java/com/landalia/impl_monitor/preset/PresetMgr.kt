/*
 * Caches camera preset points per device and camera in memory, fetches their lists from the
 * account HTTP service, attaches local snapshot images downloaded from either Paas or COS storage,
 * and pushes each list change to registered listeners. Lists are keyed "deviceId-camId" and gain a
 * special "add preset" placeholder item while their size is between one and five. The add, delete,
 * rename and image-update flows call the server first and only then change the cached list and
 * notify. Network and download results arrive in coroutines launched on MainScope, and the cached
 * lists are mutated from those callbacks.
 */
package com.landalia.impl_monitor.preset

import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_dev_setting.entity.PresetItem
import com.landalia.compo_dev_setting.entity.PresetListResult
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.bean.http.AddPreset
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object PresetMgr {
    /**
     * Compared against list size including the placeholder: the placeholder is appended only while
     * size is 1 to 5, and initSpecialItem removes it once size goes above 6.
     */
    private const val PRESET_MAX_COUNT = 6
    private const val TAG = "PresetMgr"

    /**
     * Reported to addPreset's callback whenever the upload, the server call or the response
     * parsing fails.
     */
    private const val ERROR_POSITION_ID = -1

    /**
     * Receives the whole list for a device and camera on every change; the add method skips a
     * listener already present, so each one gets one call per change.
     */
    private var presetItemListChangedListenerList = mutableListOf<OnPresetItemListChangedListener>()

    private var presetItemChangedListenerList = mutableListOf<OnPresetItemChangedListener>()

    /**
     * Maps a getMapKey key to the list shown for that camera; the same list instance is handed to
     * listeners and later changed in place by the download, delete, rename and image callbacks.
     */
    internal val presetMap = hashMapOf<String, MutableList<PresetItem>>()

    /**
     * 获取新增预置点的序号
     */
    private fun getAddPresetName(deviceId: String, camId: String): String {
        val presetList = presetMap[getMapKey(deviceId, camId)]
        // The size counts the placeholder too: three presets plus the add item give "4", while a
        // missing or empty list gives "1".
        val maxPresetId = presetList?.size.takeIf {
            it != null && it != 0
        } ?: 1
        return maxPresetId.toString()
    }

    /**
     * The notify methods split this key on "-" and take parts 0 and 1, so they expect neither id
     * to contain a dash.
     */
    internal fun getMapKey(deviceId: String, camId: String): String {
        return "$deviceId-$camId"
    }

    /**
     * 获取图片保存路径
     */
    private fun getSaveDir(deviceId: String): String {
        val myUserId =
            GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
        // Path is the pictures root, then user id, device id and "presetPoint"; the directory is
        // created on each call so downloads can write into it, and the mkdirs result is not
        // checked.
        val saveDir = "${StorageManager.getPicPath()}${File.separator}$myUserId${File.separator}$deviceId${File.separator}presetPoint"

        val saveDirFile = File(saveDir)
        if (!saveDirFile.exists()) {
            saveDirFile.mkdirs()
        }
        return saveDir
    }

    /**
     * 处理使用COS存储的设备预置点
     */
    internal fun initPresetItemByCos(deviceId: String, camId: String, preset: PresetItem) {
        RaltaraLogUtils.i(TAG, "initPresetItemByCos deviceId: $deviceId, preset: $preset")
        // Precondition: cosImgPath must be set, otherwise the non-null assertion throws.
        val cosImgPath = preset.cosImgPath!!
        // Trailing empty pieces are dropped first, so "a/b/c.jpg/" still yields "c.jpg" as the
        // local file name.
        val pathParts = cosImgPath.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val fileName = pathParts[pathParts.size - 1]
        val file = File(getSaveDir(deviceId) + File.separator + fileName)

        // An already downloaded file is reused; both branches write its path into the cached item
        // with the same uniqueId and then notify the full list.
        if (!file.exists()) {
            SaasPresetImgImpl.downloadImg(
                deviceId,
                null,
                preset.bucketName,
                cosImgPath,
                getSaveDir(deviceId),
                fileName
            ) {
                // The list is looked up again when the download finishes, so if removePresetCache
                // dropped it meanwhile nothing is updated or notified.
                presetMap[getMapKey(deviceId, camId)]?.let { list ->
                    list.find {
                        it.uniqueId == preset.uniqueId
                    }?.snapPath = file.absolutePath
                    notifyPresetItemListChanged(getMapKey(deviceId, camId), list)
                }
            }
        } else {
            presetMap[getMapKey(deviceId, camId)]?.let { list ->
                list.find {
                    it.uniqueId == preset.uniqueId
                }?.snapPath = file.absolutePath
                notifyPresetItemListChanged(getMapKey(deviceId, camId), list)
            }
        }
    }

    /**
     * 处理使用Paas云存储的预置点
     */
    internal fun initPresetItemByPaas(deviceId: String, camId: String, preset: PresetItem) {
        RaltaraLogUtils.i(TAG, "initPresetItemByPaas deviceId: $deviceId, preset: $preset")

        // The Paas image is stored as resId plus ".jpg", so a preset with the same resId reuses
        // the file already on disk.
        val fileName = preset.resId + ".jpg"

        val file = File(getSaveDir(deviceId) + File.separator + fileName)
        if (!file.exists()) {
            PaasPresetImgImpl.downloadImg(
                deviceId, preset.resId, null, null,
                getSaveDir(deviceId), fileName
            ) {
                presetMap[getMapKey(deviceId, camId)]?.let { list ->
                    list.find {
                        it.uniqueId == preset.uniqueId
                    }?.snapPath = file.absolutePath
                    notifyPresetItemListChanged(getMapKey(deviceId, camId), list)
                }
            }
        } else {
            presetMap[getMapKey(deviceId, camId)]?.let { list ->
                list.find {
                    it.uniqueId == preset.uniqueId
                }?.snapPath = file.absolutePath
                notifyPresetItemListChanged(getMapKey(deviceId, camId), list)
            }
        }
    }

    /**
     * 处理预置点列表数据，获取单个item的对应的预置点图片
     */
    internal fun initPresetList(
        presetItemList: MutableList<PresetItem>,
        deviceId: String,
        camId: String,
        presetListResult: PresetListResult?
    ) {

        // A null result or null preset list does nothing at all: no map entry is created and no
        // listener is called, so the next getPresetList fetches again.
        presetListResult?.presetList?.let {
            MainScope().launch {
                // 第一次初始化可能为空数组
                for (preset in it) {
                    presetItemList.add(
                        PresetItem("", preset.positionName, preset.uniqueId, preset.resId, false).apply {
                            cosImgPath = preset.imgPath
                        }
                    )
                }
                // 预置点列表有预置点，并且不等于最大数量时(1-5)，需要增加预置点按钮
                if (presetItemList.size in 1 until PRESET_MAX_COUNT) {
                    presetItemList.add(PresetItem("", "", true))
                }
                // The list is stored before notifying and before any image loads, because the
                // image callbacks find their item through this key.
                presetMap[(getMapKey(deviceId, camId))] = presetItemList
                RaltaraLogUtils.i(TAG, "initPresetList success: $presetItemList")
                notifyPresetItemListChanged(getMapKey(deviceId, camId), presetItemList)
                for (preset in presetItemList) {
                    // The placeholder has no image to fetch.
                    if (preset.isSpecial) {
                        continue
                    }
                    if (!TextUtils.isEmpty(preset.resId)) {
                        // resId不为空，优先使用resId获取预置点，否则继续使用COS
                        initPresetItemByPaas(deviceId, camId, preset)
                    } else {
                        initPresetItemByCos(deviceId, camId, preset)
                    }
                }
            }
        }
    }

    private fun notifyPresetItemChanged(key: String, presetItem: PresetItem) {
        // Both ids come back from the key by splitting on "-", mirroring getMapKey.
        val deviceId = key.split("-")[0]
        val camId = key.split("-")[1]
        presetItemChangedListenerList.forEach {
            it.onPresetItemChanged(deviceId, camId, presetItem)
        }
    }

    /**
     * Listeners get the live cached list, the same instance later mutated by this object.
     */
    internal fun notifyPresetItemListChanged(key: String, presetItemList: MutableList<PresetItem>) {
        val deviceId = key.split("-")[0]
        val camId = key.split("-")[1]
        presetItemListChangedListenerList.forEach {
            it.onPresetListChangedListener(deviceId, camId, presetItemList)
        }
    }

    fun addOnPresetItemChangedListener(listener: OnPresetItemChangedListener) {
        if (!presetItemChangedListenerList.contains(listener)) {
            presetItemChangedListenerList.add(listener)
        }
    }

    fun addOnPresetItemListChangedListener(listener: OnPresetItemListChangedListener) {
        if (!presetItemListChangedListenerList.contains(listener)) {
            presetItemListChangedListenerList.add(listener)
        }
    }

    fun removeOnPresetItemChangedListener(listener: OnPresetItemChangedListener) {
        presetItemChangedListenerList.remove(listener)
    }

    fun removeOnPresetItemListChangedListener(listener: OnPresetItemListChangedListener) {
        presetItemListChangedListenerList.remove(listener)
    }
    fun removePresetCache(deviceId: String) {
        // Keys are collected first and removed afterwards so the map is not changed while its key
        // set is being iterated.
        val removeList = mutableListOf<String>()
        presetMap.keys.forEach { key ->
            if (key.startsWith(deviceId)) {
                removeList.add(key)
            }
        }
        removeList.forEach {
            presetMap.remove(it)
        }
    }
    /**
     * 新增预置点
     * 1. 上传图片至Paas，获取resId
     * 2. resId存在
     *      将resId, positionName, deviceId, camId发送给服务器
     *      获取uniqueId
     * 3. resId不存在
     *      直接返回失败信息
     */
    fun addPreset(
        deviceId: String,
        camId: String,
        fileName: String,
        filePath: String,
        callBack: ((success: Boolean, positionId: Int, resId: String, positionName: String) -> Unit)
    ) {
        // This name is computed before the upload and is the one reported to the callback; the
        // cache itself is not changed here, that happens in addToDeviceResult.
        val positionName = getAddPresetName(deviceId, camId)
        // A null or empty resId from the upload ends the flow with a failure and no server
        // request.
        PaasPresetImgImpl.uploadImg(deviceId, fileName, filePath, callBack = { resId ->
            if (!TextUtils.isEmpty(resId)) {
                val inputJson = mutableMapOf<String, Any>(
                    "devId" to deviceId,
                    "cameraId" to camId,
                    "positionName" to getAddPresetName(deviceId, camId),
                    "resId" to resId!!,
                )
                MainScope().launch {
                    GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr?.httpService?.addPosition(
                        inputJson,
                    )?.collect {
                        when (it) {
                            is HttpAction.Loading -> Unit
                            is HttpAction.Success -> {
                                (if (it.data != null) {
                                    GsonKit.jsonToEntity(
                                        it.data.toString(),
                                        AddPreset::class.java
                                    )
                                } else {
                                    null
                                })?.preset?.also { presetItem ->
                                    callBack.invoke(true, presetItem.uniqueId, resId, positionName)
                                } ?: callBack.invoke(false, ERROR_POSITION_ID, "", positionName)
                            }

                            is HttpAction.Fail -> {
                                callBack.invoke(false, ERROR_POSITION_ID, "", positionName)
                            }
                        }
                    }
                }
            } else {
                callBack.invoke(false, ERROR_POSITION_ID, "", positionName)
            }
        })
    }

    /**
     * 如果添加失败则需要走删除流程，成功则把该结果添加到列表中
     * @param success 添加结果
     * @param deviceId 设备ID
     * @param camId 摄像机ID
     * @param positionId 预置点ID
     * @param filePath 预置点图片路径
     * @param positionName 预置点名称
     * @param resId 预置点图片资源ID
     */
    fun addToDeviceResult(
        success: Boolean,
        deviceId: String,
        camId: String,
        positionId: Int,
        filePath: String,
        positionName: String,
        resId: String,
    ) {
        RaltaraLogUtils.i(
            TAG, "addToDeviceResult success: $success, " +
                    "deviceId: $deviceId, camId: $camId, " +
                    "positionId: $positionId, filePath: $filePath, " +
                    "positionName: $positionName, _resId: $resId"
        )
        if (!success) {
            // On failure the given position and uploaded image are deleted on the server, using
            // whatever positionId and resId the caller passed.
            deletePreset(deviceId, camId, intArrayOf(positionId), mutableListOf(resId))
        } else {
            // 当前列表没有数据,表示为第一次添加,先创建空数组
            val presetList = presetMap[getMapKey(deviceId, camId)] ?: mutableListOf()

            // Inserts before the last element so the trailing placeholder stays last: [A, B, add]
            // gives index 2 and [A, B, new, add]; an empty or new list inserts at 0.
            presetList.add(
                presetList.takeIf { presetList.isNotEmpty() }?.size?.minus(1) ?: 0,
                PresetItem(filePath, positionName, positionId, resId, false)
            )
            presetMap[getMapKey(deviceId, camId)] = presetList
            // Fixes the placeholder and notifies: [new] gains one, while five presets plus add
            // plus the new item make 7, above the maximum, so the placeholder is dropped, leaving
            // 6.
            initSpecialItem(deviceId, camId)
        }
    }

    /**
     * 删除预置点
     * 成功后马上移除本地数据
     */
    fun deletePreset(
        deviceId: String,
        camId: String,
        positionIds: IntArray,
        resIds: List<String>,
        callBack: ((success: Boolean) -> Unit)? = null
    ) {
        val inputJson = mutableMapOf<String, Any?>(
            "devId" to deviceId,
            "cameraId" to camId,
            "positionIds" to positionIds,
        )
        // When the account API or its service is missing the flow is null, nothing is collected
        // and the callback is never called.
        val flow = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
            ?.accountMgr?.httpService?.deletePosition(inputJson)
        MainScope().launch {
            flow?.collect {
                when (it) {
                    is HttpAction.Loading -> Unit
                    is HttpAction.Fail -> {
                        callBack?.invoke(false)
                    }

                    is HttpAction.Success -> {
                        // The callback runs before the cached list is updated.
                        callBack?.invoke(true)

                        presetMap[getMapKey(deviceId, camId)]?.let { presetList ->
                            for (positionId in positionIds) {
                                // filter builds a separate list, so removing from presetList does
                                // not happen while iterating it.
                                presetList.filter { preset ->
                                    preset.uniqueId == positionId
                                }.forEach { deletePreset ->
                                    presetList.remove(deletePreset)
                                }
                            }
                            val specialPreset = presetList.find { it.isSpecial }
                            // The placeholder is restored when deletions bring the list back to 1
                            // to 5 items; deleting A from [A, add] leaves just [add], since the
                            // placeholder is already there.
                            if (presetList.size in 1 until PRESET_MAX_COUNT && specialPreset == null) {
                                presetList.add(PresetItem("", "", true))
                            }
                            presetMap[(getMapKey(deviceId, camId))] = presetList

                            notifyPresetItemListChanged(getMapKey(deviceId, camId), presetList)
                        }

                        // Images are deleted only after the server confirms, and the image delete
                        // result is ignored.
                        if (resIds.isNotEmpty()) {
                            PaasPresetImgImpl.deleteImg(resIds) {}
                        }
                    }
                }
            }
        }
    }


    /**
     * 获取预置点列表
     */
    fun getPresetList(deviceId: String, camId: String = "") {
        RaltaraLogUtils.d(TAG, "getPresetList deviceId: $deviceId, camId: $camId")
        // A cached list is re-sent to listeners at once with no request; the default empty camId
        // gives the key "deviceId-".
        val presetItemList = presetMap[getMapKey(deviceId, camId)]
        if (presetItemList == null) {
            val _presetItemList = mutableListOf<PresetItem>()
            val flow = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
                ?.accountMgr?.httpService?.prePositionList(deviceId, camId)
            MainScope().launch {
                flow?.collect {
                    when (it) {
                        is HttpAction.Loading -> Unit
                        is HttpAction.Fail -> {
                            // Failures are only logged; no entry is cached, so a later call
                            // retries the request.
                            RaltaraLogUtils.e(TAG, "getPresetList fail: ${it.t}")
                        }

                        is HttpAction.Success -> {
                            RaltaraLogUtils.i(TAG, "getPresetList success: ${it.data}")
                            val presetListResult = if (it.data != null) {
                                GsonKit.jsonToEntity(
                                    it.data.toString(),
                                    PresetListResult::class.java
                                )
                            } else {
                                null
                            }
                            initPresetList(_presetItemList, deviceId, camId, presetListResult)
                        }
                    }
                }

            }

        } else {
            notifyPresetItemListChanged(
                getMapKey(deviceId, camId), presetItemList
            )
        }
    }


    /**
     * 初始化"预置点按钮"
     */
    fun initSpecialItem(deviceId: String, camId: String, selecting: Boolean = false) {
        // Without a cached list there is nothing to adjust and no notification is sent.
        val presetList = presetMap[getMapKey(deviceId, camId)] ?: return
        // 当预置点列表为空或者预置点数量等于最大值时不显示—"添加预置点按钮"
        if (presetList.find { it.isSpecial } == null &&
            presetList.size in 1 until PRESET_MAX_COUNT &&
            !selecting
        ) {
            presetList.add(PresetItem("", "", true))
        }
        // 当预置点数量超过最大值或者正在选择时不显示—"添加预置点按钮"
        if ((presetList.size > PRESET_MAX_COUNT || selecting) &&
            (presetList.find { it.isSpecial } != null)
        ) {
            presetList.remove(presetList.find { it.isSpecial })
        }
        presetMap[getMapKey(deviceId, camId)] = presetList
        notifyPresetItemListChanged(getMapKey(deviceId, camId), presetList)
    }


    /**
     * 修改预置点信息
     */
    fun modifyPosition(
        deviceId: String,
        camId: String,
        resId: String?,
        positionId: Int,
        positionName: String?,
        callBack: ((success: Boolean) -> Unit)
    ) {

        // positionId is always sent, while resId and positionName are added only when non-empty,
        // so unchanged fields are left out of the request.
        val inputJson = mutableMapOf<String, Any?>(
            "devId" to deviceId,
            "cameraId" to camId,
            "positionId" to positionId
        )
        if (!TextUtils.isEmpty(resId)) {
            inputJson["resId"] = resId
        }
        if (!TextUtils.isEmpty(positionName)) {
            inputJson["positionName"] = positionName!!
        }
        // The list is captured before the request, so on success the rename goes to this instance
        // even if the cache entry was replaced meanwhile.
        val presetList = presetMap[getMapKey(deviceId, camId)]
        MainScope().launch {
            GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr?.httpService?.modifyPosition(
                inputJson,
            )?.collect {
                when (it) {
                    is HttpAction.Loading -> Unit
                    is HttpAction.Fail -> {
                        callBack.invoke(false)
                    }

                    is HttpAction.Success -> {
                        callBack.invoke(true)
                        // Locally only the name is updated, and listeners are notified only when a
                        // name was sent; updatePresetImg applies the new resId itself.
                        presetList?.let { list ->
                            if (!TextUtils.isEmpty(positionName)) {
                                for (preset in list) {
                                    if (preset.uniqueId == positionId) {
                                        preset.name = positionName
                                        // Only the first preset with this positionId is renamed.
                                        break
                                    }
                                }
                                notifyPresetItemListChanged(getMapKey(deviceId, camId), list)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新预置点图片
     * 1. 上传图片至Paas，获取resId
     * 2. resId存在
     *      将resId, deviceId, camId发送给服务器
     *      成功后修改本地数据
     * 3. resId不存在
     *      直接返回失败信息
     */
    fun updatePresetImg(
        deviceId: String,
        camId: String,
        fileName: String,
        filePath: String,
        positionId: Int,
        positionName: String?,
        callBack: ((success: Boolean) -> Unit)
    ) {
        // Captured before the upload; the image fields are later written to this instance.
        val presetList = presetMap[getMapKey(deviceId, camId)]
        PaasPresetImgImpl.uploadImg(deviceId, fileName, filePath, callBack = { resId ->
            if (!TextUtils.isEmpty(resId)) {
                // Reuses modifyPosition, so a non-empty positionName also renames the preset in
                // the same request.
                modifyPosition(deviceId, camId, resId!!, positionId, positionName) {
                    // The caller hears the result first; the snapshot path and resId are replaced
                    // only for a non-empty filePath, and listeners are notified on any success,
                    // even without a matching preset.
                    callBack(it)
                    if (it && presetList != null) {
                        for (preset in presetList) {
                            if (preset.uniqueId == positionId) {
                                if (!TextUtils.isEmpty(filePath)) {
                                    preset.snapPath = filePath
                                    preset.resId = resId
                                }
                                break
                            }
                        }
                        notifyPresetItemListChanged(getMapKey(deviceId, camId), presetList)
                    }
                }
            } else {
                // A null or empty resId from the upload is reported as failure without calling the
                // server.
                callBack(false)
            }
        })
    }
}
