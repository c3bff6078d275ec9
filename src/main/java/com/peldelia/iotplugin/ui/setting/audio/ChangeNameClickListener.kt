/*
 * Turns a confirmed rename into a resource modification request through the fragment's view model,
 * and hands the result to a ChangeNameResultObserver that applies the new name locally only if the
 * request succeeds.
 */
package com.peldelia.iotplugin.ui.setting.audio

import com.peldelia.iotplugin.entity.VoiceInfoEntity
import com.peldelia.iotplugin.entity.VoiceInfoExtendEntity
import com.peldelia.iotplugin.ui.widget.dialog.InputDialog

class ChangeNameClickListener(
    private val item: VoiceInfoEntity,
    private val fragment: VoiceRemindFragment
) : InputDialog.InputOnClickLisener {
    override fun onConfirm(text: String?) {
        val extendEntity = VoiceInfoExtendEntity()
        extendEntity.name = text
        // The existing duration is carried over, or 0 when the item has none.
        extendEntity.duration = item.extendData?.duration ?: 0L
        fragment.viewModel.modifyResourceFile(
            item.resId ?: "",
            extendEntity,
            fragment,
            ChangeNameResultObserver(item, text, fragment)
        )
    }

    override fun onCancel() {}
}
