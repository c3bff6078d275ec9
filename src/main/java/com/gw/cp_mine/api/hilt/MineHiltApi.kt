package com.gw.cp_mine.api.hilt

import com.gw.cp_mine.api.kapi.ILanguageMgr
import com.gw.cp_mine.kits.LanguageMgr
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class MineHiltApi {

    @Binds
    abstract fun languageMgr(impl: LanguageMgr): ILanguageMgr
}
