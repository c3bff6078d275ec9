/*
 * A grab-bag of stateless helpers reached through the companion object. They cover process and
 * service lookup through ActivityManager, screen size, focus and soft-keyboard control for
 * EditText, input filters that drop spaces or emoji, number and URL pattern checks, and video
 * frame grabbing. They also watermark bitmaps and save them as JPEG, hash files with MD5, and
 * style dialogs and icons. The only shared values are the size constants and the log tag, so the
 * helpers can be called in any order. A few chain internally: addImageMask runs
 * createWaterMaskBitmap and then saveMaskBitmap, getFileMD5 ends in bytesToHexString, and the
 * emoji filter asks getIsEmoji about each character.
 */
package com.landalia.compo_impl_dev_setting.audio.utils

import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.DrawableCompat
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_gw_utils.num.strToLong
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.util.Arrays
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern

/**
 * Holds no instance state; every helper sits in the companion object, so callers use
 * BasicTools.method without creating an instance.
 */
class BasicTools {
    companion object {

        private const val B = 1
        private const val KB = 1024
        /**
         * MB is 1024 * 1024 = 1048576, and GB below is 1073741824, which still fits in an Int.
         */
        const val MB = KB * KB
        private const val GB = MB * KB
        private const val TB = 0
        private const val TAG = "BasicTools"


        /**
         * Builds a new random UUID string on every call, so two calls never return a stable
         * per-device value.
         */
        private fun getPhoneDeviceUuid() = UUID.randomUUID().toString()

        /**
         * 获取进程名称
         */
        fun getProcessName(context: Context): String? {
            // Matches this process's pid against the running process list; returns null when the
            // list is null or no entry carries this pid.
            val pid = android.os.Process.myPid()
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningAppProcesses = activityManager.runningAppProcesses ?: return null
            for (processInfo in runningAppProcesses) {
                if (processInfo.pid == pid) {
                    return processInfo.processName
                }
            }
            return null
        }

        fun checkUrlIsHttp(url: String): Boolean {
            val regex =
                "^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\\\/])+$"
            val pattern = Pattern.compile(regex)
            val matcher = pattern.matcher(url)
            return matcher.matches()
        }


        /**
         * 字符过滤判断器，过滤空字符
         * @return
         */
        fun isNotNullFilter(): InputFilter {
            // Blocks an insertion only when the whole inserted text is exactly one space;
            // returning null keeps the input, so pasted text such as "a b" still goes through.
            return InputFilter { source, start, end, dest, dstart, dend ->
                if (source == " ") "" else null
            }
        }

        /**
         * 判断是否为空字符
         * @param text
         * @return
         */
        fun isNullStr(text: String?): Boolean {
            // True for null, "" and strings made only of spaces such as "   "; tabs and line
            // breaks count as content.
            return text == null || text.replace(" ", "") == ""
        }

        /**
         * 空字符串替换
         */
        fun replaceNullStr(text: String?): String {
            return text ?: ""
        }


        /**
         * 当前sdk版本是否与参数相比较
         */
        fun isCurrentVersionGtToParamVersion(version: Int): Boolean {
            // Uses >=, so an equal level also returns true, e.g. SDK 30 checked against 30.
            return Build.VERSION.SDK_INT >= version
        }


        /**
         * 获取手机屏幕宽度
         *
         * @param context
         * @return
         */
        fun getScreenWidth(context: Context): Int {
            // Both dimensions are logged, but only the width in pixels is returned.
            val dm = context.resources.displayMetrics
            // 屏幕宽度（像素）
            val screenWidthPx = dm.widthPixels
            // 屏幕高度（像素）
            val screenHeightPx = dm.heightPixels
            RaltaraLogUtils.i(
                TAG,
                "getScreenWidth screenWidthPx=" + screenWidthPx + " ;screenHeightPx=" + screenHeightPx
            )
            return screenWidthPx
        }

        /**
         * 获取屏幕高度
         *
         * @param context
         * @return
         */
        fun getScreenHeight(context: Context): Int {
            val dm = context.resources.displayMetrics
            // 屏幕宽度（像素）
            val screenWidthPx = dm.widthPixels
            // 屏幕高度（像素）
            val screenHeightPx = dm.heightPixels
            RaltaraLogUtils.i(
                TAG,
                "getScreenHeight screenWidthPx=" + screenWidthPx + " ;screenHeightPx=" + screenHeightPx
            )
            return screenHeightPx
        }

        /**
         * 允许或不允许输入框获取焦点
         *
         * @param isProhibit
         */
        @Synchronized
        fun isProhibitGetFocus(isProhibit: Boolean, vararg editTextArrays: EditText) {
            // Disabling also clears the click listener, and enabling does not restore it, so a
            // caller that needs the listener must set it again.
            if (isProhibit) {
                for (i in editTextArrays.indices) {
                    editTextArrays[i].isFocusable = false
                    editTextArrays[i].isFocusableInTouchMode = false
                    editTextArrays[i].setOnClickListener(null)
                    editTextArrays[i].isCursorVisible = false
                }
            } else {
                for (i in editTextArrays.indices) {
                    editTextArrays[i].isFocusable = true
                    editTextArrays[i].isFocusableInTouchMode = true
                    // requestFocus runs for each field in array order, so focus ends on the last
                    // field that accepts it.
                    editTextArrays[i].requestFocus()
                    editTextArrays[i].isCursorVisible = true
                }
            }
        }

        /**
         * 允许或不允许输入框获取焦点
         *
         * @param isProhibit
         */
        @Synchronized
        fun isProhibitGetFocus(isProhibit: Boolean, editText: EditText?) {
            // A null field makes this a no-op; otherwise it behaves like the vararg overload,
            // except that the cursor is hidden before focus is removed.
            if (editText == null) {
                return
            }
            val editTexts = editText
            if (isProhibit) {
                editTexts.let {
                    it.isCursorVisible = false
                    it.isFocusable = false
                    it.isFocusableInTouchMode = false
                    it.setOnClickListener(null)
                }

            } else {
                editTexts.let {
                    it.isFocusable = true
                    it.isFocusableInTouchMode = true
                    it.requestFocus()
                    it.isCursorVisible = true
                }
            }
        }

        /**
         * 显示键盘
         * window设置
         */
        fun showSoftInputFromWindow(window: Window?, editText: EditText?) {
            // The field is made focusable and focused before the soft input mode is set, so the
            // always-visible keyboard attaches to this field; either argument being null does
            // nothing.
            if (window == null || editText == null) {
                return
            }
            editText.let {
                it.isFocusable = true
                it.isFocusableInTouchMode = true
                it.requestFocus()
                it.isCursorVisible = true
            }
            window.let {
                it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
        }

        /**
         * 显示键盘
         * activity设置
         */
        fun showSoftInputFromWindow(activity: Activity, editText: EditText?) {
            // Delegates to the Window overload with the activity's own window.
            showSoftInputFromWindow(activity.window, editText);
        }

        /**
         * 显示键盘
         * window设置
         */
        fun showSoftInputFromWindow2(window: Window?, editText: EditText?) {
            // Unlike showSoftInputFromWindow, this leaves focus and the window's soft input mode
            // alone and asks InputMethodManager directly with no flags.
            if (window == null || window.context == null) {
                return
            }
            val imm: InputMethodManager = window.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, 0)
        }


        /**
         * 隐藏键盘
         */
        fun hideSoftInputFromWindow(activity: Activity, editText: EditText) {
            val imm =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED; the field
            // is used only for its window token.
            imm.hideSoftInputFromWindow(editText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        /**
         * 隐藏键盘
         */
        fun hideSoftInputFromWindow(context: Context, editText: EditText) {
            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Same as the Activity overload, but takes the InputMethodManager from any Context.
            imm.hideSoftInputFromWindow(editText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        /**
         * 隐藏键盘
         */
        fun hideSoftInputFromWindow(activity: Activity, view: View) {
            val imm =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Accepts any View, since only its window token is needed.
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        /**
         * Scales a byte count down to its largest unit with integer division: 500 gives 500, 1536
         * gives 1 (KB) and 3145728 gives 3 (MB). The unit is not returned, so callers must apply
         * the same thresholds.
         */
        fun getBitRealRate(rate: Int): Int {
            if (rate < KB) {//Byte
                return rate
            } else if (rate < MB) {//KB
                return rate / KB
            } else {//MB
                return rate / MB
            }
        }


        /**
         * 获取bundle携带的所有参数
         *
         * @param bundle
         */
        fun getBundleData(bundle: Bundle): String {
            // Builds a JSON-like object of every key, with each value turned to text and quoted,
            // and with no escaping of quotes inside keys or values.
            val sb = java.lang.StringBuilder()
            sb.append("{")
            for (key in bundle.keySet()) {
                sb.append("\"$key\":\"${bundle.get(key)}\",")
            }
            sb.append("}")
            // With keys a=1 and b=x the builder holds {"a":"1","b":"x",}, and removing the
            // character at length-2 drops the last comma. An empty bundle gives "{}", with length
            // 2, which is left alone.
            if (sb.length > 2) {
                sb.replace(
                    sb.length - 2,
                    sb.length - 1,
                    ""
                )//移除 倒数第二个字符，此处正常会是一个","符合，不然json串会报错
            }
            return sb.toString()
        }

        /**
         * 替换转义符
         * @param text
         * @return
         */
        fun replaceEscapeSymbol(text: String?): String? {
            // Removes every backslash, so a\"b becomes a"b; null input gives null.
            text?.let {
                return it.replace("\\", "")
            }
            return null
        }

        /**
         * 过滤emoji 或者 其他非文字类型的字符
         */
        fun getInputFilterProhibitEmoji(context: Context): InputFilter? {
            // Walks source[start, end), keeps each character getIsEmoji rejects and skips every
            // flagged one together with the character after it. The filtered text always replaces
            // the input, even when nothing was removed.
            return InputFilter { source, start, end, dest, dstart, dend ->
                val stringBuilder = StringBuffer()
                var i: Int = start
                while (i < end) {
                    if (!getIsEmoji(source[i])) {
                        stringBuilder.append(source[i])
                    } else {
                        // emoji 占两个字符，一并跳过
                        i++
                    }
                    i++
                }
                // Spans from the original range are copied onto the filtered text at offset 0, so
                // styled input keeps its styling.
                if (source is Spanned) {
                    val sp = SpannableString(stringBuilder)
                    TextUtils.copySpansFrom(source, start, end, null, sp, 0)
                    sp
                } else {
                    stringBuilder
                }
            }

        }


        /**
         * @Description  开启全屏
         */
        fun hideBottomUIMenu(activity: Activity) {
            val decorView = activity.window.decorView
            // Immersive sticky mode hides the navigation bar and lets swiped-in bars hide again by
            // themselves, while the LAYOUT flags lay content out behind the system bars.
            val uiOptions = (View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            decorView.systemUiVisibility = uiOptions
        }

        fun  showBottomUIMenu(activity: Activity){
        }

        /**
         * 检查字符里是否有 emoji 字符
         */
        fun getIsEmoji(codePoint: Char): Boolean {
            // Flags any char outside the listed ranges: surrogate halves 0xD800 to 0xDFFF, 0xFFFE
            // and 0xFFFF, and control characters other than 0x0, tab, line feed and carriage
            // return. An emoji such as U+1F600 arrives as a high surrogate, which is flagged, so
            // the filter skips it together with its low surrogate.
            return !(codePoint == 0x0.toChar() || codePoint == 0x9.toChar() ||
                    codePoint == 0xA.toChar() || codePoint == 0xD.toChar() ||
                    codePoint.toInt() in 0x20..0xD7FF ||
                    codePoint.toInt() in 0xE000..0xFFFD ||
                    codePoint.code in 0x10000..0x10FFFF)
        }


        /**
         * 隐藏字符串的后半部分
         *
         * @param msg
         * @return
         */
        fun getPrivateMsg(msg: String?): String? {
            // Null input gives an empty string rather than null.
            if (msg == null) {
                return ""
            }
            if ("release".uppercase(Locale.getDefault()) != "release".uppercase(
                    Locale.getDefault()
                )
            ) {
                return msg
            }
            // Strings shorter than 4 characters are returned unmasked.
            if (TextUtils.isEmpty(msg) || msg.length < 4) {
                return msg
            }
            // Keeps the first length/2 characters and stars the rest: "abcdefg" (7) keeps "abc"
            // and adds 4 stars, giving "abc****", and "abcd" gives "ab**".
            val chars = CharArray(msg.length - msg.length / 2)
            Arrays.fill(chars, '*') //返回指定范围内使用元素char的值分配数组
            var priTmp = String(chars)
            priTmp = msg.substring(0, msg.length / 2) + priTmp
            return priTmp
        }

        /**
         * frameAtTime with no time lets the retriever choose a representative frame; any failure
         * while reading gives null.
         */
        fun getAtFrameTime(path: String): Bitmap? {
            val retriever = MediaMetadataRetriever()
            try {
                var bitmap: Bitmap? = null
                retriever.setDataSource(File(path).absolutePath)
                bitmap = retriever.frameAtTime
                return bitmap
            } catch (ex: java.lang.Exception) {
                // Assume this is a corrupt video file
            } finally {
                // release runs in finally even after the early return, and runCatching keeps a
                // failing release from replacing the result.
                runCatching { retriever.release() } //释放资源
            }
            return null
        }

        fun getAtFrameTimeLocal(path: String): Bitmap? {

            val retriever = MediaMetadataRetriever()
            try {
                var bitmap: Bitmap? = null
                retriever.setDataSource(File(path).absolutePath)
                // getFrameAtTime takes microseconds, so 2000 asks for the frame at 2 ms, and
                // OPTION_CLOSEST picks the nearest frame even if it is not a sync frame.
                val frameRate = 2000
                var time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                bitmap = retriever.getFrameAtTime(
                    frameRate.toLong(),
                    MediaMetadataRetriever.OPTION_CLOSEST
                )

                return bitmap
            } catch (ex: java.lang.Exception) {
                // Assume this is a corrupt video file

            } finally {
                runCatching { retriever.release() } //释放资源
            }
            return null
        }

        /**
         * 图片+图片
         *
         * @param srcPath       原图片路径
         * @param watermarkPath 水印图片路径
         * @param outPath       结果文件保存路径
         */
        fun addImageMask(srcPath: String?, watermarkPath: String?, outPath: String?) {
            // A source that fails to decode leads to a null bitmap, and saveMaskBitmap then opens
            // the output path but writes no image data; the save result is discarded.
            val src = BitmapFactory.decodeFile(srcPath); // 原图片
            val watermark = BitmapFactory.decodeFile(watermarkPath)!!; // 水印图片
            saveMaskBitmap(createWaterMaskBitmap(src, watermark), outPath)
        }

        private fun createWaterMaskBitmap(src: Bitmap?, watermark: Bitmap): Bitmap? {
            // A missing source gives null, which the caller passes on to saveMaskBitmap.
            if (src == null) {
                return null
            }
            val w = src.width
            val h = src.height
            // 创建一个新的和SRC长度宽度一样的位图
            val newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val cv = Canvas(newb)
            //draw src into src_bgay
            cv.drawBitmap(src, 0f, 0f, null)
            //draw watermark into
            val newWidth = w * 0.1f
            val newHeight = watermark.height * (newWidth / watermark.width)
            cv.drawBitmap(
                watermark,
                Rect(
                    0,
                    0,
                    watermark.width,
                    watermark.height
                ),
                Rect(
                    (w - newWidth - 20).toInt(),  //距离右边20像素
                    20,  //距离顶部20像素
                    newWidth.toInt() + (w - newWidth - 20).toInt(),
                    20 + newHeight.toInt()
                ),
                null
            )
            //save all clip
            cv.save()
            //store
            cv.restore()
            return newb
        }

        /**
         * Parent folders are created only when the path has a parent, and FileOutputStream creates
         * or truncates the file in any case. The stream is closed again in finally, which is
         * harmless after the first close. It returns true even when bmp is null, and false only on
         * IOException.
         */
        private fun saveMaskBitmap(bmp: Bitmap?, savePath: String?): Boolean {
            var fos: FileOutputStream? = null
            return try {
                val file = File(savePath)
                if (!file.exists()) {
                    file.parentFile?.let {
                        it.mkdirs()
                        file.createNewFile()
                    }
                }
                fos = FileOutputStream(file)
                // JPEG at quality 100 keeps the most detail, but the format has no alpha channel,
                // so any transparency is lost.
                bmp?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()
                true
            } catch (e: IOException) {
                e.printStackTrace()
                false
            } finally {
                try {
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }


        /**
         * 当前系统语言是否为中文
         *
         * @param context
         * @return
         */
        fun isZh(context: Context): Boolean {
            // Reads the primary configuration locale; for example zh_CN and zh_TW both report the
            // language "zh".
            val locale = context.resources.configuration.locale
            val language = locale.language
            return language!!.endsWith("zh")
        }

        fun getLanguage(): String {
            // Takes the first entry of the user's preferred locale list, which needs API 24 or
            // later.
            return LocaleList.getDefault()[0]!!.language
        }

        fun toNumeric(text: String): Long {
            // Only text that passes the pattern goes to strToLong; anything else gives -1, which
            // is the same value a valid "-1" input would give.
            val isNum: Boolean = Pattern.compile("-?[0-9]+.?[0-9]*").matcher(text)
                .matches() //判断str是否是整数或者小数
            if (isNum) {
                //如果是一个数字才处理
                return strToLong(text)
            }
            return -1
        }

        fun isNumeric(text: String): Boolean {
            // Accepts an optional minus sign, digits, then an optional dot and more digits: "12",
            // "-3.5" and "7." match, while ".5", "+1" and "1e3" do not.
            val pattern = Pattern.compile("-?[0-9]+\\.?[0-9]*")
            val isNum = pattern.matcher(text)
            return isNum.matches()
        }

        fun isURL(text: String): Boolean {
            //转换为小写
            val url = text.lowercase()
            val regex =
                "^((https|http|ftp|rtsp|mms)?://)" +
                        "?(([0-9a-z_.svg!~*'().&=+\$%-]+: )?[0-9a-z_.svg!~*'().&=+\$%-]+@)?" + //ftp的user@
                        "(([0-9]{1,3}\\.){3}[0-9]{1,3}" +
                        "|" + // 允许IP和DOMAIN（域名）
                        "([0-9a-z_.svg!~*'()-]+\\.)*" + // 域名- www.
                        "([0-9a-z][0-9a-z-]{0,61})?[0-9a-z]\\." +  // 二级域名
                        "[a-z]{2,6})" +  // first level domain- .com or .museum
                        "(:[0-9]{1,5})?" + // 端口- :80
                        "((/?)|" + // a slash isn't required if there is no file name
                        "(/[0-9a-z_.svg!~*'().;?:@&=+\$,%#-]+)+/?)$"

            //对判断正则表达式的字符串参数进行判断
            return url.matches(regex.toRegex())
        }


        /**
         * 判断多个list集合有相等元素的数据。比如 list1=(1,2,3),list2=(1,2,3,4),返回值：(1,2,3)
         *
         *
         * @param list1
         * @param list2
         */

        fun compareListEqualData(list1: List<Int>, list2: List<Int>): List<Int> {
            // A nested loop costs O(n*m). Results follow list1 order, and duplicates multiply:
            // (1,1) against (1,1) gives (1,1,1,1).
            var dataList = ArrayList<Int>()
            for (data1 in list1) {
                for (data2 in list2) {
                    if (data1 == data2) {
                        dataList.add(data1)
                    }
                }
            }
            return dataList
        }

        /**
         * 判断service是否运行，通过ActivityManager获取所有运行的service进行比对
         *
         * @param context
         * @param className
         * @return
         */
        fun isServiceRunning(context: Context, className: String): Boolean {
            var isRunning = false
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Since Android 8.0 getRunningServices reports only the caller's own services, so this
            // check only finds this app's services there.
            val serviceList = activityManager.getRunningServices(Int.MAX_VALUE)
            if (serviceList.size <= 0) {
                return false
            }
            for (i in serviceList.indices) {
                // Compares full class names with TextUtils.equals, which treats two nulls as equal
                // and needs no null check; the loop stops at the first match.
                if (TextUtils.equals(serviceList[i].service.className, className)) {
                    isRunning = true
                    break
                }
            }
            RaltaraLogUtils.i(TAG, className + " isRunning:" + isRunning)
            return isRunning
        }

        /**
         * Unlike saveMaskBitmap, this creates the file even when the path has no parent. It
         * returns false only on IOException and closes the stream again in finally.
         */
        fun saveBitmap(bitmap: Bitmap, savePath: String): Boolean {
            var fos: FileOutputStream? = null
            return try {
                val file = File(savePath)
                if (!file.exists()) {
                    file.parentFile?.mkdirs() //先创建文件文件夹,子目录一并创建
                    file.createNewFile()
                }
                fos = FileOutputStream(file)
                bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    100,
                    fos
                ) //定义质量为100%
                fos.flush()
                fos.close()
                true
            } catch (e: IOException) {
                e.printStackTrace()
                false
            } finally {
                try {
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }


        /**
         * Returns null for directories and missing paths, and for any exception while reading or
         * hashing.
         */
        fun getFileMD5(file: File): String? {
            if (!file.isFile) {
                return null
            }
            var digest: MessageDigest? = null
            var `in`: FileInputStream? = null
            val buffer = ByteArray(1024)
            var len = 0
            return try {
                digest = MessageDigest.getInstance("MD5")
                `in` = FileInputStream(file)
                // also assigns the read count to len before the -1 check, so each update covers
                // only the bytes actually read.
                while (`in`.read(buffer, 0, 1024).also { len = it } != -1) {
                    digest.update(buffer, 0, len)
                }
                `in`.close()
                bytesToHexString(digest.digest())
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } finally {
                try {
                    `in`?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        /**
         * @Description 将字节数组转换成16进制字符串
         */
        private fun bytesToHexString(src: ByteArray?): String? {
            val stringBuilder = StringBuilder("")
            if (src == null || src.isEmpty()) {
                return null
            }
            for (element in src) {
                // Masking with 0xFF turns a negative byte into 0..255: byte -1 becomes 255, or
                // "ff". A one-digit value such as 10 ("a") is padded to "0a", so an MD5 digest
                // always gives 32 lowercase hex characters.
                val v = (element.toInt() and 0xFF)
                val hv = Integer.toHexString(v)
                if (hv.length < 2) {
                    stringBuilder.append(0)
                }
                stringBuilder.append(hv)
            }
            return stringBuilder.toString()
        }


        /**
         * 根据图片资源路径获取后缀名
         *
         * @param picturePath
         * @return
         */
        fun getEntryName(picturePath: String): String? {
            // Returns the text after the last dot: "photo.jpg" gives "jpg", "photo" is returned
            // whole, and "photo." gives "".
            if (TextUtils.isEmpty(picturePath)) {
                return ""
            }
            val index = picturePath.lastIndexOf(".")
            return if (index < 0) {
                picturePath
            } else picturePath.substring(index + 1)
        }

        /**
         * 改变弹窗显示参数
         */
        fun changeDialogWindow(width: Int, height: Int, dimAmount: Float, dialog: Dialog?) {
            // Every call is null-safe, so a null dialog or window does nothing. Width and height
            // take pixels or the LayoutParams MATCH_PARENT and WRAP_CONTENT values, and dimAmount
            // (0 to 1) only takes effect because FLAG_DIM_BEHIND is added.
            val dialogWindow = dialog?.window
            dialogWindow?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            var lp = dialogWindow?.attributes // 获取对话框当前的参数值
            lp?.width = width // 宽度


            lp?.dimAmount = dimAmount; // 透明度设置


            lp?.height = height // 高度


            // Assigning the attributes back is what makes the window apply the new size and dim.
            dialogWindow?.attributes = lp;
        }

        /**
         * 修改图片颜色
         */
        fun appImageIconColor(imgView: AppCompatImageView?, color: Int) {
            // A null view is ignored.
            if (imgView == null) return

            val weakReference = WeakReference(imgView)
            // Any earlier color filter is cleared first, so it does not combine with the new tint.
            weakReference.get()?.clearColorFilter()
            val drawable = weakReference.get()?.drawable
            if (drawable != null) {
                // mutate() gives this view its own drawable state, so the tint does not spread to
                // other views sharing the same resource. wrap() makes DrawableCompat tinting work
                // on older API levels.
                val drawable2 = DrawableCompat.wrap(drawable.mutate())
                DrawableCompat.setTint(drawable2, color)
                weakReference.get()?.setImageDrawable(drawable2)
            }
        }

    }

}
