/*
 * Simulates upgrade progress for one device. Every 10 seconds it reads the stored progress record,
 * adds a random step of 0 to 2, applies a floor based on elapsed time and a cap of 99, then saves
 * the record and notifies the manager.
 */
package com.gw.cp_upgrade.manager

import android.os.CountDownTimer
import com.gw.cp_upgrade.entrties.UpdateDevEntity
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_json_kit.GsonKit
import com.fenrevo.iotvideo.utils.JSONUtils
import java.util.Random

class TimerToUpdateProgressTimer(
    millisInFuture: Long,
    private val manager: DevUpgradeManager, private val deviceId: String
) : CountDownTimer(millisInFuture, 10 * 1000) {
    override fun onFinish() {
        RaltaraLogUtils.i("DevUpgradeManager", "timer updateProgress finish")
    }

    override fun onTick(millisUntilFinished: Long) {
        RaltaraLogUtils.i("DevUpgradeManager", "timerToUpdateProgress: millisUntilFinished$millisUntilFinished")
        val random = Random()
        val progress: Int = random.nextInt(3)
        val oldUpdateProgressInfo: String = manager.upgradeDataStore.getUpdateDevInfo(deviceId)
        val updateDevEntity = JSONUtils.JsonToEntity(
            oldUpdateProgressInfo,
            UpdateDevEntity::class.java
        )
        // If the stored JSON does not parse to an entity, the tick saves nothing and sends no
        // notification.
        updateDevEntity?.let { tempUpdate ->
            var wantProgress: Int = tempUpdate.updateProgress + progress
            // 用户升级中，当前时间减去应用开始升级的时间
            val currentTime: Long = System.currentTimeMillis()
            val moreWantMins: Long = currentTime - tempUpdate.startUpdateTime
            // 换算成已升级的分钟数
            var minute = (moreWantMins / (1000 * 60)).toInt()
            // Worked case: 185 s after the start gives minute 3 with 5000 ms into that minute, so
            // the floor is 30, and a stored 25 plus a step of 1 becomes 30.
            val wantTen: Long = moreWantMins - 1000L * 60 * minute
            // 每分钟的前10秒内，进度至少为已升级分钟数乘以10
            if (wantTen in 1..10000) {
                minute *= 10
                if (wantProgress < minute) {
                    wantProgress = minute
                }
            }
            // The cap runs after the floor, so after 12 minutes a floor of 120 still ends at 99.
            if (wantProgress >= 99) {
                wantProgress = 99
            }
            tempUpdate.updateProgress = wantProgress
            val jsonStr = GsonKit.entityToJsonStr(tempUpdate)
            RaltaraLogUtils.i("DevUpgradeManager", "newUpdateInfo: $jsonStr")
            manager.upgradeDataStore.saveUpdateDevInfo(deviceId, jsonStr)
            manager.notifyUpdateProgress(deviceId, wantProgress)
        }
    }
}
