/*
 * Shows a bottom-sheet feedback form for one device and submits the answer. The user ticks
 * alarm-type tags and may type free text; submitting sends both through httpService, then runs a
 * welfare query that either opens a full-screen web page or shows a success toast. The companion
 * show builds an instance and calls show, which passes it to a BottomDialog as the custom view.
 * DialogX then calls onBind, which runs initView (listeners) before initData (tags and question
 * type). The listeners fill checkedTags and otherInput, and the submit handler reads them; while
 * the sheet is open, the instance is also registered to receive device-name changes.
 */
package com.landalia.impl_cloud_smartguard.widget

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.google.gson.reflect.TypeToken
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_cloud_smartguard.entity.Bird
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.flow2Bean
import com.landalia.compo_api_account.entity.WelfareShowBean
import com.landalia.compo_config_net.api.api.ConfigDeviceApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.dialogx.stripTopPadding
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.landalia.widget_common.immersive.immerSystemUi
import com.landalia.widget_common.ktx.dp
import com.landalia.widget_common.ktx.setSingleClickListener
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnBindView
import com.nex3z.flowlayout.FlowLayout
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.accountmgr.HttpService
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.landalia.compo_impl_cloud.R as ImplCloudR

/**
 * The constructor is private, so instances come only from the companion show, which also displays
 * the sheet; onEditListener is the only callback without a default.
 */
class IISFeedbackDialogX private constructor(
    private val deviceId: String,
    private val alarmId: String?,
    private val summary: String?,
    private val birdList: List<Bird>?,
    private val onBackListener: () -> Unit = {},
    private val onCloseListener: () -> Unit = {},
    private val onEditListener: () -> Unit,
) : OnBindView<BottomDialog>(ImplCloudR.layout.dialog_event_feed_back), ConfigDeviceApi.OnDevNameChangeListener {

    // Each view below is looked up lazily from customView on first access, so none of them may be
    // touched before DialogX has bound the layout in onBind.
    private val llRoot: LinearLayout by lazy {
        findViewById(ImplCloudR.id.ll_root)
    }
    private val ivClose: View by lazy {
        findViewById(ImplCloudR.id.iv_close)
    }
    private val llUseTo: LinearLayout by lazy {
        findViewById(ImplCloudR.id.ll_use_to)
    }
    private val tvDevUseTo: TextView by lazy {
        findViewById(ImplCloudR.id.tv_dev_use_to)
    }
    private val etOther: EditText by lazy {
        findViewById(ImplCloudR.id.et_other)
    }
    private val llInputOther: LinearLayout by lazy {
        findViewById(ImplCloudR.id.ll_input_other)
    }
    private val clearInput: ImageView by lazy {
        findViewById(ImplCloudR.id.iv_clear_other)
    }
    private val flAlarmTypes: FlowLayout by lazy {
        findViewById(ImplCloudR.id.fl_alarm_types)
    }
    private val btSubmit: TextView by lazy {
        findViewById(ImplCloudR.id.bt_submit)
    }
    private val ivEdit: ImageView by lazy {
        findViewById(ImplCloudR.id.iv_edit)
    }
    private val ivBack: ImageView by lazy {
        findViewById(ImplCloudR.id.iv_back)
    }
    private val includeLoading: View by lazy {
        findViewById(ImplCloudR.id.include_loading)
    }

    // Holds the sheet built in show; dismiss resets it to null, so a second dismiss does nothing
    // and isShowing then reports false.
    private var dialogX: BottomDialog? = null
    // Holds the values sent to the server (for example "person"), not the labels shown on the
    // checkboxes.
    private val checkedTags: ArrayList<String> = ArrayList()
    // Mirrors the text field through afterTextChanged and is sent as the free-text part of the
    // report.
    private var otherInput: String? = null
    // initData replaces this default before the submit button can be pressed.
    private var questionType: QuestionType = QuestionType.IIS_FEEDBACK


    // Uses the account manager from the mediator's AccountMgrApi, or the one from
    // AccountMgrInstance.YOSEE when that API is absent; it is resolved once, on the first submit.
    private val httpService: HttpService by lazy {
        val accountMgrApi =
            GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
        val accountMgr = accountMgrApi?.accountMgr ?: AccountMgrInstance.YOSEE.get()
        accountMgr.httpService
    }

    private val mContext: Context by lazy {
        customView.context
    }

    private fun <T : View> findViewById(@IdRes id: Int): T {
        return customView.findViewById(id)
    }

    // Submit stays disabled only while no tag is ticked and the text is empty; for example, one
    // ticked tag with empty text enables it.
    private fun enableSubmit() {
        btSubmit.apply {
            isEnabled = !(checkedTags.isEmpty() && etOther.text.toString().isEmpty())
        }
    }

    private fun initView() {
        // The use-to row is shown only for devices that IoTDeviceUtils classes as IoT.
        llUseTo.visibility =
            if (IoTDeviceUtils.isIoTDevice(deviceId)) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the header layout stable when there is no bird list to
        // go back to.
        ivBack.visibility = if (birdList.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        enableSubmit()
        // The sheet is dismissed first, then the caller's callback runs.
        ivClose.setOnClickListener {
            dismiss()
            onCloseListener.invoke()
        }
        ivBack.setOnClickListener {
            dismiss()
            onBackListener.invoke()
        }
        clearInput.setOnClickListener {
            etOther.setText("")
        }
        etOther.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Each text change updates the stored input, hides the clear icon when the field is
            // empty and recomputes whether submit is enabled.
            override fun afterTextChanged(s: Editable?) {
                otherInput = s?.toString()
                clearInput.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                enableSubmit()
            }

        })
        // Swaps the input box border between the focused and unfocused drawables.
        etOther.setOnFocusChangeListener { v, hasFocus ->
            llInputOther.setBackgroundResource(
                if (hasFocus) R.drawable.shape_white_stroke_2976ff_radius_5
                else R.drawable.shape_white_stroke_e5e5e5_radius_5
            )
        }
        btSubmit.setOnClickListener {
            val iDevModelInfoApi =
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
            val deviceVersion = iDevModelInfoApi?.getDevVersion(deviceId)
            val pid = iDevModelInfoApi?.getDevConst(deviceId)?.run {
                productInfo?.productID
            }
            // With no tags ticked the report still carries a type: only text was entered, so the
            // array becomes ["other"].
            val checkedArray = (if (checkedTags.size == 0) arrayOf("other") else checkedTags.toTypedArray())
            val iDevListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
            val contact = iDevListApi?.obtainDevInfoWithDevId(deviceId)
            val useTo = contact?.let {
                it.useTo
            }
            // The loading overlay stays up until queryWelfareShow or finishSubmit hides it.
            includeLoading.isVisible = true
            val flow = httpService.aimisreportv2(
                strToLong(deviceId),
                questionType.type,
                alarmId,
                checkedArray,
                useTo,
                pid,
                deviceVersion,
                otherInput,
                null
            )
            // A fresh MainScope is started per click. A failed report is only logged, then the
            // same welfare query runs as on success; other HttpAction states are ignored.
            MainScope().launch {
                flow.collect {
                    when (it) {
                        is HttpAction.Fail -> {
                            RaltaraLogUtils.e(
                                TAG,
                                "Failed to submit feedback:" + it.t.message
                            )
                            queryWelfareShow(deviceId)
                        }
                        is HttpAction.Success -> {
                            queryWelfareShow(deviceId)
                        }
                        else -> {}
                    }
                }
            }
        }
        // Uses the single-click helper so rapid taps do not fire the edit callback repeatedly.
        ivEdit.setSingleClickListener {
            onEditListener.invoke()
        }
    }

    private fun initData() {
        // 构建Map
        val alarmTypeMap = run {
            // With a bird list, each bird's detail name becomes a label mapped to its englishName.
            // Birds missing either value are skipped, a later bird with the same name overwrites
            // an earlier one, and a "nothing" entry is appended. So a list whose birds all lack
            // names still yields a map holding only "nothing".
            val generatedTypeMap: Map<String, String>? = run {
                val bList = birdList
                when {
                    bList.isNullOrEmpty() -> null
                    else -> {
                        val genMap = mutableMapOf<String, String>()
                        for (bird: Bird in bList) {
                            val key = bird.birdDetail?.name
                            val value = bird.englishName
                            if (key.isNullOrEmpty() || value.isNullOrEmpty()) continue
                            genMap[key] = value
                        }
                        // 动态添加"nothing"选项
                        genMap[AppEnv.APP.getString(R.string.alarm_type_nothing)] = "nothing"
                        genMap
                    }
                }
            }
            // Without birds, the fixed companion map is used.
            generatedTypeMap ?: alarmTypes
        }
        // 查询设备表明状态，判断问题类型
        val iDevPayServerApi =
            GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
        val serverStatus = iDevPayServerApi?.devVasServerStatus(deviceId)
        // 从参数中判断问题类型
        questionType = when {
            !birdList.isNullOrEmpty() -> QuestionType.BIRD_FEEDBACK
            summary.orEmpty().isNotEmpty() -> QuestionType.IIS_FEEDBACK
            else -> {
                when (serverStatus) {
                    IDevPayServerApi.ServerType.ACTIVATED -> QuestionType.CLOUD_FEEDBACK
                    else -> QuestionType.DEV_DETECT_FEEDBACK
                }
            }
        }
        RaltaraLogUtils.i(TAG, "initData.questionType=$questionType")
        // 遍历添加
        for ((name, value) in alarmTypeMap) {
            // Each row is inflated without attaching, and it is added to the flow layout only when
            // its checkbox is found.
            val view =
                LayoutInflater.from(mContext)
                    .inflate(ImplCloudR.layout.item_dialog_feedback_event_type, flAlarmTypes, false)
            val cbItem: CheckBox? = view.findViewById(ImplCloudR.id.tv_alarm_item)
            if (cbItem != null) {
                cbItem.text = name
                // Toggling a box adds or removes its value and re-evaluates whether submit is
                // enabled.
                cbItem.setOnCheckedChangeListener { v, isChecked ->
                    if (isChecked) {
                        checkedTags.add(value)
                    } else {
                        checkedTags.remove(value)
                    }
                    enableSubmit()
                }
                flAlarmTypes.addView(view)
            }
        }
        // 使用场景设置
        val iDevListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        // The use-to label falls back to the contact name when the device has no use-to value, and
        // is left null when the device is unknown.
        val contact = iDevListApi?.obtainDevInfoWithDevId(deviceId)
        tvDevUseTo.text = contact?.run {
            useTo ?: contactName
        }
    }

    // Treats the gap between the view's visible bottom and the root height as keyboard height. For
    // example, a root of 2000 px with a visible bottom at 1500 gives 500 px, above the 300 px
    // threshold, so the keyboard counts as shown.
    private fun isKeyboardActuallyShowing(view: View): Boolean {
        val r = Rect()
        view.getGlobalVisibleRect(r)

        val screenHeight: Int = view.rootView.height
        val keyboardHeight: Int = screenHeight - r.bottom

        // Conditions to check if the keyboard is likely visible.
        // Many factors can affect this, such as large fonts, screen density etc.
        // A common threshold is that keyboard takes up more than 15% of the screen height.
        return keyboardHeight > screenHeight * 0.15
    }

    // Used when a mediator API needed by the welfare query is missing: hides the loading overlay,
    // closes the sheet and toasts success.
    private fun finishSubmit() {
        includeLoading.isVisible = false
        dismiss()
        GwToast.showShort(R.string.submit_succeed)
    }


    /**
     * 查询 福利信息
     */
    internal suspend fun queryWelfareShow(deviceId: String) {
        // Either missing API ends the query early through finishSubmit.
        val getAccountApi =
            GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java) ?: return finishSubmit()
        val webViewApi =
            GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java) ?: return finishSubmit()
        val httpService = getAccountApi.accountMgr.httpService
        val flow = httpService.welfareShow(deviceId)
        // Converts the welfare response flow into a single HttpAction carrying a WelfareShowBean,
        // which the branches below inspect.
        val action = flow.flow2Bean(object : TypeToken<WelfareShowBean>() {})
        // Fail and Success both hide the loading overlay and close the sheet. Any other action
        // leaves both as they are.
        when (action) {
            is HttpAction.Fail -> {
                includeLoading.isVisible = false
                dismiss()
                GwToast.showShort(R.string.submit_succeed)
                RaltaraLogUtils.e(TAG, "queryWelfareShow fail e:" + action.t)
            }

            is HttpAction.Success -> {
                includeLoading.isVisible = false
                dismiss()
                // The web dialog opens only when the context is a FragmentActivity, show equals 1
                // and popURL is non-empty; it then returns without a toast. Every other success
                // case ends with the success toast.
                val showData = action.data?.data
                if (mContext is FragmentActivity) {
                    if (showData != null && showData.show == 1L) {
                        val url = showData.popURL
                        if (!url.isNullOrEmpty()) {
                            webViewApi.showFullScreenWebDialog(
                                mContext as FragmentActivity,
                                url,
                                deviceId
                            )
                            return
                        }
                    }
                }
                GwToast.showShort(R.string.submit_succeed)
            }

            else -> {}
        }
    }

    /**
     * dialog关闭方法
     */
    fun dismiss() {
        // Dismissing clears the reference, which makes the lifecycle onDismiss the place where
        // listeners are removed.
        dialogX?.dismiss()
        dialogX = null
    }

    fun isShowing() = dialogX?.isShow ?: false

    // initView runs first so its enableSubmit call disables submit before any tag exists; initData
    // then adds the tags and sets questionType.
    override fun onBind(dialog: BottomDialog?, v: View?) {
        initView()
        initData()
    }

    // Name-change events for other devices are ignored.
    override fun onDevNameChange(deviceId: String, name: String, useTo: String) {
        if (deviceId == this.deviceId) {
            setUseTo(useTo)
        }
    }

    fun setUseTo(useTo: String) {
        tvDevUseTo.text = useTo
    }

    fun show(activity: FragmentActivity, switchImmer: Boolean) {
        // The sheet has a minimum height of 590 dp, does not scroll when content is taller than
        // the visible range, and is drawn in view mode with this object supplying the layout.
        dialogX = BottomDialog.build()
            .setCancelable(true)
            .setDialogImplMode(DialogX.IMPL_MODE.VIEW)
            .setAllowInterceptTouch(false)
            .setMinHeight(590.dp)
            .setScrollableWhenContentLargeThanVisibleRange(false)
            .setCustomView(this@IISFeedbackDialogX)
            .setDialogLifecycleCallback(
                object : DialogLifecycleCallback<BottomDialog>() {
                    // While the sheet is shown, the object is registered for device-name changes
                    // and, if switchImmer is set, the activity is switched to immersive mode;
                    // onDismiss undoes both.
                    override fun onShow(dialogX: BottomDialog?) {
                        if (switchImmer) {
                            activity.immerSystemUi(true)
                        }
                        dialogX?.stripTopPadding()
                        val iConfigDeviceApi =
                            GwCompoMediator.getInstance()
                                .getCompoApi(ConfigDeviceApi::class.java)
                        iConfigDeviceApi?.addDevNameChangeListener(this@IISFeedbackDialogX)
                    }

                    override fun onDismiss(dialogX: BottomDialog?) {
                        if (switchImmer) {
                            activity.immerSystemUi(false)
                        }
                        val iConfigDeviceApi =
                            GwCompoMediator.getInstance()
                                .getCompoApi(ConfigDeviceApi::class.java)
                        iConfigDeviceApi?.removeDevNameChangeListener(this@IISFeedbackDialogX)
                    }
                }
            )
            .setOnBackPressedListener { dialog: BottomDialog ->
                val imm =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard state is measured before hiding it, so a back press while typing
                // only closes the keyboard and a second press closes the sheet.
                val isKeyboardShowing = isKeyboardActuallyShowing(dialog.customView)
                imm.hideSoftInputFromWindow(
                    dialog.customView.windowToken,
                    InputMethodManager.RESULT_UNCHANGED_SHOWN
                )
                // 没键盘的话就dismissDialog
                !isKeyboardShowing
            }.show()
    }

    companion object {
        private const val TAG = "IISFeedbackDialogX"
        /**
         * Default tag labels mapped to the values sent to the server. The labels are resolved from
         * resources once, when the companion is first initialised.
         */
        private val alarmTypes: Map<String, String> = mapOf(
            AppEnv.APP.getString(R.string.alarm_type_person) to "person",
            AppEnv.APP.getString(R.string.alarm_type_face) to "face",
            AppEnv.APP.getString(R.string.alarm_type_pet) to "pet",
            AppEnv.APP.getString(R.string.alarm_type_car) to "car",
            AppEnv.APP.getString(R.string.alarm_type_package) to "package",
            AppEnv.APP.getString(R.string.alarm_type_numberplate) to "numberplate",
            AppEnv.APP.getString(R.string.alarm_type_smoke) to "smoke",
            AppEnv.APP.getString(R.string.alarm_type_fire) to "fire",
            AppEnv.APP.getString(R.string.alarm_type_cry) to "cry",
            AppEnv.APP.getString(R.string.AA2537) to "dogsound",
            AppEnv.APP.getString(R.string.alarm_type_catsound) to "catsound",
            AppEnv.APP.getString(R.string.alarm_type_leafshake) to "leafshake",
            AppEnv.APP.getString(R.string.alarm_type_nothing) to "nothing"
        )

        /**
         * Builds the dialog, shows it right away and returns it, so the caller can later call
         * dismiss, isShowing or setUseTo.
         */
        fun show(
            context: FragmentActivity,
            deviceId: String,
            alarmId: String?,
            summary: String?,
            birdList: List<Bird>? = null,
            onBackListener: () -> Unit = {},
            onCloseListener: () -> Unit = {},
            onEditListener: () -> Unit,
            switchImmer: Boolean = true,
        ): IISFeedbackDialogX {
            val dialog = IISFeedbackDialogX(
                deviceId,
                alarmId,
                summary,
                birdList,
                onBackListener,
                onCloseListener,
                onEditListener
            )
            dialog.show(context, switchImmer = switchImmer)
            return dialog
        }
    }
}
