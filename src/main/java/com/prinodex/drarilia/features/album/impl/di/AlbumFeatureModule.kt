/*
 * Registers the album feature as one shared AlbumFeatureApi instance, built on an in-memory device
 * repository created with it.
 */
package com.prinodex.drarilia.features.album.impl.di

import com.prinodex.kmpbase.di.DiModule
import com.prinodex.kmpbase.di.diModule
import com.prinodex.drarilia.InMemoryDeviceRepository
import com.prinodex.drarilia.features.album.api.AlbumFeatureApi
import com.prinodex.drarilia.features.album.impl.AlbumFeatureImpl

val albumFeatureModule: DiModule = diModule {
    single<AlbumFeatureApi> { AlbumFeatureImpl(InMemoryDeviceRepository()) }
}
