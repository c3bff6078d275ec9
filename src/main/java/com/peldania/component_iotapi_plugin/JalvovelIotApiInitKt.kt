package com.peldania.component_iotapi_plugin

import android.content.Context
import com.gw.component_debug.api.interfaces.IAppEvnApi
import com.peldania.lib_utils.file.StorageUtils
import com.peldania.log.JalvovelLogInitTask
import java.io.File

/**
 * Log files go under the IoT log directory, while the xlog cache stays in app-private filesDir;
 * the deadline and log level come from the environment API.
 */
private fun initLog(appContext: Context, envApi: IAppEvnApi) = JalvovelLogInitTask(
    logRootDir = StorageUtils.getIotLogDir(appContext),
    logCacheDir = appContext.filesDir.path + File.separator + "xlog",
    deadline = envApi.logsMaxNumber,
    logLevel = envApi.getLogLevelValue()
).initLog()
