/*
 * Abstract AppCompatActivity base that runs a fixed creation sequence: hide the support action
 * bar, parse the launch intent, run a pre-layout hook, let the subclass load its content, then
 * apply a transparent status bar. Subclasses must implement onContentViewLoad; the other hooks are
 * optional, and onParseParams, onPreViewCreate and setStatusBarColor are marked CallSuper. Status
 * bar styling goes through setStatusBarColor, which works on the android.R.id.content frame. An
 * activity-result launcher registered at construction forwards every result to
 * returnActivityResult.
 */
package com.landalia.lib_base_architecture.view

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_base_architecture.ToolBarConfig
import com.landalia.widget_common.immersive.PrinodexImmersiveView
import com.landalia.widget_common.immersive.immerSystemUi
import java.util.Locale

/**
 * activity基类
 */
abstract class ABaseActivity : AppCompatActivity() {
    companion object {
        private const val TAG = "ABaseActivity"
    }

    /**
     * Public and mutable; no code in this class reads it.
     */
    var mToolBarConfig = ToolBarConfig()

    open fun setFoldUI() {
    }

    /**
     * 解析获取页面打开参数
     */
    @CallSuper
    open fun onParseParams(intent: Intent) {

    }

    /**
     * 屏幕的方向
     */
    fun getScreenOrientation(): Int {
        // Normally returns a Configuration.ORIENTATION_ value. On an exception it logs and falls
        // back to ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, whose value 1 equals
        // Configuration.ORIENTATION_PORTRAIT.
        return try {
            resources.configuration.orientation
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "getScreenOrientation failed: ${e.message}")
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * 创建布局之前调用
     */
    @CallSuper
    open fun onPreViewCreate() {

    }

    private fun loadStatusBar() {
        RaltaraLogUtils.i(TAG, "loadStatusBar")
        setStatusBarColor(Color.TRANSPARENT)
    }

    /**
     * 1.开始加载布局
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: params are parsed before onPreViewCreate so pre-layout code sees them,
        // and onViewLoadFinish runs only after the subclass has set its content.
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        onParseParams(intent)
        onPreViewCreate()
        onContentViewLoad(savedInstanceState)
        onViewLoadFinish()
    }

    /**
     * 2.加载布局
     */
    abstract fun onContentViewLoad(savedInstanceState: Bundle?)

    /**
     * 3.布局加载完毕
     */
    open fun onViewLoadFinish(){
        // Default finish step; an override that skips super also skips the transparent status bar.
        loadStatusBar()
    }

    override fun setContentView(view: View?) {

        super.setContentView(view)

    }

    @CallSuper
    open fun setStatusBarColor(@ColorInt bgColor: Int = Color.TRANSPARENT, mFitWindow: Boolean = false, mLight: Boolean = true) {
        // Logs the colour as uppercase hex, e.g. Color.TRANSPARENT prints "0" and 0xFF000000
        // prints "FF000000".
        RaltaraLogUtils.i(TAG, "setStatusBarColor: resId = ${Integer.toHexString(bgColor).uppercase(Locale.getDefault())}, mFitWindow = $mFitWindow, mLight = $mLight")

        val content: FrameLayout = findViewById(android.R.id.content)

        // With the default mFitWindow = false, content may draw under the status bar.
        content.fitsSystemWindows = mFitWindow
        PrinodexImmersiveView.applyWindowInsets(content, this)
        immerSystemUi(mLight)
        // Colour is applied last, after the inset and system-UI setup above.
        window.statusBarColor = bgColor
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
    }

    ////////////////////////标题栏///////////////////////////////////
    open fun getTitleView(): View? {
        return null
    }

    open fun onComeBackClick() {

    }

    open fun returnActivityResult(result: ActivityResult) {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Masks uiMode to its night bits, so isNight is true only for UI_MODE_NIGHT_YES. It is
        // only logged.
        val isNight: Boolean = newConfig.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        RaltaraLogUtils.i(TAG, "onConfigurationChanged: isNight = $isNight")
    }

    /**
     * 结果回调
     */
    val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Registered as a property initializer, i.e. during construction, before the activity
            // is started. Results with any result code reach returnActivityResult.
            returnActivityResult(it)
        }

}
