/*
 * Registry of BaseDialog instances so that a screen size change can resize every one currently
 * showing.
 */
package com.peldelia.iotplugin.basic

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Description:弹窗管理器
 *
 */
object DialogManger {

    private const val TAG = "DialogManger"

    /**
     * CopyOnWriteArrayList lets windowSizeChange iterate a snapshot while dialogs are added or
     * removed; nulls and duplicates are accepted, and removeDialog drops only the first match.
     */
    private var mCopyArrays = CopyOnWriteArrayList<BaseDialog?>()

    fun addDialog(dialog: BaseDialog?) {
        mCopyArrays.add(dialog)
    }

    /**
     * 全部清除数据
     */
    fun clearArrays() {
        mCopyArrays.clear()
    }

    /**
     * 移除指定dialog
     */
    @Synchronized
    fun removeDialog(dialog: BaseDialog?) {
        if (mCopyArrays.contains(dialog))
            mCopyArrays.remove(dialog)
    }

    /**
     * 屏幕尺寸变化时，调整正在显示的dialog的宽高
     */
    fun windowSizeChange() {
        for (dialog in mCopyArrays) {
            if (dialog?.isShowing == true)
                dialog.changeDialogSize()
        }

    }

}
