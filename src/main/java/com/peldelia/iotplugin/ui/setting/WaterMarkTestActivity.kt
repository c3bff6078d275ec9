/*
 * Test screen whose testMask handler joins two fixed .ts segment files into one MP4 and logs the
 * result of IoTHLSUtils.combineTsToMp4. The output file is named from TimeTools.mSimpleDateFormat
 * applied to the current time and placed in the record videos directory. Any file already at that
 * path is deleted and an empty one is created before the segments are joined.
 */
package com.peldelia.iotplugin.ui.setting

import android.view.View
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.basic.BasicActivity
import com.peldelia.iotplugin.databinding.XtPluginActivityWaterMaskTestBinding
import com.peldelia.iotplugin.tools.InsideFileTools
import com.peldelia.iotplugin.tools.IoTHLSUtils
import com.peldelia.iotplugin.tools.TimeTools
import java.io.File
import java.io.IOException
import java.util.Date

class WaterMarkTestActivity : BasicActivity<XtPluginActivityWaterMaskTestBinding>() {

    @Throws(IOException::class)
    fun testMask(v: View) {
        val list = arrayListOf<String>()
        list.add("/storage/emulated/0/Android/data/com.peldelia.iotplugin/files/iotplugin/TempMaskTs/12884904139/128849041391646646246/1646661029470.ts")
        list.add("/storage/emulated/0/Android/data/com.peldelia.iotplugin/files/iotplugin/TempMaskTs/12884904139/128849041391646646246/1646661039448.ts")

        val destPath: String = TimeTools.mSimpleDateFormat.format(Date())
        val path = InsideFileTools.getRecordVideosPath() + "/" + destPath + ".mp4"
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
        // Can throw IOException, for example if the directory does not exist, which is why
        // testMask declares it.
        file.createNewFile()
        RaltaraLogUtils.i(
            "test--->",
            IoTHLSUtils.combineTsToMp4(list.toTypedArray(), path).toString()
                    + "--->"
        )
    }
}
