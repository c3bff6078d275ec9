package com.peldania.house_watch.receivers.api

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Network status of the phone, injected into the home page and the watch cards.
 */
interface INetworkStatusApi

@Singleton
class NetworkStatusApiImpl @Inject constructor() : INetworkStatusApi

@Module
@InstallIn(SingletonComponent::class)
abstract class NetworkStatusHiltApi {
    @Binds
    abstract fun networkStatusApi(impl: NetworkStatusApiImpl): INetworkStatusApi
}
