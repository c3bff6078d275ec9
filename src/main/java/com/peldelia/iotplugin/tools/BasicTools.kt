/*
 * Gathers static helpers in the companion of BasicTools around a few flows. Screenshot
 * watermarking copies a bundled asset into the watermark directory when it is missing, draws it
 * near the top-right of the decoded image, writes a JPEG and, in saveImage, removes the source and
 * passes the result to the gallery. getWaterMaskStr builds the matching overlay filter string for
 * video. Trade-page helpers pick URLs from the server type, device kind and host flag, and
 * getCloudUrlType maps a URL back to a page kind. The rest are input filters, validators, and
 * screen, keyboard, focus, formatting and package or process checks.
 */
package com.peldelia.iotplugin.tools

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.LocaleList
import android.text.InputFilter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.DrawableCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.constants.IotConstants
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.ui.OnHandleListener
import com.peldelia.iotplugin.ui.widget.newwidget.NoUnderlineSpan

import com.bumptech.glide.load.resource.bitmap.VideoDecoder

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern

import com.bumptech.glide.request.RequestOptions

open class BasicTools {
    companion object {
        /**
         * Regex source used only by getEmojiFilter, which compiles it anew on every filter call
         * and removes each match from the input.
         */
        private const val emoji =
            "(?:[\uD83C\uDF00-\uD83D\uDDFF]|[\uD83E\uDD00-\uD83E\uDDFF]|[\uD83D\uDE00-\uD83D\uDE4F]|" +
                    "[\uD83D\uDE80-\uD83D\uDEFF]|[\u2600-\u26FF]\uFE0F?|[\u2700-\u27BF]\uFE0F?|\u24C2\uFE0F?|" +
                    "[\uD83C\uDDE6-\uD83C\uDDFF]{1,2}|[\uD83C\uDD70\uD83C\uDD71\uD83C\uDD7E\uD83C\uDD7F\uD83C\uDD8E" +
                    "\uD83C\uDD91-\uD83C\uDD9A]\uFE0F?|[#*0-9]\uFE0F?\u20E3|[\u2194-\u2199\u21A9-\u21AA]\uFE0F?|" +
                    "[\u2B05-\u2B07\u2B1B\u2B1C\u2B50\u2B55]\uFE0F?|[\u2934\u2935]\uFE0F?|[\u3030\u303D]\uFE0F?|" +
                    "[\u3297\u3299]\uFE0F?|[\uD83C\uDE01\uD83C\uDE02\uD83C\uDE1A\uD83C\uDE2F\uD83C\uDE32-\uD83C" +
                    "\uDE3A\uD83C\uDE50\uD83C\uDE51]\uFE0F?|[\u203C\u2049]\uFE0F?|[\u25AA\u25AB\u25B6\u25C0\u25FB" +
                    "-\u25FE]\uFE0F?|[\u00A9\u00AE]\uFE0F?|[\u2122\u2139]\uFE0F?|\uD83C\uDC04\uFE0F?|\uD83C\uDCCF" +
                    "\uFE0F?|[\u231A\u231B\u2328\u23CF\u23E9-\u23F3\u23F8-\u23FA]\uFE0F?)"

        /**
         * Byte-size thresholds for transformStorageUnit. GB is 1073741824, which still fits in an
         * Int. MB is the only one visible outside this class.
         */
        const val MB = 1 * 1024 * 1024
        private const val KB = 1024
        private const val GB = 1 * 1024 * 1024 * 1024
        private const val TB = 0
        private const val B = 1

        private const val TAG = "BasicTools"

        var watermarkPath: String? = null

        /**
         * Copies the watermark asset into the directory InsideFileTools gives for deviceId, which
         * defaults to the cached device. The target file is truncated and rewritten on each call.
         */
        fun copyWaterMarkToFile(deviceId: String = DeviceInfoCache.getDeviceId()) {
            val path = InsideFileTools.getWaterMark(deviceId)
            copyAssetToFile(path, IotConstants.waterMaskPath, IotConstants.saveWaterMaskName)
        }

        /**
         * Writes srcPath to outPath and draws the watermark on only when watermarkPath names an
         * existing file; otherwise the decoded source is saved unmarked. Either way the output is
         * re-encoded as JPEG by saveMaskBitmap.
         */
        private fun addImageMask(
            srcPath: String,
            watermarkPath: String?,
            outPath: String
        ) {
            // A file that cannot be decoded gives a null bitmap here. createWaterMaskBitmap then
            // returns null and saveMaskBitmap writes an empty file, which saveImage detects by its
            // length.
            val src = BitmapFactory.decodeFile(srcPath)
            if (watermarkPath != null && watermarkPath.isNotEmpty() && File(watermarkPath).exists()) {
                val watermarkBmp: Bitmap = BitmapFactory.decodeFile(watermarkPath)
                val result = createWaterMaskBitmap(src, watermarkBmp)
                saveMaskBitmap(result, outPath)
                return
            }
            saveMaskBitmap(src, outPath)
        }

        /**
         * Turns bytes into lowercase hex with two chars per byte, e.g. {0x0A, -1} gives "0aff". A
         * null or empty array gives null rather than "".
         */
        private fun bytesToHexString(src: ByteArray?): String? {
            val stringBuilder = StringBuilder("")
            if (src == null || src.isEmpty()) {
                return null
            }
            for (i in src.indices) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, so toHexString does
                // not print a sign-extended ffffffff.
                val v: Int = src[i].toInt() and 0xFF
                val hv = Integer.toHexString(v)
                // Single-digit values get a leading 0 so that each byte takes exactly two chars.
                if (hv.length < 2) {
                    stringBuilder.append(0)
                }
                stringBuilder.append(hv)
            }
            return stringBuilder.toString()
        }


        /**
         * Returns a copy of src with the watermark scaled into a box at the top-right, sized
         * against a 1440 by 810 reference frame where the mark is 180 by 48 and the top margin is
         * 6 doubled. For a 1440x810 source the box width is 1440/(1440/180)=180, its height
         * 180*48/180=48 and its top 810/810*2*6=12, giving Rect(1260, 12, 1440, 60). A null src
         * gives null.
         */
        private fun createWaterMaskBitmap(src: Bitmap?, watermark: Bitmap): Bitmap? {
            @Suppress("NAME_SHADOWING") val src = src ?: return null
            val w = src.width
            val h = src.height
            val widthRaw = 1440f
            val heightRaw = 810f
            val marginTop = 6f
            val iconWidth = 180f
            val iconHeight = 48f

            val result: Bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888) // 创建一个新的和SRC长度宽度一样的位图
            val cv = Canvas(result)
            cv.drawBitmap(src, 0f, 0f, null)
            val ww = watermark.width
            val wh = watermark.height

            // The box width is always one eighth of the source width (180/1440), so a 720-wide
            // image gets a 90-wide box that is 24 high, keeping the 48:180 aspect.
            val waterMaskWidth: Float = w / (widthRaw / iconWidth)
            val waterMaskHeight: Float = waterMaskWidth * (iconHeight / iconWidth)

            // The top offset scales with height only, as h/810*12: a 405-high image gets 6 and a
            // 1620-high one gets 24, and toInt truncates any fraction.
            val vMarginTop: Int = (h / heightRaw * 2 * marginTop).toInt()
            // The left margin equals the box width, so the right edge of the box lands exactly on
            // the right edge of the image.
            val vMarginLeft: Int = (waterMaskWidth).toInt()
            val srcRect = Rect(0, 0, ww, wh)
            val dst = Rect(
                w - vMarginLeft, vMarginTop,
                w - vMarginLeft + waterMaskWidth.toInt(), vMarginTop + waterMaskHeight.toInt()
            )
            cv.drawBitmap(
                watermark,
                srcRect,
                dst,
                null
            )// 在src的右上角画入水印
            cv.save()
            cv.restore()
            return result
        }


        /**
         * Writes bmp as a quality-100 JPEG to savePath and returns whether that worked. A missing
         * file is created after its parent directories. On IOException the partial file is deleted
         * and false is returned. A null bmp skips compress, so an empty file is written and true
         * is returned.
         */
        private fun saveMaskBitmap(bmp: Bitmap?, savePath: String): Boolean {
            var os: FileOutputStream? = null
            try {
                val file = File(savePath)
                if (!file.exists()) {
                    val dir = file.parentFile
                    // The result of mkdirs is not checked. If the directory is still missing,
                    // createNewFile throws IOException, which lands in the catch below.
                    dir?.run {
                        mkdirs()
                        file.createNewFile()
                    }
                }
                os = FileOutputStream(file)
                // A false result from compress is turned into an IOException, so the same cleanup
                // path deletes the file.
                if (bmp?.compress(Bitmap.CompressFormat.JPEG, 100, os) == false) { // 把位图的压缩信息写入到一个指定的输出流中
                    throw IOException("compress failed")
                }
                os.flush()
                os.close()
            } catch (e: IOException) {
                e.printStackTrace()
                File(savePath).delete()
                return false
            } finally {
                try {
                    os?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return true
        }

        /**
         * Makes sure the watermark file exists. Then, for an outputPath ending in .mp4, it plays
         * the shot animation on src between onBegin(true) and onEnd(0, "", true). Any other
         * outputPath gets only the watermark check and copy.
         */
        fun addWaterMaskCloud(
            src: String,
            outputPath: String,
            windowView: View?,
            parentHeight: Int,
            isStatusHeight: Boolean,
            handler: Handler,
            listener: OnHandleListener?
        ) {
            // Only the exact .mp4 suffix selects the video case; endsWith is case-sensitive, so
            // .MP4 does not match.
            val isVideo = (!outputPath.isNullOrEmpty() && outputPath.endsWith(".mp4"))
            val file = File(InsideFileTools.getWaterMark(), IotConstants.saveWaterMaskName)
            if (!file.exists()) {
                copyAssetToFile()
            }
            if (isVideo) {
                listener?.onBegin(true)
                // 播放动画
                AnimTools.shotPicAnim(
                    src,
                    windowView,
                    parentHeight,
                    isStatusHeight,
                    handler
                )
                listener?.onEnd(0, "", true)
                return
            }

        }

        /**
         * Watermarks a captured image into the screenshots directory under a timestamped .jpeg
         * name and removes the source once the output has content. It then adds the output to the
         * gallery and shows a success toast. If the directory cannot be created, it logs and stops
         * before touching srcPath.
         */
        internal fun saveImage(srcPath: String) {
            val file = File(InsideFileTools.getScreenShotsPath())
            // 判断文件是否存在，不存在则创建该文件夹
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    RaltaraLogUtils.e(TAG, "can not create record file")
                    return
                }
            }
            // 使用系统当前日期加以调整作为照片的名称
            val outPath = file.absolutePath + "/" +
                    TimeTools.mSimpleDateFormat.format(Date()) + ".jpeg"
            // 得到水印路径
            val watermarkPath =
                File(InsideFileTools.getWaterMark(), IotConstants.saveWaterMaskName)
            // 判断水印文件是否存在，不存在就从asset中读取
            if (!watermarkPath.exists()) {
                copyAssetToFile()
            }
            // 给图片图上水印
            addImageMask(srcPath, watermarkPath.absolutePath, outPath)
            // 删除原图
            if (File(outPath).length() > 0) {
                // The length check keeps the original whenever saveMaskBitmap produced an empty or
                // missing file, e.g. for an undecodable source, since File.length is 0 in both
                // cases.
                FileTools.delete(File(srcPath))
            }
            // 存储相册
            InsideFileTools.saveImgToGallery(outPath, 0)
            ToastTools.showToastShort(ResourceIds.string.download_success_hint)
        }

        /**
         * Tints the current drawable of imgView with color after clearing any color filter. A null
         * view changes nothing, and a null drawable only clears the filter. mutate() gives this
         * view its own drawable state, so other views using the same resource keep their colour.
         */
        fun appImageIconColor(imgView: AppCompatImageView?, color: Int) {
            if (imgView == null) return
            val refer = WeakReference(imgView)
            refer.get()?.clearColorFilter()
            var drawable = refer.get()?.drawable
            drawable ?: return
            drawable = DrawableCompat.wrap(
                drawable.mutate()
            )
            DrawableCompat.setTint(
                drawable,
                color
            )
            refer.get()?.setImageDrawable(drawable)

        }

        /**
         * Applies width, height and dimAmount to the dialog window and turns on background
         * dimming; dimAmount runs from 0 for no dim to 1 for fully dark. A null dialog or window
         * makes it a no-op.
         */
        fun changeDialogWindow(width: Int, height: Int, dimAmount: Float, dialog: Dialog?) {
            val dialogWindow: Window? = dialog?.window
            dialogWindow?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val lp = dialogWindow?.attributes
            lp?.apply {
                this.width = width
            }
            lp?.apply {
                this.dimAmount = dimAmount
            }
            lp?.apply {
                this.height = height
            }
            dialogWindow ?: return
            // Assigning the attributes back through the setter is what makes the window apply the
            // edited LayoutParams.
            dialogWindow.attributes = lp
        }

        /**
         * Switches the locale of the Resources held by context to hostLocale, so later lookups
         * through those resources follow the host language. The check compares Locale.toString
         * forms, e.g. zh_CN against en_US, and returns early when they match. A null context or
         * null resources make it a no-op.
         */
        fun changePluginLanguage(context: Context?, hostLocale: Locale) {
            RaltaraLogUtils.i(TAG, "changePluginLanguage")
            if (context == null) {
                RaltaraLogUtils.i(TAG, "context is null")
                return
            }
            val resources = context.resources ?: return
            val configuration = resources.configuration
            val locale: Locale = configuration.locales[0]
            RaltaraLogUtils.d(
                TAG,
                "host language = ${hostLocale.language},country = ${hostLocale.country}; displayCountry:${hostLocale.displayCountry}; toString:${hostLocale}; displayName:${hostLocale.displayName}"
            )
            RaltaraLogUtils.d(
                TAG,
                "plugin language = ${locale.language},country = ${locale.country}; displayCountry:${locale.displayCountry}; toString:$locale; displayName:${locale.displayName}"
            )
            if (TextUtils.equals(hostLocale.toString(),locale.toString())){
                RaltaraLogUtils.d(TAG, "Host language equal plugin language")
                return
            }
            configuration.setLocales(LocaleList(hostLocale))
            // updateConfiguration changes this Resources object in place, so every holder of the
            // same instance sees the new locale.
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }

        fun checkUrlIsHttp(url: String): Boolean {
            val pattern = Pattern
                .compile(
                    "^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\\\/])+$"
                )
            val matcher = pattern.matcher(url)
            return matcher.matches()
        }


        /**
         * Every closeRotateAnim overload ends in the (listener, context, animView) form at the end
         * of the companion. This one passes the given context and no listener.
         */
        fun closeRotateAnim(context: Context, animView: View) {
            closeRotateAnim(
                null, context, animView
            )
        }

        /**
         * Uses the application context and no listener.
         */
        fun closeRotateAnim(animView: View?) {
            closeRotateAnim(
                null,
                BasicCls.application, animView
            )
        }

        /**
         * Runs [endAction] once the closing rotation of [animView] has ended.
         */
        fun closeRotateAnim(endAction: Runnable, animView: View?) {
            // Wraps endAction in a listener that calls it from onAnimationEnd; start and repeat
            // callbacks do nothing.
            closeRotateAnim(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    endAction.run()
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            }, animView)
        }

        /**
         * Passes a caller-supplied listener, which may be null, together with the application
         * context.
         */
        fun closeRotateAnim(listener: Animation.AnimationListener?, animView: View?) {
            closeRotateAnim(
                listener,
                BasicCls.application, animView
            )
        }


        /**
         * Returns one entry for every pair of equal values across the two lists, in list1 order,
         * so duplicates multiply: [1, 1] with [1] gives [1, 1], and [2, 2] with [2, 2] gives four
         * 2s. The work grows as size1 times size2.
         */
        fun compareListEqualData(list1: MutableList<Int>, list2: MutableList<Int>): List<Int> {
            val list = mutableListOf<Int>()
            list1.forEach { item1 ->
                list2.forEach { item2 ->
                    if (item1 == item2) {
                        list.add(item1)
                    }
                }
            }
            return list
        }

        /**
         * Puts copyStr on the clipboard as plain text and shows a success toast. True comes back
         * whenever no exception is thrown, including when the clipboard service lookup gives null.
         * On any exception the failure toast is shown and false is returned.
         */
        fun copy(copyStr: String): Boolean {
            return try {
                val cmb: ClipboardManager? =
                    BasicCls.application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val copyText = ClipData.newPlainText("Label", copyStr)
                cmb?.setPrimaryClip(copyText)
                ToastTools.showToastShort(BasicCls.application.getString(ResourceIds.string.copy_success))
                true
            } catch (e: Exception) {
                ToastTools.showToastShort(BasicCls.application.getString(ResourceIds.string.operation_fail))
                false
            }
        }

        /**
         * Copies the watermark asset into the default InsideFileTools.getWaterMark() directory,
         * truncating any existing file. The watermark flows here call it when the file is missing.
         */
        fun copyAssetToFile() {
            val path = InsideFileTools.getWaterMark()
            copyAssetToFile(path, IotConstants.waterMaskPath, IotConstants.saveWaterMaskName)
        }

        /**
         * Returns "" for non-4G devices. On the release server, when hostJalvoVel() is false, an
         * empty card purchaseUrl falls back to DeviceInfoCache.getPurchaseUrl().
         */
        fun get4GServiceCloudUrl(): String? {

            return if (BasicCls.is4GDevice()) {
                val deviceInfoCache = DeviceInfoCache
                val purchaseUrl =
                    deviceInfoCache.getDeviceCloudInfoItemEntity()?.fourCard?.purchaseUrl
                RaltaraLogUtils.i(TAG, "getCloudUrl: purchaseUrl=$purchaseUrl")
                // On non-release servers the fixed development 4G page comes back whatever the
                // cached card data holds.
                return if (PtHttpTools.isReleaseServer()) {
                    if (PluginAppObj.hostJalvoVel()) {
                        "https://trade-develop.vendor.example/h5/4g/home"
                    } else {
                        // TextUtils.isEmpty treats null and "" alike, so both fall back to
                        // DeviceInfoCache.getPurchaseUrl().
                        if (TextUtils.isEmpty(purchaseUrl)) {
                            RaltaraLogUtils.i(TAG, "4g cloud url is null")
                            deviceInfoCache.getPurchaseUrl()
                        } else {
                            purchaseUrl ?: ""
                        }
                    }
                } else {
                    "https://trade-develop.vendor.example/h5/4g/home"
                }
            } else ""
        }

        val appVersionName: String
            @JvmName("appVersionName") get() = getAppVersionName()
        /**
         * Returns the fixed version string with everything from its last hyphen onward removed,
         * e.g. "1.2.3-beta" would become "1.2.3". The current literal has no hyphen, so it is
         * returned whole.
         */
        fun getAppVersionName(): String {
            val splitVersion = "10.0.01.49"
            return if (splitVersion.contains("-")) {
                splitVersion.substring(0, splitVersion.lastIndexOf("-"))

            } else {
                splitVersion
            }
        }

        /**
         * Returns a frame from the video at path, or null if the source cannot be opened or
         * decoded. Any exception is swallowed.
         */
        fun getAtFrameTime(path: String): Bitmap? {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(File(path).absolutePath)
                return retriever.frameAtTime
            } catch (e: Exception) {
            } finally {
                // release is wrapped in runCatching, so a failure there cannot escape from finally
                // or replace the result.
                runCatching { retriever.release() }
            }
            return null
        }

        /**
         * Formats a rate in bytes per second: below 1024 as whole bytes, below 1 MiB as whole KB
         * by integer division, and otherwise as MB with two decimals. E.g. 500 gives "500B/s",
         * 2047 gives "1KB/s" and 1572864 gives "1.50MB/s". The decimal separator follows the
         * default locale.
         */
        fun getBitRealRate(rate: Long): String {
            return when {
                rate < 1024 -> {
                    "${rate}B/s"
                }
                rate < 1024 * 1024 -> {
                    "${rate / 1024}KB/s"
                }
                else -> {
                    "%.2fMB/s".format(rate * 1f / (1024 * 1024))
                }
            }
        }

        /**
         * Input filter that accepts an insertion only when every inserted char is an ASCII letter
         * or digit; otherwise it returns "" and drops the whole insertion. Deletions pass because
         * an empty source matches the starred pattern.
         */
        fun getCharNumberFilter(): InputFilter {
            val patternCharacterNumber =
                Pattern.compile("[a-zA-Z0-9]*")
            // The matcher checks the whole source rather than only the start..end slice the
            // framework marks as inserted.
            return InputFilter { source, start, end, dest, dstart, dend ->
                if (patternCharacterNumber.matcher(source)
                        .matches()
                ) null else ""
            }
        }

        /**
         * Chooses between the standard and the v1 trade pages. Dual devices and the two listed
         * product IDs get v1 and every other device gets the standard page, each in its release or
         * development form.
         */
        fun getCloudUrl(): String? {
            return if (!BasicCls.isDualDevice() && BasicCls.getCurrentProductID(TAG) != "2O91" &&
                BasicCls.getCurrentProductID(TAG) != "2OWH"
            ) {
                if (PtHttpTools.isReleaseServer()) {
                    "https://trade.vendor.example/h5/trade/#/"
                } else {
                    "https://trade-develop.vendor.example/h5/trade/#/"
                }
            } else {
                if (PtHttpTools.isReleaseServer()) {
                    "https://trade.vendor.example/h5/tradev1/#/"
                } else {
                    "https://trade-develop.vendor.example/h5/tradev1/#/"
                }
            }
        }

        /**
         * Returns 1 for either standard trade page, 2 for the 4G page and -1 otherwise, including
         * the v1 trade pages. The 4G match is the fixed page when hostJalvoVel() is true, otherwise
         * the cached card purchaseUrl.
         */
        fun getCloudUrlType(url: String): Int {
            val mDeviceInfoCache = DeviceInfoCache
            val purchaseUrl =
                mDeviceInfoCache.getDeviceCloudInfoItemEntity()?.fourCard?.purchaseUrl
            return if (PluginAppObj.hostJalvoVel()) {
                if (TextUtils.equals(
                        url,
                        "https://trade.vendor.example/h5/trade/#/"
                    ) ||
                    TextUtils.equals(
                        url,
                        "https://trade-develop.vendor.example/h5/trade/#/"
                    )
                ) {
                    1
                } else if (TextUtils.equals(
                        url,
                        "https://trade-develop.vendor.example/h5/4g/home"
                    )
                ) {
                    2
                } else {
                    -1
                }
            } else {
                // TextUtils.equals with a non-null url and a null purchaseUrl is false, so when no
                // card data is cached this branch gives only 1 or -1.
                if (TextUtils.equals(
                        url,
                        "https://trade.vendor.example/h5/trade/#/"
                    ) ||
                    TextUtils.equals(
                        url,
                        "https://trade-develop.vendor.example/h5/trade/#/"
                    )
                ) {
                    1
                } else if (TextUtils.equals(
                        url,
                        purchaseUrl
                    )
                ) {
                    2
                } else {
                    -1
                }

            }
        }

        /**
         * 过滤emoji，notice回调是否含有emoji
         */
        fun getEmojiFilter(notice: ((Boolean) -> Unit)? = null): InputFilter? {
            // Removes every emoji match from the whole source. It returns null to keep the
            // insertion when nothing changed, or the stripped string otherwise, and notice is told
            // true or false on each call. The returned String carries no spans from source.
            return InputFilter { source, start, end, dest, dstart, dend ->
                val result = Regex(emoji).replace(source, "")
                if (result == source.toString()) {
                    notice?.invoke(false)
                    null
                } else {
                    notice?.invoke(true)
                    result
                }
            }
        }

        /**
         * Returns the text after the last dot, e.g. "clip.mp4" gives "mp4". A path with no dot is
         * returned whole and an empty string gives "". The whole path is searched, so a dot in a
         * directory name counts as well.
         */
        fun getEntryName(picturePath: String): String? {
            if (!TextUtils.isEmpty(picturePath)) {
                val index = picturePath.lastIndexOf(".")
                return if (index < 0) {
                    picturePath
                } else {
                    picturePath.substring(index + 1)
                }
            }

            return ""
        }

        /**
         * Returns the MD5 of the file as 32 lowercase hex chars, reading it in 1 KB chunks. A path
         * that is not a regular file, or any read error, gives null. An empty file still hashes to
         * 16 bytes and so gives a full string.
         */
        fun getFileMD5(file: File): String? {
            if (!file.isFile) {
                return null
            }
            var digest: MessageDigest
            var fis: FileInputStream? = null
            val buffer = ByteArray(1024)
            var len: Int
            try {
                digest = MessageDigest.getInstance("MD5")
                fis = FileInputStream(file)
                // read returns -1 only at the end of the stream. The last chunk can be shorter
                // than 1024, so only len bytes are fed to the digest.
                while (fis.read(buffer, 0, 1024).also { len = it } != -1) {
                    digest.update(buffer, 0, len)
                }
                fis.close()
                val bigNumber =
                    bytesToHexString(digest.digest())
                return bigNumber
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    fis?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return null
        }

        /**
         * Returns content with a click span, a no-underline span and a colour span over the first
         * occurrence of highLight. When highLight is absent, the spans cover all of content. An
         * empty highLight is found at 0 with end 0, so the spans have zero length. E.g. content
         * "Read terms" with highLight "terms" gets spans over 5..10.
         */
        fun getHighLightText(
            content: String,
            highLight: String,
            color: Int,
            clickableSpan: ClickableSpan?
        ): SpannableStringBuilder? {
            val spannableStringBuilder = SpannableStringBuilder()
            var index = 0
            var endIndex = 0
            if (!content.contains(highLight)) {
                endIndex = content.length
            } else {
                index = content.indexOf(highLight)
                endIndex = index + highLight.length
            }
            spannableStringBuilder.append(content)
            spannableStringBuilder.setSpan(
                clickableSpan, index,
                endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                NoUnderlineSpan(), index,
                endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(color),
                index,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableStringBuilder

        }


        /**
         * File extension shared by the preset and snapshot path builders.
         */
        fun getImgSuffix(): String {
            return ".jpeg"
        }

        /**
         * Filter that removes each char getIsEmoji flags from source[start, end), shows a toast
         * for each, and keeps the rest.
         */
        fun getInputFilterProhibitEmoji(context: Context): InputFilter? {
            return InputFilter { source, start, end, dest, dstart, dend ->
                val buffer = StringBuffer()
                var codePoint: Char
                var i = start
                while (i < end) {
                    codePoint = source[i]
                    // A flagged char advances i by two, so the char after it is dropped too. For a
                    // surrogate pair the high half is flagged and the low half is skipped with it,
                    // so one toast is shown per pair.
                    if (!getIsEmoji(codePoint)) {
                        buffer.append(codePoint)
                    } else {
                        ToastTools.showToastShort(context.getString(ResourceIds.string.do_not_enter_expression))
                        i++
                    }
                    i++
                }
                // Spans are copied back when nothing was removed, so styled pasted text keeps its
                // formatting.
                if (source is Spanned && buffer.length == end - start) {
                    val sp = SpannableString(buffer)
                    TextUtils.copySpansFrom(
                        source as Spanned, start, end, null,
                        sp, 0
                    )
                    sp
                } else buffer
            }
        }


        /**
         * Language code of the first default locale, e.g. "en" or "zh". The no-argument isEn and
         * isZh use it.
         */
        fun getLanguage(): String {
            val locale = LocaleList.getDefault()[0]
            return locale.language
        }

        val phoneUuid: String
            @JvmName("phoneUuid") get() = getPhoneUuid()
        /**
         * Returns the stored phone UUID. On the first call, or whenever the stored value is empty,
         * it generates a random one and stores it through SPManager, so later calls return the
         * same id.
         */
        fun getPhoneUuid(): String {
            val mSPManager = SPManager
            var phoneId: String? = mSPManager.getPhoneDevicesUuid()
            if (TextUtils.isEmpty(phoneId)) {
                RaltaraLogUtils.i(TAG, "start get uuid")
                phoneId = getPhoneDeviceUuid()
                mSPManager.putPhoneDevicesUuid(phoneId)
            }
            RaltaraLogUtils.i(TAG, "phoneid $phoneId")
            return phoneId ?: ""
        }


        private fun getPhoneDeviceUuid(): String {
            return UUID.randomUUID().toString()
        }


        /**
         * Builds a timestamped .jpeg path in the preset-point picture directory and creates the
         * directory if needed, returning null when it cannot be created. It only builds the path;
         * no file is written here.
         */
        fun getPresetPointSourcePicturePath(): String? {
            val file = File(InsideFileTools.getPresetPointSourcePicturePath())
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    RaltaraLogUtils.e(TAG, "can not create preset file")
                    return null
                }
            }
            return File(
                file.absolutePath,
                TimeTools.mSimpleDateFormat.format(Date()) + getImgSuffix()
            ).absolutePath
        }

        /**
         * 获取不敏感信息
         * @param msg String
         */
        fun getPrivateMsg(msg: String?): String? {
            // Masks the back half of msg with '*' once msg is four or more chars long. endIndex is
            // length/2, so "abcdefg" keeps "abc" and gains four stars. A null msg gives "", and
            // shorter strings come back unchanged.
            if (msg == null) return ""
            // 非release环境的话
            if ("release".uppercase() != "release".uppercase() ||
                TextUtils.isEmpty(
                    msg
                ) || msg.length < 4
            ) {
                return msg
            }
            val endIndex = msg.length / 2
            val replaceStr =
                String(CharArray(msg.length - endIndex).map { '*' }.toCharArray())
            return msg.substring(0, endIndex) + replaceStr
        }

        /**
         * 获取进程名称
         *
         * @param context
         * @return
         */
        fun getProcessName(context: Context): String? {
            // Finds the running process whose pid equals this one and returns its name. The result
            // is null if the list is null or has no match.
            val pid = android.os.Process.myPid()
            val activityManager = context
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.runningAppProcesses?.forEach { runningAppProcess ->
                if (runningAppProcess.pid == pid) {
                    return runningAppProcess.processName
                }
            }
            return null
        }

        /**
         * 组合推送开关状态，第3、7、8、11位固定为1
         */
        fun getPushStatus(
            index0: Int,
            index1: Int,
            index2: Int,
            index3: Int,
            index4: Int,
            index5: Int,
            index6: Int,
            index9: Int,
            index10: Int,
            index12: Int = 1
        ): Int {
            // Each flag that is placed goes into the slot with its parameter's number in a 13-slot
            // BitValueParser, and transformInt turns the slots into the result. index12 defaults
            // to 1.
            val parser = BitValueParser(0, 13)
            parser.placeChar(0, index0)
            parser.placeChar(1, index1)
            parser.placeChar(2, index2)
            parser.placeChar(3, 1)
            parser.placeChar(4, index4)
            parser.placeChar(5, index5)
            parser.placeChar(6, index6)
            parser.placeChar(7, 1)
            parser.placeChar(8, 1)
            parser.placeChar(9, index9)
            parser.placeChar(10, index10)
            parser.placeChar(11, 1)
            parser.placeChar(12, index12)
            return parser.transformInt()
        }


        /**
         * 处理固件版本号
         *
         * @param swVer
         * @return
         */
        fun getRealSwVer(swVer: String?): String {
            val deviceHWVer: StringBuilder = StringBuilder()
            try {
                val split = swVer?.split(".")
                if ((split?.size ?: 0) < 3) {
                    return swVer ?: ""
                }
                deviceHWVer.append(split?.get(0) ?: "").append(".")
                    .append(split?.get(1) ?: "").append(".").let {
                        val device3 = split?.get(2) ?: ""
                        isNumeric(device3).run {
                            if (this) {
                                it.append(toNumeric(device3) / 256).append(".")
                                    .append(toNumeric(device3) % 256)
                                return it.toString()
                            }
                        }
                    }
            } catch (e: Exception) {
                RaltaraLogUtils.i(TAG, "error message " + e.message)
                return swVer ?: ""
            }
            return swVer ?: ""
        }

        /**
         * Height in pixels from the display metrics of context's resources. Unlike
         * getScreenRealSize, this does not use getRealMetrics.
         */
        fun getScreenHeight(context: Context): Int {
            val metrics = context.resources.displayMetrics
            val screenHeight = metrics.heightPixels
            val screenWidth = metrics.widthPixels
            RaltaraLogUtils.i(
                TAG,
                "getScreenHeight screenWidthPx=$screenWidth ;screenHeightPx=$screenHeight"
            )

            return metrics.heightPixels
        }

        /**
         * @return 当前屏幕的方向,1：竖屏，2：横屏
         */
        val screenOrientation: Int
            @JvmName("screenOrientation") get() = getScreenOrientation()
        /**
         * Returns 2 only when a live top activity reports a width at least equal to its height, so
         * a square display counts as landscape. With no usable top activity, the default 1 is
         * returned.
         */
        fun getScreenOrientation(): Int {
            var result = 1
            val topActivity = com.peldelia.iotplugin.ActivityManager.instance.topActivity
            if (topActivity != null && !topActivity.isFinishing && !topActivity.isDestroyed) {
                val metrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                topActivity.windowManager.defaultDisplay.getMetrics(
                    metrics
                )
                val screenHeight: Int = metrics.heightPixels
                val screenWidth: Int = metrics.widthPixels
                RaltaraLogUtils.i(
                    TAG,
                    "screenWidthPx=$screenWidth ;screenHeightPx=$screenHeight"
                )
                result = if (screenHeight > screenWidth) {
                    1 // 竖屏
                } else {
                    2 // 横屏
                }
            }
            return result
        }

        /**
         * Returns the full display size in pixels from getRealMetrics. It uses context.display on
         * API 30 and above and the window manager's default display below that. If no display is
         * available, it falls back to the metrics of the resources.
         */
        fun getScreenRealSize(context: Context): Point {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.display
            } else {
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay
            }
            val metrics = display?.let { dis ->
                DisplayMetrics().apply {
                    dis.getRealMetrics(this)
                }
            } ?: context.resources.displayMetrics
            return Point(metrics.widthPixels, metrics.heightPixels)
        }

        /**
         * Width in pixels from the display metrics of context's resources. The height is read only
         * for the log line.
         */
        fun getScreenWidth(context: Context): Int {
            val metrics = context.resources.displayMetrics
            val screenHeight = metrics.heightPixels
            val screenWidth = metrics.widthPixels
            RaltaraLogUtils.i(
                TAG,
                "getScreenWidth screenWidthPx=$screenWidth ;screenHeightPx=$screenHeight"
            )
            return metrics.widthPixels
        }

        /**
         * Builds a timestamped snapshot path in the screenshots directory. The name keeps a
         * literal _%02d before .jpeg, which this method does not format. The result is null when
         * the directory cannot be created.
         */
        fun getSnapshotPath(): String? {
            val file = File(InsideFileTools.getScreenShotsPath())
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    RaltaraLogUtils.e(TAG, "can not create snapshot file")
                    return null
                }
            }
            return File(
                file.absolutePath,
                TimeTools.mSimpleDateFormat.format(Date()) + "_%02d" +
                        getImgSuffix()
            ).absolutePath
        }

        /**
         * Builds a timestamped .mp4 path in the record directory, with the same literal _%02d left
         * unformatted. The result is null when the directory cannot be created.
         */
        fun getVideoRecordPath(): String? {
            val file = File(InsideFileTools.getRecordVideosPath())
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    RaltaraLogUtils.e(TAG, "can not create record file")
                    return null
                }
            }
            return File(file.absolutePath, TimeTools.mSimpleDateFormat.format(Date()) + "_%02d.mp4")
                .absolutePath
        }


        /**
         * Builds an overlay filter string that places the watermark file on a video, copying the
         * asset first if it is missing. With a zero width or height, the mark is unscaled and sits
         * 12 px from the right and 10 px from the top. Otherwise it is scaled to a tenth of the
         * video width with the 180:48 aspect, placed flush right, with the same h/810*12 top
         * margin as createWaterMaskBitmap.
         */
        fun getWaterMaskStr(videoWidth: Int, videoHeight: Int): String {
            val file = File(InsideFileTools.getWaterMark(), IotConstants.saveWaterMaskName)
            if (!file.exists()) {
                copyAssetToFile()
            }
            return if (videoWidth == 0 || videoHeight == 0) {
                "movie=" + file.absolutePath + "[wm];[in][wm]overlay=main_w-overlay_w-12:10[out]"
            } else {
                // E.g. 1920x1080 gives a scale of 192.0 by about 51.2 and a top offset of about
                // 16. The numbers are printed as Float text, decimals included.
                val scaleWidth = videoWidth * 0.1f
                val watermarkScale = scaleWidth.toString() + ":" + (scaleWidth * (48f / 180f)).toString()
                "movie=" + file.absolutePath + ",scale=" + watermarkScale + "[wm];[in][wm]overlay=main_w-overlay_w-" +
                        0 + ":" + (videoHeight / 810f * 2f * 6f).toString() + "[out]"
            }
        }

        fun showBottomUIMenu(activity: Activity) {
        }

        /**
         * 隐藏底部导航
         *
         * @param activity
         */
        fun hideBottomUIMenu(activity: Activity) {

            // Hides the navigation bar and lays content out behind the system bars. With
            // IMMERSIVE_STICKY, a swipe shows the bars only for a short time.
            val decorView = activity.window.decorView
            val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    or View.SYSTEM_UI_FLAG_LOW_PROFILE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            decorView.systemUiVisibility = uiOptions
        }


        /**
         * 方法描述：hideSoftInputFromWindow方法, 从指定window中隐藏软键盘
         *
         * @param activity Activity
         * @param editText 软键盘所在的EditText
         */
        fun hideSoftInputFromWindow(activity: Activity, editText: EditText) {
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly. The
            // overloads below differ only in where the input manager and the window token come
            // from.
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(editText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        fun hideSoftInputFromWindow(activity: Activity, view: View) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        fun hideSoftInputFromWindow(context: Context, editText: EditText) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(editText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        /**
         * Uses the input manager of the application context with the window token of btnKey; any
         * view attached to the window can supply that token.
         */
        fun hindKeyBoard(btnKey: View) {
            val imm = BasicCls.application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(btnKey.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        /**
         * The v1 trade page for the current server, the same pair getCloudUrl picks for dual
         * devices.
         */
        fun homeCloudH40Url(): String {
            return if (PtHttpTools.isReleaseServer()) {
                "https://trade.vendor.example/h5/tradev1/#/"
            } else {
                "https://trade-develop.vendor.example/h5/tradev1/#/"
            }
        }

        /**
         * The standard trade page for the current server. getCloudUrlType maps both forms to 1.
         */
        fun homeCloudUrl(): String {
            return if (PtHttpTools.isReleaseServer()) {
                "https://trade.vendor.example/h5/trade/#/"
            } else {
                "https://trade-develop.vendor.example/h5/trade/#/"
            }
        }


        /**
         * Counts which of three classes appear in text (ASCII punctuation from the listed set,
         * Latin letters and digits) and returns true when the count reaches charType. E.g.
         * "abc123" counts 2, so charType 2 passes and 3 fails. A charType of 0 or less always
         * passes, and spaces or other chars add nothing.
         */
        fun inputCommonRegex(text: String, charType: Int): Boolean {
            var count = 0
            val p = Pattern.compile(".*[`\\-=\\[\\]\\\\;,./~!@#\$%^&*()_+{}|:\"<>?].*")
            val m = p.matcher(text)
            if (m.find()) {
                count++
            }
            val p1 = Pattern.compile(".*[A-Za-z].*")
            val m1 = p1.matcher(text)
            if (m1.find()) {
                count++
            }
            val p2 = Pattern.compile(".*[0-9].*")
            val m2 = p2.matcher(text)
            if (m2.find()) {
                count++
            }
            return count >= charType

        }

        /**
         * Returns false when text holds any of < > @ # $ % ^ & *, e.g. "a@b". Empty text passes.
         */
        fun inputNickNameRegex(text: String): Boolean {
            val p = Pattern.compile(".*[<>@#\$%^&*].*")
            val m = p.matcher(text)
            return !m.find()
        }

        /**
         * 验证支付宝是否安装
         *
         * @return
         */
        fun isAliPayInstalled(): Boolean {
            // Checks whether any installed activity resolves a VIEW intent for the scheme in this
            // URI, instead of looking up a package name.
            val uri = Uri.parse("alipays://platformapi/startApp")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            val componentName = intent.resolveActivity(BasicCls.application.packageManager)
            return componentName != null
        }

        /**
         * Also true when the running SDK equals version, e.g. SDK 30 with 30.
         */
        fun isCurrentVersionGtToParamVersion(version: Int): Boolean {
            return Build.VERSION.SDK_INT >= version
        }

        /**
         * Compares the current process name with the fixed :main process name. The result is false
         * when the name cannot be found.
         */
        fun isDeskApp(): Boolean {
            return "com.peldelia.iotplugin:main" ==
                    getProcessName(BasicCls.application)
        }

        /**
         * Reads the configuration's single, deprecated locale field. Any language code containing
         * "en" passes.
         */
        fun isEn(context: Context): Boolean {
            val language: String = context.resources.configuration.locale.language
            return language.contains("en")
        }

        fun isEn(): Boolean {
            return getLanguage().contains("en")
        }

        /**
         * Scans the running processes for either of two fixed host process names and returns
         * whether the first one found runs at foreground importance. The result is false when
         * neither appears.
         */
        fun isFront(context: Context): Boolean {
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningAppProcessInfo = activityManager.runningAppProcesses
            for (appProcess in runningAppProcessInfo) {
                if (TextUtils.equals(appProcess.processName, "com.huawei.smarthome:p2") ||
                    TextUtils.equals(appProcess.processName, "com.huawei.smarthome")
                ) {
                    RaltaraLogUtils.i(
                        TAG,
                        "processName :${appProcess.processName} importance:${appProcess.importance}"
                    )
                    return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                }
            }
            return false
        }

        /**
         * Only plain spaces are removed before the empty test, so "  " counts as null-like but a
         * tab or a newline does not.
         */
        fun isNullStr(str: String?): Boolean {
            return str == null || str.replace(" ", "") == ""
        }

        /**
         * Accepts an optional minus, then digits, then an optional dot with more digits: "-12",
         * "3." and "3.14" pass, while ".5" and "1e3" do not.
         */
        fun isNumeric(str: String): Boolean {
            val pattern = Pattern.compile("-?[0-9]+\\.?[0-9]*")
            return pattern.matcher(str).matches()
        }


        /**
         * 获取是否为emoji
         *
         * @param codePoint char
         */
        fun getIsEmoji(codePoint: Char): Boolean {
            // Flags every char outside the listed ranges. For a 16-bit Char that means most
            // control chars, the surrogate halves 0xD800 to 0xDFFF, and 0xFFFE to 0xFFFF; tab,
            // line feed, carriage return and 0 are allowed. Chars above the basic plane arrive as
            // surrogate halves, so each half is flagged.
            return !(codePoint == 0x0.toChar() || codePoint == 0x9.toChar() || codePoint == 0xA.toChar()
                    || codePoint == 0xD.toChar() || codePoint.code in 0x20..0xD7FF || codePoint.code in 0xE000..0xFFFD || codePoint.code in 0x10000..0x10FFFF)
        }

        /**
         * 禁止获取焦点
         */
        @Synchronized fun isProhibitGetFocus(isProhibit: Boolean, vararg editTextArrays: EditText) {
            // Disabling clears focusability, the click listener and the cursor. Enabling makes
            // each view focusable and requests focus in turn, so the last view that accepts focus
            // ends up holding it.
            if (isProhibit) {
                editTextArrays.forEach {
                    it.isFocusable = false
                    it.isFocusableInTouchMode = false
                    it.setOnClickListener(null)
                    it.isCursorVisible = false
                }
            } else {
                editTextArrays.forEach {
                    it.isFocusable = true
                    it.isFocusableInTouchMode = true
                    it.requestFocus()
                    it.isCursorVisible = true
                }
            }
        }

        /**
         * Single-view form with the same steps; a null editText is ignored. The click listener
         * cleared when disabling is not restored when enabling.
         */
        @Synchronized fun isProhibitGetFocus(isProhibit: Boolean, editText: EditText?) {
            editText?.apply {
                if (isProhibit) {
                    isCursorVisible = false
                    isFocusable = false
                    isFocusableInTouchMode = false
                    setOnClickListener(null)
                } else {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                    isCursorVisible = true
                }
            }
        }

        /**
         * Compares two fixed literals after uppercasing them, so the result is true.
         */
        fun isRelease(): Boolean {
            return "release".uppercase() == "RELEASE".uppercase()
        }

        /**
         * 是否是竖屏
         *
         * @return
         */
        fun isScreenPortrait(): Boolean {
            // Portrait means orientation 1, which is also what getScreenOrientation returns when
            // no live top activity exists.
            return getScreenOrientation() == 1
        }

        /**
         * 判断Service是否还在后台运行
         * <p>
         * param className 需要传入全路径包名，否则可能出现不同包名下多个相同名字的类，出现的的后果是无法关闭掉正在运行服务
         * 出现两个不同的服务需要并行去关闭的时候出现
         */
        fun isServiceRunning(context: Context, className: String): Boolean {
            // Matches className against the full class name of each running service. Since API 26,
            // getRunningServices lists only the caller's own services.
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val services = activityManager.getRunningServices(Int.MAX_VALUE)
            if (services.size <= 0) {
                return false
            }
            var isRunning = false
            for (i in services.indices)  //遍历查询查找是否有该服务
                if (TextUtils.equals(services[i].service.className, className)
                ) {
                    isRunning = true
                    break //跳出循环
                }
            RaltaraLogUtils.i(TAG, "$className isRunning:$isRunning")
            return isRunning
        }


        /**
         * Lowercases str, then matches an optional scheme from a fixed set, optional user info, an
         * IPv4-like address or a domain ending in a 2 to 6 letter top-level label, an optional 1
         * to 5 digit port and an optional path. A bare host with no scheme also matches.
         */
        fun isURL(str: String): Boolean {
            //转换为小写
            val url = str.lowercase(Locale.ROOT)
            val regex = ("^((https|http|ftp|rtsp|mms)?://)"
                    //ftp的user@
                    + "?(([0-9a-z_.svg!~*'().&=+$%-]+: )?[0-9a-z_.svg!~*'().&=+$%-]+@)?"
                    // IP形式的URL- 例如：203.0.113.10
                    + "(([0-9]{1,3}\\.){3}[0-9]{1,3}"
                    // 允许IP和DOMAIN（域名）
                    + "|"
                    // 域名- www.
                    + "([0-9a-z_.svg!~*'()-]+\\.)*"
                    // 二级域名
                    + "([0-9a-z][0-9a-z-]{0,61})?[0-9a-z]\\."
                    // first level domain- .com or .museum
                    + "[a-z]{2,6})"
                    // 端口- :80
                    + "(:[0-9]{1,5})?"
                    // a slash isn't required if there is no file name
                    + "((/?)|"
                    // 文件名- /999/123.html
                    + "(/[0-9a-z_.svg!~*'().;?:@&=+$,%#-]+)+/?)$")
            //正则表达式
            val pattern = Pattern.compile(regex)
            val isUrl = pattern.matcher(url)
            return isUrl.matches()
        }

        /**
         * Looks up a fixed package by name. When that lookup throws NameNotFoundException, it
         * falls back to scanning the shell package list.
         */
        fun isWeiXinInstall(): Boolean {
            var isInstall = false
            val packageManager = BasicCls.application.packageManager
            // 获取到包管理器
            try {
                val packageInfo =
                    packageManager.getPackageInfo("com.tencent.mm", PackageManager.GET_GIDS)
                // 如果没有获取到应用的信息，则返回null，即未安装
                if (packageInfo != null) {
                    isInstall = true
                }
            } catch (e: PackageManager.NameNotFoundException) {
                RaltaraLogUtils.e(TAG, "isWeiXinInstall package not found")
            }
            if (!isInstall) {
                isInstall = isWeiXinInstallProcessPm()
            }
            RaltaraLogUtils.i(TAG, "isWeiXinInstall:$isInstall")
            return isInstall
        }

        fun isWeiXinInstallProcessPm(): Boolean {
            var isInstall: Boolean = false
            try {
                // Runs pm list package and reads its output line by line. The process is destroyed
                // and the reader closed in finally, whether or not a match was found.
                val process = Runtime.getRuntime().exec("pm list package")
                val bufferedReader = BufferedReader(InputStreamReader(process.inputStream))
                try {
                    var str: String?
                    while (bufferedReader.readLine().also { str = it } != null) {
                        // Accepts the bare package name, or the same name after a package: or pkg:
                        // prefix.
                        if (str == "com.tencent.mm" || str == "package:com.tencent.mm" || str == "pkg:com.tencent.mm") {
                            isInstall = true
                            break
                        }
                    }
                } finally {
                    process.destroy()
                    bufferedReader.close()
                }
            } catch (e: IOException) {
                RaltaraLogUtils.e(TAG, "isWeiXinInstallProcessPm exception:" + e.message)
            }
            return isInstall
        }

        /**
         * Checks whether the language code of the configuration ends with "zh".
         */
        fun isZh(context: Context): Boolean {
            val language: String = context.resources.configuration.locale.language
            return language.endsWith("zh")
        }

        fun isZh(): Boolean {
            return getLanguage().contains("zh")
        }

        /**
         * Opens url in whatever activity handles VIEW with the BROWSABLE category. Any exception,
         * such as no matching activity, is logged and swallowed.
         */
        fun openBrowser1(url: String, context: Context) {
            try {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.action = Intent.ACTION_VIEW
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // NEW_TASK lets a context that is not an activity, such as the application, start
                // the activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Exception) {
                RaltaraLogUtils.i(TAG, "openBrowser1 e ${e.message}")
            }
        }

        /**
         * Removes every backslash, e.g. a\"b becomes a"b. null stays null.
         */
        fun replaceEscapeSymbol(str: String?): String? {
            return str?.replace("\\", "")
        }


        /**
         * Maps null and "" to "" and returns anything else unchanged.
         */
        fun replaceNullAndString(str: String?): String? {
            return if (TextUtils.isEmpty(str)) ""
            else str
        }

        /**
         * 将null的字符串转为"",即空字符串
         *
         * @param str String
         */
        fun replaceNullStr(str: String?): String {
            return str ?: ""
        }


        /**
         * Sets view to the window width, with a fixed dp_200 height in portrait or the full window
         * height in landscape. The view must already have layout params, since they are edited in
         * place and then set back to trigger a relayout.
         */
        fun resetVideoSize(view: View) {
            val point = DimensTools.getWindowSize(BasicCls.application)
            val layoutParams = view.layoutParams
            if (isScreenPortrait()) {
                layoutParams.width = point.x
                layoutParams.height = BasicCls.application.resources
                    .getDimensionPixelSize(ResourceIds.dimen.dp_200)
            } else {
                layoutParams.width = point.x
                layoutParams.height = point.y
            }
            view.layoutParams = layoutParams

        }


        /**
         * Starts a Glide download-only preload of imgUrl on the application context, and a new
         * ImgDownloadListener receives the outcome. An empty url shows the failure toast instead.
         */
        fun saveImgToLocal(imgUrl: String) {
            if (TextUtils.isEmpty(imgUrl)) {
                ToastTools.showToastShort(ResourceIds.string.download_fail)
                return
            }
            val listener: ImgDownloadListener? = ImgDownloadListener()
            Glide.with(BasicCls.application).downloadOnly()
                .load(imgUrl).listener(listener).preload()

        }

        /**
         * Calls onBegin, runs shotPicAnim on src, then calls onEnd(0, "", isVideo) as soon as
         * shotPicAnim returns. isVideo is true only for a src ending in .mp4.
         */
        fun showAnim(
            src: String,
            windowView: View?,
            parentHeight: Int,
            isStatusHeight: Boolean,
            handler: Handler,
            listener: OnHandleListener?
        ) {
            val isVideo = !src.isNullOrEmpty() && src.endsWith(".mp4")
            listener?.onBegin(isVideo)
            AnimTools.shotPicAnim(
                src,
                windowView,
                parentHeight,
                isStatusHeight,
                handler
            )
            listener?.onEnd(0, "", isVideo)

        }

        /**
         * 方法描述： showSoftInputFromWindow方法, 获取焦点，并显示软键盘
         *
         * @param activity Activity
         * @param editText 要获取焦点的EditText
         */
        fun showSoftInputFromWindow(activity: Activity, editText: EditText?) {
            showSoftInputFromWindow(activity.window, editText)
        }

        /**
         * 方法描述：showSoftInputFromWindow方法, 从指定window显示软键盘
         *
         * @param window Window 软键盘所在的window
         * @param editText 软键盘所在的EditText
         */
        fun showSoftInputFromWindow(window: Window?, editText: EditText?) {
            // A null window or view makes this a no-op. Focus is requested first, then
            // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the window to show the keyboard, so the
            // keyboard attaches to this view.
            window ?: return
            editText ?: return

            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
            editText.requestFocus()
            editText.isCursorVisible = true
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }

        /**
         * Asks the input manager to show the keyboard for editText with no flags. showSoftInput
         * works on a view that has input focus, so focus needs to be requested before this call.
         */
        fun showSoftInputFromWindow2(window: Window?, editText: EditText?) {
            window ?: return
            window.context ?: return
            val imm = window.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, 0)
        }

        /**
         * Returns the value as a Long, or -1 when the pattern fails or toLongOrNull cannot parse
         * it. E.g. "513" gives 513, while "1.5" passes the pattern but still gives -1.
         */
        fun toNumeric(str: String): Long {
            val pattern = Pattern.compile("-?[0-9]+.?[0-9]*")
            val isNum = pattern.matcher(str)
            if (!isNum.matches()) {
                return -1
            }
            return str.toLongOrNull() ?: -1
        }

        /**
         * 处理手机存储空间大小，单位：b，kb,mb,gb,tb
         *
         * @param storage unit:b
         */
        fun transformStorageUnit(storage: Float): String {
            // Picks a unit by thresholds and prints two decimals: 512 gives "512.00B", 1536 gives
            // "1.50KB" and 3 GB gives "3.00GB". At 1024 GB and above, the value is divided by GB
            // and then by 1024, so 2048 GB gives "2.00TB".
            RaltaraLogUtils.i(TAG, "transformStorageUnit storage:$storage ")
            return when {
                storage < KB ->
                    "%.2fB".format(storage)
                storage < MB -> //KB
                    "%.2fKB".format(storage.div(KB))
                storage < GB -> //MB
                    "%.2fMB".format(storage.div(MB))
                storage / GB < KB -> //GB
                    "%.2fGB".format((storage.div(GB)))
                else -> //TB
                    "%.2fTB".format((storage.div(GB).div(KB)))
            }

        }

        /**
         * Loads a frame near 1000 microseconds into the video at path into iv with Glide, at its
         * original size (Int.MIN_VALUE is Glide's original-size marker) in ARGB_8888, transformed
         * by VideoFrameTransform. Errors thrown while building or starting the request are logged.
         */
        @SuppressLint("CheckResult")
        fun videoFrame(context: Context, path: String, iv: ImageView) {
            try {
                // Glide视频首帧
                val options = RequestOptions.frameOf(1000L)
                    .override(Int.MIN_VALUE).format(
                        DecodeFormat.PREFER_ARGB_8888
                    )
                // OPTION_CLOSEST asks the retriever for the frame nearest the requested time, not
                // only a key frame.
                options.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST)
                options.transform(VideoFrameTransform(context))
                Glide.with(context).load(path).apply(options).into(iv)
            } catch (e: Throwable) {
                RaltaraLogUtils.e(TAG, "showVideoFrame error ${e.message}")
            }
        }

        /**
         * 关闭旋转动画
         */
        fun closeRotateAnim(
            listener: Animation.AnimationListener?,
            context: Context,
            animView: View?
        ) {
            // Loads the rotate animation resource and keeps its end state through fillAfter. It
            // forces a 300 ms duration whatever the resource says and starts the animation on
            // animView if there is one. The listener is passed through a RotateAnimListener built
            // with the animation.
            val fadeIn: Animation = AnimationUtils.loadAnimation(context, ResourceIds.anim.xt_plugin_anim_rotate_anim)
            fadeIn.apply {
                fillAfter = true
                duration = 300
            }
            fadeIn.setAnimationListener(RotateAnimListener(listener, fadeIn))
            animView?.startAnimation(fadeIn)
        }

        /**
         * Copies the asset accessFileName to path/outFileName in 1 KB chunks, truncating any
         * existing file. The directory at path must already exist; otherwise createNewFile throws
         * IOException, which is printed and swallowed.
         */
        private fun copyAssetToFile(path: String, accessFileName: String, outFileName: String) {
            var fis: InputStream? = null
            try {
                fis = BasicCls.application.assets.open(accessFileName)
                val file = File(path, outFileName)
                if (!file.exists()) {
                    file.createNewFile()
                }
                val fos = FileOutputStream(file)
                val buffer = ByteArray(1024)
                while (true) {
                    val read = fis.read(buffer)
                    // read returns -1 at the end of the stream, and only then is the output
                    // flushed, closed and the success logged.
                    if (read > 0) {
                        fos.write(buffer, 0, read)
                    } else {

                        fos.flush()
                        fos.close()
                        RaltaraLogUtils.i(
                            TAG,
                            "copyAssetToFile success accessFileName == $accessFileName outFileName == $outFileName"
                        )
                        break
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                fis?.close()
            }
        }
    }
}
