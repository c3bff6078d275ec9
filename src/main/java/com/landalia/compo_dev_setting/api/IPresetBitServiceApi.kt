/*
 * Declares preset-position work for a device: listing, renaming, deleting, and adding or resetting
 * with a picture upload, each reporting through a ResetBitActionListener callback. Several methods
 * identify a camera both as a camId String and as a cameraId Int.
 */
package com.landalia.compo_dev_setting.api

import com.landalia.compo_dev_setting.entity.PresetItem
import com.landalia.compo_dev_setting.listener.ResetBitActionListener
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath ="com.landalia.compo_impl_dev_setting.reset_bit.api_impl.PresetBitServiceApiImpl")
interface IPresetBitServiceApi: IBaseCompoApi {

    /**
     * camId defaults to an empty string but also accepts null, so callers may pass a value or
     * null, or leave it out.
     */
    fun getPresetBitList(deviceId: String, camId: String? = "", listener: ResetBitActionListener.OnQueryListListener)
    fun renamePresetBit(deviceId: String?, presetId: Int, presetName: String?,camId: String?, modifyPresetListener: ResetBitActionListener.OnRenameActionListener?)
    fun getAddCosCredential(
        isResetPreset: Boolean,
        deviceId: String?,
        presetId: Int,
        presetName: String?, localPath: String,
        fileName: String,
        camId: String?,
        cameraId: Int,
        onAddActionListener: ResetBitActionListener.OnAddActionListener,
        onUpdatePicListener: ResetBitActionListener.OnUpdatePicListener?
    )
    /**
     * Takes no device id, unlike every other method here.
     */
    fun setPresetBitSize(size: Int)
    fun deletePreset(
        deviceId: String, selectedItems: List<PresetItem>?, camId: String?, cameraId: Int,
        listener: ResetBitActionListener.OnDelActionListener
    )
    /**
     * Has exactly the same parameter list as getAddCosCredential.
     */
    fun uploadPicture(
        isResetPreset: Boolean, deviceId: String?, presetId: Int, presetName: String?,
        localPath: String, fileName: String, camId: String?, cameraId: Int,
        onAddActionListener: ResetBitActionListener.OnAddActionListener,
        onUpdatePicListener: ResetBitActionListener.OnUpdatePicListener?
    )
}
