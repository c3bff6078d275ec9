package com.gw.cp_msg.api.hilt

import com.gw.cp_msg.api.impl.BrowserApiImpl
import com.gw.cp_msg.api.impl.MsgExternalApiImpl
import com.gw.cp_msg.api.interfaces.IBrowserApi
import com.gw.cp_msg.api.kapi.IBenefitsApi
import com.gw.cp_msg.api.kapi.INoticeMgrApi
import com.gw.cp_msg.manger.BenefitsMgrImpl
import com.gw.cp_msg.manger.NoticeMgrImpl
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

    @Binds
    abstract fun noticeMgrApi(impl: NoticeMgrImpl): INoticeMgrApi

    @Binds
    abstract fun benefitsApi(impl: BenefitsMgrImpl): IBenefitsApi

    @Binds
    abstract fun browserApi(impl: BrowserApiImpl): IBrowserApi
}
