package com.peldelia.iotplugin.tools

import android.content.Context
import android.content.Intent
import java.io.File

object ShareTools {

    /**
     * Opens the system share sheet for the file at path; a missing file is ignored.
     */
    fun toShare(context: Context, type: String, path: String) {
        val file = File(path)
        if (!file.exists()) {
            return
        }
        val uri = FileTools.getFileUri(context, type, file) ?: return
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = type
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooser = Intent.createChooser(intent, null)
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
