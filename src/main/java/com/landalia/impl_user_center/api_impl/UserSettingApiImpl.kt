/*
 * Serves IUserSettingApi by forwarding each call to the shared UserSPUtils.instance and returning
 * its value unchanged. Playback, monitor voice and flip settings take no key. Alarm interval and
 * the C and A prefixed states are read per userId, so the same setting can differ between users.
 * Flip states are only read here; nothing in this class writes them.
 */
package com.landalia.impl_user_center.api_impl

import com.landalia.compo_api_user_center.IUserSettingApi
import com.landalia.impl_user_center.mmkv.UserSPUtils

class UserSettingApiImpl : IUserSettingApi {

    override fun getPlayBackVoiceState(): Boolean {
        return UserSPUtils.instance.getPlayBackVoiceState()
    }
    override fun getAlarmAutoRecordState(): Boolean {
        return UserSPUtils.instance.getAlarmAutoRecordState()
    }

    /**
     * isClose is forwarded as is; this class adds no default or validation.
     */
    override fun setPlayBackVoiceState(isClose: Boolean) {
        UserSPUtils.instance.setPlayBackVoiceState(isClose)
    }

    override fun getMonitorVoiceState(): Boolean {
        return UserSPUtils.instance.getMonitorVoiceState()
    }

    override fun setMonitorVoiceState(isClose: Boolean) {
        UserSPUtils.instance.setMonitorVoiceState(isClose)
    }

    override fun getIsHorizontalFlip(): Boolean {
        return UserSPUtils.instance.getIsHorizontalFlip()
    }

    override fun getIsVerticalFlip(): Boolean {
        return UserSPUtils.instance.getIsVerticalFlip()
    }

    /**
     * The userId goes through unchanged, so any default for an unseen user comes from UserSPUtils.
     */
    override fun getAlarmTimeIntervalByUserId(userId: String): Int {
        return UserSPUtils.instance.getAlarmTimeInterval(userId)
    }

    override fun setAlarmTimeIntervalByUserId(userId: String, time: Int) {
        UserSPUtils.instance.setAlarmTimeInterval(userId, time)
    }

    override fun getCMuteStateByUserId(userId: String): Int {
        return UserSPUtils.instance.getCMuteState(userId)
    }

    override fun getCVibrateStateByUserId(userId: String): Int {
        return UserSPUtils.instance.getCVibrateState(userId)
    }

    override fun getCBellTypeByUserId(userId: String): Int {
        return UserSPUtils.instance.getCBellType(userId)
    }

    override fun getCSystemBellIdByUserId(userId: String): Int {
        return UserSPUtils.instance.getCSystemBellId(userId)
    }

    override fun getCSdBellIdByUserId(userId: String): Int {
        return UserSPUtils.instance.getCSdBellId(userId)
    }

    override fun getAVibrateStateByUserId(userId: String): Int {
        return UserSPUtils.instance.getAVibrateState(userId)
    }

    /**
     * Both lifecycle hooks only defer to the interface defaults.
     */
    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

}
