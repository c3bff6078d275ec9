/*
 * Static helpers that save one object to a file with Java serialization, read one back, and delete
 * files, all under external storage. Writing and reading only act while external storage reports
 * MEDIA_MOUNTED. Otherwise, and on the errors they catch, they give false or null instead of
 * throwing. Reading limits which classes the stream may create, so a written object can be read
 * back only when every class it holds falls in that allowed set. The companion holds no mutable
 * state, so the calls need no particular order.
 */
package com.landalia.compo_impl_dev_setting.audio.utils

import android.os.Environment
import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.ObjectStreamClass

class ExternalFileTools {
    companion object {
        private const val TAG = "FileTools"

        /**
         *  The root directory of the app file
         */
        private val SD_FILE_ROOT_PATH: String =
            Environment.getExternalStorageDirectory().absolutePath + File.separator + "XTIotPlugin"

        /**
         * Builds a fixed location under the external storage root, for example
         * <root>/test_code/iot_gw_auth_code.codetxt; the nullable return type never yields null
         * here.
         */
        fun getAuthInfoSavePath(): String? {
            return Environment.getExternalStorageDirectory()
                .path + File.separator + "test_code" + File.separator + "iot_gw_auth_code.codetxt"
        }

        /**
         * Writing entity object to file
         */
        fun writeObj2File(obj: Any?, filePath: String): Boolean {
            // An empty path, or storage that is not mounted, gives false without touching any
            // file.
            var result = false
            if (TextUtils.isEmpty(filePath)) {
                return result
            }
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                val file = File(filePath)
                var outStream: FileOutputStream? = null
                var out: ObjectOutputStream? = null
                try {
                    // A path naming an existing directory is only logged, so the call returns
                    // false.
                    if (file.isDirectory) {
                        RaltaraLogUtils.e(TAG, "current filePath is directory!")
                    } else {
                        // Missing parent directories are created first, because FileOutputStream
                        // cannot create them itself.
                        val parentFile = file.parentFile
                        parentFile?.let {
                            if (!it.exists()) {
                                RaltaraLogUtils.e(TAG, "created directory!")
                                it.mkdirs()
                            }
                        }
                        if (!file.exists()) {
                            file.createNewFile()
                        }
                        outStream = FileOutputStream(file)
                        out = ObjectOutputStream(outStream)
                        out.writeObject(obj)
                        out.flush()
                        // True is set only after the object was written and flushed.
                        result = true
                    }
                } catch (e: Exception) {
                    // Any exception, such as a NotSerializableException from writeObject, is
                    // logged here and leaves the result false.
                    RaltaraLogUtils.d(TAG, "e ------------" + e.message)
                    e.printStackTrace()
                } finally {
                    try {
                        outStream?.close()
                        out?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            return result
        }

        /**
         * Read entity object from file
         */
        fun readObjFromFile(filePath: String): Any? {
            // Returns null when storage is not mounted, the file cannot be opened, or its contents
            // cannot be read.
            var obj: Any? = null
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                var inStream: FileInputStream? = null
                var inStr: ObjectInputStream? = null
                val file = File(filePath)
                try {
                    inStream = FileInputStream(file)
                    // The file lies on shared storage (the auth file is the plugin's): only the
                    // plugin's entities and the lists and locale they hold are created from it,
                    // any other class is refused.
                    inStr = object : ObjectInputStream(inStream) {
                        override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                            val name = desc.name
                            if (!name.startsWith("com.peldelia.iotplugin.entity.") && name != "java.util.ArrayList" && name != "java.util.Locale") {
                                // InvalidClassException is an IOException, so a refused class such
                                // as java.util.HashMap is caught below and the method returns
                                // null.
                                throw InvalidClassException(desc.name, "not a stored entity")
                            }
                            return super.resolveClass(desc)
                        }
                    }
                    // Only the first object in the file is read, and the caller must cast it to
                    // the expected type.
                    obj = inStr.readObject()
                } catch (e: IOException) {
                    e.printStackTrace()
                    RaltaraLogUtils.d("FileTools_read_file", "e ------------" + e.message)
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                    RaltaraLogUtils.d("FileTools_read_file", "e ------------" + e.message)
                } finally {
                    try {
                        inStream?.close()
                        inStr?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            return obj
        }

        /**
         * Returns false for a path that does not exist; otherwise it returns whatever File.delete
         * reports.
         */
        fun deleteFile(path: String): Boolean {
            val file = File(path)
            return if (!file.exists()) {
                false
            } else {
                file.delete()
            }
        }
    }
}
