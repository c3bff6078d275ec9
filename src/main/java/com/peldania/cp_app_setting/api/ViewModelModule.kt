/*
 * Hilt module that builds IFeedbackVM as a FeedbackVM, wiring in the Application, the account API
 * and the feedback repository taken from the graph.
 */
package com.peldania.cp_app_setting.api

import android.app.Application
import com.peldania.cp_account.api.kapi.IAccountApi
import com.peldania.cp_app_setting.repository.FeedbackRepository
import com.peldania.cp_app_setting.ui.activity.feedback.vm.FeedbackVM
import com.peldania.cp_app_setting.ui.activity.feedback.vm.IFeedbackVM
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object ViewModelModule {

    /**
     * No scope annotation, so each request for IFeedbackVM constructs a new FeedbackVM, even
     * though the module is installed in SingletonComponent.
     */
    @Provides
    fun provideFeedbackVM(
        app: Application,
        accountApi: IAccountApi,
        repository: FeedbackRepository
    ): IFeedbackVM {
        return FeedbackVM(app, accountApi, repository)
    }
}
