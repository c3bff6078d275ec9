/*
 * Declares album operations as a UI component. Both calls suspend and report success or failure
 * through a GWResult.
 */
package com.gw.gwiotapi.components.sub

import com.gw.gwiotapi.components.IUIComponent
import com.gw.gwiotapi.entities.AlbumAsset
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IDevice

interface IAlbumComponent : IUIComponent {

    /** 打开指定设备的相册 */
    suspend fun openAlbum(device: IDevice? = null, asset: AlbumAsset? = null): GWResult<Unit>

    /**
     * Takes a list of assets and yields a Boolean inside the result.
     */
    suspend fun saveAsset(assets: List<AlbumAsset>): GWResult<Boolean>
}
