/*
 * Shows the cached cloud alarm events that have an image, newest first, and lets the user select
 * several of them to delete on the server or to download. onCreate parses every JSON value in
 * CloudPlaybackCache into PlaybackInfoEntity rows and hands them to ChooseAdapter. Selection lives
 * in each row's isSelect flag, and isSelectAll mirrors it; changeSelectCount recomputes the title
 * and the enabled state of the action buttons after every change. Deletion runs delAlarmEvent,
 * then a confirm dialog, then the model call, then alarmEventDelSuccess, which notifies other
 * plugin commands and closes the screen. Download clears the selection and then, for each picked
 * row, cancels an existing task, queues a video URL or saves the image.
 */
package com.peldelia.iotplugin.ui.playback

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.raltara.loglibs.RaltaraLogUtils
import com.fenrevo.iotvideo.utils.rxjava.IResultListener
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.basic.AppBarActivity
import com.peldelia.iotplugin.constants.IotConstants
import com.peldelia.iotplugin.databinding.XtPluginActivityChooseBinding
import com.peldelia.iotplugin.download.event.DownloadEventMgr
import com.peldelia.iotplugin.entity.CloudPlaybackEntity
import com.peldelia.iotplugin.entity.DownloadM3U8Info
import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.main.MainFragmentCmd
import com.peldelia.iotplugin.ui.playback.browse.PlaybackBrowseActivity
import com.peldelia.iotplugin.ui.playback.cloud.CloudPlaybackCache
import com.peldelia.iotplugin.ui.playback.cloud.CloudPlaybackCmd
import com.peldelia.iotplugin.ui.playback.cloud.CloudPlaybackModel
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.ui.widget.itemtouch.DrawableDividerItemDecoration
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import java.util.ArrayList

class AlarmChooseActivity : AppBarActivity<XtPluginActivityChooseBinding>() {

    companion object {

        const val TAG = "AlarmChooseActivity"

        /**
         * Alpha used by refreshUI for the download and delete controls while they are enabled;
         * ALPHA_DISABLE_OP dims them while nothing is selected.
         */
        const val ALPHA_ENABLE_OP = 1.0F

        const val ALPHA_DISABLE_OP = 0.4F

        /**
         * A null context is only logged. A context that is not an Activity gets
         * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from outside an
         * activity task.
         */
        fun startActivity(context: Context?) {
            if (context == null) {
                RaltaraLogUtils.i(TAG, "startActivity : context is null")
                return
            }

            val intent = Intent()
            intent.setClass(context, AlarmChooseActivity::class.java)

            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * True when every adapter row is selected; changeSelectCount recomputes it from the data.
     * Kotlin's all() is true on an empty list, so with no rows it becomes true.
     */
    private var isSelectAll = false

    private val mChooseAdapter = ChooseAdapter()

    /**
     * Scoped to this activity and created only on first use, which is the first delete or
     * download.
     */
    private val cloudPlaybackModel: CloudPlaybackModel by lazy {
        ViewModelProvider(this)[CloudPlaybackModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The controls start disabled because no row is selected before the list is loaded.
        refreshUI(false)
        idLeftIv.setImageResource(R.drawable.ic_x)
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        viewBinding.idRv.layoutManager = layoutManager
        viewBinding.idRv.adapter = mChooseAdapter
        val divider = DrawableDividerItemDecoration(
            this,
            1
        )
        val drawable = ContextCompat.getDrawable(this, R.drawable.divider_list_common)
        if (drawable != null) {
            divider.setDrawable(drawable)
        }
        viewBinding.idRv.addItemDecoration(divider)
        titleBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.c_00f1f3f5))
        setTitleContent(getString(R.string.unselected))

        disposeCacheData()
        initEvent()
        // Pad content width is applied here and again in onConfigurationChanged so the layout
        // follows screen changes.
        viewBinding.idContentLayout.layoutParams.width = BasicCls.getPadContentWidth()
    }

    /**
     * The cast is unchecked; it holds only when the caller's T is AlarmChooseCmd or a supertype of
     * it.
     */
    override fun <T : AbstractPluginCmd?> getCmdObjClazz(): Class<T>? {
        @Suppress("UNCHECKED_CAST")
        return AlarmChooseCmd::class.java as Class<T>
    }

    override fun onResume() {
        super.onResume()
        // Posted on the shared handler 50 ms after resume rather than run at once.
        BasicCls.handler.postDelayed({
            changeStatusBarStatus()
        }, 50)
    }

    private fun disposeCacheData() {
        mChooseAdapter.addChildClickViewIds(
            R.id.id_video_cover_iv,
            R.id.id_select_iv,
            R.id.id_to_big_iv
        )
        // id_video_cover_iv is registered but matches no branch, so a tap on it only redraws the
        // row and recounts.
        mChooseAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as PlaybackInfoEntity
            when (view.id) {
                R.id.id_select_iv -> {
                    item.isSelect = !item.isSelect
                    // Example: with three rows and two selected, selecting the third makes all()
                    // true, so the label switches to un-select-all.
                    isSelectAll = mChooseAdapter.data.all { it.isSelect }
                    if (isSelectAll) {
                        viewBinding.idChooseTv.text = getString(R.string.un_select_all)
                        viewBinding.idChooseIv.setImageResource(R.drawable.ic_quanxuan_on)
                    } else {
                        viewBinding.idChooseTv.text = getString(R.string.select_all)
                        viewBinding.idChooseIv.setImageResource(R.drawable.ic_quanxuan_off)
                    }
                }

                R.id.id_to_big_iv -> {
                    // Passes the ids that are selected right now, collected by getSelectArrays.
                    PlaybackBrowseActivity.startActivity(
                        this,
                        item,
                        getSelectArrays()
                    )
                }
            }
            // Redraws only the tapped row, then refreshes the title and the button state.
            mChooseAdapter.notifyItemRangeChanged(position, 1)
            changeSelectCount()
        }

        val finalList = arrayListOf<PlaybackInfoEntity>()
        // Each map value is the JSON of one CloudPlaybackEntity. A null value is skipped, and a
        // value that parses to null or has a null list adds nothing. Row order before sorting
        // follows the map's key order.
        CloudPlaybackCache.cloudTimeDataMap.keys.forEach {
            val entityJson = CloudPlaybackCache.cloudTimeDataMap[it] ?: return@forEach
            val type = object : TypeToken<CloudPlaybackEntity>() {}.type
            val entity = JsonTools.jsonToEntityWithType<CloudPlaybackEntity>(entityJson, type)
            val list = entity?.list ?: arrayListOf()
            finalList.addAll(list)
        }

        val imageAlarmList = arrayListOf<PlaybackInfoEntity>()
        finalList.forEach {
            // 告警图片为空，不显示这个告警
            if (it.imgUrlSuffix.isNullOrEmpty()) {
                return@forEach
            }
            imageAlarmList.add(it)
        }
        // Returns 1 when o1 starts earlier, so the sort is descending. Example: start times 100,
        // 300, 200 become 300, 200, 100.
        imageAlarmList.sortWith { o1, o2 ->
            if (o1.startTime == o2.startTime) {
                0
            } else {
                if (o1.startTime < o2.startTime) {
                    1
                } else {
                    -1
                }
            }
        }
        mChooseAdapter.setNewInstance(imageAlarmList)
    }

    /**
     * Toggles on the old isSelectAll. Example: with two of three selected it is false, so every
     * row becomes selected and the label shows un-select-all. With all selected, every row is
     * cleared.
     */
    private fun disposeSelectAll() {
        if (isSelectAll) {
            viewBinding.idChooseTv.text = getString(R.string.select_all)
            viewBinding.idChooseIv.setImageResource(R.drawable.ic_quanxuan_off)
        } else {
            viewBinding.idChooseTv.text = getString(R.string.un_select_all)
            viewBinding.idChooseIv.setImageResource(R.drawable.ic_quanxuan_on)
        }
        val list = mChooseAdapter.data
        list.forEach {
            it.isSelect = !isSelectAll
        }
        mChooseAdapter.notifyDataSetChanged()
        // Flipped after the rows are set; changeSelectCount then recomputes it from the data
        // anyway.
        isSelectAll = !isSelectAll
        changeSelectCount()
    }

    private fun initEvent() {
        viewBinding.idChooseIv.setOnClickListener {
            disposeSelectAll()
        }

        viewBinding.idDelIv.setOnClickListener {
            delAlarmEvent()
        }

        viewBinding.imgDownload.setOnClickListener {
            downloadEvent()
        }
        viewBinding.tvDownload.setOnClickListener {
            downloadEvent()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun disposeSelected(selectedList: List<String>) {
        val alarmEvents = mChooseAdapter.data
        alarmEvents.forEach {
            it.isSelect = it.alarmId in selectedList
        }
        mChooseAdapter.notifyDataSetChanged()
    }

    @SuppressLint("StringFormatInvalid")
    private fun changeSelectCount(): Int {
        val adapterList = mChooseAdapter.data
        isSelectAll = adapterList.all {
            it.isSelect
        }
        val selectCount = adapterList.count {
            it.isSelect
        }
        if (selectCount == 0) {
            setTitleContent(getString(R.string.unselected))
            refreshUI(false)
        } else {
            setTitleContent(getString(R.string.choose_count, selectCount.toString()))
            refreshUI(true)
        }
        RaltaraLogUtils.i(TAG, "changeSelectCount: count = $selectCount isSelectAll = $isSelectAll")
        return selectCount
    }

    /**
     * Download and delete controls are always enabled or dimmed together.
     */
    private fun refreshUI(enable: Boolean) {
        viewBinding.imgDownload.isEnabled = enable
        viewBinding.imgDownload.alpha = if (enable) ALPHA_ENABLE_OP else ALPHA_DISABLE_OP
        viewBinding.tvDownload.isEnabled = enable
        viewBinding.tvDownload.alpha = if (enable) ALPHA_ENABLE_OP else ALPHA_DISABLE_OP

        viewBinding.idDelIv.isEnabled = enable
        viewBinding.idDelIv.alpha = if (enable) ALPHA_ENABLE_OP else ALPHA_DISABLE_OP
        viewBinding.idDelTv.isEnabled = enable
        viewBinding.idDelTv.alpha = if (enable) ALPHA_ENABLE_OP else ALPHA_DISABLE_OP
    }

    private fun delAlarmEvent() {
        // Collects the ids of the selected rows; a null id is sent as an empty string. With
        // nothing selected it returns before any dialog is shown.
        val selectList = mChooseAdapter.data
        val alarmEventList = arrayListOf<String>()
        // 在一个大循环中做完
        var selectCount = 0
        selectList.forEach {
            if (it.isSelect) {
                val alarmId = it.alarmId ?: ""
                alarmEventList.add(alarmId)
                selectCount++
            }
        }
        if (selectCount == 0) {
            return
        }
        delDialog(selectCount, alarmEventList)
    }

    private fun delDialog(count: Int, alarmEventList: ArrayList<String>) {
        // One row uses the single-item text; more use the text formatted with the count, for
        // example "3".
        val content = if (count == 1) {
            resources.getString(R.string.del_hint)
        } else {
            resources.getString(R.string.del_album_hint_count, count.toString())
        }
        val dialog = ConfirmOrCancelDialog(
            ConfirmOrCancelDialog.Builder(this)
                .setContentText(content)
                .setLeftButtonText(resources.getString(R.string.cancel))
                .setRightButtonText(resources.getString(R.string.delete))
                .setRightTextColor(ContextCompat.getColor(this, R.color.dark_c_e84026))
                .setContentViewGravity(Gravity.CENTER)
        )
        dialog.setOnClickComeBackListener(object : ConfirmOrCancelDialog.OnClickComeBackDataListener {
            // The cancel button does nothing here.
            override fun onLeftClick(v: View?, bundle: Bundle?) {
            }

            override fun onRightClick(v: View?, bundle: Bundle?) {
                del(alarmEventList)
            }
        })
        dialog.showDialog()
    }

    private fun del(alarmEventList: ArrayList<String>) {
        // The loading dialog stays up until the server answers; both callbacks dismiss it.
        showLoadingDialog(10, getString(R.string.delete_ing))
        cloudPlaybackModel.deleteEventsWithDeviceId(
            this,
            alarmEventList,
            object : HttpResultObserver<Any>() {

                override fun onFailed(errorCode: Int, msg: String?, errorBody: String?) {
                    super.onFailed(errorCode, msg, errorBody)
                    ToastTools.showToastShort((R.string.del_fail))
                    dismissLoadingDialog()
                }

                override fun onSuccessEntity(data: Any?) {
                    super.onSuccessEntity(data)
                    RaltaraLogUtils.i(TAG, "delEvent success")
                    ToastTools.showToastShort((R.string.del_success))
                    alarmEventDelSuccess(alarmEventList)
                    dismissLoadingDialog()
                }
            }
        )
    }

    /**
     * Gets each command from PluginCmdFactory and skips it when null. It passes the deleted ids to
     * CloudPlaybackCmd, calls isResumeLoadDataToTrue on MainFragmentCmd, and then closes this
     * screen.
     */
    private fun alarmEventDelSuccess(alarmEventList: List<String>) {
        val playbackCmd = PluginCmdFactory.getCmdOfCls(CloudPlaybackCmd::class.java)
        playbackCmd?.updateAlarmEventData(alarmEventList)

        val mainCmd = PluginCmdFactory.getCmdOfCls(MainFragmentCmd::class.java)
        mainCmd?.isResumeLoadDataToTrue()
        finish()
    }

    /**
     * Sets isSelect on every row whose alarmId equals the given id, redraws the whole list and
     * returns the new selected count. A null id matches only rows whose id is null.
     */
    fun changeChoose(alarmId: String?, isSelect: Boolean): Int {
        val alarmEvents = mChooseAdapter.data
        alarmEvents.forEach {
            if (it.alarmId == alarmId) {
                it.isSelect = isSelect
            }
        }
        mChooseAdapter.notifyDataSetChanged()
        return changeSelectCount()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewBinding.idContentLayout.layoutParams.width = BasicCls.getPadContentWidth()
    }

    /**
     * Returns the ids in adapter order, with a null id added as an empty string.
     */
    private fun getSelectArrays(): ArrayList<String> {
        val list = mChooseAdapter.data
        val selectList = arrayListOf<String>()
        list.forEach {
            if (it.isSelect) {
                val alarmId = it.alarmId ?: ""
                selectList.add(alarmId)
            }
        }
        return selectList
    }

    /**
     * Reads a different color resource from the one changeStatusBarStatus applies after resume.
     */
    override val statusBarColor: Int get() {
        return getResources().getColor(R.color.c_00f1f3f5)
    }

    override fun changeStatusBarStatus() {
        setStatusBarColor(getResources().getColor(R.color.c_f1f3f5), false, true)
    }

    /**
     * Dark status bar content is requested only when night mode is off.
     */
    override val isStatusBarDark: Boolean get() {
        return !BasicCls.currentNightModel()
    }


    /**
     * Each row's isSelect is cleared while the selected rows are copied out. The count therefore
     * drops to zero afterwards, which disables the controls. The toast is shown at once, without
     * waiting for any download result.
     */
    private fun downloadEvent() {
        val list = mChooseAdapter.data
        val selectList = arrayListOf<PlaybackInfoEntity>()
        list.forEach {
            val isSelect = it.isSelect
            it.isSelect = false
            if (isSelect) {
                selectList.add(it)
            }
        }
        selectList.forEach {
            downloadEvent(it, object : IResultListener<Boolean> {
                override fun onStart() {
                    // Called only if the per-item download invokes onStart, which no path below
                    // does.
                    it.isSelect = false
                    RaltaraLogUtils.i(logTag, "onStart: ${it.alarmId} download start")
                }

                override fun onSuccess(t: Boolean?) {
                    RaltaraLogUtils.i(logTag, "onSuccess: ${it.alarmId} download success isSuccess=$t")
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    RaltaraLogUtils.i(logTag, "onError: ${it.alarmId} download error errorCode=$errorCode, errorMsg=$errorMsg")
                }
            })
        }
        // All rows are now unselected, so the title resets. updateSelectUI shows the select-all
        // label, because isSelectAll is false whenever rows exist.
        changeSelectCount()
        updateSelectUI()
        ToastTools.showToastShort(R.string.string_AA0261)
    }

    private fun updateSelectUI() {
        if (isSelectAll) {
            viewBinding.idChooseTv.text = getString(R.string.un_select_all)
            viewBinding.idChooseIv.setImageResource(R.drawable.ic_quanxuan_on)
        } else {
            viewBinding.idChooseTv.text = getString(R.string.select_all)
            viewBinding.idChooseIv.setImageResource(R.drawable.ic_quanxuan_off)
        }
    }

    /**
     * Each item is handled in this order: a null item shows a failure toast and reports success.
     * An id already in the download manager is cancelled and the method returns. Otherwise a video
     * row fetches a download URL, and any other row saves its image.
     */
    private fun downloadEvent(item: PlaybackInfoEntity?, listener: IResultListener<Boolean>) {
        if (item == null) {
            ToastTools.showToastShort((R.string.download_fail))
            listener.onSuccess(true)
            return
        }
        // 先判断是否下载，若处于下载列表则取消下载
        if (DownloadEventMgr.queryEventIsExist(item.alarmId ?: "")) {
            DownloadEventMgr.cancelDownload(item.alarmId ?: "")
            listener.onSuccess(true)
            return
        }
        // Infix `and` binds tighter than `==`, so this tests whether the video bit is set in
        // alarmType. A row with the bit set but a duration of 0 or less falls to the image branch.
        val isVideo = item.alarmType and IotConstants.CLOUD_EVENT_TYPE_VIDEO == IotConstants.CLOUD_EVENT_TYPE_VIDEO
        RaltaraLogUtils.i(TAG, "downloadEvent isVideo $isVideo")
        if (isVideo && item.duration > 0) {
            //视频下载
            cloudPlaybackModel.getDownloadList(
                this,
                object : HttpResultObserver<DownloadM3U8Info>() {
                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onSuccessEntity(data: DownloadM3U8Info?) {
                        super.onSuccessEntity(data)
                        val url = data?.url
                        if (url == null) {
                            // A missing URL goes through onFailed, so the user gets the failure
                            // toast and the listener gets onError.
                            onFailed(-1, "data is null", "")
                            return
                        }
                        // The task is keyed by alarmId, and this key is what queryEventIsExist
                        // checks on the next tap.
                        DownloadEventMgr.addDownloadTask(url, item.alarmId ?: "")
                        listener.onSuccess(true)
                    }

                    override fun onFailed(errorCode: Int, msg: String?, errorBody: String?) {
                        super.onFailed(errorCode, msg, errorBody)
                        ToastTools.showToastShort(R.string.download_fail)
                        listener.onError(-1, "")
                    }
                },
                item.startTime,
                item.endTime
            )
        } else {
            //图片下载
            BasicTools.saveImgToLocal(item.imgUrlSuffix ?: "")
        }
        // Runs right after the video request is started, before its callback, and is not reached
        // on the null or cancel paths.
        mChooseAdapter.notifyItemChanged(item)
    }
}
