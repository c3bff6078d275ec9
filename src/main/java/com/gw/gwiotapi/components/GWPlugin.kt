/*
 * Serves as the public facade of the plugin. It implements twelve component interfaces and passes
 * each interface member straight to one of twelve implementation objects held in private fields,
 * adding no logic, caching or thread switching. Suspend members stay suspend and return the
 * implementation's GWResult unchanged, so failures surface exactly as the implementation reports
 * them. Observable state is read from the implementation on every access, and register is the only
 * member that reaches ComponentManager instead of a field.
 */
package com.gw.gwiotapi.components

import androidx.lifecycle.LiveData
import com.gw.gwiotapi.components.cross_platform.IAccountManagerComponent
import com.gw.gwiotapi.components.cross_platform.ICloudServiceComponent
import com.gw.gwiotapi.components.cross_platform.IDevMangerComponent
import com.gw.gwiotapi.components.cross_platform.IHelperPageComponent
import com.gw.gwiotapi.components.cross_platform.IHostAccountInfoComponent
import com.gw.gwiotapi.components.cross_platform.IHostConfigComponent
import com.gw.gwiotapi.components.cross_platform.ILogComponent
import com.gw.gwiotapi.components.cross_platform.IPageLifecycleComponent
import com.gw.gwiotapi.components.cross_platform.IPropsComponent
import com.gw.gwiotapi.components.cross_platform.ITrafficServiceComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotAccountMangerComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotAlbumComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotBindComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotCloudServiceComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotDevManagerComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotHelperPageComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotHostAccountComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotHostConfigComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotLogComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotPageLifecycleComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotPropComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotTrafficPageComponent
import com.gw.gwiotapi.components.sub.IAlbumComponent
import com.gw.gwiotapi.components.sub.IBindEventComponent
import com.gw.gwiotapi.components.sub.IHostCloudService
import com.gw.gwiotapi.components.sub.IHostTrafficService
import com.gw.gwiotapi.entities.AccountEvent
import com.gw.gwiotapi.entities.AccountType
import com.gw.gwiotapi.entities.AlbumAsset
import com.gw.gwiotapi.entities.BindEvent
import com.gw.gwiotapi.entities.Device
import com.gw.gwiotapi.entities.DeviceEvent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.HostAccountInfo
import com.gw.gwiotapi.entities.HostConfig
import com.gw.gwiotapi.entities.IDevice
import com.gw.gwiotapi.entities.IUserAccessInfo
import com.gw.gwiotapi.entities.IoTProps
import com.gw.gwiotapi.entities.IoTPropsEvent
import com.gw.gwiotapi.entities.IssueFeedback
import com.gw.gwiotapi.entities.MembershipInfo
import com.gw.gwiotapi.entities.PageLifecycleEvent
import com.gw.gwiotapi.entities.ProductInfo
import com.gw.gwiotapi.entities.Solution
import com.gw.gwiotapi.entities.User
import com.gw.gwiotapi.entities.UserC2CInfo
import com.gw.gwiotapi.livedata.MutableLiveEvent

/**
 * 插件入口，使用单例模式，各接口转发给对应的组件实现
 */
object GWPlugin: IPropsComponent, IHostConfigComponent, IAccountManagerComponent,
    IHostAccountInfoComponent , IDevMangerComponent, IAlbumComponent, ILogComponent,
    IBindEventComponent, ITrafficServiceComponent, ICloudServiceComponent,
    IHelperPageComponent, IPageLifecycleComponent {

    /**
     * Every field is set once when GWPlugin is initialized and never reassigned. GWPlugin itself
     * never looks implementations up in ComponentManager, so registering a component does not
     * change where these calls go.
     */
    private val propComponent = GWIotPropComponent

    private val hostConfigComponent = GWIotHostConfigComponent

    private val accountManagerComponent = GWIotAccountMangerComponent

    private val hostAccountComponent = GWIotHostAccountComponent

    private val devManagerComponent = GWIotDevManagerComponent

    private val albumComponent = GWIotAlbumComponent

    private val logComponent = GWIotLogComponent

    private val bindComponent = GWIotBindComponent

    private val trafficPageComponent = GWIotTrafficPageComponent

    private val cloudServiceComponent = GWIotCloudServiceComponent

    private val helperPageComponent = GWIotHelperPageComponent

    private val pageLifecycleComponent = GWIotPageLifecycleComponent


    /**
     * Public route to the internal ComponentManager.register. It appends without removing earlier
     * components of the same type, so registering two of one type keeps both, and findComponent
     * then returns the first one.
     */
    fun <T: IComponent> register(component: T) {
        ComponentManager.register(component)
    }

    /**
     * This is a getter, not a stored value, so each read returns what propComponent exposes at
     * that moment, and observers subscribe to that component's stream.
     */
    override val propsChanged: MutableLiveEvent<IoTPropsEvent> get() {
        return propComponent.propsChanged
    }

    override suspend fun getIoTProps(device: IDevice): GWResult<IoTProps> {
        return propComponent.getIoTProps(device)
    }

    override suspend fun setPowerStatus(status: Boolean, device: IDevice): GWResult<Boolean> {
        return propComponent.setPowerStatus(status, device)
    }

    /**
     * The plugin's solution is whatever the property component reports; no other component is
     * consulted.
     */
    override val solution: Solution? get() {
        return propComponent.solution
    }

    override val hostConfig: LiveData<HostConfig> get() {
        return hostConfigComponent.hostConfig
    }

    /**
     * All login overloads and login2 go to the same account component. The account/password and
     * hostUserId forms suspend and return the User, while the accessInfo and c2c forms below
     * return nothing to the caller.
     */
    override suspend fun login(account: AccountType, password: String): GWResult<User> {
        return accountManagerComponent.login(account, password)
    }

    /**
     * Suspending counterpart of login(c2c): it takes the same input, but the caller receives a
     * GWResult<User>.
     */
    override suspend fun login2(c2c: UserC2CInfo): GWResult<User> {
        return accountManagerComponent.login2(c2c)
    }

    override suspend fun logout(): GWResult<Unit> {
        return accountManagerComponent.logout()
    }

    /**
     * isLogin, accountEvent and user are read from the account component on every access, so they
     * reflect its state rather than a copy held here.
     */
    override val isLogin: LiveData<Boolean> get() {
        return accountManagerComponent.isLogin
    }

    override val accountEvent: MutableLiveEvent<AccountEvent> get() {
        return accountManagerComponent.accountEvent
    }

    override val user: LiveData<User> get() {
        return accountManagerComponent.user
    }

    override suspend fun getLoginUser(): GWResult<User> {
        return accountManagerComponent.getLoginUser()
    }

    override suspend fun refreshUserInfo(): GWResult<User> {
        return accountManagerComponent.refreshUserInfo()
    }

    /**
     * Both arguments are nullable and passed on as given; the account component decides what a
     * null field means.
     */
    override suspend fun modifyUserInfo(nick: String?, avatarUrl: String?): GWResult<User> {
        return accountManagerComponent.modifyUserInfo(nick, avatarUrl)
    }

    override suspend fun modifyPassword(oldPassword: String, newPassword: String): GWResult<Unit> {
        return accountManagerComponent.modifyPassword(oldPassword, newPassword)
    }

    override suspend fun uploadPushToken(token: String): GWResult<Unit> {
        return accountManagerComponent.uploadPushToken(token)
    }

    override suspend fun login(hostUserId: String): GWResult<User> {
        return accountManagerComponent.login(hostUserId)
    }

    /**
     * This call is not suspending and returns Unit, so the caller gets no result from it directly.
     * Account state is exposed through isLogin, user and accountEvent.
     */
    override fun login(accessInfo: IUserAccessInfo) {
        accountManagerComponent.login(accessInfo)
    }

    override fun login(c2c: UserC2CInfo) {
        accountManagerComponent.login(c2c)
    }

    override suspend fun requestHostAccountInfoByAccount(account: String): GWResult<HostAccountInfo> {
        return hostAccountComponent.requestHostAccountInfoByAccount(account)
    }

    /**
     * This takes several access ids in one call and returns a list of HostAccountInfo, while the
     * account variant above returns a single record.
     */
    override suspend fun requestHostAccountInfoByAccessId(accessIds: List<String>): GWResult<List<HostAccountInfo>> {
        return hostAccountComponent.requestHostAccountInfoByAccessId(accessIds)
    }

    /**
     * deviceList and productList come from the device manager as LiveData. The query methods below
     * hand a GWResult back to the caller, and whether they also refresh these lists is decided by
     * that component.
     */
    override val deviceList: LiveData<List<Device>> get() {
        return devManagerComponent.deviceList
    }

    override val productList: LiveData<List<ProductInfo>> get() {
        return devManagerComponent.productList
    }

    override val deviceEvents: MutableLiveEvent<DeviceEvent> get() {
        return devManagerComponent.deviceEvents
    }

    override suspend fun queryDeviceList(): GWResult<List<Device>> {
        return devManagerComponent.queryDeviceList()
    }

    /**
     * Each CacheFirst variant is a separate method on the device manager, so choosing cache-first
     * or fresh data is done by calling a different method, not by passing a flag.
     */
    override suspend fun queryDeviceListCacheFirst(): GWResult<List<Device>> {
        return devManagerComponent.queryDeviceListCacheFirst()
    }

    override suspend fun queryDevice(deviceId: String): GWResult<Device> {
        return devManagerComponent.queryDevice(deviceId)
    }

    override suspend fun queryDeviceCacheFirst(deviceId: String): GWResult<Device> {
        return devManagerComponent.queryDeviceCacheFirst(deviceId)
    }

    override suspend fun queryProductList(): GWResult<List<ProductInfo>> {
        return devManagerComponent.queryProductList()
    }

    override suspend fun queryProductListCacheFirst(): GWResult<List<ProductInfo>> {
        return devManagerComponent.queryProductListCacheFirst()
    }

    override suspend fun unbindDevice(deviceId: String): GWResult<Unit> {
        return devManagerComponent.unbindDevice(deviceId)
    }

    /**
     * Both device and asset may be null and are forwarded as given.
     */
    override suspend fun openAlbum(device: IDevice?, asset: AlbumAsset?): GWResult<Unit> {
        return albumComponent.openAlbum(device, asset)
    }

    override suspend fun saveAsset(assets: List<AlbumAsset>): GWResult<Boolean> {
        return albumComponent.saveAsset(assets)
    }

    /**
     * The six levels v, d, i, w, e and a each pass tag and msg unchanged to the log component.
     */
    override fun v(tag: String, msg: String) {
        logComponent.v(tag, msg)
    }

    override fun d(tag: String, msg: String) {
        logComponent.d(tag, msg)
    }

    override fun i(tag: String, msg: String) {
        logComponent.i(tag, msg)
    }

    override fun w(tag: String, msg: String) {
        logComponent.w(tag, msg)
    }

    override fun e(tag: String, msg: String) {
        logComponent.e(tag, msg)
    }

    override fun a(tag: String, msg: String) {
        logComponent.a(tag, msg)
    }

    override val bindEvents: MutableLiveEvent<BindEvent> get() {
        return bindComponent.bindEvents
    }

    /**
     * Traffic calls go to trafficPageComponent. A service passed to registerHostTrafficService is
     * handed to that component, and GWPlugin keeps no reference to it.
     */
    override suspend fun openTrafficPage(device: IDevice?): GWResult<Boolean> {
        return trafficPageComponent.openTrafficPage(device)
    }

    override fun registerHostTrafficService(service: IHostTrafficService) {
        trafficPageComponent.registerHostTrafficService(service)
    }

    override fun registerHostCloudService(service: IHostCloudService) {
        cloudServiceComponent.registerHostCloudService(service)
    }

    /**
     * Unlike the other cloud members here, this goes to propComponent, not cloudServiceComponent,
     * so its behaviour lives in the property component.
     */
    override suspend fun getCloudPlaybackPermission(device: IDevice): GWResult<Boolean> {
        return propComponent.getCloudPlaybackPermission(device)
    }

    override suspend fun openCloudPage(device: IDevice?): GWResult<Boolean> {
        return cloudServiceComponent.openCloudPage(device)
    }

    override val membershipInfo: LiveData<MembershipInfo> get() {
        return cloudServiceComponent.membershipInfo
    }

    /**
     * cacheFirst is passed through unchanged. Here cache preference is a flag, whereas the device
     * queries use separate methods for it.
     */
    override suspend fun queryMembershipInfo(cacheFirst: Boolean): GWResult<MembershipInfo> {
        return cloudServiceComponent.queryMembershipInfo(cacheFirst)
    }

    override suspend fun openMembershipCenterPage(): GWResult<Unit> {
        return cloudServiceComponent.openMembershipCenterPage()
    }

    /**
     * The helper-page settings below are pass-through properties. Every read and write goes to
     * helperPageComponent and GWPlugin stores none of them, so setting a value here and reading it
     * directly from the component give the same state.
     */
    override var helperPageUrl: String?
        get() {
            return helperPageComponent.helperPageUrl
        }
        set(url) {
            helperPageComponent.helperPageUrl = url
        }

    override var isCustomHelperPage: Boolean
        get() {
            return helperPageComponent.isCustomHelperPage
        }
        set(isCustom) {
            helperPageComponent.isCustomHelperPage = isCustom
        }

    override var isHiddenFeedbackEntry: Boolean
        get() {
            return helperPageComponent.isHiddenFeedbackEntry
        }
        set(hiddenFeedbackEntry) {
            helperPageComponent.isHiddenFeedbackEntry = hiddenFeedbackEntry
        }

    override var isShowFeedbackHistory: Boolean
        get() {
            return helperPageComponent.isShowFeedbackHistory
        }
        set(isShow) {
            helperPageComponent.isShowFeedbackHistory = isShow
        }

    /**
     * The callback, including null, is passed to helperPageComponent as is.
     */
    override var onOpenHelperPage: (() -> Unit)?
        get() {
            return helperPageComponent.onOpenHelperPage
        }
        set(onOpenHelperPage) {
            helperPageComponent.onOpenHelperPage = onOpenHelperPage
        }

    override suspend fun openHelperPage(): GWResult<Unit> {
        return helperPageComponent.openHelperPage()
    }

    override suspend fun openIssueFeedbackPage(): GWResult<Unit> {
        return helperPageComponent.openIssueFeedbackPage()
    }

    override suspend fun submitIssueFeedback(issueFeedback: IssueFeedback): GWResult<String> {
        return helperPageComponent.submitIssueFeedback(issueFeedback)
    }

    /**
     * Like the other event getters, this returns the page lifecycle component's event object on
     * each read.
     */
    override val pageLifecycleEvents: MutableLiveEvent<PageLifecycleEvent> get() {
        return pageLifecycleComponent.pageLifecycleEvents
    }
}
