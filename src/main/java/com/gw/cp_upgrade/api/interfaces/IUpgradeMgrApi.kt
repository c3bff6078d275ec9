package com.gw.cp_upgrade.api.interfaces

import androidx.lifecycle.LiveData
import com.gw.cp_upgrade.entrties.DevVersionInfoEntity

interface IUpgradeMgrApi {

    /**
     * A closed set of outcomes, so a `when` over the result passed to onResult can cover every
     * case.
     */
    sealed interface UpgradeResult {
        object OnSuccess: UpgradeResult
        /**
         * errCode is a constructor parameter only, not a property, so it cannot be read from the
         * instance.
         */
        class OnFail(errCode: Int): UpgradeResult
    }

    /**
     * 是否有新版本设备
     *
     * @return
     */
    fun hasNewVersionDevice(): LiveData<Boolean>

    /**
     * 是否有物模型正在升级
     *
     * @return
     */
    fun isUpgradingState(): LiveData<Boolean>

    /**
     * 初始化设备的升级列表
     *
     * @param onStart
     * @param onSuccess
     * @param onFail
     */
    fun initDevUpgradeList(
        onStart: (()->Unit)? = null,
        onSuccess: ((List<DevVersionInfoEntity>)->Unit)? = null,
        onFail: ((errMsg: String?)->Unit)? = null,
    )

    /**
     * 重新获取升级状态
     *
     */
    fun refreshUpgradeState()

    /**
     * 刷新升级进度
     *
     * @param deviceId 设备id
     * @param progress 进度值
     */
    fun refreshProgress(deviceId: String, progress: Int)

    /**
     * 启动固件更新
     *
     * @param deviceId 设备id
     */
    fun startUpgrade(deviceId: String?): Unit

    /**
     * 设置监听
     *
     * @param onProgress
     * @param onResult
     */
    fun setUpgradeListener(
        onProgress: (deviceId: String, progress: Int) -> Unit,
        onResult: (deviceId: String, result: UpgradeResult, progress: Int) -> Unit,
    )

}
