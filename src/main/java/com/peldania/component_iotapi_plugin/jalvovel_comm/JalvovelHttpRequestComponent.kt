/*
 * Adapts the account, message and device operations of IHttpRequestComponent to callback- and
 * flow-based services, returning each answer as a GWResult<String>. Every method first needs
 * JalvovelIotApiInit.app. It then turns string arguments into the numeric ids the services take,
 * falling back to 0 when parsing fails, and issues exactly one request. Most methods collect their
 * answer through a SubscriberListenerChannel created for that call. queryDevUpgradeInfo instead
 * bridges a plain callback with a CompletableDeferred, and queryMessageList drains a flow into a
 * one-slot Channel. The object keeps no state between calls except its log TAG, so calls need no
 * set order beyond the application being set.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm

import android.content.res.Resources
import android.os.Build
import com.gw.component_push.entity.UploadTokenBean
import com.gw.gwiotapi.components.GWPlugin
import com.gw.gwiotapi.components.sub.IHttpRequestComponent
import com.gw.gwiotapi.entities.AccountType
import com.gw.gwiotapi.entities.DevUpgradeData
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.GWResult.Failure
import com.gw.gwiotapi.entities.GWResult.Success
import com.gw.gwiotapi.entities.HttpResponse
import com.gw.gwiotapi.utils.json
import com.peldania.component_iotapi_plugin.JalvovelIotApiInit
import com.peldania.lib_utils.device_utils.PhoneIDUtils
import com.peldania.lib_utils.ktx.appVersionName
import com.raltara.loglibs.RaltaraLogUtils
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import java.util.Locale
import java.util.TimeZone

/**
 * Exposes the account, message and device HTTP calls as suspend functions. Each call gets its
 * services from the Hilt entry point on JalvovelIotApiInit.app, starts one callback-style
 * httpService request, and suspends until that request reports its single result.
 */
object JalvovelHttpRequestComponent : IHttpRequestComponent{
    /**
     * Log tag shared by the error log in updateUserMessageStatus and the info log in
     * uploadPushToken.
     */
    private const val TAG = "RQHttpRequestComponent"
    /**
     * Binds an email address or mobile number to the account. The service call's first argument
     * marks the kind, "2" for email and "1" for mobile, and the slots belonging to the other kind
     * are passed as null.
     */
    override suspend fun accountBind(
        accountType: AccountType,
        vcode: String,
        password: String?
    ): GWResult<String> {
        // With no application, no entry point can be looked up, so the method returns this Failure
        // before any request is made; every method below opens with the same guard and message.
        val app = JalvovelIotApiInit.app ?: return Failure("app is not inited")
        // The Hilt entry point is resolved again on each call instead of being kept in a field, so
        // this object holds no service references of its own.
        return EntryPointAccessors.fromApplication(
            app,
            JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        )
            .accountMgr()
            .httpService
            .run {
                // Each call gets its own listener: it is handed to the one request below, and its
                // receive() is what the method returns.
                val listener = SubscriberListenerChannel()
                when (accountType) {
                    is AccountType.Email -> {
                        // Inside run the unqualified call resolves against httpService, whose
                        // accountBind takes seven arguments, so this does not recurse into the
                        // object's own three-argument accountBind; the same holds for verifyCode
                        // and the other same-named calls.
                        accountBind(
                            "2",
                            null,
                            null,
                            accountType.email,
                            password,
                            vcode,
                            listener
                        )
                    }

                    is AccountType.Mobile -> {
                        accountBind(
                            "1",
                            accountType.area,
                            accountType.number,
                            null,
                            password,
                            vcode,
                            listener
                        )
                    }
                }
                listener.receive()
            }
    }

    /**
     * Registers an email account, passing the device's phone unique id between the code and the
     * region.
     */
    override suspend fun emailRegister(
        email: String,
        password: String,
        vcode: String,
        regRegion: String
    ): GWResult<String> {
        val app = JalvovelIotApiInit.app ?: return Failure("app is not inited")
        return EntryPointAccessors.fromApplication(
            app,
            JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        )
            .accountMgr()
            .httpService
            .run {
                val listener = SubscriberListenerChannel()
                emailRegister(
                    email,
                    password,
                    vcode,
                    PhoneIDUtils.phoneUniqueId,
                    regRegion,
                    listener
                )
                listener.receive()
            }
    }

    /**
     * Resets the password with a verification code. The kind is 2 for email and 1 for mobile, as
     * in accountBind but as an Int, and for mobile the number is passed before the area.
     */
    override suspend fun forgotPassword(
        accountType: AccountType,
        password: String,
        vcode: String
    ): GWResult<String> {
        val app = JalvovelIotApiInit.app ?: return Failure("app is not inited")
        return EntryPointAccessors.fromApplication(
            app,
            JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        )
            .accountMgr()
            .httpService
            .run {
                val listener = SubscriberListenerChannel()
                // Read once, before the branch, so both request variants send the same phone id.
                val phoneId = PhoneIDUtils.phoneUniqueId
                when (accountType) {
                    is AccountType.Email -> {
                        forgotPwd(
                            accountType.email,
                            null,
                            null,
                            password,
                            phoneId,
                            2,
                            vcode,
                            listener
                        )
                    }

                    is AccountType.Mobile -> {
                        forgotPwd(
                            null,
                            accountType.number,
                            accountType.area,
                            password,
                            phoneId,
                            1,
                            vcode,
                            listener
                        )
                    }
                }
                listener.receive()
            }
    }

    /**
     * Logs in by email or mobile number with the device's phone id; both variants pass an empty
     * string in the slot after the phone id.
     */
    override suspend fun login(
        accountType: AccountType,
        password: String
    ): GWResult<String> {
        val app = JalvovelIotApiInit.app ?: return Failure("app is not inited")
        return EntryPointAccessors.fromApplication(
            app,
            JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        )
            .accountMgr()
            .httpService
            .run {
                val listener = SubscriberListenerChannel()
                val phoneId = PhoneIDUtils.phoneUniqueId
                when (accountType) {
                    is AccountType.Email -> {
                        emailLogin(
                            accountType.email,
                            password,
                            phoneId,
                            "",
                            listener
                        )
                    }

                    is AccountType.Mobile -> {
                        mobileLogin(
                            accountType.number,
                            accountType.area,
                            password,
                            phoneId,
                            "",
                            listener
                        )
                    }
                }
                listener.receive()
            }
    }

    /**
     * Logs out on the server and clears the locally stored account.
     */
    override suspend fun logout(terminalId: String?): GWResult<String> {
        val app = JalvovelIotApiInit.app ?: return Failure("app is not inited")
        val entryPoint =
            EntryPointAccessors.fromApplication(
                app,
                JalvovelIotApiInit.PluginProviderEntryPoint::class.java
            )
        val accountMgr = entryPoint.accountMgr()
        val localUserDataSource = entryPoint.localUserDataSource()
        return accountMgr
            .httpService
            .run {
                val listener = SubscriberListenerChannel()
                userLogout(terminalId, listener)
                // cleanAccount runs after the request is started but before its answer is awaited,
                // so the local account is cleared whatever the server replies, as long as
                // userLogout itself returns normally.
                localUserDataSource.cleanAccount()
                listener.receive()
            }
    }

    /**
     * Applies one change per call, chosen by priority: password first, then nickname, then avatar.
     * For example, nick "Bo" with avatarUrl "u" only renames, and the avatar is left untouched.
     */
    override suspend fun modifyUserInfo(
        avatarUrl: String?,
        nick: String?,
        oldPwd: String?,
        newPwd: String?
    ): GWResult<String> {
        val app = JalvovelIotApiInit.app ?: return Failure("app is not inited")
        return EntryPointAccessors.fromApplication(
            app,
            JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        )
            .accountMgr()
            .httpService
            .run {
                val listener = SubscriberListenerChannel()
                val phoneId = PhoneIDUtils.phoneUniqueId
                // The password branch needs both values non-empty. With oldPwd "a" and newPwd ""
                // it is skipped and evaluation falls through to nick. When all four are null or
                // empty, the else branch returns a Failure straight out of modifyUserInfo and no
                // request is sent.
                when {
                    !oldPwd.isNullOrEmpty() && !newPwd.isNullOrEmpty() -> {
                        userModifyPwd(oldPwd, newPwd, phoneId, listener)
                    }

                    !nick.isNullOrEmpty() -> {
                        changeNickName(nick, phoneId, listener)
                    }

                    !avatarUrl.isNullOrEmpty() -> {
                        changeAvatar(avatarUrl, phoneId, listener)
                    }

                    else -> return Failure("no user info to modify")
                }

                listener.receive()
            }
    }

    /**
     * Fetches the list of default head images through listHeadUrl.
     */
    override suspend fun queryDefaultAvatarList(): GWResult<String> {
        val app = JalvovelIotApiInit.app ?: return Failure("app is not inited")
        return EntryPointAccessors.fromApplication(
            app,
            JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        )
            .accountMgr()
            .httpService
            .run {
                val listener = SubscriberListenerChannel()
                listHeadUrl(listener)
                listener.receive()
            }
    }

    /**
     * Uses devVersionApi instead of httpService, and its lambda callback is bridged to the suspend
     * result with a CompletableDeferred.
     */
    override suspend fun queryDevUpgradeInfo(devId: String, currentVer: String): GWResult<String> {
        val app = JalvovelIotApiInit.app ?: return Failure("app is not inited")
        return EntryPointAccessors.fromApplication(
            app,
            JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        )
            .devVersionApi()
            .run {
                // A CompletableDeferred takes only its first completion, so the callback sets the
                // result once and any later completion is ignored.
                val deferred = CompletableDeferred<GWResult<String>>()
                // The callback carries the new version and its description (empty when there is
                // none); both go on in the cloud's answer form, the download address left empty.
                getDevVersion(devId, currentVer) { version, upgDescs ->
                    if (version.isNullOrEmpty()) {
                        // A null or empty version counts as no upgrade information and becomes a
                        // Failure.
                        deferred.complete(Failure("version is empty"))
                    } else {
                        // Serialized with the shared json instance. For example, version "1.2"
                        // gives an HttpResponse with code 0 whose DevUpgradeData holds "", "1.2"
                        // and the description, and the response's two trailing strings are empty.
                        deferred.complete(Success(json.encodeToString(HttpResponse.serializer(DevUpgradeData.serializer()),
                            HttpResponse(0, DevUpgradeData("", version.orEmpty(), upgDescs), "", ""))))
                    }
                }
                // Suspends until the callback above completes the deferred.
                deferred.await()
            }
    }

    /**
     * Lists the account's devices page by page, or fetches a single device when deviceId is given.
     */
    override suspend fun queryDeviceList(lastDeviceId: String?, deviceId: String?): GWResult<String> {
        val app = JalvovelIotApiInit.app ?: return Failure("app is not inited")
        return EntryPointAccessors.fromApplication(
            app,
            JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        )
            .run {
                // run on the entry point lets both accountMgr() and localApi() be called without
                // qualification.
                accountMgr().httpService.run {
                    val listener = SubscriberListenerChannel()
                    // With a null or empty deviceId, a page is listed for the current country.
                    // lastDeviceId "1024" becomes 1024, while null or "abc" becomes 0.
                    if (deviceId.isNullOrEmpty()) {
                        listDeviceV2(
                            localApi().getCurrentCountry(),
                            lastDeviceId?.toLongOrNull() ?: 0,
                            listener
                        )
                    } else {
                        // The single-device query sends a map whose deviceId is a Long: "77"
                        // becomes 77L, and an unparseable id becomes 0L.
                        get4GService(mutableMapOf("deviceId" to (deviceId.toLongOrNull() ?: 0L)), listener)
                    }

                    listener.receive()
                }
            }
    }

    /**
     * Pages the message details of one tag; a null or non-numeric lastId becomes 0.
     */
    override suspend fun queryMessageDetailList(
        tag: String,
        size: Int,
        lastId: String?
    ): GWResult<String> {
        val app = JalvovelIotApiInit.app ?: return Failure("app is not inited")
        return EntryPointAccessors.fromApplication(
            app,
            JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        )
            .accountMgr()
            .httpService
            .run {
                val listener = SubscriberListenerChannel()
                getMsgInfoList(tag, lastId?.toLongOrNull() ?: 0, size, listener)
                listener.receive()
            }
    }

    /**
     * Reads the message list from the msgList flow instead of a listener, keeping the first
     * success or failure.
     */
    override suspend fun queryMessageList(): GWResult<String> {
        val app = JalvovelIotApiInit.app ?: return Failure("app is not inited")
        return EntryPointAccessors.fromApplication(
            app,
            JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        )
            .accountMgr()
            .httpService
            .run {
                // Capacity 1 lets the single send finish while collect is still running, because
                // nothing receives until collect has returned.
                val channel = Channel<GWResult<String>>(1)
                // collect returns only when the flow completes. Loading states are ignored, and a
                // Fail or Success sends its result and then closes the channel.
                msgList.collect {
                    when (it) {
                        is HttpAction.Fail -> {
                            channel.send(Failure(it.t))
                            channel.close()
                        }

                        is HttpAction.Loading -> {
                            // do nothing
                        }

                        is HttpAction.Success -> {
                            channel.send(Success(it.data.toString()))
                            channel.close()
                        }
                    }
                }

                // A closed channel still delivers its buffered element, so this returns the value
                // sent during collection.
                channel.receive()
            }
    }

    /**
     * Asks the server for the number of unread messages.
     */
    override suspend fun queryMessageUnreadCount(): GWResult<String> {
        val app = JalvovelIotApiInit.app ?: return Failure("app is not inited")
        return EntryPointAccessors.fromApplication(
            app,
            JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        )
            .accountMgr()
            .httpService
            .run {
                val listener = SubscriberListenerChannel()
                getUnReadMsgCount(listener)
                listener.receive()
            }
    }

    /**
     * Fetches the user's configuration through getJalvovelConfig.
     */
    override suspend fun queryUserConfig(): GWResult<String> {
        val app = JalvovelIotApiInit.app ?: return Failure("app is not inited")
        return EntryPointAccessors.fromApplication(
            app,
            JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        )
            .accountMgr()
            .httpService
            ?.run {
                val listener = SubscriberListenerChannel()
                getJalvovelConfig(listener)
                listener.receive()
            }
                ?: return Failure("httpService is not inited")
    }

    /**
     * Queries the signed-in user's profile through userInfoQuery.
     */
    override suspend fun queryUserInfo(): GWResult<String> {
        val app = JalvovelIotApiInit.app ?: return Failure("app is not inited")
        return EntryPointAccessors.fromApplication(
            app,
            JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        )
            .accountMgr()
            .httpService
            .run {
                val listener = SubscriberListenerChannel()
                userInfoQuery(listener)
                listener.receive()
            }
    }

    /**
     * Fetches one page of user messages with fixed paging: 20 items, direction 0, main messages
     * only, starting from message id 0L. onlyUnread is passed through as given.
     */
    override suspend fun queryUserMessage(deviceId: String?, onlyUnread: Boolean): GWResult<String> {
        val app = JalvovelIotApiInit.app ?: return Failure("app is not inited")
        return EntryPointAccessors.fromApplication(
            app,
            JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        )
            .accountMgr()
            .httpService
            .run {
                val listener = SubscriberListenerChannel()
                getUserMsg(
                    size = 20,
                    direction = 0,
                    onlyUnReadMsg = onlyUnread,
                    onlyMainMsg = true,
                    firstMsgId = 0L,
                    listener = listener
                )
                listener.receive()
            }
    }

    /**
     * Fetches the promotion entrance list through queryEntranceList.
     */
    override suspend fun queryUserPromotionEntranceList(): GWResult<String> {
        val app = JalvovelIotApiInit.app ?: return Failure("app is not inited")
        return EntryPointAccessors.fromApplication(
            app,
            JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        )
            .accountMgr()
            .httpService
            .run {
                val listener = SubscriberListenerChannel()
                queryEntranceList(listener)
                listener.receive()
            }
    }

    /**
     * Asks the server to replace the token, identifying the device by its phone unique id.
     */
    override suspend fun refreshUserToken(): GWResult<String> {
        val app = JalvovelIotApiInit.app ?: return Failure("app is not inited")
        return EntryPointAccessors.fromApplication(
            app,
            JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        )
            .accountMgr()
            .httpService
            .run {
                val listener = SubscriberListenerChannel()
                replaceTokenWithPhoneID(PhoneIDUtils.phoneUniqueId, listener)
                listener.receive()
            }
    }

    /**
     * Registers a mobile account, passing the area before the number, then the password, code,
     * phone id and region.
     */
    override suspend fun register(
        mobile: AccountType.Mobile,
        password: String,
        vcode : String,
        regRegion: String,
    ): GWResult<String> {
        val app = JalvovelIotApiInit.app ?: return Failure("app is not inited")
        return EntryPointAccessors.fromApplication(
            app,
            JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        )
            .accountMgr()
            .httpService
            .run {
                val listener = SubscriberListenerChannel()
                val phoneId = PhoneIDUtils.phoneUniqueId
                mobileRegister(mobile.area, mobile.number, password, vcode, phoneId, regRegion, listener)
                listener.receive()
            }
    }

    /**
     * Requests an email verification code. Only the email and type are sent, with null in the
     * three other slots.
     */
    override suspend fun sendEmailCode(
        email: String,
        type: Int,
        password: String?
    ): GWResult<String>  {
        val app = JalvovelIotApiInit.app ?: return Failure("app is not inited")
        return EntryPointAccessors.fromApplication(
            app,
            JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        )
            .accountMgr()
            .httpService
            .run {
                val listener = SubscriberListenerChannel()
                emailCheckCode(
                    email,
                    null,
                    type,
                    null,
                    null,
                    listener,
                )

                listener.receive()
            }
    }

    /**
     * Requests an SMS code with the caller's ticket and random values; the server call depends on
     * the login state.
     */
    override suspend fun sendSmsCodeSecure(
        mobile: AccountType.Mobile,
        type: Int,
        ticket: String?,
        random: String?
    ): GWResult<String> {
        val app = JalvovelIotApiInit.app ?: return Failure("app is not inited")
        return EntryPointAccessors.fromApplication(
            app,
            JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        )
            .accountMgr()
            .httpService
            .run {
                val listener = SubscriberListenerChannel()
                // Only a value of exactly true counts as logged in; a null value takes the
                // logged-out variant. Both variants get the same arguments.
                if (GWPlugin.isLogin.value == true) {
                    sendSmsCodeNewWithLogin(
                        mobile.area,
                        mobile.number,
                        type,
                        ticket,
                        random,
                        listener
                    )
                } else {
                    sendSmsCodeNew(
                        mobile.area,
                        mobile.number,
                        type,
                        ticket,
                        random,
                        listener
                    )
                }

                listener.receive()
            }
    }

    /**
     * Unbinds the device with the given id from the account.
     */
    override suspend fun unbindDevice(deviceId: String): GWResult<String> {
        val app = JalvovelIotApiInit.app ?: return Failure("app is not inited")
        return EntryPointAccessors.fromApplication(
            app,
            JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        )
            .accountMgr()
            .httpService
            .run {
                val listener = SubscriberListenerChannel()
                deviceUnbind(deviceId, listener)
                listener.receive()
            }
    }

    /**
     * Deletes the account, with an optional password and a reason.
     */
    override suspend fun unregister(
        userId: String,
        password: String?,
        sessionId: String,
        reasonType: Int,
        reasonDesc: String?
    ): GWResult<String> {
        val app = JalvovelIotApiInit.app ?: return Failure("app is not inited")
        return EntryPointAccessors.fromApplication(
            app,
            JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        )
            .accountMgr()
            .httpService
            .run {
                val listener = SubscriberListenerChannel()
                // sessionId is parsed as an Int: "42" becomes 42, while "", "abc" or "3000000000"
                // (beyond the Int range) become 0. The fourth argument is always 0.
                unRegister(userId, password, sessionId.toIntOrNull() ?: 0, 0, reasonType, reasonDesc, listener)
                listener.receive()
            }
    }

    /**
     * Marks messages as read; tag may be null, and a null or non-numeric deviceId becomes 0L.
     */
    override suspend fun updateMessageRead(tag: String?, deviceId: String?): GWResult<String> {
        val app = JalvovelIotApiInit.app ?: return Failure("app is not inited")
        return EntryPointAccessors.fromApplication(
            app,
            JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        )
            .accountMgr()
            .httpService
            .run {
                val listener = SubscriberListenerChannel()
                readMsg(tag, deviceId?.toLongOrNull() ?: 0L, listener)
                listener.receive()
            }
    }

    /**
     * Sends a batch of message status changes, each taken from a map holding "msgid" and "status".
     */
    override suspend fun updateUserMessageStatus(list: List<Map<String, Any>>): GWResult<String> {
        val app = JalvovelIotApiInit.app ?: return Failure("app is not inited")
        return EntryPointAccessors.fromApplication(
            app,
            JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        )
            .accountMgr()
            .httpService
            .run {
                val listener = SubscriberListenerChannel()
                // Keyed by msgid, so duplicates collapse and the last one wins. For example,
                // [{msgid=5L, status=1}, {msgid=5L, status=2}] sends {5=2}.
                val statusByMsgId = mutableMapOf<Long, Any>()
                // A msgid that is not a Long fails the cast, for example a boxed Int. That ends
                // the loop, and the call returns a Failure without sending anything.
                try {
                    list.forEach {
                        // Entries missing either key are skipped without error.
                        if (it.containsKey("msgid") && it.containsKey("status")) {
                            // A null status also fails its cast to Any and is caught below.
                            statusByMsgId[it["msgid"] as Long] = it["status"] as Any
                        }
                    }
                } catch (e: Exception) {
                    RaltaraLogUtils.e(TAG, "updateUserMessageStatus exception:${e.message}")
                    return Failure("updateUserMessageStatus exception:${e.message}")
                }
                // Even when the list is empty or every entry was skipped, the request is still
                // sent, with an empty map.
                batchUpdateUserMsgStatus(statusByMsgId, listener)
                listener.receive()
            }
    }

    /**
     * Registers the FCM push token for this terminal, together with app, device, language and time
     * zone details.
     */
    override suspend fun uploadPushToken(
        termId: String,
        token: String,
        clearOtherTerm: Boolean
    ): GWResult<String> {
        val app = JalvovelIotApiInit.app ?: return Failure("app is not inited")
        return EntryPointAccessors.fromApplication(
            app,
            JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        )
            .run {
                val accountMgr = accountMgr()
                accountApi()
                val appParamApi = appParamApi()
                val languageMgr = languageMgr()
                accountMgr.httpService.run {
                    val listener = SubscriberListenerChannel()

                    // The zone offset is in seconds at the current instant, so daylight saving is
                    // included. For example, UTC+8 gives 28800000 / 1000 = 28800.
                    val zone = TimeZone.getDefault().getOffset(
                        System.currentTimeMillis()
                    ) / 1000

                    // Resources.getSystem() reflects the device configuration, not any language
                    // override applied to the app.
                    val systemLanguage = Resources.getSystem()
                        .configuration.locale.language

                    // The app's chosen language wins, and the system language is used only when
                    // the app language has no locale.
                    val language = languageMgr.getAppLanguage().locale?.language ?: systemLanguage
                    RaltaraLogUtils.i(
                        TAG,
                        "uploadPushToken languageMgr:${languageMgr.getAppLanguage().locale?.language} system:$systemLanguage"
                    )
                    // Built positionally from the app parameters, build information and fixed
                    // literals; the time zone offset is widened to Long here.
                    val uploadTokenBean = UploadTokenBean(
                        appParamApi.appID,
                        appParamApi.appName,
                        appParamApi.appToken,
                        app.appVersionName ?: "",
                        clearOtherTerm,
                        "",
                        language,
                        Build.MODEL,
                        "GOOGLE_FCM",
                        token,
                        "",
                        Build.VERSION.RELEASE,
                        PhoneIDUtils.phoneUniqueId,
                        app.packageName,
                        Locale.getDefault().language ?: "zh",
                        "1.0",
                        termId,
                        3,
                        zone.toLong(),
                    )
                    // Inside with, local values and parameters take precedence over the bean's
                    // members. So language, zone, termId and clearOtherTerm come from this method,
                    // and only names with no local match, such as appId or pkgName, are read from
                    // uploadTokenBean.
                    with(uploadTokenBean) {
                        uploadToken(
                            appId,
                            appName,
                            appToken,
                            language,
                            pkgName,
                            terminalOS,
                            appVersion,
                            region,
                            termId,
                            zone,
                            osVer,
                            sdkVer,
                            phoneId,
                            jpushId,
                            osPushId,
                            mfrPushId,
                            mfrName,
                            mfrDevModel,
                            // 推送token的时候要不要清空其他所有终端
                            clearOtherTerm,
                            listener
                        )
                    }

                    listener.receive()
                }
            }
    }

    /**
     * Checks a verification code of the given type, leaving the three other slots null; the call
     * resolves to httpService's six-argument verifyCode, not to this method.
     */
    override suspend fun verifyCode(code: String, type: Int): GWResult<String> {
        val app = JalvovelIotApiInit.app ?: return Failure("app is not inited")
        return EntryPointAccessors.fromApplication(
            app,
            JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        )
            .accountMgr()
            .httpService
            .run {
                val listener = SubscriberListenerChannel()
                verifyCode(
                    null,
                    null,
                    code,
                    type,
                    null,
                    listener
                )
                listener.receive()
            }
    }
}
