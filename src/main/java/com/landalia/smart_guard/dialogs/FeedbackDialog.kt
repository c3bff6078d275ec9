/*
 * Bottom-anchored dialog where the user ticks alarm types for one alarm record, can add free text,
 * and sends it as a report. Each checkbox change updates selectedAlarmTypes, and that list
 * together with otherText decides whether the submit button is enabled. The "other" entry also
 * shows or hides the text input. Submitting reads the record's device and alarm ids and the
 * device's product ID and version, then shows a loading dialog. It then collects the HTTP flow on
 * a main-thread scope into FeedbackResultCollector, which closes both dialogs.
 */
package com.landalia.smart_guard.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecord
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.loading.LoadingDialog
import com.landalia.res_shared.R_2
import com.landalia.widget_base_dialog.BaseDialog
import com.landalia.widget_common.immersive.immerSystemUi
import com.nex3z.flowlayout.FlowLayout
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.accountmgr.HttpService
import com.prinodex.impl_main.R
import analytics.AlarmTypeNames
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Description: 消息反馈弹窗
 */
class FeedbackDialog(context: Context, private val alarmRecord: AlarmRecord) : BaseDialog(context, R_2.style.dialog) {

    /**
     * Views are looked up lazily, so each resolves only on first use; init calls setContentView
     * before anything touches them.
     */
    private val mCloseView: View? by lazy { findViewById(R.id.iv_close) }
    private val inputOtherLayout: LinearLayout by lazy { findViewById(R.id.ll_input_other) }
    private val otherEditText by lazy { findViewById<EditText>(R.id.et_other) }
    private val clearOtherIcon: ImageView by lazy { findViewById(R.id.iv_clear_other) }
    private val alarmTypesLayout: FlowLayout by lazy { findViewById(R.id.fl_alarm_types) }
    private val submitButton: Button by lazy { findViewById(R.id.bt_submit) }
    /**
     * Value strings of the checked alarm types in check order; "other" switches validation to
     * require typed text.
     */
    private val selectedAlarmTypes: ArrayList<String> = ArrayList()
    /**
     * Uses the mediator's AccountMgrApi account manager when present, else falls back to
     * AccountMgrInstance.YOSEE.
     */
    private val mHttpService: HttpService by lazy {
        val api = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
        (api?.accountMgr ?: AccountMgrInstance.YOSEE.get()).getHttpService()
    }

    private val mContext: Context by lazy { context }

    /**
     * Latest text of the "other" input as set by the watcher; null until the first edit.
     */
    private var otherText: String? = null

    private var layoutParams: WindowManager.LayoutParams? = null

    init {
        setContentView(R.layout.dialog_feed_back)
        // The window's attributes are written back with the width forced to the full screen width.
        layoutParams = window?.attributes
        val screenWidth = DensityUtil.getScreenWidth(context)
        layoutParams?.width = screenWidth
        val window = window
        window?.run {
            setAttributes(layoutParams)
            setWindowAnimations(R_2.style.prinodex_dialog_bottom_enter_exit_anim)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.3f)
        }
        immerSystemUi()
        setCanceledOnTouchOutside(true)
        // Listeners are bound before the checkboxes are created, so submit is already disabled
        // when any box can be ticked.
        bindListeners()
        populateAlarmTypes()
    }

    private fun populateAlarmTypes() {
        for ((typeInt, typeValue) in AlarmTypeNames.alarmTypeNames) {
            // Not attached on inflate, so each item is added exactly once by addView; items
            // without the checkbox are skipped.
            val itemView = layoutInflater.inflate(R.layout.item_dialog_feedback_alarmtypes, alarmTypesLayout, false)
            val checkBox = itemView.findViewById<CheckBox>(R.id.tv_alarm_item) ?: continue
            // The map key is shown as the label; the value is what gets recorded when checked.
            checkBox.setText(typeInt)
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                onAlarmTypeChecked(typeValue, buttonView, isChecked)
            }
            alarmTypesLayout.addView(itemView)
        }
    }

    private fun bindListeners() {
        submitButton.isEnabled = false
        mCloseView?.setOnClickListener { dismiss() }
        // Clearing fires afterTextChanged, which hides this icon and re-checks submit.
        clearOtherIcon.setOnClickListener { otherEditText?.setText("") }
        otherEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                otherText = s?.toString()
                clearOtherIcon.visibility = if (TextUtils.isEmpty(otherText)) View.GONE else View.VISIBLE
                updateSubmitEnabled()
            }
        })
        submitButton.setOnClickListener { v ->
            submitFeedback(v)
        }
    }

    override fun show() {
        super.show()
        // Resize mode lets the window shrink for the keyboard so the text input stays visible.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    private fun onAlarmTypeChecked(typeValue: String, buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            selectedAlarmTypes.add(typeValue)
        } else {
            selectedAlarmTypes.remove(typeValue)
        }
        // For example, ticking "other" when the list already holds one other type gives two
        // entries, and this check is true.
        val otherSelected = selectedAlarmTypes.contains("other")
        updateSubmitEnabled()
        if (otherSelected) {
            // Already visible means the user is toggling other boxes, so the typed text is kept.
            if (inputOtherLayout.visibility == View.VISIBLE) {
                return
            }
            // Reopening the input starts empty; setText goes through the watcher and updates
            // submit.
            otherEditText?.setText("")
            inputOtherLayout.visibility = View.VISIBLE
        } else {
            inputOtherLayout.visibility = View.GONE
        }
    }

    private fun updateSubmitEnabled() {
        val otherSelected = selectedAlarmTypes.contains("other")
        // ["a", "other"] with empty text is disabled and with "abc" is enabled, while ["a"] is
        // enabled whatever the text.
        submitButton.isEnabled = if (otherSelected) !TextUtils.isEmpty(otherText) else selectedAlarmTypes.size > 0
    }

    private fun submitFeedback(view: View) {
        // A non-numeric deviceId ends the submit silently, with no request and no loading dialog.
        val deviceId = alarmRecord.deviceId.toLongOrNull() ?: return
        val proConstObj = DeviceInfoUtils.getInstance().getProConst(deviceId.toString())
        val softwareVersion = DeviceInfoUtils.getInstance().getDeviceVersion(deviceId.toString())
        val productId = proConstObj?.productInfo?.productID
        // Disabled until FeedbackResultCollector re-enables it on Fail or Success.
        view.isEnabled = false
        val messageId = alarmRecord.alarmId
        // Only concrete types go into the array; the free text travels separately as otherText.
        selectedAlarmTypes.remove("other")
        val httpFlow = mHttpService.aimisreportv2(
            deviceId,
            messageId,
            selectedAlarmTypes.toTypedArray(),
            productId,
            softwareVersion,
            otherText,
            null
        )
        val scope = MainScope()
        val loadingDialog = LoadingDialog(mContext).apply { visibleLoadTxt(false) }
        loadingDialog.show()
        // Collection runs on the main dispatcher, so the collector may touch views directly.
        scope.launch {
            httpFlow.collect(FeedbackResultCollector(view, loadingDialog, this@FeedbackDialog))
        }
    }
}
