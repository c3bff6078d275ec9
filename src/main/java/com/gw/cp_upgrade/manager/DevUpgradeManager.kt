/*
 * Tracks which of the signed-in user's devices have firmware upgrades, starts upgrades and reports
 * their progress and outcome to a single listener pair. A cloud version query fills
 * readyUpgradeList, and per-device JSON records in UpgradeDataStore let an upgrade in flight be
 * picked up again after restart. An upgrade goes from startUpgrade through an optional device
 * wake-up to the plugin's startUpgrade, then two one-second CountDownTimers poll notifyUpdateState
 * until the device version changes or 10 minutes pass. hasNewVersion and hasUpgradingDev publish
 * the summary state through postValue, so callers on any thread may update them.
 */
package com.gw.cp_upgrade.manager

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import com.gw.component_plugin_service.api.IPluginManager
import com.gw.cp_config.api.IAppConfigApi
import com.gw.cp_upgrade.api.data_store.UpgradeDataStore
import com.gw.cp_upgrade.api.interfaces.IUpgradeMgrApi
import com.gw.cp_upgrade.entrties.DevVersionInfoEntity
import com.gw.cp_upgrade.entrties.UpdateDevEntity
import com.gw.cp_upgrade.repository.UpgradeRepository
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.cp_account.api.kapi.IAccountApi
import com.peldania.lib_http.RespResult
import com.peldania.lib_http.entities.VersionInfoEntity
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.message.IVMessage
import com.landalia.iotvideo.message.MessageMgr
import com.landalia.iotvideo.message.MsgNotifyListener
import com.landalia.lib_json_kit.GsonKit
import com.fenrevo.iotvideo.utils.JSONUtils
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

/**
 * Per-device state is spread over readyUpgradeList, updatingDevList, updateProgress, both timer
 * maps and the stored record, and the notify methods are where those pieces are cleared together.
 */
class DevUpgradeManager @Inject constructor(
    internal val upgradeDataStore: UpgradeDataStore, // 本地存储
    internal val accountApi: IAccountApi, // 账号 api
    internal val familyModeApi: FamilyModeApi, // 家庭，设备相关 api
    internal val pluginApi: IPluginManager, // 本地插件
    internal val upgradeRep: UpgradeRepository, // 远程
    private val appConfigApi: IAppConfigApi
) : IUpgradeMgrApi {
    companion object {
        private const val TAG = "DevUpgradeManager"

        /**
         * sp 存储中超时更新时长，10 分钟
         */
        private const val DEV_UPGRADE_LIMIT_TIME = 600000L

        /**
         * 刷新间隔，5 分钟
         */
        private const val REFRESH_INTERVAL_TIME = 300000L

        /**
         * Negative codes travel as progress values; refreshProgress turns any value below zero
         * into a failure carrying that code, e.g. ERROR_CODE_5 when startUpgrade gets an id
         * outside readyUpgradeList and ERROR_CODE_9 when the device wake-up fails.
         */
        const val ERROR_CODE_1 = -1

        const val ERROR_CODE_2 = -2

        const val ERROR_CODE_3 = -3

        const val ERROR_CODE_4 = -4

        const val ERROR_CODE_5 = -5

        const val ERROR_CODE_6 = -6

        const val ERROR_CODE_7 = -7

        const val ERROR_CODE_8 = -8

        const val ERROR_CODE_9 = -9

        const val ERROR_CODE_10 = -10

        const val ERROR_CODE_11 = -11

        const val ERROR_CODE_12 = -12
    }

    /**
     * 升级版本，进度
     */
    private var onProgressChange: ((String, Int) -> Unit)? = null

    /**
     * 升级成功/失败的回调
     */
    private var onUpgradeResult: ((String, IUpgradeMgrApi.UpgradeResult, Int) -> Unit)? = null

    /**
     * Only notifyUpdateState takes this lock, around the step that turns a version check into a
     * success or failure report.
     */
    private val lock = Any()
    /**
     * MainScope runs on the main dispatcher; calls that query devices or the network switch to
     * Dispatchers.IO explicitly.
     */
    private val scope by lazy { MainScope() }

    /**
     * 保存有可升级的设备信息
     */
    internal val readyUpgradeList: LinkedHashMap<String, DevVersionInfoEntity> = LinkedHashMap()

    /**
     * 正在升级，集合
     */
    private val updatingDevList: ArrayList<String> = arrayListOf()

    /**
     * 设备升级进度
     */
    private val updateProgress: LinkedHashMap<String, Int> = LinkedHashMap()

    /**
     * 设备升级中，升级进度定时器 Map 保存
     */
    private val updateProgressTimerMap: LinkedHashMap<String, CountDownTimer> = LinkedHashMap()

    /**
     * 检测设备升级版本定时器
     */
    private val checkUpdateTimerMap: LinkedHashMap<String, CountDownTimer> = LinkedHashMap()

    /**
     * 是否有新设备版本
     */
    internal val hasNewVersion: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * 设备是否正在升级
     */
    private val hasUpgradingDev: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Runs once per manager instance and keeps collecting device-list changes for the rest of the
     * scope's life.
     */
    init {
        // Read once at construction, so later refreshes do not change what the collector below
        // sees.
        val lastRefreshTime = upgradeDataStore.getLastRefreshTime()
        // 监听当前用户的设备列表变化
        scope.launch(Dispatchers.IO) {
            // With no synced user there is no list to watch, and the collector is never started.
            val syncUserId = accountApi.getSyncUserId() ?: return@launch
            // Keeps the same devices the version query uses: master devices plus any device that
            // still has a stored upgrade record.
            familyModeApi.watchDeviceList(syncUserId).asFlow()
                .map { deviceList ->
                    deviceList.orEmpty().filter { device ->
                        device.isMaster || isDataStoreExitWithId(device.deviceId)
                    }
                }
                .collect { deviceList ->
                    if (lastRefreshTime == 0L) {
                        // A zero refresh time only produces this log line; collection continues
                        // the same way.
                        RaltaraLogUtils.i(
                            TAG,
                            "app first open. init upgrade state, no need update"
                        )
                    }
                    // With no matching device left, stored records and the upgrading set are
                    // cleared and the red-point flag is reset, so no stale upgrade survives
                    // removal of the last device.
                    if (deviceList.isEmpty()) {
                        cleanList()
                        hasNewVersion.postValue(false)
                    }
                }
        }
    }

    private fun refreshRedPoints() {
    }

    /**
     * Returns at once; the work, including the onStart call, runs on an IO coroutine, so callbacks
     * arrive off the main thread.
     */
    override fun initDevUpgradeList(
        onStart: (() -> Unit)?,
        onSuccess: ((List<DevVersionInfoEntity>) -> Unit)?,
        onFail: ((String?) -> Unit)?
    ) {
        RaltaraLogUtils.i(TAG, "initDevUpgradeList")
        scope.launch(Dispatchers.IO) {
            initDevUpgradeListTask(onStart, onSuccess, onFail)
        }
    }

    /**
     * 初始化任务
     */
    private suspend fun initDevUpgradeListTask(
        onStart: (() -> Unit)?,
        onSuccess: ((List<DevVersionInfoEntity>) -> Unit)?,
        onFail: ((String) -> Unit)?
    ) {
        // onStart fires before the user check, so it can be followed by neither onSuccess nor
        // onFail when there is no synced user.
        onStart?.let { it() }
        val userId = accountApi.getSyncUserId() ?: return
        val deviceList = familyModeApi.getDeviceList(userId)

        // Builds one query map per device whose current version the plugin can report; devices
        // that fail the query are left out rather than failing the whole request.
        val queryParam = deviceList.filter { device ->
            // 只查询主设备或本地有升级记录的设备
            device.isMaster || isDataStoreExitWithId(device.deviceId)
        }.mapNotNull { device ->
            val currentVersion = pluginApi.queryDevVersion(device.deviceId)
            // queryDevVersion returns a map whose first key is a result code and first value the
            // version; only code 0 with a non-empty version is accepted.
            val result = currentVersion.keys.first()
            val pluginVersion = currentVersion.values.first()
            if (result == 0 && !pluginVersion.isNullOrEmpty()) {
                mapOf(
                    "productId" to device.productId.orEmpty(),
                    "currentVersion" to pluginVersion,
                    "tid" to device.deviceId,
                    "Language" to Locale.getDefault()
                )
            } else null
        }
        RaltaraLogUtils.i(TAG, "deviceMap $queryParam")
        // An empty query ends here with hasNewVersion false and no callback to onSuccess or
        // onFail.
        if (queryParam.isNullOrEmpty()) {
            RaltaraLogUtils.i(TAG, "queryParam is null")
            hasNewVersion.postValue(false)
            return
        }

        // Device id to version read before upgrading, e.g. tid "A" with "1.0.2" gives "A" to
        // "1.0.2"; syncRemote2Local uses it as the baseline for new upgrade records.
        val devMap: Map<String, String> = queryParam.associate { dev ->
            dev["tid"].toString() to dev["currentVersion"].toString()
        }
        RaltaraLogUtils.i(TAG, "devVersions $devMap")
        // The cloud answers with one VersionInfoEntity per queried device; entries marked isEmpty
        // carry no new version.
        when (val result = upgradeRep.getAllDevsVersion(queryParam)) {
            is RespResult.Success -> {
                val data = result.data
                RaltaraLogUtils.i(TAG, "getAllDevsVersion onSuccess: data = ${data?.devs}")
                if (data != null) {
                    val devs = data.devs
                    if (devs != null) {
                        // True when at least one returned entry is non-empty, e.g. three devices
                        // with one offering a new version give true.
                        hasNewVersion.postValue(
                            devs.mapNotNull {
                                if (it.isEmpty) null else 1
                            }.isNotEmpty()
                        )
                        //远程设备和本地设备同步
                        syncRemote2Local(devs, devMap)
                        // onSuccess gets a snapshot of readyUpgradeList after syncing, not the raw
                        // cloud list.
                        onSuccess?.let { onSuccess(readyUpgradeList.values.toList()) }
                    } else {
                        RaltaraLogUtils.i(TAG, "devs = null")
                        hasNewVersion.postValue(false)
                        // A missing payload reports "-1", while server and local errors below
                        // report an empty string, so callers can tell the two apart.
                        onFail?.let { onFail("-1") }
                    }
                } else {
                    RaltaraLogUtils.i(TAG, "devs = null")
                    hasNewVersion.postValue(false)
                    onFail?.let { onFail("-1") }
                }
            }

            is RespResult.ServerError -> {
                RaltaraLogUtils.e(TAG, "getDevUpdate onServerError: code ${result.code}, msg ${result.msg}")
                // Each error path also clears hasNewVersion so the red point does not stay lit
                // after a failed query.
                onFail?.let { onFail("") }
                hasNewVersion.postValue(false)
            }

            is RespResult.LocalError -> {
                RaltaraLogUtils.e(TAG, "getDevUpdate onLocalError: e = ${result.t.message}")
                onFail?.let { onFail("") }
                hasNewVersion.postValue(false)
            }
        }
    }

    /**
     * Replaces any earlier listeners; only one progress and one result callback are held at a
     * time.
     */
    override fun setUpgradeListener(
        onProgress: (String, Int) -> Unit,
        onResult: (String, IUpgradeMgrApi.UpgradeResult, Int) -> Unit
    ) {
        this.onProgressChange = onProgress
        this.onUpgradeResult = onResult
    }

    override fun hasNewVersionDevice(): LiveData<Boolean> {
        return hasNewVersion
    }

    override fun isUpgradingState(): LiveData<Boolean> {
        return hasUpgradingDev
    }

    override fun refreshUpgradeState() {
        manualRefreshRedPoints()
    }

    /**
     * A null id starts every ready device that is not already upgrading; a given id is checked
     * against both lists first.
     */
    override fun startUpgrade(deviceId: String?) {
        deviceId?.let {
            if (updatingDevList.contains(it)) {
                RaltaraLogUtils.i(TAG, "startUpgrade fail, $it is upgrading")
                return
            }
            // An id without a ready entry is failed through refreshProgress, so the result
            // listener hears about it with code -5.
            if (!readyUpgradeList.keys.contains(deviceId)) {
                RaltaraLogUtils.e(TAG, "startUpgrade fail,readyUpgradeList has no $deviceId")
                refreshProgress(deviceId, ERROR_CODE_5)
            } else {
                checkDeviceSource(deviceId)
            }
            return
        }
        // Devices already in updatingDevList are skipped, so repeated calls do not start a second
        // upgrade on the same device.
        readyUpgradeList.keys.forEach {
            if (!updatingDevList.contains(it)) {
                checkDeviceSource(it)
            }
        }
    }

    /**
     * Devices unknown to familyModeApi are dropped silently; for the rest the product id decides
     * whether to upgrade at once or wake the device first.
     */
    private fun checkDeviceSource(devId: String) {
        val deviceInfo = familyModeApi.deviceInfo(devId)
        deviceInfo?.run {
            val isJalvovel = familyModeApi.isJalvovelDevice(this.productId ?: "")
            RaltaraLogUtils.i(TAG, "checkDeviceSource isJalvovelDevice $isJalvovel devId $devId")
            if (isJalvovel) {
                startUpgradeById(devId)
            } else {
                // A fresh MainScope is used here instead of scope, so these wake-up jobs are not
                // tied to the manager's scope.
                MainScope().launch(Dispatchers.IO) {
                    retryQueryUpgradeStatus(devId)
                }
            }
        }
    }

    /**
     * Sends the wake-up command three times, one second apart, before deciding whether to start
     * the upgrade.
     */
    private suspend fun retryQueryUpgradeStatus(deviceId: String) {
        RaltaraLogUtils.i(TAG, "retryQueryUpgradeStatus begin")
        var allSuccess = false
        // One successful attempt out of the three is enough to set allSuccess; later attempts
        // cannot clear it.
        for (i in 0..2) {
            val isSuccess = awakenDeviceStatus(deviceId)
            if (isSuccess) {
                allSuccess = true
            }
            RaltaraLogUtils.i(TAG, "retryQueryUpgradeStatus isSuccess（第 ${i + 1} 次）$isSuccess deviceId $deviceId")
            // On the last attempt the device must also be online with powerOn true; otherwise the
            // upgrade fails with ERROR_CODE_9 and nothing is sent to the plugin.
            if (i == 2) {
                val deviceInfo = familyModeApi.deviceInfo(deviceId)
                if (allSuccess && deviceInfo != null && deviceInfo.isOnline() && deviceInfo.powerOn == true) {
                    startUpgradeById(deviceId)
                } else {
                    notifyUpdateFailed(deviceId, ERROR_CODE_9)
                    RaltaraLogUtils.i(TAG, "retryQueryUpgradeStatus fail deviceId $deviceId")
                }
            } else {
                delay(1000L)
            }
        }
    }

    /**
     * 同步云端可升级版本到 readyUpgradeList，并恢复本地记录中的升级状态
     */
    internal fun syncRemote2Local(
        remoteDev: List<VersionInfoEntity>,
        devMap: Map<String, String>
    ) {
        RaltaraLogUtils.i(TAG, "syncRemote2Local: remoteDev $remoteDev \n readyUpgradeList $readyUpgradeList")
        // Ids that still offer a new version; any ready entry whose id is not in this list is
        // dropped after the loop.
        val remoteDevIds = remoteDev.mapNotNull { if (!it.isEmpty) it.tid else null }
        remoteDev.forEach { versionInfo ->
            if (!versionInfo.isEmpty) {
                val deviceId = versionInfo.tid ?: ""
                val readyVersion = versionInfo.version ?: ""
                // Devices no longer known locally are skipped, so they get no ready entry and are
                // then pruned.
                val deviceInfo = familyModeApi.deviceInfo(deviceId) ?: return@forEach
                val url = deviceInfo.productId?.let {
                    appConfigApi.getProductImgUrl(it, deviceInfo.productModule) ?: ""
                } ?: ""
                // Null when no record is stored for the device; a non-null record means an upgrade
                // was started earlier and may still be in progress.
                val updateDev = JSONUtils.JsonToEntity(
                    upgradeDataStore.getUpdateDevInfo(deviceId),
                    UpdateDevEntity::class.java
                )
                // A new ready entry reuses the stored record when there is one, otherwise it
                // starts from a fresh state based on the version in devMap.
                if (!readyUpgradeList.keys.contains(deviceId)) {
                    RaltaraLogUtils.i(TAG, "deviceId $deviceId")
                    readyUpgradeList[deviceId] = DevVersionInfoEntity(
                        url,
                        deviceInfo.remarkName ?: "",
                        readyVersion,
                        versionInfo.upgDescs ?: "",
                        updateDev ?: initUpgradeState(deviceId, devMap[deviceId] ?: "")
                    )
                }
                if (readyUpgradeList.keys.contains(deviceId)) {
                    val oldDevInfo = readyUpgradeList[deviceId]
                    oldDevInfo?.run {
                        // 云端最新版本发生变化，重新初始化升级状态
                        if (this.devNewVerCode != null && this.devNewVerCode != readyVersion) {
                            // When the cloud now offers a different version than the entry was
                            // built with, the entry is rebuilt with a fresh state, dropping its
                            // earlier progress.
                            readyUpgradeList[deviceId] = DevVersionInfoEntity(
                                url,
                                deviceInfo.remarkName ?: "",
                                readyVersion,
                                versionInfo.upgDescs ?: "",
                                initUpgradeState(deviceId, devMap[deviceId] ?: "")
                            )
                        }
                    }
                }
                // A stored record for a device not yet tracked as upgrading means an upgrade was
                // in progress before, so it is marked upgrading again.
                if (!updatingDevList.contains(deviceId) && updateDev != null) {
                    addUpdatingDevice(deviceId)
                    // Time since the upgrade started; e.g. a start 4 minutes ago gives 240000 ms,
                    // leaving 360000 ms for both timers.
                    val expiredTime = System.currentTimeMillis() - updateDev.startUpdateTime
                    RaltaraLogUtils.i(TAG, "expiredTime $expiredTime")
                    // At or past the 10-minute limit no timers are started; a single version check
                    // decides between success and failure.
                    if (expiredTime >= DEV_UPGRADE_LIMIT_TIME) {
                        notifyUpdateState(deviceId, true)
                        return@forEach
                    }
                    // Timers already running for the device are left alone instead of restarting
                    // with a shorter duration.
                    if (!updateProgressTimerMap.containsKey(deviceId)) {
                        timerToUpdateProgress(deviceId, DEV_UPGRADE_LIMIT_TIME - expiredTime)
                    }
                    if (!checkUpdateTimerMap.containsKey(deviceId)) {
                        timerGetDeviceVersion(deviceId, DEV_UPGRADE_LIMIT_TIME - expiredTime)
                    }
                }
            } else {
                // An entry with no new version means any stored upgrade record for it is stale and
                // is cleared.
                versionInfo.tid?.let { clearSpUpdateDevInfo(it) }
            }
        }
        RaltaraLogUtils.i(TAG, "readyUpgradeList: $readyUpgradeList")
        // The iterator is used so entries can be removed while walking the map without a
        // ConcurrentModificationException.
        val iterator = readyUpgradeList.entries.iterator()
        while (iterator.hasNext()) {
            if (!remoteDevIds.contains(iterator.next().key)) {
                iterator.remove()
            }
        }
        RaltaraLogUtils.i(TAG, "readyUpgradeList: $readyUpgradeList")
        // Must run after pruning so upgrading devices that lost their ready entry are dropped with
        // their stored records.
        syncUpdatingDevFromReadyList()
    }

    /**
     * 仅同步正在更新的设备列表和本地升级状态信息
     */
    private fun syncUpdatingDevFromReadyList() {
        // Writing an empty record makes isDataStoreExitWithId false for that device, so it leaves
        // the query filter unless it is a master device.
        val iterator = updatingDevList.listIterator()
        while (iterator.hasNext()) {
            val devId = iterator.next()
            if (!readyUpgradeList.keys.contains(devId)) {
                upgradeDataStore.saveUpdateDevInfo(devId, "")
                iterator.remove()
            }
        }
    }

    /**
     * Clears the stored record and upgrading flag for each ready device; the ready entries
     * themselves stay in the map.
     */
    internal fun cleanList() {
        RaltaraLogUtils.i(TAG, "cleanList")
        readyUpgradeList.keys.forEach {
            upgradeDataStore.saveUpdateDevInfo(it, "")
            removeUpdateDevice(it)
        }
    }

    private fun removeUpdateDevice(deviceId: String) {
        RaltaraLogUtils.i(TAG, "removeUpdateDevice")
        if (isDevUpdating(deviceId)) {
            updatingDevList.remove(deviceId)
        }
        // Posted on every call so hasUpgradingDev always matches whether any device is still
        // upgrading.
        hasUpgradingDev.postValue(updatingDevList.isNotEmpty())
    }

    private fun addUpdatingDevice(deviceId: String) {
        if (!isDevUpdating(deviceId)) {
            updatingDevList.add(deviceId)
        }
        hasUpgradingDev.postValue(updatingDevList.isNotEmpty())
    }

    private fun isDevUpdating(deviceId: String): Boolean {
        return updatingDevList.contains(deviceId)
    }

    /**
     * An empty stored string counts as no record, which is how the clearing methods mark a device
     * as finished.
     */
    internal fun isDataStoreExitWithId(deviceId: String): Boolean {
        return upgradeDataStore.getUpdateDevInfo(deviceId).isNotEmpty()
    }

    /**
     * 最近一次进度刷新距今是否已超过 1 分钟
     */
    internal fun refreshMoreThan1Min(deviceId: String): Boolean {
        val updateDev = JSONUtils.JsonToEntity(
            upgradeDataStore.getUpdateDevInfo(deviceId),
            UpdateDevEntity::class.java
        )
        // False when there is no record or progress was never saved; e.g. a save 90000 ms ago
        // gives true, one 30000 ms ago gives false.
        return updateDev != null && updateDev.lastProgressTime > 0L &&
                System.currentTimeMillis() - updateDev.lastProgressTime >= 60000L
    }

    /**
     * A new state holding the version read before upgrading and 0L, later filled in by
     * startUpgradeById when an upgrade begins.
     */
    private fun initUpgradeState(deviceId: String, currentVersion: String): UpdateDevEntity {
        return UpdateDevEntity(deviceId, currentVersion, 0L)
    }

    /**
     * 升级进度定时器，时长 [DEV_UPGRADE_LIMIT_TIME]
     */
    private fun timerToUpdateProgress(
        deviceId: String,
        millisInFuture: Long
    ) {
        RaltaraLogUtils.i(
            TAG,
            "timerToUpdateProgress: deviceId $deviceId, millisInFuture $millisInFuture"
        )
        val updateDevInfo = upgradeDataStore.getUpdateDevInfo(deviceId)
        val updateDev = JSONUtils.JsonToEntity(updateDevInfo, UpdateDevEntity::class.java)
        RaltaraLogUtils.i(TAG, "timerToUpdateProgress updateDevInfo: $updateDevInfo")
        // Once stored progress reaches 99 no progress timer is started for the device.
        if (updateDev != null && updateDev.updateProgress >= 99) {
            return
        }
        // CountDownTimer is created on the main thread so its callbacks have a Looper, and map
        // access stays on that thread.
        scope.launch(Dispatchers.Main) {
            // 避免重复开启定时器
            val countDownTimer = updateProgressTimerMap[deviceId]
            RaltaraLogUtils.i(
                TAG,
                "timerGetDeviceVersion: countDownTimer $countDownTimer"
            )
            // Any earlier timer for the same device is cancelled before its map slot is
            // overwritten, so only one runs per device.
            countDownTimer?.cancel()
            UpdateProgressCountDownTimer(millisInFuture, this@DevUpgradeManager, deviceId)
                .start().run {
                    updateProgressTimerMap[deviceId] = this
                }
        }
    }

    /**
     * Stops both polling timers for a device; the map entries are left in place.
     */
    private fun cancelTimer(devId: String) {
        checkUpdateTimerMap[devId]?.run {
            cancel()
        }
        updateProgressTimerMap[devId]?.run {
            cancel()
        }
    }

    /**
     * 定时检查设备版本
     * @param id 设备升级 Id
     * @param millisInFuture 检查时间
     */
    private fun timerGetDeviceVersion(
        id: String,
        millisInFuture: Long
    ) {
        RaltaraLogUtils.i(
            TAG,
            "timerGetDeviceVersion: deviceId $id, millisInFuture $millisInFuture"
        )
        // Same pattern as the progress timer: main thread, cancel the previous timer, then store
        // the new one under the same id.
        scope.launch(Dispatchers.Main) {
            // 避免重复开启定时器
            val countDownTimer = checkUpdateTimerMap[id]
            RaltaraLogUtils.i(
                TAG,
                "timerGetDeviceVersion: countDownTimer $countDownTimer"
            )
            countDownTimer?.cancel()
            DeviceVersionCountDownTimer(millisInFuture, id, this@DevUpgradeManager)
                .start().run {
                    checkUpdateTimerMap[id] = this
                }
        }
    }

    /**
     * 对比插件查询到的版本与本地记录的升级前版本，不同则认为升级成功
     */
    private suspend fun compareVersionUpdate(deviceId: String): Boolean {
        // A version that differs from the stored pre-upgrade version is taken as proof that the
        // new firmware is running.
        val devVersion = pluginApi.queryDevVersion(deviceId)
        val result = devVersion.keys.first()
        val pluginVersion = devVersion.values.first()
        RaltaraLogUtils.i(TAG, "compareVersionUpdate: result $result, version $pluginVersion")
        if (result == 0) {
            val updateDev = JSONUtils.JsonToEntity(
                upgradeDataStore.getUpdateDevInfo(deviceId),
                UpdateDevEntity::class.java
            )
            RaltaraLogUtils.i(TAG, "compareVersionUpdate: updateDev $updateDev")
            if (updateDev != null && !pluginVersion.isNullOrEmpty()) {
                val currentVersion = updateDev.currentVersion
                val versionSame = currentVersion == pluginVersion
                val trimSameVer = currentVersion.trim() == pluginVersion.trim()
                RaltaraLogUtils.i(
                    TAG,
                    "currentVersion:$currentVersion,pluginVersion:$pluginVersion,versionSame:$versionSame,trimSameVer:$trimSameVer"
                )
                // The comparison is exact; the trimmed comparison above is only logged, so "1.0.2
                // " against "1.0.2" counts as a change.
                if (currentVersion != pluginVersion) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 检查设备版本，版本变化则通知成功，超时则通知失败
     */
    internal fun notifyUpdateState(deviceId: String, notifyFailed: Boolean) {
        RaltaraLogUtils.i(TAG, "notifyUpdateState: deviceId $deviceId, notifyFailed $notifyFailed")
        // The version query runs on IO before the lock is taken, so the suspending plugin call is
        // not made while holding it.
        scope.launch(Dispatchers.IO) {
            val versionChanged = compareVersionUpdate(deviceId)
            // Result handling is serialised on lock, and a result is only sent while the stored
            // record still exists, so each upgrade reports at most once.
            synchronized(lock) {
                // Success needs both a changed version and a stored record; the success and
                // failure paths clear the record, so later timer ticks report nothing.
                if (versionChanged) {
                    if (isDataStoreExitWithId(deviceId)) {
                        notifyUpdateSuccess(deviceId)
                    }
                } else {
                    val updateDev = JSONUtils.JsonToEntity(
                        upgradeDataStore.getUpdateDevInfo(deviceId),
                        UpdateDevEntity::class.java
                    )
                    if (updateDev != null) {
                        // An unchanged version only fails once more than 10 minutes have passed
                        // since startUpdateTime; before that the next tick simply checks again.
                        if (System.currentTimeMillis() - updateDev.startUpdateTime > DEV_UPGRADE_LIMIT_TIME) {
                            notifyUpdateFailed(deviceId, -2023)
                        }
                    } else {
                        RaltaraLogUtils.e(TAG, "updateDev is null")
                    }
                }
            }
        }
    }

    /**
     * 通知升级失败，刷新 progress 为 -1
     * updatingDevList 移除，upgradeDataStore 中记录清除
     */
    private fun notifyUpdateFailed(id: String, code: Int) {
        // 安装失败或者升级超时，移除升级列表 updatingDevList,清除 sp 中保存的id信息
        val updateDevInfo = upgradeDataStore.getUpdateDevInfo(id)
        val updateDevState = JSONUtils.JsonToEntity(updateDevInfo, UpdateDevEntity::class.java)
        val curTime = System.currentTimeMillis()
        RaltaraLogUtils.i(
            TAG,
            "notifyUpdateFailed:$id, updateDevInfo:$updateDevInfo, updateDev $updateDevState, curTime $curTime"
        )
        // The record is cleared before the listener runs, so a listener that starts the upgrade
        // again does not find the old record.
        upgradeDataStore.saveUpdateDevInfo(id, "")
        RaltaraLogUtils.i(TAG, "onUpgradeResult $onUpgradeResult")
        // The listener receives the code twice: inside OnFail and as the third argument.
        onUpgradeResult?.run { this(id, IUpgradeMgrApi.UpgradeResult.OnFail(code), code) }
        cancelTimer(id)
        removeUpdateDevice(id)
        updateProgress.remove(id)
        // The ready entry stays in the list with progress -1, so the device can be offered for
        // upgrade again.
        readyUpgradeList[id]?.devUpgradeState?.updateProgress = -1
    }

    /**
     * 通知升级进度，更新进度
     */
    internal fun notifyUpdateProgress(id: String, progress: Int) {
        RaltaraLogUtils.i(
            TAG,
            "notifyUpdateProgress: onProgressChange $onProgressChange, deviceId $id, progress $progress"
        )
        // Does nothing until setUpgradeListener has been called; progress is not queued for a
        // later listener.
        onProgressChange?.run {
            this(id, progress)
        }
    }

    /**
     * 通知升级成功，清除本地升级记录
     * @param id 设备 id
     */
    private fun notifyUpdateSuccess(id: String) {
        val updateDevInfo = upgradeDataStore.getUpdateDevInfo(id)
        val updateDevState = JSONUtils.JsonToEntity(updateDevInfo, UpdateDevEntity::class.java)
        RaltaraLogUtils.i(
            TAG,
            "notifyUpdateSuccess:$id, updateDev:$updateDevInfo, updateDev $updateDevState, onUpgradeResult $onUpgradeResult"
        )
        // The record is removed rather than blanked, and the ready entry is dropped too, since the
        // device no longer needs this upgrade.
        upgradeDataStore.removeUpdateDevInfo(id)
        onUpgradeResult?.run { this(id, IUpgradeMgrApi.UpgradeResult.OnSuccess, 0) }
        cancelTimer(id)
        removeUpdateDevice(id)
        updateProgress.remove(id)
        readyUpgradeList.remove(id)
    }

    override fun refreshProgress(deviceId: String, progress: Int) {
        RaltaraLogUtils.i(TAG, "refresh progress: $progress, deviceId: $deviceId")
        // Any negative value is a failure whose code is the value itself, e.g. -5 reaches the
        // listener as OnFail(-5).
        if (progress < 0) {
            notifyUpdateFailed(deviceId, progress)
            removeUpdateDevice(deviceId)
        } else {
            val updateDevInfo = upgradeDataStore.getUpdateDevInfo(deviceId)
            val updateDev = JSONUtils.JsonToEntity(updateDevInfo, UpdateDevEntity::class.java)
            RaltaraLogUtils.i(TAG, "updateDev $updateDev")
            if (updateDev != null) {
                // Stored progress never goes backwards: with 40 stored, 30 returns here with no
                // callback, while 50 is saved with a fresh lastProgressTime and reported.
                if (updateDev.updateProgress <= progress) {
                    updateDev.updateProgress = progress
                    updateDev.lastProgressTime = System.currentTimeMillis()
                    upgradeDataStore
                        .saveUpdateDevInfo(deviceId, GsonKit.entityToJsonStr(updateDev))
                    notifyUpdateProgress(deviceId, updateDev.updateProgress)
                } else return
            }
            // Values up to 80 are also kept in updateProgress and reported again here, so with a
            // stored record the listener can get the same value twice.
            if (progress <= 80) {
                updateProgress[deviceId] = progress
                notifyUpdateProgress(deviceId, progress)
            }
            // 100 or more counts as finished and goes through the same success path as a detected
            // version change.
            if (progress >= 100) {
                RaltaraLogUtils.i(TAG, "deviceId $deviceId 升级成功！")
                removeUpdateDevice(deviceId)
                notifyUpdateSuccess(deviceId)
                updateProgress.remove(deviceId)
            }
        }
    }

    private fun clearSpUpdateDevInfo(deviceId: String) {
        val updateDevInfo = upgradeDataStore.getUpdateDevInfo(deviceId)
        RaltaraLogUtils.i(
            TAG,
            "syncRemote2Local getUpdateDevInfo deviceId $deviceId"
        )
        // Only writes when a record exists, so devices without a record need no store write.
        if (updateDevInfo.isNotEmpty()) {
            upgradeDataStore.saveUpdateDevInfo(deviceId, "")
            RaltaraLogUtils.i(
                TAG,
                "clear deviceId $deviceId updateDevInfo $updateDevInfo"
            )
        } else {
            RaltaraLogUtils.i(
                TAG,
                "deviceId $deviceId UpdateDevInfo = null"
            )
        }
    }

    /**
     * 发送指令查询设备状态
     */
    private suspend fun awakenDeviceStatus(deviceId: String): Boolean {
        // Suspends until the device answers with any notify message, then resumes with true; it
        // has no timeout of its own.
        return suspendCancellableCoroutine { cancellable ->
            val msg = JSONObject().apply {
                // The command body is a JSON object with a single type field, sent as raw bytes.
                put("type", 18)
            }.toString().toByteArray()
            // The listener passed here is the only thing that resumes the coroutine.
            MessageMgr.sendMsgToDevice(
                deviceId,
                msg,
                0L,
                true,
                true,
                object : MsgNotifyListener {
                    override fun onNotifyMessage(event: Int, type: Int, data: Any?) {
                        RaltaraLogUtils.i(TAG, "onNotifyMessage: event = $event, type = $type, data = $data")
                        // The isActive check prevents a second resume, which would throw, when
                        // several notify messages arrive or the caller was cancelled.
                        if (cancellable.isActive) {
                            cancellable.resume(true)
                        }
                    }

                    override fun onChange(message: IVMessage?) {}
                })
        }
    }

    /**
     * 启动设备升级
     */
    private fun startUpgradeById(devId: String) {
        // Progress 1 is reported before the plugin call so the UI shows the upgrade started even
        // before the plugin answers.
        refreshProgress(devId, 1)
        addUpdatingDevice(devId)
        // The plugin callback writes the stored record that marks the upgrade as in flight;
        // without a ready entry nothing is saved, and later checks find no record.
        pluginApi.startUpgrade(devId) { isSuccess, progress, msg ->
            readyUpgradeList[devId]?.devUpgradeState?.run {
                // startUpdateTime is the base for the 10-minute limit in syncRemote2Local and
                // notifyUpdateState.
                startUpdateTime = System.currentTimeMillis()
                updateProgress = 1
                upgradeDataStore.saveUpdateDevInfo(devId, GsonKit.entityToJsonStr(this))
            }
            RaltaraLogUtils.i(TAG, "startUpgrade: deviceId $devId, isSuccess $isSuccess")
            // Only an accepted start runs both timers for the full 10 minutes; a refusal passes
            // the plugin's progress to refreshProgress, so a negative value fails the upgrade.
            if (isSuccess) {
                timerToUpdateProgress(devId, DEV_UPGRADE_LIMIT_TIME)
                timerGetDeviceVersion(devId, DEV_UPGRADE_LIMIT_TIME)
            } else refreshProgress(devId, progress)
        }
    }

    /**
     * Repeats the version query of initDevUpgradeList but leaves readyUpgradeList alone; it only
     * updates hasNewVersion and clears stale records.
     */
    private fun manualRefreshRedPoints() {
        scope.launch(Dispatchers.IO) {
            val userId = accountApi.getSyncUserId() ?: return@launch
            val deviceList = familyModeApi.getDeviceList(userId)
            val queryParam = deviceList.filter { device ->
                // 只查询主设备或本地有升级记录的设备
                device.isMaster || isDataStoreExitWithId(device.deviceId)
            }.mapNotNull { device ->
                val currentVersion = pluginApi.queryDevVersion(device.deviceId)
                val result = currentVersion.keys.first()
                val pluginVersion = currentVersion.values.first()
                if (result == 0 && !pluginVersion.isNullOrEmpty()) {
                    mapOf(
                        "productId" to device.productId.orEmpty(),
                        "currentVersion" to pluginVersion,
                        "tid" to device.deviceId,
                        "Language" to Locale.getDefault()
                    )
                } else null
            }
            RaltaraLogUtils.i(TAG, "deviceMap $queryParam")
            if (queryParam.isNullOrEmpty()) {
                RaltaraLogUtils.i(TAG, "queryParam is null")
                hasNewVersion.postValue(false)
                return@launch
            }
            val devMap: Map<String, String> = queryParam.associate { dev ->
                dev["tid"].toString() to dev["currentVersion"].toString()
            }
            RaltaraLogUtils.i(TAG, "devVersions $devMap")
            when (val result = upgradeRep.getAllDevsVersion(queryParam)) {
                is RespResult.Success -> {
                    val data = result.data
                    RaltaraLogUtils.i(TAG, "getAllDevsVersion onSuccess: data = ${data?.devs}")
                    if (data != null) {
                        // A null device list is treated like a missing payload and clears the red
                        // point.
                        data.devs?.run {
                            hasNewVersion.postValue(
                                this.mapNotNull {
                                    if (it.isEmpty) null else 1
                                }.isNotEmpty()
                            )
                            // Devices whose returned version is empty have nothing to upgrade, so
                            // any stored record for them is cleared.
                            this.filter {
                                it.version.isEmpty()
                            }.forEach { infoEntity ->
                                infoEntity.tid?.let { deviceId ->
                                    clearSpUpdateDevInfo(deviceId)
                                }
                            }
                        } ?: run {
                            RaltaraLogUtils.i(TAG, "devs = null")
                            hasNewVersion.postValue(false)
                        }
                    } else {
                        RaltaraLogUtils.i(TAG, "devs = null")
                        hasNewVersion.postValue(false)
                    }
                }

                is RespResult.ServerError -> {
                    RaltaraLogUtils.e(
                        TAG,
                        "getDevUpdate onServerError: code ${result.code}, msg ${result.msg}"
                    )
                    hasNewVersion.postValue(false)
                }

                is RespResult.LocalError -> {
                    RaltaraLogUtils.e(TAG, "getDevUpdate onLocalError: e = ${result.t.message}")
                    hasNewVersion.postValue(false)
                }
            }
        }
    }
}

/**
 * Calls notifyUpdateState every second and once more at the end; it is started in
 * timerToUpdateProgress from startUpgradeById or syncRemote2Local and stopped by cancelTimer.
 */
private class UpdateProgressCountDownTimer(
    millisInFuture: Long,
    private val devUpgradeManager: DevUpgradeManager,
    private val deviceId: String
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        devUpgradeManager.notifyUpdateState(deviceId, true)
    }

    override fun onFinish() {
        devUpgradeManager.notifyUpdateState(deviceId, true)
    }
}

/**
 * Same one-second polling as the progress timer, passing false as the flag; both timers end in
 * notifyUpdateState.
 */
private class DeviceVersionCountDownTimer(
    millisInFuture: Long,
    private val id: String,
    private val devUpgradeManager: DevUpgradeManager
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        devUpgradeManager.notifyUpdateState(id, false)
    }

    override fun onFinish() {
        devUpgradeManager.notifyUpdateState(id, false)
    }
}
