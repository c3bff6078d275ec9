package com.peldania.component_iotapi_plugin

import android.content.Context
import com.gw.component_debug.api.interfaces.IAppEvnApi
import com.peldania.lib_utils.file.StorageUtils
import com.peldania.log.JalvovelLogInitTask
import java.io.File

/**
 * Log files go under the IoT log directory, while the xlog cache stays in app-private filesDir;
 * the daily file limit and log level come from the environment API.
 */
internal fun initLog(appContext: Context, envApi: IAppEvnApi) = JalvovelLogInitTask(
    logPath = StorageUtils.getIotLogDir(appContext),
    cachePath = appContext.filesDir.path + File.separator + "xlog",
    oneDayFileNumberLimit = envApi.getLogsMaxNumber(),
    logLevelValue = envApi.getLogLevelValue()
).initLog()
