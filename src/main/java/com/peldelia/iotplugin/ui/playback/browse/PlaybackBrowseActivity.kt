/*
 * Shows playback entries one per page in a ViewPager, with the entry it was opened on as the first
 * page shown. Depending on the group type from the launching intent, the entries come either from
 * cached cloud JSON or from BrowseEventHelper. onCreate must read the intent extras before
 * initEvent and initData run, because both depend on eventGroupType and selectArrays. In event and
 * face mode a checkbox stores each page's selection and reports changes to a choose command, whose
 * returned count becomes the title. In normal mode the title shows each page's start time instead,
 * and orientation changes and resumes re-apply the system bar state.
 */
package com.peldelia.iotplugin.ui.playback.browse

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.gson.reflect.TypeToken
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.basic.BasicActivity
import com.peldelia.iotplugin.databinding.XtPluginActivityPlaybackPlayerBinding
import com.peldelia.iotplugin.entity.CloudPlaybackEntity
import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BarUtils
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.ui.aialbum.choose.EventChooseCmd
import com.peldelia.iotplugin.ui.playback.AlarmChooseCmd
import com.peldelia.iotplugin.ui.playback.cloud.CloudPlaybackCache

/**
 * 云回放播放界面-大窗口
 */
internal class PlaybackBrowseActivity : BasicActivity<XtPluginActivityPlaybackPlayerBinding>() {

    /**
     * The entry the page was opened on; it sets the initial page, the initial title time in normal
     * mode and the initial checkbox state.
     */
    private var info: PlaybackInfoEntity? = null

    /**
     * Flipped by changePageStatus; while true the title bar is hidden.
     */
    var isFullView: Boolean = false

    private lateinit var browseAdapter: PlaybackBrowseAdapter

    /**
     * Alarm ids already chosen at launch; initData marks list items whose alarmId matches, and its
     * size is the first count shown in the title.
     */
    private var selectArrays = mutableListOf<String>()

    /**
     * Holds one of the three EVENT_GROUP_TYPE_* values; it picks the data source, the checkbox
     * visibility and which choose command receives checkbox changes.
     */
    private var eventGroupType = EVENT_GROUP_TYPE_EVENT

    companion object {
        const val TAG = "PlaybackBrowseActivity"

        private const val ENTITY = "ENTITY"

        const val SELECT_ARRAYS = "SELECT_ARRAYS"

        private const val EVENT_GROUP_TYPE = "EVENT_GROUP_TYPE"

        const val EVENT_GROUP_TYPE_EVENT = 1

        const val EVENT_GROUP_TYPE_FACE = 2

        const val EVENT_GROUP_TYPE_NORMAL = 3

        /**
         * Opens with an empty selection and the default event group type.
         */
        fun startActivity(context: Context?, info: PlaybackInfoEntity?) {
            if (context == null) {
                RaltaraLogUtils.i(TAG, "startActivity : context is null")
                return
            }
            startActivity(context, info, ArrayList<String>())
        }

        /**
         * @param context         上下文
         * @param info            当前选中项
         * @param arrays          已经选中的报警数组
         * @param eventGroupType  群组类型，事件，人脸，普通回放
         */
        fun startActivity(
            context: Context?,
            info: PlaybackInfoEntity?,
            arrays: ArrayList<String>,
            eventGroupType: Int = EVENT_GROUP_TYPE_EVENT
        ) {
            if (context == null) {
                RaltaraLogUtils.i(TAG, "startActivity : context is null")
                return
            }
            // putExtra with ENTITY is read back with getSerializableExtra in onCreate, so the
            // entity travels as a Serializable.
            val intent = Intent()
            intent.putExtra(ENTITY, info)
            intent.putStringArrayListExtra(SELECT_ARRAYS, arrays)
            intent.putExtra(EVENT_GROUP_TYPE, eventGroupType)
            intent.setClass(context, PlaybackBrowseActivity::class.java)
            context.startActivity(intent)
        }
    }

    override val isStatusBarDark: Boolean get() {
        return false
    }

    /**
     * Portrait uses the dark colour resource; landscape uses a transparent bar so the content
     * shows under it.
     */
    override val statusBarColor: Int get() {
        return if (BasicTools.isScreenPortrait()) {
            resources.getColor(R.color.dark_c_000000)
        } else {
            Color.TRANSPARENT
        }
    }

    override val isCancelStatusBarHeight: Boolean get() {
        //只有竖屏的时候需要添加状态栏
        return !BasicTools.isScreenPortrait()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RaltaraLogUtils.i(TAG, "onCreate")
        info = intent.getSerializableExtra(ENTITY) as PlaybackInfoEntity?
        selectArrays = intent.getStringArrayListExtra(SELECT_ARRAYS) as ArrayList<String>
        eventGroupType = intent.getIntExtra(EVENT_GROUP_TYPE, EVENT_GROUP_TYPE_EVENT)

        viewBinding.idCloseIv.setImageResource(R.drawable.ic_back_white)
        viewBinding.idTitleTv.setTextColor(Color.WHITE)
        // Listeners are registered before initData sets the adapter, page and checkbox, so those
        // first changes reach them.
        initEvent()
        initData()

        viewBinding.idCloseIv.setOnClickListener {
            onBackPressed()
        }
    }

    private fun initEvent() {
        viewBinding.idCb.setOnCheckedChangeListener { buttonView, isChecked ->
            val index = viewBinding.idVp.currentItem
            // currentItem indexes straight into the adapter list; with an empty list there is no
            // item to update. Setting idCb.isChecked in onPageSelected also runs
            // this listener and calls changeChoose again.
            val item = browseAdapter.list.getOrNull(index) ?: return@setOnCheckedChangeListener
            item.isSelect = isChecked
            // Stays 0 in normal mode, where no command is called, and becomes null when
            // getCmdOfCls returns null.
            var count: Int? = 0
            when (eventGroupType) {
                EVENT_GROUP_TYPE_FACE -> {
                    count = PluginCmdFactory.getCmdOfCls(EventChooseCmd::class.java)?.changeChoose(item.alarmId, isChecked)
                }
                EVENT_GROUP_TYPE_EVENT -> {
                    count = PluginCmdFactory.getCmdOfCls(AlarmChooseCmd::class.java)?.changeChoose(item.alarmId, isChecked)
                }
            }
            // The title uses the count returned by the command rather than selectArrays, so it
            // shows the command's running total.
            val title = getString(R.string.choose_count, count.toString())
            viewBinding.idTitleTv.text = title
        }
        viewBinding.idVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // In normal mode each page is titled with its start time; otherwise the checkbox
            // copies the stored isSelect of the new page.
            override fun onPageSelected(position: Int) {
                if (eventGroupType == EVENT_GROUP_TYPE_NORMAL) {
                    val item = browseAdapter.list[position]
                    viewBinding.idTitleTv.text = TimeTools.getTimeNormalYYYYMMDDHHMMSS(item.startTime)
                } else {
                    val item = browseAdapter.list[position]
                    viewBinding.idCb.isChecked = item.isSelect
                }
            }
        })
    }

    private fun initData() {
        val list = mutableListOf<PlaybackInfoEntity>()
        // Event mode merges the entry lists of every cached JSON value in the map's key order;
        // null values are skipped, and a null parse result adds nothing.
        if (eventGroupType == EVENT_GROUP_TYPE_EVENT) {
            CloudPlaybackCache.cloudTimeDataMap.keys.forEach { key ->
                val json = CloudPlaybackCache.cloudTimeDataMap[key] ?: return@forEach
                // The TypeToken carries the full type that Gson parses into.
                val type = object : TypeToken<CloudPlaybackEntity>() {
                }.type
                val entity = JsonTools.jsonToEntityWithType(json, type) as CloudPlaybackEntity?
                val timPlayList = entity?.list ?: mutableListOf()
                list.addAll(timPlayList)
            }
            // 标记已经选中的
            list.forEach { item ->
                selectArrays.forEach { select ->
                    if (item.alarmId == select) {
                        item.isSelect = true
                    }
                }
            }
            viewBinding.idCb.visibility = View.VISIBLE
        } else if (eventGroupType == EVENT_GROUP_TYPE_FACE || eventGroupType == EVENT_GROUP_TYPE_NORMAL) {
            val arrays = BrowseEventHelper.array
            // Entries with isData set are left out; each other entry is converted to a
            // PlaybackInfoEntity.
            arrays.forEach { item ->
                if (item.isData) {
                    return@forEach
                }
                list.add(item.toPlayBackInfo())
            }

            // 标记已经选中的
            list.forEach { item ->
                selectArrays.forEach { select ->
                    if (item.alarmId == select) {
                        item.isSelect = true
                    }
                }
            }
            if (eventGroupType == EVENT_GROUP_TYPE_NORMAL) {
                // 普通的时候不显示勾选框
                viewBinding.idCb.visibility = View.GONE
            } else {
                viewBinding.idCb.visibility = View.VISIBLE
            }
        }

        browseAdapter = PlaybackBrowseAdapter(list, supportFragmentManager)
        viewBinding.idVp.adapter = browseAdapter

        // Example: alarmIds [a, b, c] with info.alarmId b give index 1; with no match or a null id
        // it stays 0, and with repeated ids the last match wins.
        var index = 0
        list.forEachIndexed { i, item ->
            if (item.alarmId != null && item.alarmId == info?.alarmId) {
                index = i
            }
        }
        viewBinding.idVp.currentItem = index
        // Sets the first title from selectArrays.size, or in normal mode from the start time of
        // info.
        changeSelectTitle()
        // Setting the box fires its listener, which marks the current item, calls changeChoose
        // again and replaces the title with the returned count.
        if (info?.isSelect == true) {
            viewBinding.idCb.isChecked = true
        }


    }

    private fun changeSelectTitle() {
        if (eventGroupType == EVENT_GROUP_TYPE_NORMAL) {
            // When info is null, the current time is used.
            val startTime = info?.startTime ?: System.currentTimeMillis()
            viewBinding.idTitleTv.text = TimeTools.getTimeNormalYYYYMMDDHHMMSS(startTime)
        } else {
            val title = getString(R.string.choose_count, selectArrays.size.toString())
            viewBinding.idTitleTv.text = title
        }
    }

    /**
     * Returns the new state after flipping it and showing or hiding the title bar to match.
     */
    fun changePageStatus(): Boolean {
        isFullView = !isFullView
        if (isFullView) {
            viewBinding.idTitleLayout.visibility = View.GONE
        } else {
            viewBinding.idTitleLayout.visibility = View.VISIBLE
        }
        return isFullView
    }

    /**
     * In landscape, back only rotates the screen to portrait; a back press in portrait closes the
     * page.
     */
    override fun onBackPressed() {
        if (BasicTools.isScreenPortrait()) {
            super.onBackPressed()
            finish()
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        RaltaraLogUtils.i(
            TAG,
            "onConfigurationChanged orientation ${newConfig.orientation}, " +
                    "BasicTools ${BasicTools.getScreenOrientation()}"
        )
        // Re-applies the bar state to match the new orientation.
        changeStatusBarStatus()
    }

    /**
     * Portrait shows both bars, with a black navigation bar in night mode and a white one
     * otherwise; landscape hides both bars and makes the navigation bar transparent.
     */
    override fun changeStatusBarStatus() {
        setStatusBarColor(statusBarColor, false, false)
        BarUtils.transparentStatusBar(this)
        if (BasicTools.isScreenPortrait()) {
            BarUtils.setStatusBarVisibility(this, true)
            BarUtils.setNavBarVisibility(this, true)
            val color = if (BasicCls.currentNightModel()) Color.BLACK else Color.WHITE
            BarUtils.setNavBarColor(this, color)
        } else {
            BarUtils.setStatusBarVisibility(this, false)
            BarUtils.setNavBarVisibility(this, false)
            BarUtils.transparentNavBar(this)
        }
    }

    override fun onResume() {
        super.onResume()
        RaltaraLogUtils.i(TAG, "onResume")
        // Re-applies the bar state 50 ms after each resume on the shared handler.
        BasicCls.getHandler().postDelayed({
            changeStatusBarStatus()
        }, 50)
    }
}
