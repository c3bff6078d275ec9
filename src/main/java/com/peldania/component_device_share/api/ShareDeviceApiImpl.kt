/*
 * Singleton IShareDeviceApi. Scanned share parameters posted through scanShareDevice reach
 * observers of onScanShareDevice. showShareDetailDialog shows a confirm dialog with a cancel
 * action and an accept action. Accepting calls FamilyModeApi.addDeviceByScanShareCode in the
 * owner's lifecycle scope, runs onClickAccept on success and logs a failure.
 */
package com.peldania.component_device_share.api

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.component_family.api.interfaces.IShareDeviceApi
import com.peldania.lib_widget.dialog.comm_dialog.entity.CommDialogAction
import com.peldania.lib_widget.dialog.comm_dialog.entity.TextContent
import com.peldania.lib_widget.dialog.comm_dialog.ext.showCommDialog
import com.raltara.loglibs.RaltaraLogUtils
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ShareDeviceApiImpl @Inject constructor(
    private val familyModeApi: FamilyModeApi
) : IShareDeviceApi {

    companion object {
        private const val TAG = "ShareDeviceApiImpl"
    }

    /**
     * Writable backing store. Callers see it only through the read-only onScanShareDevice.
     */
    private val scanShareDevice = MutableLiveData<Map<String, String>>()

    override val onScanShareDevice: LiveData<Map<String, String>> = scanShareDevice

    override fun scanShareDevice(params: Map<String, String>) {
        // postValue can be called from any thread. Values posted in quick succession before the
        // main thread runs may be merged, so only the last one is delivered.
        scanShareDevice.postValue(params)
    }

    override fun showShareDetailDialog(
        owner: LifecycleOwner,
        inviteToken: String,
        deviceId: String,
        sharerName: String?,
        onClickAccept: () -> Unit
    ) {
        // A Fragment supplies its context; if that is null the Fragment is not a Context either,
        // so the method returns. An Activity owner is itself a Context. Any other owner gets no
        // dialog.
        val context = (owner as? Fragment)?.context ?: owner as? Context ?: return
        context.showCommDialog {
            title = sharerName
            content = TextContent(deviceId)
            actions = listOf(
                CommDialogAction(context.getString(android.R.string.cancel)),
                CommDialogAction(context.getString(com.peldania.resource.R.string.AA0334), onClick = {
                    owner.lifecycleScope.launch {
                        // The collection runs in the owner's lifecycleScope and is cancelled when
                        // the owner is destroyed. Only Success calls onClickAccept; Fail is logged
                        // and other states are ignored.
                        familyModeApi.addDeviceByScanShareCode(inviteToken, deviceId).collect {
                            when (it) {
                                is HttpAction.Success -> onClickAccept()
                                is HttpAction.Fail -> RaltaraLogUtils.e(TAG, "accept share failure:${it.t.message}")
                                else -> {}
                            }
                        }
                    }
                })
            )
        }
    }
}
