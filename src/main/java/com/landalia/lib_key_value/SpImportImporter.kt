/*
 * Finds the SharedPreferences XML file under the app's shared_prefs directory and logs and returns
 * if it is missing. Otherwise it initializes MMKV with the given directory and opens the target
 * file unencrypted in single-process mode. It then imports every entry, clears the preferences and
 * deletes the XML file, so a second call returns early.
 */
package com.landalia.lib_key_value

import android.app.Application
import android.content.Context
import com.raltara.loglibs.RaltaraLogUtils
import com.tencent.mmkv.MMKV
import java.io.File

/**
 * Moves the content of a SharedPreferences file into an MMKV file and deletes the SharedPreferences file.
 */
class SpImportImporter(
    private val appContext: Application,
    private val spFileName: String,
    private val mmkvFileDirectPath: String,
    private val mmkvFileName: String
) {
    companion object{
        const val TAG = "SpImportImporter"
    }

    fun importData() {

        val sharePRefDir = "${appContext.dataDir.absolutePath}/shared_prefs"
        // Appends ".xml" when missing, so "settings" becomes "settings.xml".
        val spFile = File(sharePRefDir, spFileName.let {
            if (it.endsWith(".xml")) {
                it
            } else {
                "$it.xml"
            }
        })
        if (!spFile.exists()) {
            RaltaraLogUtils.e(TAG, "importData failure:sp file not exist, spFile:${spFile.absolutePath}")
            return
        }

        // Calls MMKV.initialize directly, independent of the MMKVLoader isInited flag.
        val saveDirect = MMKV.initialize(appContext, mmkvFileDirectPath)
        RaltaraLogUtils.e(TAG, "importData fileSaveDirect:${saveDirect}")
        val mmkv = MMKV.mmkvWithID(
            mmkvFileName,
            MMKV.SINGLE_PROCESS_MODE,
            null,
            mmkvFileDirectPath
        )
        val sp = appContext.getSharedPreferences(spFileName, Context.MODE_PRIVATE)
        mmkv.importFromSharedPreferences(sp)
        // The clear is committed before the file is deleted, so the preferences object also holds
        // no entries afterwards.
        sp.edit().clear().commit()
        spFile.delete()
    }
}
