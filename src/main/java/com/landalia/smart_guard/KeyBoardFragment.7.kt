package com.landalia.smart_guard

import `in`.srain.cube.views.ptr.PtrHandler as PtrRefreshHandler
import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import analytics.KeyboardSelectPopup
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.listener.UnboundEventReceiver
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_shell.api.IChoseDeviceHandler
import com.landalia.base_appenv.AppEnv
import com.landalia.base_statistics.ga.kits.GA
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.contact.Contact
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecord
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.lib_base_architecture.trash.mvvm.MvvmBaseFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_permission.PermissionUtils
import com.landalia.res_shared.R as SharedR
import com.landalia.smart_guard.view.KeyBoardImageOrVideoView
import com.landalia.smart_guard.view.KeyBoardOpenGuardView
import com.landalia.smart_guard.view.KeyboardTitleView
import com.landalia.t_saas.kits.DevPermissionUpdateEventMgr
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.landalia.widget_event_type_view.EventTypeView
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.FragmentKeyboardNewBinding
import com.prinodex.library.adapter.base.BaseQuickAdapter
import `in`.srain.cube.views.ptr.PtrClassicDefaultHeader
import `in`.srain.cube.views.ptr.PtrFrameLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class KeyBoardFragment : MvvmBaseFragment<FragmentKeyboardNewBinding, KeyBoardViewModel>(),
    IChoseDeviceHandler, KeyboardTitleView.KeyboardTitleClickListener, PtrRefreshHandler,
    KeyBoardOpenGuardView.OpenClickListener, KeyBoardImageOrVideoView.OnImgVideoCallBack,
    KeyboardSelectPopup.OnWindowClickListener,
    WeakHandler.IHandler, DevPermissionUpdateEventMgr.DevPermissionUpdateEventListener,
    UnboundEventReceiver,
    EventTypeView.EventTypeSelectedChangeListener,
    BaseQuickAdapter.j,
    BaseQuickAdapter.k_2 {
    private var selectContact: Contact? = null
    private var selectAlarmRecord: AlarmRecord? = null
    private var onSelect = false //正在选择事件，此时不做展开收起处理
    private var selectDayStartTime: Long = 0L
    private var weakHandler: WeakHandler? = null
    private var hideEvent = false
    private var touchDownY = 0f
    private var mGuardPtrHeaderView: PtrClassicDefaultHeader? = null
    override fun getLayoutId(): Int {
        // Creates a new handler on each call, so the layout id lookup is not side-effect free.
        weakHandler = WeakHandler(this)
        return R.layout.fragment_keyboard_new
    }

    override fun getViewModelClass(): Class<KeyBoardViewModel> {
        return KeyBoardViewModel::class.java
    }


    companion object {
        private var isEnterAlbum = false

        /**
         * The flag is stored under "key_only_one_device" in the fragment arguments.
         */
        fun newInstance(onlyOneDevice: Boolean): KeyBoardFragment {
            val devListFragment = KeyBoardFragment()
            val bundle = Bundle()
            bundle.putBoolean("key_only_one_device", onlyOneDevice)
            devListFragment.arguments = bundle
            return devListFragment
        }
    }

    /**
     * A different record can change the video height, so the height is recomputed.
     */
    override fun changeSelectAlarmRecord(alarmRecord: AlarmRecord?) {
        selectAlarmRecord = alarmRecord
        initVideoViewHeight(true)
    }

    fun setCloudStatus(isOpenCloud: Boolean) {
        val tip = if (isOpenCloud) getString(R.string.tip_no_device_data) else getString(
            R.string.tip_add_device
        )
        getViewDataBinding().layoutFunction.tvCenterTip.text = tip
        // With no device selected, the guard header is reset to its idle state.
        if (selectContact == null && mGuardPtrHeaderView != null) {
            changeHeaderStatus(mGuardPtrHeaderView!!, false, 0)
        }
    }

    fun hasSelect(): Boolean {
        return selectContact != null
    }

    /**
     * 选择联系人之后请求事件
     */
    fun initListData(
        contact: Contact,
        selectDayStartTime: Long,
        isToday: Boolean,
        showLoading: Boolean
    ) {
        // True when nothing was selected before or the device changed; only then are the
        // event-type filter choices cleared and reloaded for the new device.
        val hide = !selectContact?.contactId.equals(contact.contactId)
        this.selectDayStartTime = selectDayStartTime
        selectContact = contact
        if (hide) {
            for (i in 0 until typePopWindow.itemCount) {
                typePopWindow.adapter?.getItem(i)?.select = false
            }
            typePopWindow.initData(contact.contactId)
        }
        selectAlarm()
        // 未显示高清图和相册且4G图标未显示时，按权限设置4G图标
        if (!getViewDataBinding().viewImgVideo.isShowPic && !getViewDataBinding().viewImgVideo.isAlbum() && getViewDataBinding().iv4g.visibility != View.VISIBLE) {
            getViewDataBinding().iv4g.visibility =
                if (DevPermissionUtils.hasDo4gFlowPermission(contact)) View.VISIBLE else View.GONE
        }

        if (isToday) {
            getViewDataBinding().layoutFunction.tvAllEvent.setText(R.string.tab_today_event)
        } else {
            // The pattern comes from resources and uses the default locale. selectDayStartTime is
            // read as epoch milliseconds.
            val simpleDateFormat =
                SimpleDateFormat(
                    getString(R.string.resource_format_month_and_day_event),
                    Locale.getDefault()
                )
            getViewDataBinding().layoutFunction.tvAllEvent.setText(
                simpleDateFormat.format(
                    Date(selectDayStartTime)
                )
            )
        }
        if (showLoading) getViewModel().loadingVisible.set(true)
        viewModel.loadEvent(selectDayStartTime, contact.contactId, contact.cloudRemainDay)

        // Contact ids starting with "C" get a placeholder record with empty fields. It is set
        // after the event load has been started.
        if (contact.contactId.startsWith("C")) {
            val alarmRecord = AlarmRecord(contact.contactId, "", "", "", "")
            getViewDataBinding().viewImgVideo.selectAlarmRecord = alarmRecord
        }
    }

    override fun changeOrientation(orientation: Int) {

        var dest = orientation
        val activityIsNull = activity == null
        RaltaraLogUtils.i(
            "KeyBoardFragment",
            "requestedOrientation start:" + dest + ",activity is null:" + activityIsNull
                    + ".current orientation:" + activity?.requestedOrientation.toString()
        )

        // Asking for the orientation already requested toggles instead. For example, a portrait
        // request while portrait is requested yields landscape, and any other repeated value
        // yields portrait.
        if (dest == activity?.requestedOrientation) dest =
            if (dest == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        activity?.requestedOrientation = dest

        RaltaraLogUtils.i("KeyBoardFragment", "requestedOrientation end:" + dest)


    }

    override fun getPlayUrl(alarmRecord: AlarmRecord) {
        val deviceId = alarmRecord.deviceId
        val devApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        val contact = devApi?.obtainDevInfoWithDevId(deviceId)

        // IoT devices and devices with SaaS cloud support fetch the play URL by the record's time
        // range; all others fetch it by alarm id.
        if (IoTDeviceUtils.isIoTDevice(deviceId) || (contact != null && contact?.gSupportSaasCloud == true)) {
            viewModel.getTDevicePlayUrl(deviceId, alarmRecord.startTime, alarmRecord.endTime, true)

        } else {
            viewModel.getGDevicePlayUrl(deviceId, alarmRecord.alarmId, true)
        }
        selectAlarm(alarmRecord.alarmId)
    }

    override fun downloadVideo(alarmRecord: AlarmRecord, videoPath: String) {
        GA.onEvent("download_video_cloud_list", "DOWNLOAD_VIDEO_CLOUD_LIST")

        setDownloadTxt(0)
        // Below Android Q the legacy storage permissions are required first. Without an activity
        // nothing downloads, though the progress text was already reset to 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (activity != null) {
                if (!PermissionUtils.hasPermissions(
                        activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    PermissionUtils.requestExternalStorePermission(activity)
                } else {
                    viewModel.downloadVideo(context, alarmRecord.deviceId, videoPath)
                }
            }
        } else {
            viewModel.downloadVideo(context, alarmRecord.deviceId, videoPath)
        }
    }

    override fun downloadImg(alarmRecord: AlarmRecord) {
        setDownloadTxt(0)
        GA.onEvent("download_picture_cloud_list", "DOWNLOAD_PICTURE_CLOUD_LIST")
        context?.let { viewModel.downloadImg(it, false, alarmRecord) }
    }

    override fun buyCloud(contact: Contact?, fromPage: String?) {
        openCloudSave(contact, fromPage)
    }

    override fun go2SeeImg(contact: Contact?, snapPath: String?) {
        RaltaraLogUtils.i("KeyBoardFragment", "go2SeeImg:" + snapPath)
        if (selectContact != null && snapPath != null) {
            // Held in the companion object, so the flag is shared by every instance of this
            // fragment.
            isEnterAlbum = true
            go2ImageSeeActivity(false, snapPath, selectContact?.contactId!!)
        }
    }
    
    override fun onEventTypeChange(position: Int, type: String, showType: String?) {
        viewModel.eventTypeChange(position, type, showType)
    }

    override fun checkCanDoRefresh(
        frame: PtrFrameLayout?,
        content: View?,
        header: View?
    ): Boolean {

        RaltaraLogUtils.i("KeyBoardFragment", "checkCanDoRefresh:" + hideEvent)
        return canRefresh()
    }

    internal fun updateCloudEventStatus(contact: Contact) {
        initListData(contact, selectDayStartTime, true, false)
        // initListData runs at once on the calling thread. The settings reload runs on a plain
        // background thread after 2000 ms and is not tied to the fragment's lifecycle.
        Thread {
            Thread.sleep(2000L)
            GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                ?.loadDeviceSettings(contact.contactId, DeviceSettingsListener())
        }.start()
    }
    @SuppressLint("ClickableViewAccessibility")
    private fun visibleEventTypeView(view: View) {
        // Returns false so the view still receives every event. A touchDownY of 0 means no
        // ACTION_DOWN was seen, so the first move becomes the start point. A drag of more than 30
        // raw pixels down expands (type 0), and more than 30 up collapses (type 1). These calls
        // repeat on every move past the threshold.
        view.setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchDownY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    val downY = event.rawY
                    if (touchDownY == 0f) {
                        touchDownY = downY
                    }
                    //下拉高度超过了30
                    if (downY - touchDownY > 30f && canRefresh() && view !is RecyclerView) {
                        typeAnimator(0)
                    }
                    if (downY - touchDownY < -30f) {
                        typeAnimator(1)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    touchDownY = 0f
                }
            }

            false
        }
        getViewDataBinding().listAllarm.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Uses a tag equal to Int 0 as the condition for showing the buy-cloud tip. With
                // no selected contact, the tip is never touched.
                val showCloudTip =
                    selectContact?.let {
                        haveShowBuyTip(it.contactId) &&
                                DevPermissionUtils.hasBuyCloudPermission(it) &&
                                getViewDataBinding().layoutBuyCloud.localTipRl.tag == 0
                    } ?: false
                // Idle shows the tip and the custom window. Any scrolling state hides both.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停止
                    if (showCloudTip) {
                        getViewDataBinding().layoutBuyCloud.localTipRl.visibility = View.VISIBLE
                    }
                    activity?.let {
                        viewModel.showCustomWindow()
                    }
                } else {
                    if (showCloudTip) {
                        getViewDataBinding().layoutBuyCloud.localTipRl.visibility = View.GONE
                    }
                    viewModel.hideCustomWindow()
                }
            }
        })
        // The selected state marks the collapsed layout (type 1 sets it), so each click toggles.
        getViewDataBinding().layoutFunction.ivShowMore.setOnClickListener {view ->
            typeAnimator(if (!view.isSelected) 1 else 0)
        }
    }

    private fun typeAnimator(type: Int, showIvDown: Boolean = false) {
            // While an event is being selected, no expand or collapse happens.
            if (onSelect) {
                RaltaraLogUtils.i("KeyBoardFragment", "select event now")
                return
            }
            RaltaraLogUtils.i(
                "KeyBoardFragment",
                "typeAnimator:${type}, showIvDown:${showIvDown}"
            )

            val scale = getTargetScale()
            val contactHeight = getVideoHeight(selectContact, selectAlarmRecord)
            // Integer 16:9 height from the screen width. For example, 1080 gives 1080 * 9 / 16 =
            // 607.
            val baseHeight = DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 16
            getViewDataBinding().viewImgVideo.pivotY = 0f
            selectContact?.let {
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.getDevVideoCount(it.contactId)
            }
            //视频高度 > 屏幕宽度的9/16
            if (contactHeight > baseHeight) {
                DeviceInfoUtils.getInstance().isSupport4G(selectContact?.contactId)
            }

            // Only 1 collapses. Every other value expands, and expanding also hides the soft
            // keyboard.
            if (1 == type) {
                getViewDataBinding().layoutFunction.clDate.visibility = View.GONE
                getViewDataBinding().layoutFunction.ivShowMore.setImageResource(SharedR.drawable.icon_common_show_more_down)
                getViewDataBinding().layoutFunction.ivShowMore.isSelected = true
                getViewDataBinding().layoutFunction.viewLine.visibility = View.GONE
                getViewDataBinding().layoutFunction.iisSearch.flowHotKey.visibility =
                    View.VISIBLE
                // Shrinks only from the full device height, so repeated move events do not restart
                // the animation.
                if (getViewDataBinding().viewImgVideo.height == contactHeight) {
                    getViewDataBinding().viewImgVideo.onEventScrollHeight(scale)
                    animateHeightChange(contactHeight, baseHeight)
                }
            } else {
                getViewDataBinding().layoutFunction.clDate.visibility = View.VISIBLE
                getViewDataBinding().layoutFunction.ivShowMore.isSelected = false
                getViewDataBinding().layoutFunction.ivShowMore.setImageResource(SharedR.drawable.icon_common_show_more_up)
                getViewDataBinding().viewImgVideo.onEventScrollHeight(1.0f)
                getViewDataBinding().layoutFunction.viewLine.visibility = View.VISIBLE
                getViewDataBinding().layoutFunction.iisSearch.flowHotKey.visibility =
                    View.GONE
                // Grows back only when not already at the device height, for the same reason.
                if (getViewDataBinding().viewImgVideo.height != contactHeight) {
                    animateHeightChange(baseHeight, contactHeight)
                }
                hideKeyboard()
            }

    }

    private fun visibleGuardView(
        isVisible: Boolean,
        viewType: Int?,
        contact: Contact?
    ) {
        val baseHeight = getVideoHeight(selectContact, selectAlarmRecord)
        val defaultHeight = DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 16
        // True only when the video is taller than 16:9 and the device is reported as not
        // supporting 4G. This value feeds only the log line.
        val showTipIv = if (baseHeight > defaultHeight) {
            (if (DeviceInfoUtils.getInstance().isSupport4G(selectContact?.contactId)) {
                false
            } else {
                selectContact != null && !selectContact!!.isSupport4g
            })
        } else {
            false
        }

        RaltaraLogUtils.i(
            "KeyBoardFragment",
            "isVisible:${isVisible},viewType:${viewType},contact:${selectContact?.contactId},visibleShowMore:${showTipIv}"
        )
        // The guard frame and the main refresh frame are never visible together.
        getViewDataBinding().ptrFrameGuard.visibility = if (isVisible) View.VISIBLE else View.GONE
        getViewDataBinding().mPtrFrame.visibility = if (isVisible) View.GONE else View.VISIBLE
        if (isVisible) {
            // Type 10 is passed to the guard view as type 4. It is also the only type that gets a
            // pull-to-refresh header.
            if (viewType == null || viewType != 10) {
                getViewDataBinding().viewOpenGuard.setViewType(viewType, contact)
            } else {
                getViewDataBinding().viewOpenGuard.setViewType(4, contact)
            }
            if (viewType != null && 5 == viewType) {
                getViewDataBinding().layoutFunction.flType.visibility = View.GONE
            } else {
                getViewDataBinding().layoutFunction.flType.visibility = View.VISIBLE
            }
            // A null type counts as no-message. Only types 3 and 7 turn it off.
            getViewDataBinding().viewImgVideo.setNoMessage(
                (viewType == null || 7 != viewType)
                        && (viewType == null || 3 != viewType)
            )
        }
        // Runs whether or not the guard view is visible, so any type other than 10 clears the
        // header.
        if (viewType == null || 10 != viewType) {
            RaltaraLogUtils.i("KeyBoardFragment", "visibleGuardView:clear refresh header view")
            getViewDataBinding().ptrFrameGuard.headerView = null
            getViewDataBinding().ptrFrameGuard.e(null)

        } else {
            // One header instance is created lazily and reused. If it is already attached, this
            // only logs and then attaches it again.
            if (mGuardPtrHeaderView == null) {
                mGuardPtrHeaderView = PtrClassicDefaultHeader(context)
            }
            if (mGuardPtrHeaderView === getViewDataBinding().ptrFrameGuard.headerView) {
                RaltaraLogUtils.e(
                    "KeyBoardFragment",
                    "visibleGuardView:repeat set header view to ptrFrameGuard"
                )
            }
            mGuardPtrHeaderView?.let {
                RaltaraLogUtils.i("KeyBoardFragment", "visibleGuardView:init refresh header view")
                it.setLoadingType(1)
                getViewDataBinding().ptrFrameGuard.headerView = it
                getViewDataBinding().ptrFrameGuard.e(it)
            }

        }

    }


}
