/*
 * Runs the feedback form screen, where the user picks a question type, a device or an explicit "no
 * device", an occurrence date and time, 10 to 500 characters of text, and up to nine photos, then
 * submits. All form state lives in fields of FeedbackVM. The activity writes those fields from
 * dialog and picker callbacks and calls checkCommit after each change, so the submit button stays
 * enabled only while the form is complete. initData starts the view model loads and applies any
 * preset device or question type. initView wires the listeners and dialogs. The commit click runs
 * verifyData and then FeedbackVM.submitFeedback in lifecycleScope.
 */
package com.peldania.cp_app_setting.ui.activity.feedback

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnClickListener
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.gw.component_website.api.interfaces.IWebsiteApi
import com.gw.component_webview.api.interfaces.IWebViewApi
import com.gw.cp_config.api.AppChannelName
import com.gw.cp_config.api.IAppParamApi
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.cp_account.api.kapi.IAccountApi
import com.peldania.cp_app_setting.R
import com.peldania.cp_app_setting.databinding.SettingActivityFeedbackBinding
import com.peldania.cp_app_setting.databinding.SettingItemSelectedPhotoBinding
import com.peldania.cp_app_setting.entity.DevContact
import com.peldania.cp_app_setting.entity.toDevContact
import com.peldania.cp_app_setting.ui.activity.feedback.vm.FeedbackPhoto
import com.peldania.cp_app_setting.ui.activity.feedback.vm.FeedbackVM
import com.peldania.cp_app_setting.widgets.dialog.CommonStringListDialog
import com.peldania.cp_app_setting.widgets.dialog.GwCalendarDialog
import com.peldania.cp_app_setting.widgets.dialog.KeyBoardChooseDialog
import com.peldania.cp_app_setting.widgets.dialog.PickTimeDialog
import com.peldania.lib_http.entities.FeedbackTypeEntity
import com.peldania.lib_http.toJson
import com.peldania.lib_utils.ktx.enable
import com.peldania.lib_utils.ktx.loadUrl
import com.peldania.lib_utils.ktx.visible
import com.peldania.lib_widget.R as WidgetR
import com.peldania.resource.R as ResourceR
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.clipboard.ClipboardUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.base_utils.ui.DensityUtil
import dagger.hilt.android.AndroidEntryPoint
import binding.BR
import java.io.File
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements both dialog listener interfaces, so it has two onConfirm overloads: the Long one
 * comes from the calendar dialog and the String one from the time picker.
 */
@AndroidEntryPoint
class FeedbackActivity : Hilt_FeedbackActivity<SettingActivityFeedbackBinding, FeedbackVM>(),
    GwCalendarDialog.OnCalendarClickListener,
    PickTimeDialog.OnPickTimeListener {

    /**
     * When non-empty, initData preselects this device and skips the device choice; the constant
     * FEEDBACK_DEVICE_ID carries the same string as this field name.
     */
    @JvmField
    var deviceId: String? = null // 设备 id

    /**
     * Compared against helpCenterType of each loaded feedback type in initLiveData; the first
     * match becomes the preselected question type.
     */
    @JvmField
    var questionType: Int? = null // 意见反馈问题录入口，传入问题类型 id

    /**
     * Null falls back to the channel check in initToolbar instead of hiding the history icon.
     */
    @JvmField
    var showHistory: Boolean? = null // true 显示 ,false 不显示

    @Inject
    lateinit var iWebViewApi: IWebViewApi

    @Inject
    lateinit var familyModeApi: FamilyModeApi

    @Inject
    lateinit var websiteApi: IWebsiteApi

    @Inject
    lateinit var appParamApi: IAppParamApi

    @Inject
    lateinit var accountApi: IAccountApi

    /**
     * The calendar and time dialogs are built once in initCalendarViewDialog and reused; the
     * device and question type dialogs are created lazily on first show.
     */
    private var calendarDialog: GwCalendarDialog? = null
    private var mQuestionTypeDialog: CommonStringListDialog? = null
    private var mDeviceListDialog: KeyBoardChooseDialog? = null
    private var pickTimeDialog: PickTimeDialog? = null

    /**
     * Used when exactly one photo slot is left; a null result (picker cancelled) becomes an empty
     * list, which handlePickedImages ignores.
     */
    private val pickSingleImageLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        RaltaraLogUtils.i(TAG, "photo picker uri=$uri")
        handlePickedImages(listOfNotNull(uri))
    }

    // one launcher per remaining photo count, since the picker's maximum is fixed at registration
    private val pickMultipleImageLaunchers = (2..MAX_SELECT_PHOTO_NUM).associateWith { maxItems ->
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(maxItems)) { uris ->
            handlePickedImages(uris)
        }
    }

    /**
     * MAX_SELECT_PHOTO_NUM bounds both the launcher map keys (2..9) and the photo grid.
     */
    companion object {
        private const val TAG = "FeedbackActivity"

        const val FEEDBACK_DEVICE_ID = "deviceId"
        const val FEEDBACK_QUESTION_TYPE = "questionType"

        /**
         * Filled with the current text length, e.g. 42 characters gives "42/500"; 500 matches the
         * truncation limit in afterTextChanged.
         */
        private const val QUESTION_SUGGEST_LENGTH = "%d/500"
        private const val MAX_SELECT_PHOTO_NUM = 9
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return FeedbackVM::class.java as Class<T>
    }

    override val layoutId: Int get() {
        return R.layout.setting_activity_feedback
    }

    /**
     * Starts both view model loads first, so feedbackList can arrive and be observed while the
     * presets below are applied.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mViewModel.queryFeedbackList()
        mViewModel.syncLog()
        // Copied to a local val so the smart cast to non-null holds for the deviceInfo call.
        val deviceId = this.deviceId
        if (!deviceId.isNullOrEmpty()) {
            mViewModel.mSelectedDevice = familyModeApi.deviceInfo(deviceId)?.toDevContact()
            mViewModel.mIsCheckNoSelectedDev = false
            setDeviceType(mViewModel.mSelectedDevice?.remarkName ?: "")
        }
        // Without a sync login, the history icon is hidden, a fixed question type is preset, and
        // "no device" is marked. The device and type rows then ignore clicks, so only the text
        // decides whether commit is enabled.
        if (!accountApi.isSyncLogin()) {
            mViewBinding.appTitle.rightIcon.setVisible(false)
            val questionType =
                FeedbackTypeEntity(
                    16,
                    resources.getString(ResourceR.string.AA0248),
                    0,
                    87
                )
            // Only the local name is shown; the numeric fields of this entity are passed through
            // to the view model as they are.
            setErrorSort(questionType.name)
            mViewModel.mSelectedQuestionType = questionType
            noSelectDevice()
        }
    }

    /**
     * The add-photo tile is added once here; after that, addSelectedPhoto rebuilds the photo
     * container from mPhotoList.
     */
    override fun initView() {
        mViewBinding.setVariable(BR.vm, mViewModel)
        mViewModel.setViewType(FeedbackVM.VIEW_TYPE_QUESTION_AND_SUGGEST)

        initToolbar()
        initEditScroll()
        initObserve()
        addPhotoView()

        // verifyData repeats the type and device checks as toasts but only checks that the text is
        // non-empty; the 10-character minimum is enforced only by checkCommit disabling the
        // button.
        mViewBinding.btnCommit.setOnClickListener(OnClickListener {
            if (!verifyData()) {
                RaltaraLogUtils.e(TAG, "data is invalid")
                return@OnClickListener
            }
            // submitFeedback is launched in lifecycleScope, so it is cancelled if the activity is
            // destroyed mid-submit.
            lifecycleScope.launch {
                mViewModel.submitFeedback()
            }
        })
        // The device and question type pickers open only for a sync-logged-in account, matching
        // the fixed preset applied in initData.
        mViewBinding.itemDeviceType.setOnClickListener(OnClickListener {
            if (!accountApi.isSyncLogin()) {
                return@OnClickListener
            }
            showDeviceListDialog()
        })
        mViewBinding.itemErrorSort.setOnClickListener(OnClickListener {
            if (!accountApi.isSyncLogin()) {
                return@OnClickListener
            }
            showQuestionTypeDialog()
        })
        mViewBinding.llOccurrenceTime.setOnClickListener(OnClickListener { showCalendarDialog() })
        // Shows the "too short" notice below 10 characters and the counter from 10 on, and cuts
        // input at 500.
        mViewBinding.etQuestionAndSuggest.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(it: Editable?) {
                RaltaraLogUtils.i(TAG, "addTextChangedListener, it = $it")
                // A null Editable counts as short, so the notice branch shows and commit stays
                // disabled.
                if (it != null && it.length >= 10) {
                    mViewBinding.tvQuestionLengthNotice.visible(false)
                    mViewBinding.tvQuestionLength.visible(true)
                    if (it.length > 500) {
                        toast.show(ResourceR.string.AA0265)
                        // setText makes this watcher run again with the 500-character text, so
                        // that nested pass runs checkCommit; the return below avoids running it a
                        // second time. Example: pasting 520 characters leaves the first 500 and
                        // puts the cursor at 500.
                        mViewBinding.etQuestionAndSuggest.setText(it.subSequence(0, 500))
                        mViewBinding.etQuestionAndSuggest.setSelection(500)
                        return
                    }
                } else {
                    mViewBinding.tvQuestionLengthNotice.visible(true)
                    mViewBinding.tvQuestionLength.visible(false)
                }
                // Reads the length from the view model's LiveData rather than from this Editable.
                checkCommit()
            }
        })
        mViewBinding.tvConsultTipEmail.text = appParamApi.feedbackEmail
        // Both the tip label and the address copy the address text to the clipboard; both views
        // stay hidden when no feedback email is configured.
        val copyEmail = OnClickListener {
            val helpTipEmail = mViewBinding.tvConsultTipEmail.text.toString()
            ClipboardUtils.setClipboard(application, helpTipEmail)
            toast.show("$helpTipEmail ${getString(ResourceR.string.AA0268)}")
        }
        mViewBinding.tvConsultTip.setOnClickListener(copyEmail)
        mViewBinding.tvConsultTipEmail.setOnClickListener(copyEmail)
        mViewBinding.tvConsultTip.visible(!appParamApi.feedbackEmail.isNullOrEmpty())
        mViewBinding.tvConsultTipEmail.visible(!appParamApi.feedbackEmail.isNullOrEmpty())
        // The current time appears only as a hint; nothing is stored until the calendar's
        // onConfirm.
        mViewBinding.tvOccurrenceTimeValue.hint =
            GwTimeUtils.ConvertTimeByLong4(System.currentTimeMillis())
        initCalendarViewDialog()
    }

    private fun initToolbar() {
        mViewBinding.appTitle.let {
            // With showHistory null, the record icon shows unless AppChannelName.isIpTimeApp
            // matches the configured app name.
            it.rightIcon.setVisible(showHistory ?: (!AppChannelName.isIpTimeApp(appParamApi.appName)))
            it.leftIcon.setOnClickListener {
                finish()
            }
            it.rightIcon.setOnClickListener {
                iWebViewApi.openWebView(websiteApi.getHelpAndFeedbackRecordUrl(), "")
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initEditScroll() {
        // While the text box can still scroll either way, the parent is stopped from taking the
        // gesture so the box scrolls itself. Interception is allowed again on ACTION_UP.
        mViewBinding.etQuestionAndSuggest.setOnTouchListener { view, event ->
            if (mViewBinding.etQuestionAndSuggest.canScrollVertically(1) || mViewBinding.etQuestionAndSuggest.canScrollVertically(-1)) {
                view.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    view.parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            // Returning false lets the EditText handle the event as usual (cursor, selection,
            // scrolling).
            false
        }
    }

    private fun initObserve() {
        // Reads the LiveData's value, not the lambda argument; a null value shows "0/500".
        mViewModel.mQuestionAndSuggest.observe(this) {
            mViewBinding.tvQuestionLength.text =
                String.format(QUESTION_SUGGEST_LENGTH, mViewModel.mQuestionAndSuggest.value?.length ?: 0)
        }
    }

    /**
     * Both dialogs are preset to the current day and HH:mm; this activity receives their
     * callbacks.
     */
    private fun initCalendarViewDialog() {
        calendarDialog = GwCalendarDialog.Builder(this)
            .closeRes(WidgetR.drawable.peldania_widget_icon_close) //点击取消图标
            .confirmRes(R.drawable.peldania_icon_common_confirm_black) //确认按钮图标
            .gravity(Gravity.BOTTOM)
            .needSelectTime(true)
            .selectTimeText(getString(ResourceR.string.AA0260))
            .build()
        calendarDialog?.let {
            it.setAnimation(R.style.setting_time_select_anim)
            it.setSelectDay(System.currentTimeMillis())
            it.setSelectTime(GwTimeUtils.formatTime(System.currentTimeMillis(), "HH:mm"))
            it.onCalendarClickListener = this
        }
        initPickTimeDialog()
    }

    private fun showCalendarDialog() {
        RaltaraLogUtils.i(TAG, "showCalendarDialog")
        // mOccurrenceTime is in seconds, with 0 meaning not set yet. A stored 90 reopens the
        // dialog at 90000 ms; 0 opens it at the current time.
        val selectDay = if (0L == mViewModel.mOccurrenceTime) {
            System.currentTimeMillis()
        } else {
            mViewModel.mOccurrenceTime * 1000
        }
        val selectedTime = GwTimeUtils.formatTime(selectDay, "HH:mm")
        showCalendarDialog(selectDay, selectedTime!!)
    }

    /**
     * Shows the calendar dialog; a [selectDay] of -1 keeps the day already selected.
     */
    private fun showCalendarDialog(selectDay: Long, selectTime: String) {
        calendarDialog?.let {
            it.setSelectTime(selectTime)
            // -1 comes from the time picker's onConfirm, which changes only the time and keeps the
            // day chosen earlier.
            if (selectDay != -1L) {
                it.setSelectDay(selectDay)
            }
            it.show()
        }
    }

    override fun onViewLoadFinish() {
        setStatusBarColor()
    }

    private fun showDeviceListDialog() {
        RaltaraLogUtils.i(TAG, "showDeviceListDialog")
        if (mDeviceListDialog == null) {
            // The listener is attached once when the dialog is created; the device list and
            // current selection below are refreshed on every show.
            mDeviceListDialog = KeyBoardChooseDialog(this, R.style.setting_dialog, true, true, false)
            mDeviceListDialog!!.window?.setGravity(Gravity.BOTTOM)
            mDeviceListDialog!!.window?.setWindowAnimations(ResourceR.style.dialog_bottom_anim)
            mDeviceListDialog!!.addOnSelectDeviceListener(object : KeyBoardChooseDialog.OnSelectDeviceClickListener {
                override fun onSelectDevice(selectedDevice: DevContact?) {
                    RaltaraLogUtils.i(TAG, "selected device:${selectedDevice?.remarkName} deviceId:${selectedDevice?.deviceId}")
                    selectedDevice?.let {
                        mViewModel.mIsCheckNoSelectedDev = false
                        setDeviceType(it.remarkName ?: "")
                        mViewModel.mSelectedDevice = it
                    }
                    checkCommit()
                    mDeviceListDialog?.dismiss()
                }

                override fun onNoSelectClick() {
                    RaltaraLogUtils.i(TAG, "onNoSelectClick=")
                    noSelectDevice()
                    mDeviceListDialog?.dismiss()
                }
            })
        }
        // The list is reloaded for the current sync user on each open. With no user id, or a null
        // list, the dialog keeps whatever it held before.
        accountApi.getSyncUserId()?.let {
            familyModeApi.getDeviceList(it)?.let { devices ->
                mDeviceListDialog?.notifyDevices(devices)
            }
        }
        // Highlights the chosen device, or nothing when "no device" was picked and mSelectedDevice
        // is null.
        mDeviceListDialog?.setSelectDevice(mViewModel.mSelectedDevice?.deviceId)
        mDeviceListDialog?.show()
    }

    private fun setDeviceType(deviceType: String) {
        mViewBinding.llDeviceType.visible(false)
        mViewBinding.tvSelectDeviceType.visible(true)
        mViewBinding.tvSelectDeviceType.text = deviceType
    }

    /**
     * An explicit "no device" choice satisfies the device rule in checkCommit and verifyData
     * through mIsCheckNoSelectedDev while clearing the selection.
     */
    private fun noSelectDevice() {
        mViewModel.mIsCheckNoSelectedDev = true
        setDeviceType(resources.getString(ResourceR.string.AA0454))
        mViewModel.mSelectedDevice = null
        checkCommit()
    }

    private fun showQuestionTypeDialog() {
        RaltaraLogUtils.i(TAG, "showQuestionTypeDialog")
        // Built only once feedbackList has a value; before that, the click does nothing. The
        // initial highlight is set only at creation.
        if (mQuestionTypeDialog == null) {
            mViewModel.feedbackList.value?.let { questionTypeList ->
                val sortedList = ArrayList<String>()
                questionTypeList.forEach {
                    sortedList.add(it.name)
                }
                mQuestionTypeDialog = CommonStringListDialog(this, R.style.setting_dialog)
                mQuestionTypeDialog?.let { dialog ->
                    dialog.setData(sortedList)
                    dialog.window?.setGravity(Gravity.BOTTOM)
                    dialog.window?.setWindowAnimations(ResourceR.style.dialog_bottom_anim)
                    dialog.setItemClickListener(object : CommonStringListDialog.OnQuestionItemClickListener {
                        override fun onItemClick(position: Int, questionType: String) {
                            RaltaraLogUtils.i(TAG, "selected question type:$questionType")
                            setErrorSort(questionType)
                            // Positions line up because sortedList was built from questionTypeList
                            // in the same order.
                            mViewModel.mSelectedQuestionType = questionTypeList[position]
                            checkCommit()
                            dialog.dismiss()
                        }
                    })
                    // indexOf returns -1 when no type is selected or its name is not in the list.
                    dialog.setSelectedIndex(sortedList.indexOf(mViewModel.mSelectedQuestionType?.name))
                }
            }
        }
        mQuestionTypeDialog?.show()
    }

    private fun setErrorSort(errorSort: String) {
        mViewBinding.llErrorSort.visible(false)
        mViewBinding.tvSelectQuestionType.visible(true)
        mViewBinding.tvSelectQuestionType.text = errorSort
    }

    /**
     * All three must hold. Example: type chosen, "no device" picked, 9 characters gives disabled;
     * at 10 characters it becomes enabled.
     */
    private fun checkCommit() {
        mViewBinding.btnCommit.enable(
            mViewModel.mSelectedQuestionType != null
                    && (mViewModel.mSelectedDevice != null || mViewModel.mIsCheckNoSelectedDev)
                    && (mViewModel.mQuestionAndSuggest.value?.length ?: 0) >= 10
        )
    }

    /**
     * Converts milliseconds to seconds for mOccurrenceTime, e.g. 90000 ms is stored as 90;
     * showCalendarDialog multiplies by 1000 on reopen.
     */
    override fun onConfirm(selectTimeMillis: Long) {
        dismissCalendarDialog()
        val selectedTime = GwTimeUtils.getDateTime1(selectTimeMillis)
        mViewBinding.tvOccurrenceTimeValue.text = selectedTime
        mViewModel.mOccurrenceTime = selectTimeMillis / 1000
        RaltaraLogUtils.i(TAG, "selectedTimeMillis:$selectTimeMillis selectedTime:$selectedTime")
    }

    /**
     * The time picker always opens at the current hour and minute, not at a time picked earlier.
     */
    override fun onSelectTime() {
        dismissCalendarDialog()
        showPickTimeDialog(
            GwTimeUtils.formatTime(System.currentTimeMillis(), "HH"), // 时
            GwTimeUtils.formatTime(System.currentTimeMillis(), "mm") // 分
        )
    }

    override fun onCancel() {
        dismissCalendarDialog()
    }

    /**
     * Closing the time picker returns to the calendar with its earlier state unchanged.
     */
    override fun onClose() {
        dismissPickTimeDialog()
        calendarDialog?.show()
    }

    /**
     * Reopens the calendar with the picked time and keeps the selected day through the -1
     * sentinel.
     */
    override fun onConfirm(time: String) {
        dismissPickTimeDialog()
        showCalendarDialog(-1L, time)
    }

    private fun showPickTimeDialog(hour: String, min: String) {
        pickTimeDialog?.setSelectHour(hour)
        pickTimeDialog?.setSelectMin(min)
        pickTimeDialog?.show()
    }

    private fun initPickTimeDialog() {
        pickTimeDialog = PickTimeDialog.Builder(this)
            .theme(R.style.setting_date_time_pick_dialog) // dialog 主题
            .closeRes(WidgetR.drawable.peldania_widget_icon_close) //点击取消图标
            .confirmRes(R.drawable.peldania_icon_common_confirm_black) //确认按钮图标
            .gravity(Gravity.BOTTOM)
            .titleRes(ResourceR.string.AA0260)
            .build()

        // Zero-padded two-digit labels, "00".."23" and "00".."59", matching the "HH" and "mm"
        // strings passed to setSelectHour and setSelectMin.
        val hours: MutableList<String> = ArrayList()
        val mins: MutableList<String> = ArrayList()
        for (i in 0..23) {
            if (i < 10) {
                hours.add("0$i")
            } else {
                hours.add(i.toString())
            }
        }
        for (i in 0..59) {
            if (i < 10) {
                mins.add("0$i")
            } else {
                mins.add(i.toString())
            }
        }
        pickTimeDialog?.setData(hours, mins)
        pickTimeDialog?.onPickTimeListener = this
        pickTimeDialog?.setAnimation(R.style.setting_time_select_anim)
    }

    /**
     * Checked in the same order as the fields appear, and only the first failing rule shows a
     * toast.
     */
    private fun verifyData(): Boolean {
        if (mViewModel.mSelectedQuestionType == null) {
            toast.show(getString(ResourceR.string.AA0242))
            return false
        }
        if (mViewModel.mSelectedDevice == null && !mViewModel.mIsCheckNoSelectedDev) {
            toast.show(getString(ResourceR.string.AA0250))
            return false
        }
        if (TextUtils.isEmpty(mViewModel.mQuestionAndSuggest.value)) {
            toast.show(getString(ResourceR.string.AA0455))
            return false
        }
        return true
    }

    private fun dismissCalendarDialog() {
        calendarDialog?.dismiss()
    }

    private fun dismissPickTimeDialog() {
        pickTimeDialog?.dismiss()
    }

    override fun initLiveData(viewModel: FeedbackVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // Only preselects when a questionType was passed in and an item with that helpCenterType
        // exists; otherwise the selection is left as it is.
        viewModel.feedbackList.observe(this) { feedbackList ->
            RaltaraLogUtils.i(TAG, "mFeedbackList = $feedbackList")
            if (feedbackList.isEmpty()) {
                RaltaraLogUtils.i(TAG, "mFeedbackList is empty")
            } else {
                questionType?.let {
                    val feedbackType = feedbackList.firstOrNull { item ->
                        item.helpCenterType == it
                    }
                    RaltaraLogUtils.i(TAG, "selectType ${feedbackType.toJson()}")
                    if (feedbackType != null) {
                        setErrorSort(feedbackType.name)
                        mViewModel.mSelectedQuestionType = feedbackType
                    }
                }
            }
        }
    }

    /**
     * Chooses the launcher whose maximum equals the free slots. Example: 3 photos leaves 6 slots
     * and uses the 6-item launcher; 8 photos leaves 1 and uses the single picker, since
     * PickMultipleVisualMedia needs a maximum above 1.
     */
    private fun openPhotoPicker() {
        val remainingSlots = MAX_SELECT_PHOTO_NUM - mViewModel.mPhotoList.size
        if (remainingSlots <= 0) {
            toast.show(getString(ResourceR.string.AA0452).format(MAX_SELECT_PHOTO_NUM.toString()))
            return
        }

        val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        if (remainingSlots == 1) {
            pickSingleImageLauncher.launch(request)
        } else {
            // Keys exist only for 2..9, and remainingSlots here is always in that range.
            pickMultipleImageLaunchers[remainingSlots]?.launch(request)
        }
    }

    /**
     * Copies run in a coroutine, so the photo grid is rebuilt only after all the copies finish.
     */
    private fun handlePickedImages(imageUris: List<Uri>) {
        if (imageUris.isEmpty()) return

        lifecycleScope.launch {
            // Duplicates are detected by the source URI string, since FeedbackPhoto.sourceUri
            // holds uri.toString().
            val selectedUris = mViewModel.mPhotoList.map { it.sourceUri }.toSet()
            val remainingSlots = MAX_SELECT_PHOTO_NUM - mViewModel.mPhotoList.size
            // Removes repeats within this pick and photos already added, then caps the rest.
            // Example: 7 stored and 3 new picks, so only the first 2 are kept.
            val availableUris = imageUris
                .distinctBy { it.toString() }
                .filterNot { selectedUris.contains(it.toString()) }
                .take(remainingSlots)
            // Photos that fail to copy are dropped, so fewer photos than picked can be added.
            val newPhotos = availableUris.mapNotNull { uri ->
                copyPickedImageToCache(uri)
            }

            // Copies run on IO, but the list is changed and the views rebuilt on the main thread,
            // where lifecycleScope resumes.
            mViewModel.mPhotoList.addAll(newPhotos)
            addSelectedPhoto()
        }
    }

    /**
     * Runs on Dispatchers.IO. Any exception, or a null stream, gives null after logging, so one
     * bad URI does not stop the others.
     */
    private suspend fun copyPickedImageToCache(uri: Uri): FeedbackPhoto? = withContext(Dispatchers.IO) {
        runCatching {
            val mimeType = contentResolver.getType(uri)
            // A null or unknown MIME type falls back to the "jpg" extension.
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: "jpg"
            val cacheDir = File(cacheDir, "feedback_photos").apply {
                mkdirs()
            }
            // The timestamp plus a random UUID keeps names unique even for several copies in the
            // same millisecond.
            val targetFile = File(cacheDir, "feedback_${System.currentTimeMillis()}_${UUID.randomUUID()}.$extension")

            // Both streams are closed by use; if openInputStream returns null, the whole block
            // returns null and no FeedbackPhoto is made.
            contentResolver.openInputStream(uri)?.use { input ->
                targetFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            } ?: return@runCatching null

            FeedbackPhoto(
                sourceUri = uri.toString(),
                localPath = targetFile.absolutePath
            )
        }.onFailure {
            RaltaraLogUtils.e(TAG, "copyPickedImageToCache failed: ${it.message}")
        }.getOrNull()
    }

    /**
     * The add tile has no delete icon, and its click opens the picker. It always goes after the
     * photos because it is appended last.
     */
    private fun addPhotoView() {
        val itemSelectedPhotoBinding = DataBindingUtil.inflate<SettingItemSelectedPhotoBinding>(
            LayoutInflater.from(this),
            R.layout.setting_item_selected_photo,
            mViewBinding.lltPhotoContainer,
            false
        )
        itemSelectedPhotoBinding.ivPhoto.setImageResource(R.drawable.peldania_icon_image_add)
        itemSelectedPhotoBinding.ivPhoto.setOnClickListener {
            openPhotoPicker()
        }
        mViewBinding.lltPhotoContainer.addView(itemSelectedPhotoBinding.root)

    }

    /**
     * Rebuilds the grid from scratch, so child index i matches mPhotoList[i] and the add tile, if
     * any, is last.
     */
    private fun addSelectedPhoto() {
        mViewBinding.lltPhotoContainer.removeAllViews()
        mViewModel.mPhotoList.forEach { feedbackPhoto ->
            val itemSelectedPhotoBinding = DataBindingUtil.inflate<SettingItemSelectedPhotoBinding>(
                LayoutInflater.from(this),
                R.layout.setting_item_selected_photo,
                mViewBinding.lltPhotoContainer,
                false
            )
            itemSelectedPhotoBinding.ivDelete.visibility = View.VISIBLE
            // The tag stores the local path, so a delete finds its photo by path, not by a
            // position that changes as items are removed.
            itemSelectedPhotoBinding.ivDelete.tag = feedbackPhoto.localPath
            itemSelectedPhotoBinding.ivDelete.setOnClickListener {
                // Gives -1 when no photo matches the tag, and the range check below then skips the
                // removal.
                val indexOfItem =
                    mViewModel.mPhotoList.firstOrNull {
                        TextUtils.equals(it.localPath, itemSelectedPhotoBinding.ivDelete.tag as String)
                    }?.let { mViewModel.mPhotoList.indexOf(it) } ?: -1
                // The same index removes both the list entry and its view; the check also keeps
                // the add tile, which sits after all photos, out of range.
                if (indexOfItem in 0..<mViewBinding.lltPhotoContainer.childCount) {
                    mViewModel.mPhotoList.removeAt(indexOfItem)
                    mViewBinding.lltPhotoContainer.removeViewAt(indexOfItem)
                }
                // At nine photos no add tile existed, so dropping to eight appends one; below
                // eight the tile is already there.
                if (MAX_SELECT_PHOTO_NUM - 1 == mViewModel.mPhotoList.size) {
                    addPhotoView()
                }
            }
            mViewBinding.lltPhotoContainer.addView(itemSelectedPhotoBinding.root)
            itemSelectedPhotoBinding.ivPhoto.loadUrl(feedbackPhoto.localPath, round = DensityUtil.dip2px(this, 8))
        }
        // Only a full set of nine photos hides the add tile.
        if (mViewModel.mPhotoList.size < MAX_SELECT_PHOTO_NUM) {
            addPhotoView()
        }
    }
}
