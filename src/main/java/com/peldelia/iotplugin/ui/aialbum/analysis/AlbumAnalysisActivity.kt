/*
 * Shows how far a device's AI album analysis has got and, once it reaches 100, the face and
 * car/person results. onResume asks the view model for progress, and each reply goes through
 * disposeAnalysisProgress. That method either ticks a simulated progress floor each second,
 * schedules the next request, or fills in the finished result rows. analysisData, the progress
 * counters and the two first-load flags are shared by these steps. onStop resets the flags and
 * cancels pending runnables, so each resume starts a new sequence. A failed request stops polling
 * and shows a dialog that removes this activity when dismissed.
 */
package com.peldelia.iotplugin.ui.aialbum.analysis

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.basic.AppBarActivity
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.FaceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginActivityAnalysisAlbumBinding
import com.peldelia.iotplugin.entity.AiAnalysisData
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.AnimTools
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.aialbum.AiFaceEventAdapter
import com.peldelia.iotplugin.ui.aialbum.event.AlbumEventActivity
import com.peldelia.iotplugin.ui.aialbum.smart.SmartAlbumCmd
import com.peldelia.iotplugin.ui.setting.SettingActivity
import com.peldelia.iotplugin.ui.webview.WebViewActivity
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.ui.widget.dialog.SmartTrustDialog
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

/**
 * 设备 AI相册
 */
class AlbumAnalysisActivity : AppBarActivity<XtPluginActivityAnalysisAlbumBinding>() {

    /**
     * Created on first use from a provider scoped to this activity; only recognitionProgress is
     * called on it here.
     */
    private val smartAlbumModel: AlbumAnalysisModel by lazy {
        ViewModelProvider(this).get(AlbumAnalysisModel::class.java)
    }

    //事件列表适配器
    private val eventAdapter by lazy {
        AiFaceEventAdapter()
    }

    /**
     * Frame animations are started in initData, restarted in every onResume, and halted by
     * stopAnim once analysis reaches 100.
     */
    private var faceAnimDrawable: AnimationDrawable ?= null
    private var carAnimDrawable: AnimationDrawable ?= null
    private var loadingAnimDrawable: AnimationDrawable ?= null
    /**
     * Assigned only when autoAnalysis is 1 in vipConfigChange and otherwise stays null, which is
     * why its stop call is null-checked.
     */
    private var smartTrustAnim: AnimationDrawable ?= null
    /**
     * Built on the first failure by showAnalysisFail and reused for later failures.
     */
    private var analysisFailDialog: ConfirmOrCancelDialog ?= null
    //当前是否是第一次展示分析进度
    private var isFirstLoadData = true
    /**
     * While true, the first pass with progress from 10 to 99 requests progress at once instead of
     * waiting waitTime. It is cleared there and set again in onStop.
     */
    private var isFistLoadProgressData = true
    //伪分析进度
    private var imitateAnalysisProgress = 0
    //当前分析进度
    private var currentAnalysisProgress = 0
    //分析返回的结果
    private var analysisData: AiAnalysisData ?= null
    private var responseAnalysisTime = 0L

    /**
     * The root width is taken from BasicCls before any data is bound.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleContent(getString(R.string.string_AA0106))
        viewBinding.rootLayout.layoutParams.width = BasicCls.getPadContentWidth()
        initData()
        initEvent()
    }

    /**
     * The width is recomputed on every configuration change so the layout follows the new
     * configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewBinding.rootLayout.layoutParams.width = BasicCls.getPadContentWidth()
    }

    /**
     * Resets the ring and its number to 0 before the first reply, starts the three animations,
     * then applies the VIP state to the trust icon and the count row.
     */
    private fun initData() {
        viewBinding.apply {
            viewCircle.setPercentDataWithAnimation(0f)
            tvCapacity.setText("0")
        }
        faceAnimDrawable = AnimTools.starDrawableAnim(viewBinding.faceAnimIv)
        carAnimDrawable = AnimTools.starDrawableAnim(viewBinding.carAnimIv)
        loadingAnimDrawable = AnimTools.starDrawableAnim(viewBinding.loadingIv)
        vipConfigChange()
        changeDeviceListInfo()
    }

    private fun initEvent() {
        viewBinding.aiFaceLayout.setOnClickListener {
        }

        // Opens the event list as type 2 for the analysed time range. It does nothing until a
        // reply has arrived and the car arrow is visible, which only happens when a model 2 entry
        // has evtCnt above 0.
        viewBinding.aiCarCompleteLayout.setOnClickListener {
            //事件列表
            val data = analysisData ?: return@setOnClickListener
            if (viewBinding.carRightIv.visibility == View.GONE) {
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putString("ANALYSIS_DATA", JsonTools.entityToJson(data))
            AlbumEventActivity.startActivity(this, 2, data.startTime.toLong(), data.endTime.toLong())
        }

        // Same as the car row but with type 1, and it also passes the whole analysis result as
        // JSON under ANALYSIS_DATA.
        viewBinding.aiFaceCompleteLayout.setOnClickListener {
            //事件列表
            val data = analysisData ?: return@setOnClickListener
            if (viewBinding.faceRightIv.visibility == View.GONE) {
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putString("ANALYSIS_DATA", JsonTools.entityToJson(data))
            AlbumEventActivity.startActivity(this, 1, data.startTime.toLong(), data.endTime.toLong(), bundle)
        }

        // Settings open only when vipType is exactly 3 and cached AI VIP data exists. A null or
        // different vipType shows the subscription dialog, and missing data shows a failure toast.
        viewBinding.smartTrust.setOnClickListener {
            val vipType = DeviceInfoCache.getDeviceCloudInfoItemEntity()?.vss?.vipType
            if (vipType == null || vipType != 3) {
                showNotOpenVipDialog()
                return@setOnClickListener
            }
            val data = FaceInfoCache.getAiVipData()
            if (data == null) {
                ToastTools.showToastLong(R.string.operation_fail)
                return@setOnClickListener
            }
            SettingActivity.startActivity(this, "SMART_TRUST")
        }

    }

    /**
     * Re-runs disposeAnalysisProgress on the current analysisData without a request, so each run
     * only advances the simulated floor.
     */
    private val imitateRunnable = Runnable {
        disposeAnalysisProgress()
    }

    /**
     * Posted with a delay of waitTime to poll the server again.
     */
    private val progressRunnable = Runnable {
        getAnalysisProgress()
    }

    /**
     * Each successful reply replaces analysisData, even with null, in which case percentage and
     * count are read as 0. Any failure cancels polling and shows the failure dialog.
     */
    private fun getAnalysisProgress() {
        smartAlbumModel.recognitionProgress(this, object : HttpResultObserver<AiAnalysisData>() {
            override fun onSuccessEntity(data: AiAnalysisData ?) {
                super.onSuccessEntity(data)
                analysisData = data
                RaltaraLogUtils.i(TAG, "getAnalysisProgress percentage ${analysisData?.percentage}")
                disposeAnalysisProgress()
            }

            override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                super.onFailed(errorCode, errorMsg, httpMsg)
                RaltaraLogUtils.i(TAG, "getAnalysisProgress errorCode $errorCode errorMsg $errorMsg httpMsg $httpMsg")
                showAnalysisFail()
            }
        })
    }

    /**
     * 处理分析进度
     */
    private fun disposeAnalysisProgress() {
        //获取到剩余分析次数
        // A missing count shows as 0. A count of -1 hides the count row, and nothing in this
        // method shows it again.
        val surplusCount = analysisData?.recognitionCnt ?: 0
        viewBinding.surplusCount.text = "" + surplusCount.toString()
        if (surplusCount == -1) {
            viewBinding.analysisCountLayout.visibility = View.GONE
        }
        //进度值
        var progress = analysisData?.percentage ?: 0
        // The shown value is the larger of the server percentage and the simulated floor.
        // Percentage 3 with floor 5 shows 5; percentage 40 shows 40.
        progress = if (progress >= imitateAnalysisProgress) {
            progress
        } else{
            imitateAnalysisProgress
        }
        currentAnalysisProgress = progress
        responseAnalysisTime = System.currentTimeMillis()
        // Only the first display after creation or onStop animates, starting 200 ms later; later
        // updates jump straight to the value.
        if (isFirstLoadData) {
            BasicCls.getHandler().postDelayed({
                viewBinding.viewCircle.setPercentDataWithAnimation(currentAnalysisProgress.toFloat())
            }, 200)
        } else {
            viewBinding.viewCircle.setPercentData(currentAnalysisProgress.toFloat())
        }
        isFirstLoadData = false
        viewBinding.tvCapacity.text = currentAnalysisProgress.toLong().toString()
        // Below 10 no request is scheduled. The floor rises by one and the same data is
        // redisplayed a second later. With percentage 0 the screen shows 0 through 9 and then 10
        // on the eleventh pass, which leaves this branch.
        if (currentAnalysisProgress < 10) {
            imitateAnalysisProgress++
            BasicCls.getHandler().postDelayed(imitateRunnable, 1000)
            if(FaceInfoCache.getAiVipData()?.autoAnalysis == 1){
                viewBinding.analysisStatusTv.text = getString(R.string.string_AA0186) + "..."
            }else{
                viewBinding.analysisStatusTv.text = getString(R.string.string_AA0098)
            }
            analysisLayout(false, false)
            return
        }

        // At 100 both runnables are cancelled and both rows first show the empty-result text with
        // arrows hidden. The model entries below then overwrite whichever rows have events.
        if (currentAnalysisProgress == 100) {
            BasicCls.getHandler().removeCallbacks(imitateRunnable)
            BasicCls.getHandler().removeCallbacks(progressRunnable)
            analysisLayout(true,true)
            viewBinding.faceCompleteCount.text = getString(R.string.string_AA0133) + getString(R.string.string_AA0090) + getString(R.string.string_AA0134)
            viewBinding.faceRightIv.visibility = View.GONE
            viewBinding.carCompleteCount.text = getString(R.string.string_AA0133) + getString(R.string.string_AA0091) + getString(R.string.string_AA0134)
            viewBinding.carRightIv.visibility = View.GONE
            viewBinding.analysisStatusTv.text =  getString(R.string.string_AA0117)
            stopAnim()

            val models = analysisData?.result?.models
            val aiface = analysisData?.result?.aiface
            // Up to two face icons are shown, taken from the first two aiface entries.
            aiface?.let {
                if(it.size > 0){
                    viewBinding.faceIvOne.setCircleImageUrl(it[0].iconUrl)
                }
                if (it.size > 1){
                    viewBinding.faceIvTwo.setCircleImageUrl(it[1].iconUrl)
                }
            }
            // An entry with model 1 fills the face row and one with model 2 fills the car row;
            // other model values are ignored. evtCnt above 0 shows the count and the arrow, which
            // enables that row's click listener.
            models?.forEach {
                if (it.model == 1) {
                    if (it.evtCnt <= 0) {
                        viewBinding.faceCompleteCount.text = getString(R.string.string_AA0133) + getString(R.string.string_AA0090) + getString(R.string.string_AA0134)
                        viewBinding.faceRightIv.visibility = View.GONE
                    } else {
                        viewBinding.faceCompleteCount.text = it.evtCnt.toString() + getString(R.string.string_AA0104)
                        viewBinding.faceRightIv.visibility = View.VISIBLE
                    }
                } else if (it.model == 2) {
                    if (it.evtCnt <= 0) {
                        viewBinding.carCompleteCount.text = getString(R.string.string_AA0133) + getString(R.string.string_AA0091) + getString(R.string.string_AA0134)
                        viewBinding.carRightIv.visibility = View.GONE
                    } else {
                        viewBinding.carRightIv.visibility = View.VISIBLE
                        viewBinding.carCompleteCount.text = it.evtCnt.toString() + getString(R.string.string_AA0105)
                    }
                }
            }
            // Notifies SmartAlbumCmd that analysis is complete, but only if the factory returns an
            // instance.
            val cmdOfCls = PluginCmdFactory.getCmdOfCls(SmartAlbumCmd::class.java)
            cmdOfCls?.analysisComplete()
            return
        }

        analysisLayout(false, false)

        // From 10 to 99 any pending tick or poll is cleared first, so only one request is ever
        // waiting.
        BasicCls.getHandler().removeCallbacks(imitateRunnable)
        BasicCls.getHandler().removeCallbacks(progressRunnable)
        if (isFistLoadProgressData) {
            getAnalysisProgress()
            isFistLoadProgressData = false
            return
        }
        //请求分析数据
        val time = ((analysisData?.waitTime ?: 60) * 1000).toLong()
        BasicCls.getHandler().postDelayed(progressRunnable, time)
    }

    //综合分析展示状态
    //isFaceComplete 人脸分析是否完成
    //isAiModelComplete 车人分析是否完成
    private fun analysisLayout(isFaceComplete: Boolean, isAiModelComplete: Boolean) {
        // Each row switches between its in-progress and complete layouts. Callers pass both false
        // below 100 and both true at 100.
        if (isAiModelComplete) {
            viewBinding.aiCarLayout.visibility = View.GONE
            viewBinding.aiCarCompleteLayout.visibility = View.VISIBLE
        } else {
            viewBinding.aiCarLayout.visibility = View.VISIBLE
            viewBinding.aiCarCompleteLayout.visibility = View.GONE
        }

        if (isFaceComplete) {
            viewBinding.aiFaceLayout.visibility = View.GONE
            viewBinding.aiFaceCompleteLayout.visibility = View.VISIBLE
        } else {
            viewBinding.aiFaceLayout.visibility = View.VISIBLE
            viewBinding.aiFaceCompleteLayout.visibility = View.GONE
        }
    }

    /**
     * Every resume restarts the animations and sends a fresh request. With the flag resets in
     * onStop, each return to the screen begins polling anew.
     */
    override fun onResume() {
        super.onResume()
        faceAnimDrawable?.start()
        carAnimDrawable?.start()
        loadingAnimDrawable?.start()
        getAnalysisProgress()
    }

    /**
     * imitateAnalysisProgress is not reset here, so the simulated floor keeps its value across
     * stop and resume.
     */
    override fun onStop() {
        super.onStop()
        isFirstLoadData = true
        isFistLoadProgressData = true
        BasicCls.getHandler().removeCallbacks(imitateRunnable)
        BasicCls.getHandler().removeCallbacks(progressRunnable)
    }

    /**
     * smartTrustAnim is left running here; only vipConfigChange stops it.
     */
    private fun stopAnim() {
        faceAnimDrawable?.stop()
        carAnimDrawable?.stop()
        loadingAnimDrawable?.stop()
    }

    fun changeDeviceListInfo() {
        val vipType = DeviceInfoCache.getDeviceCloudInfoItemEntity()?.vss?.vipType
        RaltaraLogUtils.i(TAG, "changeDeviceListInfo vipType $vipType")
        // Since && binds tighter than ||, this reads as vipType 2, or vipType 3, or autoAnalysis
        // -1. Any one of these hides the count row.
        if (vipType != null && vipType == 2 || vipType != null && vipType == 3 || FaceInfoCache.getAiVipData()?.autoAnalysis == -1) {
            viewBinding.analysisCountLayout.visibility = View.GONE
        } else {
            viewBinding.analysisCountLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Polling is cancelled before the dialog appears, so no further replies arrive while it is
     * shown.
     */
    fun showAnalysisFail() {
        BasicCls.getHandler().removeCallbacks(imitateRunnable)
        BasicCls.getHandler().removeCallbacks(progressRunnable)
        RaltaraLogUtils.i(logTag, "showAnalysisFail")
        if (analysisFailDialog == null) {
            analysisFailDialog = ConfirmOrCancelDialog(
                this,
                getString(R.string.loading_fail), getString(R.string.cancel),
                getString(R.string.got_it)
            )
            // Only the right button stays visible, and both click handlers are empty, so closing
            // the dialog is what matters.
            analysisFailDialog?.setDialogBgColor(R.color.transparent)
            analysisFailDialog?.hideLeftButton()
            analysisFailDialog?.setonClickListener(object : ConfirmOrCancelDialog.onClickListener{
                override fun onLeftClick(view: View?) {

                }

                override fun onRightClick(view: View?) {

                }
            })
            // Dismissing the dialog in any way removes this activity from ActivityManager.
            analysisFailDialog?.setOnDismissListener( DialogInterface.OnDismissListener{
                ActivityManager.getInstance().removeActivity(this@AlbumAnalysisActivity)
            })
        }
        // Repeated failures while the dialog is open do not show it a second time.
        if(analysisFailDialog?.isShowing == true){
            return
        }
        analysisFailDialog?.showDialog()
    }

    override val statusBarColor: Int get() {
        return resources.getColor(R.color.c_f1f3f5)
    }

    /**
     * Returns true outside night mode and false in night mode.
     */
    override val isStatusBarDark: Boolean get() {
        return !BasicCls.currentNightModel()
    }
    /**
     * autoAnalysis 1 gives the animated trust icon and the status text with a trailing ellipsis.
     * Any other value, or none, stops a running animation and shows the static icon. The trust
     * entry is visible in both cases.
     */
    fun vipConfigChange(){
        val autoAnalysis = FaceInfoCache.getAiVipData()?.autoAnalysis
        RaltaraLogUtils.i(TAG, "vipConfigChange autoAnalysis $autoAnalysis")
        if (autoAnalysis != null && autoAnalysis == 1) {
            viewBinding.smartTrustIv.setBackgroundResource(R.drawable.smart_trust_anim)
            smartTrustAnim = AnimTools.starDrawableAnim(viewBinding.smartTrustIv)
            viewBinding.smartTrust.visibility = View.VISIBLE
            viewBinding.analysisStatusTv.text = getString(R.string.string_AA0186) + "..."
        } else {
            smartTrustAnim?.stop()
            viewBinding.smartTrustIv.setBackgroundResource(R.drawable.ic_smart_trust_not)
            viewBinding.smartTrust.visibility = View.VISIBLE
            viewBinding.analysisStatusTv.text = getString(R.string.string_AA0098)
        }
    }

    /**
     * The left button opens the cloud service page in a web view, titled for 4G or regular
     * devices; the right button does nothing.
     */
    private fun showNotOpenVipDialog() {
        val dialog = SmartTrustDialog(this)
        dialog.listener = object : SmartTrustDialog.OnClickComeBackDataListener {
            override fun onLeftClick(view: View?) {
                val cloudUrl = BasicTools.getCloudUrl()
                // No page opens when getCloudUrl returns null.
                cloudUrl?.let {
                    val title =
                        resources.getString(if (BasicCls.is4GDevice()) R.string.cloud_4g_service else R.string.cloud_service)
                    WebViewActivity.startActivity(
                        this@AlbumAnalysisActivity,
                        title,
                        it,
                        -1,
                        4
                    )
                }
            }

            override fun onRightClick(view: View?) {

            }
        }
        dialog.show()
    }

    /**
     * Unchecked cast: whatever T the caller expects, the class returned is always
     * AlbumAnalysisCmd.
     */
    override fun <T : AbstractPluginCmd?> getCmdObjClazz(): Class<T> {
        return AlbumAnalysisCmd::class.java as Class<T>
    }

    companion object {
        const val TAG = "SmartAlbumActivity"
        fun startActivity(
            context: Context?,
        ) {
            // A null context is only logged and no activity starts.
            if (context == null) {
                RaltaraLogUtils.i(TAG, "startActivity : context is null")
                return
            }
            val intent = Intent()
            intent.setClass(context, AlbumAnalysisActivity::class.java)
            context.startActivity(intent)
        }
    }

}
