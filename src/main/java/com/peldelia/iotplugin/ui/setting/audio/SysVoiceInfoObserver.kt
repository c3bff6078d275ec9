/*
 * Handles the system voice fetch with one level of retry. The first request passes
 * isFailResultRequest as false, and a failure, or an empty URL list with a non-empty keyword,
 * calls getSysVoiceInfo(true). When that retry finishes, or the first request returns usable data,
 * the result is stored in sysVoiceEntity and updateVoiceListInfo rebuilds the list.
 */
package com.peldelia.iotplugin.ui.setting.audio

import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.entity.VoiceHttpEntity
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import kotlin.jvm.internal.Ref

//系统声音获取回调
class SysVoiceInfoObserver(
    private val isFailResultRequest: Boolean,
    private val keyWord: Ref.ObjectRef<String>,
    private val fragment: VoiceRemindFragment
) : HttpResultObserver<VoiceHttpEntity>() {
    override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
        super.onFailed(errorCode, errorMsg, httpMsg)
        RaltaraLogUtils.i(
            "VoiceRemindFragment",
            "getSysVoiceInfo errorCode $errorCode errorMsg $errorMsg httpMsg $httpMsg isFailResultRequest $isFailResultRequest"
        )
        if (!isFailResultRequest) {
            fragment.getSysVoiceInfo(true)
        } else {
            // A failed retry stores a fresh empty VoiceHttpEntity rather than null, so the list is
            // still rebuilt.
            fragment.sysVoiceEntity = VoiceHttpEntity()
            fragment.updateVoiceListInfo()
        }
    }

    override fun onSuccessEntity(data: VoiceHttpEntity?) {
        super.onSuccessEntity(data)
        RaltaraLogUtils.i("VoiceRemindFragment", "getSysVoiceInfo onSuccessEntity data $data")
        // Null data or a null urls list skips the retry, and the data is stored as it is.
        if (null != data && data.urls?.isEmpty() == true && !isFailResultRequest && !TextUtils.isEmpty(
                keyWord.element
            )
        ) {
            //获取当前语言系统声音资源为空时，需要依次获取默认系统声音资源
            fragment.getSysVoiceInfo(true)
        } else {
            fragment.sysVoiceEntity = data
            RaltaraLogUtils.i("VoiceRemindFragment", "loadVoiceList system voice data")
            fragment.updateVoiceListInfo()
        }
    }
}
