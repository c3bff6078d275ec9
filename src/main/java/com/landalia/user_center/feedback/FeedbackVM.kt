/*
 * Backs the feedback form screen: it holds the user's choices (question type, device, occurrence
 * time, photos, contact, log switch), turns them into the rows the screen lists, and submits them.
 * Question categories come from the server through getQuestionCategoryList, which falls back to a
 * per-user cache when the request fails or returns nothing, and publishes them on
 * mQuestionTypeLiveData. initItems reads the selection fields each time it runs, so its rows
 * reflect those fields only as of that call. submit packs the same fields into a FeedbackInfo,
 * gathers photo and optional log files, rejects totals over 300 MiB, and hands everything to the
 * log system component; onCleared deletes the picked photo files.
 */
package com.landalia.user_center.feedback

import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.base_utils.device.DeviceUtils
import com.landalia.base_utils.local.LanguageUtils
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.login.LoginApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_api_log_system.api.ILogSystemApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_api_log_system.entity.FeedbackResult
import com.landalia.contact.Contact
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.res_shared.R as R_2
import com.landalia.t_saas.bean.http.FeedbackInfo
import com.landalia.user_center.feedback.entity.FeedbackItem
import com.landalia.user_center.feedback.entity.FeedbackQuestionEntity
import com.landalia.user_center.feedback.exceptions.AllFileSizeTooLargeException
import com.fenrano.api_msg_center.notice.INoticeMgrApi
import com.luck.picture.lib.entity.LocalMedia
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import analytics.UserCenterStore
import app.http2.SubscriberCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class FeedbackVM: ABaseVM() {


    companion object{
        private const val TAG = "FeedbackVM"

        /**
         * Total byte limit for photos plus logs, 300 * 1024 * 1024 = 314,572,800 bytes; submit
         * compares with a strict greater-than, so a total of exactly this size still goes through.
         */
        private const val MAX_UPLOAD_FILE_SIZE: Long = 300L * 1024 * 1024
        const val VIEW_TYPE_LAUNCH: Int = 1                 //发起入口
        const val VIEW_TYPE_QUESTION_AND_SUGGEST: Int = 2   //问题与建议入口

        //问题类型
        const val QUESTION_TYPE_OTHER: Int = 0	    //其他
        const val QUESTION_TYPE_ADD_DEVICE: Int = 1	//添加设备
        const val QUESTION_TYPE_MONITOR: Int = 2	//监控
        const val QUESTION_TYPE_ALARM: Int = 3	    //报警
        const val QUESTION_TYPE_SDCARD_RECORD: Int = 4//SD录像
        const val QUESTION_TYPE_CLOUD_RECORD: Int = 5//云录像
        const val QUESTION_TYPE_CLOUD_SERVICE: Int = 6//云服务
        const val QUESTION_TYPE_SMART_DEFENCE: Int = 13//智能防护

    }

    // 问题和建议入口
    private var mViewType: Int = 0

    // 问题类型
    var mSelectedQuestionType: FeedbackQuestionEntity.InsideDataBean? = null
    // 已选的设备
    var mSelectedDevice: Contact? = null
    // 是否为与设备无关的问题
    var mNotDevQuestion: Boolean? = null
    // 是否检查无选择设备
    var mIsCheckNoSelectedDev: Boolean = false
    // 发生时间
    var mOccurrenceTime: Long = 0
    // 选择图片的列表
    var mPhotoList: ArrayList<LocalMedia> = ArrayList()

    inner class Frequency

    var mSelectedFrequency: Frequency?
        get() = null
        set(value) {}

    // 问题与建议
    val mQuestionAndSuggest = MutableLiveData("")
    // 联系方式
    val mContactWay = MutableLiveData("")
    // 是否提交日志
    val mCommitLog = MutableLiveData(true)

    // 问题类型的数据
    var mQuestionTypeLiveData = MutableLiveData<List<FeedbackQuestionEntity.InsideDataBean>>()
    var mQuestionTypeList: ArrayList<FeedbackQuestionEntity.InsideDataBean> = java.util.ArrayList()
    fun setViewType(viewType: Int) {
        this.mViewType = viewType;
    }


    /**
     * Deletes each selected photo's file at its real path before the ViewModel goes away; paths
     * that no longer exist are filtered out first, and the loop stops at the first file whose
     * delete returns false, leaving later files in place.
     */
    override fun onCleared() {
        val selectedPhotoFileList = mPhotoList.map(LocalMedia::getRealPath).map(::File).filter(File::exists)
        if (selectedPhotoFileList.isNotEmpty()) {
            for (file in selectedPhotoFileList) {
                val deleted = file.delete()
                if (!deleted) {
                    break
                }
            }
        }
        super.onCleared()
    }
    /**
     * Returns text followed by "*", with text drawn in normalColor and the asterisk in
     * highlightColor, both resolved through the application context.
     */
    public fun spannableString(text: String ,@ColorRes normalColor: Int,@ColorRes highlightColor:Int)
    : CharSequence {
        val spanStr = "$text *"
        // The builder holds "$text*", while spanStr is one character longer. So spanStr.length - 1
        // equals the builder's length, and the highlight span covers only the trailing "*". For
        // "Type", the highlight runs from 4 to 5.
        val spannableString = SpannableStringBuilder("$text*")
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(
                AppEnv.APP,
                normalColor
            )),
            0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(
                AppEnv.APP,
                highlightColor
            )),
            text.length, spanStr.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Restores the last category JSON saved for userId. Nothing is posted when the cache is empty;
     * if parsing yields null or no insideData, null is posted to mQuestionTypeLiveData.
     */
    private fun loadCachedFeedbackCategory(userId: String) {
        val cached: String? = UserCenterStore.getFeedbackCategory(userId)
        if (!TextUtils.isEmpty(cached)) {
            val feedbackQuestionEntity: FeedbackQuestionEntity? = GsonKit.jsonToEntity(cached,
                FeedbackQuestionEntity::class.java)
            val insideData: MutableList<FeedbackQuestionEntity.InsideDataBean>? =
                feedbackQuestionEntity?.data?.insideData
            mQuestionTypeLiveData.postValue(insideData)
        }
    }

    /**
     * Requests categories for the app's current language. A response with code 0 and a non-empty
     * list posts the list and saves the raw JSON under userId; a null entity, a non-zero code, an
     * empty list or a failed request all fall back to loadCachedFeedbackCategory. postValue is
     * used so the result can be delivered from any thread.
     */
    fun getQuestionCategoryList(userId: String) {



        // Prefers the account manager exposed by the AccountMgrApi component and uses
        // AccountMgrInstance's default only when that component or its manager is null.
        val accountMgr = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
            ?.accountMgr
        (accountMgr ?: AccountMgrInstance.YOSEE.get())
            .getHttpService().queryFeedbackType(LanguageUtils.getLanguage(AppEnv.APP), object : SubscriberListener {
                override fun onStart() {
                }

                override fun onSuccess(jsonObject: JsonObject) {
                    RaltaraLogUtils.i( TAG, "onSuccess:$jsonObject")
                    val feedbackQuestionEntity: FeedbackQuestionEntity? = GsonKit.jsonToEntity(jsonObject.toString(),
                        FeedbackQuestionEntity::class.java
                    )
                    if (feedbackQuestionEntity == null || feedbackQuestionEntity.code != 0) {
                        loadCachedFeedbackCategory(userId)
                        RaltaraLogUtils.i(TAG, "onSuccess:" + feedbackQuestionEntity?.msg)
                        return
                    }
                    val insideData: MutableList<FeedbackQuestionEntity.InsideDataBean>? =
                        feedbackQuestionEntity.data?.insideData
                    if (insideData == null || insideData.isEmpty()) {
                        loadCachedFeedbackCategory(userId)
                        return
                    }

                    mQuestionTypeLiveData.postValue(insideData)
                    // The cache is written only after a usable list, so an error response or empty
                    // list never overwrites a good cached copy.
                    UserCenterStore.saveFeedbackCategory(userId, jsonObject.toString())
                }

                override fun onFail(e: Throwable) {
                    loadCachedFeedbackCategory(userId)
                    RaltaraLogUtils.e(TAG, "onFail:" + e.message)

                }
            })
    }


    /**
     * Without an active account it opens the login screen; otherwise it asks for messages and
     * opens the main screen. In either case finishActivityLD receives true, even when the needed
     * component is missing and nothing was opened.
     */
    fun gotoApp() {
        val loginApi =
            GwCompoMediator.getInstance().getCompoApi(
                AccountSPApi::class.java
            )
        if (loginApi?.getActiveAccountInfo() == null) {
            // 到登录界面
            val loginApi =
                GwCompoMediator.getInstance().getCompoApi(LoginApi::class.java)
            if (loginApi != null) {
                loginApi.startLoginActivity(AppEnv.APP, false, false)
            }
        } else {
            val noticeApi =
                GwCompoMediator.getInstance().getCompoApi(
                    INoticeMgrApi::class.java
                )
            if (noticeApi != null) {
                noticeApi.requestMsg(false)
            }
            // 到主界面
            val appShellApi =
                GwCompoMediator.getInstance().getCompoApi(
                    IAppShellApi::class.java
                )
            if (appShellApi != null) {
                appShellApi.startMainActivity(AppEnv.APP)
            }
        }
        finishActivityLD.postValue(true)
    }
    /**
     * Builds the five form rows in fixed order: question type, device, log sharing switch,
     * occurrence time, contact. Rows whose value is unset use black_35 text, and the first two
     * also show a red flag; once set, they switch to black_90.
     */
    fun initItems(): List<FeedbackItem> {
        val items: MutableList<FeedbackItem> = java.util.ArrayList<FeedbackItem>()
        var item = FeedbackItem()
        item.title = getQuestionTypeTxt(AppEnv.APP.getString(R_2.string.AA2395))
        item.titleTxtColor = if ((mSelectedQuestionType == null))
            R_2.color.black_35 else
                R_2.color.black_90

        item.showRedFlag = (mSelectedQuestionType == null)
        item.itemType = FeedbackItem.ItemType.QUESTION_TYPE

        item.showArrow = true

        item.itemHeight = DensityUtil.dip2px(AppEnv.APP, 56);
        items.add(item)

        item = FeedbackItem()
        item.itemType = FeedbackItem.ItemType.DEVICE_INFO

        val deviceInfoTitle = AppEnv.APP.getString(R_2.string.device_info)
        item.title = getDeviceInfo(deviceInfoTitle)
        // The device row counts as answered when a device is picked or mNotDevQuestion holds any
        // value, including false.
        item.showRedFlag = (mSelectedDevice == null && mNotDevQuestion == null)
        item.titleTxtColor = if (mSelectedDevice == null && mNotDevQuestion == null)
            R_2.color.black_35 else R_2.color.black_90

        item.showArrow = true

        item.itemHeight = DensityUtil.dip2px(AppEnv.APP, 56)
        items.add(item)

        item = FeedbackItem()
        item.itemType = FeedbackItem.ItemType.SHARE_LOG
        item.title = AppEnv.APP.getString(R_2.string.AA2744)
        item.explain = AppEnv.APP.getString(R_2.string.AA2745)


        item.showArrow = false
        item.showSwitch = true

        // The switch follows mCommitLog, whose initial value is true.
        item.switchChecked = mCommitLog.value == true

        item.itemHeight = DensityUtil.dip2px(AppEnv.APP, 72)
        items.add(item)

        item = FeedbackItem()
        item.itemType = FeedbackItem.ItemType.QUESTION_TIME
        // mOccurrenceTime is kept in seconds, so it is multiplied by 1000 for the millisecond
        // formatter; 0 means not chosen and shows the placeholder string instead.
        item.title =
            if ((mOccurrenceTime == 0L)) AppEnv.APP.getString(R_2.string.AA2380)
            else GwTimeUtils.getDateTime(mOccurrenceTime * 1000)
        item.titleTxtColor = if ((mOccurrenceTime == 0L)) R_2.color.black_35
        else R_2.color.black_90
        item.itemColor = R_2.color.color_F5F5F5
        item.itemHeight = DensityUtil.dip2px(AppEnv.APP, 56)
        items.add(item)

        item = FeedbackItem()
        item.itemType = FeedbackItem.ItemType.CONTACT
        // The contact row shows a masked form of mContactWay, not the raw value.
        item.title = deIdentificationContact()
        item.titleTxtColor = R_2.color.black_35
        item.itemColor = R_2.color.color_F5F5F5
        item.showSwitch = false
        item.showArrow = true

        item.itemHeight = DensityUtil.dip2px(AppEnv.APP, 56)
        items.add(item)

        return items
    }
    /**
     * Masks the contact for display. A phone number longer than 7 characters keeps the first 3 and
     * everything from index 7, e.g. 12345678901 becomes 123****8901; one of 5 to 7 characters
     * keeps the first character and everything from index 4, e.g. 12345 becomes 1****5; shorter
     * numbers give an empty string. A non-phone value containing "@" keeps its first character
     * plus the part from the first "@"; anything else is returned unchanged. Empty or null input
     * gives an empty string.
     */
    private fun deIdentificationContact(): String {
        val origin = mContactWay.value
        RaltaraLogUtils.i(TAG, "mContactWay:$origin")
        if (TextUtils.isEmpty(origin)) {
            return ""
        }
        if (GwStringUtils.isMobileNO(origin)) {
            if (origin!!.length > 7) {
                val head = origin.substring(0, 3)
                val tail = origin.substring(7)
                return "$head****$tail"
            } else if (origin.length >= 5) {
                val head = origin.substring(0, 1)
                val tail = origin.substring(4)
                return "$head****$tail"
            } else {
                return ""
            }
        } else if (origin!!.contains("@")) {
            val index = origin.indexOf("@")
            val head = origin.substring(0, 1)
            val tail = origin.substring(index)
            return "$head****$tail"
        } else {
            return origin
        }
    }

    // 已选设备的描述信息
    private fun getDeviceInfo(deviceInfo: String): String {
        // Precedence: a true mNotDevQuestion wins over a selected device; with neither, or with
        // mNotDevQuestion false and no device, the passed title is returned unchanged.
        var device = deviceInfo
        if (mSelectedDevice != null || (mNotDevQuestion != null)) {
            if (mNotDevQuestion == true) {
                device = AppEnv.APP.getString(R_2.string.AA2501)

            } else if (mSelectedDevice != null) {
                device = mSelectedDevice!!.contactName + "(" + mSelectedDevice!!.contactId + ")"
            }
        }
        return device
    }

    // 已选的问题的描述信息
    private fun getQuestionTypeTxt(questionType: String): String {
        var questionType = questionType
        // Falls back to the passed default label while no question type is selected.
        if (this.mSelectedQuestionType != null) {
            questionType = mSelectedQuestionType!!.name
        }
        return questionType
    }


    //将日志写入文件
    fun syncLog(){
        // Flushes the log file on the IO dispatcher inside viewModelScope, so the caller is not
        // blocked and the work is cancelled if the ViewModel is cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            RaltaraLogUtils.i(TAG, "syncLog() in Dispatchers.IO")
            RaltaraLogUtils.flushLogFile(true)
        }
    }
    /**
     * Collects the form into a FeedbackInfo and submits it with its attachments, reading the
     * LiveData values as they stand at call time.
     */
    fun submit(listener: SubscriberCallback<FeedbackResult>) {
        RaltaraLogUtils.i(TAG, "submit")

        val info = FeedbackInfo()
        info.appVersion = AppEnv.MARKET_VERSION_NAME
        info.contactWay = mContactWay.value

        info.description = mQuestionAndSuggest.value
        // deviceId is 0 when no device is selected or when strToLong throws NumberFormatException;
        // that exception also skips the device-version lookup inside the same try.
        try {
            val contactId = mSelectedDevice?.contactId
            info.deviceId = if (contactId != null) {
                strToLong(contactId)
            } else {
                0
            }
            if (mSelectedDevice != null && mSelectedDevice?.contactId != null) {
                info.devVersion = GwCompoMediator.getInstance()
                    .getCompoApi(IDevModelInfoApi::class.java)?.getDevVersion(mSelectedDevice!!.contactId)
            }
        } catch (e: NumberFormatException) {
            info.deviceId = 0
        }

        // Falls back to the string "0" when there is no account component or no active account.
        info.accessId = GwCompoMediator.getInstance().getCompoApi(
            AccountSPApi::class.java
        )?.getActiveAccountInfo()?.iotVideoAccessId ?: "0"


        // Without a selected type the code sends 7; frequency is always sent as 0.
        info.questionType = mSelectedQuestionType?.id ?: 7
        info.frequency = 0
        info.occurrTime = mOccurrenceTime

        RaltaraLogUtils.i(TAG, "" + Build.MODEL)
        RaltaraLogUtils.i(TAG, "" + Build.MANUFACTURER)

        info.appOs = ("Android " + DeviceUtils.getOsVersion()
                + "(" + DeviceUtils.getApiLevel() + ")")

        val logFiles = mutableListOf<String>()
        // Logs are attached only when the share switch is on; the log component selects files by
        // mOccurrenceTime, and a missing component or a null result adds nothing.
        if (mCommitLog.value == true) {
            val logFilesFrameDir = GwCompoMediator.getInstance().
            getCompoApi(ILogSystemApi::class.java)?.getLogFile(mOccurrenceTime)
            logFiles.addAll(logFilesFrameDir ?: mutableListOf())
        }

        val photoFiles = mPhotoList.map { it.availablePath }


        // 所有文件总体积不超过300M = 300 * 1024 * 1024
        val allFiles = photoFiles + logFiles
        // Sums the sizes of photos and logs; a path whose length cannot be read adds 0 instead of
        // aborting the submit.
        val allFilesSize = allFiles.sumOf { f ->
            runCatching { File(f).length() }.getOrDefault(0L)
        }
        if (allFilesSize > MAX_UPLOAD_FILE_SIZE) {
            // An oversized total is reported through onError with an empty code and an exception
            // carrying the total size, and nothing is uploaded.
            listener.onError("", AllFileSizeTooLargeException(allFilesSize))
            return
        }

        // Expiry is 30 days from now: 30*24*60*60 = 2,592,000 seconds, and multiplying by 1000L
        // gives 2,592,000,000 ms. The Long literal makes that last step Long arithmetic, since the
        // result exceeds Int's maximum of 2,147,483,647.
        val expiresAt = System.currentTimeMillis() + 30 * 24 * 60 * 60 * 1000L

        // Hands log paths, photo paths, the temp log location, the info and the expiry to the log
        // system component, which reports the outcome through listener.
        GwCompoMediator.getInstance().getCompoApi(
            ILogSystemApi::class.java)?.submitFeedbackInfo(logFiles, photoFiles, StorageManager.LOG_PATH.TEMP_LOG,
            info, expiresAt,null, null, false, listener)
    }
}
