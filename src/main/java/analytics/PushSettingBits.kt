/*
 * Builds a push-setting mask that starts at 1, then uses BitUtils to set the online event and
 * online operation type bits to the enabled flag.
 */
package analytics

import com.landalia.lib_utils.bit.BitUtils
import com.landalia.user_center.entity.PushMsgSettingType

/**
 * @Desc 按位组合【推送设置】项 Bit值组合
 */
fun enableBitMask(enabled: Boolean): Int {
    var bitMask = 1
    bitMask = BitUtils.changeBitValue(bitMask, PushMsgSettingType.ONLINE_EVENT.type, enabled)
    bitMask =
        BitUtils.changeBitValue(bitMask, PushMsgSettingType.ONLINE_OPERATION.type, enabled)
    return bitMask
}
