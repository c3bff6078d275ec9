/*
 * Hosts the main screen: a ViewPager2 of tab fragments tied to a TabLayout, plus a shopping-mall
 * page that is added only if an asynchronous query reports support. onContentViewLoad builds the
 * layout and views. initLiveData then wires up the dialogs, the broadcast processor and the shell
 * listener, and onDestroy tears both sets down. Other components reach the screen through the
 * shell callback methods, which switch tabs, toggle the tab bar, set badges or queue work until
 * the mall query ends. Process foreground and background events trigger either a hot-restart
 * splash or a clipboard check, and a two-second double back press goes home.
 */
package com.landalia.ui

import android.Manifest
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.account.HotRebootIntervalManager
import com.landalia.adapter.MainVPAdapter
import com.landalia.api_backstage_task.api.AppUpdateUtilsApi
import com.landalia.api_backstage_task.listener.UnboundEventReceiver
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_impl.AppShellCompoImpl
import com.landalia.api_shell.constant.AppShellConstant
import com.landalia.api_webview.shopping_mall.IShoppingMallApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager
import com.landalia.base_lifecycle.process_lifecycle.ProcessLifecycleManager
import com.landalia.base_lifecycle.process_lifecycle.listener.ProcessLifecycleListener
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.common.CommonDialog
import com.landalia.common.entity.CommonDialogStateData
import com.landalia.compo_api_push.api.IPushApi
import com.landalia.impl_backstage_task.kits.clipboard.ClipboardContentProcessor
import com.landalia.impl_cloud_smartguard.NewSmartGuardFragment
import com.landalia.impl_dev_list.ui.fragment.DevListFragment
import com.landalia.impl_webview.shopping_mall.ui.ShoppingMallWebViewFragment
import com.landalia.lib_ad.PrinodexAdMgr
import com.landalia.lib_ad.entity.PrinodexAdType
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseMVVMActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_permission.PermissionUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.receive_share_dialog.ReceiveShareDialog
import com.landalia.res_shared.R as SharedR
import com.landalia.t_saas.kits.IoTVideoAppStatus
import com.landalia.temp_code.MainBroadcastProcessor
import com.landalia.ui.widget.MainTabMenu
import com.landalia.user_center.SettingFrag
import com.landalia.vm.MainActivityVM
import com.landalia.widget_common.immersive.optSystemBar
import com.fenrano.api_splash.ISplashApi
import com.prinodex.impl_main.R
import analytics.AppPrefs
import analytics.MainShellCallback
import java.lang.reflect.Field
import java.util.Arrays
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The activity is its own listener for the adapter's message and dev-list events, for process
 * lifecycle changes and for unbound events, and it also serves as the shell callback.
 */
class MainActivity : ABaseMVVMActivity<MainActivityVM>(), MainShellCallback,
        ProcessLifecycleListener, IDevListApi.OnHaveNewMsgListener, IDevListApi.OnChangeToDevListListener,
        UnboundEventReceiver {

    /**
     * Time of the last back press in milliseconds. 0 means no press has been seen yet, and
     * onKeyDown treats that as a first press.
     */
    private var lastPressTime: Long = 0

    /**
     * Created lazily the first time the exit-confirm state asks to show it, then reused for later
     * states.
     */
    private var mConfirmExitDialog: CommonDialog? = null

    private var mReceiveShareDialog: ReceiveShareDialog? = null
    private lateinit var mFragmentViewPager: ViewPager2
    private lateinit var mMainTab: TabLayout
    /**
     * Nullable, so onConfigurationChanged skips it if the layout has no such view.
     */
    private var vNavigator: View? = null
    private lateinit var mMainVPAdapter: MainVPAdapter
    private lateinit var mMainTabMenu: MainTabMenu
    /**
     * Assigned in initLiveData and unregistered in onDestroy.
     */
    private lateinit var mBroadcastProcess: MainBroadcastProcessor
    /**
     * Set once the mall support callback fires. Until then, onMallInfoQueryFinish queues blocks
     * instead of running them.
     */
    private var mallInfoQueryFinish = false
    /**
     * Lets the first selection of page 1 pass without posting the fragment change event.
     */
    private var firstChange = true

    /**
     * The mall query callback drains this in order and then clears it. A concurrent queue
     * tolerates offers made while it is being iterated.
     */
    private var onMallInfoQueryFinishBlocks = ConcurrentLinkedQueue<() -> Unit>()

    // 0: landscape, 1: portrait
    private fun getCurrentOrientation(): Int {
        // Compares raw display pixels. Width 2400 and height 1080 give 0 (landscape), while a
        // square display gives 1, because only a strictly wider display counts as landscape.
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        RaltaraLogUtils.i(
            "KeyBoardImageOrVideoView",
            "width:" + width + ",height:" + height
        )
        return if (width > height) {
            0
        } else {
            1
        }
    }

    /**
     * Positions 0 and 1 are fixed tabs. Any other position equal to the adapter's personal-centre
     * index is the personal tab, and the rest fall to the mall. Branches are checked in order, so
     * a personal index of 0 or 1 would lose to the fixed ones. Example: with personal at 2 and the
     * mall added at 3, position 3 maps to SHOPPING_MALL.
     */
    private fun getMenuType(position: Int): MainTabMenu.MenuType {
        RaltaraLogUtils.i(TAG, "getMenuType position:$position")
        return when (position) {
            0 -> MainTabMenu.MenuType.DEV_LIST
            1 -> MainTabMenu.MenuType.SMART_GUARD
            mMainVPAdapter.fragmentIndexPersonalCenter -> MainTabMenu.MenuType.PERSONAL
            else -> MainTabMenu.MenuType.SHOPPING_MALL
        }
    }

    private fun handleReceiveDevShareDialogState(commonDialogStateData: CommonDialogStateData) {
        // State 0 dismisses. Any other state shows the dialog, building it only on first use.
        if (commonDialogStateData.dialogState == 0) {
            mReceiveShareDialog?.dismiss()
        } else {
            if (mReceiveShareDialog == null) {
                mReceiveShareDialog = ReceiveShareDialog(this)
                mReceiveShareDialog?.run {
                    // Back presses and outside touches cannot cancel it, so one of its three
                    // buttons must close it, and all three only dismiss.
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    setTitleText(resources.getString(SharedR.string.AA2061))
                    setTopIv(SharedR.drawable.receive_cancel_share_icon)
                    setContent(getString(SharedR.string.unshared_tips))
                    setReceiveText(resources.getString(SharedR.string.i_get_it))
                    setOnShareClickListener(object : ReceiveShareDialog.OnShareClickListener {
                        override fun onReceive() {
                            mReceiveShareDialog?.dismiss()
                        }

                        override fun onIgnore() {
                            mReceiveShareDialog?.dismiss()
                        }

                        override fun onClose() {
                            mReceiveShareDialog?.dismiss()
                        }
                    })
                }
            }
            // Runs for both a freshly built and a reused dialog.
            mReceiveShareDialog?.show()
        }
    }

    /**
     * Called from onContentViewLoad after setContentView, because every findViewById here needs
     * the inflated layout. Adapter listeners are set before the pager is built, so events reach
     * this activity from the start.
     */
    private fun initView() {
        mFragmentViewPager = findViewById(R.id.frag_view_pager)
        mMainTab = findViewById(R.id.main_tabs)
        vNavigator = findViewById(R.id.v_navigator)
        mMainVPAdapter = MainVPAdapter(this)
        mMainVPAdapter.addHaveNewMsgListener(this)
        mMainVPAdapter.addChangeToDevList(this)
        initViewPager()
        // Starts the asynchronous mall query. Tabs are rebuilt later if the mall turns out to be
        // supported.
        initViewPagerBySupportMall()
        mMainTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Keeps the custom tab menu's selection state in step with the TabLayout.
                mMainTabMenu.selectTab(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}

        })
        resetViewPager() // 使左右滑动更难触发
        // Pages change only through tab taps or switchFragment calls.
        mFragmentViewPager.isUserInputEnabled = false
        mMainTab.tabMode = TabLayout.MODE_FIXED
        mFragmentViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Stored in seconds under one key per page. For example, selecting page 2 at
                // 12,345,678 ms writes 12345 to MAIN_FRAGMENT_LAST_SHOW_TIME_INDEX_2.
                val changeTime = System.currentTimeMillis() / 1000
                RaltaraLogUtils.d(
                    TAG,
                    "switchFragment view pager change:$position, changeTime:$changeTime"
                )
                // If the key-value service is absent, nothing is written.
                AppPrefs.getKeyValueService()?.writeData(
                    "MAIN_FRAGMENT_LAST_SHOW_TIME_INDEX_$position",
                    changeTime
                )
                // Selecting page 1 posts KEY_FRAGMENT_CHANGE_EVENT on the event bus. The first
                // selection of page 1 is the exception: it only clears firstChange.
                if (position == 1) {
                    RaltaraLogUtils.i(TAG, "post KEY_FRAGMENT_CHANGE_EVENT")
                    if (firstChange) {
                        RaltaraLogUtils.i(TAG, "firstChange return")
                        firstChange = false
                    } else {
                        LiveEventBus.get<String>(KEY_FRAGMENT_CHANGE_EVENT).post("")
                    }
                }
            }
        })

        //测试服显示调试图标
        GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.also {
            // A 40 dp square icon pinned to the end edge, layered over the existing content
            // through addContentView.
            if (it.isDevelopServerMode()) {
                val debugIcon = ImageView(this)
                debugIcon.setImageResource(SharedR.drawable.debug_icon)
                val lp = FrameLayout.LayoutParams(
                    DensityUtil.dip2px(AppEnv.APP, 40),
                    DensityUtil.dip2px(AppEnv.APP, 40)
                )
                lp.gravity = Gravity.END
                addContentView(debugIcon, lp)
            }
        }
    }

    private fun initViewPager() {
        // The adapter must be set before the mediator attaches, because TabLayoutMediator requires
        // a pager that already has an adapter.
        mFragmentViewPager.adapter = mMainVPAdapter
        // The menu is sized to the current page count. initViewPagerBySupportMall replaces it when
        // a page is added.
        mMainTabMenu = MainTabMenu(mMainVPAdapter.itemCount)
        // A limit equal to the page count keeps every tab fragment alive while switching tabs.
        mFragmentViewPager.offscreenPageLimit = mMainVPAdapter.itemCount
        //把TabLayout和ViewPager2绑定
        val tabLayoutMediator = TabLayoutMediator(
            mMainTab, mFragmentViewPager, false, false
        ) { tab: TabLayout.Tab, i: Int ->
            tab.setCustomView(R.layout.item_main_tab_layout)

            // Each tab gets the custom layout first, and then the menu fills it for that page's
            // menu type.
            mMainTabMenu.setupMenuItem(tab, getMenuType(i))
        }
        // autoRefresh is false, so later adapter changes do not rebuild the tabs by themselves.
        // The mall path removes the tabs and attaches a new mediator itself.
        tabLayoutMediator.attach()
    }

    private fun initViewPagerBySupportMall() {
        // If the mall component is missing, the query never runs and mallInfoQueryFinish stays
        // false, so any blocks passed to onMallInfoQueryFinish remain queued.
        GwCompoMediator.getInstance()
            .getCompoApi(IShoppingMallApi::class.java)?.run {
                // The callback marks the query done first, so blocks arriving afterwards run at
                // once instead of queuing.
                querySupportShoppingMall { isSupport ->
                    mallInfoQueryFinish = true
                    RaltaraLogUtils.i(TAG, "querySupportShoppingMall:$isSupport")
                    if (isSupport) {
                        // The containment check stops a repeated callback from adding a duplicate
                        // mall page.
                        if (!mMainVPAdapter.containsMallFragment()) {
                            mMainVPAdapter.addShoppingMallFragment()
                            // Tabs are cleared, and a new menu and mediator are built for the
                            // larger count, because the first mediator does not refresh on its
                            // own.
                            mMainTab.removeAllTabs()
                            val itemCount = mMainVPAdapter.itemCount
                            mMainTabMenu = MainTabMenu(itemCount)
                            TabLayoutMediator(
                                mMainTab, mFragmentViewPager, false, false
                            ) { tab: TabLayout.Tab, i: Int ->
                                tab.setCustomView(R.layout.item_main_tab_layout)
                                mMainTabMenu.setupMenuItem(tab, getMenuType(i))
                            }.attach()
                        }
                    }
                    // Queued blocks run in offer order whether or not the mall is supported, and
                    // then the queue is emptied.
                    onMallInfoQueryFinishBlocks.forEach {
                        it()
                    }
                    onMallInfoQueryFinishBlocks.clear()
                }
            }
    }

    private fun resetViewPager() {
        // Reaches ViewPager2's private RecyclerView by reflection and triples its touch slop, so a
        // slop of 8 px becomes 24 px before a drag starts.
        try {
            val recyclerViewField: Field =
                ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(mFragmentViewPager) as RecyclerView
            val touchSlopField: Field =
                RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            val touchSlop = touchSlopField.get(recyclerView) as Int
            touchSlopField.set(recyclerView, touchSlop * 3)
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "resetViewPager exception:" + e.message)
        }
    }

    override fun finish() {
        // While the mall tab is selected, finishing is ignored and the activity stays open.
        if (mMainTabMenu.isShoppingMallSelected()) {
            RaltaraLogUtils.i(TAG, "shopping mall fragment showing now")
            return
        }
        super.finish()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // Hands the launching intent to the view model after the base setup.
        mViewModel.onMainComeIn(intent)

        // True when the push component is absent or reports notifications off, and the device runs
        // API level TIRAMISU or higher. Only then is POST_NOTIFICATIONS requested.
        if (GwCompoMediator.getInstance()
                .getCompoApi(IPushApi::class.java)
                ?.isNotificationEnabled()
                ?.not() != false && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        ) {
            PermissionUtils.getPermissionCombined(this, { _, type ->
                RaltaraLogUtils.i(TAG, "request notify permission:$type")
            }, *arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        }
    }

    override fun isUserRefuseLocationPermission(): Boolean {
        return mViewModel.isRefuseLocationPermission
    }

    /**
     * 加载viewmodel，设置viewmodel
     *
     */
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // The cast is unchecked: the same class is returned whatever T is.
        return MainActivityVM::class.java as Class<T>
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code is forwarded to the app-update component, which receives the
        // activity.
        if (requestCode == 20) {
            GwCompoMediator.getInstance().getCompoApi(AppUpdateUtilsApi::class.java)?.onSettingPermissionResult(this)
        }
    }

    override fun onBackground() {
        RaltaraLogUtils.i(TAG, "onBackground")
        // onForeground measures the elapsed time against this stored wall-clock time.
        AppPrefs.INSTANCE.setBackgroundTime(System.currentTimeMillis())
    }

    override fun onChangeToDevList() {
        // Routes through switchFragment, so the tab is found by fragment type.
        switchFragment(AppShellConstant.MainFgTag.MAIN_FG_TAG_DEV_LIST)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //判断是否横向
        val orientation = this.getCurrentOrientation()
        val isLandScape = orientation == 0
        RaltaraLogUtils.i(TAG, "isLandScape=$isLandScape")
        // The navigator is hidden in landscape and shown otherwise. optSystemBar receives the same
        // portrait flag for both of its arguments.
        vNavigator?.visibility = if (isLandScape) View.GONE else View.VISIBLE
        optSystemBar(!isLandScape, !isLandScape)
    }

    /**
     * 完成UI创建，加载布局等
     *
     */
    override fun onContentViewLoad(savedInstanceState: Bundle?) {
        // The layout is set and the toolbar turned off before initView looks up its views.
        setContentView(R.layout.activity_gw_main)
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        initView()

        GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.initDebugManager()
        // Registers for onForeground and onBackground. onDestroy unregisters it.
        ProcessLifecycleManager.registerProcessLifecycleListener(this)

        // 程序在打开时，就先预拉取一次热启动广告
        PrinodexAdMgr.preloadAd(PrinodexAdType.HOT_REBOOT_SPLASH)
    }

    /**
     * Undoes what onContentViewLoad and initLiveData set up: dialogs, broadcast registration,
     * shell and adapter listeners, the mall callback, permission subscriptions and the preloaded
     * ad.
     */
    override fun onDestroy() {
        super.onDestroy()
        RaltaraLogUtils.i(TAG, "onDestroy")
        mConfirmExitDialog?.dismiss()
        mReceiveShareDialog?.dismiss()
        mBroadcastProcess.unregisterBroadcast()

        AppShellCompoImpl.setApiImplInUIListener(null)

        ProcessLifecycleManager.unregisterProcessLifecycleListener(this)
        // Passing null detaches this activity from the adapter's listeners.
        mMainVPAdapter.addHaveNewMsgListener(null)
        mMainVPAdapter.addChangeToDevList(null)
        GwCompoMediator.getInstance()
            .getCompoApi(IShoppingMallApi::class.java)
            ?.querySupportShoppingMall(null)

        PermissionUtils.clearSubscription()

        // 释放热启动预加载广告
        PrinodexAdMgr.destroyPreloadAd(PrinodexAdType.HOT_REBOOT_SPLASH)
    }

    override fun onForeground() {
        RaltaraLogUtils.i(TAG, "onForeground")
        // Acts only when this activity is the resumed one. Otherwise nothing happens.
        if (ActivityLifecycleManager.getResumeActivity() is MainActivity) {
            val backgroundTime = AppPrefs.INSTANCE.getBackgroundTime()
            // The time elapsed since the stored background time is compared with the hot-reboot
            // interval. Reaching the interval starts the logo activity with true. Otherwise the
            // clipboard is checked.
            if ((System.currentTimeMillis() - backgroundTime) >= HotRebootIntervalManager.getInstance().hotRebootAdvSec) {
                RaltaraLogUtils.i(TAG, "load splash ad")
                GwCompoMediator.getInstance().getCompoApi(ISplashApi::class.java)?.startLogoActivity(true)
            } else {
                // Waits 500 ms on the IO dispatcher, then runs the clipboard check on the main
                // dispatcher with this activity.
                MainScope().launch(Dispatchers.IO) {
                    delay(500)
                    // 切换回主线程读取剪贴板
                    launch(Dispatchers.Main) {
                        RaltaraLogUtils.i(TAG, "get clipboard text")
                        ClipboardContentProcessor.clipboardTextIsShareUrl(this@MainActivity)
                    }
                }
            }
        }
    }

    override fun onHaveNewAlarm(haveNewMsg: Boolean) {
        RaltaraLogUtils.i(TAG, "onHaveNewAlarm:$haveNewMsg")
        // True marks the smart-guard tab as having new alarms.
        mMainTabMenu.setSmartGuardSelected(haveNewMsg)
    }

    override fun onHaveUnReadMsg(count: Int) {
        // Any positive count flags the personal tab, and a count of 0 clears it.
        mMainTabMenu.setPersonalSelected(count > 0)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back presses are always consumed. The first press ever only records its time. After
        // that, a press within 2000 ms of the previous one notifies the dev-list component and
        // goes to the home screen, and a slower press shows a toast. Example: presses at 1000 and
        // 2500 ms are 1500 apart, so the second goes home, while presses at 2500 and 5000 ms are
        // 2500 apart, so the second shows a toast.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val current = System.currentTimeMillis()
            RaltaraLogUtils.i(TAG, "last press time:$lastPressTime")
            if (lastPressTime == 0L) {
                lastPressTime = current
                return true
            }
            return if (current - lastPressTime <= 2000) {
                RaltaraLogUtils.i(TAG, "double click in 2s")
                lastPressTime = current
                GwCompoMediator.getInstance()
                    .getCompoApi(IDevListApi::class.java)
                    ?.onKeyBackClick()

                // Launching the home screen does not call finish, so this activity stays alive in
                // the background.
                val intent = Intent(Intent.ACTION_MAIN)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.addCategory(Intent.CATEGORY_HOME)
                startActivity(intent)
                true
            } else {
                lastPressTime = current
                GwToast.showLong(SharedR.string.AA2702)
                true
            }
        }
        // Other keys get the default handling.
        return super.onKeyDown(keyCode, event)
    }

    override fun onKickOff() {
        RaltaraLogUtils.i(TAG, "onKickOff")
        // Forwarded to the view model's broadcast listener, the same one the broadcast processor
        // uses.
        mViewModel.mBroadcastListener.onKickOff()
    }

    override fun onMallInfoQueryFinish(block: () -> Unit) {
        RaltaraLogUtils.i(TAG, "onMallInfoQueryFinish.mallInfoQueryFinish=$mallInfoQueryFinish")
        // Runs the block now if the mall query has finished. Otherwise it is queued for the query
        // callback in initViewPagerBySupportMall.
        if (mallInfoQueryFinish) {
            block()
        } else {
            onMallInfoQueryFinishBlocks.offer(block)
        }
    }

    override fun onReceiveUnboundEvent(masterNickname: String, deviceId: String) {
        RaltaraLogUtils.i(
            TAG,
            "onReceiveUnboundEvent(..), masterNickname = $masterNickname, deviceId = $deviceId"
        )
        val current = mFragmentViewPager.currentItem
        val fragment = mMainVPAdapter.getFragmentByIndex(current)
        if (fragment is NewSmartGuardFragment) {
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are only logged here. The base call handles delivery.
        var strPermissions = Arrays.toString(permissions)
        var strGrand = Arrays.toString(grantResults)
        RaltaraLogUtils.i(
            TAG, "onRequestPermissionsResult(..), requestCode = $requestCode" +
                    ", permissions = $strPermissions, grantResults = $strGrand"
        )
    }

    override fun onRestartAppWhenSwitchMode() {
        mViewModel.onRestartAppWhenSwitchMode()
    }

    override fun onResume() {
        super.onResume()
        // Each resume clears the AP status flag before the view model's own resume work.
        IoTVideoAppStatus.setIsApStatus(false)
        mViewModel.onResume()
    }

    override fun requestLocationPermission() {
        RaltaraLogUtils.i(TAG, "requestLocationPermission")
    }

    override fun showMainTabMenu(show: Boolean) {
        // Uses GONE rather than INVISIBLE, so the hidden tab bar gives up its layout space.
        mMainTab.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun switchFragment(fragmentTag: AppShellConstant.MainFgTag) {
        RaltaraLogUtils.i(TAG, "switchFragment(fragmentTag = $fragmentTag)")
        // Each tag maps to the index of the first fragment of a matching type. Only the mall tag
        // falls back to 0 when absent, since its page exists only after the mall query succeeds.
        // The other tags pass -1 on to setCurrentItem if no match is found. Example: before the
        // mall page exists, MAIN_FG_TAG_MALL selects page 0.
        val fragments = mMainVPAdapter.fragments
        val tagIndex = when (fragmentTag) {
            AppShellConstant.MainFgTag.MAIN_FG_TAG_APP_SETTING -> {
                fragments.indexOfFirst { fragment ->
                    fragment is SettingFrag
                }
            }

            AppShellConstant.MainFgTag.MAIN_FG_TAG_DEV_LIST -> {
                fragments.indexOfFirst { fragment ->
                    fragment is DevListFragment
                }
            }

            AppShellConstant.MainFgTag.MAIN_FG_TAG_SMART_GUARD -> {
                fragments.indexOfFirst { fragment ->
                    fragment is NewSmartGuardFragment
                }
            }

            AppShellConstant.MainFgTag.MAIN_FG_TAG_MALL -> {
                val index = fragments.indexOfFirst { fragment ->
                    fragment is ShoppingMallWebViewFragment
                }
                if (index == -1) {
                    0
                } else {
                    index
                }
            }
        }
        RaltaraLogUtils.i(TAG, "switchFragment(tagIndex = $tagIndex)")
        // false switches pages without a smooth scroll.
        mFragmentViewPager.setCurrentItem(tagIndex, false)
    }

    /**
     * 设置viewmodel 对应的livedata 观察者
     *
     */
    override fun initLiveData(viewModel: MainActivityVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)

        // Only logged here.
        mViewModel.sysMsgAndSmartGuardNewMsg.observe(this) {
            RaltaraLogUtils.d(TAG, "red point change:$it")
        }

        mViewModel.obtainLoadDialogState().observe(this) {}

        // The dialog tag picks which dialog the state drives, and unknown tags are ignored.
        mViewModel.mCommonDialogState.observe(this) {
            val state = it.dialogState
            val tag = it.dialogTag
            if (tag == "exit_confirm_dialog") {
                // State 0 dismisses. Any other value shows the dialog, which is built once with
                // the state's builder bound to this activity and reused afterwards.
                if (state == 0) {
                    mConfirmExitDialog?.dismiss()
                } else {
                    if (mConfirmExitDialog == null) {
                        mConfirmExitDialog =
                            CommonDialog(this, it.dialogBuilder?.withContext(this)).apply {
                                setCommonDialogClickListener(ExitConfirmClickListener(this@MainActivity))
                            }
                    }
                    mConfirmExitDialog?.show()
                }
            } else if (tag == "receive_share_dev_dialog") {
                handleReceiveDevShareDialogState(it)
            }
        }

        // onDestroy unregisters this processor, so initLiveData must run before destruction or
        // that lateinit access throws.
        mBroadcastProcess = MainBroadcastProcessor()
        mBroadcastProcess.setListener(mViewModel.mBroadcastListener)
        mBroadcastProcess.registerBroadcast()

        // Registers this activity with the shell implementation. onDestroy sets it back to null.
        AppShellCompoImpl.setApiImplInUIListener(this)
    }

    companion object {
        const val TAG = "MainActivity"

        /**
         * Posted on the event bus whenever page 1 is selected, except for its first selection.
         */
        const val KEY_FRAGMENT_CHANGE_EVENT = "key_fragment_change_event"
    }
}
