/*
 * Returns one fixed string from the shared resource module, resolved through whatever Context the
 * caller passes.
 */
package com.landalia.utils

import android.content.Context
import androidx.annotation.Keep
import com.landalia.res_shared.R as R_2

/**
 * ResourceUtils: 资源获取工具类
 */
@Keep
object ResourceUtils {

    /**
     * 获取低电量提示文本
     */
    fun getLowBatteryText(context: Context): String {
        return context.getString(R_2.string.AA2354)
    }
}
