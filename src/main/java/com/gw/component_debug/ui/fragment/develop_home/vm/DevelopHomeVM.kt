/*
 * Backs the developer home screen without holding state of its own. The log level and maximum log
 * count are read from and written to the debug data store on every access. The crash-log and log
 * directories are listed as DevFileBean entries, each with a file name, absolute path and display
 * size. The shake-to-get-log toggle goes straight to ShakeMgr.
 */
package com.gw.component_debug.ui.fragment.develop_home.vm

import android.app.Application
import com.gw.component_debug.datastore.DebugDataStoreImpl
import com.gw.component_debug.entity.DevFileBean
import com.gw.component_debug.mgr.ShakeMgr
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.peldania.lib_utils.file.StorageUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.file.GwFileUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject

@HiltViewModel
class DevelopHomeVM @Inject constructor(
    private val app: Application,
    private val shakeMgr: ShakeMgr,
    private val dataStoreImpl: DebugDataStoreImpl
) : ABaseVM() {
    /**
     * Each get reads from dataStoreImpl and each set writes to it, so the data store is the only
     * place the value is kept.
     */
    var logLevelType: Int
        get() = dataStoreImpl.logLevelType
        set(value) {
            dataStoreImpl.logLevelType = value
        }


    var logsMaxNumber: Int
        get() = dataStoreImpl.logsMaxNumber
        set(number) {
            dataStoreImpl.logsMaxNumber = number
        }

    /**
     * Returns null, not an empty list, both when listFiles gives null (the path is missing or not
     * a directory) and when the directory has no entries. Entries keep whatever order listFiles
     * returns, which File does not guarantee.
     */
    private fun addLists(path: String, type: Int): List<DevFileBean>? {
        val list: MutableList<DevFileBean> = ArrayList()
        val file = File(path)
        val files = file.listFiles() ?: return null
        if (files.isEmpty()) {
            return null
        }
        for (value: File in files) {
            val devFileBean =
                DevFileBean(value.name, value.absolutePath, GwFileUtils.displayFileSize((value.length())))
            list.add(devFileBean)
        }
        return list
    }

    fun loadCrashList(): List<DevFileBean>? {
        // Callers must handle null when the crash directory is missing or empty. The result is
        // logged before it is returned.
        val list = addLists(StorageUtils.getCrashLogDir(app), 2)
        RaltaraLogUtils.i(TAG, "loadCrashList : $list")
        return list
    }

    fun loadLogList(): List<DevFileBean>? {
        val list = addLists(StorageUtils.getIotLogDir(app), 2)
        RaltaraLogUtils.i(TAG, "loadLogList : $list")
        return list
    }

    fun onShackToGetLogClicked(isChecked: Boolean) {
        shakeMgr.enableShake(isChecked)
    }

    companion object {
        private const val TAG = "DevelopHomeVM"
    }
}
