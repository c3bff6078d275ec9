/*
 * Keeps the SDK's signed-in user state and runs login, logout, profile edits, token refresh and
 * push-token upload from one object. The `user` LiveData mirrors the repository's stored login
 * user. Every login path builds a `User`, stores it, notifies each `IInitializeComponent`, then
 * schedules a delayed push-token upload and, for non-C2C logins, a profile refresh. Logout clears
 * the repository and notifies the same components with null. `initialize` must run first: it
 * records the options, wires the observers, restores a stored unexpired user and starts the
 * debounced push-token collector.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import androidx.lifecycle.MutableLiveData
import com.gw.gwiotapi.platform
import com.gw.gwiotapi.components.ComponentManager
import com.gw.gwiotapi.components.cross_platform.IAccountManagerComponent
import com.gw.gwiotapi.components.cross_platform.IHostAccountService
import com.gw.gwiotapi.components.sub.IInitializeComponent
import com.gw.gwiotapi.database.DataRepository
import com.gw.gwiotapi.entities.AccountEvent
import com.gw.gwiotapi.entities.AccountType
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IUserAccessInfo
import com.gw.gwiotapi.entities.InitOptions
import com.gw.gwiotapi.entities.LanguageCode
import com.gw.gwiotapi.entities.User
import com.gw.gwiotapi.entities.UserC2CInfo
import com.gw.gwiotapi.entities.UserLoginInfo
import com.gw.gwiotapi.entities.UserProfileInfo
import com.gw.gwiotapi.entities.isExpired
import com.gw.gwiotapi.ext.observeForeverInternal
import com.gw.gwiotapi.livedata.MutableLiveEvent
import com.gw.gwiotapi.log.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce

internal object GWIotAccountMangerComponent: IAccountManagerComponent {

    /**
     * Set only by initialize; while null, the disableAccountService and disableMultipleLogins
     * checks read as false.
     */
    private var initOpts: InitOptions? = null

    override val isLogin = MutableLiveData<Boolean>()

    override val user = MutableLiveData<User>()

    /**
     * Reads user.value, which postValue updates only later on the main thread, so this can lag a
     * write made just before.
     */
    private val  loginUser: User? get() = user.value

    override val accountEvent: MutableLiveEvent<AccountEvent> = MutableLiveEvent<AccountEvent>()

    internal val httpService = GWIotHttpServiceComponent
    internal val repo by lazy { DataRepository }

    /**
     * SupervisorJob keeps one failed task launched here from cancelling the others.
     */
    internal var scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private const val TAG = "GWIoT.Acc"

    /**
     * Latest token passed to uploadPushToken, kept even while logged out so the upload scheduled
     * by userDidLogin can send it.
     */
    private var lastPushToken: String? = null
    /**
     * Terminal id, token and language of the last successful upload; cleared at each login so the
     * first upload after it is never skipped.
     */
    private var uploadedPushToken: Triple<String, String, LanguageCode?> = Triple("", "", null)

    /**
     * No replay or buffer: emit returns without delivering when no collector is running, so pairs
     * emitted before initialize starts the collector are dropped.
     */
    internal val uploadTokenFlow = MutableSharedFlow<Pair<String, String>>()

    /**
     * debounce(5000) uploads only the last pair followed by 5 s of quiet; emissions at 0 s and 3 s
     * give one upload of the second pair at about 8 s.
     */
    private fun initUploadTokenFlow() {
        scope.async {
            uploadTokenFlow.debounce(5000).collect {
                iUploadLastPushTokenIfNeeded(it.first, it.second)
            }
        }
    }

    private suspend fun uploadLastPushTokenWithDebounce(termId: String, token: String) {
        uploadTokenFlow.emit(Pair(termId, token))
    }

    /**
     * Returns Success without a request when no user is loaded or when the terminal id, token and
     * current language all match the last success; a language change alone forces a new upload.
     */
    private suspend fun iUploadLastPushTokenIfNeeded(termId: String, token: String): GWResult<Unit> {
        if (this.loginUser == null) {
            Log.i(TAG, "iUploadLastPushTokenIfNeeded. user did logout")
            return GWResult.Success()
        }
        if (uploadedPushToken.first == termId
            && uploadedPushToken.second == token
            && uploadedPushToken.third == GWIotPluginConfigComponent.languageCode) {
            Log.i(TAG, "iUploadLastPushTokenIfNeeded. token $token already uploaded")
            return GWResult.Success(Unit)
        }
        Log.i(TAG, "iUploadLastPushTokenIfNeeded. $termId upload token $token")
        // The flag is false when initialize has not run.
        val result = httpService.uploadPushToken(termId, token, initOpts?.disableMultipleLogins == true)

        if (result is GWResult.Success) {
            uploadedPushToken = Triple(termId, token, GWIotPluginConfigComponent.languageCode)
        } else if (result is GWResult.Failure) {
            Log.e(TAG, "iUploadLastPushTokenIfNeeded failed $termId $token $result")
        }

        return result
    }

    /**
     * Runs the repository read on the IO scope and wraps its result in Success, even when no user
     * is stored.
     */
    override suspend fun getLoginUser(): GWResult<User> {
        return scope.async {
            GWResult.Success(repo.getLoginUser())
        }.await()
    }

    /**
     * Fire-and-forget on its own Default scope, so callers never wait for the refresh.
     */
    private fun refreshUserTokenIfNeeded(user: User) {
        CoroutineScope(Dispatchers.Default).async {
            // 一天刷新一次token
            val updateTime = user.loginInfo.accessTokenUpdateTime
            // expireTime is a string holding seconds. It is parsed as a Long, or else as a Double
            // truncated toward zero ("1700000000.9" gives 1700000000). Anything else becomes 0,
            // which makes expiresWithinADay true.
            val expireTime = user.expireTime.toLongOrNull() ?: user.expireTime.toDoubleOrNull()?.toLong() ?: 0
            // Seconds, the same unit as accessTokenUpdateTime and expireTime.
            val now = platform.currentTimeMillis() / 1000

            // Refresh if the token was last updated at least 86400 s ago, or expires within 86400
            // s. For example, updated 90000 s ago means updatedADayAgo is true.
            val updatedADayAgo =  now - updateTime >= 3600 * 24
            val expiresWithinADay = expireTime - now <= 3600 * 24
            Log.i(TAG, "refreshUserTokenIfNeeded. expire:${expireTime} update:${updateTime}")

            if (updatedADayAgo || expiresWithinADay) {
                Log.i(TAG, "refreshUserToken")
                val result = httpService.refreshUserToken()

                // The new token is written only if the repository still holds the same accessId
                // and terminalId, so a logout or account switch during the request is not
                // overwritten; fields missing from the response keep their old values.
                val current = repo.getLoginUser()
                if (result is GWResult.Success
                    && current?.accessId == user.accessId
                    && current.terminalId == user.terminalId) {
                    val info = user.loginInfo.copy(
                        accessToken = result.data?.accessToken ?: user.loginInfo.accessToken,
                        expireTime = result.data?.expireTime ?: user.loginInfo.expireTime,
                    )
                    // Resets the one-day window so the next check within 86400 s does not refresh
                    // again.
                    info.accessTokenUpdateTime = now
                    val u = user.copy(loginInfo = info)
                    repo.updateLoginUser(u)
                }
            }
        }
    }

    internal suspend fun initialize(opts: InitOptions): GWResult<Unit> {
        Log.i(TAG, "initialize: $opts")
        this.initOpts = opts

        // Every change to the stored user is pushed to `user`; isLogin is posted only when
        // presence changes, and its first value is always posted because it starts null.
        repo.loginUser.observeForeverInternal {
            Log.i(TAG, "onChanged user: $it")
            user.postValue(it)
            val loginState = it != null
            if (isLogin.value != loginState) {
                Log.i(TAG, "post isLogin: $loginState")
                isLogin.postValue(loginState)
            }
        }

        // Any account event, whatever its value, clears the session on the IO scope.
        accountEvent.observeForeverInternal {
            Log.i(TAG, "onChanged accountEvent: $it")
            scope.async {
                userDidLogout()
            }
        }

        // A stored unexpired user is logged in without rewriting the repository (updateRepo =
        // false), then checked for a token refresh.
        repo.getLoginUser()?.let {
            if (it.loginInfo.isExpired) {
                Log.w(TAG, "initialize login dbUser, token is expired, ignore")
            } else {
                Log.i(TAG, "initialize login dbUser $it")
                userDidLogin(it, updateRepo = false)
                refreshUserTokenIfNeeded(it)
            }
        }

        initUploadTokenFlow()

        return GWResult.Success()
    }

    /**
     * Reuses the stored user if it has the same hostUserId and is unexpired; otherwise asks the
     * first IHostAccountService for C2C info and logs in with it. Returns Failure if there is no
     * service, the request fails, or the data is null.
     */
    override suspend fun login(hostUserId: String): GWResult<User> {
        return scope.async {
            Log.i(TAG, "login hostUserId: $hostUserId")

            repo.getLoginUser()?.let {
                if (it.hostUserId == hostUserId && !it.loginInfo.isExpired) {
                    Log.i(TAG, "already login")
                    return@async GWResult.Success(it)
                }
            }

            val platformService = ComponentManager.components.filterIsInstance<IHostAccountService>().firstOrNull()
            if (platformService == null) {
                Log.e(TAG, "login. not found IHostAccountService")
                return@async GWResult.Failure<User>("not found IHostAccountService")
            }

            Log.i(TAG, "login. request user c2cInfo")
            val result = platformService.onRequestUserC2CInfo()
            if (result is GWResult.Failure) {
                Log.e(TAG, "login. request c2cInfo failed, err = ${result.err}")
                return@async GWResult.Failure(result.err)
            }
            else {
                // Any result that is not Failure is treated as Success here.
                val c2cInfo = (result as GWResult.Success<UserC2CInfo?>).data
                if (c2cInfo == null) {
                    Log.e(TAG, "login. c2cInfo is null")
                    return@async GWResult.Failure("c2cInfo is null")
                }
                return@async login2(c2c = c2cInfo)
            }
        }.await()
    }

    override suspend fun login2(c2c: UserC2CInfo): GWResult<User> {
        Log.i(TAG, "login2 c2c: $c2c")
        return userDidLogin(accessInfo = c2c, isC2CLogin = true)
    }

    /**
     * Posts null before the server call; the server result is ignored and local data is cleared
     * either way. Returns Failure only when no user is loaded.
     */
    override suspend fun logout(): GWResult<Unit> {
        Log.i(TAG, "logout $user")
        val u = loginUser ?: return GWResult.Failure("user not login")

        user.postValue(null)
        httpService.logout(u.terminalId)
        userDidLogout()

        return GWResult.Success(Unit)
    }

    override suspend fun modifyPassword(
        oldPassword: String,
        newPassword: String
    ): GWResult<Unit> {
        Log.i(TAG, "modifyPassword")
        return httpService.modifyUserInfo(userPassword = oldPassword, newPassword = newPassword)
    }

    /**
     * The server is updated first; null arguments keep current values, so nick "A" with avatarUrl
     * null changes only the nick.
     */
    override suspend fun modifyUserInfo(nick: String?, avatarUrl: String?): GWResult<User> {
        Log.i(TAG, "modifyUserInfo nick: $nick, avatarUrl: $avatarUrl")
        val ret = httpService.modifyUserInfo(nick = nick, avatarUrl = avatarUrl)

        if (ret is GWResult.Failure) {
            return GWResult.Failure(ret.err)
        }

        val u = loginUser ?: return GWResult.Failure("user not login")
        val userNew = u.copy(
            profileInfo = u.profileInfo.copy(
                nick = nick ?: u.profileInfo.nick,
                avatarUrl = avatarUrl ?: u.profileInfo.avatarUrl
            )
        )
        repo.updateLoginUser(userNew)

        return GWResult.Success(userNew)
    }

    /**
     * A null profile from the server becomes an empty UserProfileInfo.
     */
    override suspend fun refreshUserInfo(): GWResult<User> {
        Log.i(TAG, "refreshUserInfo")
        val u = user.value ?: return GWResult.Failure("user not login")

        val ret = httpService.queryUserInfo()
        if (ret is GWResult.Failure) {
            return GWResult.Failure(ret.err)
        }

        val userNew = u.copy(
            profileInfo = (ret as GWResult.Success).data ?: UserProfileInfo()
        )
        val current = repo.getLoginUser()
        // Skips the write if the account changed or logged out while the request was running.
        if (current?.accessId != u.accessId || current.terminalId != u.terminalId) {
            return GWResult.Failure("user not login")
        }
        repo.updateLoginUser(userNew)

        return GWResult.Success(userNew)
    }

    /**
     * Returns at once; with disableAccountService it only logs and still proceeds. It skips the
     * login when the stored user has the same accessId and terminalId and an expireTime compared
     * >= the incoming one.
     */
    override fun login(accessInfo: IUserAccessInfo) {
        Log.i(TAG, "login accessInfo: ${accessInfo.accessId}")

        if (initOpts?.disableAccountService == true) {
            Log.e(TAG, "please use login(c2c:) while not using Raltara account service")
        }

        scope.async {
            repo.getLoginUser()?.let {
                if (it.accessId == accessInfo.accessId
                    && it.terminalId == accessInfo.terminalId
                    && it.expireTime >= accessInfo.expireTime) {
                    Log.w(TAG, "login accessInfo, db is newer, ignore")
                    return@async
                }
            }
            userDidLogin(accessInfo, isC2CLogin = false)
        }
    }

    /**
     * Unlike the overload above, it does not compare with the stored user.
     */
    override fun login(c2c: UserC2CInfo) {
        Log.i(TAG, "login c2c: $c2c")
        scope.async {
            userDidLogin(c2c, isC2CLogin = true)
        }
    }

    override suspend fun login(account: AccountType, password: String): GWResult<User> {
        Log.i(TAG, "login account: $account")
        if (initOpts?.disableAccountService == true) {
            Log.e(TAG, "please use login(c2c:) while not using Raltara account service")
            return GWResult.Failure("please use login(c2c:) while not using Raltara account service")
        }

        val ret = httpService.login(account = account, loginPassword = password)
        if (ret is GWResult.Failure) {
            return GWResult.Failure(ret.err)
        }

        if (ret !is GWResult.Success || ret.data == null) {
            return GWResult.Failure("login failed with null data")
        }

        // Account logins use isC2CLogin = false, so a profile refresh follows.
        return userDidLogin(ret.data)
    }

    /**
     * A loaded user with a different accessId is logged out first, both on the server and locally.
     * A UserLoginInfo is used directly and any other IUserAccessInfo is wrapped. The update time
     * is set to now so the daily refresh window starts here.
     */
    private suspend fun userDidLogin(accessInfo: IUserAccessInfo, isC2CLogin: Boolean = false): GWResult<User> {

        loginUser?.let { u ->
            if (u.loginInfo.accessId != accessInfo.accessId) {
                Log.w(TAG, "last user ${u.accessId}  not logout, logout first")
                logout()
            }
        }
        val user =
            if (accessInfo is UserLoginInfo) User(accessInfo, UserProfileInfo())
            else User(UserLoginInfo(accessInfo),UserProfileInfo())
        user.isC2CLogin = isC2CLogin
        user.loginInfo.accessTokenUpdateTime = platform.currentTimeMillis() / 1000
        userDidLogin(user)
        return GWResult.Success(user)
    }

    /**
     * Order: store, reset the upload record, set the area, notify components, then do delayed
     * work.
     */
    private suspend fun userDidLogin(user: User, updateRepo: Boolean = true) {
        if (updateRepo) {
            repo.updateLoginUser(user)
        }

        Log.i(TAG, "userDidLogin${if(user.isC2CLogin) " c2c" else ""} $user")
        uploadedPushToken = Triple("", "", null)
        GWIotHostConfigComponent.area = user.loginInfo.area

        ComponentManager.components.filterIsInstance<IInitializeComponent>().forEach {
            it.userLogin(user)
        }

        // With the 2 s delay and the 5 s debounce, the first push-token upload happens about 7 s
        // after login.
        CoroutineScope(Dispatchers.Default).async {
            delay(2000)
            iUploadLastPushToken(user.loginInfo.terminalId)
            if (!user.isC2CLogin) {
                refreshUserInfo()
            }
        }
    }

    /**
     * lastPushToken is kept, so the next login uploads it again.
     */
    internal suspend fun userDidLogout() {
        repo.deleteAllUserData()
        GWIotHostConfigComponent.area = null

        ComponentManager.components.filterIsInstance<IInitializeComponent>().forEach {
            it.userLogin(null)
        }

        Log.i(TAG, "userDidLogout")
    }

    /**
     * Falls back to the current user's terminal id. Success only means the pair was queued for the
     * debounced upload, not that it was sent.
     */
    internal suspend fun iUploadLastPushToken(termId: String? = null): GWResult<Unit> {
        val id = termId ?: user.value?.loginInfo?.terminalId ?: return GWResult.Failure("user not login")
        val token = lastPushToken ?: return GWResult.Failure("lastPushToken is null")

        uploadLastPushTokenWithDebounce(id, token)

        return GWResult.Success(Unit)
    }

    override suspend fun uploadPushToken(token: String): GWResult<Unit> {
        Log.i(TAG,"uploadPushToken. $token")
        // Stored before the login check, so a token given while logged out is kept for the next
        // login.
        lastPushToken = token
        val user = user.value ?: kotlin.run {
            Log.w(TAG, "uploadPushToken. user not login, will retry after login")
            return GWResult.Failure("user not login")
        }
        return iUploadLastPushToken(user.loginInfo.terminalId)
    }
}
