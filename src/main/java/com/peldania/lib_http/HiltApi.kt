/*
 * Hilt module in the singleton component that supplies AccountMgr and HttpServiceWrapper. Both
 * providers only return this object's own properties, so code that reads HiltApi.accountMgr or
 * HiltApi.httpServiceWrapper outside injection reaches the same sources.
 */
package com.peldania.lib_http

import com.peldania.lib_http.wrapper.HttpServiceWrapper
import com.fenrevo.iotvideo.accountmgr.AccountMgr
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object HiltApi {

    @Provides
    @Singleton
    fun providerAccountMgr(): AccountMgr {
        return accountMgr
    }

    @Provides
    @Singleton
    fun providerHttpServiceWrapper(): HttpServiceWrapper {
        return httpServiceWrapper
    }

    /**
     * Not cached: every read calls AccountMgrInstance.JALVOVEL.get(). Only the Hilt provider is
     * singleton-scoped.
     */
    val accountMgr: AccountMgr
        get() {
            return AccountMgrInstance.JALVOVEL.get()
        }

    /**
     * Built once, on first read, from the httpService of whichever AccountMgr
     * AccountMgrInstance.JALVOVEL returns at that moment. Later reads reuse this wrapper, even
     * though accountMgr itself is fetched again on every access.
     */
    val httpServiceWrapper: HttpServiceWrapper by lazy {
        HttpServiceWrapper(accountMgr.httpService)
    }
}
