package com.landalia.impl_user_center.api_impl

import com.landalia.compo_api_user_center.IUserSettingApi
import com.landalia.impl_user_center.mmkv.UserSPUtils

/**
 * Thin adapter: every call goes straight to the UserSPUtils singleton, with no caching here.
 */
class UserSettingApiImpl : IUserSettingApi {

    override fun getPlayBackVoiceState(): Boolean {
        return UserSPUtils.getInstance().playBackVoiceState
    }
    override fun getAlarmAutoRecordState(): Boolean {
        return UserSPUtils.getInstance().alarmAutoRecordState
    }

    /**
     * The isClose flag is passed through unchanged; its meaning is set by UserSPUtils.
     */
    override fun setPlayBackVoiceState(isClose: Boolean) {
        UserSPUtils.getInstance().setPlayBackVoiceState(isClose)
    }

    override fun getMonitorVoiceState(): Boolean {
        return UserSPUtils.getInstance().monitorVoiceState
    }

    override fun setMonitorVoiceState(isClose: Boolean) {
        UserSPUtils.getInstance().setMonitorVoiceState(isClose)
    }

    override fun getIsHorizontalFlip(): Boolean {
        return UserSPUtils.getInstance().getIsHorizontalFlip()
    }

    override fun getIsVerticalFlip(): Boolean {
        return UserSPUtils.getInstance().getIsVerticalFlip()
    }

    /**
     * Per-user values are keyed by userId, so each account keeps its own settings.
     */
    override fun getAlarmTimeIntervalByUserId(userId: String): Int {
        return UserSPUtils.getInstance().getAlarmTimeInterval(userId)
    }

    override fun setAlarmTimeIntervalByUserId(userId: String, time: Int) {
        UserSPUtils.getInstance().setAlarmTimeInterval(userId, time)
    }

    override fun getCMuteStateByUserId(userId: String): Int {
        return UserSPUtils.getInstance().getCMuteState(userId)
    }

    override fun getCVibrateStateByUserId(userId: String): Int {
        return UserSPUtils.getInstance().getCVibrateState(userId)
    }

    override fun getCBellTypeByUserId(userId: String): Int {
        return UserSPUtils.getInstance().getCBellType(userId)
    }

    override fun getCSystemBellIdByUserId(userId: String): Int {
        return UserSPUtils.getInstance().getCSystemBellId(userId)
    }

    override fun getCSdBellIdByUserId(userId: String): Int {
        return UserSPUtils.getInstance().getCSdBellId(userId)
    }

    override fun getAVibrateStateByUserId(userId: String): Int {
        return UserSPUtils.getInstance().getAVibrateState(userId)
    }

    /**
     * Mount and unmount add nothing beyond the interface defaults.
     */
    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

}
