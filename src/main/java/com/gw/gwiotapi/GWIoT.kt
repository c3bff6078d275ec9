/*
 * Gives host apps one singleton entry point, GWIoT, which implements every SDK component interface
 * and forwards each property and call to a component held in a private field. Apart from solution
 * and the accessors that return GWIoT itself, each member reads or calls exactly one component. It
 * returns that component's result unchanged, so GWResult values, nulls and exceptions pass
 * straight through with no checks, retries or thread switching added. State such as login status,
 * device lists, helper-page settings and event streams lives in the components, and GWIoT only
 * exposes it. Calls made through a typed accessor such as accountComp still run through the same
 * forwarding members below.
 */
package com.gw.gwiotapi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.gw.gwiotapi.components.cross_platform.IAccountManagerComponent
import com.gw.gwiotapi.components.cross_platform.IAccountRegisterComponent
import com.gw.gwiotapi.components.cross_platform.ICloudServiceComponent
import com.gw.gwiotapi.components.cross_platform.IDevMangerComponent
import com.gw.gwiotapi.components.cross_platform.IHelperPageComponent
import com.gw.gwiotapi.components.cross_platform.IHostAccountService
import com.gw.gwiotapi.components.cross_platform.IHostAccountServiceComponent
import com.gw.gwiotapi.components.cross_platform.IHttpServiceComponent
import com.gw.gwiotapi.components.cross_platform.IMessageCenterComponent
import com.gw.gwiotapi.components.cross_platform.IPageLifecycleComponent
import com.gw.gwiotapi.components.cross_platform.IPluginConfigComponent
import com.gw.gwiotapi.components.cross_platform.IPropsComponent
import com.gw.gwiotapi.components.cross_platform.IPushNotificationComponent
import com.gw.gwiotapi.components.cross_platform.IQRCodeComponent
import com.gw.gwiotapi.components.cross_platform.ITrafficServiceComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotAccountMangerComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotAccountRegisterComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotAlbumComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotBindComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotCloudServiceComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotDevManagerComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotDevShareComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotDevUpgradeComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotHelperPageComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotHostAccountComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotHttpServiceComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotInitializeDispatcherComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotMessageCenterComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotMultiLiveComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotPageLifecycleComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotPluginComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotPluginConfigComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotPropComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotPushNotificationComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotQRCodeComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWIotTrafficPageComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWPhoneContentComponent
import com.gw.gwiotapi.components.cross_platform.impl.GWPlayerComponent
import com.gw.gwiotapi.components.sub.IAlbumComponent
import com.gw.gwiotapi.components.sub.IBindApiComponent
import com.gw.gwiotapi.components.sub.IDevCheckUpgradeComponent
import com.gw.gwiotapi.components.sub.IDevShareComponent
import com.gw.gwiotapi.components.sub.IDevUpgradeComponent
import com.gw.gwiotapi.components.sub.IHostCloudService
import com.gw.gwiotapi.components.sub.IHostTrafficService
import com.gw.gwiotapi.components.sub.IInitializeDispatcherComponent
import com.gw.gwiotapi.components.sub.IMultiLiveComponent
import com.gw.gwiotapi.components.sub.IPhoneContentComponent
import com.gw.gwiotapi.components.sub.IPlayerComponent
import com.gw.gwiotapi.components.sub.IPluginComponent
import com.gw.gwiotapi.entities.AccountEvent
import com.gw.gwiotapi.entities.AccountType
import com.gw.gwiotapi.entities.AlbumAsset
import com.gw.gwiotapi.entities.BindEvent
import com.gw.gwiotapi.entities.DevShareOption
import com.gw.gwiotapi.entities.DevUpgradeInfo
import com.gw.gwiotapi.entities.Device
import com.gw.gwiotapi.entities.DeviceEvent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.HostConfig
import com.gw.gwiotapi.entities.IDevice
import com.gw.gwiotapi.entities.IUserAccessInfo
import com.gw.gwiotapi.entities.InitOptions
import com.gw.gwiotapi.entities.IoTProps
import com.gw.gwiotapi.entities.IoTPropsEvent
import com.gw.gwiotapi.entities.IssueFeedback
import com.gw.gwiotapi.entities.LanguageCode
import com.gw.gwiotapi.entities.LivePlayerOption
import com.gw.gwiotapi.entities.MembershipInfo
import com.gw.gwiotapi.entities.OpenEventOption
import com.gw.gwiotapi.entities.OpenPluginOption
import com.gw.gwiotapi.entities.PageLifecycleEvent
import com.gw.gwiotapi.entities.PlatformConfig
import com.gw.gwiotapi.entities.PlaybackOption
import com.gw.gwiotapi.entities.ProductInfo
import com.gw.gwiotapi.entities.PushNotification
import com.gw.gwiotapi.entities.QRCodeType
import com.gw.gwiotapi.entities.ScanQRCodeOptions
import com.gw.gwiotapi.entities.Solution
import com.gw.gwiotapi.entities.UIConfiguration
import com.gw.gwiotapi.entities.User
import com.gw.gwiotapi.entities.UserC2CInfo
import com.gw.gwiotapi.entities.UserLoginInfo
import com.gw.gwiotapi.livedata.MutableLiveEvent
import com.gw.gwiotapi.player.ILivePlayer

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

/***
 * IoT API入口，将各组件接口统一委托给对应的组件实现
 */
object GWIoT : IInitializeDispatcherComponent,
    IBindApiComponent,
    IPluginConfigComponent,
    IPluginComponent,
    IPropsComponent,
    IAlbumComponent,
    IHttpServiceComponent,
    IDevMangerComponent,
    IDevShareComponent,
    IDevUpgradeComponent,
    IDevCheckUpgradeComponent,
    IAccountRegisterComponent,
    IAccountManagerComponent,
    IHostAccountServiceComponent,
    IPushNotificationComponent,
    ITrafficServiceComponent,
    ICloudServiceComponent,
    IHelperPageComponent,
    IQRCodeComponent,
    IMessageCenterComponent,
    IPhoneContentComponent,
    IPlayerComponent,
    IMultiLiveComponent,
    IPageLifecycleComponent {

    /**
     * Without an explicit type the field keeps the dispatcher's own type, which lets sdkInitFinish
     * read a property that no implemented interface declares. No constructor is called here; the
     * field refers to GWIotInitializeDispatcherComponent as it stands.
     */
    private val initializeDispatcherComponent = GWIotInitializeDispatcherComponent

    private val bindComponent = GWIotBindComponent

    /**
     * A field with an explicit interface type limits GWIoT to that interface's members. A field
     * without one, such as bindComponent above, keeps the implementation's own type.
     */
    private val pluginConfigComponent: IPluginConfigComponent = GWIotPluginConfigComponent

    /**
     * Opens the plugin pages (home, device settings, device info, playback, events, device
     * sharing) and supplies the last snapshot path. Note that openDevSharePage is routed here,
     * while openShareManagerPage goes to devShareComponent.
     */
    private val pluginComponent: IPluginComponent = GWIotPluginComponent

    /**
     * Besides props and power status, this component also answers getCloudPlaybackPermission,
     * which is not routed to cloudServiceComponent.
     */
    private val propComponent = GWIotPropComponent

    private val albumComponent = GWIotAlbumComponent

    private val httpServiceComponent: IHttpServiceComponent = GWIotHttpServiceComponent

    private val devManagerComponent: IDevMangerComponent = GWIotDevManagerComponent

    private val devShareComponent: IDevShareComponent = GWIotDevShareComponent

    private val devUpgradeComponent = GWIotDevUpgradeComponent

    /**
     * This is the same object as devUpgradeComponent, viewed through IDevCheckUpgradeComponent, so
     * the check calls and openBatchUpgradePage reach one implementation. Initializers run in
     * declaration order, so this line must stay below devUpgradeComponent.
     */
    private val devCheckUpgradeComponent: IDevCheckUpgradeComponent = devUpgradeComponent

    /**
     * Handles code sending, code verification, registration, password reset and the SMS
     * country-code query.
     */
    private val accountRegisterComponent: IAccountRegisterComponent =
        GWIotAccountRegisterComponent

    /**
     * Serves user, isLogin, accountEvent, every login variant, logout, and password and profile
     * changes. It also handles uploadPushToken, which is not routed to pushNotificationComponent.
     */
    private val accountManagerComponent: IAccountManagerComponent =
        GWIotAccountMangerComponent

    private val hostAccountComponent: IHostAccountServiceComponent = GWIotHostAccountComponent

    private val pushNotificationComponent: IPushNotificationComponent =
        GWIotPushNotificationComponent

    private val trafficPageComponent: ITrafficServiceComponent = GWIotTrafficPageComponent

    private val cloudServiceComponent: ICloudServiceComponent = GWIotCloudServiceComponent

    /**
     * Backs the five read-write helper-page properties exposed below, plus openHelperPage,
     * openIssueFeedbackPage and submitIssueFeedback.
     */
    private val helperPageComponent = GWIotHelperPageComponent

    /**
     * Used by getDeviceQrCode, openScanQRCodePage and recognizeQRCode.
     */
    private val qrCodeComponent = GWIotQRCodeComponent

    private val messageCenterComponent: IMessageCenterComponent = GWIotMessageCenterComponent

    private val phoneContentComponent: IPhoneContentComponent = GWPhoneContentComponent

    private val playerComponent: IPlayerComponent = GWPlayerComponent

    private val multiLiveComponent: IMultiLiveComponent = GWIotMultiLiveComponent

    private val pageLifecycleComponent: IPageLifecycleComponent = GWIotPageLifecycleComponent


    /***
     * 按组件接口返回自身
     */
    val initializeComp : IInitializeDispatcherComponent
        get() = this

    /**
     * Like every accessor in this group, this returns GWIoT itself. A call through bindComp
     * therefore still runs GWIoT's forwarding member rather than calling GWIotBindComponent
     * directly.
     */
    val bindComp : IBindApiComponent
        get() = this

    /**
     * Gives the same view as pluginCfgComp, since both return this typed as
     * IPluginConfigComponent.
     */
    val configComponent : IPluginConfigComponent
        get() = this

    val pluginComp: IPluginComponent
        get() = this

    val propComp: IPropsComponent
        get() = this

    val albumComp : IAlbumComponent
        get() = this

    val httpServiceComp: IHttpServiceComponent
        get() = this

    val devManagerComp: IDevMangerComponent
        get() = this

    val devShareComp: IDevShareComponent
        get() = this

    val accountComp: IAccountManagerComponent
        get() = this

    val registerComp: IAccountRegisterComponent
        get() = this

    val pushNotificationComp: IPushNotificationComponent
        get() = this

    val playerComp: IPlayerComponent
        get() = this

    val msgCenterComp : IMessageCenterComponent
        get() = this

    val qrCodeComp: IQRCodeComponent
        get() = this

    /**
     * Duplicates configComponent, and either can be used.
     */
    val pluginCfgComp: IPluginConfigComponent
        get() = this

    val pageLifecycleComp: IPageLifecycleComponent
        get() = this




    /**
     * This is not an override, so it exists only on GWIoT itself and is not reachable through a
     * component view such as initializeComp.
     */
    val sdkInitFinish: LiveData<Boolean>
        get() = initializeDispatcherComponent.sdkInitFinish

    /**
     * GWIoT keeps no backing field for this or the other LiveData members, so observers get
     * whatever the account component returns on each read.
     */
    override val user: LiveData<User>
        get() = accountManagerComponent.user

    override val isLogin: LiveData<Boolean>
        get() = accountManagerComponent.isLogin

    /**
     * There is no backing field here. The value is stored and read only in helperPageComponent, so
     * setting it through GWIoT or on the component has the same effect.
     */
    override var helperPageUrl: String?
        get() = helperPageComponent.helperPageUrl
        set(value) {
            helperPageComponent.helperPageUrl = value
        }

    /**
     * The nullable callback is passed through untouched, and assigning null hands null to the
     * component as-is.
     */
    override var onOpenHelperPage: (() -> Unit)?
        get() = helperPageComponent.onOpenHelperPage
        set(value) {
            helperPageComponent.onOpenHelperPage = value
        }

    override var isShowFeedbackHistory: Boolean
        get() = helperPageComponent.isShowFeedbackHistory
        set(value) {
            helperPageComponent.isShowFeedbackHistory = value
        }

    /**
     * Like the other helper-page flags, this is a pure pass-through property with no default
     * chosen by GWIoT.
     */
    override var isCustomHelperPage: Boolean
        get() = helperPageComponent.isCustomHelperPage
        set(value) {helperPageComponent.isCustomHelperPage = value}

    override var isHiddenFeedbackEntry: Boolean
        get() = helperPageComponent.isHiddenFeedbackEntry
        set(value) {helperPageComponent.isHiddenFeedbackEntry = value}

    override val deviceList: LiveData<List<Device>>
        get() = devManagerComponent.deviceList

    override val productList: LiveData<List<ProductInfo>>
        get() = devManagerComponent.productList

    override val membershipInfo: LiveData<MembershipInfo>
        get() = cloudServiceComponent.membershipInfo

    /**
     * This is exposed as MutableLiveData rather than LiveData, so callers can also post values
     * into the message-center component's counter. queryUnreadCount returns the count as a
     * GWResult instead.
     */
    override val unreadCount: MutableLiveData<Int>
        get() = messageCenterComponent.unreadCount

    /**
     * deviceEvents, accountEvent, propsChanged, bindEvents and pageLifecycleEvents use the
     * project's MutableLiveEvent type. Each is taken from its owning component on every read.
     */
    override val deviceEvents: MutableLiveEvent<DeviceEvent>
        get() = devManagerComponent.deviceEvents

    override val accountEvent: MutableLiveEvent<AccountEvent>
        get() = accountManagerComponent.accountEvent

    override val propsChanged: MutableLiveEvent<IoTPropsEvent>
        get() = propComponent.propsChanged

    override val bindEvents: MutableLiveEvent<BindEvent>
        get() = bindComponent.bindEvents

    override val pageLifecycleEvents: MutableLiveEvent<PageLifecycleEvent>
        get() = pageLifecycleComponent.pageLifecycleEvents

    /**
     * Always yields null; unlike the other overridden properties, it reads no component.
     */
    override val solution: Solution?
        get() = null

    /**
     * Unlike most members, this call is not suspending.
     */
    override fun initialize(opts: InitOptions): GWResult<Unit> {
        // Because it does not suspend, this can be called from code outside any coroutine. The
        // dispatcher's GWResult is returned as-is, and opts is not inspected here.
        return initializeDispatcherComponent.initialize(opts)
    }

    /**
     * The result is nullable rather than a GWResult, so at this layer an absent config carries no
     * error detail.
     */
    override suspend fun getPlatformConfig(): PlatformConfig? {
        return initializeDispatcherComponent.getPlatformConfig()
    }

    /**
     * The page openers below suspend and return what the component returns. Since GWIoT switches
     * no dispatcher, the component runs in the caller's coroutine context.
     */
    override suspend fun openHome(opts: OpenPluginOption): GWResult<Unit> {
        return pluginComponent.openHome(opts)
    }

    override suspend fun openDeviceSettingPage(device: IDevice): GWResult<Unit> {
        return pluginComponent.openDeviceSettingPage(device)
    }

    override suspend fun openDeviceInfoPage(device: IDevice): GWResult<Unit> {
        return pluginComponent.openDeviceInfoPage(device)
    }

    override suspend fun openPlayback(opts: PlaybackOption): GWResult<Unit> {
        return pluginComponent.openPlayback(opts)
    }

    override suspend fun openEventsPage(opts: OpenEventOption): GWResult<Unit> {
        return pluginComponent.openEventsPage(opts)
    }

    override suspend fun openDevSharePage(opt: DevShareOption): GWResult<Unit> {
        return pluginComponent.openDevSharePage(opt)
    }

    /**
     * This is one of the few plugin members that does not suspend, and a null path comes straight
     * from the component.
     */
    override fun getLastSnapshotPath(device: IDevice): String? {
        return pluginComponent.getLastSnapshotPath(device)
    }

    /**
     * Returning a Unit call is just a pass-through. setUIConfiguration, setEnv and setLanguage all
     * reach pluginConfigComponent synchronously.
     */
    override fun setUIConfiguration(configuration: UIConfiguration) {
        return pluginConfigComponent.setUIConfiguration(configuration)
    }

    override fun setEnv(env: HostConfig.Env) {
        return pluginConfigComponent.setEnv(env)
    }

    /**
     * A null code is forwarded, and what null means is decided by pluginConfigComponent.
     */
    override fun setLanguage(code: LanguageCode?) {
        return pluginConfigComponent.setLanguage(code)
    }

    /**
     * This overload is chosen at compile time when the argument is a ProductInfo, while a raw QR
     * string selects the next one. Both land in bindComponent.
     */
    override suspend fun openBind(product: ProductInfo): GWResult<Unit> {
        return bindComponent.openBind(product)
    }

    override suspend fun openBind(qrCodeValue: String): GWResult<Unit> {
        return bindComponent.openBind(qrCodeValue)
    }

    override suspend fun openBindableProductList(): GWResult<Unit> {
        return bindComponent.openBindableProductList()
    }

    override suspend fun getCloudPlaybackPermission(device: IDevice): GWResult<Boolean> {
        return propComponent.getCloudPlaybackPermission(device)
    }

    override suspend fun getIoTProps(device: IDevice): GWResult<IoTProps> {
        return propComponent.getIoTProps(device)
    }

    /**
     * Keeps the status-first, device-second order in the component call.
     */
    override suspend fun setPowerStatus(status: Boolean, device: IDevice): GWResult<Boolean> {
        return propComponent.setPowerStatus(status, device)
    }

    /**
     * Both arguments may be null and are passed unchanged, so opening the album with no device and
     * no asset is decided by the component.
     */
    override suspend fun openAlbum(device: IDevice?, asset: AlbumAsset?): GWResult<Unit> {
        return albumComponent.openAlbum(device, asset)
    }

    /**
     * The whole list goes in one call, and an empty list is forwarded as-is.
     */
    override suspend fun saveAsset(assets: List<AlbumAsset>): GWResult<Boolean> {
        return albumComponent.saveAsset(assets)
    }

    override suspend fun queryDefaultAvatarList(): GWResult<List<String>> {
        return httpServiceComponent.queryDefaultAvatarList()
    }

    override suspend fun queryProductList(): GWResult<List<ProductInfo>> {
        return devManagerComponent.queryProductList()
    }

    /**
     * Each CacheFirst variant calls its own component method. Which source answers is decided
     * inside devManagerComponent, not here.
     */
    override suspend fun queryProductListCacheFirst(): GWResult<List<ProductInfo>> {
        return devManagerComponent.queryProductListCacheFirst()
    }

    override suspend fun queryDeviceList(): GWResult<List<Device>> {
        return devManagerComponent.queryDeviceList()
    }

    override suspend fun queryDeviceListCacheFirst(): GWResult<List<Device>> {
        return devManagerComponent.queryDeviceListCacheFirst()
    }

    override suspend fun queryDevice(deviceId: String): GWResult<Device> {
        return devManagerComponent.queryDevice(deviceId)
    }

    override suspend fun queryDeviceCacheFirst(deviceId: String): GWResult<Device> {
        return devManagerComponent.queryDeviceCacheFirst(deviceId)
    }

    override suspend fun unbindDevice(deviceId: String): GWResult<Unit> {
        return devManagerComponent.unbindDevice(deviceId)
    }

    /**
     * Returns a nullable String rather than a GWResult, unlike the neighbouring queries.
     */
    override suspend fun getDeviceQrCode(device: IDevice): String? {
        return qrCodeComponent.getDeviceQrCode(device)
    }

    override suspend fun modifyPassword(
        oldPassword: String,
        newPassword: String
    ): GWResult<Unit> {
        return accountManagerComponent.modifyPassword(oldPassword, newPassword)
    }

    override suspend fun modifyUserInfo(nick: String?, avatarUrl: String?): GWResult<User> {
        return accountManagerComponent.modifyUserInfo(nick, avatarUrl)
    }

    /**
     * This login overload and the next do not suspend and return nothing, so the call itself gives
     * the caller no outcome. The state exposed here for that is isLogin, user and accountEvent.
     */
    override fun login(accessInfo: IUserAccessInfo) {
        return accountManagerComponent.login(accessInfo)
    }

    override fun login(c2c: UserC2CInfo) {
        return accountManagerComponent.login(c2c)
    }

    /**
     * Takes the same UserC2CInfo as login(c2c) but suspends and returns a GWResult<User>. It needs
     * its own name because Kotlin cannot overload on suspend or return type alone.
     */
    override suspend fun login2(c2c: UserC2CInfo): GWResult<User> {
        return accountManagerComponent.login2(c2c)
    }

    override suspend fun logout(): GWResult<Unit> {
        return accountManagerComponent.logout()
    }

    override suspend fun refreshUserInfo(): GWResult<User> {
        return accountManagerComponent.refreshUserInfo()
    }

    override suspend fun getLoginUser(): GWResult<User> {
        return accountManagerComponent.getLoginUser()
    }

    /**
     * The suspending login overloads are told apart by parameters: an AccountType plus password
     * selects this one, and a single host user id string selects the next.
     */
    override suspend fun login(account: AccountType, password: String): GWResult<User> {
        return accountManagerComponent.login(account, password)
    }

    override suspend fun login(hostUserId: String): GWResult<User> {
        return accountManagerComponent.login(hostUserId)
    }

    override suspend fun uploadPushToken(token: String): GWResult<Unit> {
        return accountManagerComponent.uploadPushToken(token)
    }

    override suspend fun queryUnreadCount(): GWResult<Int> {
        return messageCenterComponent.queryUnreadCount()
    }

    /**
     * Accepts an already parsed ShareDevice code, while the overload below takes the raw invite
     * URL string. Both reach devShareComponent.
     */
    override suspend fun acceptShareDevice(qrCode: QRCodeType.ShareDevice): GWResult<Unit> {
        return devShareComponent.acceptShareDevice(qrCode)
    }

    override suspend fun acceptShareDevice(inviteUrl: String): GWResult<Unit> {
        return devShareComponent.acceptShareDevice(inviteUrl)
    }

    override suspend fun checkDevUpgradeInfo(devId: String): GWResult<DevUpgradeInfo> {
        return devCheckUpgradeComponent.checkDevUpgradeInfo(devId)
    }

    /**
     * Unlike the other queries, the result is a list of GWResults rather than a single one.
     */
    override suspend fun batchCheckDevUpgradeInfo(devIds: List<String>): List<GWResult<DevUpgradeInfo>> {
        // The id list goes to the component in one call, and an empty list is forwarded unchanged.
        return devCheckUpgradeComponent.batchCheckDevUpgradeInfo(devIds)
    }

    override suspend fun sendRegisterCode(account: AccountType): GWResult<Unit> {
        return accountRegisterComponent.sendRegisterCode(account)
    }

    override suspend fun verifyCode(account: AccountType, code: String): GWResult<Unit> {
        return accountRegisterComponent.verifyCode(account, code)
    }

    override suspend fun register(
        account: AccountType,
        countryCode: String,
        password: String,
        verifiedCode: String
    ): GWResult<UserLoginInfo> {
        // GWIoT keeps no state between sendRegisterCode, verifyCode and register, so any required
        // order among them is enforced, if at all, inside the register component.
        return accountRegisterComponent.register(account, countryCode, password, verifiedCode)
    }

    override suspend fun sendResetPasswordCode(account: AccountType): GWResult<Unit> {
        return accountRegisterComponent.sendResetPasswordCode(account)
    }

    override suspend fun resetPassword(
        account: AccountType,
        password: String,
        verifiedCode: String
    ): GWResult<Unit> {
        // As with registration, nothing here links this call to an earlier sendResetPasswordCode;
        // account, password and code are forwarded as given.
        return accountRegisterComponent.resetPassword(account, password, verifiedCode)
    }

    override fun registerHostAccountService(service: IHostAccountService) {
        // Hands the host-supplied service to the host account component, and GWIoT keeps no
        // reference of its own.
        hostAccountComponent.registerHostAccountService(service)
    }

    override fun clickPushNotification(noti: PushNotification) {
        // Push handling does not suspend and returns nothing, so click and receive are
        // fire-and-forget at this layer.
        pushNotificationComponent.clickPushNotification(noti)
    }

    override fun receivePushNotification(noti: PushNotification) {
        pushNotificationComponent.receivePushNotification(noti)
    }

    override suspend fun openTrafficPage(device: IDevice?): GWResult<Boolean> {
        // Returns GWResult<Boolean>, as openCloudPage does, unlike the openers that return
        // GWResult<Unit>. The Boolean comes from the component, and a null device is forwarded.
        return trafficPageComponent.openTrafficPage(device)
    }

    override fun registerHostTrafficService(service: IHostTrafficService) {
        // Registration of host services does not suspend. The traffic service goes to the same
        // component that opens the traffic page.
        trafficPageComponent.registerHostTrafficService(service)
    }

    override fun registerHostCloudService(service: IHostCloudService) {
        cloudServiceComponent.registerHostCloudService(service)
    }

    override suspend fun queryMembershipInfo(cacheFirst: Boolean): GWResult<MembershipInfo> {
        // The cacheFirst flag is forwarded unchanged, so the choice of source is made in
        // cloudServiceComponent.
        return cloudServiceComponent.queryMembershipInfo(cacheFirst)
    }

    override suspend fun openCloudPage(device: IDevice?): GWResult<Boolean> {
        return cloudServiceComponent.openCloudPage(device)
    }

    override suspend fun openMembershipCenterPage(): GWResult<Unit> {
        return cloudServiceComponent.openMembershipCenterPage()
    }

    override suspend fun openHelperPage(): GWResult<Unit> {
        return helperPageComponent.openHelperPage()
    }

    override suspend fun openIssueFeedbackPage(): GWResult<Unit> {
        return helperPageComponent.openIssueFeedbackPage()
    }

    override suspend fun submitIssueFeedback(obj: IssueFeedback): GWResult<String> {
        // Of the helper-page calls, only this one returns a String inside the GWResult, taken from
        // the component.
        return helperPageComponent.submitIssueFeedback(obj)
    }

    override suspend fun openScanQRCodePage(opts: ScanQRCodeOptions,recognized : ((QRCodeType, () -> Unit) -> Unit)?): GWResult<Unit> {
        // The recognized callback may be null. When present it is handed over untouched, keeping
        // its shape of a recognized QRCodeType plus a no-argument function.
        return qrCodeComponent.openScanQRCodePage(opts, recognized)
    }

    override suspend fun recognizeQRCode(value: String, enableBuiltInHandling: Boolean): GWResult<QRCodeType> {
        // enableBuiltInHandling is forwarded unchanged. If the returned QRCodeType is the
        // ShareDevice case, it can be passed to acceptShareDevice above.
        return qrCodeComponent.recognizeQRCode(value, enableBuiltInHandling)
    }

    override suspend fun openBatchUpgradePage(): GWResult<Unit> {
        // This reaches the same object as checkDevUpgradeInfo, through the concrete-typed field.
        return devUpgradeComponent.openBatchUpgradePage()
    }

    override suspend fun openShareManagerPage(): GWResult<Unit> {
        return devShareComponent.openShareManagerPage()
    }

    override suspend fun openMessageCenterPage(): GWResult<Unit> {
        return messageCenterComponent.openMessageCenterPage()
    }

    override fun phoneUniqueId(): GWResult<String> {
        // Synchronous, like getLivePlayer below, with the id wrapped in a GWResult by the
        // component.
        return phoneContentComponent.phoneUniqueId()
    }

    override fun getLivePlayer(opts: LivePlayerOption): GWResult<ILivePlayer> {
        // Hands back the player in a GWResult without suspending, so it can be called outside a
        // coroutine.
        return playerComponent.getLivePlayer(opts)
    }

    override suspend fun querySupportedSmsRegisterCountryCodes(): GWResult<List<String>> {
        // The country-code list sits with registration rather than with the account manager.
        return accountRegisterComponent.querySupportedSmsRegisterCountryCodes()
    }

    override suspend fun openMultiLivePage(): GWResult<Unit> {
        // Opens the multi-live page, forwarding nothing but the call itself.
        return multiLiveComponent.openMultiLivePage()
    }

    override suspend fun readMessage(tag: String?, deviceId: String?): GWResult<Unit> {
        // Both tag and deviceId may be null and reach the message center unchanged, so what a null
        // filter covers is decided there.
        return messageCenterComponent.readMessage(tag, deviceId)
    }
}
