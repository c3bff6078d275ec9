/*
 * Exposes preset operations through the service interface by forwarding each call to the shared
 * PresetBitKits instance. No state is kept here. The preset size and the work of each operation
 * live in that shared instance, so every caller of this API affects the same state. Outcomes
 * return through the listener callbacks passed in, not through return values.
 */
package com.landalia.compo_impl_dev_setting.reset_bit.api_impl

import com.landalia.compo_dev_setting.api.IPresetBitServiceApi
import com.landalia.compo_dev_setting.entity.PresetItem
import com.landalia.compo_dev_setting.listener.ResetBitActionListener
import com.landalia.compo_impl_dev_setting.reset_bit.kits.PresetBitKits

class PresetBitServiceApiImpl : IPresetBitServiceApi {

    /**
     * Adds nothing to the inherited mount behavior.
     */
    override fun onMount() {
        super.onMount();
    }

    override fun onUnmount() {
        super.onUnmount();
    }

    override fun setPresetBitSize(size: Int) {
        // Written to the shared kits instance, so the size applies to later calls from any caller
        // that uses that instance.
        PresetBitKits.sInstance.presetSize = size;
    }

    override fun getAddCosCredential(
        isResetPreset: Boolean,
        deviceId: String?,
        uniqueId: Int,
        presetName: String?,
        localPath: String,
        fileName: String,
        camId: String?,
        deviceCamId: Int,
        onAddActionListener: ResetBitActionListener.OnAddActionListener,
        onUpdatePicListener: ResetBitActionListener.OnUpdatePicListener?
    ) {
        // Arguments pass through in the same order. Several of them share a type (strings, and the
        // ints uniqueId and deviceCamId), so a swapped argument would still compile but would
        // route the wrong value.
        PresetBitKits.sInstance.getAddCosCredential(
            isResetPreset,
            deviceId,
            uniqueId,
            presetName,
            localPath,
            fileName,
            camId,
            deviceCamId,
            onAddActionListener,
            onUpdatePicListener
        );
    }

    override fun renamePresetBit(
        deviceId: String?,
        uniqueId: Int,
        presetName: String?,
        camId: String?,
        modifyPresetListener: ResetBitActionListener.OnRenameActionListener?
    ) {
        // renamePresetBit maps to the kits method renamePreset. The listener may be null and is
        // passed on unchanged.
        PresetBitKits.sInstance.renamePreset(deviceId, uniqueId, presetName, camId, modifyPresetListener);
    }

    override fun uploadPicture(
        resetPic: Boolean,
        deviceId: String?,
        uniqueId: Int,
        presetName: String?,
        localPath: String,
        fileName: String,
        camId: String?,
        deviceCamId: Int,
        onAddActionListener: ResetBitActionListener.OnAddActionListener,
        onUpdatePicListener: ResetBitActionListener.OnUpdatePicListener?
    ) {
        // Takes the same parameter list as getAddCosCredential, with resetPic in the first
        // position.
        PresetBitKits.sInstance.uploadPicture(
            resetPic,
            deviceId,
            uniqueId,
            presetName,
            localPath,
            fileName,
            camId,
            deviceCamId,
            onAddActionListener,
            onUpdatePicListener
        );
    }

    override fun getPresetBitList(
        deviceId: String,
        camId: String?,
        listener: ResetBitActionListener.OnQueryListListener
    ) {
        // The preset list arrives through the listener. Nothing is returned here.
        PresetBitKits.sInstance.getPresetList(deviceId, camId, listener);
    }

    override fun deletePreset(
        deviceId: String,
        selectedItems: List<PresetItem>?,
        camId: String?,
        deviceCamId: Int,
        listener: ResetBitActionListener.OnDelActionListener
    ) {
        // selectedItems may be null and is passed on as is.
        PresetBitKits.sInstance.deletePreset(deviceId, selectedItems, camId, deviceCamId, listener);
    }

}
