/*
 * Hosts a two-page playback screen, with cloud playback at pager index 0 and local playback at
 * index 1, and decides which page opens first, runs the first-use guides and handles back and
 * rotation. onCreate reads the user's last page choice from SPManager and sends it through
 * PlaybackHandler. The handler then opens the page, and switching pages writes the choice back
 * through the selectPlaybackType observer. showGuide starts a chain: a two-step GuideDialog, then
 * the feedback guide, then the cloud fragment's own guide. Back presses first leave landscape,
 * then ask the fragments through onRecordStatus before onBack finishes the screen.
 */
package com.peldelia.iotplugin.ui.playback

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.auth.AuthManager
import com.peldelia.iotplugin.basic.AppBarActivity
import com.peldelia.iotplugin.basic.ViewPagerAdapter
import com.peldelia.iotplugin.bi.HwBIEventManager
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.databinding.XtPluginActivityPlaybackBinding
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.tools.BarUtils
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.ui.playback.cloud.CloudPlaybackFragment
import com.peldelia.iotplugin.ui.playback.local.LocalPlaybackFragment
import com.peldelia.iotplugin.ui.widget.ZoomEnum
import com.peldelia.iotplugin.ui.widget.dialog.FeedbackGuideDialog
import com.peldelia.iotplugin.ui.widget.dialog.GuideDialog
import com.peldelia.iotplugin.ui.widget.window.TipsPopWindow
import com.peldelia.iotplugin.visitlog.VisitLogManager

import java.lang.ref.WeakReference

class PlaybackActivity: AppBarActivity<XtPluginActivityPlaybackBinding>() {

    companion object {
        const val TAG = "PlaybackActivity"

        const val ALARM_ID = "ALARM_ID"

        /**
         * Message codes for PlaybackHandler; with SHOW_INDEX, arg1 carries SHOW_INDEX_CLOUD or
         * SHOW_INDEX_LOCAL, which match the pager positions set up in initFragment.
         */
        const val SHOW_GUIDE_MESSAGE = 0
        const val SHOW_INDEX = 1

        const val SHOW_INDEX_CLOUD = 0
        const val SHOW_INDEX_LOCAL = 1

        private const val CURRENT_INDEX_PAGE: String = "CURRENT_INDEX_PAGE"

        private const val AI_FEED_BACK_GUIDE: String = "AI_FEED_BACK_GUIDE"

        const val OPEN_GUIDE = "OPEN_GUIDE"

        const val FORCE_REFRESH = "FORCE_REFRESH"

        /**
         * Lives in the companion, so it is shared by every instance; -1 means no page choice has
         * been stored, and onCreate tests for that value.
         */
        private var selectShowIndexFromUser = -1

        private fun getSelectShowIndexFromUser(): Int {
            // Each read refreshes the cached field from SPManager, so the stored preference always
            // wins over the in-memory value.
            selectShowIndexFromUser= SPManager.getPlaybackSelectIndexFromUser()
            RaltaraLogUtils.i(TAG, "get selectShowIndexFromUser=$selectShowIndexFromUser")
            return selectShowIndexFromUser
        }

        private fun setSelectShowIndexFromUser(selectShowIndexFromUser: Int) {
            this.selectShowIndexFromUser=selectShowIndexFromUser
            SPManager.savePlaybackSelectIndexFromUser(this.selectShowIndexFromUser)
            RaltaraLogUtils.i(TAG, "set selectShowIndexFromUser=$selectShowIndexFromUser")
        }

        /**
         * A null context only logs; a non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start
         * an activity. The BI event is sent before launching.
         */
        fun startActivity(context: Context?, bundle: Bundle?) {
            context?.let {
                val intent = Intent()
                intent.setClass(context, PlaybackActivity::class.java)
                bundle?.let {
                    intent.putExtras(bundle)
                }
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                HwBIEventManager.pluginBIEvent("playback", 0)
                context.startActivity(intent)
            } ?: run {
                RaltaraLogUtils.i(TAG, "startActivity : context is null")
            }
        }

        /**
         * Holds the activity through a WeakReference so queued messages do not keep a finished
         * activity alive; if it was collected, every call below is skipped by the safe calls.
         */
        class PlaybackHandler(activity: PlaybackActivity) : Handler() {
            var tempActivity: WeakReference<PlaybackActivity> = WeakReference(activity)
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val activity = tempActivity.get()
                when (msg.what) {
                    SHOW_GUIDE_MESSAGE -> {
                        activity?.showGuideWindow(1);
                    }

                    SHOW_INDEX -> {
                        // Any arg1 other than 0 lands in local playback, including -1 (no stored
                        // choice), as onCreate can pass.
                        when (msg.arg1) {
                            SHOW_INDEX_CLOUD -> {
                                activity?.openCloudPlayback();
                            }

                            SHOW_INDEX_LOCAL -> {
                                activity?.openLocalPlayback();
                            }

                            else -> {
                                activity?.openLocalPlayback();
                            }
                        }
                    }
                }

            }

        }
    }

    /**
     * Created lazily on first use in onCreate, so the no-argument Handler() binds to the main
     * thread's looper.
     */
    private val playbackHandler: PlaybackHandler by lazy {
        PlaybackHandler(this)
    }

    private lateinit var mViewPagerAdapter: ViewPagerAdapter

    private var cloudFragment: CloudPlaybackFragment? = null
    private var localFragment: LocalPlaybackFragment? = null
    /**
     * Any value set here reaches the observer in initEvent, which persists the choice and moves
     * the pager.
     */
    val selectPlaybackType: MutableLiveData<PlaybackType> = MutableLiveData()

    private var guideDialog: GuideDialog? = null

    enum class PlaybackType {
        CLOUD, LOCAL
    }

    private var clickAlarmID: String? = null

    private var isOpenGuide: Boolean = false

    private var tipsPopWindow: PopupWindow? = null

    var isClickLocalPlayCount: Int = 0

    /**
     * Acts only while the cloud page (index 0) is shown. A non-empty event list anchors the dialog
     * at the fragment's listY. An empty or missing list (count 0) never shows the dialog; it
     * restores the video to NORMAL and starts the fragment guide instead.
     */
    private fun checkEventList(dialog: FeedbackGuideDialog) {
        if (viewBinding.idViewPager.currentItem == 0) {
            val itemCount: Int =
                cloudFragment?.viewBinding?.idEventRv?.adapter?.itemCount
                    ?: 0
            RaltaraLogUtils.i(
                TAG,
                "cloudFragment: $cloudFragment, idEventRv ${
                    cloudFragment?.viewBinding?.idEventRv
                }, adapter ${
                    cloudFragment?.viewBinding?.idEventRv?.adapter
                }, itemCount $itemCount"
            )
            if (itemCount > 0) {
                dialog.buildGuildTopMargin(
                    cloudFragment?.listY
                        ?: 0
                ).builder()
            } else {
                cloudFragment?.videoExpend(ZoomEnum.NORMAL)
                {
                    cloudFragment?.initGuide();
                }
            }
        }
    }

    private fun initEvent() {
        // Both title-bar controls go through onBackPressed so the landscape and recording checks
        // apply.
        idLeftLayout.setOnClickListener {
            onBackPressed()
        }
        idLeftIv.setOnClickListener {
            onBackPressed()
        }

        // Storing the choice and then calling openCloudPlayback/openLocalPlayback does not loop:
        // the value already equals the target, so those methods do not post again.
        selectPlaybackType.observe(this) {
            when (it) {
                PlaybackType.CLOUD -> {
                    setSelectShowIndexFromUser(SHOW_INDEX_CLOUD)
                    openCloudPlayback()
                }

                PlaybackType.LOCAL -> {
                    // Leaving for local playback dismisses the switch-playback tip, which also
                    // marks that guide as done through its dismiss listener.
                    tipsPopWindow?.dismiss()
                    setSelectShowIndexFromUser(SHOW_INDEX_LOCAL)
                    openLocalPlayback()
                }
            }
        }
    }

    /**
     * A stored hint of 1 means the feedback guide was already completed, so only the fragment
     * guide runs.
     */
    private fun initFeedbackGuide() {
        val aiFeedBackGuide = SPManager.getCommonHint(AI_FEED_BACK_GUIDE, true)
        RaltaraLogUtils.i(logTag, "initFeedbackGuide aiFeedBackGuide=$aiFeedBackGuide")
        if (aiFeedBackGuide == 1L) {
            cloudFragment?.initGuide();
        } else {
            // Clicking the dialog records the hint as 1, closes it, and then restores the video to
            // NORMAL before starting the fragment guide.
            val dialog: FeedbackGuideDialog = FeedbackGuideDialog(this)
            dialog.buildClickListener {
                SPManager.saveCommonHint(AI_FEED_BACK_GUIDE, 1L, true)
                dialog.dialogDismiss()
                cloudFragment?.videoExpend(ZoomEnum.NORMAL)
                {
                    cloudFragment?.initGuide();
                }
            }
            // The video is retracted first, and the event list is checked 500 ms after the retract
            // callback, on BasicCls.handler.
            cloudFragment?.videoExpend(ZoomEnum.RETRACT)
            {
                BasicCls.handler.postDelayed({
                    checkEventList(dialog);
                }, 500L)
            }
        }
    }

    /**
     * The order of addition fixes the pager positions: cloud is 0 and local is 1, matching
     * setCurrentItem and the SHOW_INDEX_* constants. Both fragments receive the same intent extras
     * bundle.
     */
    private fun initFragment() {
        val fragments = ArrayList<Fragment>()
        val bundle = intent.extras
        cloudFragment = CloudPlaybackFragment().apply {
            arguments = bundle
        }
        cloudFragment?.let { fragments.add(it) }
        localFragment = LocalPlaybackFragment().apply {
            arguments = bundle
        }
        localFragment?.let { fragments.add(it) }
        mViewPagerAdapter.setData(fragments)
    }

    /**
     * Stores the current page under CURRENT_INDEX_PAGE, then calls the superclass directly to skip
     * this class's onBackPressed checks.
     */
    fun onBack() {
        val position: Int = viewBinding.idViewPager.currentItem
        SPManager.saveCommonHint(CURRENT_INDEX_PAGE, position.toLong())
        super.onBackPressed()
    }

    private fun openCloudPlayback() {
        RaltaraLogUtils.i(logTag, "openCloudPlayback")
        viewBinding.idViewPager.setCurrentItem(0, true)
        // postValue is asynchronous, so the observer runs on a later main-thread pass; the
        // inequality guard avoids redundant re-posts.
        if (selectPlaybackType.value != PlaybackType.CLOUD) {
            selectPlaybackType.postValue(PlaybackType.CLOUD);
        }
    }

    private fun openLocalPlayback() {
        RaltaraLogUtils.i(logTag, "openLocalPlayback")
        viewBinding.idViewPager.setCurrentItem(1, true)
        if (selectPlaybackType.value != PlaybackType.LOCAL) {
            selectPlaybackType.postValue(PlaybackType.LOCAL);
        }
    }

    /**
     * Without the OPEN_GUIDE extra, the newcomer dialog is skipped and the feedback guide starts
     * at once. With it, step 1 returns early once the hint for the current order package type is
     * stored. Step 2 always shows.
     */
    private fun showGuideWindow(step: Int) {
        RaltaraLogUtils.i(TAG, "showGuideWindow isOpenGuide $isOpenGuide")
        if (!isOpenGuide) {
            initFeedbackGuide();
        } else {
            val orderPkgType: Int = DeviceInfoCache.getDeviceCloudStorage().curOrderPkgType
            val key = orderPkgType
            if (SPManager.getShowNewcomerWelfareHint(key) == 1) {
                if (step == 1) {
                    RaltaraLogUtils.i(TAG, "showGuideWindow Have shown");
                    return;
                }
            }
            // The dialog is reused between step 1 and step 2 and cleared only after step 2, so a
            // later call builds a fresh one.
            if (guideDialog == null) {
                guideDialog = GuideDialog(this);
            }
            // The hint is saved before the dialog is shown, so reopening the screen does not
            // repeat step 1 even if the dialog was not clicked.
            SPManager.saveShowNewcomerWelfareHint(key)
            guideDialog?.buildClickListener {
                // A step 1 click re-enters with step 2 on the same dialog. A step 2 click closes
                // it and hands over to initFeedbackGuide.
                if (step >= 2) {
                    guideDialog?.dialogDismiss()
                    guideDialog = null
                    initFeedbackGuide();
                } else {
                    showGuideWindow(2)
                }
            }
            // Step 1 is anchored at the fragment's timeRuleY and step 2 at listY, both 0 when the
            // cloud fragment is absent.
            if (step == 1) {
                guideDialog?.buildStep(step)
                    ?.buildGuildTopMargin(cloudFragment?.timeRuleY ?: 0)?.builder()
            } else {
                guideDialog?.buildStep(step)?.buildGuildTopMargin(cloudFragment?.listY ?: 0)
                    ?.builder()
            }
        }
    }

    /**
     * Portrait shows the navigation bar, black in night mode and white otherwise; landscape hides
     * it and makes it transparent.
     */
    override fun changeStatusBarStatus() {
        setStatusBarColor(statusBarColor, false, true)
        if (BasicTools.isScreenPortrait()) {
            BarUtils.setNavBarVisibility(this, true)
            BarUtils.setNavBarColor(this, if (BasicCls.currentNightModel()) Color.BLACK else Color.WHITE)
        } else {
            BarUtils.setNavBarVisibility(this, false)
            BarUtils.transparentNavBar(this)
        }
    }

    /**
     * The open flag is only logged; on dual devices the cloud page is opened either way.
     */
    fun cloudStorageTvStatus(open: Boolean) {
        if (BasicCls.isDualDevice()) {
            RaltaraLogUtils.i(logTag, "cloudStorageTvStatus: isOpen=$open")
            openCloudPlayback();
        }
    }

    /**
     * Landscape uses 0, which is the ARGB value of Color.TRANSPARENT.
     */
    override val statusBarColor: Int get() = if (BasicTools.isScreenPortrait()) {
        resources.getColor(R.color.c_f1f3f5)
    } else {
        0
    }

    /**
     * The cloud fragment answers when visible; otherwise the call goes to the local fragment,
     * whatever its visibility.
     */
    fun isCanSkipOperation(onRecordStatusListener: OnRecordStatusListener) {
        if (cloudFragment?.isVisible == true) {
            cloudFragment?.onRecordStatus(onRecordStatusListener)
        } else {
            localFragment?.onRecordStatus(onRecordStatusListener)
        }
    }

    override val isCancelStatusBarHeight: Boolean get() {
        return !BasicTools.isScreenPortrait()
    }

    override val isStatusBarDark: Boolean get() {
        return BasicTools.isScreenPortrait() && !BasicCls.currentNightModel()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onBackPressed() {
        // In landscape, back only rotates to portrait and is consumed; a second press is needed to
        // leave.
        val orientation: Int = resources.configuration.orientation
        RaltaraLogUtils.i(logTag, "orientation $orientation")
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return;
        }
        // 4G devices consult only the local fragment. Others consult cloud, then local inside its
        // callback, so onBack runs only after both call onNext. The isBreakOff flags are not
        // checked.
        if (BasicCls.is4GDevice()) {
            localFragment?.onRecordStatus(object : OnRecordStatusListener {
                override fun onNext(isBreakOff: Boolean) {
                    onBack()
                }
            })
        } else {
            cloudFragment?.onRecordStatus(object : OnRecordStatusListener {
                override fun onNext(isBreakOff: Boolean) {
                    localFragment?.onRecordStatus(object : OnRecordStatusListener {
                        override fun onNext(isBreakOff: Boolean) {
                            onBack()
                        }
                    })
                }
            })
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        RaltaraLogUtils.i(logTag, "PlaybackActivity orientation ${newConfig.orientation}")
        // The orientation is read back from resources and passed to pluginCmd, even when it is
        // neither portrait nor landscape.
        val orientation: Int = resources.configuration.orientation
        when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                // Landscape spans the full width, hides the title bar and sets FLAG_FULLSCREEN
                // after restyling the bars. Portrait restores the pad content width and clears the
                // flag before restyling.
                viewBinding.idViewPager.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                titleBarView.visibility = View.GONE
                changeStatusBarStatus()
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                val params: ViewGroup.LayoutParams = viewBinding.idViewPager.layoutParams
                params.width = BasicCls.getPadContentWidth()
                viewBinding.idViewPager.layoutParams = params
                titleBarView.visibility = View.VISIBLE
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                changeStatusBarStatus()
            }

            else -> {}
        }
        pluginCmd?.changeOrientation(orientation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When isNextInit() is false, the activity finishes at once without any setup.
        if (isNextInit()) {
            intent.extras?.let {
                isOpenGuide = it.getBoolean(OPEN_GUIDE, false);
            }
            setTitleContent(getString(R.string.playback));
            // The adapter is attached before initFragment fills it with the two pages.
            mViewPagerAdapter = ViewPagerAdapter(supportFragmentManager);
            viewBinding.idViewPager.apply {
                adapter = mViewPagerAdapter
            }
            clickAlarmID = intent.extras?.getString(ALARM_ID);
            intent.extras?.let { arguments ->
                val sourceType =
                    arguments.getInt("INTENT_LAUNCH_VISIT_LOG_SOURCE")
                VisitLogManager.push(sourceType)
            }
            // Opening from an alarm always stores cloud as the choice, overriding any earlier one.
            if (clickAlarmID != null) {
                setSelectShowIndexFromUser(SHOW_INDEX_CLOUD)
            }
            // With no stored choice and the feedback hint still 0, cloud becomes the default.
            // Example: no alarm, stored -1 and hint 1 leave -1, and the handler then opens local.
            if (getSelectShowIndexFromUser() == -1) {
                if (SPManager.getCommonHint(AI_FEED_BACK_GUIDE, true) == 0L) {
                    setSelectShowIndexFromUser(SHOW_INDEX_CLOUD)
                }
            }
            // The observer is registered and the fragments are added before the page message is
            // queued.
            initEvent()
            initFragment()
            viewBinding.idViewPager.layoutParams.width = BasicCls.getPadContentWidth();

            AuthManager.checkAccessTokenExpireStatus()
            // The page switch is sent as a message so it runs after onCreate returns, with arg1
            // re-read from SPManager.
            val tipMessage =
                playbackHandler.obtainMessage(SHOW_INDEX, getSelectShowIndexFromUser(), 0)
            playbackHandler.sendMessage(tipMessage)
        } else {
            RaltaraLogUtils.i(TAG, "remove all activity");
            finish();
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Any Throwable from restoring state is logged and swallowed, so the activity continues
        // with default state.
        try {
            super.onRestoreInstanceState(savedInstanceState)
        } catch (e: Throwable) {
            RaltaraLogUtils.e(logTag, "onRestoreInstanceState: ${e.message}", e)
        }

    }

    override fun onResume() {
        super.onResume()
        VisitLogManager.disposeBackVisitLogSource(PlaybackActivity::class.java)
        // Re-apply the status and navigation bar styling shortly after resuming
        BasicCls.handler.postDelayed({
            changeStatusBarStatus()
        }, 50L)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        try {
            // As with restore, failures while saving state are logged and do not propagate.
            super.onSaveInstanceState(outState)
        } catch (e: Throwable) {
            RaltaraLogUtils.e(logTag, "onSaveInstanceState: ${e.message}", e)
        }

    }

    /**
     * Unchecked cast: PlaybackCmd is returned for whatever T the caller asks for.
     */
    override fun <T : AbstractPluginCmd?> getCmdObjClazz(): Class<T>? = PlaybackCmd::class.java as Class<T>

    fun showGuide() {
        // Goes through the handler so the guide starts on a later looper pass and is dropped if
        // the activity was collected.
        playbackHandler.sendEmptyMessage(SHOW_GUIDE_MESSAGE);
    }

    /**
     * 展示切换录像引导
     * @param anchorView
     * @param cb 回调结果：first 为 GUIDE_TYPE_SWITCH_PLAYBACK，second 为 null；已展示过时都为 null
     */
    fun showGuideSwitchPlayback(
        anchorView: View,
        cb: ((first: String?, second: String?) -> Unit)? = null
    ) {
        // Any earlier tip popup is dismissed first, which fires its own dismiss listener and
        // callback.
        this.tipsPopWindow?.dismiss()
        val guideTypeSwitchPlayback = SPManager.getGuideStep("GUIDE_TYPE_SWITCH_PLAYBACK")
        RaltaraLogUtils.i(logTag, "showGuideSwitchPlayback guideTypeSwitchPlayback=$guideTypeSwitchPlayback")
        // -1 marks the guide as already shown.
        if (guideTypeSwitchPlayback == -1) {
            cb?.invoke(null, null)
            return;
        }
        this.tipsPopWindow = TipsPopWindow(anchorView.context)
            .builderHintStr(anchorView.context.getString(R.string.string_AA0262))
            .builderShowArrow(false, true, false, false)
            .showAsDropDown(anchorView, 0, 0, Gravity.BOTTOM or Gravity.END);
        // Any dismissal, including the one in the LOCAL branch of the observer, stores -1, so the
        // tip appears only once.
        this.tipsPopWindow?.setOnDismissListener {
            SPManager.saveGuideStep("GUIDE_TYPE_SWITCH_PLAYBACK", -1)
            cb?.invoke("GUIDE_TYPE_SWITCH_PLAYBACK",null)
        }
    }
}
