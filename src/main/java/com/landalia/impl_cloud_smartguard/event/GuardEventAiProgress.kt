/*
 * Runs a loop that takes AI definition progress states from the view model's aiProgress channel
 * one at a time and applies each to the fragment's vAiDefinitionProgress view. Receiving runs on
 * the caller's dispatcher, while every view change is switched to the main dispatcher, so the view
 * is only touched on the main thread.
 */
package com.landalia.impl_cloud_smartguard.event

import android.view.View
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor.entity.AIDefinitionProcessStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

// 持续接收AI清晰度进度状态并更新进度视图
suspend fun CoroutineScope.observeAiProgress(
    viewModel: GuardEventVM,
    fragment: GuardEventFragment
) {
    while (isActive) {
        // Suspends until the next status arrives; the loop stops once the calling scope is no
        // longer active.
        val aiDefinitionProgressStatus = viewModel.aiProgress.receive()
        RaltaraLogUtils.i(
            "GuardEventFragment",
            "initLiveData.aiProgress.status=$aiDefinitionProgressStatus"
        )
        when (aiDefinitionProgressStatus) {
            is AIDefinitionProcessStatus.Gone -> {
                withContext(Dispatchers.Main) {
                    // The Gone status carries a flag, so the same branch can both hide and show
                    // the view.
                    fragment.mViewBinding.vAiDefinitionProgress.visibility =
                        if (aiDefinitionProgressStatus.gone) View.GONE else View.VISIBLE
                }
            }
            AIDefinitionProcessStatus.PlayLoading -> {
                withContext(Dispatchers.Main) { fragment.mViewBinding.vAiDefinitionProgress.playLoading() }
            }
            AIDefinitionProcessStatus.PlaySuccess -> {
                withContext(Dispatchers.Main) { fragment.mViewBinding.vAiDefinitionProgress.playSuccess() }
            }
        }
    }
}
