/*
 * Decides whether to show an NPS questionnaire and submits its answers, and also requests a free
 * cloud trial. getNpsIntervalQuestions fetches a day-window schedule through StrategyContext's
 * plugin mode, unwraps the quoted JSON and hands it to analysisNpsIntervalQuestionsSuccess. That
 * method compares the days since device activation against each window and passes the matching
 * batch id to getNpsQuestionnaireQuestions. getNpsQuestionnaireQuestions checks the per-batch
 * submit status and the questionnaire cached in SPManager, and falls back to
 * getNewNpsQuestionnaireQuestions, which fetches the questionnaire and refreshes that cache.
 * Outcomes reach OnNpsListener.getNpsResult, where null means there is nothing to show.
 */
package com.peldelia.iotplugin.ui.main

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.account.GwAccountManager
import com.peldelia.iotplugin.auth.IPluginAIDLResultCallback
import com.peldelia.iotplugin.auth.mode.StrategyContext
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.entity.BasicEntity
import com.peldelia.iotplugin.entity.QuestionEntity
import com.peldelia.iotplugin.entity.QuestionNpsIntervalEntity
import com.peldelia.iotplugin.entity.QuestionResponseEntity
import com.peldelia.iotplugin.entity.SubQuestionAnswers
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.PtHttpTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.ui.nps.OnSubListener
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import com.peldelia.iotplugin.viewmodel.HttpVMSubscriber

class MainEventModel : ViewModel() {
    /**
     * Read by openFree, which returns at once while it is true; both result callbacks of the
     * free-trial request set it back to false.
     */
    private var isGetCloud = false

    /**
     * Receives the questionnaire outcome once per lookup; null covers already submitted, outside
     * every day window, a non-200 code, empty or unparsable data, and transport failure.
     */
    interface OnNpsListener {
        fun getNpsResult(questionEntity: QuestionEntity?)
    }

    /**
     * Parses the cache written by getNewNpsQuestionnaireQuestions, which stores only responseData,
     * so the text is read as QuestionResponseEntity rather than the wrapping QuestionEntity.
     */
    private fun analysisLocalQuestions(response: String?): QuestionResponseEntity? {
        return JSON.parseObject(response, QuestionResponseEntity::class.java)
    }

    /**
     * The body arrives as a JSON object inside a quoted string, and this unwraps it. Example:
     * "{\"a\":1}" loses its backslashes to become "{"a":1}", and the substring then drops the
     * outer quotes to leave {"a":1}. All backslashes are removed, including any inside field
     * values. The caller must pass at least two characters, because the substring cuts one from
     * each end.
     */
    internal fun analysisQuestions(response: String?): QuestionEntity? {
        var response = response
        response = response?.replace("\\", "") ?: ""
        response = response.substring(1, response.length - 1)
        return JSON.parseObject(response, QuestionEntity::class.java)
    }

    //获取问卷调查
    private fun getNewNpsQuestionnaireQuestions(batch: Int, onNpsListener: OnNpsListener) {
        // Requests the questionnaire for the given batch. On success it caches the batch number
        // and responseData in SPManager, so a later getNpsQuestionnaireQuestions call with the
        // same batch can answer from the cache without a request.
        val deviceId = DeviceInfoCache.getDeviceId()
        val accessId = DeviceInfoCache.getDeviceInfoEntity().accessId
        StrategyContext.getAbstractPluginMode().getNpsQuestionnaireQuestions(
            accessId, deviceId, batch.toString(),
            object : IPluginAIDLResultCallback {
                override fun onSuccess(code: Int, msg: String?, response: String?) {
                    RaltaraLogUtils.i(
                        TAG,
                        "getNpsQuestionnaireQuestions success code $code msg $msg response $response"
                    )
                    // onSuccess only means the call returned; any code other than 200 is treated
                    // like a failure.
                    if (code != 200) {
                        RaltaraLogUtils.i(TAG, "getNpsQuestionnaireQuestions code is not equal to 200")
                        onNpsListener.getNpsResult(null)
                        return
                    }
                    if (TextUtils.isEmpty(response)) {
                        RaltaraLogUtils.i(TAG, "getNpsQuestionnaireQuestions response is null")
                        onNpsListener.getNpsResult(null)
                        return
                    }
                    val questionEntity = analysisQuestions(response)
                    if (questionEntity == null) {
                        RaltaraLogUtils.i(TAG, "analysis nps info fail$response")
                        onNpsListener.getNpsResult(null)
                        return
                    }
                    // The batch is taken from the argument, not from the response, so the listener
                    // and the cache see the id that was asked for.
                    questionEntity.batch = batch.toString()
                    val responseData = questionEntity.responseData
                    if (responseData == null) {
                        RaltaraLogUtils.i(TAG, "getNpsQuestionnaireQuestions responseEntity is null ")
                        onNpsListener.getNpsResult(null)
                        return
                    }
                    if (responseData.npsContent == null) {
                        RaltaraLogUtils.i(TAG, "getNpsQuestionnaireQuestions npsContent is null ")
                        onNpsListener.getNpsResult(null)
                        return
                    }
                    // The stored batch is what getNpsQuestionnaireQuestions compares against to
                    // decide whether the cached questionnaire still applies.
                    SPManager.saveNpsInfoBatch(batch.toString())
                    val json = JSON.toJSONString(responseData)
                    SPManager.saveNpsInfo(json)
                    onNpsListener.getNpsResult(questionEntity)
                }

                override fun onFailure(errcode: Int, errMsg: String?, response: String?) {
                    RaltaraLogUtils.d(
                        TAG,
                        "getNpsQuestionnaireQuestions fail errcode $errcode errMsg $errMsg response $response"
                    )
                    // A transport failure gives the same null result as a bad response, so the
                    // caller cannot tell the two apart.
                    onNpsListener.getNpsResult(null)
                }
            })
    }

    //获取问卷调查
    private fun getNpsQuestionnaireQuestions(batch: Int, onNpsListener: OnNpsListener) {
        // Submit status is stored under the batch string, so submitting one batch does not block a
        // questionnaire for a later batch.
        val status = SPManager.getNpsSubmitStatus(batch.toString())
        //已经提交过
        if (status == 1) {
            onNpsListener.getNpsResult(null)
            return
        }
        //当前天数的batch和历史batch一致，使用本地的，不一致重新从服务器请求
        val localNpsInfo = SPManager.getNpsInfo()
        RaltaraLogUtils.i(TAG, "localNpsInfo $localNpsInfo")
        if (!TextUtils.isEmpty(localNpsInfo)) {
            val localQuestion = analysisLocalQuestions(localNpsInfo)
            // An unreadable cache is cleared and null is returned without a new fetch; the next
            // call finds the cache empty and takes the fetch branch instead.
            if (localQuestion == null) {
                RaltaraLogUtils.i(TAG, "analysis local nps info fail")
                onNpsListener.getNpsResult(null)
                SPManager.saveNpsInfo("")
                return
            }
            val currentBatch = SPManager.getNpsInfoBatch()
            RaltaraLogUtils.i(TAG, "currentBatch $currentBatch batch $batch")
            if (currentBatch != batch.toString()) {
                RaltaraLogUtils.i(TAG, "update nps info")
                getNewNpsQuestionnaireQuestions(batch, onNpsListener)
                return
            }
            // Wraps the cached responseData in a fresh QuestionEntity so the listener receives the
            // same shape as after a network fetch.
            val questionEntity = QuestionEntity()
            questionEntity.batch = currentBatch
            questionEntity.responseData = localQuestion
            onNpsListener.getNpsResult(questionEntity)
        } else {
            getNewNpsQuestionnaireQuestions(batch, onNpsListener)
        }
    }

    //获取问卷调查间隔
    fun getNpsIntervalQuestions(listener: OnNpsListener) {
        // Entry point of the NPS lookup. The chain goes from the schedule request to the window
        // check, then the cache check, then possibly the questionnaire request; each step may end
        // with null.
        val deviceId = DeviceInfoCache.getDeviceId()
        val accessId = DeviceInfoCache.getDeviceInfoEntity().accessId
        StrategyContext.getAbstractPluginMode().getNpsIntervalQuestions(
            accessId, deviceId,
            object : IPluginAIDLResultCallback {
                override fun onSuccess(code: Int, msg: String?, response: String?) {
                    RaltaraLogUtils.d(
                        TAG,
                        "getNpsIntervalQuestions success code $code msg $msg response $response"
                    )
                    if (code != 200) {
                        RaltaraLogUtils.i(TAG, "getNpsIntervalQuestions code is not equal to 200")
                        listener.getNpsResult(null)
                        return
                    }
                    RaltaraLogUtils.i(
                        TAG,
                        "getNpsIntervalQuestions success and data substring $response"
                    )
                    // Same unwrapping as analysisQuestions, with a guard added: a null, empty or
                    // one-character body yields null here before the substring runs.
                    var newResponse = response?.replace("\\", "") ?: ""
                    if (TextUtils.isEmpty(newResponse) || newResponse.length < 2) {
                        RaltaraLogUtils.i(TAG, "getNpsIntervalQuestions newResponse is null")
                        listener.getNpsResult(null)
                        return
                    }
                    newResponse = newResponse.substring(1, newResponse.length - 1)
                    RaltaraLogUtils.i(
                        TAG,
                        "getNpsIntervalQuestions success and data analysis $newResponse"
                    )
                    // The parse result is a QuestionNpsIntervalEntity whose responseData.batch
                    // holds the schedule string checked in analysisNpsIntervalQuestionsSuccess.
                    val questionEntity = JSON.parseObject(
                        newResponse,
                        QuestionNpsIntervalEntity::class.java
                    )
                    if (questionEntity == null) {
                        RaltaraLogUtils.i(TAG, "getNpsIntervalQuestions analysis fail $response")
                        listener.getNpsResult(null)
                        return
                    }
                    RaltaraLogUtils.i(
                        TAG,
                        "getNpsIntervalQuestions success analysis success$response"
                    )
                    analysisNpsIntervalQuestionsSuccess(questionEntity, listener)
                }

                override fun onFailure(errcode: Int, errMsg: String?, response: String?) {
                    RaltaraLogUtils.i(
                        TAG,
                        "getNpsIntervalQuestions fail errcode $errcode errMsg $errMsg response $response"
                    )
                    listener.getNpsResult(null)
                }
            })
    }

    //问卷调查间隔分析成功
    internal fun analysisNpsIntervalQuestionsSuccess(
        questionEntity: QuestionNpsIntervalEntity,
        onNpsListener: OnNpsListener
    ) {
        // Picks the schedule window containing the current day count since device activation and
        // loads that window's questionnaire.
        RaltaraLogUtils.d(TAG, "getNpsIntervalQuestionsSuccess analysis success")
        //设备激活的时间
        val deviceActivateTime = SPManager.getDeviceActivateTime()
        //当前时间
        val currentTime = System.currentTimeMillis()
        // diffDay, the day count from TimeTools between now and the saved activation time, is what
        // each window below is tested against.
        val diffDay = TimeTools.timeToTimeDiffDayExact(currentTime, deviceActivateTime)
        RaltaraLogUtils.i(
            TAG,
            " currentTime $currentTime deviceActivateTime $deviceActivateTime"
        )
        RaltaraLogUtils.i(TAG, " diffDay $diffDay")
        val responseData = questionEntity.responseData
        val batch = responseData?.batch
        RaltaraLogUtils.i(TAG, "batch value $batch")
        // Empty or missing schedule text means no window can match, so the result is null.
        if (TextUtils.isEmpty(batch)) {
            RaltaraLogUtils.d(TAG, "batch is null")
            onNpsListener.getNpsResult(null)
            return
        }
        RaltaraLogUtils.i(TAG, "analysis batch value $batch")
        // 格式: id:startDay-endDay;id:startDay-endDay
        val batchList = if (batch == null) null else batch.split(";".toRegex()).toTypedArray()
        if (batchList == null) {
            onNpsListener.getNpsResult(null)
            return
        }
        // Segments are checked in their written order; the first whose window contains diffDay
        // decides the outcome, even when its id turns out unusable.
        for (batchValue in batchList) {
            val batchValueArray =
                batchValue.split(":".toRegex()).toTypedArray()
            // Segments without exactly one ":" or exactly one "-" are skipped silently. If no
            // segment matches, the result is null.
            if (batchValueArray.size == 2) {
                val id = batchValueArray[0]
                val dayValue = batchValueArray[1]
                if (!TextUtils.isEmpty(dayValue)) {
                    val dayValueArray =
                        dayValue.split("-".toRegex()).toTypedArray()
                    if (dayValueArray.size == 2) {
                        // A non-numeric bound becomes 0. With an end of 0 the test below can never
                        // pass, so such a segment is skipped.
                        val startDay =
                            if (BasicTools.isNumeric(dayValueArray[0])) Integer.parseInt(dayValueArray[0]) else 0
                        val endDay =
                            if (BasicTools.isNumeric(dayValueArray[1])) Integer.parseInt(dayValueArray[1]) else 0
                        RaltaraLogUtils.i(
                            TAG,
                            "diffDay $diffDay startDay $startDay endDay $endDay"
                        )
                        // Example: for segment "3:7-14", startDay is 7 and endDay is 14, so the
                        // window matches diffDay 8 through 13. A diffDay of 7 or 14 does not
                        // match, and the loop goes on to the next segment.
                        val timeDiff = (startDay + 1 <= diffDay && diffDay < endDay)
                        RaltaraLogUtils.i(TAG, "time diff $timeDiff")
                        if (timeDiff) {
                            if (BasicTools.isNumeric(id)) {
                                // The numeric id becomes the batch number, whose submit status and
                                // cache are then checked.
                                getNpsQuestionnaireQuestions(BasicTools.toNumeric(id).toInt(), onNpsListener)
                                return
                            }
                            // A window matched but its id is not numeric; the loop stops here
                            // instead of trying later segments.
                            onNpsListener.getNpsResult(null)
                            return
                        }
                    }
                }
            }
        }
        // Reached when no segment parsed into a window that contains diffDay.
        onNpsListener.getNpsResult(null)
    }

    /**
     * 免费试用接口
     */
    fun openFree(owner: LifecycleOwner, observer: HttpResultObserver<Any>) {
        if (isGetCloud) {
            return
        }
        // The request is built with PtHttpTools.getCommonRequestParam applied to the openFree
        // action, the device id and the initiative flag.
        RaltaraLogUtils.i(TAG, "getCloudService isGetCloud $isGetCloud")
        val params = HashMap<String, Any>()
        params["action"] = "openFree"
        params["deviceId"] = DeviceInfoCache.getDeviceId()
        params["initiative"] = true
        val requestParam: HashMap<String, Any?> = PtHttpTools.getCommonRequestParam(params)
        val vmSubscriber = HttpVMSubscriber<Any>(
            Any::class.java
        )
        // The wrapper observer is bound to owner's lifecycle through LiveData, so results reach
        // the caller's observer only while owner is active. The observer is attached before the
        // request is sent below.
        vmSubscriber.getMutableLiveData().observe(
            owner,
            object : HttpResultObserver<Any>() {
                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    super.onFailed(errorCode, errorMsg, httpMsg)
                    RaltaraLogUtils.i(
                        TAG,
                        "getCloudService onSuccess errorCode $errorCode errorMsg $errorMsg httpMsg $httpMsg"
                    )
                    isGetCloud = false
                    observer.onFailed(errorCode, errorMsg, httpMsg)
                }

                override fun onSuccess(data: BasicEntity<Any>?) {
                    super.onSuccess(data)
                    // A successful response records in DeviceInfoCache that cloud service is open,
                    // before the caller's observer is notified.
                    DeviceInfoCache.setOpenCloud(true)
                    RaltaraLogUtils.i(TAG, "getCloudService onSuccess code " + data?.code)
                    isGetCloud = false
                    observer.onSuccess(data)
                }
            }.getObserver()
        )
        // If getAccountHttpService returns null, no request is sent and neither callback runs.
        GwAccountManager.getAccountHttpService()?.openFree(requestParam, vmSubscriber)
    }

    /**
     * 提交NPS问卷
     */
    fun submitQuestionnaire(
        owner: LifecycleOwner,
        id: String?,
        batch: String?,
        answers: List<SubQuestionAnswers>,
        listener: OnSubListener
    ) {
        // The answers are serialized to a JSON string for the plugin call, and a null batch is
        // sent as an empty string.
        val sn = DeviceInfoCache.getDeviceInfoEntity().sn
        val accessId = DeviceInfoCache.getDeviceInfoEntity().accessId
        StrategyContext.getAbstractPluginMode().submitNpsQuestionnaireQuestions(
            owner, accessId, sn, id,
            JSON.toJSONString(
                answers
            ), batch ?: "",
            object : IPluginAIDLResultCallback {
                override fun onSuccess(
                    code: Int, msg: String?,
                    response: String?
                ) {
                    RaltaraLogUtils.i(
                        TAG,
                        "code-->$code--->msg-->$msg--->response-->$response"
                    )
                    // Only a 200 code counts as a successful submit. The batch argument is passed
                    // back unchanged, so a null batch reaches the listener as null.
                    listener.onSubStatus(code == 200, msg, batch)
                }

                override fun onFailure(
                    errcode: Int, errMsg: String?,
                    response: String?
                ) {
                    RaltaraLogUtils.i(
                        TAG,
                        "errcode-->$errcode--->errMsg-->$errMsg--->response-->$response"
                    )
                    // A transport failure is reported as a failed submit, with the error message
                    // in place of the server message.
                    listener.onSubStatus(false, errMsg, batch)
                }
            })
    }

    companion object {
        const val TAG = "MainEventModel"
    }
}
