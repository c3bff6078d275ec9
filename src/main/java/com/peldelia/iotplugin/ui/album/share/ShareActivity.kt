/*
 * Shows one album file whose path arrives in the launch intent. It titles the screen with the
 * file's modification time and loads a thumbnail. It shows a play icon when AlbumModel.fileIsPic
 * rejects the file. The share and delete icons and their text labels each call the same shared
 * handler. Callers open the screen through startActivity, which stores the path under the URL
 * extra that onCreate reads back.
 */
package com.peldelia.iotplugin.ui.album.share

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.AppBarActivity
import com.peldelia.iotplugin.databinding.XtPluginActivityAlbumShareBinding
import com.peldelia.iotplugin.tools.ShareTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.ui.album.AlbumModel
import androidx.lifecycle.ViewModelProvider
import java.io.File

class ShareActivity : AppBarActivity<XtPluginActivityAlbumShareBinding>() {

    /**
     * Lazy, so the ViewModel is only fetched on first use, which happens from onCreate or a click
     * handler once the activity exists.
     */
    private val albumModel by lazy { ViewModelProvider(this).get(AlbumModel::class.java) }

    companion object {
        const val TAG = "ShareActivity"

        private const val URL = "URL"

        /**
         * A null context is only logged and nothing starts. A null info is still put in the
         * intent, and onCreate then removes the activity.
         */
        fun startActivity(context: Context?, info: String?) {
            if (context == null) {
                RaltaraLogUtils.i(TAG, "startActivity : context is null")
                return
            }
            val intent = Intent().apply {
                putExtra(URL, info)
                setClass(context, ShareActivity::class.java)
            }
            context.startActivity(intent)
        }

    }

    override fun rootLayoutIsLinerLayout(): Boolean {
        return false
    }

    /**
     * If the delete fails nothing happens and the screen stays as it is. Only a successful delete
     * hands this activity to ActivityManager.removeActivity.
     */
    private fun delFile(file: File) {
        val state = file.delete()
        if (state) {
            ActivityManager.getInstance().removeActivity(this)
        }
    }

    private fun shareFile(file: File) {
        val url = file.absolutePath
        if (albumModel.fileIsPic(File(url))) {
            ShareTools.toShare(this, "image/*", url)
        } else {
            ShareTools.toShare(this, "video/*", url)
        }
    }

    private fun showPlayIconIfVideo(path: String) {
        if (!albumModel.fileIsPic(File(path))) {
            viewBinding.idPlayIv.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra removes the activity and returns before any view is bound or listener
        // set.
        val url = intent.getStringExtra(URL) ?: kotlin.run {
            ActivityManager.getInstance().removeActivity(this)
            return
        }
        val file = File(url)
        val fUrl = file.absolutePath ?: kotlin.run {
            return
        }
        val modifyTime = file.lastModified()
        // The decode size for the thumbnail comes from the dp_360 and dp_204 dimension resources,
        // converted to pixels for the current density.
        val reqWidth = resources.getDimensionPixelSize(ResourceIds.dimen.dp_360)
        val reqHeight = resources.getDimensionPixelSize(ResourceIds.dimen.dp_204)

        setTitleContent(TimeTools.getTimeNormalYYYYMMDDHHMMSS(modifyTime))

        viewBinding.idIv.setSimpleImageUrl(fUrl, reqWidth, reqHeight)
        viewBinding.idIv.setOnClickListener {
        }

        viewBinding.idPlayIv.setOnClickListener {
        }

        viewBinding.idShareIv.setOnClickListener {
            shareFile(file)
        }
        viewBinding.idShareTv.setOnClickListener {
            shareFile(file)
        }
        viewBinding.idDelIv.setOnClickListener {
            delFile(file)
        }
        viewBinding.idDelTv.setOnClickListener {
            delFile(file)
        }
        showPlayIconIfVideo(fUrl)
    }

}
