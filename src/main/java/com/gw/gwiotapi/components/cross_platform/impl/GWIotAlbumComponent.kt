/*
 * Routes album requests to the IAlbumComponent instances registered in ComponentManager. Opening
 * the album calls every registered component in turn on the main dispatcher. Saving sends each
 * asset on its own to the first registered component and gathers one result per asset. Both calls
 * return a Failure when no album component is registered.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.components.ComponentManager
import com.gw.gwiotapi.components.sub.IAlbumComponent
import com.gw.gwiotapi.entities.AlbumAsset
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IDevice
import com.gw.gwiotapi.log.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object GWIotAlbumComponent : IAlbumComponent {

    private const val TAG = "GWIoT.Album"

    override suspend fun openAlbum(device: IDevice?, asset: AlbumAsset?): GWResult<Unit> {
        Log.i(
            TAG, "openAlbum. ${ if (device == null) "" else "device = $device" } ${ if (asset == null) "" else "asset = $asset" }"
        )
        val components = ComponentManager.components.filterIsInstance<IAlbumComponent>()
        if (components.isEmpty()) {
            Log.e(TAG, "openAlbum, no album component")
            return GWResult.Failure("no album component")
        }
        // Components run one after another on Dispatchers.Main, and the GWResult each returns is
        // not checked, so Success only means at least one component was found.
        components.forEach {
            withContext(Dispatchers.Main) {
                it.openAlbum(device, asset)
            }
        }
        return GWResult.Success()
    }

    override suspend fun saveAsset(assets: List<AlbumAsset>): GWResult<Boolean> {
        Log.i(TAG, "saveAsset, assets = $assets")
        if (assets.isEmpty()) {
            return GWResult.Failure("no asset")
        }
        val assetList = mutableListOf<Pair<AlbumAsset, GWResult<Boolean>>>()
        // The component list is read again for each asset, and an asset gets a Failure when none
        // is registered; with three assets where the second returns Success(false), the call fails
        // naming only that asset.
        assets.forEach { asset ->
            val result = ComponentManager.components
                .filterIsInstance<IAlbumComponent>()
                .firstOrNull()?.saveAsset(listOf(asset))
                ?: GWResult.Failure("no album component")
            assetList.add(Pair(asset, result))
        }
        // An asset the component did not save (a Failure, or Success(false)) fails the whole call.
        val failed = assetList.filter { (it.second as? GWResult.Success)?.data != true }
        return if (failed.isNotEmpty()) {
            // Each asset is written using its toString, separated by commas.
            val failAssets = failed.map { it.first }.joinToString(",")
            Log.e(TAG, "saveAsset, some album save failed: $failAssets")
            GWResult.Failure("some album save failed: $failAssets")
        } else {
            Log.i(TAG, "saveAsset, all album save success")
            GWResult.Success(true)
        }
    }
}
