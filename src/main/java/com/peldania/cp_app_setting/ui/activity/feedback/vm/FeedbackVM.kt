/*
 * Holds the feedback form state that the screen fills in, loads the list of feedback types in the
 * background and submits the finished form. submitFeedback lets explicit arguments override the
 * form's own text and device. It builds a FeedbackInfo with defaults for unset choices and gathers
 * log and photo paths. It then uploads on the IO dispatcher. On success it closes the loading
 * dialog, routes to a success page with the returned id and asks the activity to finish; on a
 * server error it closes the dialog and posts a toast.
 */
package com.peldania.cp_app_setting.ui.activity.feedback.vm

import android.app.Application
import android.content.Context
import android.os.Build

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.peldania.cp_account.api.kapi.IAccountApi
import com.peldania.cp_app_setting.entity.DevContact
import com.peldania.cp_app_setting.entity.FeedbackInfo
import com.peldania.cp_app_setting.repository.FeedbackRepository
import com.peldania.lib_base_architecture.LoadingDialogData
import com.peldania.lib_base_architecture.PageJumpData
import com.peldania.lib_base_architecture.ToastIntentData
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.peldania.lib_http.RespResult
import com.peldania.lib_http.entities.FeedbackTypeEntity
import com.peldania.lib_utils.file.StorageUtils
import com.peldania.lib_utils.version.VersionUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.device.DeviceUtils
import com.landalia.base_utils.local.LanguageUtils
import com.therouter.TheRouter

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class FeedbackVM @Inject constructor(var app: Application, var accountApi: IAccountApi, var repository: FeedbackRepository) : ABaseVM(), IFeedbackVM {

    companion object {
        private const val TAG = "FeedbackVM"
        const val VIEW_TYPE_LAUNCH: Int = 1
        const val VIEW_TYPE_QUESTION_AND_SUGGEST: Int = 2
    }

    /**
     * 是否检查过未选中设备
     */
    var mIsCheckNoSelectedDev = false

    private var mViewType = 0

    val mQuestionAndSuggest = MutableLiveData("")

    val mContactWay = MutableLiveData("")

    val mCommitLog = MutableLiveData(true)

    /**
     * Sent as occurrTime and also passed to repository.getLogFile to pick which log files to
     * attach; stays 0 until the screen sets it.
     */
    var mOccurrenceTime = 0L

    var mSelectedDevice: DevContact? = null

    /**
     * Its key becomes the submitted frequency, or 0 when nothing is chosen.
     */
    var mSelectedFrequency: KeyValue? = null

    /**
     * Its id becomes the submitted question type, or 7 when nothing is chosen.
     */
    var mSelectedQuestionType: FeedbackTypeEntity? = null

    /**
     * Only each photo's localPath is uploaded; sourceUri is not read by this class.
     */
    var mPhotoList = arrayListOf<FeedbackPhoto>()

    /**
     * Posted from the IO dispatcher, so observers receive it on the main thread; a null repository
     * result leaves the previous list in place.
     */
    var feedbackList = MutableLiveData<List<FeedbackTypeEntity>>()

    /**
     * Being an inner class, each instance holds a reference to this view model, so instances are
     * created through getFrequencyList.
     */
    inner class KeyValue(var key: Int,var value:String){
        override fun toString(): String {
            return "KeyValue(key=$key, value='$value')"
        }
    }

    /**
     * Returns four options with keys 1 to 4 in fixed order. Labels are read from the given
     * context's resources, so they follow that context's language.
     */
    fun getFrequencyList(context: Context):List<KeyValue>{
        val problemRegularly = context.getString(com.peldania.resource.R.string.AA0255)
        val problemIrregular = context.getString(com.peldania.resource.R.string.AA0256)
        val onlyOnce = context.getString(com.peldania.resource.R.string.AA0257)
        val frequencyOthers = context.getString(com.peldania.resource.R.string.AA0258)

        return arrayOf(
            KeyValue(1, problemRegularly),
            KeyValue(2, problemIrregular),
            KeyValue(3, onlyOnce),
            KeyValue(4, frequencyOthers)
        ).toList()
    }

    fun queryFeedbackList() {
        viewModelScope.launch(Dispatchers.IO) {
            RaltaraLogUtils.i(TAG, "queryFeedbackList() in Dispatchers.IO")
            // The type list is requested for the language LanguageUtils reports for the app.
            val lan = LanguageUtils.getLanguage(app)
            val result = repository.getFeedbackTypeList(lan)
            RaltaraLogUtils.i(TAG, "queryFeedbackList() result:$result")
            if (result != null) {
                feedbackList.postValue(result)
                RaltaraLogUtils.i(TAG, "feedbackList:${feedbackList}")
            }else{
                RaltaraLogUtils.e(TAG, "feedbackList is null")
            }
        }
    }

    fun setViewType(viewType: Int) {
        mViewType = viewType
    }

    /**
     * Null arguments fall back to form state, e.g. submitFeedback(null, "42") sends
     * mQuestionAndSuggest with device 42. Returns the server's feedback id on success, otherwise
     * null.
     */
    override suspend fun submitFeedback(content: String?, deviceId: String?): String? {
        var questionAndSuggest = content
        var device = deviceId
        if (questionAndSuggest == null) {
            questionAndSuggest = mQuestionAndSuggest.value
        }
        if (device == null) {
            device = mSelectedDevice?.deviceId
        }

        // Shown before any work starts; the Success and ServerError branches below replace it with
        // state 1.
        loadDialogDataState.postValue(
            LoadingDialogData(
                2, msgId = com.peldania.resource.R.string.AA0415
            )
        )

        val feedback:FeedbackInfo = FeedbackInfo().apply {
            appVersion = VersionUtils.getAppVersionName(app)
            contactWay = mContactWay.value
            description = questionAndSuggest
            // A missing or non-numeric id is sent as 0: null gives 0, and "abc" throws
            // NumberFormatException and also gives 0.
            this.deviceId = try {
                device?.toLong() ?: 0L
            } catch (ex: NumberFormatException) {
                0L
            }

            // "0" is sent when there is no synced user info.
            accessId = accountApi.getSyncUserInfo()?.accessId ?: "0"
            questionType = mSelectedQuestionType?.id ?: 7
            frequency = mSelectedFrequency?.key ?: 0
            occurrTime = mOccurrenceTime
            RaltaraLogUtils.i(TAG, "model: ${Build.MODEL}, manufacturer: ${Build.MANUFACTURER}")
            appOs = "Android ${DeviceUtils.getOsVersion()}(${DeviceUtils.getApiLevel()})"
        }

        var logFiles = arrayListOf<String>()
        // mCommitLog starts true, so logs are attached unless the user turns it off.
        if (mCommitLog.value == true) {
            logFiles.addAll(repository.getLogFile(mOccurrenceTime))
        }

        val selectFiles = arrayListOf<String>()
        mPhotoList.forEach {
            selectFiles.add(it.localPath)
        }
        // 30 days from now
        val endTime: Long = System.currentTimeMillis() + 60L * 60 * 1000 * 24 * 30

        // The caller suspends until the upload ends; the block's last value, feedbackId, is what
        // the method returns.
        return withContext(Dispatchers.IO) {
            var feedbackId:String? = null
            // Arguments are login state, log paths, photo paths, the temp log directory, the info,
            // endTime, and two nulls.
            var result = repository.submitFeedbackInfo(
                accountApi.isSyncLogin(), logFiles, selectFiles, StorageUtils.getTempLogDir(app), feedback, endTime,null, null
            )

            if (result is RespResult.Success) {
                val rdata = result.data
                RaltaraLogUtils.i(TAG, "submit result:$rdata")
                feedbackId = rdata?.feedbackId
                loadDialogDataState.postValue(LoadingDialogData(1))
                // The success route gets the feedback id under key_feedback_id, then
                // finishActivityLD closes this screen.
                pageJumpData.postValue(
                    PageJumpData(
                        TheRouter.build("jalvovel://mine/feedback_success")
                            .withString("key_feedback_id", rdata?.feedbackId)
                    )
                )
                finishActivityLD.postValue(true)
            }
            // Any result that is neither Success nor ServerError posts nothing here and returns
            // null.
            if (result is RespResult.ServerError) {
                val error_code = result.code
                val msg = result.msg
                loadDialogDataState.postValue(LoadingDialogData(1))
                toastIntentData.postValue(ToastIntentData(com.peldania.resource.R.string.AA0415))
                RaltaraLogUtils.e(TAG, "submit failed error_code:$error_code msg:$msg")
            }
            feedbackId
        }
    }

    /**
     * Launches the flush on IO and returns at once; callers get no signal when it completes.
     */
    fun syncLog() {
        viewModelScope.launch(Dispatchers.IO) {
            RaltaraLogUtils.i(TAG, "syncLog() in Dispatchers.IO")
            RaltaraLogUtils.flushLogFile(true)
        }
    }
}
