/*
 * Lets the user edit a daily time window and the weekdays it repeats on, for one device setting
 * chosen by an integer type passed in the fragment arguments. initView starts the matching read
 * through DeviceReadModel into a StateLiveData. That observer splits the seconds-since-midnight
 * values into hour and minute fields, decodes the weekday mask into selectedDate and stores a copy
 * as the original snapshot. The time and day dialogs change those fields, and
 * refreshHousekeepingParam copies them back into the loaded bean in place. setHousekeepingParam
 * takes a new snapshot, notifies the matching plugin command and sends the device write. Leaving
 * compares the snapshot with the bean and offers to save or discard when they differ.
 */
package com.peldelia.iotplugin.ui.setting.housekeeping

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.databinding.XtPluginFragmentHousekeepingTimeBinding
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.entity.ChooseInfo
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.BitValueParser
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.setting.BasicSettingFragment
import com.peldelia.iotplugin.ui.setting.StorageFragmentCmd
import com.peldelia.iotplugin.ui.setting.alarmled.AlarmLedCmd
import com.peldelia.iotplugin.ui.setting.audio.VoiceRemindCmd
import com.peldelia.iotplugin.ui.setting.autocruise.AutoCruiseCmd
import com.peldelia.iotplugin.ui.setting.autowhitelight.AutoLightCmd
import com.peldelia.iotplugin.ui.setting.linkagetrace.LinkageTraceCmd
import com.peldelia.iotplugin.ui.setting.shutdown.ShutDownCmd
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.ui.widget.dialog.MultipleChoiceDialog
import com.peldelia.iotplugin.ui.widget.dialog.RadioDialog
import com.peldelia.iotplugin.ui.widget.dialog.SelectTimeDialog

/**
 * desc: 守护时间
 */
class HousekeepingTimeFragment : BasicSettingFragment<XtPluginFragmentHousekeepingTimeBinding>() {

    /**
     * Always reports true; the empty setter drops any assignment, so nothing can turn the confirm
     * icon off through this property.
     */
    override var showConfirmIcon: Boolean
        get() = true
        set(value) {}

    /**
     * Fixed to the ok drawable; as with the other overridden flags here, assignments are ignored.
     */
    override var confirmIconRes: Int
        get() = ResourceIds.drawable.ic_ok
        set(value) {}

    /**
     * Fixed to the close drawable, with assignments ignored.
     */
    override var backIconRes: Int
        get() = ResourceIds.drawable.ic_x
        set(value) {}

    /**
     * Returning false keeps the page open and hands control to the save-or-discard dialog whenever
     * the bean differs from the snapshot.
     */
    override fun isBack(): Boolean {
        // After the user picks discard, mGiveUpSave makes this false, so the back press sent by
        // that dialog gets past the check.
        if (dataIsChange()) {
            showConfirmDialog()
            return false
        }
        // With no pending change, the base class decides whether back proceeds.
        return super.isBack()
    }

    /**
     * Runs before initView, so every when on editTimeType sees the requested type.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a null arguments bundle falls back to guard time. A bundle without the key makes
        // getInt return 0, which matches no type: initView then loads nothing and dataIsChange
        // reports a change.
        editTimeType = arguments?.getInt(EDIT_TIME_TYPE) ?: EDIT_LOOK_AFTER_TYPE
    }

    companion object {

        /**
         * Tag for every log line written here.
         */
        private const val TAG = "HousekeepingTimeFragment"

        /**
         * Argument key holding one of the type values below, read in onAttach.
         */
        const val EDIT_TIME_TYPE = "edit_time_type"

        /**
         * Values of editTimeType. Each one picks the LiveData, snapshot, read call, write call and
         * plugin command that every when block uses.
         */
        const val EDIT_LOOK_AFTER_TYPE = 1
        const val EDIT_LOOK_SOUND_TYPE = 2
        const val EDIT_LOOK_ALARM_LED_TYPE = 3
        const val EDIT_LOOK_SD_RECORD_TYPE = 4
        /**
         * For this type the start row edits offTime and the end row edits onTime, and initView
         * retitles both rows.
         */
        const val EDIT_LOOK_TIMED_SHUT_DOWN_TYPE = 5
        /**
         * For this type, and for auto cruise and message push, the start row edits onTime and the
         * end row edits offTime.
         */
        const val AUTO_WHITE_LIGHT_TYPE = 6
        const val AUTO_INSPECTION_TYPE = 7
        /**
         * Maps like timed shutdown: offTime goes in the start row and onTime in the end row.
         */
        const val LINK_TRACE_TYPE = 8
        const val MSG_PUSH = 9

    }

    /**
     * Built on the first time pick and then reused for both rows; showStartTimeDialog replaces its
     * listener on every open.
     */
    internal var selectTimeDialog: SelectTimeDialog? = null;

    /**
     * Selected setting type, overwritten in onAttach.
     */
    internal var editTimeType = 1
    /**
     * Window bounds as 24-hour parts. Observers fill them from the device reply, the time picker
     * changes them, and refreshHousekeepingParam turns them back into seconds.
     */
    internal var startHour = 0
    internal var startMinute = 0
    internal var endHour = 0
    internal var endMinute = 0

    /**
     * Weekday mask built from the loaded weekdayEn. It stays null until a reply arrives; while it
     * is null, day picks never reach a mask and refreshHousekeepingParam writes weekdayEn as 0.
     */
    private var bitValueParser: BitValueParser? = null
    /**
     * Per-day selection in dayList order, Monday first and Sunday last. All days are on until a
     * reply is decoded.
     */
    private val selectedDate = booleanArrayOf(
        true, true, true, true, true, true, true
    )
    /**
     * Day-name strings, index-aligned with selectedDate and with the custom date dialog items.
     */
    private val dayList = intArrayOf(
        ResourceIds.string.monday_loop,
        ResourceIds.string.tuesday_loop,
        ResourceIds.string.wednesday_loop,
        ResourceIds.string.thursday_loop,
        ResourceIds.string.friday_loop,
        ResourceIds.string.saturday_loop,
        ResourceIds.string.sunday_loop
    )

    /**
     * Initial and last chosen position of the single-choice repeat dialog.
     */
    var currentSelectedMode = 0
    private val repeatList = ArrayList<String>()
    var customDateDialog: MultipleChoiceDialog? = null
    private var confirmDialog: ConfirmOrCancelDialog? = null
    var repeatDateDialog: RadioDialog? = null
    /**
     * Set only by the discard button and never cleared. Once it is set, dataIsChange returns false
     * for the rest of this fragment's life.
     */
    private var mGiveUpSave = false

    /**
     * Holds the loaded guard parameter. Its data bean is edited in place and later written, while
     * the snapshot below keeps the values from the last load or save for comparison.
     */
    private val housekeepingTimeLiveData =
        StateLiveData<ProWritable.GuardParam>()
    /**
     * Separate copy of start, end and weekdayEn, so in-place edits of the bean show up as
     * differences.
     */
    private var mHousekeepingOriginalData: ProWritable.GuardParam.Param.WatchHomeTime? = null

    /**
     * Sound tip reply and its snapshot, used the same way as the guard pair.
     */
    private val audioTimeLiveData =
        StateLiveData<ProWritable.AudioParam>()
    private var mAudioOriginalData: ProWritable.AudioParam.Param.SoundTipTime? = null

    /**
     * Alarm LED reply and snapshot; its window lives under param.time.
     */
    private val alarmLedTimeLiveData =
        StateLiveData<ProWritable.AlarmLed>()
    private var mAlarmLedData: ProWritable.AlarmLed.Param.AlarmLedTime? = null

    /**
     * SD recording reply and snapshot; the window lives under param.recordTime.
     */
    private val recordParamTimeLiveData =
        StateLiveData<ProWritable.RecordParam>()
    private var mSdCardRecordData: ProWritable.RecordParam.Param.SdcardRecordTime? = null

    /**
     * Timed shutdown reply and snapshot; the window uses offTime and onTime instead of start and
     * end.
     */
    private val shutdownTimeLiveData =
        StateLiveData<ProWritable.TimerShutdown>()
    private var mShutdownTimeData: ProWritable.TimerShutdown.Param.TimerShutdownTime? = null


    /**
     * These four pairs also use onTime and offTime, under param.time.
     */
    private val autoWhiteLightLiveData = StateLiveData<ProWritable.AutoWhiteLight>()
    private var autoWhiteLight: ProWritable.AutoWhiteLight.Param.AutoWhiteLightTime? = null

    private val autoCruiseLiveData = StateLiveData<ProWritable.AutoCruise>()
    private var autoCruiseTime: ProWritable.AutoCruise.Param.AutoCruiseTime? = null

    private val linkageTraceLiveData = StateLiveData<ProWritable.LinkageTrace>()
    private var linkageTraceTime: ProWritable.LinkageTrace.Param.LinkageTraceTime? = null

    private val msgPushLiveData = StateLiveData<ProWritable.MsgPushTime>()
    private var msgPushTime: ProWritable.MsgPushTime.Param.MsgPushTimeTime? = null


    /**
     * Wires the rows, shows the current field values, then starts only the read that matches
     * editTimeType. Each observer fills the shared fields from its reply. Any other type keeps the
     * defaults and never gets data.
     */
    override fun initView() {
        if (EDIT_LOOK_TIMED_SHUT_DOWN_TYPE == editTimeType) {
            // Timed shutdown uses the two rows as off time and on time.
            viewBinding.sjvStartTime.setTitle(getString(ResourceIds.string.auto_off_time))
            viewBinding.sjvEndTime.setTitle(getString(ResourceIds.string.auto_on_time))
        }
        viewBinding.sjvRepeat.setOnClickListener { showCustomDateDialog() }
        viewBinding.sjvStartTime.setOnClickListener {
            // Type 0 edits the start fields and type 1 the end fields; the row's current title
            // becomes the picker title.
            showStartTimeDialog(0, viewBinding.sjvStartTime.getTitle())
        }
        viewBinding.sjvEndTime.setOnClickListener {
            showStartTimeDialog(1, viewBinding.sjvEndTime.getTitle())
        }
        // Before data arrives both rows show 00:00. Because start equals end, the end row reads as
        // tomorrow 00:00.
        viewBinding.sjvStartTime.setContent(getStartTimeFormatStr())
        viewBinding.sjvEndTime.setContent(getEndTimeFormatStr())

        when (editTimeType) {
            EDIT_LOOK_AFTER_TYPE -> {
                // The read fills housekeepingTimeLiveData, and the observer registered next with
                // this fragment as lifecycle owner handles the reply.
                DeviceReadModel.INSTANCE.loadHouseKeepingParam(housekeepingTimeLiveData)
                housekeepingTimeLiveData.observe(this, object :
                    StateObserver<ProWritable.GuardParam>() {
                    override fun onDataChange(data: ProWritable.GuardParam) {
                        // Replies with a null param or window are ignored, leaving the fields,
                        // mask and snapshot as they were.
                        data.param?.watchHomeTime?.let { bean ->
                            startHour = bean.start / 60 / 60
                            // Values are seconds since midnight. Start 81000 gives 81000/60 = 1350
                            // minutes, then 1350/60 = 22 hours and 1350 % 60 = 30 minutes.
                            // Leftover seconds below a minute are dropped and are not written
                            // back.
                            startMinute = bean.start / 60 % 60
                            endHour = bean.end / 60 / 60
                            endMinute = bean.end / 60 % 60
                            viewBinding.sjvStartTime.setContent(getStartTimeFormatStr())
                            viewBinding.sjvEndTime.setContent(getEndTimeFormatStr())
                            // The device's weekday value, read as seven bits; the loop pulls each
                            // day's bit into selectedDate.
                            bitValueParser = BitValueParser(bean.weekdayEn, 7)
                            selectedDate.indices.forEach {
                                // Uses the same day-to-bit shift as the custom date dialog, so
                                // reading and writing the mask agree.
                                val index = if (it == selectedDate.size - 1) 0 else it + 1
                                selectedDate[it] = bitValueParser?.isSupportByBitIndex(index) == true
                            }
                            // Updates the repeat row from the decoded days.
                            refreshRepeatDate()
                            // A fresh object holding copied values rather than a reference, so
                            // later edits of bean do not change the snapshot.
                            mHousekeepingOriginalData = ProWritable.GuardParam.Param.WatchHomeTime().apply {
                                start = bean.start
                                end = bean.end
                                weekdayEn = bean.weekdayEn
                            }
                        }
                    }
                })
            }
            EDIT_LOOK_SOUND_TYPE -> {
                // Same flow as guard time, applied to the sound tip window.
                DeviceReadModel.INSTANCE.loadDeviceAudioInfo(audioTimeLiveData)
                audioTimeLiveData.observe(this, object : StateObserver<ProWritable.AudioParam>() {
                    override fun onDataChange(data: ProWritable.AudioParam) {
                        data.param?.soundTipTime?.let { bean ->
                            startHour = bean.start / 60 / 60
                            startMinute = bean.start / 60 % 60
                            endHour = bean.end / 60 / 60
                            endMinute = bean.end / 60 % 60
                            viewBinding.sjvStartTime.setContent(getStartTimeFormatStr())
                            viewBinding.sjvEndTime.setContent(getEndTimeFormatStr())
                            bitValueParser = BitValueParser(bean.weekdayEn, 7)
                            selectedDate.indices.forEach {
                                val index = if (it == selectedDate.size - 1) 0 else it + 1
                                selectedDate[it] = bitValueParser?.isSupportByBitIndex(index) == true
                            }
                            refreshRepeatDate()
                            mAudioOriginalData = ProWritable.AudioParam.Param.SoundTipTime().apply {
                                start = bean.start
                                end = bean.end
                                weekdayEn = bean.weekdayEn
                            }
                        }
                    }
                })
            }
            EDIT_LOOK_ALARM_LED_TYPE -> {
                // Same flow as guard time, for the alarm LED window.
                DeviceReadModel.INSTANCE.loadDeviceAlarmLEDInfo(alarmLedTimeLiveData)
                alarmLedTimeLiveData.observe(this, object : StateObserver<ProWritable.AlarmLed>() {
                    override fun onDataChange(bean: ProWritable.AlarmLed) {
                        bean.param?.time?.let { time ->
                            startHour = time.start / 60 / 60
                            startMinute = time.start / 60 % 60
                            endHour = time.end / 60 / 60
                            endMinute = time.end / 60 % 60
                            viewBinding.sjvStartTime.setContent(getStartTimeFormatStr())
                            viewBinding.sjvEndTime.setContent(getEndTimeFormatStr())
                            bitValueParser = BitValueParser(time.weekdayEn, 7)
                            selectedDate.indices.forEach {
                                val index = if (it == selectedDate.size - 1) 0 else it + 1
                                selectedDate[it] = bitValueParser?.isSupportByBitIndex(index) == true
                            }
                            refreshRepeatDate()
                            mAlarmLedData = ProWritable.AlarmLed.Param.AlarmLedTime().apply {
                                start = time.start
                                end = time.end
                                weekdayEn = time.weekdayEn
                            }
                        }
                    }
                })
            }
            EDIT_LOOK_SD_RECORD_TYPE -> {
                // Only this type shows a loading dialog. It is dismissed on the first data
                // callback, before the null checks, so it also closes when the window is missing.
                showLoadingDialog()
                DeviceReadModel.INSTANCE.loadDeviceSdRecordInfo(recordParamTimeLiveData)
                recordParamTimeLiveData.observe(this, object : StateObserver<ProWritable.RecordParam>() {
                    override fun onDataChange(bean: ProWritable.RecordParam) {
                        dismissLoadingDialog()
                        bean.param?.recordTime?.let { time ->
                            startHour = time.start / 60 / 60
                            startMinute = time.start / 60 % 60
                            endHour = time.end / 60 / 60
                            endMinute = time.end / 60 % 60
                            viewBinding.sjvStartTime.setContent(getStartTimeFormatStr())
                            viewBinding.sjvEndTime.setContent(getEndTimeFormatStr())
                            bitValueParser = BitValueParser(time.weekdayEn, 7)
                            selectedDate.indices.forEach {
                                val index = if (it == selectedDate.size - 1) 0 else it + 1
                                selectedDate[it] = bitValueParser?.isSupportByBitIndex(index) == true
                            }
                            refreshRepeatDate()
                            mSdCardRecordData = ProWritable.RecordParam.Param.SdcardRecordTime().apply {
                                start = time.start
                                end = time.end
                                weekdayEn = time.weekdayEn
                            }
                        }
                    }
                })
            }
            EDIT_LOOK_TIMED_SHUT_DOWN_TYPE -> {
                // Same decode, except offTime fills the start fields and onTime the end fields,
                // matching the retitled rows.
                DeviceReadModel.INSTANCE.loadTimerShutdownInfo(shutdownTimeLiveData)
                shutdownTimeLiveData.observe(
                    this,
                    object : StateObserver<ProWritable.TimerShutdown>() {
                        override fun onDataChange(bean: ProWritable.TimerShutdown) {
                            bean.param?.shutdownTime?.let { time ->
                                startHour = time.offTime / 60 / 60
                                startMinute = time.offTime / 60 % 60
                                endHour = time.onTime / 60 / 60
                                endMinute = time.onTime / 60 % 60
                                viewBinding.sjvStartTime.setContent(getStartTimeFormatStr())
                                viewBinding.sjvEndTime.setContent(getEndTimeFormatStr())
                                bitValueParser = BitValueParser(time.weekdayEn, 7)
                                selectedDate.indices.forEach {
                                    val index = if (it == selectedDate.size - 1) 0 else it + 1
                                    selectedDate[it] = bitValueParser?.isSupportByBitIndex(index) == true
                                }
                                refreshRepeatDate()
                                mShutdownTimeData = ProWritable.TimerShutdown.Param.TimerShutdownTime().apply {
                                    offTime = time.offTime
                                    onTime = time.onTime
                                    weekdayEn = time.weekdayEn
                                }
                            }
                        }
                    })
            }
            AUTO_WHITE_LIGHT_TYPE -> {
                // Here onTime fills the start row and offTime the end row, the reverse of timed
                // shutdown.
                DeviceReadModel.INSTANCE.readAutoWhiteLight(autoWhiteLightLiveData)
                autoWhiteLightLiveData.observe(this, object : StateObserver<ProWritable.AutoWhiteLight>() {
                    override fun onDataChange(data: ProWritable.AutoWhiteLight) {
                        data.param?.time?.let { time ->
                            startHour = time.onTime / 60 / 60
                            startMinute = time.onTime / 60 % 60
                            endHour = time.offTime / 60 / 60
                            endMinute = time.offTime / 60 % 60
                            viewBinding.sjvStartTime.setContent(getStartTimeFormatStr())
                            viewBinding.sjvEndTime.setContent(getEndTimeFormatStr())
                            bitValueParser = BitValueParser(time.weekdayEn, 7)
                            selectedDate.indices.forEach {
                                val index = if (it == selectedDate.size - 1) 0 else it + 1
                                selectedDate[it] = bitValueParser?.isSupportByBitIndex(index) == true
                            }
                            refreshRepeatDate()
                            autoWhiteLight = ProWritable.AutoWhiteLight.Param.AutoWhiteLightTime().apply {
                                offTime = time.offTime
                                onTime = time.onTime
                                weekdayEn = time.weekdayEn
                            }
                        }
                    }
                })
            }
            AUTO_INSPECTION_TYPE -> {
                // Same mapping as auto white light: onTime is the start row.
                DeviceReadModel.INSTANCE.readAutoCruise(autoCruiseLiveData)
                autoCruiseLiveData.observe(this, object : StateObserver<ProWritable.AutoCruise>() {
                    override fun onDataChange(data: ProWritable.AutoCruise) {
                        data.param?.time?.let { time ->
                            startHour = time.onTime / 60 / 60
                            startMinute = time.onTime / 60 % 60
                            endHour = time.offTime / 60 / 60
                            endMinute = time.offTime / 60 % 60
                            viewBinding.sjvStartTime.setContent(getStartTimeFormatStr())
                            viewBinding.sjvEndTime.setContent(getEndTimeFormatStr())
                            bitValueParser = BitValueParser(time.weekdayEn, 7)
                            selectedDate.indices.forEach {
                                val index = if (it == selectedDate.size - 1) 0 else it + 1
                                selectedDate[it] = bitValueParser?.isSupportByBitIndex(index) == true
                            }
                            refreshRepeatDate()
                            autoCruiseTime = ProWritable.AutoCruise.Param.AutoCruiseTime().apply {
                                offTime = time.offTime
                                onTime = time.onTime
                                weekdayEn = time.weekdayEn
                            }
                        }
                    }
                })
            }
            LINK_TRACE_TYPE -> {
                // Same mapping as timed shutdown: offTime is the start row.
                DeviceReadModel.INSTANCE.readLinkageTrace(linkageTraceLiveData)
                linkageTraceLiveData.observe(this, object : StateObserver<ProWritable.LinkageTrace>() {
                    override fun onDataChange(data: ProWritable.LinkageTrace) {
                        data.param?.time?.let { time ->
                            startHour = time.offTime / 60 / 60
                            startMinute = time.offTime / 60 % 60
                            endHour = time.onTime / 60 / 60
                            endMinute = time.onTime / 60 % 60
                            viewBinding.sjvStartTime.setContent(getStartTimeFormatStr())
                            viewBinding.sjvEndTime.setContent(getEndTimeFormatStr())
                            bitValueParser = BitValueParser(time.weekdayEn, 7)
                            selectedDate.indices.forEach {
                                val index = if (it == selectedDate.size - 1) 0 else it + 1
                                selectedDate[it] = bitValueParser?.isSupportByBitIndex(index) == true
                            }
                            refreshRepeatDate()
                            linkageTraceTime = ProWritable.LinkageTrace.Param.LinkageTraceTime().apply {
                                offTime = time.offTime
                                onTime = time.onTime
                                weekdayEn = time.weekdayEn
                            }
                        }
                    }
                })
            }
            MSG_PUSH -> {
                // onTime is the start row, as for auto white light; only the order of the
                // assignments differs.
                DeviceReadModel.INSTANCE.readPushMsgTime(msgPushLiveData)
                msgPushLiveData.observe(this, object : StateObserver<ProWritable.MsgPushTime>() {
                    override fun onDataChange(data: ProWritable.MsgPushTime) {
                        data.param?.time?.let { time ->
                            endHour = time.offTime / 60 / 60
                            endMinute = time.offTime / 60 % 60
                            startHour = time.onTime / 60 / 60
                            startMinute = time.onTime / 60 % 60
                            viewBinding.sjvStartTime.setContent(getStartTimeFormatStr())
                            viewBinding.sjvEndTime.setContent(getEndTimeFormatStr())
                            bitValueParser = BitValueParser(time.weekdayEn, 7)
                            selectedDate.indices.forEach {
                                val index = if (it == selectedDate.size - 1) 0 else it + 1
                                selectedDate[it] = bitValueParser?.isSupportByBitIndex(index) == true
                            }
                            refreshRepeatDate()
                            msgPushTime = ProWritable.MsgPushTime.Param.MsgPushTimeTime().apply {
                                offTime = time.offTime
                                onTime = time.onTime
                                weekdayEn = time.weekdayEn
                            }
                        }
                    }
                })
            }
            else -> {}
        }
    }

    /**
     * 参数是否有变化
     * @return true 有变化
     *         false 没有变化
     */
    private fun dataIsChange(): Boolean {
        // A discard choice overrides any real difference.
        if (mGiveUpSave) {
            return false
        }
        // Compares the snapshot with the live bean field by field. If no reply has arrived, both
        // sides are null, compare equal and report no change; a null on just one side counts as a
        // change. Unknown types fall to else and always report a change, so back is always
        // intercepted for them.
        return when (editTimeType) {
            EDIT_LOOK_AFTER_TYPE -> {
                // Edits reach this bean only after refreshHousekeepingParam has copied the fields
                // into it; until then the picked hours and minutes are not compared.
                val time = housekeepingTimeLiveData.value?.data?.param?.watchHomeTime
                mHousekeepingOriginalData?.weekdayEn != time?.weekdayEn
                        || mHousekeepingOriginalData?.start != time?.start
                        || mHousekeepingOriginalData?.end != time?.end
            }
            // Same three-field comparison against the sound tip snapshot.
            EDIT_LOOK_SOUND_TYPE -> {
                val time = audioTimeLiveData.value?.data?.param?.soundTipTime
                mAudioOriginalData?.weekdayEn != time?.weekdayEn
                        || mAudioOriginalData?.start != time?.start
                        || mAudioOriginalData?.end != time?.end
            }
            EDIT_LOOK_ALARM_LED_TYPE -> {
                val time = alarmLedTimeLiveData.value?.data?.param?.time
                mAlarmLedData?.weekdayEn != time?.weekdayEn
                        || mAlarmLedData?.start != time?.start
                        || mAlarmLedData?.end != time?.end
            }
            EDIT_LOOK_SD_RECORD_TYPE -> {
                val time = recordParamTimeLiveData.value?.data?.param?.recordTime
                mSdCardRecordData?.weekdayEn != time?.weekdayEn
                        || mSdCardRecordData?.start != time?.start
                        || mSdCardRecordData?.end != time?.end

            }
            // Shutdown compares offTime and onTime where the earlier types compare start and end.
            EDIT_LOOK_TIMED_SHUT_DOWN_TYPE -> {
                val time = shutdownTimeLiveData.value?.data?.param?.shutdownTime
                mShutdownTimeData?.weekdayEn != time?.weekdayEn
                        || mShutdownTimeData?.offTime != time?.offTime
                        || mShutdownTimeData?.onTime != time?.onTime
            }
            // These four branches compare onTime and offTime under param.time.
            AUTO_WHITE_LIGHT_TYPE -> {
                val time = autoWhiteLightLiveData.value?.data?.param?.time
                autoWhiteLight?.weekdayEn != time?.weekdayEn
                        || autoWhiteLight?.offTime != time?.offTime
                        || autoWhiteLight?.onTime != time?.onTime
            }
            AUTO_INSPECTION_TYPE -> {
                val time = autoCruiseLiveData.value?.data?.param?.time
                autoCruiseTime?.weekdayEn != time?.weekdayEn
                        || autoCruiseTime?.offTime != time?.offTime
                        || autoCruiseTime?.onTime != time?.onTime
            }
            LINK_TRACE_TYPE -> {
                val time = linkageTraceLiveData.value?.data?.param?.time
                linkageTraceTime?.weekdayEn != time?.weekdayEn
                        || linkageTraceTime?.offTime != time?.offTime
                        || linkageTraceTime?.onTime != time?.onTime
            }
            MSG_PUSH -> {
                val time = msgPushLiveData.value?.data?.param?.time
                msgPushTime?.weekdayEn != time?.weekdayEn
                        || msgPushTime?.offTime != time?.offTime
                        || msgPushTime?.onTime != time?.onTime
            }
            else -> true
        }
    }

    /**
     * An end at or before the start on the clock is shown as the next day. For example, start
     * 22:00 and end 06:00 give the tomorrow label before 06:00, and equal times count as the next
     * day too. A space separates label and time except when BasicTools.isZh is true.
     */
    internal fun getEndTimeFormatStr(): String {
        return if (startHour < endHour || (startHour == endHour && startMinute < endMinute)) {
            String.format("%02d:%02d", endHour, endMinute)
        } else {
            resources.getString(ResourceIds.string.tomorrow) + (if (BasicTools.isZh(requireContext())) "" else " ") + String.format(
                "%02d:%02d",
                endHour,
                endMinute
            )
        }
    }

    /**
     * Zero-padded hours and minutes; 8 and 5 give 08:05.
     */
    internal fun getStartTimeFormatStr(): String {
        return String.format("%02d:%02d", startHour, startMinute)
    }

    /**
     * Writes the edited fields into the loaded bean in place, in seconds: 22:30 becomes 22*3600 +
     * 30*60 = 81000. It does nothing when no reply is held. Each branch uses the same start/end to
     * field mapping as the matching observer in initView, so a value read and written back stays
     * on its field. Types without a branch are skipped.
     */
    internal fun refreshHousekeepingParam() {
        // A missing parser makes every branch write weekdayEn as 0.
        val bitValue = bitValueParser
        when (editTimeType) {
            EDIT_LOOK_AFTER_TYPE -> {
                housekeepingTimeLiveData.value?.data?.let { bean ->
                    bean.param.watchHomeTime.let {
                        it.start = startHour * 60 * 60 + startMinute * 60
                        it.end = endHour * 60 * 60 + endMinute * 60
                        it.weekdayEn = bitValue?.transformInt() ?: 0
                    }
                }
            }
            // Same conversion for the sound tip window.
            EDIT_LOOK_SOUND_TYPE -> {
                audioTimeLiveData.value?.data?.let { bean ->
                    bean.param.soundTipTime.let {
                        it.start = startHour * 60 * 60 + startMinute * 60
                        it.end = endHour * 60 * 60 + endMinute * 60
                        it.weekdayEn = bitValue?.transformInt() ?: 0
                    }
                }
            }
            // Same conversion for the alarm LED window.
            EDIT_LOOK_ALARM_LED_TYPE -> {
                alarmLedTimeLiveData.value?.data?.let { bean ->
                    bean.param.time.let {
                        it.start = startHour * 60 * 60 + startMinute * 60
                        it.end = endHour * 60 * 60 + endMinute * 60
                        it.weekdayEn = bitValue?.transformInt() ?: 0
                    }
                }
            }
            // Same conversion for the SD recording window.
            EDIT_LOOK_SD_RECORD_TYPE -> {
                recordParamTimeLiveData.value?.data?.let { bean ->
                    bean.param.recordTime.let {
                        it.start = startHour * 60 * 60 + startMinute * 60
                        it.end = endHour * 60 * 60 + endMinute * 60
                        it.weekdayEn = bitValue?.transformInt() ?: 0
                    }
                }
            }
            // The start row becomes offTime, mirroring how initView decoded it.
            EDIT_LOOK_TIMED_SHUT_DOWN_TYPE -> {
                shutdownTimeLiveData.value?.data?.let { bean ->
                    bean.param.shutdownTime.let {
                        it.offTime = startHour * 60 * 60 + startMinute * 60
                        it.onTime = endHour * 60 * 60 + endMinute * 60
                        it.weekdayEn = bitValue?.transformInt() ?: 0
                    }
                }
            }
            // The end row becomes offTime and the start row onTime, as initView decoded it for
            // this type.
            AUTO_WHITE_LIGHT_TYPE -> {
                autoWhiteLightLiveData.value?.data?.let { bean ->
                    bean.param.time.let {
                        it.offTime = endHour * 60 * 60 + endMinute * 60
                        it.onTime = startHour * 60 * 60 + startMinute * 60
                        it.weekdayEn = bitValue?.transformInt() ?: 0
                    }
                }
            }
            // Same mapping as auto white light.
            AUTO_INSPECTION_TYPE -> {
                autoCruiseLiveData.value?.data?.let { bean ->
                    bean.param.time.let {
                        it.offTime = endHour * 60 * 60 + endMinute * 60
                        it.onTime = startHour * 60 * 60 + startMinute * 60
                        it.weekdayEn = bitValue?.transformInt() ?: 0
                    }
                }
            }
            // Start row to offTime, as for timed shutdown.
            LINK_TRACE_TYPE -> {
                linkageTraceLiveData.value?.data?.let { bean ->
                    bean.param.time.let {
                        it.offTime = startHour * 60 * 60 + startMinute * 60
                        it.onTime = endHour * 60 * 60 + endMinute * 60
                        it.weekdayEn = bitValue?.transformInt() ?: 0
                    }
                }
            }
            // End row to offTime and start row to onTime.
            MSG_PUSH -> {
                msgPushLiveData.value?.data?.let { bean ->
                    bean.param.time.let {
                        it.offTime = endHour * 60 * 60 + endMinute * 60
                        it.onTime = startHour * 60 * 60 + startMinute * 60
                        it.weekdayEn = bitValue?.transformInt() ?: 0
                    }
                }
            }

        }
    }

    /**
     * Builds the repeat row text from selectedDate. All seven days give every_day; otherwise the
     * selected names are joined in Monday-to-Sunday order with single spaces, and trim removes the
     * trailing one.
     */
    private fun refreshRepeatDate() {
        val sbSelectDay = StringBuilder()
        var isEveryDay = true
        dayList.indices.forEach {
            if (selectedDate[it]) {
                sbSelectDay.append(getString(dayList[it])).append(" ")
            } else {
                isEveryDay = false
            }
        }
        val selectDateStr = if (isEveryDay) {
            getString(ResourceIds.string.every_day)
        } else {
            sbSelectDay.trim().toString()
        }
        // The trimmed text is empty only when no day is selected; the row then shows none.
        if (TextUtils.isEmpty(selectDateStr)) {
            viewBinding.sjvRepeat.setContent(getString(ResourceIds.string.none))
        } else {
            viewBinding.sjvRepeat.setContent(selectDateStr)
        }
    }

    /**
     * Save path. It first syncs the fields into the bean, then for the current type logs it,
     * replaces the snapshot, notifies the matching plugin command and starts the device write with
     * a listener holding the bean and this fragment. The snapshot changes before the write result
     * is known, so right after a save dataIsChange reports no change whatever the write outcome.
     * Types without a branch do nothing.
     */
    private fun setHousekeepingParam() {
        refreshHousekeepingParam()
        when (editTimeType) {
            EDIT_LOOK_AFTER_TYPE -> {
                housekeepingTimeLiveData.value?.data?.let {
                    RaltaraLogUtils.i(TAG, "setHousekeepingParam ${it.param.watchHomeTime}")
                    mHousekeepingOriginalData = ProWritable.GuardParam.Param.WatchHomeTime().apply {
                        start = it.param.watchHomeTime.start
                        end = it.param.watchHomeTime.end
                        weekdayEn = it.param.watchHomeTime.weekdayEn
                    }
                    // getCmdOfCls may return null; the safe call then skips the notification and
                    // only the device write happens.
                    PluginCmdFactory.getCmdOfCls(HousekeepingCmd::class.java)
                        ?.onHousekeepingTimeChange(it.param.watchHomeTime)
                    DeviceWriteModel.INSTANCE.setHousekeepingTime(
                        it.param.watchHomeTime,
                        GuardParamWriteListener(it, this)
                    )
                }
            }
            // Same save steps for the sound tip window, with its own command and write call.
            EDIT_LOOK_SOUND_TYPE -> {
                audioTimeLiveData.value?.data?.let {
                    RaltaraLogUtils.i(TAG, "setHousekeepingParam ${it.param.soundTipTime}")
                    mAudioOriginalData = ProWritable.AudioParam.Param.SoundTipTime().apply {
                        start = it.param.soundTipTime.start
                        end = it.param.soundTipTime.end
                        weekdayEn = it.param.soundTipTime.weekdayEn
                    }
                    PluginCmdFactory.getCmdOfCls(VoiceRemindCmd::class.java)
                        ?.onAudioTimeChange(it.param.soundTipTime)
                    DeviceWriteModel.INSTANCE.setAudioSoundParamTime(
                        it.param.soundTipTime,
                        AudioParamWriteListener(it, this)
                    )
                }
            }
            EDIT_LOOK_ALARM_LED_TYPE -> {
                alarmLedTimeLiveData.value?.data?.let {
                    RaltaraLogUtils.i(TAG, "setHousekeepingParam ${it.param.enable}")
                    mAlarmLedData = ProWritable.AlarmLed.Param.AlarmLedTime().apply {
                        start = it.param.time.start
                        end = it.param.time.end
                        weekdayEn = it.param.time.weekdayEn
                    }
                    PluginCmdFactory.getCmdOfCls(AlarmLedCmd::class.java)
                        ?.onAlarmLedTimeChange(it.param.time)
                    DeviceWriteModel.INSTANCE.setAlarmLedParamTime(
                        it.param.time,
                        AlarmLedWriteListener(it, this)
                    )
                }
            }
            // Same save steps for the SD recording window.
            EDIT_LOOK_SD_RECORD_TYPE -> {
                recordParamTimeLiveData.value?.data?.let {
                    RaltaraLogUtils.i(TAG, "setHousekeepingParam ${it.param.recordTime}")
                    mSdCardRecordData = ProWritable.RecordParam.Param.SdcardRecordTime().apply {
                        start = it.param.recordTime.start
                        end = it.param.recordTime.end
                        weekdayEn = it.param.recordTime.weekdayEn
                    }
                    PluginCmdFactory.getCmdOfCls(StorageFragmentCmd::class.java)
                        ?.onSdRecordTimeChange(it.param.recordTime)
                    DeviceWriteModel.INSTANCE.setSdRecordParamTime(
                        it.param.recordTime,
                        RecordParamWriteListener(it, this)
                    )
                }
            }
            // Timed shutdown adds a check on the window before saving.
            EDIT_LOOK_TIMED_SHUT_DOWN_TYPE -> {
                shutdownTimeLiveData.value?.data?.let { bean ->
                    RaltaraLogUtils.i(TAG, "setHousekeepingParam ${bean.param.shutdownTime}")
                    val shutdownTime = bean.param.shutdownTime
                    // Equal off and on times are refused with a toast (23:00 and 23:00 are both
                    // 82800). The return exits the whole method from inside the inline let, so
                    // neither the snapshot nor the write happens and the edit stays pending.
                    if (shutdownTime.onTime == shutdownTime.offTime) {
                        ToastTools.showToastLong(ResourceIds.string.setting_time_equal)
                        return
                    }
                    mShutdownTimeData = ProWritable.TimerShutdown.Param.TimerShutdownTime().apply {
                        offTime = shutdownTime.offTime
                        onTime = shutdownTime.onTime
                        weekdayEn = shutdownTime.weekdayEn
                    }
                    PluginCmdFactory.getCmdOfCls(ShutDownCmd::class.java)
                        ?.onShutdownTimeChange(bean.param.shutdownTime)
                    DeviceWriteModel.INSTANCE.setTimerShutdownTime(
                        bean.param.shutdownTime,
                        TimerShutdownWriteListener(bean, this)
                    )
                }
            }
            // The other four types save without any check on the times.
            AUTO_WHITE_LIGHT_TYPE -> {
                autoWhiteLightLiveData.value?.data?.let { bean ->
                    RaltaraLogUtils.i(TAG, "setHousekeepingParam ${bean.param.time}")
                    // The values are read into locals first because inside the apply block below
                    // the receiver's own properties would otherwise be assigned to themselves; the
                    // locals shadow those names on the right-hand side.
                    val onTime = bean.param.time.onTime
                    val offTime = bean.param.time.offTime
                    autoWhiteLight = ProWritable.AutoWhiteLight.Param.AutoWhiteLightTime().apply {
                        this.offTime = offTime
                        this.onTime = onTime
                        weekdayEn = bean.param.time.weekdayEn
                    }
                    // refreshTime receives the bean's own window object, the same one passed to
                    // the write.
                    PluginCmdFactory.getCmdOfCls(AutoLightCmd::class.java)
                        ?.refreshTime(bean.param.time)
                    DeviceWriteModel.INSTANCE.writeAutoWhiteLightTime(
                        bean.param.time,
                        AutoWhiteLightWriteListener(bean, this)
                    )
                }
            }
            // Same save steps, with the cruise command and write call.
            AUTO_INSPECTION_TYPE -> {
                autoCruiseLiveData.value?.data?.let { bean ->
                    RaltaraLogUtils.i(TAG, "setHousekeepingParam ${bean.param.time}")
                    val onTime = bean.param.time.onTime
                    val offTime = bean.param.time.offTime
                    autoCruiseTime = ProWritable.AutoCruise.Param.AutoCruiseTime().apply {
                        this.offTime = offTime
                        this.onTime = onTime
                        weekdayEn = bean.param.time.weekdayEn
                    }
                    PluginCmdFactory.getCmdOfCls(AutoCruiseCmd::class.java)
                        ?.refreshTime(bean.param.time)
                    DeviceWriteModel.INSTANCE.writeAutoInspectionTime(
                        bean.param.time,
                        AutoCruiseWriteListener(bean, this)
                    )
                }
            }
            // Same save steps for linkage trace.
            LINK_TRACE_TYPE -> {
                linkageTraceLiveData.value?.data?.let { bean ->
                    RaltaraLogUtils.i(TAG, "setHousekeepingParam ${bean.param.time}")
                    val onTime = bean.param.time.onTime
                    val offTime = bean.param.time.offTime
                    linkageTraceTime = ProWritable.LinkageTrace.Param.LinkageTraceTime().apply {
                        this.offTime = offTime
                        this.onTime = onTime
                        weekdayEn = bean.param.time.weekdayEn
                    }
                    PluginCmdFactory.getCmdOfCls(LinkageTraceCmd::class.java)
                        ?.refreshTime(bean.param.time)
                    DeviceWriteModel.INSTANCE.writeLinkTraceTime(
                        bean.param.time,
                        LinkageTraceWriteListener(bean, this)
                    )
                }
            }
            // Same save steps for message push.
            MSG_PUSH -> {
                msgPushLiveData.value?.data?.let { bean ->
                    RaltaraLogUtils.i(TAG, "setHousekeepingParam ${bean.param.time}")
                    val onTime = bean.param.time.onTime
                    val offTime = bean.param.time.offTime
                    msgPushTime = ProWritable.MsgPushTime.Param.MsgPushTimeTime().apply {
                        this.offTime = offTime
                        this.onTime = onTime
                        weekdayEn = bean.param.time.weekdayEn
                    }
                    PluginCmdFactory.getCmdOfCls(MessagePushCmd::class.java)
                        ?.refreshTime(bean.param.time)
                    DeviceWriteModel.INSTANCE.writePushMsgTime(
                        bean.param.time,
                        MsgPushTimeWriteListener(bean, this)
                    )
                }
            }

        }
    }

    /**
     * The confirm icon saves straight away without asking dataIsChange, so an unchanged window is
     * still written.
     */
    override fun onConfirmClick() {
        RaltaraLogUtils.i(TAG, "HousekeepingTimeFragment onConfirmClick")
        // The page stays open after saving.
        setHousekeepingParam()
    }

    /**
     * The dialog is built once and reused; a call made while it is showing returns early.
     */
    private fun showConfirmDialog() {
        if (confirmDialog?.isShowing == true) {
            return
        }
        if (confirmDialog == null) {
            // The left button carries the give-up text and discards; the right button carries the
            // save text.
            confirmDialog = ConfirmOrCancelDialog(
                context,
                resources.getString(ResourceIds.string.confirm_save_change),
                resources.getString(ResourceIds.string.give_up),
                resources.getString(ResourceIds.string.save)
            )
            confirmDialog?.setonClickListener(object : ConfirmOrCancelDialog.onClickListener {
                // The flag is set before onBackPressed, so isBack sees no change and lets the back
                // go through. The edits stay in the bean but are not written.
                override fun onLeftClick(view: View?) {
                    confirmDialog?.dismiss()
                    mGiveUpSave = true
                    activity?.let { activity ->
                        activity.onBackPressed()
                    }
                }

                // Saves without closing. The next back finds no change unless the shutdown
                // equal-time check refused the save.
                override fun onRightClick(view: View?) {
                    confirmDialog?.dismiss()
                    setHousekeepingParam()
                }
            })
            confirmDialog?.setContentGravity(Gravity.CENTER)
        }
        // The background is set again on every show, not only when the dialog is created.
        confirmDialog?.setDialogBgColor(ResourceIds.color.transparent)
        confirmDialog?.showDialog()
    }

    /**
     * The items are built only on the first open, from selectedDate at that moment; later opens
     * reuse the same dialog object and its items.
     */
    private fun showCustomDateDialog() {
        if (customDateDialog?.isShowing == true) {
            return
        }
        if (customDateDialog == null) {
            val repeatList = ArrayList<ChooseInfo>()
            dayList.indices.forEach {
                repeatList.add(
                    ChooseInfo(
                        resources.getString(dayList[it]),
                        selectedDate[it]
                    )
                )
            }
            customDateDialog =
                MultipleChoiceDialog(
                    context,
                    resources.getString(ResourceIds.string.repeat),
                    repeatList,
                    true
                )
            customDateDialog?.setRequired(true)
            customDateDialog?.setonClickListener(object : MultipleChoiceDialog.onClickListener {
                // Copies each returned flag into selectedDate by position. This relies on the
                // items coming back in dayList order and never more than seven of them.
                override fun rightClick(selectted: List<ChooseInfo>) {
                    RaltaraLogUtils.i(TAG, "custom date select $selectted")
                    customDateDialog?.dismiss()
                    selectted.let { list ->
                        list.indices.forEach {
                            selectedDate[it] = list[it].isSelect
                            // Monday..Saturday map to bits 1..6, Sunday to bit 0
                            val index = if (it == selectedDate.size - 1) 0 else it + 1
                            // Marks the day's bit as 1 or 0. With a null parser this does nothing,
                            // so before any reply only selectedDate and the row text change.
                            bitValueParser?.placeChar(
                                index,
                                if (selectedDate[it]) 1 else 0
                            )
                        }
                        refreshRepeatDate()
                        // Pushes the new mask and the current times into the bean, so dataIsChange
                        // can see the day change.
                        refreshHousekeepingParam()
                    }
                }

                // Cancel leaves selectedDate, the mask and the bean untouched.
                override fun leftClick(selectted: List<ChooseInfo>?) {
                    customDateDialog?.dismiss()
                }
            })
        }
        customDateDialog?.showDialog()
    }

    /**
     * Single-choice dialog over repeatList, opening at currentSelectedMode; it is built once and
     * reused.
     */
    private fun showRepeatDateDialog() {
        if (repeatDateDialog?.isShowing == true) {
            return
        }
        if (repeatDateDialog == null) {
            repeatDateDialog = RadioDialog(
                context,
                resources.getString(ResourceIds.string.repeat),
                repeatList,
                currentSelectedMode,
                object : RadioDialog.onClickListener {
                    override fun onCancelClick() {
                        repeatDateDialog?.dismiss()
                    }

                    override fun onItemClick(position: Int) {
                        RaltaraLogUtils.i(TAG, "repeat date select ${repeatList[position]}")
                        repeatDateDialog?.dismiss()
                        // the last item opens the custom day selection
                        if (position == repeatList.size - 1) {
                            showCustomDateDialog()
                        }
                        // The picked label is shown and remembered even when the custom dialog
                        // opens. The row keeps this label until that dialog's confirm rewrites it.
                        viewBinding.sjvRepeat.setContent(repeatList[position])
                        currentSelectedMode = position
                    }

                    override fun onConfirmClick(selectedPosition: Int) {}
                },
                true
            )
            repeatDateDialog?.setDialogBgColor(ResourceIds.color.transparent)
            repeatDateDialog?.setCancelVisible(false)
        }
        repeatDateDialog?.showDialog()
    }

    /**
     * Type 0 opens the picker at the start fields and any other value at the end fields.
     */
    private fun showStartTimeDialog(type: Int, title: String?) {
        RaltaraLogUtils.i(TAG, "showStartTimeDialog type : $type")
        var initHour = if (type == 0) startHour else endHour
        var initMinute = if (type == 0) startMinute else endMinute
        // A reused dialog only has its wheels moved to the current value. If no dialog exists and
        // the fragment has no activity, nothing is built and show is skipped.
        if (selectTimeDialog != null) {
            selectTimeDialog?.setSelectedHour(initHour)
            selectTimeDialog?.setSelectedMinute(initMinute)
        } else {
            activity?.let {
                var hours = ArrayList<String>()
                var minutes = ArrayList<String>()
                // Hour labels 00 to 23 and minute labels 00 to 59, so a wheel position equals the
                // number it shows.
                for (index in 0..23) {
                    hours.add(String.format("%02d", index))
                }
                for (index in 0..59) {
                    minutes.add(String.format("%02d", index))
                }
                selectTimeDialog = SelectTimeDialog(
                    it,
                    hours, minutes,
                    initHour, initMinute
                )
            }
        }
        // The listener is replaced on each open, so the one dialog reports to the start or end
        // fields according to this call's type.
        selectTimeDialog?.setButtonClickListener(SelectTimeDialogListener(type, this))
        // Falls back to the start_time or end_time string when the row title is null.
        selectTimeDialog?.setTitle(title ?: if (type == 0) {
            getString(ResourceIds.string.start_time)
        }else{
            getString(ResourceIds.string.end_time)
        })
        selectTimeDialog?.show()
    }
}
