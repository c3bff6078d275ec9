/*
 * Remembers the account screen's login details, verification-code timing and a few cloud storage
 * values, all in one key-value file behind a lazily created single instance. Creating the instance
 * registers the file's config with the shared manager and keeps the service it returns. Every
 * getter and setter then goes through that service with a fixed key. Getters fall back to an empty
 * string, 0, false or a per-key default, and setters do nothing when the service is missing.
 */
package com.landalia.account.mmkv

import android.app.Application

import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig

import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

class AccountSPUtils {
    companion object {
        private const val KEY_RECENTNAME_EMAIL = "recentName_email"
        private const val KEY_RECENTNAME_EMAILORPHONE = "recentName_emailorphone"
        private const val KEY_RECENTNAME = "recentName"
        private const val KEY_RECENTPASS_EMAILORPHONE = "recentPass_emailorphone"
        private const val KEY_RECENTPASS = "recentPass"
        private const val KEY_RECENTCODE = "recentCode"

        private const val IS_REMEMBER_PASSWORD = "is_remember_pass"

        private const val GET_EMAIL_VERCODE_TIME = "get_email_vercode_time"
        private const val GET_EMAIL_VERCODE_COUNT = "get_email_vercode_COUNT"

        private const val KEY_DISTRICT_SHORTHAND = "country_shorthand"

        private const val KEY_FREE_CLOUD_SECOND = "key_free_cloud_second"
        private const val KEY_FREE_VIDEO_URL = "key_free_video_url"

        private const val KEY_SHOW_USING_TRAFFIC_VIEW_TIME = "key_show_using_traffic_view_time"
        private const val KEY_CLOUD_PLAYBACK_DAYS = "key_cloud_playback_days"

        private const val KV_FILE_RALTARA = "raltara"

        /**
         * SYNCHRONIZED lazy creation means the constructor runs once, on first access, so the
         * config is registered only once even when several threads race.
         */
        @get:JvmStatic
        val instance: AccountSPUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AccountSPUtils()
        }
    }

    /**
     * Stays null if the manager returns no service for the file. Every accessor checks it with a
     * safe call.
     */
    private var mKVService: IKeyValueService?

    init {
        val application = AppEnv.APP as Application
        val keyValuePath = StorageManager.getKeyValuePath()
        val keyValueConfig = KeyValueConfig(application, keyValuePath, KV_FILE_RALTARA)
        // Registers the file under the same name that the lookup on the next line uses.
        GwKeyValueManager.instance.addConfig(keyValueConfig)
        mKVService = GwKeyValueManager.instance.getService(KV_FILE_RALTARA)
    }


    /**
     * Read-only here. Writes go through setUserLoginAreaCode, which uses the same key.
     */
    val userLoginAreaCode: String
        get() = mKVService?.getString(KEY_RECENTCODE, "") ?: ""

    fun setUserLoginAreaCode(areaCode: String) {
        mKVService?.writeData(KEY_RECENTCODE, areaCode)
    }

    /**
     * 登录所选地区的简称
     */
    var userLoginDistrict: String
        get() = mKVService?.getString(KEY_DISTRICT_SHORTHAND, "") ?: ""
        set(area) {
            // Stored under the country shorthand key, separate from the area code kept under the
            // recent code key.
            mKVService?.writeData(KEY_DISTRICT_SHORTHAND, area)
        }

    /**
     * Uses the email-or-phone key, not the email-only key read by getUserLoginEmail, so the two
     * values never overwrite each other.
     */
    val userLoginAccount: String
        get() = mKVService?.getString(KEY_RECENTNAME_EMAILORPHONE, "") ?: ""

    fun setUserLoginAccount(account: String) {
        mKVService?.writeData(KEY_RECENTNAME_EMAILORPHONE, account)
    }

    /**
     * Kept apart from the value of getUserLoginRecentPwd. Gives an empty string when nothing was
     * saved.
     */
    fun getUserLoginPwd(): String {
        return mKVService?.getString(KEY_RECENTPASS_EMAILORPHONE, "") ?: ""
    }

    fun setUserLoginPwd(pwd: String) {
        mKVService?.writeData(KEY_RECENTPASS_EMAILORPHONE, pwd)
    }

    fun getUserLoginEmail(): String {
        return mKVService?.getString(KEY_RECENTNAME_EMAIL, "") ?: ""
    }

    fun setUserLoginEmail(email: String) {
        mKVService?.writeData(KEY_RECENTNAME_EMAIL, email)
    }

    fun getUserLoginRecentName(): String {
        return mKVService?.getString(KEY_RECENTNAME, "") ?: ""
    }

    fun setUserLoginRecentName(recentName: String) {
        mKVService?.writeData(KEY_RECENTNAME, recentName)
    }

    fun getUserLoginRecentPwd(): String {
        return mKVService?.getString(KEY_RECENTPASS, "") ?: ""
    }

    fun setUserLoginRecentPwd(recentPwd: String) {
        mKVService?.writeData(KEY_RECENTPASS, recentPwd)
    }

    fun getIsRememberPwd(): Boolean {
        return mKVService?.getBoolean(IS_REMEMBER_PASSWORD, false) ?: false
    }

    fun setIsRememberPwd(bool: Boolean) {
        mKVService?.writeData(IS_REMEMBER_PASSWORD, bool)
    }

    /**
     * Pairs with getEmailCodeTime. The Long is stored as given, and a read of 0 means nothing was
     * saved.
     */
    fun putEmailCodeTime(time: Long) {
        mKVService?.writeData(GET_EMAIL_VERCODE_TIME, time)
    }

    /**
     * 获取倒计时的时间
     */
    fun getEmailCodeTime(): Long {
        return mKVService?.getLong(GET_EMAIL_VERCODE_TIME, 0L) ?: 0L
    }

    /**
     * 获取点击次数 存储多次点击的倒计时
     */
    fun getVerCodeCount(): Int {
        // Gives 0 when no count was stored or the service is missing.
        return mKVService?.getInt(GET_EMAIL_VERCODE_COUNT, 0) ?: 0
    }

    fun putVerCodeCount(times: Int) {
        mKVService?.writeData(GET_EMAIL_VERCODE_COUNT, times)
    }

    fun saveShowUsingTrafficViewTime(time: Long) {
        mKVService?.writeData(KEY_SHOW_USING_TRAFFIC_VIEW_TIME, time)
    }

    /**
     * 获得上次使用流量界面的显示时间
     */
    fun getShowUsingTrafficViewTime(): Long {
        // Gives 0 until saveShowUsingTrafficViewTime has stored a time.
        return mKVService?.getLong(KEY_SHOW_USING_TRAFFIC_VIEW_TIME, 0L) ?: 0L
    }

    /**
     * 获取云存储 服务开通后 可查询的云录像的满足条件的最大天数
     */
    fun getCloudPlaybackDays(): Int {
        // Gives 0 days until setCloudPlaybackDays has run.
        return mKVService?.getInt(KEY_CLOUD_PLAYBACK_DAYS, 0) ?: 0
    }

    /**
     * 设置云存储 服务开通后 可查询的云录像的满足条件的最大天数
     */
    fun setCloudPlaybackDays(days: Int) {
        mKVService?.writeData(KEY_CLOUD_PLAYBACK_DAYS, days)
    }

    /**
     * 获取免费云存储套餐时间
     */
    fun getFreeCloudSecond(): Int {
        // Unlike the other Int getters, this falls back to 4 rather than 0, for both a missing key
        // and a missing service.
        return mKVService?.getInt(KEY_FREE_CLOUD_SECOND, 4) ?: 4
    }

    /**
     * 设置免费云存储套餐时间
     */
    fun setFreeCloudSecond(second: Int) {
        mKVService?.writeData(KEY_FREE_CLOUD_SECOND, second)
    }

    /**
     * 获取免费套餐 云存储 地址
     */
    fun getFreeVideoUrl(): String {
        // Gives an empty string when no URL was saved.
        return mKVService?.getString(KEY_FREE_VIDEO_URL, "") ?: ""
    }

    /**
     * 存储免费云存储 的一个地址
     */
    fun setFreeVideoUrl(url: String) {
        mKVService?.writeData(KEY_FREE_VIDEO_URL, url)
    }

}
