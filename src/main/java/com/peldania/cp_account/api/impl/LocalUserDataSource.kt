/*
 * Wraps the user DAO for the account layer. Reads and inserts run on the IO dispatcher, the
 * watchers return the DAO's LiveData directly, and deletion goes to a private single-thread
 * executor.
 */
package com.peldania.cp_account.api.impl

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.peldania.cp_account.api.kapi.ILocalUserDataSource
import com.peldania.lib_room.user.UserDao
import com.peldania.lib_room.user.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocalUserDataSource @Inject constructor(private val userDao: UserDao) : ILocalUserDataSource {
    private val executor = Executors.newSingleThreadExecutor()

    override fun watchUserInfo(userId: String): LiveData<UserInfo?> = userDao.getUserLiveDataById(userId)

    @Suppress("UNCHECKED_CAST")
    override fun watchUserInfo(): LiveData<UserInfo?> = userDao.getUserLiveDataForFirst() as LiveData<UserInfo?>

    override suspend fun queryAccount(): UserInfo? = withContext(Dispatchers.IO) {
        // Takes the first emission of the DAO's flow and the first user in that list. An empty
        // list, or a flow that completes without emitting, gives null.
        userDao.getAllUser().firstOrNull()?.firstOrNull()
    }

    override suspend fun updateAccount(userInfo: UserInfo) = withContext(Dispatchers.IO) {
        userDao.insertUser(userInfo)
    }

    override fun cleanAccount() {
        // The single thread runs deletes in the order they were queued, and the caller is not told
        // when a delete finishes.
        executor.execute { userDao.deleteAllUsers() }
    }

    /**
     * A null area from the DAO reaches observers as an empty string.
     */
    override fun getUserArea(): LiveData<String> = userDao.getUserArea().map { it ?: "" }
}
