package com.gw.cp_msg.api.hilt

import com.gw.cp_msg.api.impl.MsgExternalApiImpl
import com.gw.cp_msg.api.kapi.IMsgExternalApi
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class MsgHiltApi {

    @Binds
    abstract fun msgExternalApi(impl: MsgExternalApiImpl): IMsgExternalApi
}
