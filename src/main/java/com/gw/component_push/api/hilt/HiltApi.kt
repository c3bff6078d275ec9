/*
 * Binds IPushApi to PushApiImpl and IAlarmEventApi to AlarmEventApiImpl in the application-wide
 * component. Both implementations are marked @Singleton, so every injection point in the app
 * shares one instance of each.
 */
package com.gw.component_push.api.hilt

import com.gw.component_push.api.impl.AlarmEventApiImpl
import com.gw.component_push.api.impl.PushApiImpl
import com.gw.component_push.api.interfaces.IAlarmEventApi
import com.gw.component_push.api.interfaces.IPushApi
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class HiltApi {

    @Binds
    abstract fun pushApi(impl: PushApiImpl): IPushApi

    @Binds
    abstract fun alarmEventApi(impl: AlarmEventApiImpl): IAlarmEventApi
}
