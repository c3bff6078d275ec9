/*
 * Builds a QR code bitmap sized to the screen and saves bitmaps as full-quality JPEG files.
 * saveBitmapToSpecifiedPath gets a snapshot path from the monitor component, writes through
 * saveBitmapToFile on the IO dispatcher, then posts the path to saveResult and asks SaveImageUtils
 * to sync it to the gallery. A null saveResult means the save failed.
 */
package com.landalia.device_setting.tdevice.device_qr_code

import android.graphics.Bitmap
import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_monitor.constants.VideoRecordConstants
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.SaveImageUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_api_shared.screenshot.IScreenshotApi
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import com.king.zxing.util.CodeUtils

class DeviceQrCodeViewModel : ABaseVM() {

  private val TAG = "DeviceQrCodeViewModel"

  val saveResult = MutableLiveData<String?>()

  /**
   * 生成二维码
   * @param qrCodeInfo 二维码信息
   */
  fun generateDeviceQrCode(qrCodeInfo: String): Bitmap? {
    val screenWidth = DensityUtil.getScreenWidth(AppEnv.APP)
    // The multiply runs before the integer division, so on a 1080-pixel-wide screen the side is
    // 15120 / 17 = 889.
    return CodeUtils.createQRCode(
      qrCodeInfo, // 二维码信息
      screenWidth * 14 / 17, // 宽度
    )
  }

  /**
   * 保存图片到文件
   * @param bitmap 要保存的图片
   * @param fullPath 要保存的完整文件路径
   * @return 成功或失败
   */
  @WorkerThread
  fun saveBitmapToFile(bitmap: Bitmap, fullPath: String): Boolean {
    // 1. 校验输入是否有效
    if (fullPath.isBlank()) {
      RaltaraLogUtils.e(TAG, "Full path cannot be empty.")
      return false
    }

    val file = File(fullPath)

    // 2. 确保文件的父目录存在，如果不存在则尝试创建
    val parentFile = file.parentFile
    // A bare file name has no parent, so the directory step is skipped and the stream opens the
    // path as given.
    if (parentFile != null && !parentFile.exists()) {
      if (!parentFile.mkdirs()) {
        RaltaraLogUtils.e(TAG, "Failed to create directory: ${parentFile.path}")
        return false
      }
    }

    // 3. 使用 .use 块进行流操作，确保流会被关闭
    return try {
      FileOutputStream(file).use { fos ->
        val success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        if (!success) {
          RaltaraLogUtils.e(TAG, "Failed to compress bitmap to file: ${file.absolutePath}")
          // This returns from saveBitmapToFile itself, not just the lambda, and use still closes
          // the stream first.
          return false
        }
        fos.flush()
      }
      // 如果代码执行到这里，说明没有抛出异常，保存成功
      true
    } catch (e: Exception) {
      // 4. 捕获可能发生的任何异常 (如 FileNotFoundException, SecurityException 等)
      RaltaraLogUtils.e(TAG, "Failed to save bitmap to ${file.absolutePath}: ${e.message}")
      false // 发生异常，返回 false
    }
  }

  /**
   * 保存图片到设备截图路径，成功后同步到相册
   */
  suspend fun saveBitmapToSpecifiedPath(deviceId: String, bitmap: Bitmap) {
    withContext(Dispatchers.IO) {
      val compoApi =
        GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
          ?: run { saveResult.postValue(null); return@withContext }
      val snapshotPathWithCamId = compoApi.getSnapshotPathWithCamId(deviceId, false)
        ?: run { saveResult.postValue(null); return@withContext }
      // A null path, API or map, or an empty map, ends the save and posts a null saveResult.
      val path = snapshotPathWithCamId.values.firstOrNull()
        ?: run { saveResult.postValue(null); return@withContext }
      // When the map holds several entries, which path is used depends on the map's iteration
      // order.
      val success = saveBitmapToFile(bitmap, path)
      // The result is posted one second after the write finishes, whether it succeeded or failed.
      delay(1000)
      withContext(Dispatchers.Main) {
        if (success) {
          // postValue queues delivery to the main thread, so observers get the path only after
          // this block returns.
          saveResult.postValue(path)
          SaveImageUtils.saveImgToGallery(
            path,
            0,
            arrayOf(IScreenshotApi.SCREENSHOT_PATH,
            VideoRecordConstants.LOCAL_VIDEO_PATH)
          )
        } else {
          saveResult.postValue(null)
        }
      }
    }
  }
}
