package com.gw.gwiotapi.components.cross_platform.impl

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.gw.gwiotapi.components.cross_platform.IDevMangerComponent
import com.gw.gwiotapi.database.DataRepository
import com.gw.gwiotapi.entities.Device
import com.gw.gwiotapi.entities.DeviceEvent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.InitOptions
import com.gw.gwiotapi.entities.ProductConfigFile
import com.gw.gwiotapi.entities.ProductInfo
import com.gw.gwiotapi.ext.observeForeverInternal
import com.gw.gwiotapi.ext.productInfo
import com.gw.gwiotapi.livedata.MutableLiveEvent
import com.gw.gwiotapi.log.Log
import com.gw.gwiotapi.platform
import com.gw.gwiotapi.utils.TaskMerger
import com.gw.gwiotapi.utils.json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object GWIotDevManagerComponent : IDevMangerComponent {

    private const val TAG = "GWIoT.dev"
    private var initOpts: InitOptions? = null
    override var deviceEvents: MutableLiveEvent<DeviceEvent> = MutableLiveEvent<DeviceEvent>()
    override var deviceList = MutableLiveData<List<Device>>()
    override var productList = MutableLiveData<List<ProductInfo>>()

    internal val httpService = GWIotHttpServiceComponent
    private val repo by lazy { DataRepository }

    // Request mergers that deduplicate concurrent queries
    private val productListRequestMerger = TaskMerger<List<ProductInfo>>("QueryProductList")
    private val deviceListRequestMerger = TaskMerger<List<Device>>("QueryDeviceList")
    private val deviceRequestMerger = TaskMerger<Device>("QueryDevice")

    // ==================== internal methods ===================================

    /**
     * Check product list status, trigger re-fetch via product chain if empty.
     * Uses TaskMerger to ensure only one product fetch operation executes at a time.
     */
    internal suspend fun checkAndQueryProductList(): GWResult<List<ProductInfo>> {
        // The value is null until the products observer set in initialize first posts.
        if (productList.value.isNullOrEmpty()) {
            Log.i(TAG, "checkAndQueryProductList is empty.")
            return queryProductList()
        }
        return GWResult.Success(productList.value)
    }

    /**
     * Check and retry product list fetch every 5 seconds until data is loaded.
     */
    internal suspend fun ensureProductListLoaded(): GWResult<List<ProductInfo>> {
        // First attempt: try to query product list
        val firstResult = queryProductList()
        // A first success returns even if its list is empty.
        if (firstResult is GWResult.Success) {
            Log.i(TAG, "ensureProductListLoaded: queryProductList success.")
            return firstResult
        }

        // If empty, start retry loop
        var retryCount = 0
        // The condition reads productList, which the repository observer also updates. The loop
        // can therefore end when products arrive by another path, reaching the final return
        // without a successful attempt.
        while (productList.value.isNullOrEmpty()) {
            retryCount++
            Log.i(TAG, "ensureProductListLoaded: try $retryCount")
            delay(5000)
            val result = checkAndQueryProductList()
            // Any Success ends the retries, even one carrying an empty list. Failures are retried
            // every 5 seconds with no cap on attempts.
            if (result is GWResult.Success) {
                Log.i(TAG, "ensureProductListLoaded: try $retryCount success.")
                return result
            }
        }
        return GWResult.Success(productList.value)
    }

    /**
     * Query a single device by ID.
     * Ensures product list is loaded before querying, fills in solution from product info,
     * and updates the local database.
     */
    internal suspend fun iQueryDevice(deviceId: String): GWResult<Device> {
        Log.i(TAG, "iQueryDevice: $deviceId")
        // Concurrent queries are merged per deviceId. The product check runs inside the merged
        // task.
        return deviceRequestMerger.execute(deviceId) {
            val prodResult = checkAndQueryProductList()
            if (prodResult is GWResult.Failure) {
                return@execute GWResult.Failure(prodResult.err)
            }

            val result = httpService.queryDeviceInfo(deviceId)
            when (result) {
                is GWResult.Success -> {
                    val device = result.data
                    // A null body still returns Success(null) and leaves the database untouched.
                    if (device != null) {
                        // Fill in solution: use product info's solution if available
                        device.solution = device.productInfo?.solution ?: device.solution
                        repo.updateDevice(device)
                    }
                    GWResult.Success(device)
                }
                is GWResult.Failure -> GWResult.Failure(result.err)
            }
        }
    }

    /**
     * Query the full device list for the current user.
     * Ensures product list is loaded first, then fetches the device list.
     * Devices are sorted by binding time in descending order.
     * The list is persisted to the local database.
     *
     * @param force If true, the merger runs with mode 0 instead of 2.
     */
    internal suspend fun iQueryDeviceList(force: Boolean = false): GWResult<List<Device>> {
        Log.i(TAG, "iQueryDeviceList. force = $force")
        val prodResult = checkAndQueryProductList()
        if (prodResult is GWResult.Failure) {
            return GWResult.Failure(prodResult.err)
        }

        val fetchForce = if (force) 0 else 2
        return deviceListRequestMerger.execute(cachedDuration = fetchForce) {
            val result = httpService.queryDeviceList()
            when (result) {
                is GWResult.Success -> {
                    // A null body counts as an empty list, so replaceDevices then clears the
                    // stored devices. Newest binding comes first.
                    val deviceList = (result.data ?: emptyList())
                        .sortedByDescending { it.saas.lastBindTime }
                    // deviceList is not assigned here; it only changes through the repository
                    // observer registered in initialize.
                    repo.replaceDevices(deviceList)
                    GWResult.Success(deviceList)
                }
                is GWResult.Failure -> GWResult.Failure(result.err)
            }
        }
    }

    /**
     * Query the product/platform configuration.
     * Compares the remote config with the locally cached one (version, app id and
     * database version) and downloads the product config file when it is outdated.
     * Also ensures the product list is not empty — if it is, forces a fresh download.
     */
    internal suspend fun iQueryProductList(): GWResult<List<ProductInfo>> {
        try {
            val cloudCfgResult = httpService.queryUserConfig()
            when (cloudCfgResult) {
                is GWResult.Success -> {
                    val remoteCfg = cloudCfgResult.data
                    // With no remote config, nothing is downloaded and the current, possibly null,
                    // list is returned.
                    if (remoteCfg == null) return GWResult.Success(productList.value)

                    val localCfg = repo.getUserConfig()
                    Log.i(TAG, "queryProductList: remote cfg = $remoteCfg")
                    val remoteVer = remoteCfg.productConfVer
                    val localVer = localCfg?.productConfVer ?: 0
                    val dbVer = localCfg?.dbVer ?: 0
                    val saveCfgDBVer = 12
                    Log.i(TAG, "queryProductList: remote ver $remoteVer, local ver $localVer, " +
                            "dbVer $saveCfgDBVer, saveCfgDBVer $dbVer")

                    val curAppId = initOpts?.appConfig?.appId
                    // Re-download when the remote version is newer, the app id differs from the
                    // stored one, the stored dbVer is below saveCfgDBVer, or no products are in
                    // memory. With no stored config, localVer and dbVer fall back to 0, so the
                    // first run always downloads.
                    if (remoteVer > localVer || curAppId != localCfg?.appId || dbVer < saveCfgDBVer ||
                        productList.value.isNullOrEmpty()) {
                        // Local config is outdated or missing, download the remote one
                        val dlResult = withContext(Dispatchers.IO) {
                            platform.downloadProductConfigFile(remoteCfg.productConfUrl)
                        }
                        return when (dlResult) {
                            is GWResult.Success -> {
                                // The current appId is stamped onto the config before it is
                                // stored, so the next appId comparison matches.
                                remoteCfg.appId = initOpts?.appConfig?.appId ?: ""
                                val text = dlResult.data ?: ""
                                // A null download body becomes an empty string. Decoding that
                                // throws, and the catch below turns it into a Failure.
                                val config = json.decodeFromString(ProductConfigFile.serializer(), text)
                                val products = config.toProductList()

                                // Products are replaced before the user config is saved. If
                                // anything here throws, the old productConfVer stays stored and
                                // the next call downloads again.
                                repo.replaceProducts(products)
                                repo.insertUserConfig(remoteCfg)
                                repo.insertPlatformConfig(config.platform)

                                Log.i(TAG, "queryProductList: loaded from remote. ${dlResult.data}")
                                GWResult.Success(products)
                            }
                            is GWResult.Failure -> {
                                Log.i(TAG, "queryProductList: download failed. ${dlResult.err}")
                                GWResult.Failure(dlResult.err)
                            }
                        }
                    }
                    return GWResult.Success(productList.value)
                }
                is GWResult.Failure -> {
                    Log.e(TAG, "queryProductList: queryUserConfig failed. ${cloudCfgResult.err}")
                    return GWResult.Failure(cloudCfgResult.err)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "queryProductList catch exception. ${e.message}")
            return GWResult.Failure(e.message ?: "unknown error")
        }
    }

    // ==================== interface methods ===================================

    /**
     * Query a single device by ID, always fetching from the remote server.
     * Delegates to iQueryDevice which handles product loading, merging,
     * solution fill-in, and database update.
     */
    override suspend fun queryDevice(deviceId: String): GWResult<Device> {
        Log.i(TAG, "queryDevice: $deviceId")
        return iQueryDevice(deviceId)
    }

    /**
     * Query a single device, preferring locally cached data.
     * Searches the in-memory device list first; if that list is empty, checks the
     * database. If still not found, fetches from the remote server.
     */
    override suspend fun queryDeviceCacheFirst(deviceId: String): GWResult<Device> {
        Log.i(TAG, "queryDeviceCacheFirst: ${deviceId}")
        var device:Device? = null
        var deviceList = deviceList.value

        // The database is consulted only when the in-memory list is empty. A non-empty list that
        // lacks this device goes straight to the server.
        if(!deviceList.isNullOrEmpty()){
            for (b in deviceList) {
                if (b.deviceId == deviceId) {
                    device = b;
                    break
                }
            }
        }else{
            device = repo.queryDevice(deviceId)
        }

        if(device != null) { // 缓存中有，直接返回
            return GWResult.Success(device)
        }

        // 都没有则从服务器查询
        return iQueryDevice(deviceId)
    }

    /**
     * Query the full device list for the current user from the remote server.
     */
    override suspend fun queryDeviceList(): GWResult<List<Device>> {
        Log.i(TAG, "queryDeviceList")
        return iQueryDeviceList()
    }

    /**
     * Query the device list, preferring locally cached data.
     * Checks in-memory LiveData first, then the database, and only fetches
     * from the remote server as a last resort.
     */
    override suspend fun queryDeviceListCacheFirst(): GWResult<List<Device>> {
        Log.i(TAG, "queryDeviceListCacheFirst")
        // 内存中有数据，直接返回
        val list = deviceList.value
        if(!list.isNullOrEmpty()){
            return GWResult.Success(list)
        }
        // 数据库有数据，直接返回
        val dbList = repo.queryDevsByUserId() ?: emptyList()
        if(!dbList.isNullOrEmpty()){
            return GWResult.Success(dbList)
        }
        // 内存和数据库都没有，则从服务器查询
        return iQueryDeviceList(force = false)
    }

    /**
     * Query the remote product configuration list.
     * Deduplicates concurrent callers via TaskMerger.
     */
    override suspend fun queryProductList(): GWResult<List<ProductInfo>> {
        Log.i(TAG, "queryProductList")
        return productListRequestMerger.execute { iQueryProductList() }
    }

    /**
     * Return cached products if available, otherwise fetch from remote.
     */
    override suspend fun queryProductListCacheFirst(): GWResult<List<ProductInfo>> {
        Log.i(TAG, "queryProductListCacheFirst")
        // 已有数据直接返回
        if(!productList.value.isNullOrEmpty()){
            return GWResult.Success(productList.value)
        }
        // 无缓存则从服务器查询
        return queryProductList()
    }

    /**
     * The local row is deleted and the event posted only on success. A failure is returned
     * unchanged.
     */
    override suspend fun unbindDevice(deviceId: String): GWResult<Unit> {
        val result = httpService.unbindDevice(deviceId)
        when (result) {
            is GWResult.Success -> {
                repo.deleteDevice(deviceId)
                // The initialize observer also handles this event and deletes the same id again.
                deviceEvents.postValue(DeviceEvent.DeviceDeleted(deviceId))
            }
            is GWResult.Failure -> {}
        }
        return result
    }

    /**
     * Initialize the components
     * @param opts SDK init options
     */
    internal suspend fun initialize(opts: InitOptions): GWResult<Unit> {
        // This is set first so that appId comparisons in iQueryProductList see the new options.
        initOpts = opts
        Log.i(TAG, "initialize")

        // setup listeners
        repo.loginUserAllDevices.observeForeverInternal(Observer {
            Log.i(TAG, "onChanged devices: ${it.map { "${it.deviceId}(${it.remarkName})" }}")
            deviceList.postValue(it)
        })
        repo.products.observeForeverInternal(Observer {
            Log.i(TAG, "onChanged products: ${it?.map { "${it.model}(${it.pid})" }}")
            // A null product list is posted as empty.
            productList.postValue(it?: emptyList())
        })
        deviceEvents.observeForeverInternal(Observer {
            Log.i(TAG, "onChanged deviceEvent: ${it}")
            // Each event gets its own coroutine. The result is neither awaited nor checked.
            CoroutineScope(Dispatchers.Default).async {
                when(it) {
                    is DeviceEvent.NameChanged -> iQueryDevice(it.deviceId)
                    is DeviceEvent.DeviceDeleted -> repo.deleteDevice(it.deviceId)
                    is DeviceEvent.SharingDeviceAccepted -> iQueryDeviceList(force = true)
                }
            }
        })

        // 后台确保产品数据加载完成
        CoroutineScope(Dispatchers.Default).async {
            ensureProductListLoaded()
        }
        return GWResult.Success(Unit)
    }

}
