/*
 * Binds each config API interface to its implementation in Hilt's singleton component, so
 * injecting an interface supplies that implementation, constructed by Hilt.
 */
package com.gw.cp_config.api.hilt

import com.gw.cp_config.api.IAppConfigApi
import com.gw.cp_config.api.IAppParamApi
import com.gw.cp_config.data.datastore.ConfigDataStoreImpl
import com.gw.cp_config.data.datastore.IConfigDataStoreApi
import com.gw.cp_config.impl.AppConfigApiImpl
import com.gw.cp_config.impl.AppParamApiImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Hilt Module(中文叫“模块”)工具类，主要用于向App提供Apis
 */
@InstallIn(SingletonComponent::class)
@Module
abstract class HiltApi {
    // App通用配置Api实现类
    @Singleton
    @Binds
    abstract fun getConfigApi(apiImpl: AppConfigApiImpl): IAppConfigApi
    // 其他APP参数提供Api实现类
    @Binds
    abstract fun getAppParamApi(apiImpl: AppParamApiImpl): IAppParamApi

    @Binds
    abstract fun getConfigDataStoreApi(impl: ConfigDataStoreImpl): IConfigDataStoreApi
}
