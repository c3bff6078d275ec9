/*
 * Wires a plugin's initialization into the host app's component mediator and keeps host state in
 * sync with the GWIoT user, device-list and bind-event streams. initialize must run first: it
 * stores the options, points the account manager at the configured host and registers the
 * observers. The observers then launch coroutines on a shared main scope to refresh login data and
 * reload devices. Several helpers turn callback-style component APIs into suspend functions by
 * waiting on a one-slot channel.
 */
package com.prinodex.impl_plugin.component

import android.app.Application
import android.util.Log

import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.components.GWPlugin
import com.gw.gwiotapi.components.sub.IInitializeComponent
import com.gw.gwiotapi.entities.AlbumConfig
import com.gw.gwiotapi.entities.AppConfig
import com.gw.gwiotapi.entities.BindEvent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IDevice
import com.gw.gwiotapi.entities.InitOptions
import com.gw.gwiotapi.entities.PlatformConfig
import com.gw.gwiotapi.entities.User
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.account.login_utils.LoginSucceededUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IDevListVM
import com.landalia.api_dev_list.api.ISyncDelCallBack
import com.landalia.api_dev_list.api.ISyncDevTaskApi
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.login.LoginApi
import com.landalia.compo_dev_setting.api.IDevIotReadApi
import com.landalia.compo_impl_confignet.utils.IoTDeviceDefaultUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_district_code.DistrictCodeList
import com.landalia.lib_skin.SkinManager
import com.landalia.lib_utils.http.IoTAccountMgrHttp
import com.cydara.entity.DeviceSync
import com.cydara.entity.FamilyListBean
import com.cydara.entity.LoginResult
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Singleton, so the flags and configs below are shared by every caller for the life of the
 * process.
 */
internal object PrinodexInitComponent : IInitializeComponent {

    private const val TAG = "PrinodexInitComponent"
    /**
     * Checked at the top of initialize so the observers are registered at most once.
     */
    var inited = false
    var initOptions: InitOptions? = null
    var albumConfig: AlbumConfig? = null
    var appConfig: AppConfig? = null
    /**
     * Overwritten each time the user observer receives a non-null user.
     */
    var regRegion: String? = null

    private val scope: CoroutineScope by lazy { MainScope() }

    /**
     * Resolved on first access; the !! throws if no IDevListApi is registered with the mediator.
     */
    val devListVM: IDevListVM by lazy {
        GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)!!.getDevListVM()
    }

    // Reading this property runs devListVM.loadData() only once
    val loadVMData by lazy { devListVM.loadData() }

    private fun registerImageViewFactoryInstaller(app:Application) {
        app.registerActivityLifecycleCallbacks(ImageViewFactoryInstaller())
    }

    /**
     * Returns Failure on a repeat call or when AccountMgrApi is missing; otherwise registers three
     * observers and returns Success.
     */
    override fun initialize(opts: InitOptions): GWResult<Unit> {
        if (inited) {
            Log.e(TAG,"has init")
            return GWResult.Failure("yooseekit have init")
        }
        initOptions = opts
        // Set before the AccountMgrApi check, so once this line runs, any later call returns
        // Failure even if this call fails below.
        inited = true
        albumConfig = opts.albumConfig
        Log.i(TAG,"initialize: $opts")
        SkinManager.init(opts.app)
        registerImageViewFactoryInstaller(opts.app)

        appConfig = opts.appConfig
        val accountMgrApi = GwCompoMediator.getInstance()
            .getCompoApi(AccountMgrApi::class.java)
        if(accountMgrApi == null) {
            Log.e(TAG,"accountMgrApi == null")
            return GWResult.Failure("accountMgrApi == null")
        }else {
            // The base URL is set on the instance before it is handed to both the account
            // component and the HTTP helper, so both use the configured host.
            val instance = AccountMgrInstance.JALVOVEL
            instance.get().setBaseUrl(opts.hostConfig.curHost.base)
            accountMgrApi.changeAccountMgr(instance)
            IoTAccountMgrHttp.changeAccountMgr(instance)
        }

        // Null users are ignored here; a logout reaches the device list through userLogin(null)
        // instead.
        GWIoT.user.observeForever { u ->
            u?.let {
                regRegion = u.regRegion
                scope.launch {
                    refreshUserInfo(u)
                }
            }
        }

        // Each emission first makes sure the VM data load has been triggered, then, only when
        // logged in, pushes each device's remark name as its contact name and reloads the full
        // list.
        GWIoT.deviceList.observeForever { deviceList ->
            RaltaraLogUtils.i(TAG,"GWIoT.deviceList.observeForever, prinodexKitVers:google-release-6.44.0.0.6.1")
            loadVMData
            val api = GwCompoMediator.getInstance().getCompoApi(LoginApi::class.java)
            if(api != null && api.isLogin()) {
                val loadPro = GwCompoMediator.getInstance()
                    .getCompoApi(IDevListApi::class.java)
                deviceList.forEach {u ->
                    loadPro?.refreshContactProperty(u.deviceId,"contactName",u.remarkName,null)
                }
                scope.launch {
                    loadDeviceList()
                }
            }else {
                RaltaraLogUtils.e(TAG,"not login")
            }
        }

        // Whichever read of loadVMData comes first, here or in the observer, runs the load; later
        // reads do nothing.
        loadVMData

        // Only BindSuccess acts; cancelled and failed binds are just logged.
        GWPlugin.bindEvents.observeForever{event ->
            RaltaraLogUtils.i(TAG,"GWPlugin.bindEvents.observeForever $event")
            when(event) {
                is BindEvent.BindCancelled -> {

                }
                is BindEvent.BindFailed -> {

                }
                is BindEvent.BindSuccess ->{
                    val bindDev = event.device
                    scope.launch {
                        // The list is reloaded before the model query, so the two run one after
                        // the other inside the same coroutine.
                        loadDeviceList()
                        onBindSuccess(bindDev)
                    }
                }
            }
        }

        return GWResult.Success()
    }

    /**
     * All setup happens in initialize; this only reports success.
     */
    override suspend fun initializeAsync(opts: InitOptions): GWResult<Unit> = GWResult.Success()

    /**
     * Suspends until loadAllDev calls its first or third callback; both send null, so the result
     * is null in either case and the call works only as a wait.
     */
    suspend fun loadDeviceList(): List<DeviceSync>? {
        val channel = Channel<List<DeviceSync>?>(1)
        devListVM.loadAllDev({
            channel.trySend(null)
        }, {}
            , {
                channel.trySend(null)
            })
        return channel.receive()
    }

    override fun onChangePlatformConfig(cfg: PlatformConfig): GWResult<Unit> {
        return GWResult.Success()
    }

    /**
     * A null user is treated as logout and forwarded to the device-list component; any other user
     * leaves state unchanged.
     */
    override suspend fun userLogin(user: User?): GWResult<Unit> {
        if(user == null) {
            val api = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
            api?.onLoginOutNotify()
        }
        return GWResult.Success()
    }

    /**
     * Wraps the model-info callback: Success carries isSupportAlarm, and a null error message
     * becomes "onFailed".
     */
    private suspend fun onBindSuccess(dev: IDevice): GWResult<Boolean> {
        RaltaraLogUtils.i(TAG,"onBindSuccess")
        val result = Channel<GWResult<Boolean>>(1)
        IoTDeviceDefaultUtils.getInstance().getDeviceModelInfo(dev.deviceId,false,object : IoTDeviceDefaultUtils.QueryCallback{
            override fun onCallback(isSupportAlarm: Boolean, isSupport4G: Boolean) {
                result.trySend(GWResult.Success(isSupportAlarm))
            }

            override fun onFailed(error: String?) {
                result.trySend(GWResult.Failure(error?:"onFailed"))
            }

        })
        return result.receive()
    }
    /**
     * Copies the GWIoT user into the host's own login result and session, then waits for a full
     * device sync before reading device info.
     */
    private suspend fun refreshUserInfo(user: User):GWResult<Unit> {
        val api = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
        api?.setAccessInfo(user.accessId,user.accessToken)
        api?.setUserArea(user.area)
        val loginResult = LoginResult()
        val dataBean = LoginResult.DataBean()
        dataBean.accessToken = user.accessToken
        // "3600" gives 3600; an empty, non-numeric or out-of-Int-range string gives 0.
        dataBean.expireTime = user.expireTime.toIntOrNull()?:0
        dataBean.accessId = user.accessId
        dataBean.vcode1=""
        dataBean.vcode2=""
        dataBean.headUrl=user.avatarUrl
        dataBean.nick=user.nick
        dataBean.userId=user.userId
        // Both session ids reuse the user id.
        dataBean.sessionId=user.userId
        dataBean.sessionId2=user.userId
        dataBean.terminalId=user.terminalId
        dataBean.isFirstLogin=false
        dataBean.unionIdToken=""
        dataBean.area = user.area
        loginResult.data = dataBean

        val districtBean = DistrictCodeList.DistrictCodeBean()
        districtBean.district = ""
        districtBean.districtCode = ""
        districtBean.districtName = "plugin_test"

        LoginSucceededUtils.onLoginSucceeded(loginResult
            ,user.userId,"plugin_test",false,0,true,districtBean
        ,false,true)

        // Capacity 1 lets either callback send without blocking; the content is discarded, and
        // only the arrival matters.
        val createDeviseResult = Channel<List<FamilyListBean>?>(1)
        val syncTask =
            GwCompoMediator.getInstance().getCompoApi(ISyncDevTaskApi::class.java)
        syncTask?.syncAllDevise(object : ISyncDelCallBack{
            override fun onSuccess(result: MutableList<FamilyListBean>?) {
                createDeviseResult.trySend(null)
            }

            override fun onFail() {
                createDeviseResult.trySend(null)
            }

        })
        // If ISyncDevTaskApi is not registered, nothing sends, so this suspends indefinitely and
        // the device-info sync below is not reached.
        createDeviseResult.receive()
        val readApi = GwCompoMediator.getInstance().getCompoApi(IDevIotReadApi::class.java)
        readApi?.syncAllDeviceInfo()
        return GWResult.Success()
    }
}
