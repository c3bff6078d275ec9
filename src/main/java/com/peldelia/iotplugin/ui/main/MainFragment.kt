/*
 * Shows a device's main page: a pager of control pages inside a collapsible app bar, and below it
 * a paged list of the day's cloud alarm events with placeholder layouts for loading, empty,
 * failed, watch-home off, cloud not opened, free-cloud offer and share-user states. Loading runs
 * from loadData through loadMainData into CloudPlaybackModel.loadCouldEventData, and a
 * LoadObserver sends the result to loadCloudDataSuccess or loadCloudDataFail. These pick one
 * placeholder from DeviceInfoCache flags and from watchHomeEn in DeviceManager.modelInfo, always
 * after resetStatusPager has hidden them all. The fields isLoadingData, pagerIndex and
 * firstPagerDataIsLoadSuccess carry state between a request and its result. onViewCreated must
 * create both adapters before loadDataResetUI or any loader runs, since those read the lateinit
 * adapters.
 */
package com.peldelia.iotplugin.ui.main

import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.google.android.material.appbar.AppBarLayout
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProWritable
import com.fenrevo.iotvideo.utils.rxjava.IResultListener
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.auth.AuthManager
import com.peldelia.iotplugin.basic.BasicFragment
import com.peldelia.iotplugin.basic.ViewPagerAdapter
import com.peldelia.iotplugin.bi.HwBIEventManager
import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.config.HttpResultErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.databinding.XtPluginFragmentMainBinding
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.download.event.DownloadEventMgr
import com.peldelia.iotplugin.entity.BasicEntity
import com.peldelia.iotplugin.entity.CloudPlaybackEntity
import com.peldelia.iotplugin.entity.DownloadM3U8Info
import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.AnimTools
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.PtHttpTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.IoTMainCmd
import com.peldelia.iotplugin.ui.aialbum.roleevent.AiRoleEventActivity
import com.peldelia.iotplugin.ui.main.control.ControlFragment
import com.peldelia.iotplugin.ui.main.dual_control.DualControlFragment
import com.peldelia.iotplugin.ui.main.monitor.MonitorFragmentCmd
import com.peldelia.iotplugin.ui.main.operation.OperationFragment
import com.peldelia.iotplugin.ui.playback.PlaybackActivity
import com.peldelia.iotplugin.ui.playback.cloud.CloudPlaybackInfoAdapter
import com.peldelia.iotplugin.ui.playback.cloud.CloudPlaybackModel
import com.peldelia.iotplugin.ui.playback.cloud.OnItemClickListener
import com.peldelia.iotplugin.ui.playback.local.LocalPlaybackModel
import com.peldelia.iotplugin.ui.playback.service.CloudServiceSetActivity
import com.peldelia.iotplugin.ui.setting.SettingActivity
import com.peldelia.iotplugin.ui.setting.deviceshare.PermissionBits
import com.peldelia.iotplugin.ui.webview.WebJSCallBackImpl
import com.peldelia.iotplugin.ui.webview.WebViewActivity
import com.peldelia.iotplugin.ui.webview.systemmsg.PushDialogUtils
import com.peldelia.iotplugin.ui.widget.itemtouch.DrawableDividerItemDecoration
import com.peldelia.iotplugin.ui.widget.itemtouch.ItemTouchHelperExtension
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import java.text.DecimalFormat
import java.util.ArrayList

class MainFragment : BasicFragment<XtPluginFragmentMainBinding>() {

    /**
     * Lateinit holding the control pages; it is assigned in onViewCreated only when an activity is
     * attached, and initFragment fills it.
     */
    private lateinit var mViewPagerAdapter: ViewPagerAdapter

    /**
     * Lateinit created in initData; most status methods read its data list to decide between the
     * list and a placeholder, so they must not run before initData.
     */
    private lateinit var mPlaybackInfoAdapter: CloudPlaybackInfoAdapter

    /**
     * Only one of these two is set, depending on DeviceTools.isShowDualLayout;
     * showOftenWatchAddress forwards to whichever exists.
     */
    private var optFragment: OperationFragment? = null
    private var dualControlFragment: DualControlFragment? = null

    private var touchHelperExtension: ItemTouchHelperExtension? = null

    /**
     * Set true by loadDataResetUI and back to false by loadCloudDataSuccess or loadCloudDataFail;
     * while true, loadDataResetUI does nothing and disposePagerHintStatus returns early.
     */
    private var isLoadingData = false
    /**
     * Page of the current day being loaded: reset to 0 on refresh and incremented on each
     * load-more. The value at request time is captured by LoadObserver.
     */
    private var pagerIndex = 0
    /**
     * Records whether the last page-0 request succeeded; disposePagerHintStatus uses it to choose
     * between the empty or open-cloud layouts and the load-fail layout.
     */
    private var firstPagerDataIsLoadSuccess = false
    private var animDrawable: AnimationDrawable? = null
    /**
     * Set to 0 in loadMainData and to 1 in loadCloudDataSuccess and disposePagerHintStatus.
     */
    private var isRequestGetResult = -1 //-1 默认状态，0 请求中， 1 请求完成
    /**
     * Latest app bar offset from the listener in initEvent; 0 means fully expanded.
     */
    private var verticalOffset = 0

    private var monitorHeight = 0

    /**
     * ViewModel scoped to this fragment and created on first access; it serves event loading,
     * deletion, download info and the banner's storage check.
     */
    private val cloudPlaybackModel: CloudPlaybackModel by lazy {
        ViewModelProvider(this)[CloudPlaybackModel::class.java]
    }

    @Suppress("unused")
    private val localPlaybackModel: LocalPlaybackModel by lazy {
        ViewModelProvider(this)[LocalPlaybackModel::class.java]
    }

    /**
     * Used only by openFree for the free-cloud request.
     */
    private val mainModel: MainEventModel by lazy {
        ViewModelProvider(this)[MainEventModel::class.java]
    }

    /**
     * While this stays 0, the app bar listener records verticalOffset but leaves isExpanded and
     * swipe refresh unchanged.
     */
    private var mContentHeight = 0
    private var mCurContentHeight = 0

    /**
     * True while the app bar offset is 0, false at any partial or full collapse.
     */
    private var isExpanded = true
    private val format = DecimalFormat("0.00")

    /**
     * Lets onResume skip the banner check on the first resume; after that every resume
     * re-evaluates the banner.
     */
    private var isFirstLoad = true

    /**
     * The order matters: listeners first, then the pager adapter, then initData (which creates the
     * event adapter), then the pager pages, and only then the first loading state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEvent()
        activity?.let {
            mViewPagerAdapter = ViewPagerAdapter(childFragmentManager)
        }
        viewBinding.idViewPager.adapter = mViewPagerAdapter
        // The indicator starts with two dots; setIndicatorCount and setIndicatorIndex can change
        // it later.
        viewBinding.idIndicatorView.builderDotCount(2).builder()
        initData()
        initFragment()
        loadDataResetUI()
    }

    /**
     * Prepares the placeholders, the event list with its callbacks and load-more, swipe refresh,
     * the date header, the storage label and the app bar sizes, and wires the cloud banner
     * buttons.
     */
    private fun initData() {
        // Every placeholder root gets the same centering and top padding, so whichever one is
        // visible sits at the same place under the header.
        val qLayoutParams = viewBinding.idNoDataLayout.idRootLayout
        changeOtherLayoutPaddingTop(qLayoutParams)
        val idWatchLayout = viewBinding.idWatchLayout.idRootLayout
        changeOtherLayoutPaddingTop(idWatchLayout)
        val idLoadFailLayout = viewBinding.idLoadFailLayout.idRootLayout
        changeOtherLayoutPaddingTop(idLoadFailLayout)
        val idLoadingLayout = viewBinding.idLoadLayout.idRootLayout
        changeOtherLayoutPaddingTop(idLoadingLayout)
        val idShareLayout = viewBinding.idShareUserLayout.idRootLayout
        changeOtherLayoutPaddingTop(idShareLayout)
        val idNotShowFreeLayout = viewBinding.idNotOpenFreeLayout.idRootLayout
        changeOtherLayoutPaddingTop(idNotShowFreeLayout)

        mPlaybackInfoAdapter = CloudPlaybackInfoAdapter(true)
        // Delete and download go to deleteEvent and downloadAlarmEvent; face and item clicks open
        // screens through MonitorFragmentCmd with FACE_ID or ALARM_ID in the bundle. If no such
        // command is registered, the safe call makes the click do nothing.
        mPlaybackInfoAdapter.setOnCustomItemClickListener(object : OnItemClickListener {
            override fun delEvent(item: PlaybackInfoEntity) {
                deleteEvent(item)
            }

            override fun downloadEvent(item: PlaybackInfoEntity, listener: IResultListener<Boolean>) {
                downloadAlarmEvent(item)
            }

            override fun collectEvent(item: PlaybackInfoEntity, pos: Int, listener: IResultListener<Boolean>) {
            }

            override fun feedback(item: PlaybackInfoEntity) {
            }

            override fun faceClick(faceId: Long) {
                val bundle = Bundle()
                bundle.putLong("FACE_ID", faceId)
                PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)?.skipSkipOperation(
                    AiRoleEventActivity::class.java,
                    bundle
                )
            }

            override fun itemClick(item: PlaybackInfoEntity) {
                val bundle = Bundle()
                bundle.putString("ALARM_ID", item.alarmId)
                PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)?.skipSkipOperation(
                    PlaybackActivity::class.java,
                    bundle
                )
            }
        })
        // Load-more asks with the current time and isLoadMore true, so loadMainData increments
        // pagerIndex and the result is appended rather than replacing the list.
        mPlaybackInfoAdapter.loadMoreModule?.let {
            //设置加载更多动画
            it.loadMoreView = SimpleLoadMoreView()
            it.setOnLoadMoreListener {
                loadData(System.currentTimeMillis(), true)
            }
        }

        // The refresh indicator is cleared at once; refreshDataWithPermission decides whether a
        // reload happens at all.
        viewBinding.idSwipeRefreshLayout.setOnRefreshListener {
            refreshDataWithPermission()
            viewBinding.idSwipeRefreshLayout.isRefreshing = false
        }
        viewBinding.idSwipeRefreshLayout.setColorSchemeResources(ResourceIds.color.c_0c77f2)
        // With no item animator, inserts, removals and whole-list replacements are shown without
        // animation.
        viewBinding.idRecycleView.setItemAnimator(null)
        viewBinding.idRecycleView.adapter = mPlaybackInfoAdapter
        viewBinding.idRecycleView.setLayoutManager(
            LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )
        )
        // The divider drawable is set only if the resource resolves; the decoration is added
        // either way.
        DrawableDividerItemDecoration(requireContext(), RecyclerView.VERTICAL).let {
            ContextCompat.getDrawable(
                requireContext(),
                ResourceIds.drawable.divider_list_common
            )?.let { drawable ->
                it.setDrawable(drawable)
            }
            viewBinding.idRecycleView.addItemDecoration(it)
        }

        // Header text is the localized "today" string, a space, and the weekday for the current
        // time.
        val text = getString(ResourceIds.string.today) + " " + TimeTools.getWeek(System.currentTimeMillis())
        viewBinding.idTodayTv.text = text
        viewBinding.idTodayTv.setOnClickListener {
            // release 构建下无操作
            if ("release".equals("debug", ignoreCase = true) || "release".equals(
                    "beta",
                    ignoreCase = true
                ) || "release".equals(
                    "alpha",
                    ignoreCase = true
                )
            ) {
            }
        }

        DeviceInfoCache.getCloudSupport()

        changeDeviceStorageInfo()

        // Dual layout uses the shorter sizes (dp_132 bar, dp_120 panel), otherwise dp_220 and
        // dp_208; in both cases the panel is 12dp shorter than the bar, and getAppBarLayoutHeight
        // adds dp_12 back.
        viewBinding.idAppBarLayout.layoutParams.height = resources.getDimensionPixelOffset(
            if (DeviceTools.isShowDualLayout()) ResourceIds.dimen.dp_132 else ResourceIds.dimen.dp_220
        )

        viewBinding.panelLayout.layoutParams.height = resources.getDimensionPixelOffset(
            if (DeviceTools.isShowDualLayout()) ResourceIds.dimen.dp_120 else ResourceIds.dimen.dp_208
        )

        // Closing the banner stores the close time; setCloudBannerVisibility keeps the banner
        // hidden while TimeTools.timeToTimeEqual of that time and now is true.
        viewBinding.ivCloseBanner.setOnClickListener {
            viewBinding.llCloudBanner.visibility = View.GONE
            SPManager.saveCloudRecordBannerCloseTime(System.currentTimeMillis())
        }

        viewBinding.tvOpenBanner.setOnClickListener {
            CloudServiceSetActivity.startActivity(context)
        }
    }

    /**
     * Registers the app bar, retry, pager and placeholder button listeners; it only reads views,
     * so it can run before the adapters exist.
     */
    private fun initEvent() {
        // Offset 0 means fully expanded and re-enables pull-to-refresh; any other offset disables
        // it, so a refresh can only start with the header fully open.
        viewBinding.idAppBarLayout.addOnOffsetChangedListener { layout: AppBarLayout?, i ->
            verticalOffset = i
            if (mContentHeight == 0) return@addOnOffsetChangedListener
            if (i == 0) {
                //完全展开
                isExpanded = true
                viewBinding.idSwipeRefreshLayout.isEnabled = true
            } else {
                //完全、部分收起
                isExpanded = false
                viewBinding.idSwipeRefreshLayout.isEnabled = false
            }
        }
        /**
         * 重试
         */
        viewBinding.idLoadFailLayout.idReloadTv.setOnClickListener {
            // Without open cloud, retry asks IoTMainCmd to refresh the device list instead of
            // reloading events; otherwise it reloads page 0 of the current day.
            if (!DeviceInfoCache.isOpenCloud) {
                PluginCmdFactory.getCmdOfCls(IoTMainCmd::class.java)?.getDeviceListInfo()
            } else {
                loadData(System.currentTimeMillis(), false)
            }
        }

        viewBinding.idViewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Moves the indicator dot; selecting page 1 also checks whether the access token has
            // expired.
            override fun onPageSelected(position: Int) {
                RaltaraLogUtils.i(TAG, "onPageSelected $position")
                viewBinding.idIndicatorView.builderPassedDot(position).builder()
                if (position == 1) {
                    AuthManager.checkAccessTokenExpireStatus()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })


        /**
         * 立即开启
         */
        viewBinding.idWatchLayout.idOpenKeepHouseTv.setOnClickListener {
            SettingActivity.startActivity(activity, "WATCH_HOME_FRAGMENT_TAG")
        }
        /**
         * 去订阅
         */
        viewBinding.idOpenCloudLayout.idReloadTv.setOnClickListener {
            CloudServiceSetActivity.startActivity(context)
        }
        // Sends a BI click event, then tries to claim the free cloud offer.
        viewBinding.idNotOpenFreeLayout.idGetTv.setOnClickListener {
            SaBiEventManager.sendNewDevClickApp("告警监控页提示点击立即领取")
            openFree()
        }

        viewBinding.cloudLayout.setOnClickListener {
            PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)?.skipSkipOperation(WebViewActivity::class.java)
        }
    }

    /**
     * Shorthand for a load that shows the loading layout on refresh and does not force a refresh.
     */
    fun loadData(time: Long, isLoadMore: Boolean) {
        loadData(time, isLoadMore, true, false)
        RaltaraLogUtils.i(TAG, "loadData: time $time isLoadMore $isLoadMore")
    }

    /**
     * Header and list are made visible on every call, even when a load is already running; the
     * placeholder reset below happens only when no load is in progress. The animation drawable is
     * kept so the success and failure paths can stop it.
     */
    fun loadDataResetUI() {
        viewBinding.layoutEventHeader.visibility = View.VISIBLE
        viewBinding.idRecycleView.visibility = View.VISIBLE
        if (isLoadingData) return
        RaltaraLogUtils.i(logTag, "loadDataResetUI")
        viewBinding.idContentLayout.setBackgroundResource(ResourceIds.drawable.shape_ffffff_r15)
        isLoadingData = true
        resetStatusPager()
        viewBinding.idLoadLayout.idRootLayout.visibility = View.VISIBLE
        animDrawable = AnimTools.starDrawableAnim(viewBinding.idLoadLayout.idLoadingIv)
        viewBinding.idNoDataLayout.idRootLayout.visibility = View.GONE
        viewBinding.idLoadFailLayout.idRootLayout.visibility = View.GONE
        viewBinding.idNotOpenFreeLayout.idRootLayout.visibility = View.GONE
    }

    /**
     * Centers the content horizontally and replaces all padding with a dp_54 top padding.
     */
    private fun changeOtherLayoutPaddingTop(
        layout: LinearLayout
    ) {
        layout.gravity = Gravity.CENTER_HORIZONTAL
        layout.setPadding(
            0,
            resources.getDimensionPixelOffset(ResourceIds.dimen.dp_54),
            0,
            0
        )
    }

    /**
     * A missing guard parameter counts as watchHomeEn 0, which shows the watch-home layout.
     */
    fun changeWatchLayout() {
        resetStatusPager()
        val watchHomeEn =
            DeviceManager.modelInfo?.writable?.guardParm?.param?.watchHomeEn ?: 0
        if (watchHomeEn == 0) {
            viewBinding.idWatchLayout.idRootLayout.visibility = View.VISIBLE
        } else {
            viewBinding.idWatchLayout.idRootLayout.visibility = View.GONE
        }
    }

    /**
     * 开启免费放货
     */
    fun freeCloudStatus(isShowGetFreeCloud: Boolean = false) {
        RaltaraLogUtils.i(TAG, "freeCloudStatus: isShowGetFreeCloud $isShowGetFreeCloud")
        if (DeviceInfoCache.isOpenCloud) {
            viewBinding.idNotOpenFreeLayout.idRootLayout.visibility = View.GONE
        } else {
            if (DeviceInfoCache.isOwner) {
                resetStatusPager()
                viewBinding.idNotOpenFreeLayout.idRootLayout.visibility = View.VISIBLE
            } else {
                if (mPlaybackInfoAdapter.data.size <= 0) {
                    viewBinding.idNotOpenFreeLayout.idRootLayout.visibility = View.GONE
                    resetStatusPager()
                    val watchHomeEn =
                        DeviceManager.modelInfo?.writable?.guardParm?.param?.watchHomeEn ?: 0
                    if (watchHomeEn == 0) {
                        viewBinding.idWatchLayout.idRootLayout.visibility = View.VISIBLE
                    } else {
                        if (DeviceInfoCache.isOpenCloudStorage) {
                            viewBinding.idNoDataLayout.idRootLayout.visibility = View.VISIBLE
                        } else {
                            showOpenCloudUI(true)
                        }
                    }

                }
            }
        }

        // The free-cloud web dialog opens only when asked, for an owner, and while the stored hint
        // value is not 1; the hint is saved right after. The page is chosen by whether the release
        // server is in use.
        if(SPManager.getFreeCloudStorageHint() != 1 && isShowGetFreeCloud && DeviceInfoCache.isOwner) {
            val url = if (PtHttpTools.isReleaseServer()) "https://trade.example/h5/trade/#/freeGet"
            else "https://trade-develop.example/h5/trade/#/freeGet"
            freeCloudRelatedDialog(url)
            SPManager.saveFreeCloudStorageHint()
        }
    }

    /**
     * Two exclusive modes. An owner whose device supports AI analysis sees the cloud icon, with a
     * VIP icon once cloud service is open. Everyone else gets the record-type label instead, and
     * then the free-offer placeholder check below.
     */
    fun changeDeviceStorageInfo() {
        RaltaraLogUtils.i(TAG, "changeDeviceStorageInfo")
        /////////////////////////////////////是否展示AI一代套餐图标////////////////////////////////////
        val isShowAiPackage = DeviceInfoCache.currentDeviceAuthServiceInfo?.run {
            isDeviceSupportAiAnalysis() && DeviceInfoCache.isOwner
        } ?: false
        if (isShowAiPackage) {
            viewBinding.cloudLayout.setVisibility(View.VISIBLE)
            if (DeviceInfoCache.isOpenCloudService) {
                viewBinding.cloudService.setImageResource(ResourceIds.drawable.ic_yunfuwu_vip)
            } else {
                viewBinding.cloudService.setImageResource(ResourceIds.drawable.ic_yunfuwu)
            }
        } else {
            viewBinding.cloudLayout.setVisibility(View.GONE)
                if (DeviceInfoCache.isOpenCloudService) {
                    viewBinding.idVideoDurationTv.visibility = View.VISIBLE
                    // Package type 1, 2 and 3 map to all-day, motion and event recording labels;
                    // any other value hides the label.
                    when (DeviceInfoCache.getDeviceCloudStorage().curOrderPkgType) {
                        1 -> viewBinding.idVideoDurationTv.text =
                            getString(ResourceIds.string.all_day_long_record) //全时录制
                        2 -> viewBinding.idVideoDurationTv.text =
                            getString(ResourceIds.string.dynamic_record) //动检录制
                        3 -> viewBinding.idVideoDurationTv.text =
                            getString(ResourceIds.string.event_record) //事件录制
                        else -> viewBinding.idVideoDurationTv.visibility = View.GONE
                    }
                } else if (DeviceInfoCache.isOpenCloud) {
                    viewBinding.idVideoDurationTv.text = getString(ResourceIds.string.event_record)
                    viewBinding.idVideoDurationTv.visibility = View.VISIBLE
                } else {
                    viewBinding.idVideoDurationTv.visibility = View.GONE
                }
                /**
                 * 不支持福利 隐藏
                 */
                if (!DeviceInfoCache.currentDeviceIsSupportWeal) {
                    viewBinding.idVideoDurationTv.visibility = View.GONE
                }

            // Still inside the non-AI branch. If the cloud is now open but the free offer is still
            // showing, it is replaced: with an empty list the watch-home, no-data or open-cloud
            // layout takes its place; with events, all placeholders stay hidden.
            if (DeviceInfoCache.isOpenCloud) {
                val idNotShowFreeLayout = viewBinding.idNotOpenFreeLayout.idRootLayout
                val visibility = idNotShowFreeLayout.visibility
                RaltaraLogUtils.i(TAG, "idNotOpenFreeLayout visibility:$visibility")
                if (visibility == View.VISIBLE) {
                    resetStatusPager()
                    val size = mPlaybackInfoAdapter.data.size
                    RaltaraLogUtils.i(TAG, "mPlaybackInfoAdapter size:$size")
                    if (size <= 0) {
                        val watchHomeEn =
                            DeviceManager.modelInfo?.writable?.guardParm?.param?.watchHomeEn
                                ?: 0 // 未开启，则显示功能未开启， 否则显示云空间为空
                        if (watchHomeEn == 0) {
                            viewBinding.idWatchLayout.idRootLayout.visibility = View.VISIBLE
                        } else {
                            if (DeviceInfoCache.isOpenCloudStorage) { //显示无事件
                                viewBinding.idNoDataLayout.idRootLayout.visibility = View.VISIBLE
                            } else {
                                showOpenCloudUI(true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 拉取列表数据
     */
    fun loadData(
        time: Long,
        isLoadMore: Boolean,
        isLoadResetShow: Boolean,
        forceRefresh: Boolean
    ) {
        RaltaraLogUtils.i(
            TAG,
            "loadData time $time isLoadMore $isLoadMore isLoadResetShow $isLoadResetShow forceRefresh $forceRefresh"
        )
        loadMainData(time, isLoadMore, isLoadResetShow, forceRefresh)
    }

    /**
     * Requests one page of events for a 24-hour window and prepares the list for it. A refresh
     * clears the list, optionally shows the loading state and restarts at page 0; a load-more
     * moves to the next page and hides the placeholders.
     */
    private fun loadMainData(
        time: Long,
        isLoadMore: Boolean,
        isLoadResetShow: Boolean,
        forceRefresh: Boolean
    ) {
        viewBinding.idOpenCloudLayout.idRootLayout.visibility = View.GONE
        // The window ends 86,399,000 ms after startTime: for example, a start of 1,000,000 ends at
        // 87,399,000, one second short of a full day.
        val startTime = TimeTools.getTimeLength13(time)
        val endTime = startTime + 60L * 60L * 24L * 1000L - 1000L
        RaltaraLogUtils.i(
            TAG,
            "loadMainData startTime $startTime endTime $endTime isLoadMore $isLoadMore"
        )
        if (!isLoadMore) { //刷新
            // The list is cleared before the request, so during a refresh the empty-list checks
            // elsewhere see no events.
            mPlaybackInfoAdapter.data.clear()
            mPlaybackInfoAdapter.notifyDataSetChanged()
            if (isLoadResetShow) {
                loadDataResetUI()
            }
            pagerIndex = 0
        } else {
            pagerIndex++
            resetStatusPager()
        }
        isRequestGetResult = 0
        // The observer captures pagerIndex and isLoadMore now, so the response is applied to the
        // page that was asked for. The empty list and -1L go to the model unchanged.
        cloudPlaybackModel.loadCouldEventData(
            this,
            LoadObserver(this, pagerIndex, isLoadMore),
            startTime,
            endTime,
            ArrayList(),
            -1L,
            isLoadMore,
            forceRefresh
        )
    }

    /**
     * Stops the loading state, then handles page 0 by replacing the list or picking a placeholder,
     * and later pages by appending. It then settles load-more and the cloud banner. Page 0 also
     * marks firstPagerDataIsLoadSuccess, which disposePagerHintStatus reads later.
     */
    private fun loadCloudDataSuccess(
        data: CloudPlaybackEntity?,
        pageIndex: Int,
        isLoadMore: Boolean
    ) {
        val list = ArrayList<PlaybackInfoEntity>()
        RaltaraLogUtils.i(logTag, "loadCloudDataSuccess pageIndex $pageIndex isOpenCloud ${DeviceInfoCache.isOpenCloud}")
        if (pageIndex == 0) {
            firstPagerDataIsLoadSuccess = true
        }
        isLoadingData = false
        viewBinding.idLoadLayout.idLoadingIv.clearAnimation()
        animDrawable?.stop()
        isRequestGetResult = 1
        resetStatusPager()
        val watchHomeEn =
            DeviceManager.modelInfo?.writable?.guardParm?.param?.watchHomeEn ?: 0 //默认未开启
        data?.list?.let { list.addAll(it) }
        if (pageIndex == 0) {
            // First pass for page 0: the free offer for an owner without cloud, otherwise the
            // watch-home layout when watchHomeEn is 0 and nothing arrived. A watchHomeEn outside 0
            // and 1 matches neither case and changes nothing.
            if (!DeviceInfoCache.isOpenCloud && DeviceInfoCache.isOwner) {
                viewBinding.idNotOpenFreeLayout.idRootLayout.visibility = View.VISIBLE
            } else { //展示是否开启功能布局
                RaltaraLogUtils.i(logTag, "loadCloudDataSuccess status $watchHomeEn")
                when (watchHomeEn) { // 0 未开启  1 已开启
                    0 -> {
                        if (list.size > 0) {
                            viewBinding.idWatchLayout.idRootLayout.visibility = View.GONE
                        } else {
                            viewBinding.idWatchLayout.idRootLayout.visibility = View.VISIBLE
                        }
                    }

                    1 -> {
                        viewBinding.idWatchLayout.idRootLayout.visibility = View.GONE
                    }
                }
            }
            // With events the list is replaced and every placeholder hidden again, undoing the
            // first pass; e.g. 5 events with watchHomeEn 0 end with the list showing and no
            // placeholder.
            if (list.size > 0) {
                HwBIEventManager.pluginBIEvent("event_list", 0)
                mPlaybackInfoAdapter.setNewInstance(list)
                viewBinding.idNotOpenFreeLayout.idRootLayout.visibility = View.GONE
                resetStatusPager()
            } else {
                resetStatusPager()
                // Only when the adapter is also empty is a placeholder chosen: free offer, then
                // watch-home, then no-data or open-cloud.
                if (mPlaybackInfoAdapter.data.isEmpty()) {
                    if (!DeviceInfoCache.isOpenCloud && DeviceInfoCache.isOwner) {
                        viewBinding.idNotOpenFreeLayout.idRootLayout.visibility = View.VISIBLE
                    } else if (watchHomeEn == 0) { // 0 未开启
                        viewBinding.idWatchLayout.idRootLayout.visibility = View.VISIBLE
                    } else {
                        if (DeviceInfoCache.isOpenCloudStorage) { //显示无事件
                            viewBinding.idNoDataLayout.idRootLayout.visibility = View.VISIBLE
                        } else {
                            showOpenCloudUI(true)
                        }
                    }
                }
            }
        } else {
            mPlaybackInfoAdapter.addData(list)
        }
        // Pagination ends when the server marks pageEnd, or when a load-more page is empty. An
        // empty refresh page with pageEnd false still calls loadMoreComplete.
        if (data?.pageEnd == true || (data?.list?.isEmpty() == true && isLoadMore)) {
            mPlaybackInfoAdapter.loadMoreModule?.loadMoreEnd()
        } else {
            mPlaybackInfoAdapter.loadMoreModule?.loadMoreComplete()
        }
        // Based on this page's items only, so an empty load-more page hides the banner path even
        // if earlier pages had events.
        setCloudBannerVisibility(list.isNotEmpty())
    }

    /**
     * 加载失败, 无事件
     */
    fun loadCloudDataFail() {
        if (!DeviceInfoCache.isOwner && (DeviceManager.modelInfo?.writable?.permission?.setVal ?: 0) <= 0) {
            return
        }
        RaltaraLogUtils.i(logTag, "loadCloudDataFail")
        // Only a page-0 failure clears the first-page flag; a failed load-more keeps the earlier
        // result.
        if (pagerIndex == 0) {
            firstPagerDataIsLoadSuccess = false
        }
        isLoadingData = false
        disposePagerHintStatus()
    }

    /**
     * Acts only when no load is running and the list is empty. watchHomeEn 0 shows watch-home;
     * otherwise a successful earlier first page means empty storage (no-data or open-cloud), and
     * an unsuccessful one shows the retry layout. For example, a failed refresh with watchHomeEn 1
     * shows load-fail.
     */
    private fun disposePagerHintStatus() {
        val watchHomeEn =
            DeviceManager.modelInfo?.writable?.guardParm?.param?.watchHomeEn ?: 0 //默认未开启
        RaltaraLogUtils.i(logTag, "changeWatchHomeEnStatus status $watchHomeEn")
        val pageIsNull = mPlaybackInfoAdapter.data.size == 0
        if (isLoadingData || !pageIsNull) {
            RaltaraLogUtils.i(
                logTag, "changeWatchHomeEnStatus isLoadingData $isLoadingData isPageDataIsNull" +
                        " $pageIsNull"
            )
            return
        }
        viewBinding.idLoadLayout.idLoadingIv.clearAnimation()
        animDrawable?.stop()
        isRequestGetResult = 1
        resetStatusPager()
        if (watchHomeEn == 0) { // 0 未开启
            viewBinding.idWatchLayout.idRootLayout.visibility = View.VISIBLE
        } else {
            if (firstPagerDataIsLoadSuccess) {
                if (DeviceInfoCache.isOpenCloudStorage) { //显示无事件
                    viewBinding.idNoDataLayout.idRootLayout.visibility = View.VISIBLE
                } else { //未开启云存储
                    showOpenCloudUI(true)
                }
            } else {
                viewBinding.idLoadFailLayout.idRootLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Offline does nothing. An owner reloads at once with forceRefresh. Others first fetch device
     * permissions, and either result path reloads only if the PLAYBACK check is not
     * NEW_NO_PERMISSION. Both paths then flag MainFragmentCmd and announce the permission change.
     */
    private fun refreshDataWithPermission() {
        RaltaraLogUtils.i(logTag, "refreshDataWithPermission")
        if (!DeviceTools.sdkIsOnline) {
            return
        }
        if (DeviceInfoCache.isOwner) {
            loadData(System.currentTimeMillis(), false, true, true)
            return
        }
        // The observer is tied to the view lifecycle, so it stops receiving results once the view
        // is destroyed.
        val permissionData = StateLiveData<ProWritable.WriteIntValue>()
        permissionData.observe(viewLifecycleOwner, object : StateObserver<ProWritable.WriteIntValue>() {
            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                RaltaraLogUtils.i(logTag, "refreshDataWithPermission errorCode=$errorCode, errorMsg=$errorMsg")
                if (DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PLAYBACK)
                    != DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION
                ) {
                    loadData(System.currentTimeMillis(), false, true, true)
                }
                (getCurrentAnyCmd<MainFragmentCmd>() as MainFragmentCmd?)?.setRefreshDataWithPermission(true)
                MacroPluginCmd.deviceModelChange(DeviceManager.modelInfo, "ProWritable.permission")
            }

            override fun onDataChange(data: ProWritable.WriteIntValue) {
                super.onDataChange(data)
                RaltaraLogUtils.i(TAG, "refreshDataWithPermission data=$data")
                if (DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PLAYBACK)
                    != DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION
                ) {
                    loadData(System.currentTimeMillis(), false, true, true)
                }
                (getCurrentAnyCmd<MainFragmentCmd>() as MainFragmentCmd?)?.setRefreshDataWithPermission(true)
                // The fetched setVal is written into the shared model before the change is
                // announced; the error path announces the existing value unchanged.
                DeviceManager.modelInfo?.writable?.permission?.setVal = data.setVal
                MacroPluginCmd.deviceModelChange(DeviceManager.modelInfo, "ProWritable.permission")
            }
        })
        DeviceReadModel.INSTANCE.loadDevicePermissions(permissionData)
    }

    /**
     * Hides all seven placeholder layouts; callers then show at most one. Header, list and banner
     * are left alone.
     */
    private fun resetStatusPager() {
        RaltaraLogUtils.i(logTag, "resetStatusPager")
        viewBinding.idLoadLayout.idRootLayout.visibility = View.GONE
        viewBinding.idNoDataLayout.idRootLayout.visibility = View.GONE
        viewBinding.idLoadFailLayout.idRootLayout.visibility = View.GONE
        viewBinding.idShareUserLayout.idRootLayout.visibility = View.GONE
        viewBinding.idWatchLayout.idRootLayout.visibility = View.GONE
        viewBinding.idOpenCloudLayout.idRootLayout.visibility = View.GONE
        viewBinding.idNotOpenFreeLayout.idRootLayout.visibility = View.GONE
    }

    /**
     * 设置是否显示云回放banner
     * @param hasCloudList 当前是否有云列表
     */
    private fun setCloudBannerVisibility(hasCloudList: Boolean) {
        // The banner needs the JalvoVel host, an owner, the custom cloud-record flag, and a close
        // time for which timeToTimeEqual with now is false. Cloud storage enable is then fetched
        // asynchronously.
        if (PluginAppObj.hostJalvoVel() && DeviceInfoCache.isOwner && PluginAppObj.mCustomCloudRecord
            && !TimeTools.timeToTimeEqual(SPManager.getCloudRecordBannerCloseTime(), System.currentTimeMillis())) {
            // The banner shows only when the list has events and cloud storage is not enabled,
            // e.g. hasCloudList true and isEnable false; the answer arrives in a callback.
            cloudPlaybackModel.getCloudStorageEnable(this) { isEnable ->
                RaltaraLogUtils.i(TAG, "setCloudBannerVisibility, hasCloudList: $hasCloudList, isEnable: $isEnable")
                viewBinding.llCloudBanner.visibility = if (hasCloudList && !isEnable) View.VISIBLE else View.GONE
            }
        } else {
            viewBinding.llCloudBanner.visibility = View.GONE
        }
    }

    /**
     * 点击「立即开启」，调用免费放货接口
     */
    private fun openFree() {
        activity?.let {
            if (DeviceInfoCache.isOpenCloud) {
                return
            }
            loadDataResetUI()
            mainModel.openFree(it, object : HttpResultObserver<Any>() {
                override fun onSuccess(data: BasicEntity<Any>?) {
                    super.onSuccess(data)
                    if (data?.code == 0 || data?.code == HttpResultErrorCode.ERROR_SERVICE_CODE10011) {
                        if (data.code == 0) {
                            val url = if (PtHttpTools.isReleaseServer()) "https://trade.example/h5/trade/#/freeSuccess"
                            else "https://trade-develop.example/h5/trade/#/freeSuccess"
                            freeCloudRelatedDialog(url)
                        }
                        PluginCmdFactory.getCmdOfCls(IoTMainCmd::class.java)?.getDeviceListInfo()
                        resetStatusPager()
                        if (mPlaybackInfoAdapter.data.size <= 0) {
                            val watchHomeEn =
                                DeviceManager.modelInfo?.writable?.guardParm?.param?.watchHomeEn ?: 0
                            if (watchHomeEn == 0) {
                                viewBinding.idWatchLayout.idRootLayout.visibility = View.VISIBLE
                            } else {
                                if (DeviceInfoCache.isOpenCloudStorage) {
                                    viewBinding.idNoDataLayout.idRootLayout.visibility = View.VISIBLE
                                } else {
                                    showOpenCloudUI(true)
                                }
                            }
                        }
                    } else {
                        // Other result codes and network failures fall back to freeCloudStatus
                        // without the hint dialog, which rebuilds the placeholders from the
                        // current flags.
                        freeCloudStatus(false)
                    }
                }

                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    super.onFailed(errorCode, errorMsg, httpMsg)
                    freeCloudStatus(false)
                }
            })
        }
    }

    /**
     * Opens a web dialog sized to the screen and handles its JavaScript callbacks. Opening cloud
     * services needs owner or setVal above 0, otherwise a visitor toast is shown. Cloud video
     * opens playback with OPEN_GUIDE, and the query callback asks IoTMainCmd to query cloud
     * service.
     */
    private fun freeCloudRelatedDialog(url: String) {
        activity?.let {
            val widthOri = BasicTools.getScreenWidth(it)
            val screenHeight = BasicTools.getScreenHeight(it)
            PushDialogUtils.shoNormalWebDialog(it, widthOri, screenHeight, url, "", object : WebJSCallBackImpl() {
                override fun jumpCloudServices(sourceId: Int) {
                    super.jumpCloudServices(sourceId)
                    if (DeviceInfoCache.isOwner || (DeviceManager.modelInfo?.writable?.permission?.setVal ?: 0) > 0) {
                        val bundle = Bundle()
                        bundle.putInt("SOURCE_ID", sourceId)
                        PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)?.skipSkipOperation(
                            WebViewActivity::class.java,
                            bundle
                        )
                    } else {
                        ToastTools.showToastLong(ResourceIds.string.tip_visitor_permission)
                    }
                }

                override fun jumpCloudVideo() {
                    super.jumpCloudVideo()
                    val bundle = Bundle()
                    bundle.putBoolean("OPEN_GUIDE", true) // 跳转至回放，启动云指引
                    PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)?.skipSkipOperation(
                        PlaybackActivity::class.java,
                        bundle
                    )
                }

                override fun queryCloudServices() {
                    super.queryCloudServices()
                    PluginCmdFactory.getCmdOfCls(IoTMainCmd::class.java)?.queryCloudService()
                }
            })
        }
    }

    /**
     * Adds dp_12 to the height set in initData; for the non-dual layout that is the pixel value of
     * dp_220 plus dp_12.
     */
    fun getAppBarLayoutHeight(): Int {
        return viewBinding.idAppBarLayout.layoutParams.height + resources.getDimensionPixelOffset(
            ResourceIds.dimen.dp_12
        )
    }

    fun ptzUp() {
    }

    fun ptzDown() {
    }

    /**
     * Dual layout gives one page; otherwise ControlFragment is page 0 and OperationFragment page
     * 1, which matches the two dots set in onViewCreated.
     */
    private fun initFragment() {
        val fragmentList = ArrayList<Fragment>()
        if (DeviceTools.isShowDualLayout()) {
            dualControlFragment = DualControlFragment()
            fragmentList.add(dualControlFragment!!)
        } else {
            fragmentList.add(ControlFragment())
            optFragment = OperationFragment()
            fragmentList.add(optFragment!!)
        }
        mViewPagerAdapter.setData(fragmentList)
    }

    fun setIndicatorCount(count: Int) {
        viewBinding.idIndicatorView.builderDotCount(count).builder()
    }

    fun setIndicatorIndex(index: Int) {
        viewBinding.idIndicatorView.builderPassedDot(index).builder()
    }

    /**
     * The face float window is hidden on any orientation change; landscape also fully expands the
     * app bar.
     */
    fun changeOrientation(orientation: Int) {
        mPlaybackInfoAdapter.hideFaceFloatWindow()
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            viewBinding.idAppBarLayout.setExpanded(true)
        }
    }

    /**
     * Smooth-scrolls to page 0; showOftenWatchAddress uses it after forwarding to
     * OperationFragment.
     */
    fun resetViewPager() {
        viewBinding.idViewPager.setCurrentItem(0, true)
    }

    /**
     * Removes every item whose alarmId is in the list, keeping order; e.g. items a, b, c with ids
     * [b] leave a, c. Each item is compared with each id. If nothing remains, page 0 is reloaded
     * from the server instead.
     */
    fun updateAlarmEventData(alarmEventList: List<String>) {
        var list = mPlaybackInfoAdapter.data
        val copyList = ArrayList<PlaybackInfoEntity>()
        for (item in list) {
            var isValid = true
            for (id in alarmEventList) {
                if (id == item.alarmId) {
                    isValid = false
                    break
                }
            }
            if (isValid) {
                copyList.add(item)
            }
        }
        mPlaybackInfoAdapter.data.clear()
        if (copyList.size <= 0) { //当前是全部删除 重新拉取
            loadData(System.currentTimeMillis(), false)
        } else {
            // The adapter is detached and re-attached before the new list is set.
            viewBinding.idRecycleView.adapter = null
            viewBinding.idRecycleView.adapter = mPlaybackInfoAdapter
            mPlaybackInfoAdapter.setNewInstance(copyList)
        }
        // Uses the filtered result; after a full delete this runs while the reload is still
        // pending.
        setCloudBannerVisibility(copyList.isNotEmpty())
    }

    /**
     * 设备共享用户展示引导
     */
    fun showShareUserHint() {
        viewBinding.idLoadLayout.idLoadingIv.clearAnimation()
        animDrawable?.stop()
        resetStatusPager()
        viewBinding.idShareUserLayout.idRootLayout.visibility = View.VISIBLE
        viewBinding.layoutEventHeader.visibility = View.GONE
        viewBinding.idRecycleView.visibility = View.GONE
        viewBinding.llCloudBanner.visibility = View.GONE
    }

    /**
     * 免费云 未开启展示导航
     */
    fun showOpenCloudUI(isShow: Boolean) {
        resetStatusPager()
        if (isShow) {
            mPlaybackInfoAdapter.data.clear()
            mPlaybackInfoAdapter.notifyDataSetChanged()
            viewBinding.idOpenCloudLayout.idRootLayout.visibility = View.VISIBLE
            viewBinding.idOpenCloudLayout.idReloadTv.visibility = View.VISIBLE
        }
    }

    /**
     * 展示常用查看地址
     */
    fun showOftenWatchAddress(index: Int = 0) {
        if (DeviceTools.isShowDualLayout()) {
            dualControlFragment?.showOftenWatchDialog(index)
        } else {
            optFragment?.showOftenWatchAddress(index)
            resetViewPager()
        }
    }

    /**
     * Always returns MainFragmentCmd's class, cast unchecked to the requested type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : AbstractPluginCmd> getCmdObjClazz(): Class<T> {
        return MainFragmentCmd::class.java as Class<T>
    }

    /**
     * A nested class holding the fragment explicitly. Its fixed pageIndex and isLoadMore make a
     * late response update the page it was made for, even if pagerIndex has moved on. Both paths
     * stop the refresh indicator; a failed load-more also marks load-more as failed.
     */
    class LoadObserver(
        val cFragment: MainFragment,
        val pageIndex: Int,
        val isLoadMore: Boolean
    ) :
        HttpResultObserver<CloudPlaybackEntity>() {
        override fun onSuccessEntity(data: CloudPlaybackEntity?) {
            super.onSuccessEntity(data)
            RaltaraLogUtils.i(cFragment.logTag, "LoadObserver pageIndex $pageIndex")
            cFragment.loadCloudDataSuccess(data, pageIndex, isLoadMore)
            cFragment.viewBinding.idSwipeRefreshLayout.isRefreshing = false
        }

        override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
            super.onFailed(errorCode, errorMsg, httpMsg)
            RaltaraLogUtils.e(cFragment.logTag, "loadData errorMsg $errorMsg errorCode $errorCode")
            cFragment.loadCloudDataFail()
            if (isLoadMore) {
                cFragment.mPlaybackInfoAdapter.loadMoreModule?.loadMoreFail()
            }
            cFragment.viewBinding.idSwipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Deletes one event on the server behind a loading dialog. Success removes it locally through
     * updateAlarmEventData instead of refetching, unless the list becomes empty; failure only
     * shows a toast.
     */
    private fun deleteEvent(item: PlaybackInfoEntity) {
        showLoadingDialog()
        val alarmIdList = ArrayList<String>()
        alarmIdList.add(item.alarmId ?: "")
        cloudPlaybackModel.deleteEventsWithDeviceId(
            this,
            alarmIdList,
            object : HttpResultObserver<Any>() {
                override fun onSuccessEntity(data: Any?) {
                    super.onSuccessEntity(data)
                    RaltaraLogUtils.i(logTag, "delEvent success")
                    ToastTools.showToastShort(ResourceIds.string.del_success)
                    dismissLoadingDialog()
                    updateAlarmEventData(alarmIdList)
                }

                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    super.onFailed(errorCode, errorMsg, httpMsg)
                    ToastTools.showToastShort(ResourceIds.string.del_fail)
                    dismissLoadingDialog()
                }
            }
        )
    }

    /**
     * Asks for download info for the item's time range and queues a download under its alarmId. A
     * missing url is routed to onFailed with -1 so it shows the same failure toast.
     */
    private fun downloadAlarmEvent(item: PlaybackInfoEntity) {
        cloudPlaybackModel.getDownloadList(this,
            object : HttpResultObserver<DownloadM3U8Info>() {
                override fun onSuccessEntity(data: DownloadM3U8Info?) {
                    super.onSuccessEntity(data)
                    val url = data?.url
                    if (url == null) {
                        onFailed(-1, "data is null", "")
                        return
                    }
                    DownloadEventMgr.addDownloadTask(url, item.alarmId ?: "")
                }

                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    super.onFailed(errorCode, errorMsg, httpMsg)
                    ToastTools.showToastShort(ResourceIds.string.download_fail)
                }
            },
            item.startTime,
            item.endTime)
    }

    companion object {
        /**
         * Tag for this class's log lines; other lines use logTag.
         */
        const val TAG = "MainFragment"
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Notifies the command object, then rechecks the banner on every resume after the first, since
     * the first data load already sets it.
     */
    override fun onResume() {
        super.onResume()
        (getCurrentAnyCmd<MainFragmentCmd>() as MainFragmentCmd?)?.onResume()
        if (!isFirstLoad) {
            setCloudBannerVisibility(mPlaybackInfoAdapter.data.isNotEmpty())
        }
        isFirstLoad = false
    }
}
