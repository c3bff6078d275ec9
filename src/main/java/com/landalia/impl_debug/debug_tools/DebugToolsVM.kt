/*
 * Backs a debug tools screen where each handler logs its call and then opens a page, triggers a
 * test crash or ANR, closes activities, or parses sample share links, using component APIs fetched
 * from GwCompoMediator. State reaches the UI through toggleMakeCrashAfterAppStart5sLd and the
 * inherited toastIntentData. Call initData first so the toggle shows the stored auto-crash flag;
 * onMakeCrashAfterAppStart5sBtClicked then writes the flipped flag back and posts it.
 */
package com.landalia.impl_debug.debug_tools

import androidx.lifecycle.MutableLiveData

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_share_dev.guest.IGuestShareDevApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_crash.CrashManager
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager
import com.landalia.base_utils.package_utils.LaunchAppUtils
import com.landalia.compo_api_log_system.api.ILogSystemApi
import com.landalia.compo_api_user_center.FeedbackApi
import com.landalia.impl_debug.DeveloperActivity
import com.landalia.lib_base_architecture.ToastIntentData
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.view.GwToast
import com.tencent.bugly.crashreport.CrashReport

class DebugToolsVM: ABaseVM() {

    companion object {
        private const val TAG = "DebugToolsVM"
    }

    /**
     * Holds the delayed-crash switch state and starts false; it is updated with postValue, so
     * observers see changes asynchronously and updates may come from any thread.
     */
    val toggleMakeCrashAfterAppStart5sLd = MutableLiveData<Boolean>(false)

    fun initData() {
        RaltaraLogUtils.d(TAG, "initData()")
        // If no ILogSystemApi is registered this falls back to false, so a missing component reads
        // as off.
        val autoCrash = GwCompoMediator.getInstance().getCompoApi(ILogSystemApi::class.java)?.getAutoCrashIn5sFromAppStart() ?: false
        RaltaraLogUtils.d(TAG, "initData(), autoCrash = $autoCrash")
        toggleMakeCrashAfterAppStart5sLd.postValue(autoCrash)
    }

    /**
     * 点击开发者模式 按键
     */
    fun onGotoDeveloperPageBtClicked() {
        RaltaraLogUtils.d(TAG, "onGotoDeveloperPageBtClicked()")
        DeveloperActivity.startDeveloperActivity(AppEnv.APP)
    }

    /**
     * 点击5秒后制造java crash 按键
     */
    fun onMakeCrashAfterAppStart5sBtClicked(open: Boolean) {
        RaltaraLogUtils.d(TAG, "onMakeCrashAfterAppStart5sBtClicked(open = $open)")
        // Both the stored flag and the LiveData get the negation of open, so open = true stores
        // and shows false. The caller therefore passes the switch's current state and this call
        // flips it; without ILogSystemApi only the LiveData changes.
        GwCompoMediator.getInstance().getCompoApi(ILogSystemApi::class.java)?.setAutoCrashIn5sFromAppStart(!open)
        toggleMakeCrashAfterAppStart5sLd.postValue(!open)
    }

    /**
     * 点击制造java crash 按键
     */
    fun onMakeJavaCrashBtClicked() {
        RaltaraLogUtils.d(TAG, "onMakeJavaCrashBtClicked()")
        CrashManager.makeJavaCrash()
    }

    /**
     * 点击制造native crash 按键
     */
    fun onMakeNativeCrashBtClicked() {
        RaltaraLogUtils.d(TAG, "onMakeNativeCrashBtClicked()")
        CrashReport.testNativeCrash()
    }

    /**
     * 点击制造ANR 按键
     */
    fun onMakeAnrBtClicked() {
        RaltaraLogUtils.d(TAG, "onMakeAnrBtClicked()")
        CrashReport.testANRCrash()
    }

    /**
     * 点击关闭所有 activity
     */
    fun onFinishAllActivityBtClicked() {
        RaltaraLogUtils.d(TAG, "onFinishAllActivityBtClicked()")
        ActivityLifecycleManager.finishAllActivity()
    }

    fun onGotoH5BtClicked(url: String?) {
        RaltaraLogUtils.d(TAG, "onGotoH5BtClicked(..), url = $url")
        // The toast appears when url is null, when no IWebViewApi is registered, or when
        // startWebActivity returns null. Any non-null result counts as success, and this method
        // does no other checks on the url.
        if (url == null || GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)?.startWebActivity(application, url) == null) {
            toastIntentData.postValue(ToastIntentData(str = "请输入正确的url"))
        }
    }

    fun onTestParsedUrl() {
        RaltaraLogUtils.d(TAG, "onTestParsedUrl()")
        // Each call passes one sample share link to analyzeUrl and only logs the result, returning
        // nothing to the UI. The samples vary the Type value, the http or AppNativeUrl prefix, and
        // plain or percent-encoded SharerName, and the fourth has OperaTime instead of ExpireTime.
        val urlShareInfo1 = GwCompoMediator.getInstance().getCompoApi(IGuestShareDevApi::class.java)?.analyzeUrl( "http://share.example/share/?Type=2&InviteCode=0827824e11d63752c446dae91f27ed60&SharerName=029889485&AppVersion=3014729&DeviceID=5474884728&Permission=1&ExpireTime=1668486268" )
        RaltaraLogUtils.d(TAG, "urlShareInfo1 = $urlShareInfo1")

        val urlShareInfo2 = GwCompoMediator.getInstance().getCompoApi(IGuestShareDevApi::class.java)?.analyzeUrl( "http://share.example/share/?Type=2&InviteCode=0827824e11d63752c446dae91f27ed60&SharerName=%E5%BC%A0%E4%B8%89&AppVersion=3014729&DeviceID=5474884728&Permission=1&ExpireTime=1668486268" )
        RaltaraLogUtils.d(TAG, "urlShareInfo2 = $urlShareInfo2")

        val urlShareInfo3 = GwCompoMediator.getInstance().getCompoApi(IGuestShareDevApi::class.java)?.analyzeUrl( "AppNativeUrl?Type=1&InviteCode=0827824e11d63752c446dae91f27ed60&DeviceID=05474&Permission=127&SharerName=%E5%BC%A0%E4%B8%89&ExpireTime=1668486268" )
        RaltaraLogUtils.d(TAG, "urlShareInfo3 = $urlShareInfo3")

        val urlShareInfo4 = GwCompoMediator.getInstance().getCompoApi(IGuestShareDevApi::class.java)?.analyzeUrl( "AppNativeUrl?Type=3&InviteCode=0827824e11d63752c446dae91f27ed60&DeviceID=022228&Permission=127&SharerName=%E5%BC%A0%E4%B8%89&OperaTime=1668850265" )
        RaltaraLogUtils.d(TAG, "urlShareInfo4 = $urlShareInfo4")


    }

    /**
     * 点击反馈问题
     */
    fun onGotoLaunchFeedbackActivity() {
        RaltaraLogUtils.d(TAG, "onGotoLaunchFeedbackActivity()")
        // Does nothing when FeedbackApi is not registered.
        GwCompoMediator.getInstance().getCompoApi(FeedbackApi::class.java)?.startLaunchFeedback()
    }

    /**
     * 点击微博热搜
     */
    fun onGotoWeiboHotSearchPage() {
        RaltaraLogUtils.d(TAG, "onGotoWeiboHotSearchPage()")
        val openPageResult = LaunchAppUtils.openPageInNewTaskWithUrl(AppEnv.APP, "sinaweibo://discover?lfid=YOUR_LFID&luicode=YOUR_LUICODE&launchid=YOUR_LAUNCH_ID")
        // openPageInNewTaskWithUrl reports success as a Boolean, and a false result gives a long
        // toast instead of a page.
        if (!openPageResult) {
            GwToast.showLong("微博热搜打开失败")
        }
    }


}
