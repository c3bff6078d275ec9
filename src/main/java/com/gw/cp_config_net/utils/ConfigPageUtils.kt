/*
 * Closes the network-setup screens. It scans the activities tracked by ActivityLifecycleManager
 * and finishes each one whose "therouter_path" extra contains an entry of
 * Constants.configNetPages.
 */
package com.gw.cp_config_net.utils

import android.app.Activity
import com.gw.cp_config_net.constants.Constants
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager

object ConfigPageUtils {
    /**
     * 结束配网页面
     * @param taskId Int?
     */
    fun finishConfigNet(taskId: Int?) {
        val activityList: List<Activity> = ActivityLifecycleManager.getActivityList()
        for (activity in activityList) {
            val path = activity.intent.extras?.getString("therouter_path")
            //路径属于配网页面时结束该页面
            path?.let {
                // Matching here is case-sensitive, unlike ConfigNetUtils.isConfigNetPage. An
                // activity that matches several entries has finish called once per match.
                Constants.configNetPages.forEach { config ->
                    if (it.contains(config)) {
                        activity.finish()
                    }
                }
            }
        }
    }
}
