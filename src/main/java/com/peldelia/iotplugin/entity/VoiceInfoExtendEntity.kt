/*
 * Carries the audio details of a voice resource. Only duration, name, audioFormat and num carry a
 * bare @Expose. When Gson honours @Expose, only those four are read and written, and the
 * selection, play state, play URL and save path stay in memory.
 */
package com.peldelia.iotplugin.entity

import com.google.gson.annotations.Expose
import com.peldelia.iotplugin.ui.widget.PlayProgressButton
import java.io.Serializable

class VoiceInfoExtendEntity : Serializable {
    //是否选中
    @Expose(serialize = false, deserialize = false)
    var checked: Boolean = false

    //播放按钮状态
    @Expose(serialize = false, deserialize = false)
    var playStatus = PlayProgressButton.PlayStatus.INITIALIZE

    //音频播放路径
    @Expose(serialize = false, deserialize = false)
    var playUrl: String? = null

    //时长
    @Expose
    var duration: Long = 0

    //音频名称
    @Expose
    var name: String? = null

    //音频格式
    @Expose
    var audioFormat = "amr"

    //语音音频序号
    @Expose
    var num: Int = 99

    /**
     * 本地下载暂存路径
     */
    @Expose(serialize = false, deserialize = false)
    var saveFileName: String? = null

    override fun toString(): String {
        // Leaves out saveFileName. audioFormat alone is quoted. The defaults print as "amr" and 99
        // until they are set.
        return "VoiceInfoExtendEntity(checked=" + this.checked + ", playStatus=" + this.playStatus + ", playUrl=" + this.playUrl + ", duration=" + this.duration + ", name=" + this.name + ", audioFormat='" + this.audioFormat + '\'' + ", num=" + this.num + ")"
    }

    companion object {
        private const val serialVersionUID = -82L
    }
}
