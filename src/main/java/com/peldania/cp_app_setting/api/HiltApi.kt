/*
 * Hilt module in the singleton component that binds IFeedBackApi to FeedbackApiImpl, so every
 * injection of the interface receives one shared instance.
 */
package com.peldania.cp_app_setting.api

import com.peldania.cp_app_setting.api.impl.FeedbackApiImpl
import com.peldania.cp_app_setting.api.kapi.IFeedBackApi
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class HiltApi {
    @Singleton
    @Binds
    abstract fun feedbackApi(impl: FeedbackApiImpl): IFeedBackApi
}
