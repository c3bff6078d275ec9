/*
 * Serves the signed-in user's account record to other modules, holding one in-memory copy backed
 * by the local user store. Synchronous getters go through loadSync, which blocks on the IO
 * dispatcher for the first database read and then reuses the cached record. The suspend getters,
 * the LiveData watcher and setUserInfo each overwrite that cache and mark it loaded, so later
 * synchronous reads see their result. A null record after loading means no one is signed in, and
 * the synchronous getters then return null or false.
 */
package com.peldania.cp_account.api.impl

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.landalia.iotvideo.init.IoTVideoInitializerState
import com.peldania.cp_account.api.kapi.IAccountApi
import com.peldania.cp_account.api.kapi.ILocalUserDataSource
import com.peldania.cp_account.api.kapi.IUserInfo
import com.peldania.cp_account.datastore.AgreeApi
import com.peldania.lib_room.user.UserInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccountApiImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val localDataSource: ILocalUserDataSource,
    private val agreeApi: AgreeApi
) : IAccountApi {
    /**
     * Written from blocking callers, LiveData observers and coroutines, so volatile keeps each
     * thread's reads current.
     */
    @Volatile
    private var userInfo: UserInfo? = null

    @Volatile
    private var loaded = false

    override fun initAccount() {
        loadSync()
    }

    private fun loadSync(): UserInfo? {
        // Once loaded is true the database is not read here again, even when the cached record is
        // null; only the other writers refresh it.
        if (!loaded) {
            // runBlocking holds the calling thread until queryAccount returns.
            userInfo = runBlocking(Dispatchers.IO) { localDataSource.queryAccount() }
            loaded = true
        }
        return userInfo
    }

    override fun watchUserInfo(): LiveData<IUserInfo> = localDataSource.watchUserInfo().map { info ->
        userInfo = info
        loaded = true
        // A null row becomes a null value on the LiveData rather than being filtered out.
        info?.let { UserInfoEntity(it) }
    } as LiveData<IUserInfo>

    override fun getSyncUserInfo(): IUserInfo? = loadSync()?.let { UserInfoEntity(it) }

    override fun getSyncUserId(): String? = loadSync()?.id

    override suspend fun getAsyncUserId(): String? = getAsyncUserInfo()?.userId

    override suspend fun isAsyncLogin(): Boolean? = getAsyncUserInfo() != null

    override suspend fun getAsyncUserInfo(): IUserInfo? {
        val info = localDataSource.queryAccount()
        userInfo = info
        loaded = true
        return info?.let { UserInfoEntity(it) }
    }

    override suspend fun getRemoteUserInfo() {
        getAsyncUserInfo()
    }

    override fun watchUserArea(): LiveData<String> = localDataSource.getUserArea()

    override fun isSyncLogin(): Boolean = loadSync() != null

    override fun getUserArea(): String? = loadSync()?.area

    override fun setUserInfo(userInfo: UserInfo) {
        this.userInfo = userInfo
        loaded = true
        // The cache is updated before the write, and the caller is blocked until the row is
        // inserted.
        runBlocking(Dispatchers.IO) { localDataSource.updateAccount(userInfo) }
    }

    override fun getAgreeProtocol(): Boolean = !agreeApi.needShowProtocol

    @Throws(InterruptedException::class)
    override fun getUserToken(): String? = loadSync()?.accessToken

    override fun startUserInfoPage() {
        val intent = Intent().setClassName(context, "com.peldania.cp_account.ui.activity.user_info.UserInfoActivity")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun getIotSdkState(): LiveData<IoTVideoInitializerState>? = null
}
