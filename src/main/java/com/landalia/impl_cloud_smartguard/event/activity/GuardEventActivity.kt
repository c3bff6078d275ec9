/*
 * Shows one device's guard events in a vertical ViewPager2, one page per event, and reports
 * deletions and device-name changes back to the caller through the activity result. onParseParams
 * takes deviceId and alarmId from the intent extras, and initData, initView and initLiveData all
 * read those fields. The view model supplies the event list, the selected index, the orientation
 * and whether scrolling is allowed, and the observers in initLiveData push these into the pager,
 * system bars and back button. The adapter sends delete and previous/next requests back to
 * deleteEvent and changeNextEvent.
 */
package com.landalia.impl_cloud_smartguard.event.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.viewpager2.widget.ViewPager2
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.ViewPager2BoundaryDetector
import com.landalia.attachBoundaryDetector
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_config_net.api.api.ConfigDeviceApi
import com.landalia.compo_impl_cloud.databinding.ActivityGuardEventBinding
import com.landalia.impl_cloud_smartguard.mmkv.SmartGuardSPUtils
import com.landalia.lib_base_architecture.view.ABaseMVVMDBActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R_2
import com.landalia.widget_common.immersive.optSystemBar
import com.landalia.widget_common.ktx.setSingleClickListener

class GuardEventActivity: ABaseMVVMDBActivity<ActivityGuardEventBinding, GuardEventAcVM>(),
    ConfigDeviceApi.OnDevNameChangeListener {
    /**
     * Activity-scoped ActivityVMMgr; initLiveData hands it the page's GuardEventAcVM together with
     * the activity lifecycle.
     */
    private val acViewModel by viewModels<ActivityVMMgr>()

    /**
     * Collects every alarm id deleted during this visit, duplicates included. The whole list is
     * put into resultIntent again on each delete, so the caller gets every deletion, not only the
     * last one.
     */
    private val deleteAlarmId = arrayListOf<String>()
    /**
     * One intent is reused for every setResult call, so a delete and a name change can both end up
     * as extras in the same result.
     */
    private val resultIntent = Intent()

    private var deviceId: String? = null
    private var alarmId: String? = null
    private var pager2BoundaryDetector: ViewPager2BoundaryDetector? = null

    /** ai 清晰度降低显示过一次后，不再显示 */
    private var hasShowLowFrame = false

    companion object {
        private const val TAG = "GuardEventActivity"
        private const val EXTRA_DEVICE_ID = "extra_device_id"
        private const val EXTRA_ALARM_ID = "extra_alarm_id"
        const val DELETE_EVENT_RESULT = "delete_event_result"

        /**
         * 事件删除或者编辑删除
         * @param deviceId
         * @param alarmId
         * @param guardEventLauncher 用于接收删除结果的启动器
         */
        fun startActivity(
            context: Context,
            deviceId: String,
            alarmId: String,
            guardEventLauncher: ActivityResultLauncher<Intent>,
        ) {
            // This overload goes through the caller's launcher, so the delete and rename extras
            // set in deleteEvent and onDevNameChange reach the caller's result callback.
            val intent = Intent(context, GuardEventActivity::class.java)
            intent.putExtra(EXTRA_DEVICE_ID, deviceId)
            intent.putExtra(EXTRA_ALARM_ID, alarmId)
            // A context that is not an Activity cannot start an activity without
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            guardEventLauncher.launch(intent)
        }

        /**
         * 事件列表入口
         * @param deviceId
         * @param alarmId
         */
        fun startActivity(context: Context, deviceId: String, alarmId: String) {
            val intent = Intent(context, GuardEventActivity::class.java)
            intent.putExtra(EXTRA_DEVICE_ID, deviceId)
            intent.putExtra(EXTRA_ALARM_ID, alarmId)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // This overload is a plain start, so no result is delivered to the caller.
            context.startActivity(intent)
        }

        /**
         * These codes are stored as extra values. The activity result code itself is always
         * RESULT_OK.
         */
        const val DELETE_EVENT_RESULT_CODE = 1001

        const val DEV_NAME_CHANGE_RESULT_CODE = 1002
        const val EXTRA_GUARD_EVENT_RESULT_DELETE = "extra_guard_event_result_delete"
        const val EXTRA_GUARD_EVENT_RESULT_MODIFY = "extra_guard_event_result_modify_name"
        const val EXTRA_GUARD_EVENT_RESULT_DELETE_LIST = "extra_guard_event_result_delete_list"
        private const val EXTRA_START_TIME = "extra_start_time"
    }


    /**
     * The field initializer binds the method references to this instance, so page callbacks reach
     * this activity's pager and view model.
     */
    private val adapter = GuardEventAdapter(
        this, this::deleteEvent, this::changeNextEvent
    )

    /**
     * 切换到下一个或上一个事件
     */
    fun changeNextEvent(next: Boolean) {
        val currentItem = mViewBinding.vpEvent.currentItem
        // With five items at index 4, next gives 5, which is outside 0..4, so nothing happens;
        // previous at index 0 gives -1 and is also ignored. With no items maxIndex is -1 and the
        // range is empty.
        val newIndex = if (next) currentItem + 1 else currentItem - 1
        val maxIndex = adapter.itemCount - 1
        if (newIndex in 0..maxIndex) {
            mViewBinding.vpEvent.setCurrentItem(newIndex, true)
        }
    }

    /**
     * 删除事件
     * @param deleteEvent alarmId
     */
    fun deleteEvent(deleteEvent: String) {
        deleteAlarmId.add(deleteEvent)

        // The result is updated before the view model is asked to delete, so it records the
        // request no matter what the view model does next.
        resultIntent.putExtra(EXTRA_GUARD_EVENT_RESULT_DELETE, DELETE_EVENT_RESULT_CODE)
        resultIntent.putStringArrayListExtra(EXTRA_GUARD_EVENT_RESULT_DELETE_LIST, deleteAlarmId)
        setResult(Activity.RESULT_OK, resultIntent)

        mViewModel.deleteEvent(deleteEvent)
    }


    override fun getLayoutId(): Int {
        return com.landalia.compo_impl_cloud.R_2.layout.activity_guard_event
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // deviceId and alarmId may be null here if the extras were missing; they are passed on
        // unchecked.
        mViewModel.initLayoutType(deviceId)
        mViewModel.initVideoViewCount(deviceId)
        mViewModel.initData(deviceId, alarmId)

        // Registration is paired with removal in onDestroy. If ConfigDeviceApi is not available,
        // this page gets no name-change callbacks.
        GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi::class.java)
            ?.addDevNameChangeListener(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        mViewBinding.vpEvent.orientation = ViewPager2.ORIENTATION_VERTICAL
        mViewBinding.vpEvent.adapter = adapter
        val positionChangeBlock: (Boolean, Boolean) -> Unit = { hasNext, hasPrevious ->
            if (hasNext || hasPrevious) {
                val tips = getString(R_2.string.prinodex_text_no_event)
                GwToast.showLong(tips)
            }
        }
        pager2BoundaryDetector = mViewBinding.vpEvent.attachBoundaryDetector(positionChangeBlock)
        initTitle()
    }

    private fun initTitle() {
        if (deviceId == null) {
            RaltaraLogUtils.e(TAG, "initTitle deviceId is null")
            return
        }
        // The name is shown only when both the API and the device info are found; otherwise
        // tvDevName keeps its current text.
        GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.let { api ->
            api.obtainDevInfoWithDevId(deviceId!!)?.let {
                mViewBinding.tvDevName.text = it.contactName
            }
        }

        val api = GwCompoMediator.getInstance()
            .getCompoApi(IMonitorCompoApi::class.java)
        if (api == null) {
            RaltaraLogUtils.e(TAG, "loadDeviceNameAndIcon.api == null")
            return
        }

        // onDevNameChange also runs initTitle, so the icon adapter is replaced on every matching
        // rename.
        val deviceIconAdapter = api.getDeviceIconAdapter(deviceId!!)
        mViewBinding.rvVipIcon.adapter = deviceIconAdapter

        mViewBinding.ivBack.setSingleClickListener {
            val orientation = mViewModel.eventOrientation.value
            // A null orientation counts as portrait. In landscape the first back press switches to
            // portrait instead of leaving. postValue makes the orientation observer update the
            // system bars afterwards.
            if (orientation == null || orientation != Configuration.ORIENTATION_LANDSCAPE) {
                onBackPressed()
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                mViewModel.eventOrientation.postValue(Configuration.ORIENTATION_PORTRAIT)
            }
        }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // The base class builds mViewModel from this class, so the cast is sound only while T is
        // GuardEventAcVM.
        @Suppress("UNCHECKED_CAST")
        return GuardEventAcVM::class.java as Class<T>
    }


    override fun onDestroy() {
        // The detector is released and the listener removed before super.onDestroy, so no callback
        // arrives on a destroyed activity.
        pager2BoundaryDetector?.destroy()
        GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi::class.java)
            ?.removeDevNameChangeListener(this)
        super.onDestroy()
    }

    override fun onDevNameChange(deviceId: String, name: String, useTo: String) {
        // Name changes for other devices are ignored; a match marks the result and refreshes the
        // title and icons.
        if (deviceId == this.deviceId) {
            resultIntent.putExtra(
                EXTRA_GUARD_EVENT_RESULT_MODIFY, DEV_NAME_CHANGE_RESULT_CODE
            )
            setResult(Activity.RESULT_OK, resultIntent)

            initTitle()
        }
    }

    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        deviceId = intent.getStringExtra(EXTRA_DEVICE_ID)
        alarmId = intent.getStringExtra(EXTRA_ALARM_ID)
        RaltaraLogUtils.i(TAG, "onParseParams deviceId:$deviceId alarmId:$alarmId")
    }


    override fun onResume() {
        super.onResume()
        val fullScreen = mViewModel.eventOrientation.value
        // The bars are set again on resume because they may have changed while the page was
        // hidden. A null orientation gives false for both arguments, the same as landscape.
        this.optSystemBar(fullScreen == Configuration.ORIENTATION_PORTRAIT, fullScreen == Configuration.ORIENTATION_PORTRAIT)
    }

    override fun setStatusBarColor(bgColor: Int, mFitWindow: Boolean, mLight: Boolean) {
        // The light flag is always forced to false, whatever the caller passed.
        super.setStatusBarColor(bgColor, mFitWindow, false)
    }


    override fun initLiveData(viewModel: GuardEventAcVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // The view model is registered before any observer is attached.
        acViewModel.registerAcVM(viewModel, lifecycle)
        viewModel.initAiDisplayable(deviceId)
        // 事件列表数据
        viewModel.eventInfoListLD.observe(this) { list ->
            RaltaraLogUtils.i(TAG, "updateData eventInfoList: ${list.size}")
            // An empty list is ignored, so the pager keeps showing the previous events.
            if (list.isNotEmpty()) {
                adapter.updateData(list)
            }
        }

        // 选择的 index 变化
        viewModel.selectIndexLD.observe(this) { next ->
            RaltaraLogUtils.i(TAG, "change select index:$next")
            val maxIndex = adapter.itemCount - 1
            // An index outside the adapter's current range is dropped, for example one that
            // arrives before the list does. Unlike changeNextEvent, this jump is not animated.
            if (next in 0..maxIndex) {
                mViewBinding.vpEvent.setCurrentItem(next, false)
            }
        }

        // 屏幕方向变化
        viewModel.eventOrientation.observe(this) {
            val isPortrait = it == Configuration.ORIENTATION_PORTRAIT
            this.optSystemBar(isPortrait, isPortrait)
            mViewBinding.viewStatus.isVisible = isPortrait
            mViewBinding.viewNavigationBar.isVisible = isPortrait
            updateBackMenuMargin(isPortrait)
        }

        // 修改设备名称
        viewModel.modifyDeviceName.observe(this) {
            // The emitted value is not used; any emission opens the rename flow, and the result
            // comes back through onDevNameChange.
            deviceId?.let { deviceId ->
                GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi::class.java)
                    ?.modifyDeviceName(this, deviceId)
            }
        }

        viewModel.guardScrollGuideHaveShowLD.observe(this) {
            // The value is saved first and then forwarded, so swiping is turned on or off to match
            // it.
            SmartGuardSPUtils.getInstance().setGuardEventScrollGuide(it)
            viewModel.viewPageCanScroll.postValue(it)
        }

        viewModel.viewPageCanScroll.observe(this) {
            RaltaraLogUtils.i(TAG, "initTitle _canScroll: $it")
            mViewBinding.vpEvent.isUserInputEnabled = it
        }

        viewModel.aiDefinitionLowFrameLD.observe(this) {
            // The toast appears once per activity instance; the flag is not saved in the Bundle,
            // so a recreated activity can show it again.
            if (!hasShowLowFrame) {
                GwToast.showLong(R_2.string.prinodex_txt_ai_definition_slow_frame)
                hasShowLowFrame = true
            }
        }

    }

    private fun updateBackMenuMargin(isPortrait: Boolean) {
        // The params are assigned back so the view lays out again; the start margin is 16dp in
        // portrait and 48dp in landscape, converted to pixels.
        mViewBinding.ivBack.layoutParams = (mViewBinding.ivBack.layoutParams as ViewGroup.MarginLayoutParams).also {
            it.marginStart = DensityUtil.dip2px(AppEnv.APP, if (isPortrait) 16 else 48)
        }
    }
}
