/*
 * Supplies Room DAOs to Hilt's application-wide component. Every provider goes through
 * getDatabase, so the database is built from the application context on the first injection and
 * shared by all later ones.
 */
package com.peldania.lib_room.hilt

import android.content.Context
import com.peldania.lib_room.JalvovelDatabase
import com.peldania.lib_room.device.DeviceInfoDao
import com.peldania.lib_room.device.DeviceServiceDao
import com.peldania.lib_room.user.UserDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object HiltApi {
    private lateinit var database: JalvovelDatabase

    private fun getDatabase(context: Context): JalvovelDatabase {
        // Only the first call's context is used; later calls return the stored instance whatever
        // context they pass.
        if (!::database.isInitialized) database = JalvovelDatabase.getInstance(context)
        return database
    }

    @Provides
    fun deviceInfoDao(@ApplicationContext context: Context): DeviceInfoDao {
        return getDatabase(context).deviceInfoDao()
    }

    @Provides
    fun deviceServiceDao(@ApplicationContext context: Context): DeviceServiceDao {
        return getDatabase(context).devicePropertyDao()
    }

    @Provides
    fun userDao(@ApplicationContext context: Context): UserDao {
        return getDatabase(context).userDao()
    }
}
