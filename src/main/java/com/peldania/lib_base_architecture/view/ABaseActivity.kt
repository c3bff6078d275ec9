/*
 * Base activity that fixes its context to the library theme, to the application's locale and to a
 * font scale of 1.0, then runs a set order of hooks when it is created. onCreate calls router
 * injection first, then onParseParams with the launch intent, onPreViewCreate, the abstract
 * onContentViewLoad (where subclasses set the layout) and finally onViewLoadFinish. Results from
 * activities started through startForResult are passed to returnActivityResult. setStatusBarColor
 * sets up an edge-to-edge status bar on the content frame.
 */
package com.peldania.lib_base_architecture.view

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import com.peldania.lib_base_architecture.R
import com.peldania.lib_base_architecture.ToolBarConfig
import com.peldania.lib_router.JalvovelRouter
import com.peldania.lib_widget.immersive.RooqooImmersiveView
import com.peldania.lib_widget.immersive.immerSystemUi
import com.raltara.loglibs.RaltaraLogUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
abstract class ABaseActivity : Hilt_ABaseActivity() {
    companion object {
        private const val TAG = "ABaseActivity"
    }

    /**
     * Masks uiMode with UI_MODE_NIGHT_MASK so only the night bits are compared. If reading the
     * configuration throws, the error is logged and the method returns false, which means day
     * mode.
     */
    private fun getNightMode() = try {
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    } catch (e: Exception) {
        e.printStackTrace()
        RaltaraLogUtils.e(TAG, "getNightMode： get uiMode failed, error = ${e.message}")
        false
    }

    /**
     * 是否暗黑模式
     */
    private var isNight = false

    /**
     * Toolbar 以及标题控件设置
     */
    var mToolBarConfig: ToolBarConfig = ToolBarConfig()

    /**
     * 内容的View
     */
    private var mContentView: View? = null

    /**
     * toolBarView
     */
    private var mToolBarView: View? = null

    private var mTvTitle: AppCompatTextView? = null

    /**
     * 跳转ActivityResult回调
     */
    val startForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            returnActivityResult(result)
        }

    /**
     * The locale is read from the application context rather than newBase, so every activity uses
     * the app-wide locale.
     */
    override fun attachBaseContext(newBase: Context) {
        val configuration = newBase.applicationContext.resources.configuration
        super.attachBaseContext(object : ContextThemeWrapper(newBase, R.style.Theme_Prinodex) {
            override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
                overrideConfiguration?.apply { locale = configuration.locale }
                // Forcing 1.0 ignores the system font size setting. For example, a system scale of
                // 1.3 still gives text at scale 1.0 here.
                overrideConfiguration?.fontScale = 1.0f
                super.applyOverrideConfiguration(overrideConfiguration)
            }
        })
    }

    /**
     * 屏幕翻转或明暗模式修改的时候执行
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // For example, a uiMode of UI_MODE_TYPE_NORMAL | UI_MODE_NIGHT_YES gives true. The value
        // is only logged and is not stored.
        val nightMode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        RaltaraLogUtils.i(TAG, "onConfigurationChanged: isNight = $nightMode")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before any hook, so anything it assigns is already set when onParseParams
        // reads the intent.
        JalvovelRouter.inject(this)

        onParseParams(intent)
        onPreViewCreate()
        // onViewLoadFinish runs after this call, so subclasses can expect their views to exist in
        // that hook.
        onContentViewLoad(savedInstanceState)
        onViewLoadFinish()
    }

    /**
     * Subclasses that override this must call super.
     */
    @CallSuper
    open fun onParseParams(intent: Intent) {
        // 子类根据实际情况去实现
    }

    @CallSuper
    open fun onPreViewCreate() {
        // 子类根据实际情况去实现
    }

    /**
     * 沉浸式布局并设置状态栏字体颜色
     *
     * @param bgColor 状态栏的颜色
     * @param mFitWindow 内容是否自适应
     * @param mLight 状态栏字体颜色是否置亮
     */
    @CallSuper
    open fun setStatusBarColor(@ColorInt bgColor: Int = 0, mFitWindow: Boolean = false, mLight: Boolean = true) {
        // Logs the colour as uppercase hex. For example, 0xFF2196F3 is logged as FF2196F3.
        RaltaraLogUtils.i(
            TAG,
            "setStatusBarColor: resId = ${
                Integer.toHexString(bgColor).uppercase(Locale.getDefault())
            }, mFitWindow = $mFitWindow, mLight = $mLight"
        )

        val layout = findViewById<View>(android.R.id.content) as FrameLayout

        layout.fitsSystemWindows = mFitWindow
        // fitsSystemWindows is set first, so the insets are applied using the new value.
        RooqooImmersiveView.applyWindowInsets(layout, this)

        immerSystemUi(mLight)
        // The default bgColor of 0 is fully transparent, so content shows behind the status bar.
        window.statusBarColor = bgColor
    }

    /**
     * 当视图加载完成之后的回调
     */
    open fun onViewLoadFinish() {
        //子类实现
    }

    open fun onComeBackClick() {
        //子类实现
    }

    /**
     * The default returns null, which means there is no title view.
     */
    open fun getTitleView(): View? {
        return null
    }

    /**
     * 执行 setContentView 方法
     */
    abstract fun onContentViewLoad(savedInstanceState: Bundle?)

    open fun setFoldUI() {
        //子类实行
    }

    /**
     * 处理ActivityResult
     */
    open fun returnActivityResult(result: ActivityResult) {}
}
