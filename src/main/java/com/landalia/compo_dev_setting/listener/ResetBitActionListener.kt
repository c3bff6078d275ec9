/*
 * Groups callbacks for preset items: picture updates, adding, renaming, deleting and querying the
 * list. Rename and delete each have a start callback alongside success and failure, while add has
 * only outcome callbacks.
 */
package com.landalia.compo_dev_setting.listener

import com.landalia.compo_dev_setting.entity.PresetItem
import com.landalia.compo_dev_setting.entity.PresetListResult

interface ResetBitActionListener {
    interface OnUpdatePicListener {
        fun updatePic(uniqueId: Int, localPath: String?, fileName: String?)
    }

    interface OnAddActionListener {
        fun addSuccess(item: PresetItem)

        fun addFailed()
    }

    interface OnRenameActionListener {
        fun renameStart()
        fun renameSuccess(uniqueId: Int, name: String?)
        fun renameFailed()
    }

    interface OnDelActionListener {
        fun delStart()
        fun delSuccess(selectedItems: List<PresetItem>)
        fun delFailed()
    }

    interface OnQueryListListener {
        /**
         * The preset list may arrive as null, so implementers must handle that case.
         */
        fun onSuccess(presetList: List<PresetListResult.Preset>?)
        /**
         * Has an empty default body, so implementers override it only when they need per-preset
         * download notices.
         */
        fun onFileDownloadSuccess(preset: PresetListResult.Preset) {}
    }
}
