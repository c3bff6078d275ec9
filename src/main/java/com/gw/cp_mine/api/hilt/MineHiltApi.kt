/*
 * Binds the three module interfaces to their implementations in the application-wide Hilt
 * component, so any constructor that asks for ILanguageMgr, ILocaleApi or IMineModuleApi receives
 * the class mapped here.
 */
package com.gw.cp_mine.api.hilt

import com.gw.cp_mine.api.impl.LocaleApiImpl
import com.gw.cp_mine.api.impl.MineModuleApiImpl
import com.gw.cp_mine.api.kapi.ILanguageMgr
import com.gw.cp_mine.api.kapi.ILocaleApi
import com.gw.cp_mine.api.kapi.IMineModuleApi
import com.gw.cp_mine.kits.LanguageMgr
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class MineHiltApi {

    /**
     * LocaleApiImpl itself takes an ILanguageMgr, so it is built on top of this binding.
     */
    @Binds
    abstract fun languageMgr(impl: LanguageMgr): ILanguageMgr

    @Binds
    abstract fun localeApi(impl: LocaleApiImpl): ILocaleApi

    @Binds
    abstract fun mineModuleApi(impl: MineModuleApiImpl): IMineModuleApi
}
