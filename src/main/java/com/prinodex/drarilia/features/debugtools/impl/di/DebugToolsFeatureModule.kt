/*
 * Binds DebugToolsFeatureApi to DebugToolsFeatureImpl through a single registration, so consumers
 * depend only on the api type.
 */
package com.prinodex.drarilia.features.debugtools.impl.di

import com.prinodex.kmpbase.di.DiModule
import com.prinodex.kmpbase.di.diModule
import com.prinodex.drarilia.features.debugtools.api.DebugToolsFeatureApi
import com.prinodex.drarilia.features.debugtools.impl.DebugToolsFeatureImpl

val debugToolsFeatureModule: DiModule = diModule {
    single<DebugToolsFeatureApi> { DebugToolsFeatureImpl() }
}
