/*
 * Wraps a Room database, created lazily by the platform, as one app-wide store for products,
 * platform and user config, the logged-in user and that user's devices. Reads are exposed as
 * LiveData fed from DAO flows on a shared background scope, so observers see only distinct
 * changes. Device writes and reads are scoped to the logged-in user and return early with a log
 * when no user is known. Devices are enriched by completeDevices before saving, which depends on
 * the products LiveData already holding data.
 */
package com.gw.gwiotapi.database

import com.gw.gwiotapi.components.cross_platform.impl.GWIotHostConfigComponent
import com.gw.gwiotapi.entities.Device
import com.gw.gwiotapi.entities.PlatformConfig
import com.gw.gwiotapi.entities.ProductInfo
import com.gw.gwiotapi.entities.Solution
import com.gw.gwiotapi.entities.User
import com.gw.gwiotapi.entities.UserConfigData
import com.gw.gwiotapi.ext.toLiveData
import com.gw.gwiotapi.getPlatform
import com.gw.gwiotapi.log.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged

object DataRepository {

    private val TAG = "GWIoT.Repo"

    internal val db by lazy { getPlatform().createRoomDatabase() }

    /**
     * SupervisorJob keeps one failed collector from cancelling the other LiveData flows sharing
     * this scope.
     */
    internal val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Collection starts only on first access, so value stays null until the flow first emits.
     */
    val products by lazy { db.productDao().getAllAsFlow().distinctUntilChanged().toLiveData(scope) }

    val platformConfig by lazy {
        db.platformConfigDao().getLatestAsFlow().distinctUntilChanged().toLiveData(scope)
    }

    val loginUser by lazy {
        db.userDao().getLoginUserAsFlow().distinctUntilChanged().toLiveData(scope)
    }

    val loginUserAllDevices by lazy {
        db.deviceDao().getLoginUserAllAsFlow().distinctUntilChanged().toLiveData(scope)
    }

    /**
     * Mutates the given devices in place: each gets its list position as sort, the owner id and a
     * solution matched from the cached products.
     */
    private fun completeDevices(deviceList: List<Device>, userId: String) {
        deviceList.forEach { dev ->
            dev.sort = deviceList.indexOf(dev)
            dev.userId = userId
            // 补充设备方案信息
            dev.solution =
                products.value?.find {
                        // The solution falls back to JALVOVEL when products has no value yet or no
                        // product matches.
                        if (dev.saas.productModel.isEmpty()) {
                            // productModel为空时，使用pid关联
                            it.pid == dev.saas.productId
                        } else {
                            // productModel不为空，使用model关联
                            it.model == dev.saas.productModel
                        }
                    }
                    ?.solution ?: Solution.JALVOVEL
        }
    }

    /**
     * Clears only per-user tables; config and product tables survive, unlike in deleteAllData.
     */
    suspend fun deleteAllUserData() {
        db.userDao().deleteAll()
        db.deviceDao().deleteAll()
    }

    suspend fun deleteAllData() {
        deleteAllUserData()
        db.userConfigDao().deleteAll()
        db.platformConfigDao().deleteAll()
        db.productDao().deleteAll()
    }

    @JvmName("deleteDevice")
    suspend fun deleteDevice(deviceId: String) {
        // Uses the cached LiveData, so this gives up while loginUser has not emitted yet, even if
        // the database already holds a user.
        val userId = loginUser.value
        if (userId == null) {
            Log.e(TAG, "can't delete device $deviceId before login")
            return
        }
        Log.d(TAG, "delete device $deviceId")
        db.deviceDao().delete(deviceId, userId.userId)
    }

    suspend fun getLoginUser(): User? {
        return db.userDao().getLoginUser()
    }

    suspend fun getUserConfig(): UserConfigData? {
        Log.d(TAG, "getUserConfig")
        return db.userConfigDao().getLatest()
    }

    @JvmName("insertPlatformConfig")
    suspend fun insertPlatformConfig(platformConfig: PlatformConfig) {
        Log.d(TAG, "insert platformConfig $platformConfig")
        db.platformConfigDao().insert(platformConfig)
    }

    @JvmName("insertUserConfig")
    suspend fun insertUserConfig(userConfig: UserConfigData) {
        Log.d(TAG, "insert userConfig $userConfig")
        // Every stored config is stamped with version 12 and the current host environment name, or
        // "Prod" when no host config is set.
        userConfig.dbVer = 12
        userConfig.env = GWIotHostConfigComponent.hostConfig.value?.env?.name ?: "Prod"
        db.userConfigDao().insert(userConfig)
    }

    suspend fun queryDevice(deviceId: String): Device? {
        // Unlike deleteDevice, this asks the database directly, so it works before the LiveData
        // has emitted.
        val userId = getLoginUser()
        if (userId == null) {
            Log.e(TAG, "can't query device $deviceId before login")
            return null
        }
        // load takes a list of ids; with one id, the first match or null is returned.
        return db.deviceDao().load(mutableListOf(deviceId), userId.userId).firstOrNull()
    }

    suspend fun queryDevsByUserId(): List<Device>? {
        val userId = getLoginUser()
        if (userId == null) {
            Log.e(TAG, "can't query devices before login")
            return null
        }
        return db.deviceDao().getAll(userId.userId)
    }

    @JvmName("replaceDevices")
    suspend fun replaceDevices(deviceList: List<Device>) {
        Log.d(TAG, "replace devices ${deviceList.map { it.deviceId }}")
        val userId = loginUser.value
        if (userId == null) {
            Log.e(TAG, "can't insert device ${deviceList.map { it.deviceId }} before login")
            return
        }

        // Must run before replaceAll so stored rows carry sort order, userId and solution.
        completeDevices(deviceList, userId.userId)

        db.deviceDao().replaceAll(deviceList, userId = userId.userId)
    }

    @JvmName("replaceProducts")
    suspend fun replaceProducts(productList: List<ProductInfo>) {
        Log.d(TAG, "replace products ${productList.map { it.pid }}")
        db.productDao().replaceAll(productList)
    }

    @JvmName("updateDevice")
    suspend fun updateDevice(dev: Device) {
        val user = loginUser.value
        if (user == null) {
            Log.e(TAG, "can't update device ${dev.deviceId} before login")
            return
        }

        // Works on a copy of the cached device list: for devices A, B, C and an updated B, idx is
        // 1, B is swapped in, and completeDevices sets its sort to 1 before only B is written.
        loginUserAllDevices.value?.toMutableList().let { list ->
            if (!list.isNullOrEmpty()) {
                val idx = list.indexOfFirst { it.deviceId == dev.deviceId }
                if (idx == -1) {
                    Log.w(TAG, "can't update device ${dev.deviceId} buz device not in device list")
                    return
                }
                list[idx] = dev

                completeDevices(list, user.userId)
                db.deviceDao().update(dev)
            } else {
                Log.w(TAG, "can't update device ${dev.deviceId} buz device list is null or empty")
            }
        }
    }

    /**
     * A null user is passed straight to the DAO.
     */
    suspend fun updateLoginUser(user: User?) {
        Log.d(TAG, "updateLoginUser ${user?.accessId}")
        db.userDao().updateLoginUser(user)
    }

    suspend fun getPlatformConfig(): PlatformConfig? {
        return db.platformConfigDao().getLatest()
    }
}
