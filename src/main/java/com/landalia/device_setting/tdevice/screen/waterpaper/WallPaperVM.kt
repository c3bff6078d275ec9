/*
 * Drives a device wallpaper screen: it reads the device's current wallpaper and clock settings,
 * lists and downloads system wallpapers, and sends a new wallpaper or clock style back to the
 * device. A local image goes through compressBitmap, then uploadAndSetWallPaper, then
 * setWallPaper: it is scaled, uploaded to get a resource id, and that id is sent to the device.
 * Results reach the UI through wallPaperPathLD, systemWallPaperListLD and per-call callbacks.
 * imageWidth, imageHeight and textColor are shared state. queryCurrentWallPaper fills them from
 * the device reply, while compressBitmap and initClockItems read them, so calling the query first
 * gives device-specific values. Colors cross to the device as RGB565 numbers and are converted to
 * Android ARGB ints on the way in and out.
 */
package com.landalia.device_setting.tdevice.screen.waterpaper

import android.graphics.Color
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi
import com.landalia.device_setting.entity.SendWallPaperEntity
import com.landalia.device_setting.entity.SystemWallPaperEntity
import com.landalia.device_setting.entity.SystemWallPaperListEntity
import com.landalia.device_setting.entity.WallPaperDataEntity
import com.landalia.device_setting.entity.WallPaperEntity
import com.landalia.impl_monitor.utils.PaasImgKits
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.lib_utils.image.CompressBitmapTask
import com.landalia.res_shared.R
import com.landalia.t_saas.message.OnPenetrateListener
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * Coroutine work runs in viewModelScope, so it is cancelled when the view model is cleared.
 */
class WallPaperVM : ABaseVM() {

    companion object {
        private const val TAG = "WallPaperVM"

        /**
         * Builds picPath/userId/deviceId/dirName and creates the folder if it is missing, so
         * callers can write into it directly. Example: pic path "/p", user "u1", device "d9" and
         * SYSTEM_WALL_PAPER give "/p/u1/d9/systemWallPaper". If no account API is available, the
         * user id falls back to an empty string.
         */
        fun getDeviceDirPath(deviceId: String, dirType: DirType): String {
            val accountSP =
                GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)
            val userId = accountSP?.getUserId() ?: ""
            val dirPath =
                "${StorageManager.getPicPath()}${File.separator}${userId}${File.separator}${deviceId}${File.separator}${dirType.dirName}"
            val dir = File(dirPath)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            return dirPath
        }
    }

    /**
     * Local file path of the wallpaper to display. It is set after the current wallpaper
     * downloads, or after the device accepts a new one.
     */
    val wallPaperPathLD = MutableLiveData<String>()
    /**
     * Posted twice per successful query: first as received, then again after downloads, once
     * entries carry local paths.
     */
    val systemWallPaperListLD = MutableLiveData<MutableList<SystemWallPaperEntity>>()

    //屏幕壁纸图片的宽高
    var imageWidth: Float = 240f
    /**
     * The 240x320 defaults are restored whenever the device reply lacks a size, and they cap the
     * size of compressed uploads.
     */
    var imageHeight: Float = 320f

    //时钟颜色
    var textColor: Int = AppEnv.APP.resources.getColor(R.color.white_100)

    /**
     * Each entry names a subfolder under the per-device folder built by getDeviceDirPath.
     */
    enum class DirType(val dirName: String) {
        CURRENT_WALL_PAPER("currentWallpaper"),
        SYSTEM_WALL_PAPER("systemWallPaper"),
        COMPRESS_TEMP_PAPER("compressTemp"),
    }

    /**
     * The type value is the integer sent to the device; TEXT_COLOR backs the color-setting row
     * rather than a clock position.
     */
    enum class ClockType(val type: Int) {
        MIDDLE(0),
        TOP(1),
        HIDDEN(2), //0 = 中间 1=顶部 2=隐藏
        TEXT_COLOR(3), // 文字
    }

    /**
     * name:时钟名称
     * clockType:时钟类型
     * showSelect:是否可以选择
     * isSelected:是否选中
     * showTextColorSet:是否显示文字颜色设置
     * selectTextColor:选中文字颜色
     */
    class ClockItem(
        private val name: String,
        val clockType: ClockType,
        var showSelect: Boolean,
        var selected: Boolean,
        val showTextColorSet: Boolean,
        var selectTextColor: Int
    ) {
        /**
         * Exposes the private name for display.
         */
        fun getName2(): String {
            return name
        }

        fun isSelected(): Boolean {
            return selected
        }

        /**
         * Compares all six fields, including the mutable selected and selectTextColor, so toggling
         * selection changes equality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClockItem) return false

            if (name != other.name) return false
            if (clockType != other.clockType) return false
            if (showSelect != other.showSelect) return false
            if (selected != other.selected) return false
            if (showTextColorSet != other.showTextColorSet) return false
            if (selectTextColor != other.selectTextColor) return false

            return true
        }

        /**
         * Hashes the same six fields as equals, in the same order, so equal items hash alike; the
         * hash changes when a var field changes.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + clockType.hashCode()
            result = 31 * result + showSelect.hashCode()
            result = 31 * result + selected.hashCode()
            result = 31 * result + showTextColorSet.hashCode()
            result = 31 * result + selectTextColor.hashCode()
            return result
        }

        override fun toString(): String {
            return "ClockItem(name=$name, clockType=$clockType, showSelect=$showSelect, isSelected=$selected, showTextColorSet=$showTextColorSet, selectTextColor=$selectTextColor)"
        }
    }

    /**
     * Expands each channel by copying its top bits into the freed low bits, so the maximum maps to
     * 255. Example: 0xF800 gives r=31, red=248|7=255, green=0, blue=0, which is opaque red.
     */
    fun rgb565ToColorInt(rgb565: Int): Int {
        // 提取RGB565格式中的红、绿、蓝分量
        val r = (rgb565 shr 11) and 0x1F // 取前5位
        val g = (rgb565 shr 5) and 0x3F  // 取中间6位
        val b = rgb565 and 0x1F          // 取后5位

        // 将5位或6位值转换为8位（因为Android的Color类使用0-255范围）
        val red = (r shl 3) or (r shr 2)
        // Green has 6 bits, so it shifts by 2 and refills from its top 2 bits: 63 becomes
        // 252|3=255.
        val green = (g shl 2) or (g shr 4)
        val blue = (b shl 3) or (b shr 2)

        // 使用Color类创建int颜色值
        return Color.argb(255, red, green, blue)
    }

    /**
     * Keeps the top 5/6/5 bits of each channel and drops alpha. White gives 0xFFFF. A round trip
     * is not exact: red 128 becomes 16, which reads back as 132.
     */
    private fun colorIntToRGB565(colorInt: Int): Int {
        // 提取colorInt中的红、绿、蓝分量
        val r = Color.red(colorInt)
        val g = Color.green(colorInt)
        val b = Color.blue(colorInt)

        // 将红、绿、蓝分量分别转换为RGB565格式
        val videoR = (r shr 3) and 0x1F
        val videoG = (g shr 2) and 0x3F
        val videoB = (b shr 3) and 0x1F

        // 将RGB565分量合并成RGB565格式的颜色值
        return (videoR shl 11) or (videoG shl 5) or videoB
    }

    /**
     * Suspends until the image download reports back. On success it writes the local path into
     * data.path; on failure path is left as is, and the method still resumes so the caller's loop
     * goes on.
     */
    private suspend fun downloadAndSave(
        data: SystemWallPaperEntity,
        deviceId: String,
    ) {
        RaltaraLogUtils.i(TAG, "downloadAndSave data = $data")
        // Turning the callback into a suspension makes querySystemWallPaper download the list one
        // item at a time.
        suspendCancellableCoroutine { continuation ->
            PaasImgKits.downloadImgFromPaas(
                data.resId,
                getDeviceDirPath(deviceId, DirType.SYSTEM_WALL_PAPER),
                data.resId + ".jpg"
            ) {
                if (it) {
                    data.path = getDeviceDirPath(deviceId, DirType.SYSTEM_WALL_PAPER) + "/" + data.resId + ".jpg"
                }
                continuation.resume(Unit)
            }
        }
    }

    /**
     * First step of setting a custom wallpaper: the scaled copy keeps the input's file name in the
     * compressTemp folder. On success it continues to upload, and callback then reports the final
     * result; on failure callback gets false.
     */
    fun compressBitmap(
        deviceId: String,
        inputPath: String,
        callback: (Boolean) -> Unit
    ) {
        val file = File(inputPath)
        // The maximum size comes from imageWidth and imageHeight, so it follows the last
        // queryCurrentWallPaper reply or the defaults.
        CompressBitmapTask().setMaxSize(imageWidth.toInt(), imageHeight.toInt()).setTargetSize(10)
            .compress(
                inputPath,
                "${getDeviceDirPath(deviceId, DirType.COMPRESS_TEMP_PAPER)}${File.separator}${file.name}",
                object : CompressBitmapTask.CompressCallback {
                    override fun onSuccess(outputPath: String, finalQuality: Int) {
                        RaltaraLogUtils.i(TAG, "compressBitmap onSuccess outputPath = $outputPath")
                        uploadAndSetWallPaper(deviceId, outputPath, callback)

                    }

                    override fun onFailure(errorMsg: String) {
                        RaltaraLogUtils.e(TAG, "compressBitmap error: $errorMsg")
                        callback.invoke(false)
                    }
                })
    }

    /**
     * The order is the color row first, then middle, top and hidden. Middle starts selected, and
     * every item carries the current textColor.
     */
    fun initClockItems(): MutableList<ClockItem> {
        val list = mutableListOf<ClockItem>()
        list.add(
            ClockItem(AppEnv.APP.getString(R.string.text_color_setting), ClockType.TEXT_COLOR, false, false, true, textColor)
        )
        list.add(
            ClockItem(AppEnv.APP.getString(R.string.middle_clock), ClockType.MIDDLE, true, true, false, textColor)
        )
        list.add(
            ClockItem(AppEnv.APP.getString(R.string.top_clock), ClockType.TOP, true, false, false, textColor)
        )
        list.add(
            ClockItem(AppEnv.APP.getString(R.string.hide_clock), ClockType.HIDDEN, true, false, false, textColor)
        )
        return list
    }

    /**
     * If IDevIotPenetrateApi is unavailable, it returns without invoking callback.
     */
    fun queryCurrentWallPaper(deviceId: String, callback: (WallPaperEntity?) -> Unit) {
        val devIotPenetrateApi =
            GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi::class.java)
                ?: return
        devIotPenetrateApi.queryWallpaper(deviceId, object : OnPenetrateListener<String> {
            override fun onPenetrateSuccess(response: String?) {
                val entity = GsonUtils.jsonToEntity(response, WallPaperEntity::class.java)
                // Each field falls back on its own: a reply with width 480 and no height gives
                // 480x320.
                imageWidth = entity?.data?.width?.toFloat() ?: 240f
                imageHeight = entity?.data?.height?.toFloat() ?: 320f
                // The device reports the clock color in RGB565, and a missing value falls back to
                // the white resource.
                textColor = entity?.data?.textColor?.toInt()?.let { rgb565ToColorInt(it) } ?:
                        AppEnv.APP.getResources().getColor(R.color.white_100)
                val resId: String? = entity?.data?.resId
                // The download runs asynchronously, so callback below fires before wallPaperPathLD
                // is updated. The file is named resId.jpg, so querying again overwrites the same
                // file.
                if (!TextUtils.isEmpty(resId)) {
                    PaasImgKits.downloadImgFromPaas(
                        resId!!,
                        getDeviceDirPath(deviceId, DirType.CURRENT_WALL_PAPER),
                        "$resId.jpg"
                    ) {
                        if (it) {
                            wallPaperPathLD.value =
                                getDeviceDirPath(deviceId, DirType.CURRENT_WALL_PAPER) + "/" + resId + ".jpg"
                        }
                    }
                }

                // entity is null when the response cannot be parsed.
                callback.invoke(entity)
                RaltaraLogUtils.i(TAG, "queryCurrentWallPaper onPenetrateSuccess response = $response")
            }

            override fun onPenetrateError(errorCode: Int) {
                RaltaraLogUtils.i(TAG, "queryCurrentWallPaper onPenetrateError errorCode = $errorCode")
                callback.invoke(null)
            }
        })
    }

    /**
     * The flow is obtained before launching; without the account API it is null and nothing is
     * collected. Failures are only logged.
     */
    fun querySystemWallPaper(deviceId: String) {
        val accountMgrApi = GwCompoMediator.getInstance()
            .getCompoApi(AccountMgrApi::class.java)
        val querySystemWallPaperFlow =
            accountMgrApi?.accountMgr?.httpService?.queryWallpaperList(deviceId)
        viewModelScope.launch {
            querySystemWallPaperFlow?.collect {
                if (it is HttpAction.Success) {
                    val entity = GsonUtils.jsonToEntity(
                        it.data?.toString(),
                        SystemWallPaperListEntity::class.java
                    )
                    entity.data?.let {
                        val list = it.list
                        if (list != null) {
                            // The first post lets the UI show the list before any image is
                            // downloaded.
                            systemWallPaperListLD.postValue(list)
                            if (list.isNotEmpty()) {
                                // Downloads run sequentially off the main thread and fill path on
                                // the same objects, so the second postValue republishes the list
                                // with paths set.
                                withContext(Dispatchers.IO) {
                                    list.forEach {
                                        downloadAndSave(it, deviceId)
                                    }
                                    systemWallPaperListLD.postValue(list)
                                }
                            }
                        }

                    }
                } else if (it is HttpAction.Fail<*>) {
                    RaltaraLogUtils.e(TAG, "querySystemWallPaper fail: $it")
                }
            }
        }
    }

    /**
     * Sends the clock position with the color converted to RGB565. The view model's textColor is
     * updated only after the device accepts, after callback has run.
     */
    fun setClockType(
        deviceId: String,
        clockType: Int,
        textColor: Int,
        callback: (Boolean) -> Unit
    ) {
        val dataEntity = WallPaperDataEntity(clockType = clockType)
        // Example: white becomes 0xFFFF.
        val videoColorProfile = colorIntToRGB565(textColor)
        dataEntity.textColor = videoColorProfile
        // setWallPaper builds the same SendWallPaperEntity(29, ...); only the data fields differ.
        val entity = SendWallPaperEntity(29, dataEntity)
        val devIotPenetrateApi =
            GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi::class.java) ?: return
        devIotPenetrateApi.setWallpaper(
            deviceId,
            GsonUtils.entity2Json(entity),
            object : OnPenetrateListener<String> {
                override fun onPenetrateSuccess(response: String?) {
                    RaltaraLogUtils.i(TAG, "setClockType onPenetrateSuccess response = $response")
                    callback.invoke(true)
                    // The qualifier is needed because the parameter textColor shadows the
                    // property.
                    this@WallPaperVM.textColor = textColor
                }

                override fun onPenetrateError(errorCode: Int) {
                    RaltaraLogUtils.i(TAG, "setClockType onPenetrateError errorCode = $errorCode")
                    callback.invoke(false)
                }
            })
    }

    /**
     * Sends only the resource id. On success it publishes the local filePath, so the UI shows the
     * local copy without downloading it again.
     */
    fun setWallPaper(
        deviceId: String,
        filePath: String,
        resId: String,
        callback: (Boolean) -> Unit
    ) {
        val dataEntity = WallPaperDataEntity(resId = resId)
        val entity = SendWallPaperEntity(29, dataEntity)
        val devIotPenetrateApi =
            GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi::class.java) ?: return
        devIotPenetrateApi.setWallpaper(
            deviceId,
            GsonUtils.entity2Json(entity),
            object : OnPenetrateListener<String> {
                override fun onPenetrateSuccess(response: String?) {
                    RaltaraLogUtils.i(TAG, "setWallPaper onPenetrateSuccess response = $response")
                    wallPaperPathLD.postValue(filePath)
                    callback.invoke(true)
                }

                override fun onPenetrateError(errorCode: Int) {
                    RaltaraLogUtils.i(TAG, "setWallPaper onPenetrateError errorCode = $errorCode")
                    callback.invoke(false)
                }
            })
    }

    /**
     * Fails at once when the file is missing. Otherwise it uploads the file, and an empty or null
     * resId reports false. A valid id is passed to setWallPaper together with the absolute local
     * path.
     */
    fun uploadAndSetWallPaper(
        deviceId: String,
        wallPaperPath: String,
        callback: (Boolean) -> Unit
    ) {
        val file = File(wallPaperPath)
        RaltaraLogUtils.i(TAG, "uploadAndSetWallPaper wallPaperPath = $wallPaperPath, fileExists:${file.exists()}")
        if (!file.exists()) {
            callback.invoke(false)
            return
        }
        PaasImgKits.uploadImgToPaas(file.absolutePath, file.name) { resId ->
            if (!TextUtils.isEmpty(resId)) {
                setWallPaper(deviceId, file.absolutePath, resId!!, callback)
            } else {
                callback.invoke(false)
            }
        }
    }
}
