/*
 * Shows one contact's alarm voice list, with system voices first and then custom recordings, below
 * a header switch that turns the feature on or off for that contact. initList runs two server
 * queries in sequence and passes the merged list to the view model. The view model's LiveData
 * events for the item list, open state, current file and recorded file then update the adapter and
 * the switch. Tapping a row selects a voice, or opens the recording dialog once microphone
 * permission is held. Long-pressing a custom voice opens a rename/delete menu. Recorded files come
 * back through amrFileEntity, are uploaded, deleted locally, and the list is reloaded.
 */
package com.landalia.compo_impl_dev_setting.audio

import org.greenrobot.eventbus.EventBus
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.file.GwFileUtils
import com.landalia.common.CommonDialog
import com.landalia.common.CommonTopImageDialog
import com.landalia.compo_dev_setting.event.AlarmVoiceEvent
import com.landalia.compo_impl_dev_setting.audio.dialog.VoiceAddDialog
import com.landalia.compo_impl_dev_setting.audio.dialog.VoiceModifyNameDialog
import com.landalia.compo_impl_dev_setting.audio.dialog.VoiceOperatePopWindow
import com.landalia.compo_impl_dev_setting.audio.entity.VoiceDeleteFailedInfo
import com.landalia.compo_impl_dev_setting.audio.entity.VoiceHttpEntity
import com.landalia.compo_impl_dev_setting.audio.entity.VoiceInfoEntity
import com.landalia.compo_impl_dev_setting.audio.entity.VoiceInfoExtendEntity
import com.landalia.compo_impl_dev_setting.audio.recorder.AudioPlayer
import com.landalia.compo_impl_dev_setting.audio.utils.StorageTools
import com.landalia.compo_impl_dev_setting.audio.viewmodel.HttpResultObserver
import com.landalia.device_setting.SwitchButton
import com.landalia.compo_impl_dev_setting.databinding.FragmentAudioBinding
import com.landalia.compo_impl_dev_setting.databinding.FragmentAudioHeaderBinding
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.contact.Contact
import com.landalia.lib_base_architecture.view.ABaseMVVMFragment
import com.landalia.lib_permission.PermissionUtils
import com.landalia.lib_skin.DynamicSkinHelper
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.loading.LoadingDialog
import com.landalia.res_shared.R as R_2
import com.landalia.widget_common.titleview.GwCommonTitleView
import java.io.File
import androidx.lifecycle.ViewModel

/**
 * The view model used here as mFgViewModel is an AudioViewModel, because loadViewModel returns
 * that class.
 */
class AudioFragment : ABaseMVVMFragment<AudioViewModel>() {
    /**
     * Cached result of addStatus, refreshed in setItemClick and after each successful delete.
     * Tapping the view-type-2 row opens the recording dialog only while this is true.
     */
    private var canClickable: Boolean = false

    /**
     * contact
     */
    var contact: Contact? = null

    /**
     * Explanation dialog shown before RECORD_AUDIO is requested. It is dismissed once permission
     * is granted, either from mPermissionCallback or from the settings-page result in
     * audioPermissionLauncher.
     */
    private var voicePermissionDialog: CommonTopImageDialog? = null

    /**
     * Adapter
     */
    lateinit var adapter: AlarmVoiceAdapter

    /**
     * 是否有录音权限
     */
    private var hasAudioPermission = false

    /**
     * to check whether permission dialog has been presented or not
     */
    private var checkIfPermissionDialogShown = false

    private var isJumpPermissionPage = false

    /**
     * Created in initView. initList, the upload observer and deleteVoice all show or dismiss it,
     * so none of them may run before initView.
     */
    lateinit var loadingDialog: LoadingDialog

    /**
     * Kept while non-null so a second tap does not build a second dialog. Both buttons set it back
     * to null when they close a showing dialog. The click listener captures the item it was built
     * for, so the next rename gets a fresh dialog bound to the new item.
     */
    var mChangeNameDialog: VoiceModifyNameDialog? = null
    /**
     * Created lazily once, then reused. showOperatePopupWindow installs a new listener on every
     * show so the menu acts on the latest long-pressed item.
     */
    private var mOperatePopWindow: VoiceOperatePopWindow? = null

    /**
     * Opens the app settings page after a permanent refusal. When that page returns, the result
     * code is ignored and the permission is checked again directly.
     */
    private var audioPermissionLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Replaced with a new VoiceAddDialog each time the add row is tapped.
     */
    private lateinit var addDialog: VoiceAddDialog
    private lateinit var binding: FragmentAudioBinding
    /**
     * Inflated in initView and added as the adapter header. The LiveData observers write the
     * switch state through it.
     */
    private lateinit var headerBinding: FragmentAudioHeaderBinding

    /**
     * Reads the Contact stored under "put_contact", the same key newInstance writes. If it is
     * missing, AlarmVoiceEvent(false) is posted on EventBus and the fragment carries on with a
     * null contact. Later uses of contact are null-guarded with ?. or let.
     */
    override fun onParseParams(arguments: Bundle?) {
        super.onParseParams(arguments)
        contact = arguments?.getSerializable("put_contact") as Contact?
        if (contact == null) {
            RaltaraLogUtils.i(TAG, "AudioFragment 初始化 contact 为空，请检查参数")
            EventBus.getDefault().post(AlarmVoiceEvent(false))
        }
        RaltaraLogUtils.i(TAG, "contact = $contact")
    }

    override fun initData() {
        super.initData()
        // Initialised with the application before the amrFileEntity observer resolves record paths
        // through getRealRecordPath.
        StorageTools.init(AppEnv.APP)
        // First load of the list. initList runs again after every successful upload.
        initList()
    }

    /**
     * All observers are bound to the fragment's lifecycle. Each handler touches adapter or
     * headerBinding, so initView must already have created them.
     */
    override fun initLiveData(viewModel: AudioViewModel, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        viewModel.itemListEvent.observe(
            this
        ) {
            RaltaraLogUtils.i(
                TAG,
                "itemListEvent = $it"
            )
            // Click handlers are rebound after every list update because item clickability and add
            // status depend on the new data and the open state.
            adapter.replaceData(it)
            setItemClick()
        }
        viewModel.openEvent.observe(this) {
            // Mirrors the view model's open state onto the switch, so a failed toggle is corrected
            // here. The state is also broadcast on the LiveEventBus key "event_voice_open_close".
            headerBinding.svSwitch.isOpened = it
            LiveEventBus.get<AlarmVoiceEvent>("event_voice_open_close")
                .post(AlarmVoiceEvent(it))
            setItemClick()
        }
        // The event carries the resId of the selected voice. Each entry's extend flag becomes true
        // only when its resId equals that value. Example: with rows a, b, c and value "b", only b
        // ends up checked.
        viewModel.currentFileEvent.observe(this) {
            RaltaraLogUtils.i(TAG, "currentFileEvent")
            val list = adapter.data
            for (voice in list as List<VoiceInfoEntity>) {
                val extend = voice.extendData
                extend?.checked = (voice.resId == it)
            }
            // Replacing the data with the same list forces the rows to redraw their check marks.
            adapter.replaceData(list)
        }
        // A non-null entity means a recording is ready. Both paths are the contact's record
        // directory plus saveFileName plus an extension. Example: directory D and saveFileName "x"
        // give D + "x.amr" and D + "x.pcm".
        viewModel.amrFileEntity.observe(this) {
            if (it != null) {
                val amrPath = contact?.contactId?.let { id ->
                    StorageTools.getRealRecordPath(
                        id
                    )
                } + it.extendData?.saveFileName + ".amr"
                val pcmPath = contact?.contactId?.let { id ->
                    StorageTools.getRealRecordPath(
                        id
                    )
                } + it.extendData?.saveFileName + ".pcm"
                RaltaraLogUtils.i(
                    TAG,
                    "amrPath = $amrPath, pcmPath = $pcmPath "
                )
                // Only the .amr file is uploaded. The .pcm file is a local sibling that is removed
                // together with it on success.
                viewModel.uploadRecordingFile(
                    it,
                    amrPath,
                    this@AudioFragment,
                    object : HttpResultObserver<VoiceInfoEntity>() {
                        override fun onFailed(
                            errorCode: Int, errorMsg: String?,
                            httpMsg: String?
                        ) {
                            super.onFailed(errorCode, errorMsg, httpMsg)
                            RaltaraLogUtils.i(
                                TAG, "uploadRecordingFile failed errorCode:" + errorCode + " errorMsg:" + errorMsg
                            )
                            // The loading dialog shown by the add flow is closed before the error
                            // toast so the screen is not left blocked.
                            if (loadingDialog.isShowing) {
                                loadingDialog.dismiss()
                            }
                            val operatorError = getString(
                                R_2.string.AA2533
                            )
                            GwToast.showLong(operatorError)
                        }

                        override fun onSuccessEntity(entity: VoiceInfoEntity?) {
                            super.onSuccessEntity(entity)
                            RaltaraLogUtils.i(
                                TAG, "uploadRecordingFile success"
                            )
                            // After success both local files are deleted and the whole list is
                            // reloaded. initList keeps the loading dialog up until its second
                            // query finishes.
                            GwFileUtils.deleteFile(File(pcmPath))
                            GwFileUtils.deleteFile(File(amrPath))
                            this@AudioFragment.initList()
                        }
                    })
            } else {
                // A null entity is treated as a failure. The loading dialog opened when the
                // recording finished is closed and a long error toast is shown.
                RaltaraLogUtils.i(
                    TAG, "amrFileEntity"
                )
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
                val operatorError = getString(
                    R_2.string.AA2533
                )
                GwToast.showLong(operatorError)
            }
        }
    }

    /**
     * Handles the result of the RECORD_AUDIO request started from the explanation dialog's right
     * button. Results with any other request id are ignored.
     */
    private val mPermissionCallback =
        PermissionUtils.OnPermissionCombinedResult { requestId, type ->
            RaltaraLogUtils.i(
                TAG,
                "OnPermissionCombinedResult onResult requestId:" + requestId + " type:" + type
            )
            if (requestId == REQUEST_AUDIO_SPEAK_PERMISSION_ID) {
                when (type) {
                    // When permission is granted, the feature is switched on for the contact and
                    // the explanation dialog is closed.
                    PermissionUtils.PermissionResultType.ACCEPT -> {
                        contact?.contactId?.apply {
                            mFgViewModel.openOrCloseResFile(this, true)
                        }
                        voicePermissionDialog?.dismiss()
                    }

                    // checkIfPermissionDialogShown holds the rationale flag captured when the
                    // explanation dialog was built. If it was true, this refusal came from the
                    // system prompt, so the flag is only cleared. If it was false, the user is
                    // sent to the app settings page instead.
                    PermissionUtils.PermissionResultType.REFUSE_FOREVER -> if (checkIfPermissionDialogShown) {
                        checkIfPermissionDialogShown = false
                    } else {
                        audioPermissionLauncher?.launch(
                            PermissionUtils.goToAppSettingIntent(requireContext())
                        )
                    }

                    else -> {}
                }
            }
        }

    /**
     * The header row is added before the adapter is attached. Because of this, data index i sits
     * at adapter position i + 1, which is why the rename and delete code adds 1.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.recyclerAlarmVoice.layoutManager = LinearLayoutManager(
            context
        )
        DynamicSkinHelper.bind(
            binding.recyclerAlarmVoice
        )
        adapter = AlarmVoiceAdapter(
            ArrayList()
        )
        headerBinding = FragmentAudioHeaderBinding.inflate(layoutInflater)
        adapter.addHeaderView(headerBinding.root)
        binding.recyclerAlarmVoice.adapter = adapter
        //获取权限状态
        checkPermissionStatus()
        // The switch only asks the view model to open or close the feature. The final switch state
        // comes back through openEvent.
        headerBinding.svSwitch.setOnStateChangedListener(object :
            SwitchButton.OnStateChangedListener {
            override fun toggleToOn(view: SwitchButton) {
                contact?.let {
                    mFgViewModel.openOrCloseResFile(it.contactId, true)
                }
            }

            override fun toggleToOff(view: SwitchButton) {
                contact?.let {
                    mFgViewModel.openOrCloseResFile(it.contactId, false)
                }
            }
        })
        // The initial state comes from cached device info for the contact, before any server
        // response arrives.
        headerBinding.svSwitch.isOpened = (DeviceInfoUtils.getInstance().resFileOpen(
            contact?.contactId
        ))
        binding.fragmentAudioTitle.setOnCommonTitleClickListener(object :
            GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(v: View?) {
                activity?.supportFragmentManager?.popBackStack()
            }

            override fun onRightClick(v: View?) {}
        })
        loadingDialog = LoadingDialog(context)
        // Registered while the fragment is being set up, because result launchers must be
        // registered before the fragment is started.
        audioPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (checkPermissionStatus()) {
                contact?.contactId?.apply {
                    mFgViewModel.openOrCloseResFile(this, true)
                }
                voicePermissionDialog?.dismiss()
            }
        }
    }

    /**
     * 更新item点击事件
     */
    private
    /**
     * Rebinds the item click and long-click handlers. The device's open state is read once here
     * and captured, so the handlers keep that value until the next call from itemListEvent or
     * openEvent.
     */
    fun setItemClick() {
        // With no rows, the switch is flipped back and an error toast for code "20001" is shown,
        // and no handlers are bound.
        if (adapter.data.isEmpty()) {
            headerBinding.svSwitch.isOpened = !headerBinding.svSwitch.isOpened
            HttpErrorToastUtils.showErrorToast("20001")
            return
        }
        val resFileOpen = DeviceInfoUtils.getInstance().resFileOpen(
            contact?.contactId
        )
        adapter.setItemClickable(resFileOpen)
        // Reading addStatus also updates the adapter's add row as a side effect.
        canClickable = addStatus
        adapter.setOnItemClickListener { adapter, view, position ->
            if (!resFileOpen) {
                RaltaraLogUtils.i(
                    TAG,
                    "OnItemClickListener alarm voice is not open"
                )
                return@setOnItemClickListener
            }
            val voiceInfo = adapter.data[position] as VoiceInfoEntity
            when (voiceInfo.viewType) {
                // A view-type-0 row asks the view model to make the tapped voice current for this
                // contact. Rows with no resId are skipped.
                0 -> {
                    contact?.contactId?.apply {
                        voiceInfo.resId?.let {
                            mFgViewModel.setCurrentFile(
                                this,
                                it,
                                true
                            )
                        }
                    }
                }

                // The view-type-2 row first checks microphone permission and may show the
                // explanation dialog. It opens the recording dialog only when permission is held
                // and canClickable is true.
                2 -> {
                    if (!hasAudioPermission) {
                        checkUserPermission()
                        return@setOnItemClickListener
                    }
                    if (canClickable) {
                        contact?.contactId?.apply {
                            showVoiceAddDialog(this)
                        }
                    }
                }
            }
        }
        // Returning resFileOpen consumes the long press only when the feature is on.
        adapter.setOnItemLongClickListener { adapter, view, position ->
            RaltaraLogUtils.i(
                TAG,
                "onItemLongClick"
            )
            if (resFileOpen) {
                val voiceInfo = adapter.data[position] as VoiceInfoEntity
                RaltaraLogUtils.i(
                    TAG,
                    "position = $position"
                )
                RaltaraLogUtils.i(
                    TAG,
                    "voiceInfoEntity = $voiceInfo"
                )
                // The rename/delete menu is offered only for non-system items whose itemType is
                // not 2.
                if (!voiceInfo.isSystem() && voiceInfo.itemType != 2) {
                    showOperatePopupWindow(
                        view,
                        voiceInfo
                    )
                }
            }
            resFileOpen
        }
    }

    /**
     * Loads the list in two steps: system voices first, then, inside the success callback, custom
     * voices. A failed system query therefore skips the custom query. Either failure closes the
     * loading dialog and shows a toast for the error code. The merged list goes to initItemList
     * for this contact, which produces the itemListEvent update handled above.
     */
    fun initList() {
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
        val voiceEntityList = ArrayList<VoiceInfoEntity>()
        mFgViewModel.querySysVoiceList(
            this,
            //获取系统音乐列表
            object : HttpResultObserver<VoiceHttpEntity>() {
                override fun onFailed(
                    errorCode: Int,
                    errorMsg: String?,
                    httpMsg: String?
                ) {
                    if (loadingDialog.isShowing) {
                        loadingDialog.dismiss()
                    }
                    HttpErrorToastUtils.showErrorToast(errorCode.toString())
                    RaltaraLogUtils.i(TAG, "queryVoiceList failed:" + errorCode + ",errorMsg:" + errorMsg)
                }

                override fun onSuccessEntity(data: VoiceHttpEntity?) {
                    RaltaraLogUtils.i(
                        TAG,
                        "data = $data"
                    )
                    data?.run {
                        urls?.apply {
                            // System urls are appended first, so they come before the custom
                            // entries in the merged list.
                            voiceEntityList.addAll(this)
                        }
                    }

                    //获取自定义列表
                    mFgViewModel.queryCustomerVoiceList(
                        this@AudioFragment,
                        object : HttpResultObserver<VoiceHttpEntity>() {
                            override fun onFailed(
                                errorCode: Int,
                                errorMsg: String?,
                                httpMsg: String?
                            ) {
                                if (loadingDialog.isShowing) {
                                    loadingDialog.dismiss()
                                }
                                HttpErrorToastUtils.showErrorToast(errorCode.toString())
                                RaltaraLogUtils.i(
                                    TAG,
                                    "queryVoiceList failed:" + errorCode + ",errorMsg:" + errorMsg
                                )
                            }

                            override fun onSuccessEntity(data: VoiceHttpEntity?) {
                                RaltaraLogUtils.i(
                                    TAG,
                                    "data = $data"
                                )
                                data?.run {
                                    urls?.apply {
                                        // System entries are stripped from the custom response,
                                        // mutating that list, so voices already added from the
                                        // system query are not repeated.
                                        removeAll { it.isSystem() }
                                        voiceEntityList.addAll(this)
                                    }
                                }
                                RaltaraLogUtils.i(
                                    TAG,
                                    "customer = $data"
                                )
                                contact?.apply {
                                    mFgViewModel.initItemList(
                                        contactId,
                                        voiceEntityList
                                    )
                                    if (loadingDialog.isShowing) {
                                        loadingDialog.dismiss()
                                    }
                                }
                            }
                        })
                }
            })
    }

    /**
     * check user microphone permission
     */
    private fun checkUserPermission() {
        // Refreshes the cached permission flag before deciding whether to show the explanation
        // dialog.
        checkPermissionStatus()
        if (!hasAudioPermission) {
            requestRecordAudioPermissionDialog()
        }
    }

    /**
     * Stores the current RECORD_AUDIO grant in hasAudioPermission and returns it. onResume and the
     * settings-page result use the return value.
     */
    private fun checkPermissionStatus(): Boolean {
        hasAudioPermission = PermissionUtils.hasPermissions(
            this,
            "android.permission.RECORD_AUDIO"
        )
        return hasAudioPermission
    }


    /**
     * Builds the explanation dialog. The left button only dismisses it. The right button starts
     * the combined permission request, whose outcome reaches mPermissionCallback.
     */
    private fun requestRecordAudioPermissionDialog() {
        activity?.let { ctx ->
            val permissionMsg: String = PermissionUtils.getHintStr(
                ctx,
                true,
                "android.permission.RECORD_AUDIO"
            )
            voicePermissionDialog = CommonTopImageDialog.Builder(ctx)
                .topImageRes(R_2.drawable.icon_audio_permission)
                .msg(
                    permissionMsg
                )
                .leftText(
                    ctx.getString(
                        R_2.string.cancel_txt
                    )
                )
                .rightText(
                    ctx.getString(
                        R_2.string.device_set
                    )
                )
                .build() as CommonTopImageDialog

            // Captured before the request is made, because the REFUSE_FOREVER branch uses this
            // flag to tell a refusal in the system prompt apart from one where no prompt could be
            // shown.
            checkIfPermissionDialogShown = activity?.shouldShowRequestPermissionRationale(
                "android.permission.RECORD_AUDIO"
            ) == true
            voicePermissionDialog?.apply {
                setOnConfirmCancelListener { btnType, _ ->
                    when (btnType) {
                        0 -> {
                            dismiss()
                        }

                        1 -> {
                            PermissionUtils.getPermissionCombined(
                                this@AudioFragment,
                                REQUEST_AUDIO_SPEAK_PERMISSION_ID,
                                mPermissionCallback,
                                "android.permission.RECORD_AUDIO"
                            )
                        }
                    }
                }
                show()
            }
        }
    }

    /**
     * 获取添加按钮
     */
    private val addStatus: Boolean
        /**
         * While the feature is off, this returns false and also disables the adapter's add row.
         * Otherwise the view model's checkAddStatus decides, and the adapter is updated to match.
         */
        private get() {
            if (!DeviceInfoUtils.getInstance().resFileOpen(
                    contact?.contactId
                )
            ) {
                adapter.setAddAble(false)
                return false
            }
            val addAble = mFgViewModel.checkAddStatus()
            adapter.setAddAble(addAble)
            return addAble
        }

    /**
     * The listener is replaced on every call so delete and rename act on this item. Each action
     * closes the menu after opening its dialog.
     */
    private fun showOperatePopupWindow(view: View, item: VoiceInfoEntity) {
        val location = intArrayOf(0, 0)
        view.getLocationOnScreen(location)
        if (null == mOperatePopWindow) {
            activity?.apply {
                mOperatePopWindow = VoiceOperatePopWindow(this)
            }
        }
        mOperatePopWindow?.apply {
            setOnViewClickListener(object : VoiceOperatePopWindow.OnViewClickListener {
                override fun onDeleteClick() {
                    showConfirmDeleteDialog(item)
                    mOperatePopWindow?.dismiss()
                }

                override fun onChangeNameClick() {
                    showChangeNameDialog(item)
                    mOperatePopWindow?.dismiss()
                }
            })
            showUp(view)
        }
    }

    /**
     * itemName is read before the dialog opens so that, on success, the old name can be found in
     * the view model's name list and replaced.
     */
    private fun showChangeNameDialog(item: VoiceInfoEntity) {
        val itemName = item.extendData?.name
        context?.let { ctx ->
            if (mChangeNameDialog == null) {
                val dialog = VoiceModifyNameDialog(ctx)
                mChangeNameDialog = dialog
                dialog.setClickListener(object : VoiceModifyNameDialog.VoiceModifyNameClickListener {
                    override fun onLeftBtnClick() {
                        if (dialog.isShowing) {
                            dialog.dismiss()
                            mChangeNameDialog = null
                        }
                    }

                    override fun onRightBtnClick(name: String) {
                        if (dialog.isShowing) {
                            dialog.dismiss()
                            mChangeNameDialog = null
                        }
                        val voiceEntity = VoiceInfoExtendEntity()
                        voiceEntity.name = name
                        // The existing duration is kept, falling back to 0f when the extend data
                        // is absent.
                        voiceEntity.duration = item.extendData?.duration ?: 0f
                        mFgViewModel.modifyResourceFile(
                            item.resId ?: "", voiceEntity,
                            this@AudioFragment,
                            object : HttpResultObserver<VoiceDeleteFailedInfo>() {
                                override fun onFailed(
                                    errorCode: Int, errorMsg: String?,
                                    httpMsg: String?
                                ) {
                                    super.onFailed(errorCode, errorMsg, httpMsg)
                                    RaltaraLogUtils.i(
                                        TAG, "modifyResourceFile failed errorCode:" + errorCode + " errorMsg:" + errorMsg
                                    )
                                    val operatorError = getString(
                                        R_2.string.operator_error
                                    )
                                    GwToast.showShort(operatorError)
                                }

                                override fun onSuccessEntity(entity: VoiceDeleteFailedInfo?) {
                                    super.onSuccessEntity(entity)
                                    // On success the view model's name list, the item itself and
                                    // the row are all updated without reloading the list. Example:
                                    // an item at data index 2 is redrawn at adapter position 3
                                    // because of the header.
                                    val index = mFgViewModel
                                        .mVoiceNameList.indexOf(itemName)
                                    mFgViewModel.mVoiceNameList[index] = name
                                    item.extendData?.name = name
                                    RaltaraLogUtils.i(
                                        TAG,
                                        "index = " + this@AudioFragment.adapter.data.indexOf(item)
                                    )
                                    this@AudioFragment.adapter.let {
                                        it.notifyItemChanged(
                                            it.data.indexOf(item) + 1
                                        )
                                    }
                                }
                            })
                    }
                })
            }
            // Shows the dialog only when it is not already open, prefilled with the current name.
            if (mChangeNameDialog != null && !mChangeNameDialog!!.isShowing) {
                mChangeNameDialog?.setEditName(itemName)
                mChangeNameDialog!!.show()
            }
        }
    }

    private fun showConfirmDeleteDialog(item: VoiceInfoEntity) {
        // The right button runs deleteVoice for this item. The left button logs the cancel and
        // closes the dialog.
        val dialog = CommonDialog.Builder(context)
            .isNoTitle(true)
            .msg(getString(R_2.string.AA2493))
            .rightBtn(getString(R_2.string.delete))
            .leftBtn(getString(R_2.string.cancel_txt))
            .build()
        dialog.run {
            setRightBtnColor(resources.getColor(R_2.color.color_dialog_point_red))
            setLeftBtnColor(resources.getColor(R_2.color.guide_end))
            isTvOkBold(false)
            isTvLeftBtnBold(true)
            show()
            setCommonDialogClickListener(object : CommonDialog.OnCommonDialogClickListener {
                override fun onRightBtnClick() {
                    deleteVoice(item)
                }

                override fun onLeftBtnClick() {
                    RaltaraLogUtils.i(
                        TAG,
                        "showConfirmDeleteDialog: click cancel"
                    )
                    dialog.dismiss()
                }
            })
        }

    }

    /**
     * Deletes the item on the server behind the loading dialog. A reply with a non-null fail list
     * is treated as a per-file failure: each err is toasted and the list is left unchanged.
     */
    private fun deleteVoice(item: VoiceInfoEntity) {
        RaltaraLogUtils.i(
            TAG,
            "deleteVoice resId:" + item.resId
        )
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
        mFgViewModel.deleteVoiceResourceFile(
            item.resId ?: "", this,
            // 删除后显示toast提示 发生异常
            object : HttpResultObserver<VoiceDeleteFailedInfo>() {
                override fun onFailed(
                    errorCode: Int, errorMsg: String?,
                    httpMsg: String?
                ) {
                    super.onFailed(errorCode, errorMsg, httpMsg)
                    RaltaraLogUtils.i(
                        TAG, "onDeleteClick error errorCode:" + errorCode + " errorMsg:" + errorMsg
                    )
                    loadingDialog.dismiss()
                    val operatorError = getString(
                        R_2.string.operator_error
                    )
                    GwToast.showShort(operatorError)
                }

                override fun onSuccessEntity(entity: VoiceDeleteFailedInfo?) {
                    super.onSuccessEntity(entity)
                    loadingDialog.dismiss()
                    if (entity != null && entity.fail != null) {
                        val fail = entity.fail!!
                        for (info in fail) {
                            GwToast.showShort(info.err)
                        }
                        return
                    }
                    RaltaraLogUtils.i(TAG, "deleteVoice success")
                    // The position is computed before removal and offset by the header. Example:
                    // an item at data index 3 is removed from adapter position 4.
                    val index = adapter.data.indexOf(item) + 1
                    RaltaraLogUtils.i(TAG, "index = $index")
                    adapter.data.remove(item)
                    adapter.notifyItemRemoved(index)
                    // Removes the item from the view model's custom-voice cache and its name list,
                    // so later name numbering and the add check see the smaller list.
                    mFgViewModel.run {
                        voiceMap["key_customer_voice"]?.remove(item)
                        // 移除缓存池里的数据
                        mVoiceNameList.remove(
                            item.extendData?.name
                        )
                        RaltaraLogUtils.i(
                            TAG,
                            "KEY_CUSTOMER_VOICE = " + (voiceMap["key_customer_voice"] as ArrayList<*>?)?.size
                        )

                        val adapterDataLast = adapter.data[adapter.data.size - 1] as VoiceInfoEntity
                        RaltaraLogUtils.i(
                            TAG,
                            "adapterDataLast = $adapterDataLast"
                        )
                        // Add status is recomputed because removing a voice may make room in the
                        // list again.
                        canClickable = addStatus
                        RaltaraLogUtils.i(
                            TAG,
                            "getAddStatus = " + addStatus
                        )


                        val extend = item.extendData
                        extend?.apply {
                            RaltaraLogUtils.i(
                                TAG,
                                "_check = $checked"
                            )
                            // If the deleted voice was the selected one, the view model is asked
                            // to choose another voice through setSecondSysVoice, and any playback
                            // on the shared player is stopped.
                            if (checked) {
                                contact?.contactId?.apply {
                                    mFgViewModel.setSecondSysVoice(
                                        this
                                    )
                                }
                                if (AudioPlayer.INSTANCE.isPlaying) {
                                    AudioPlayer.INSTANCE.stop()
                                }
                            }
                        }
                    }

                }
            })
    }

    /**
     * The default name is string AA2531 followed by the current number of names plus one. Example:
     * with 2 names the suffix is 3. The path, the new name and the file name without its suffix go
     * to the view model only when the path is an existing regular file.
     */
    private fun renameAndAddVoice(filePath: String, duration: Float) {
        val count = mFgViewModel.mVoiceNameList.size + 1
        RaltaraLogUtils.i(
            TAG,
            "count = $count"
        )
        val newVoiceName: String = getString(
            R_2.string.AA2531
        ) + count
        val file = File(filePath)
        if (file.exists() && file.isFile) {
            contact?.contactId?.apply {
                mFgViewModel.onAddVoiceSuccess(
                    file.path,
                    newVoiceName, GwFileUtils.getFileNameWithoutSuffix(
                        file
                    ), duration, this
                )
            }
        }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // The cast is unchecked; the base class requests the type it expects through T.
        return AudioViewModel::class.java as Class<T>
    }

    /**
     * Closes the operation menu and stops the shared AudioPlayer so nothing keeps playing once the
     * fragment is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        if (mOperatePopWindow != null && mOperatePopWindow!!.isShowing) {
            mOperatePopWindow!!.dismiss()
        }

        //停止播放
        if (AudioPlayer.INSTANCE.isPlaying) {
            AudioPlayer.INSTANCE.stop()
        }
    }

    /**
     * deviceId is the contact id the recording belongs to. On success the loading dialog is shown
     * while the file is renamed and handed on. On failure the dialog is simply closed.
     */
    private fun showVoiceAddDialog(deviceId: String) {
        addDialog = VoiceAddDialog(context, deviceId)
        addDialog.setListener(object : VoiceAddDialog.OnVoiceAddResultListener {
            override fun onSuccess(filePath: String, duration: Float) {
                RaltaraLogUtils.i(
                    TAG,
                    "filePath = $filePath"
                )
                if (!loadingDialog.isShowing) {
                    loadingDialog.show()
                }
                renameAndAddVoice(filePath, duration)
            }

            override fun onFailed(errMsg: String?) {
                addDialog.dismiss()
            }
        })
        addDialog.show()
    }

    /**
     * Closes any open dialog or menu and clears PermissionUtils subscriptions once the view is
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mChangeNameDialog?.dismiss()
        mOperatePopWindow?.dismiss()
        loadingDialog.dismiss()
        PermissionUtils.clearSubscription()
    }

    /**
     * Permission is checked again on every resume because it can change while the user is in the
     * settings page.
     */
    override fun onResume() {
        super.onResume()

        // 请求权限回调
        checkPermissionStatus()
        // The feature is switched on only when permission is now held, isJumpPermissionPage is set
        // and the switch is still off.
        if (hasAudioPermission && isJumpPermissionPage) {
            if (!headerBinding.svSwitch.isOpened) {
                contact?.contactId?.apply {
                    mFgViewModel.openOrCloseResFile(this, true)
                }
            }
        }

    }

    override fun onContentViewLoad(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The returned root becomes the fragment's view; initView later fills in its RecyclerView
        // and title.
        binding = DataBindingUtil.inflate(
            inflater,
            com.landalia.compo_impl_dev_setting.R_2.layout.fragment_audio,
            container,
            false
        )
        return binding.root
    }

    companion object {
        /**
         * Request id that mPermissionCallback matches to recognise the RECORD_AUDIO request.
         */
        const val REQUEST_AUDIO_SPEAK_PERMISSION_ID = 1
        const val TAG = "AudioFragment"

        //最大列表为5个
        const val MAX_AUDIO_LIST_SIZE = 5

        /**
         * Stores the contact under "put_contact", the key onParseParams reads back. A null contact
         * is stored as-is.
         */
        @JvmStatic
        fun newInstance(contact: Contact?): AudioFragment {
            val bundle = Bundle()
            bundle.putSerializable("put_contact", contact)
            val fragment = AudioFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
