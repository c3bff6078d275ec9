package com.prinodex.kmpsaas.blebind.di

import com.prinodex.kmpbase.di.DiModule
import com.prinodex.kmpbase.di.diModule
import com.prinodex.kmpbase.di.get
import com.prinodex.kmpsaas.blebind.api.IBleBindManager
import com.prinodex.kmpsaas.blebind.api.IVBleBindApi
import com.prinodex.kmpsaas.blebind.api.IXBleBindApi
import com.prinodex.kmpsaas.blebind.internal.BleBindManagerImpl
import com.prinodex.kmpsaas.blebind.internal.VBleBindApiImpl
import com.prinodex.kmpsaas.blebind.internal.XBleBindApiImpl

/**
 * BLE Bind SDK DI module.
 *
 * Provides singleton instances for the X and V protocol API implementations and the unified manager.
 */
val bleBindModule: DiModule = diModule {
    single<IXBleBindApi> {
        XBleBindApiImpl()
    }
    single<IVBleBindApi> {
        VBleBindApiImpl()
    }
    single<IBleBindManager> {
        // The manager receives whatever instances are registered for the two protocol interfaces
        // above, so replacing either binding changes what the manager drives.
        BleBindManagerImpl(
            xApi = get<IXBleBindApi>(),
            vApi = get<IVBleBindApi>(),
        )
    }
}
