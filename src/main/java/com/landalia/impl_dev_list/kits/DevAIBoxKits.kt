/*
 * Answers AI-box capability questions for a device id by looking it up in DevListRepository and
 * reading one of three bit masks on its Contact: supportAiFunc, enabledAiFunc or unlockedAiFunc.
 * Each AI feature owns the bit whose position is its AIBoxFuncBit ordinal, and getBitValueIsTrue
 * extracts that bit. The per-feature support checks also require the device-level supportAiBox
 * flag, while the enable and unlock checks read their mask alone. A device id not found in the
 * repository yields false for every query.
 */
package com.landalia.impl_dev_list.kits

import com.landalia.contact.Contact
import com.landalia.impl_dev_list.repository.DevListRepository

object DevAIBoxKits {
    //AI box 功能支持
    private const val AI_BOX_SUPPORT = 1

    /**
     * Bit positions come from declaration order: HUMAN_DETECT 0, CRY_DETECT 1, PET_DETECT 2,
     * CAR_DETECT 3, FIRE_DETECT 4, GESTURE_DETECT 5. Reordering or inserting entries shifts which
     * mask bit every check reads.
     */
    enum class AIBoxFuncBit {
        HUMAN_DETECT, CRY_DETECT, PET_DETECT, CAR_DETECT, FIRE_DETECT, GESTURE_DETECT
    }

    /**
     * 设备是否支持AIBox
     * @param deviceId
     */
    fun supportAIBoxRegion(deviceId: String): Boolean {
        val oneContact: Contact?
        oneContact = DevListRepository.obtainDevByDevId(deviceId)
        // True only when supportAiBox equals exactly 1; values such as 0 or 2 give false.
        return if (oneContact == null) {
            false
        } else AI_BOX_SUPPORT == oneContact.supportAiBox
    }

    /**
     * 设备是否支持AI功能
     *
     * @param deviceId
     */
    fun supportAIBoxFunc(deviceId: String): Boolean {
        val oneContact: Contact?
        oneContact = DevListRepository.obtainDevByDevId(deviceId)
        // Any positive mask counts: supportAiFunc 8 (car only) gives true and 0 gives false. A
        // value with bit 31 set is negative, so it gives false too.
        return if (oneContact == null) {
            false
        } else (0 < oneContact.supportAiFunc)
    }

    /**
     * 设备是否支持人体检测
     *
     * @param deviceId
     */
    fun supportAIBoxHumanDetect(deviceId: String): Boolean {
        val oneContact: Contact?
        oneContact = DevListRepository.obtainDevByDevId(deviceId)
        if (oneContact == null) {
            return false
        }
        // Needs both the HUMAN_DETECT bit of supportAiFunc and the device-level flag;
        // supportAIBoxRegion repeats the repository lookup for the same id.
        return getBitValueIsTrue(
            oneContact.supportAiFunc,
            AIBoxFuncBit.HUMAN_DETECT.ordinal
        ) && supportAIBoxRegion(deviceId)
    }

    /**
     * 设备是否支持哭声检测
     *
     * @param deviceId
     */
    fun supportAIBoxCryDetect(deviceId: String): Boolean {
        val oneContact: Contact?
        oneContact = DevListRepository.obtainDevByDevId(deviceId)
        if (oneContact == null) {
            return false
        }
        // Bit 1. With supportAiFunc 6 (binary 110) and supportAiBox 1 this returns true; with
        // supportAiBox 0 it returns false whatever the mask holds.
        return getBitValueIsTrue(
            oneContact.supportAiFunc,
            AIBoxFuncBit.CRY_DETECT.ordinal
        ) && supportAIBoxRegion(deviceId)
    }

    /**
     * 设备是否支持宠物检测
     *
     * @param deviceId
     */
    fun supportAIBoxPetDetect(deviceId: String): Boolean {
        val oneContact: Contact?
        oneContact = DevListRepository.obtainDevByDevId(deviceId)
        if (oneContact == null) {
            return false
        }
        // Bit 2. For supportAiFunc 3 (binary 011) the bit is clear, so && short-circuits and
        // supportAIBoxRegion is never called.
        return getBitValueIsTrue(
            oneContact.supportAiFunc,
            AIBoxFuncBit.PET_DETECT.ordinal
        ) && supportAIBoxRegion(deviceId)
    }

    /**
     * 设备是否支持车辆检测
     *
     * @param deviceId
     */
    fun supportAIBoxCarDetect(deviceId: String): Boolean {
        val oneContact: Contact?
        oneContact = DevListRepository.obtainDevByDevId(deviceId)
        if (oneContact == null) {
            return false
        }
        // Bit 3 of supportAiFunc, combined with the device-level flag like the other support
        // checks.
        return getBitValueIsTrue(
            oneContact.supportAiFunc,
            AIBoxFuncBit.CAR_DETECT.ordinal
        ) && supportAIBoxRegion(deviceId)
    }

    /**
     * 设备是否支持火灾检测
     *
     * @param deviceId
     */
    fun supportAIBoxFireDetect(deviceId: String): Boolean {
        val oneContact: Contact?
        oneContact = DevListRepository.obtainDevByDevId(deviceId)
        if (oneContact == null) {
            return false
        }
        // Bit 4; supportAiFunc 16 alone sets only this feature among the six.
        return getBitValueIsTrue(
            oneContact.supportAiFunc,
            AIBoxFuncBit.FIRE_DETECT.ordinal
        ) && supportAIBoxRegion(deviceId)
    }

    /**
     * 设备是否支持手势检测
     *
     * @param deviceId
     */
    fun supportAIBoxGestureDetect(deviceId: String): Boolean {
        val oneContact: Contact?
        oneContact = DevListRepository.obtainDevByDevId(deviceId)
        if (oneContact == null) {
            return false
        }
        // Bit 5, the highest position any AIBoxFuncBit entry uses. No per-feature check reads the
        // bits above it, but supportAIBoxFunc still counts them.
        return getBitValueIsTrue(
            oneContact.supportAiFunc,
            AIBoxFuncBit.GESTURE_DETECT.ordinal
        ) && supportAIBoxRegion(deviceId)
    }

    /**
     * 设备是否开启人体检测
     *
     * @param deviceId
     */
    fun enableAIBoxHumanDetect(deviceId: String): Boolean {
        val oneContact: Contact?
        oneContact = DevListRepository.obtainDevByDevId(deviceId)
        return if (oneContact == null) {
            false
        } else {
            // Reads enabledAiFunc only, so this can return true for a device where
            // supportAIBoxHumanDetect returns false.
            getBitValueIsTrue(
                oneContact.enabledAiFunc,
                AIBoxFuncBit.HUMAN_DETECT.ordinal
            )
        }
    }

    /**
     * 设备是否开启哭声检测
     *
     * @param deviceId
     */
    fun enableAIBoxCryDetect(deviceId: String): Boolean {
        val oneContact: Contact?
        oneContact = DevListRepository.obtainDevByDevId(deviceId)
        return if (oneContact == null) {
            false
        } else {
            // Bit 1 of enabledAiFunc. With enabledAiFunc 2, this check returns true and every
            // other enable check returns false.
            getBitValueIsTrue(
                oneContact.enabledAiFunc,
                AIBoxFuncBit.CRY_DETECT.ordinal
            )
        }
    }

    /**
     * 设备是否开启宠物检测
     *
     * @param deviceId
     */
    fun enableAIBoxPetDetect(deviceId: String): Boolean {
        val oneContact: Contact?
        oneContact = DevListRepository.obtainDevByDevId(deviceId)
        return if (oneContact == null) {
            false
        } else {
            // Bit 2 of enabledAiFunc; enabledAiFunc 4 or 7 both give true.
            getBitValueIsTrue(
                oneContact.enabledAiFunc,
                AIBoxFuncBit.PET_DETECT.ordinal
            )
        }
    }

    /**
     * 设备是否开启车辆检测
     *
     * @param deviceId
     */
    fun enableAIBoxCarDetect(deviceId: String): Boolean {
        val oneContact: Contact?
        oneContact = DevListRepository.obtainDevByDevId(deviceId)
        return if (oneContact == null) {
            false
        } else {
            // Bit 3 of enabledAiFunc; enabledAiFunc 7 (binary 0111) gives false here.
            getBitValueIsTrue(
                oneContact.enabledAiFunc,
                AIBoxFuncBit.CAR_DETECT.ordinal
            )
        }
    }

    /**
     * 设备是否开启火灾检测
     *
     * @param deviceId
     */
    fun enableAIBoxFireDetect(deviceId: String): Boolean {
        val oneContact: Contact?
        oneContact = DevListRepository.obtainDevByDevId(deviceId)
        return if (oneContact == null) {
            false
        } else {
            // Bit 4 of enabledAiFunc; enabledAiFunc 16 gives true.
            getBitValueIsTrue(
                oneContact.enabledAiFunc,
                AIBoxFuncBit.FIRE_DETECT.ordinal
            )
        }
    }

    /**
     * 设备是否开启手势检测
     *
     * @param deviceId
     */
    fun enableAIBoxGestureDetect(deviceId: String): Boolean {
        val oneContact: Contact?
        oneContact = DevListRepository.obtainDevByDevId(deviceId)
        return if (oneContact == null) {
            false
        } else {
            // Bit 5 of enabledAiFunc; enabledAiFunc 32 gives true and 31 gives false.
            getBitValueIsTrue(
                oneContact.enabledAiFunc,
                AIBoxFuncBit.GESTURE_DETECT.ordinal
            )
        }
    }

    /**
     * 设备是否解锁人体检测
     *
     * @param deviceId
     */
    fun unLockAIBoxHumanDetect(deviceId: String): Boolean {
        val oneContact: Contact?
        oneContact = DevListRepository.obtainDevByDevId(deviceId)
        return if (oneContact == null) {
            false
        } else {
            // Reads unlockedAiFunc, a third mask separate from the support and enable masks.
            // unlockedAiFunc 1 unlocks only human detection.
            getBitValueIsTrue(
                oneContact.unlockedAiFunc,
                AIBoxFuncBit.HUMAN_DETECT.ordinal
            )
        }
    }

    /**
     * 设备是否解锁哭声检测
     *
     * @param deviceId
     */
    fun unLockAIBoxCryDetect(deviceId: String): Boolean {
        val oneContact: Contact?
        oneContact = DevListRepository.obtainDevByDevId(deviceId)
        return if (oneContact == null) {
            false
        } else {
            // Bit 1 of unlockedAiFunc; unlockedAiFunc 3 unlocks both human and cry detection.
            getBitValueIsTrue(
                oneContact.unlockedAiFunc,
                AIBoxFuncBit.CRY_DETECT.ordinal
            )
        }
    }

    /**
     * 设备是否解锁宠物检测
     *
     * @param deviceId
     */
    fun unLockAIBoxPetDetect(deviceId: String): Boolean {
        val oneContact: Contact?
        oneContact = DevListRepository.obtainDevByDevId(deviceId)
        return if (oneContact == null) {
            false
        } else {
            // Bit 2 of unlockedAiFunc.
            getBitValueIsTrue(
                oneContact.unlockedAiFunc,
                AIBoxFuncBit.PET_DETECT.ordinal
            )
        }
    }

    /**
     * 设备是否解锁车辆检测
     *
     * @param deviceId
     */
    fun unLockAIBoxCarDetect(deviceId: String): Boolean {
        val oneContact: Contact?
        oneContact = DevListRepository.obtainDevByDevId(deviceId)
        return if (oneContact == null) {
            false
        } else {
            // Bit 3 of unlockedAiFunc; unlockedAiFunc 8 gives true.
            getBitValueIsTrue(
                oneContact.unlockedAiFunc,
                AIBoxFuncBit.CAR_DETECT.ordinal
            )
        }
    }

    /**
     * 设备是否解锁火灾检测
     *
     * @param deviceId
     */
    fun unLockAIBoxFireDetect(deviceId: String): Boolean {
        val oneContact: Contact?
        oneContact = DevListRepository.obtainDevByDevId(deviceId)
        return if (oneContact == null) {
            false
        } else {
            // Bit 4 of unlockedAiFunc.
            getBitValueIsTrue(
                oneContact.unlockedAiFunc,
                AIBoxFuncBit.FIRE_DETECT.ordinal
            )
        }
    }

    /**
     * 设备是否解锁手势检测
     *
     * @param deviceId
     */
    fun unLockAIBoxGestureDetect(deviceId: String): Boolean {
        val oneContact: Contact?
        oneContact = DevListRepository.obtainDevByDevId(deviceId)
        return if (oneContact == null) {
            false
        } else {
            // Bit 5 of unlockedAiFunc; unlockedAiFunc 63 unlocks all six features.
            getBitValueIsTrue(
                oneContact.unlockedAiFunc,
                AIBoxFuncBit.GESTURE_DETECT.ordinal
            )
        }
    }

    /**
     * AI功能位值参数为true
     *
     * @param cmd 支持、使能、解锁AI功能的位掩码
     * @param pos AI BIT位
     */
    private fun getBitValueIsTrue(cmd: Int, pos: Int): Boolean {
        // Shifts right by pos and keeps the lowest bit. Infix and binds tighter than ==, so this
        // parses as ((cmd shr pos) and 1) == 1. For cmd 21 (binary 10101) and pos 2: 21 shr 2 = 5,
        // 5 and 1 = 1, so true. For pos 1: 10 and 1 = 0, so false.
        return (cmd shr pos) and 1 == 1
    }
}
