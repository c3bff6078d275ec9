/*
 * Builds paths under external storage and saves or loads single Java-serialized objects there.
 * writeObj2File and readObjFromFile form a pair, and both first require mounted external storage.
 * The writer creates missing parent directories and overwrites the file. The reader accepts only
 * plugin entity classes plus ArrayList and Locale, so anything written must keep to those classes
 * to be read back. Any Exception while writing, and I/O or missing-class failures while reading,
 * are logged and become false or null. Paths from getPathByUserAndDeviceId include the current
 * device id, so the same folder name maps to another file once that id changes.
 */
package com.peldelia.iotplugin.tools

import android.os.Environment
import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.data.DeviceInfoCache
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
         * Computed once when the companion is initialised, so a later change of the storage
         * directory is not picked up.
         */
        private val SD_FILE_ROOT_PATH = Environment.getExternalStorageDirectory().absolutePath + File.separator + "XTIotPlugin"

        /**
         * Both code paths share the fixed "test_code" folder and differ only in file name.
         */
        fun getAuthInfoSavePath() : String? {
            return Environment.getExternalStorageDirectory().path + File.separator + "test_code" + File.separator + "iot_gw_auth_code.codetxt"
        }

        fun getHiLinkCodeSavePath() : String?  {
            return Environment.getExternalStorageDirectory().path + File.separator + "test_code" + File.separator + "iot_hw_hi_link_code.codetxt"
        }


        //获取存储在SD卡中的文件夹路径
        fun getPathByUserAndDeviceId(folderName:String): String? {
            // DeviceInfoCache.getDeviceId() is read on every call, giving
            // <root>/mainDirect_raltara/subDirect_<id>/<folderName>. folderName may itself hold
            // separators for nested folders.
            return SD_FILE_ROOT_PATH + File.separator + "mainDirect_raltara" + File.separator + "subDirect_" + DeviceInfoCache.getDeviceId() + File.separator + folderName
        }

        /**
         * Returns false both when nothing exists at the path and when the delete fails, for
         * example on a non-empty directory.
         */
        fun deleteFile(path:String):Boolean{
            val file = File(path)
            return if(file.exists()){
                file.delete()
            }else{
                false
            }
        }

        /**
         * @param filePath [getPathByUserAndDeviceId], 支持嵌套存储路径
         * @param obj Serializable
         * @return Boolean
         */
        fun writeObj2File(obj : Any?, filePath : String) : Boolean {
            // An empty path or unmounted storage returns false before any file is touched.
            if (TextUtils.isEmpty(filePath)) {
                return false
            }
            val state = Environment.getExternalStorageState()
            if (!Environment.MEDIA_MOUNTED.equals(state)) {
                return false
            }
            var res = true
            val storeFile = File(filePath)
            var fos : FileOutputStream? = null
            var oos : ObjectOutputStream? = null
            try {
                // An existing directory at the path cannot be replaced by an object file, so it is
                // reported as a failure.
                if (storeFile.isDirectory) {
                    RaltaraLogUtils.e(TAG, "current filePath is directory!")
                    res = false
                } else {
                    val parentDir = storeFile.parentFile
                    if (parentDir != null && !parentDir.exists()) {
                        RaltaraLogUtils.e(TAG, "created directory!")
                        parentDir.mkdirs()
                    }
                    if (!storeFile.exists()) {
                        storeFile.createNewFile()
                    }
                    // FileOutputStream truncates, so any earlier object in the file is replaced
                    // rather than appended to.
                    fos = FileOutputStream(storeFile)
                    oos = ObjectOutputStream(fos)
                    // obj must be Serializable through its whole graph; otherwise writeObject
                    // throws, the catch below returns false, and the file may be left partly
                    // written. A null obj is written as a null reference.
                    oos.writeObject(obj)
                    oos.flush()
                }
            } catch (e : Exception) {
                RaltaraLogUtils.d(TAG, "e ------------" + e.message)
                e.printStackTrace()
                res = false
            } finally {
                try {
                    if (fos != null) {
                        fos.close()
                    }
                    if (oos != null) {
                        oos.close()
                    }
                } catch (e : IOException) {
                    e.printStackTrace()
                }
            }
            return res
        }

        fun readObjFromFile(filePath : String) : Any? {
            // Unmounted storage gives null, the same result as a stored null or a failed read, so
            // callers cannot tell these apart.
            val state = Environment.getExternalStorageState()
            if (!Environment.MEDIA_MOUNTED.equals(state)) {
                return null
            }
            val file = File(filePath)
            var fis : FileInputStream? = null
            var bis : ObjectInputStream? = null
            try {
                fis = FileInputStream(file)
                // The file lies on shared storage: only the plugin's entities and the lists and
                // locale they hold are created from it, any other class is refused.
                bis = object : ObjectInputStream(fis) {
                    // resolveClass runs for every class descriptor in the stream, including field
                    // types and arrays. An entity holding a HashMap, or any array whose name
                    // starts with "[", is therefore refused.
                    override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                        val name = desc.name
                        if (!name.startsWith("com.peldelia.iotplugin.entity.") && name != "java.util.ArrayList" && name != "java.util.Locale") {
                            throw InvalidClassException(desc.name, "not a stored entity")
                        }
                        return super.resolveClass(desc)
                    }
                }
                return bis.readObject()
            } catch (e : IOException) {
                e.printStackTrace()
                RaltaraLogUtils.d("FileTools_read_file", "e ------------" + e.message)
            } catch (e : ClassNotFoundException) {
                e.printStackTrace()
                RaltaraLogUtils.d("FileTools_read_file", "e ------------" + e.message)
            } finally {
                try {
                    fis?.close()
                    bis?.close()
                } catch (e : IOException) {
                    e.printStackTrace()
                }
            }
            return null
        }
    }
}
