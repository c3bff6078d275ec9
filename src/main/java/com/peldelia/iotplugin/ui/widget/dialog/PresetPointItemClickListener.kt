/*
 * Turns a tapped popup menu index for one preset into a call on the preset dialogs: pointDialog
 * receives rename and direct delPos calls, mDialog the self-test and inspection checks,
 * confirmation dialogs and touchMove. Index 0 renames; index 1 calls touchMove when isAutoCruise
 * is true and delPos otherwise; index 2 calls delPos; other indexes do nothing. Except for rename,
 * nothing happens during PTZ self-test, and during inspection the action is wrapped in a
 * confirmation dialog whose listener performs it.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.entity.PresetPointEntity
import com.peldelia.iotplugin.ui.widget.window.ListPopupWindow

class PresetPointItemClickListener(
    var pointDialog: PresetPointDialog?,
    var entity: PresetPointEntity?,
    var isAutoCruise: Boolean,
    private val mDialog: PresetPointDialog,
    private val mPresetPointAdapter: PresetPointDialog.PresetPointAdapter
) : ListPopupWindow.OnListItemClickListener {
    override fun clickIndex(pos: Int) {
        when (pos) {
            // Rename is not gated by the self-test or inspection checks.
            0 -> pointDialog!!.posRename(entity!!)
            1 -> {
                if (isAutoCruise) {
                    if (!mDialog.isPTZSelfTest()) {
                        if (mDialog.isInspection()) {
                            val string =
                                mPresetPointAdapter.context.getString(ResourceIds.string.string_AA0039)
                            // Inside inspection, touchMove runs only after the user confirms
                            // through CruiseTouchMoveListener.
                            mDialog.inspectionDialog(string, CruiseTouchMoveListener(mDialog))
                        } else {
                            mDialog.touchMove()
                        }
                    }
                } else {
                    if (!mDialog.isPTZSelfTest()) {
                        if (mDialog.isInspection()) {
                            val string =
                                mPresetPointAdapter.context.getString(ResourceIds.string.string_AA0038)
                            mDialog.inspectionDialog(
                                string,
                                DeletePresetListener(
                                    mDialog,
                                    entity
                                )
                            )
                        } else {
                            // Here pos is 1, so delPos receives 1.
                            pointDialog!!.delPos(entity!!, pos)
                        }
                    }
                }
            }

            // Index 2 ignores isAutoCruise.
            2 -> if (!mDialog.isPTZSelfTest()) {
                if (mDialog.isInspection()) {
                    val string =
                        mPresetPointAdapter.context.getString(ResourceIds.string.string_AA0038)
                    mDialog.inspectionDialog(
                        string,
                        DeletePresetInspectionListener(
                            mDialog,
                            entity
                        )
                    )
                } else {
                    pointDialog!!.delPos(entity!!, pos)
                }
            }

            else -> {}
        }
    }
}
