/*
 * Runs a feedback form where the user picks a question type, a device or the no-device entry, an
 * occurrence time and a contact, writes a description, attaches up to nine images or videos, and
 * submits it through the view model with a SubmitCallback. All form state lives on the FeedbackVM:
 * selected type and device, occurrence time in seconds, contact and description LiveData, and the
 * photo list. The rows come from mViewModel.initItems(): initItems inflates one row per item, and
 * notifyItems rebinds those rows by position whenever a choice changes. onParseParams fills the
 * view model from the launch extras and the active account, and initView requests the categories,
 * whose LiveData result can preselect a type. The calendar and time-picker dialogs hand control
 * back and forth, and the gallery picker sends its permission requests through custom dialogs and
 * a lifecycle observer.
 */
package com.landalia.user_center.feedback

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import com.bumptech.glide.Glide
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.calendar_dialog.GwCalendarDialog
import com.landalia.common.CommonTopImageDialog
import com.landalia.common.common_choose_dialog.ChooseData
import com.landalia.common.common_choose_dialog.CommonChooseListDialog
import com.landalia.common.common_input_dialog.CommonInputDialog
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.device_setting.SwitchButton
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_permission.PermissionUtils
import com.landalia.lib_permission.requestGalleryPermission
import com.landalia.lib_utils.view.GwToast
import com.landalia.pick_time_dialog.PickTimeDialog
import com.landalia.picture_select.initPictureSelectorStyle
import com.landalia.res_shared.R
import com.landalia.user_center.feedback.entity.FeedbackItem
import com.landalia.user_center.feedback.entity.FeedbackItem.ItemType
import com.landalia.user_center.feedback.entity.FeedbackQuestionEntity
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.prinodex.impl_main.databinding.ActivityQuestionFeedbackBinding
import com.prinodex.impl_main.databinding.ItemSelectedPhotoBinding
import com.prinodex.impl_main.databinding.LayoutItemFeedBackBinding

import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import com.landalia.picture_select.GlideEngine

import java.util.Arrays

import com.luck.picture.lib.config.SelectorConfig
import com.luck.picture.lib.config.SelectMimeType

import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener

import unnamed.PhotoPermissionDialog

import com.luck.picture.lib.utils.SandboxTransformUtils
import com.luck.picture.lib.utils.ToastUtils
import com.bumptech.glide.request.RequestOptions

class QuestionFeedbackActivity : BaseMVVMDBActivity<ActivityQuestionFeedbackBinding, FeedbackVM>(), GwCalendarDialog.OnCalendarClickListener, PickTimeDialog.OnPickTimeListener, WeakHandler.IHandler {
    /**
     * Each of these dialogs is built on first use and then reused; onDestroy dismisses every one
     * that exists.
     */
    private var mInputDialog: CommonInputDialog? = null
    private var mQuestionTypeDialog: CommonChooseListDialog? = null
    private var mDeviceListDialog: CommonChooseListDialog? = null
    /**
     * Set only when the launch extra isn't -1; it is matched against each loaded category's
     * helpCenterType to preselect one, not against its id.
     */
    private var helpCenterType: Int? = null

    /**
     * Both are created at the end of initView, the time picker from inside initCalendarViewDialog.
     */
    private var calendarDialog: GwCalendarDialog? = null
    private var pickTimeDialog: PickTimeDialog? = null
    /**
     * Held so that the permission callbacks, the lifecycle observer and onDestroy can dismiss the
     * gallery hint dialog.
     */
    private var permissionDialog: PhotoPermissionDialog? = null

    /**
     * 根据问题类型ID选中对应的问题类型
     */
    private fun initSelectQuestion(questionType: Int) {
        // Matches on item.id, which is the tag given to each row of the type dialog; if no id
        // matches, the previous selection stays.
        for (item in mViewModel!!.mQuestionTypeList) {
            if (item.id == questionType) {
                mViewModel!!.mSelectedQuestionType = item
                break
            }
        }
    }

    public override fun initView() {
        mViewModel!!.setViewType(2)
        // The user id falls back to an empty string when AccountSPApi isn't registered or returns
        // null, and the category list is requested either way.
        var userId: String = ""
        val accountSPApi: AccountSPApi? = GwCompoMediator.getInstance().getCompoApi<AccountSPApi?>(AccountSPApi::class.java)
        if (accountSPApi != null) {
            userId = accountSPApi.getUserId() ?: ""
        }
        mViewModel!!.getQuestionCategoryList(userId)
        // The hint is a styled string that the view model builds from the resource text and two
        // colours.
        mViewBinding.etQuestionAndSuggest!!.hint = mViewModel!!.spannableString(getString(R.string.AA2386), R.color.black_20, R.color.color_fa2a2d)
        initToolbar()

        initEditScroll()
        initItems()
        initObserve()
        // The photo container starts with only the '+' tile, and enableCommit leaves the button
        // disabled until the required fields are filled.
        addPhotoView()
        enableCommit()
        mViewBinding.etQuestionAndSuggest!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // postValue delivers asynchronously, so the length label and the commit state in
                // initObserve change on a later main-thread pass, not inside this callback.
                mViewModel!!.mQuestionAndSuggest.postValue(s.toString())
            }
        })
        mViewBinding.btnCommit!!.setOnClickListener { v: View? ->
            if (!verifyData()) {
                RaltaraLogUtils.e(TAG, "data is invalid")
                return@setOnClickListener
            }

            // SubmitCallback keeps this activity so it can show and hide the loading dialog and
            // finish the screen on success.
            mViewModel!!.submit(SubmitCallback(this))
        }

        initCalendarViewDialog()
    }

    /**
     * 初始化时间选择弹窗
     */
    private fun initCalendarViewDialog() {
        calendarDialog = GwCalendarDialog.Builder(this)
                .closeRes(R.drawable.icon_common_cancel_black)
                .confirmRes(R.drawable.icon_common_confirm_black)
                .gravity(Gravity.BOTTOM)
                .needSelectTime(true)
                .selectTimeText(getString(R.string.start_time))
                .build()
        calendarDialog?.setAnimation(R.style.dialog_up_down);
        // The dialog starts on today and the current HH:mm; showCalendarDialog later replaces both
        // from mOccurrenceTime.
        calendarDialog?.setSelectDay(System.currentTimeMillis())
        calendarDialog?.setSelectTime(GwTimeUtils.formatTime(System.currentTimeMillis(), "HH:mm"))
        calendarDialog?.onCalendarClickListener = this
        initPickTimeDialog()
    }

    override fun onCancel() {
        dismissCalendarDialog()
    }

    override fun onConfirm(selectTime: Long) {
        dismissCalendarDialog()
        val selectedTime = GwTimeUtils.getDateTime1(selectTime)
        // selectTime is in milliseconds and the view model keeps seconds, e.g. 1700000000123
        // becomes 1700000000; showCalendarDialog multiplies it back by 1000, so the milliseconds
        // are lost.
        mViewModel!!.mOccurrenceTime = selectTime / 1000
        // The rows are rebound so the time row shows the new value.
        notifyItems()
        RaltaraLogUtils.i(TAG, "selectedTimeMillis:$selectTime selectedTime:$selectedTime")
    }

    override fun onSelectTime() {
        // The calendar closes and the picker opens on the current hour and minute, not on an
        // earlier choice; the picker's confirm or close reopens the calendar.
        dismissCalendarDialog()
        val hour = GwTimeUtils.formatTime(System.currentTimeMillis(), "HH")
        val minute = GwTimeUtils.formatTime(System.currentTimeMillis(), "mm")
        showPickTimeDialog(hour, minute)
    }

    override fun onMonthChange(monthStartTime: Long) {
    }

    private fun dismissCalendarDialog() {
        calendarDialog?.dismiss()
    }

    /**
     * 初始化PICKTIME弹窗
     */
    private fun initPickTimeDialog() {
        pickTimeDialog = PickTimeDialog.Builder(this)
                .theme(R.style.shape_top_14_dialog)
                .closeRes(R.drawable.icon_common_cancel_black)
                .confirmRes(R.drawable.icon_common_confirm_black)
                .gravity(Gravity.BOTTOM)
                .titleRes(R.string.start_time)
                .build()
        // Builds zero-padded two-digit labels, 24 for hours (00 to 23) and 60 for minutes (00 to
        // 59), e.g. 7 becomes "07".
        val hours: MutableList<String> = ArrayList()
        val minute: MutableList<String> = ArrayList()
        for (i in 0..23) {
            if (i < 10) {
                hours.add("0$i")
            } else {
                hours.add(i.toString())
            }
        }
        for (i in 0..59) {
            if (i < 10) {
                minute.add("0$i")
            } else {
                minute.add(i.toString())
            }
        }
        pickTimeDialog?.setData(hours, minute)
        pickTimeDialog?.onPickTimeListener = this
        pickTimeDialog?.setAnimation(R.style.dialog_up_down)
    }

    override fun onConfirm(time: String, hour: String, min: String) {
        dismissPickTimeDialog()
        // Passing -1L keeps the day already chosen in the calendar and only replaces its time text
        // with the picked time.
        showCalendarDialog(-1L, time)
    }

    override fun onClose() {
        dismissPickTimeDialog()
        // Closing the picker goes back to the calendar and leaves its time text unchanged.
        calendarDialog?.show()
    }

    private fun dismissPickTimeDialog() {
        pickTimeDialog?.dismiss()
    }

    private fun showPickTimeDialog(selectHour: String, selectMin: String) {
        // Does nothing if the picker hasn't been built yet.
        pickTimeDialog?.let {
            it.setSelectHour(selectHour)
            pickTimeDialog?.setSelectMin(selectMin)
            pickTimeDialog?.show()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initEditScroll() {
        // While the description box can still scroll in either direction, the parent is asked not
        // to intercept touches, so the box scrolls instead of the page; ACTION_UP releases that
        // again.
        mViewBinding.etQuestionAndSuggest!!.setOnTouchListener { v: View, event: MotionEvent ->
            if (mViewBinding.etQuestionAndSuggest!!.canScrollVertically(1)
                    || mViewBinding.etQuestionAndSuggest!!.canScrollVertically(-1)) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) v.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false lets the EditText handle the touch as usual.
            false
        }
    }

    private fun itemClick(item: FeedbackItem) {
        // Sends a row tap to the dialog for its type; any other type, including the switch row,
        // goes to the empty branch, and switches react through their own listener.
        when (item.itemType) {
            ItemType.QUESTION_TYPE -> showQuestionTypeDialog()
            ItemType.DEVICE_INFO -> showDeviceListDialog()
            ItemType.QUESTION_TIME -> {
                showCalendarDialog()
            }
            ItemType.CONTACT -> showEditDialog()
            else -> {
            }
        }
    }

    private fun showCalendarDialog() {
        RaltaraLogUtils.i(TAG, "showCalendarDialog")
        // mOccurrenceTime is in seconds and 0 means unset, e.g. 1700000000 becomes 1700000000000
        // ms; when it is unset the current time is used.
        val selectTime = if (0L == mViewModel!!.mOccurrenceTime) System.currentTimeMillis() else mViewModel!!.mOccurrenceTime * 1000
        showCalendarDialog(selectTime, GwTimeUtils.formatTime(selectTime, "HH:mm"))
    }

    private fun showCalendarDialog(selectTime: Long, time: String) {
        // A selectTime of -1L keeps the calendar's current day, while the time text is always
        // applied.
        calendarDialog?.let {
            it.setSelectTime(time)
            if (-1L != selectTime) {
                calendarDialog?.setSelectDay(selectTime)
            }
            calendarDialog?.show()
        }
    }

    /**
     * 开关切换时，更新是否上传日志
     */
    private fun switchBtnCheck(item: FeedbackItem, check: Boolean) {
        // Only the SHARE_LOG row writes a flag; on any other row the switch only changes its own
        // look.
        if (item.itemType == ItemType.SHARE_LOG) {
            mViewModel!!.mCommitLog.value = check
        }
    }

    private fun addPhotoView() {
        // Adds the '+' tile as a 48dp square at the end of the photo row; addSelectedPhoto adds it
        // only while fewer than MAX_SELECT_PHOTO_NUM items are chosen, so each thumbnail's index
        // matches mPhotoList.
        val mBinding = DataBindingUtil.inflate<ItemSelectedPhotoBinding>(LayoutInflater.from(this), com.prinodex.impl_main.R.layout.item_selected_photo, null, false)
        mBinding.ivPhoto.scaleType = ImageView.ScaleType.CENTER
        mBinding.ivPhoto.setRadius(8f)
        mBinding.ivPhoto.setImageResource(R.drawable.icon_common_add)
        mBinding.ivPhoto.setOnClickListener {
            try {
                openPhotoPicker()
                // If opening the picker throws, the keyboard stays open and the error is only
                // logged.
                hideAllInputMethod(mViewBinding.etQuestionAndSuggest!!)
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "openPhotoPicker failed: ${e.message}")
            }
        }
        mViewBinding.lltPhotoContainer.addView(mBinding.root, DensityUtil.dip2px(AppEnv.APP, 48), DensityUtil.dip2px(AppEnv.APP, 48))
    }

    private val mOnSelectLimitTipsListener = object : OnSelectLimitTipsListener {
        // For limitType 4 the toast is formatted with MAX_SELECT_PHOTO_NUM and true marks the tip
        // as handled; any other limit returns false so the picker shows its own tip.
        override fun onSelectLimitTips(context: Context?, media: LocalMedia?, config: SelectorConfig?, limitType: Int): Boolean {
            if (limitType == 4) {
                val resString = getString(R.string.AA2402)
                ToastUtils.showToast(context, GwStringUtils.formatStr(resString, MAX_SELECT_PHOTO_NUM))
                return true
            }
            return false
        }

    }

    /**
     * 打开相册
     */
    private fun openPhotoPicker() {
        // Images and videos can be mixed, each capped at MAX_SELECT_PHOTO_NUM, and mPhotoList is
        // passed in so earlier choices stay ticked; the result replaces the whole list.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofAll())
                .setDefaultAlbumName(getString(R.string.AA2406))
                .setSelectorUIStyle(initPictureSelectorStyle())
                .isWithSelectVideoImage(true)
                .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                    override fun hasPermissions(fragment: Fragment, permissionArray: Array<String>): Boolean {
                        val permissionArrayLog: String = Arrays.toString(permissionArray)
                        RaltaraLogUtils.i(TAG, "hasPermissions:$permissionArrayLog")
                        return PermissionUtils.hasPermissions(fragment, *permissionArray)
                    }

                    // Chooses a path by what the picker asks for: camera comes first, then a
                    // gallery permission leads to the hint dialog, and anything else goes straight
                    // to the activity's requestPermission.
                    override fun requestPermission(fragment: Fragment, permissionArray: Array<String>, call: OnRequestPermissionListener?) {
                        val permissionArrayLog: String = Arrays.toString(permissionArray)
                        RaltaraLogUtils.i(TAG, "permissionArray:$permissionArrayLog")
                        var cameraPermission: String? = null
                        for (permission in permissionArray) {
                            if (permission == Manifest.permission.CAMERA) {
                                cameraPermission = permission
                                break;
                            }
                        }

                        var storagePermission: String? = null
                        for (permission in permissionArray) {
                            if (permission == requestGalleryPermission()) {
                                storagePermission = permission
                                break;
                            }
                        }

                        // If camera is already granted, success is reported at once; otherwise the
                        // camera dialog decides. The return stops any second request for the rest
                        // of the array.
                        if (!TextUtils.isEmpty(cameraPermission)) {
                            RaltaraLogUtils.i(TAG, "cameraPermission:$cameraPermission, permissionGranted:${checkSelfPermission(Manifest.permission.CAMERA)}")
                            if (checkSelfPermission(Manifest.permission.CAMERA) == PERMISSION_GRANTED) {
                                call?.onCall(arrayOf(Manifest.permission.CAMERA), true)
                            } else {
                                showCameraPermissionDialog(fragment, call)
                            }
                            return
                        }

                        if (!TextUtils.isEmpty(storagePermission)) {
                            // The whole array is passed on, so the request made from the hint
                            // dialog covers every permission the picker asked for, not only the
                            // gallery one.
                            showAlbumPermissionHintDialog(fragment, permissionArray, call)
                            return
                        }

                        this@QuestionFeedbackActivity.requestPermission(fragment, permissionArray, call)
                    }
                })
                .setSelectLimitTipsListener(mOnSelectLimitTipsListener)
                .setLanguage(-1)
                .setMaxSelectNum(MAX_SELECT_PHOTO_NUM)
                .setMaxVideoSelectNum(MAX_SELECT_PHOTO_NUM)
                .setImageEngine(GlideEngine)
                .isDirectReturnSingle(false)
                .setSelectedData(mViewModel!!.mPhotoList)
                .setSandboxFileEngine { context, srcPath, mimeType, call ->
                    val newPath = SandboxTransformUtils.copyPathToSandbox(context, srcPath, mimeType)
                    // Each chosen file is copied into the app sandbox and the picker gets both the
                    // source and the new path; with a null call the copy is made but not reported.
                    call?.onCallback(srcPath, newPath)
                }
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    // Cancelling leaves mPhotoList and the thumbnail row as they were.
                    override fun onCancel() {

                    }

                    override fun onResult(result: ArrayList<LocalMedia>) {
                        // The picker's full selection replaces mPhotoList, and then the thumbnail
                        // row is rebuilt from it.
                        mViewModel!!.mPhotoList.clear()
                        mViewModel!!.mPhotoList.addAll(result)
                        addSelectedPhoto()
                    }

                })
    }

    private fun requestPermission(fragment: Fragment, permissions: Array<String>, listener: OnRequestPermissionListener?) {
        // reported is shared by the system-result callback below and the lifecycle observer.
        var reported = false
        // On ACCEPT every permission is reported granted. Otherwise the gallery permission is
        // checked again and that result is reported even when it is false; a denial leaves
        // reported false, so a grant made later in settings can still be reported on resume.
        PermissionUtils.getPermissionCombined(fragment, { permissionResult, permissionResultType ->
            if (permissionResultType == PermissionUtils.PermissionResultType.ACCEPT) {
                permissionDialog?.dismiss()
                reported = true
                listener?.onCall(permissions, true)
            } else {
                val granted = PermissionUtils.checkGalleryPermission(this)
                if (granted) {
                    permissionDialog?.dismiss()
                    reported = true
                }
                listener?.onCall(permissions, granted)
            }
        }, *permissions)

        // The observer is removed on the first resume with the permissions held, or on ON_DESTROY.
        // A grant already reported by the system result is not reported again.
        fragment.activity?.let { activity ->
            activity.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    when (event) {
                        Lifecycle.Event.ON_RESUME -> {
                            if (PermissionUtils.hasPermissions(this@QuestionFeedbackActivity, *permissions)) {
                                runOnUiThread {
                                    permissionDialog?.dismiss()
                                }
                                if (!reported) {
                                    listener?.onCall(permissions, true)
                                }
                                reported = true
                                activity.lifecycle.removeObserver(this)
                            }
                        }
                        Lifecycle.Event.ON_DESTROY -> {
                            runOnUiThread {
                                permissionDialog?.dismiss()
                            }
                            activity.lifecycle.removeObserver(this)
                        }
                        else -> {

                        }
                    }
                }
            })
        }
    }

    private fun showAlbumPermissionHintDialog(fragment: Fragment, permissions: Array<String>, call: OnRequestPermissionListener?) {
        val activity: FragmentActivity? = fragment.activity
        if (activity != null) {
            // Returns without calling back if the fragment or its activity is finishing, destroyed
            // or being removed.
            if (activity.isFinishing
                    || activity.isDestroyed
                    || !fragment.isAdded
                    || fragment.isRemoving) {
                return
            } else {

                activity.runOnUiThread {
                    // Nothing is shown if the permissions are already held, checked against both
                    // this activity and the fragment's activity.
                    if (PermissionUtils.hasPermissions(this@QuestionFeedbackActivity, *permissions) || PermissionUtils.hasPermissions(activity, *permissions)) {
                        return@runOnUiThread
                    }
                    // Stops a second hint dialog from stacking on top of one that is showing.
                    if (permissionDialog?.isShowing == true) {
                        return@runOnUiThread
                    }
                    // Only the dialog's skip-to-settings action makes the real request; its result
                    // goes through requestPermission, whose callback and observer dismiss this
                    // dialog.
                    permissionDialog = PhotoPermissionDialog.Builder(activity)
                            .setSkipSystemSettingListener {
                                requestPermission(fragment, permissions, call)
                            }.show()
                }
            }
        }
    }

    private fun showCameraPermissionDialog(fragment: Fragment, call: OnRequestPermissionListener?) {
        val activity: FragmentActivity? = fragment.activity
        if (activity != null) {
            // The dialog text comes from PermissionUtils for CAMERA, so it names the permission
            // being asked for.
            val permissionContent = PermissionUtils.getPermissonStr(this, Manifest.permission.CAMERA)
            val dialog = CommonTopImageDialog.Builder(activity)
                    .topImageRes(R.drawable.icon_camera_permission)
                    .leftText(getString(R.string.cancel_txt))
                    .rightText(getString(R.string.device_set))
                    .gravity(Gravity.CENTER)
                    .msg(permissionContent)
                    .build() as CommonTopImageDialog
            // A which of 0 reports denial without asking the system; 1 asks the system for CAMERA
            // and reports true only on ACCEPT.
            dialog.setOnConfirmCancelListener { which, _ ->
                when (which) {
                    0 -> {
                        dialog.dismiss()
                        call?.onCall(arrayOf(Manifest.permission.CAMERA), false)
                    }
                    1 -> {
                        dialog.dismiss()
                        PermissionUtils.getPermissionCombined(fragment, { permissionResult, permissionResultType ->
                            call?.onCall(arrayOf(Manifest.permission.CAMERA), PermissionUtils.PermissionResultType.ACCEPT == permissionResultType)

                        }, Manifest.permission.CAMERA)
                    }
                }
            }
            dialog.show()
        }
    }

    private fun hideAllInputMethod(v: View) {
        RaltaraLogUtils.i(TAG, "hideAllInputMethod")
        val systemService = getSystemService(Context.INPUT_METHOD_SERVICE)
        if (systemService is InputMethodManager) {
            // Uses the given view's window token with flags 0, which hides the keyboard for the
            // whole window.
            systemService.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    private fun addSelectedPhoto() {
        // Rebuilds the row from mPhotoList so that child i is the thumbnail of mPhotoList[i], with
        // '+' last while under the limit; the delete handler depends on this alignment.
        mViewBinding.lltPhotoContainer.removeAllViews()
        for (item in mViewModel!!.mPhotoList) {
            val mBinding = DataBindingUtil.inflate<ItemSelectedPhotoBinding>(LayoutInflater.from(this), com.prinodex.impl_main.R.layout.item_selected_photo, null, false)
            mBinding.ivDelete.visibility = View.VISIBLE
            // The tag holds the path so the handler can find the item's current index, which moves
            // as earlier photos are removed.
            mBinding.ivDelete.tag = item.availablePath
            mBinding.ivDelete.setOnClickListener {
                var index = -1
                for (localMedia in mViewModel!!.mPhotoList) {
                    val path = localMedia.availablePath
                    // Matches by path; if two entries share a path, the first one is removed.
                    if (TextUtils.equals(path, mBinding.ivDelete.tag as String)) {
                        index = mViewModel!!.mPhotoList.indexOf(localMedia)
                        break
                    }
                }
                // The same index is removed from the list and the container so they stay aligned,
                // e.g. deleting the second of three photos removes index 1 from both.
                if (0 <= index && index < mViewBinding.lltPhotoContainer.childCount) {
                    mViewModel!!.mPhotoList.removeAt(index)
                    mViewBinding.lltPhotoContainer.removeViewAt(index)
                }
                //如果本来已经满了，之后又删除掉一张，则要补回“+”
                if (mViewModel!!.mPhotoList.size == MAX_SELECT_PHOTO_NUM - 1) {
                    addPhotoView()
                }
            }
            val layoutParams = LayoutParams(DensityUtil.dip2px(AppEnv.APP, 48), DensityUtil.dip2px(AppEnv.APP, 48))
            mViewBinding.lltPhotoContainer.addView(mBinding.root, layoutParams)
            mBinding.ivPhoto.setRadius(8f)
            // Glide loads each thumbnail center-cropped with corners rounded by 8 px.
            Glide.with(this).load(item.availablePath).apply(RequestOptions().centerCrop().transform(RoundedCorners(8))).into(mBinding.ivPhoto)
        }
        // At 9 items no '+' tile is added, so the picker can't reopen until a photo is deleted.
        if (mViewModel!!.mPhotoList.size < MAX_SELECT_PHOTO_NUM) {
            addPhotoView()
        }
    }

    private fun verifyData(): Boolean {
        // Checks run in order and stop at the first failure with a toast: type, then device or the
        // no-device choice, then description length, then contact format; an empty contact passes.
        if (mViewModel!!.mSelectedQuestionType == null) {
            GwToast.showLong(getString(R.string.AA2372))
            return false
        }
        if (mViewModel!!.mSelectedDevice == null && !mViewModel!!.mIsCheckNoSelectedDev) {
            GwToast.showLong(getString(R.string.AA2371))
            return false
        }


        // Only the lower bound is checked here; the upper bound of 500 is enforced only through
        // enableCommit.
        if (mViewModel!!.mQuestionAndSuggest.value == null || mViewModel!!.mQuestionAndSuggest.value!!.length < MIN_INPUT_LENGTH) {
            GwToast.showLong(getString(R.string.AA2385))
            return false
        }
        val contactWay = mViewModel!!.mContactWay.value
        if (!TextUtils.isEmpty(contactWay)) {
            // Rejected here only when the text is neither all digits nor an email and doesn't
            // start with '+'; text starting with '+' goes on to the country-code check below.
            if (!(GwStringUtils.isNumeric(contactWay) || GwStringUtils.isEmail(contactWay)) && contactWay!![0] != '+') {
                GwToast.showShort(R.string.phone_or_email_format_error)
                return false
            }
            if (GwStringUtils.isNumeric(contactWay)) {
                // A number not starting with '0' must pass the mobile-number check. A number
                // starting with '0' only has to be 10 characters or fewer, e.g. "0123456789"
                // passes and "01234567890" is rejected.
                if (contactWay!![0] != '0') {
                    if (!GwStringUtils.isMobileNO(contactWay)) {
                        GwToast.showShort(R.string.phone_or_email_format_error)
                        return false
                    }
                } else {
                    if (contactWay.length > 10) {
                        GwToast.showShort(R.string.phone_or_email_format_error)
                        return false
                    }
                }
            } else if (GwStringUtils.isEmail(contactWay)) {

            } else if (GwStringUtils.isMobileNOAddCountryCode(contactWay)) {

            } else {
                // Reached only by text that is neither all digits nor an email and fails
                // isMobileNOAddCountryCode; emails and text passing that check fall through to
                // true.
                GwToast.showShort(R.string.phone_or_email_format_error)
                return false
            }
        }
        return true
    }

    private fun initToolbar() {
        mViewBinding.viewTitle!!.setOnCommonTitleClickListener(object : GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(view: View?) {
                // The left title button just closes the screen without saving.
                finish()
            }

            override fun onRightClick(view: View?) {
                // The right button opens the feedback list page in the web view only when the
                // debug API gives a URL; otherwise the tap does nothing.
                val debugApi = GwCompoMediator.getInstance().getCompoApi<IDebugApi>(IDebugApi::class.java)
                val feedbackListUrl = debugApi?.webServerUrl?.feedbackListUrl
                if (feedbackListUrl != null) {
                    val webViewApi = GwCompoMediator.getInstance().getCompoApi<IWebViewApi>(IWebViewApi::class.java)
                    webViewApi?.startWebActivity(AppEnv.APP, feedbackListUrl)
                }
            }
        })
    }

    /**
     * 初始化/修改item
     */
    private fun initItems() {
        // The view model builds the row descriptions from the current state; this method is called
        // once from initView, and later changes go through notifyItems.
        val items = mViewModel!!.initItems()
        mViewBinding.llFeedItemParent.removeAllViews()

        for ((index, item) in items.withIndex()) {
            //初始化/修改item
            val mBinding = DataBindingUtil.inflate<LayoutItemFeedBackBinding>(LayoutInflater.from(this), com.prinodex.impl_main.R.layout.layout_item_feed_back, null, false)
            bindItem(mBinding, item)
            //是否是最后一个
            val isLast = index == items.size - 1
            // A set itemHeight fixes the row height in pixels; otherwise the row wraps its
            // content.
            mViewBinding.llFeedItemParent.addView(mBinding.root, LayoutParams.MATCH_PARENT, item.itemHeight ?: LayoutParams.WRAP_CONTENT)
            if (isLast) {
                // The last row hides its divider line.
                mBinding.viewLine.visibility = View.GONE
            }
        }
    }

    /**
     * 刷新item
     */
    private fun notifyItems() {
        // Rebinds rows by position, so initItems must return the same count and order as when the
        // rows were inflated; a child with no binding is skipped.
        val items: List<FeedbackItem> = mViewModel!!.initItems()
        for (i in items.indices) {
            val mBinding = DataBindingUtil.findBinding<LayoutItemFeedBackBinding>(mViewBinding.llFeedItemParent.getChildAt(i))
            val item = items[i]
            mBinding?.let { bindItem(it, item) }
        }
    }

    private fun showQuestionTypeDialog() {
        RaltaraLogUtils.i(TAG, "showQuestionTypeDialog")
        if (mQuestionTypeDialog == null) {
            mQuestionTypeDialog = CommonChooseListDialog.Builder(this)
                    .titleRightImg(R.drawable.icon_common_close_black)
                    .listData(ArrayList<ChooseData>())
                    .gravity(Gravity.BOTTOM)
                    .width(DensityUtil.getScreenWidth(AppEnv.APP))
                    .dialogTheme(R.style.transparent_dialog)
                    .title(AppEnv.APP.getString(R.string.AA2372))
                    .build() as CommonChooseListDialog
        }
        // The click listener is set again on every show; the row's tag carries the category id for
        // initSelectQuestion.
        mQuestionTypeDialog!!.setOnItemClickListener { adapter, _, position ->
            mQuestionTypeDialog?.setSelected(position)
            if (adapter != null && adapter.data != null && adapter.data[position] != null && adapter.data[position] is ChooseData) {
                val chooseData = (adapter.data[position] as ChooseData)
                if (chooseData.tag != null && chooseData.tag is Int) {
                    initSelectQuestion(chooseData.tag as Int)
                    notifyItems()
                }
            }
            // The dialog closes and enableCommit runs even when the row had no usable tag.
            mQuestionTypeDialog?.dismiss()
            enableCommit()
        }

        val questionTypeList = mViewModel!!.mQuestionTypeList
        // selectIndex stays -1 when no type is selected or the selected id isn't in the list.
        var selectIndex = -1
        val dataList: MutableList<ChooseData> = ArrayList()
        for (item in questionTypeList) {
            val isSelected = mViewModel!!.mSelectedQuestionType != null && item.id == mViewModel!!.mSelectedQuestionType!!.id
            // The last argument, item.id, becomes the tag read back in the click listener.
            val chooseData = ChooseData(item.name, null, isSelected, null, null, null, null, null, item.id)
            if (isSelected) {
                selectIndex = questionTypeList.indexOf(item)
            }
            dataList.add(chooseData)
        }

        mQuestionTypeDialog!!.setDataList(dataList)
        mQuestionTypeDialog!!.setSelected(selectIndex)
        mQuestionTypeDialog!!.setShowAnim(R.style.dialog_up_down)
        mQuestionTypeDialog!!.show()
    }

    private fun showDeviceListDialog() {
        RaltaraLogUtils.i(TAG, "showDeviceListDialog")
        if (mDeviceListDialog == null) {
            mDeviceListDialog = CommonChooseListDialog.Builder(this)
                    .titleRightImg(R.drawable.icon_common_close_black)
                    .listData(ArrayList<ChooseData>())
                    .gravity(Gravity.BOTTOM)
                    .width(DensityUtil.getScreenWidth(AppEnv.APP))
                    .dialogTheme(R.style.transparent_dialog)
                    .title(AppEnv.APP.getString(R.string.AA2371))
                    .build() as CommonChooseListDialog
        }
        // The tag goes to obtainDevInfoWithDevId. A device selects it and clears both no-device
        // flags; a null result or a missing IDevListApi clears the device and sets both flags. The
        // no-device row, whose tag is its label, takes this path whenever no device has that label
        // as its id.
        mDeviceListDialog!!.setOnItemClickListener { adapter, _, position ->
            mDeviceListDialog?.setSelected(position)
            if (adapter != null && adapter.data != null && adapter.data[position] != null && adapter.data[position] is ChooseData) {
                val chooseData = (adapter.data[position] as ChooseData)
                if (chooseData.tag != null && chooseData.tag is String) {
                    val devId = chooseData.tag as String
                    val devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                    val item = devListApi?.obtainDevInfoWithDevId(devId)
                    if (item != null) {
                        mViewModel!!.mSelectedDevice = item
                        mViewModel!!.mNotDevQuestion = false
                        mViewModel!!.mIsCheckNoSelectedDev = false
                    } else {
                        mViewModel!!.mSelectedDevice = null
                        mViewModel!!.mNotDevQuestion = true
                        mViewModel!!.mIsCheckNoSelectedDev = true
                    }
                    notifyItems()
                }
            }
            mDeviceListDialog?.dismiss()
            enableCommit()
        }
        val dataList = ArrayList<ChooseData>()
        // A null mNotDevQuestion counts as false, so the no-device row isn't marked.
        val noDevQuestion: Boolean = mViewModel!!.mNotDevQuestion ?: false
        dataList.add(ChooseData(AppEnv.APP.getString(R.string.AA2501), null, noDevQuestion, null, null,
                null, null, null, AppEnv.APP.getString(R.string.AA2501)))
        // The no-device row is always at index 0, so device rows are shifted by one, e.g. the
        // device at list index 2 is dialog row 3.
        var selectedIndex = if (noDevQuestion) 0 else -1
        val devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        if (devListApi != null) {
            val list = devListApi.obtainDevListForJava()
            if (list != null) {
                for (item in list) {
                    val isSelected = item.contactId == mViewModel!!.mSelectedDevice?.contactId
                    dataList.add(ChooseData(item.contactName, "ID:" + item.contactId, isSelected, null, null,
                            null, null, null, item.contactId))
                    if (isSelected) {
                        selectedIndex = list.indexOf(item) + 1
                    }
                }
            }
        }
        mDeviceListDialog!!.setDataList(dataList)
        mDeviceListDialog!!.setSelected(selectedIndex)
        mDeviceListDialog!!.setShowAnim(R.style.dialog_up_down)
        mDeviceListDialog!!.show()
    }

    private fun showEditDialog() {
        if (mInputDialog == null) {
            // editTxt is read only when the dialog is first built, so once it exists, later
            // changes to mContactWay aren't loaded into it.
            mInputDialog = CommonInputDialog.Builder(this)
                    .editTxt(mViewModel!!.mContactWay.getValue())
                    .dialogTheme(R.style.dialog)
                    .title(getString(R.string.input_emailorphone))
                    .width(DensityUtil.getScreenWidth(AppEnv.APP) - DensityUtil.dip2px(AppEnv.APP, 56))
                    .leftText(getString(R.string.cancel_txt))
                    .rightText(getString(R.string.confirm))
                    .build() as CommonInputDialog
        }
        // Confirm stores the typed text without validation; verifyData checks its format at
        // submit.
        mInputDialog!!.setRightClickListener { text ->
            mViewModel!!.mContactWay.value = text
            notifyItems()
            mInputDialog?.dismiss()
        }
        mInputDialog!!.setLeftClickListener { mInputDialog?.dismiss() }
        // Calling show again while visible is skipped.
        if (!mInputDialog!!.isShowing) {
            mInputDialog!!.show()
        }
    }

    /**
     * 绑定布局
     */
    private fun bindItem(mBinding: LayoutItemFeedBackBinding, item: FeedbackItem) {
        mBinding.tvItemTitle.text = item.title
        mBinding.ivRedMark.visibility = if (item.showRedFlag) View.VISIBLE else View.GONE
        if (!TextUtils.isEmpty(item.explain)) {
            mBinding.tvTips.text = item.explain
            mBinding.tvTips.visibility = View.VISIBLE
        } else {
            mBinding.tvTips.visibility = View.GONE
        }
        mBinding.ivArrow.visibility = if (item.showArrow) View.VISIBLE else View.GONE
        mBinding.switchBtn.visibility = if (item.showSwitch) View.VISIBLE else View.GONE
        mBinding.editText.visibility = if (item.showEdit) View.VISIBLE else View.GONE
        mBinding.tvRight.text = item.rightTxt
        // rightTxtColor defaults to black_90, but the row and title colours are set only when
        // given, so a rebound row keeps any colour from an earlier bind.
        mBinding.tvRight.setTextColor(AppEnv.APP.resources.getColor(item.rightTxtColor ?: R.color.black_90))
        if (null != item.itemColor) {
            mBinding.clItemParent.setBackgroundColor(AppEnv.APP.resources.getColor(item.itemColor!!))
        }
        if (null != item.titleTxtColor) {
            mBinding.tvItemTitle.setTextColor(AppEnv.APP.resources.getColor(item.titleTxtColor!!))
        }
        // Listeners are replaced on every bind, so after notifyItems a row acts on the newest
        // item.
        mBinding.clItemParent.setOnClickListener {
            hideAllInputMethod(mBinding.editText)
            itemClick(item)
        }
        // A null switchChecked counts as off; the toggle callbacks set the visual state themselves
        // and then pass it to switchBtnCheck.
        mBinding.switchBtn.setOpened(item.switchChecked?:false)
        mBinding.switchBtn.setOnStateChangedListener(object : SwitchButton.OnStateChangedListener {
            override fun toggleToOn(view: SwitchButton) {
                hideAllInputMethod(mBinding.editText)
                mBinding.switchBtn.setOpened(true)
                switchBtnCheck(item, true)
            }

            override fun toggleToOff(view: SwitchButton) {
                hideAllInputMethod(mBinding.editText)
                mBinding.switchBtn.setOpened(false)
                switchBtnCheck(item, false)
            }

        })
    }

    /**
     * Messages from the WeakHandler are ignored.
     */
    override fun handleMsg(msg: Message?) {}
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // syncLog is called on the view model after the base class has set up its data.
        mViewModel!!.syncLog()
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Each dialog field that is still null is skipped; after that,
        // PermissionUtils.clearSubscription is called.
        mDeviceListDialog?.dismiss()
        mQuestionTypeDialog?.dismiss()
        mInputDialog?.dismiss()
        permissionDialog?.dismiss()
        dismissCalendarDialog()
        dismissPickTimeDialog()
        PermissionUtils.clearSubscription()
    }

    public override fun <T : ViewModel> loadViewModel(): Class<T> {
        // An unchecked cast: the base class always gets FeedbackVM, whatever T is.
        return FeedbackVM::class.java as Class<T>
    }

    override fun getLayoutId(): Int {
        return com.prinodex.impl_main.R.layout.activity_question_feedback
    }

    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        val deviceId = intent.getStringExtra(KEY_DEVICE_ID)
        deviceId?.let {
            val devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
            // An id the device API can't resolve, or a missing API, leaves mSelectedDevice null,
            // so the user still has to choose.
            mViewModel!!.mSelectedDevice = devListApi?.obtainDevInfoWithDevId(it)
        }
        // A missing or null extra gives -1, which equals INVALID_QUESTION_TYPE, so helpCenterType
        // stays null.
        val questionType = intent.getIntExtra(KEY_QUESTION_TYPE, -1)
        if (INVALID_QUESTION_TYPE != questionType) {
            helpCenterType = questionType
        }
        // A missing extra gives 0, which showCalendarDialog treats as unset; the value is read as
        // seconds.
        mViewModel!!.mOccurrenceTime = intent.getLongExtra(KEY_QUESTION_TIME, 0)
        val accountSPApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)
        accountSPApi?.let {
            val accountInfo = it.getActiveAccountInfo()
            accountInfo?.let { acctInfo ->
                RaltaraLogUtils.i(TAG, "phoneNum:${acctInfo.phone},email:${acctInfo.email}")
                // The phone number is used before the email as the default contact; with neither,
                // mContactWay stays as it was.
                if (!TextUtils.isEmpty(acctInfo.phone)) {
                    mViewModel!!.mContactWay.value = acctInfo.phone
                } else if (!TextUtils.isEmpty(acctInfo.email)) {
                    mViewModel!!.mContactWay.value = acctInfo.email
                }
            }
        }
    }

    /**
     * 监听问题描述与问题类型列表的变化
     */
    private fun initObserve() {
        mViewModel!!.mQuestionAndSuggest.observe(this) {
            // Reads value rather than the emitted argument; under 10 characters the minimum-length
            // text shows in red, over 500 it shows e.g. "501/500" in red, otherwise e.g. "120/500"
            // in gray_text2.
            val length = mViewModel!!.mQuestionAndSuggest.value?.length ?: 0
            val questionText = when {
                length < MIN_INPUT_LENGTH -> {
                    mViewBinding.tvQuestionLength.setTextColor(resources.getColor(R.color.color_fa2a2d))
                    getString(R.string.min_input_length_10)
                }
                length > MAX_INPUT_LENGTH -> {
                    mViewBinding.tvQuestionLength.setTextColor(resources.getColor(R.color.color_fa2a2d))
                    String.format(QUESTION_SUGGEST_LENGTH, length)
                }
                else -> {
                    mViewBinding.tvQuestionLength.setTextColor(resources.getColor(R.color.gray_text2))
                    String.format(QUESTION_SUGGEST_LENGTH, length)
                }
            }
            mViewBinding.tvQuestionLength.text = questionText
            enableCommit()
        }

        mViewModel!!.mQuestionTypeLiveData.observe(this) {
            // The list is refilled in place because both dialogs and initSelectQuestion read
            // mQuestionTypeList.
            it?.let {
                mViewModel!!.mQuestionTypeList.clear()
                mViewModel!!.mQuestionTypeList.addAll(it)
                // When a launch type was given, the first category with a matching helpCenterType
                // is selected; if none matches, nothing is selected.
                helpCenterType?.let { type ->
                    for (item in it) {
                        if (item.helpCenterType == type) {
                            mViewModel!!.mSelectedQuestionType = item
                            notifyItems()
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置提交键
     */
    private fun enableCommit() {
        // Enabled only with a type, a device or the no-device choice, and a description of 10 to
        // 500 characters inclusive, e.g. 500 passes and 501 fails the < 501 bound.
        mViewBinding.btnCommit!!.isEnabled = if (mViewModel!!.mSelectedQuestionType != null
                && (mViewModel!!.mSelectedDevice != null || mViewModel!!.mIsCheckNoSelectedDev)
                && !TextUtils.isEmpty(mViewModel!!.mQuestionAndSuggest.value)) {
            val length = mViewModel!!.mQuestionAndSuggest.value!!.length
            MIN_INPUT_LENGTH <= length && length < MAX_INPUT_LENGTH + 1
        } else {
            false
        }
    }

    companion object {
        private const val TAG = "QuestionFeedbackActivity"

        private const val KEY_DEVICE_ID = "DEVICE_ID"
        private const val KEY_QUESTION_TYPE = "question_type"
        private const val KEY_QUESTION_TIME = "key_question_time"
        private const val INVALID_QUESTION_TYPE = -1
        private const val MAX_INPUT_LENGTH = 500
        private const val MIN_INPUT_LENGTH = 10
        private const val MAX_SELECT_PHOTO_NUM = 9
        /**
         * The "/500" matches MAX_INPUT_LENGTH; %d is filled with the current length.
         */
        private const val QUESTION_SUGGEST_LENGTH = "%d/500"
        @JvmStatic
        fun startFeedBackActivity(context: Context, questionType: Int?, deviceId: String?, questionTime: Long) {
            val intent = Intent(context, QuestionFeedbackActivity::class.java)
            intent.putExtra(KEY_QUESTION_TYPE, questionType)
            intent.putExtra(KEY_DEVICE_ID, deviceId)
            intent.putExtra(KEY_QUESTION_TIME, questionTime)
            // An Application context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is needed
            // to start the activity from it.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
