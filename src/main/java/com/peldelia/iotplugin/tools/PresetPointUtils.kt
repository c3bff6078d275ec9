/*
 * Fills the six preset slots of a ProWritable.PresetPos, where slot ids "0" to "5" map to pos1 to
 * pos6. createPresetSetValuePos resets one slot. onPresetDataChange puts a new position in the
 * first slot the device reports as disabled. updatePresetPosName builds a write object holding one
 * renamed slot and sends it through DeviceWriteModel. Each method repeats the id-to-slot mapping,
 * so all three must stay in step.
 */
package com.peldelia.iotplugin.tools

import android.text.TextUtils

import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.entity.PresetPointEntity

object PresetPointUtils {

    fun createPresetSetValuePos(
        item: String,
        presetPos: ProWritable.PresetPos
    ) {
        // Any id other than "0" to "5" leaves presetPos unchanged.
        when (item) {
            "0" -> {
                presetPos.pos1 = ProWritable.PresetPos.Position()
            }

            "1" -> {
                presetPos.pos2 = ProWritable.PresetPos.Position()
            }

            "2" -> {
                presetPos.pos3 = ProWritable.PresetPos.Position()
            }

            "3" -> {
                presetPos.pos4 = ProWritable.PresetPos.Position()
            }

            "4" -> {
                presetPos.pos5 = ProWritable.PresetPos.Position()
            }

            "5" -> {
                presetPos.pos6 = ProWritable.PresetPos.Position()
            }
        }
    }

    fun onPresetDataChange(
        position: ProWritable.PresetPos.Position,
        data: ProWritable.PresetSetValuePos,
        presetPos: ProWritable.PresetPos,
        posIdIsEmpty: (isEmpty: Boolean) -> Unit
    ) {
        // Slots in the device's current data are scanned from pos1 to pos6, and the first with
        // enable 0 is taken. For example, if pos1 has enable 1 and pos2 has enable 0, posId
        // becomes "1" and position is stored in presetPos.pos2.
        val currentPresetPos = data.presetPos
        var posId = ""
        if (currentPresetPos.pos1.enable == 0) {
            posId = "0"
            position.posId = "0"
            presetPos.pos1 = position
        } else if (currentPresetPos.pos2.enable == 0) {
            posId = "1"
            position.posId = "1"
            presetPos.pos2 = position
        } else if (currentPresetPos.pos3.enable == 0) {
            posId = "2"
            position.posId = "2"
            presetPos.pos3 = position
        } else if (currentPresetPos.pos4.enable == 0) {
            posId = "3"
            position.posId = "3"
            presetPos.pos4 = position
        } else if (currentPresetPos.pos5.enable == 0) {
            posId = "4"
            position.posId = "4"
            presetPos.pos5 = position
        } else if (currentPresetPos.pos6.enable == 0) {
            posId = "5"
            position.posId = "5"
            presetPos.pos6 = position
        }
        // When every slot is enabled, no branch runs, posId stays empty, position.posId is cleared
        // and the callback receives true.
        position.posId = posId
        posIdIsEmpty(TextUtils.isEmpty(posId))
    }

    fun updatePresetPosName(entity: PresetPointEntity, name: String) {
        val proObj = ProWritable.PresetSetValuePos()
        val presetPos = ProWritable.PresetPos()
        ProWritable.PresetPos.Position().apply {
            posName = name
            // The entity's id is kept as the slot id and enable is set to 1, so the renamed slot
            // stays active at its x and y.
            posId = entity.id
            enable = 1
            x = entity.x
            y = entity.y
        }.also {
            when(entity.id) {
                "0" -> {
                    presetPos.pos1 = it
                }

                "1" -> {
                    presetPos.pos2 = it
                }

                "2" -> {
                    presetPos.pos3 = it
                }

                "3" -> {
                    presetPos.pos4 = it
                }

                "4" -> {
                    presetPos.pos5 = it
                }

                "5" -> {
                    presetPos.pos6 = it
                }
            }
        }
        proObj.presetPos = presetPos
        // Only this one slot is set on the new PresetPos before sending; an id outside "0" to "5"
        // sends it without the renamed position.
        DeviceWriteModel.INSTANCE.setDevicePreset(proObj)
    }

}
