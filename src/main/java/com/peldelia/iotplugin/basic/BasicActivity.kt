/*
 * Base activity, generic over its view binding, that inflates that binding by reflection and
 * registers itself with ActivityManager and PluginCmdFactory. onCreate sets the order: night mode
 * is set, the activity is registered, the binding is inflated and set as content, pluginCmd is
 * read, the locale is applied, and then, if isCreateChangeStatus is true, the status bar is
 * styled. changeStatusBarStatus chooses colors and passes them to setStatusBarColor, which
 * installs an insets listener, applies the style and then sets the top padding of the content's
 * first child. loadingDialog holds at most one dialog, because every show first dismisses the
 * previous one. _isActivityResume follows onResume and onPause, and both of those callbacks pause
 * or resume the two BI duration events.
 */
package com.peldelia.iotplugin.basic

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import android.widget.FrameLayout

import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.ViewDataBinding

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.BaseActivity
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.bi.HwBIEventManager
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.plugincmd.IMonitorCmd
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BarUtils
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.tools.StatusBarTools
import com.peldelia.iotplugin.tools.ViewTools
import com.peldelia.iotplugin.ui.widget.dialog.LoadingDialog
import com.peldelia.iotplugin.visitlog.VisitLogManager
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly

import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.util.Locale

/**
 * ViewBind must be the first type argument of the direct superclass, because initViewBinding reads
 * it from there: class X : BasicActivity<XBinding>() leads to XBinding.inflate(LayoutInflater)
 * being called.
 */
abstract class BasicActivity<ViewBind : ViewDataBinding> : BaseActivity(), IMonitorCmd,
    LoadingDialog.OnTimeOutListener {
    /**
     * Taken from the runtime class, so each subclass logs under its own simple name.
     */
    val logTag: String = this.javaClass.simpleName
    
    open val isCreateChangeStatus: Boolean
        get() = true
    
    /**
     * Set to this in onCreate; until then showLoadingDialog returns null without showing anything.
     */
    private var mBaseActivity: WeakReference<BaseActivity>? = null
    
    open val titleView: View?
        get() = null
    
    lateinit var viewBinding: ViewBind
    
    open val isForceDarkMode: Boolean
        get() = false
    
    val isActivityResume: Boolean
        get() = _isActivityResume
    
    /**
     * True from onResume until the next onPause.
     */
    private var _isActivityResume = false
    
    /**
     * Only the night bits of uiMode are compared. Any exception yields false, so
     * changeStatusBarStatus then picks the light-mode colors.
     */
    private val nightMode: Boolean
        get() =          // 当前模式是否处于夜间模式
            try {
                resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            } catch (e: Exception) {
                e.printStackTrace()
                RaltaraLogUtils.e(logTag, "getNightMode： get uiMode failed, error = ${e.message}")
                false
            }
    

    open val isCancelStatusBarHeight
        get() = false
    
    open val isSetContentView: Boolean
        get() = true
    
    /**
     * 获取命令作为View的依赖
     */

    open fun <T : AbstractPluginCmd?> getCmdObjClazz(): Class<T>? = null
    
    /**
     * Replaced on every show and nulled on every dismiss, so finish and the next show only ever
     * see the most recent dialog.
     */
    private var loadingDialog: LoadingDialog? = null
    
    /**
     *  状态栏颜色
     */

    open val statusBarColor
        get() = Color.WHITE
    
    /**
     * 状态栏模式
     */

    open val isStatusBarDark: Boolean
        get() = true
    
    /**
     * Default timeout listener for the showLoadingDialog overloads; it does nothing unless a
     * subclass overrides it.
     */
    override fun onTimeOut(dialog: LoadingDialog?) {
    
    }
    
    /**
     * 是否自动更改状态栏样式
     */

    open val isChangeStyle: Boolean
        get() = true
    
    /**
     * With no dialog the ?. call is skipped and the field simply stays null.
     */
    fun dismissLoadingDialog() {
        loadingDialog?.loadingDismiss(lifecycle)
        loadingDialog = null
    }
    
    /**
     * Precondition: the subclass extends BasicActivity directly with a concrete binding class.
     * Reflection failures are only logged, which leaves viewBinding uninitialized, so any later
     * read of it throws.
     */
    private fun initViewBinding() {
        val type = (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val clazz = type as Class<ViewBind>
        try {
            val inflate = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java)
            // The receiver is null because inflate on a generated binding class is static.
            viewBinding = inflate.invoke(null, this.layoutInflater) as ViewBind
            // When isSetContentView is false, the binding is still inflated but the subclass
            // attaches its root itself.
            if (isSetContentView) {
                setContentView(viewBinding.root)
            }
        } catch (e: NoSuchMethodException) {
            RaltaraLogUtils.i(logTag, "NoSuchMethodException = ${e.message}")
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            RaltaraLogUtils.i(logTag, "IllegalAccessException = ${e.message}")
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            RaltaraLogUtils.i(logTag, "InvocationTargetException = ${e.targetException.message}")
            e.printStackTrace()
        }
    }
    
    /**
     * 编辑主题：代码页面单独处理状态栏样式
     */

    fun editSubjectOneSelfStatusBarStatus() {
        StatusBarTools.transparencyBar(this)   // 透明状态栏
        // The value returned by this first call is passed on to whichever light or dark mode call
        // follows.
        val baseLine = StatusBarTools.statusBarLightMode(this)
        if (isStatusBarDark) {
            RaltaraLogUtils.i(logTag, "status bar dark mode")
            StatusBarTools.statusBarLightMode(this, baseLine)  // 黑色
        } else {
            RaltaraLogUtils.i(logTag, "status bar light mode")
            StatusBarTools.statusBarDarkMode(this, baseLine)   // 白色
        }
        // 颜色
        StatusBarTools.setStatusBarColor(this, statusBarColor)
        RaltaraLogUtils.i(logTag, "status bar color = $statusBarColor")

        // 去掉阴影
        supportActionBar?.elevation = 0F
    }
    
    /**
     * When hostJalvoVel() is true, day mode is forced whatever BasicCls.currentNightModel()
     * reports; otherwise the default night mode follows that result. This sets the process-wide
     * default, not only this activity's.
     */
    private fun refreshDarkMode() {
        if (PluginAppObj.hostJalvoVel()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } else if (BasicCls.currentNightModel()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }
    
    /**
     * * 优先重写：[titleView] 获取ToolBar 作沉浸式状态栏处理.
     * * 备选方案：[setStatusBarColor] 作为兜底；
     */

    open fun changeStatusBarStatus() {
        // With a titleView, the color comes from its background only if that background is a
        // ColorDrawable; any other background gives 0, which is passed on as the color. That path
        // uses fitWindow false and pads the title below the status bar. Without a titleView: at
        // night this calls setStatusBarColor(Color.BLACK, true, false), by day
        // setStatusBarColor(Color.WHITE, true, true).
        val isNight = nightMode
        RaltaraLogUtils.i(logTag, "loadStatusBar: isNight = $isNight")
        val titleView = titleView
        if (null != titleView) {
            val bgColor = (titleView.background as? ColorDrawable)?.color ?: 0
            RaltaraLogUtils.i(logTag, "loadStatusBar: bgColor = $bgColor")
            setStatusBarColor(bgColor, false, !isNight)
            titleView.addStatusBarTopPadding()
        } else {
            setStatusBarColor(if (isNight) Color.BLACK else Color.WHITE, true, !isNight)
        }
    }
    
    /** 插件锁屏改变一些屏幕方向无法兼容UI 问题 */
    private fun repluginImmersionCompatible() {
        // In portrait the top padding of the content's first child becomes the status bar height;
        // in landscape it becomes 0. The other sides keep their padding, and if content has no
        // children yet, firstView is null and nothing changes.
        val windowView = getWindowView()
        val firstView = if (windowView is ViewGroup) windowView.getChildAt(0) else null
        val statusBarHeight = BarUtils.getStatusBarHeight()
        RaltaraLogUtils.i(logTag, "statusBarHeight = ${statusBarHeight}, firstView = $firstView")
        if (BasicTools.isScreenPortrait()) {
            firstView?.setPadding(firstView.paddingLeft, statusBarHeight, firstView.paddingRight,
                firstView.paddingBottom)
        } else {
            firstView?.setPadding(firstView.paddingLeft, 0, firstView.paddingRight,
                firstView.paddingBottom)
        }
    }
    
    /**
     * The command is unregistered and a showing dialog is dismissed before super.finish.
     * removeActivity also runs in onDestroy, so the activity is removed even when it ends without
     * finish.
     */
    override fun finish() {
        RaltaraLogUtils.i(logTag, "finish")
        PluginCmdFactory.unPutCmd(this)
        // isShowing read through ?. is a Boolean?, so a missing dialog (null) counts as not
        // showing.
        if (true == loadingDialog?.isShowing) dismissLoadingDialog()
        ActivityManager.getInstance().removeActivity(this)
        super.finish()
    }
    
    /**
     * T is picked by the caller; the lookup is keyed by this activity.
     */
    fun <T : AbstractPluginCmd> getCurrentAnyCmd() = PluginCmdFactory.getCmdOfObj<T>(this)
    
    override val pluginCmd: AbstractPluginCmd?
        get() {
        // If getCmdObjClazz gives no class, the MacroPluginCmd object itself is returned;
        // otherwise the factory resolves the command for that class and this activity.
        val cmdObjClazz = getCmdObjClazz<AbstractPluginCmd>() ?: return MacroPluginCmd
        return PluginCmdFactory.getMacroCmd(cmdObjClazz, this)
    }
    
    override fun getResources(): Resources {
        // 固定字体缩放比例为 1.0，忽略系统字体大小设置
        val resource = super.getResources()
        val configuration = resource.configuration
        // Returns early when the scale is already 1.0, so updateConfiguration only runs when a
        // change is needed. Example: a system font scale of 1.3 is rewritten to 1.0, so sp sizes
        // render at the default scale.
        if (1.0F == configuration.fontScale) return resource
        configuration.fontScale = 1.0F
        resource.updateConfiguration(configuration, resource.displayMetrics)
        return resource
    }
    
    fun getWindowView(): View? =
        try {
            // Exceptions are swallowed and turned into null; both callers handle null with ?. or
            // an is-check.
            findViewById(android.R.id.content)
        } catch (e: Exception) {
            RaltaraLogUtils.i(logTag, "getWindowView fail")
            null
        }
    
    /**
     * Lookup order is the intent extra "locale" first, then the locale in DeviceInfoCache. Any
     * exception, such as a non-Locale value under that key, gives null; the language is then left
     * unchanged and an error is logged.
     */
    fun initLocalLanguage() {
        var locale: Locale?
        try {
            val bundle = this.intent.extras
            locale = bundle?.getSerializable("locale") as Locale?
            if (locale == null) locale =
                DeviceInfoCache.getDeviceInfoEntity(false).locale
        } catch (e: Exception) {
            e.printStackTrace()
            locale = null
        }
        if (locale != null) {
            RaltaraLogUtils.i(logTag, "change plugin language")
            BasicTools.changePluginLanguage(this, locale)
        } else {
            RaltaraLogUtils.e(logTag, "host app locale is null")
        }
    }
    
    fun isNextInit(): Boolean {
        // ActivityManager is queried by this class's simple name.
        return ActivityManager.getInstance().isMainActivityActivity(this::class.java.simpleName)
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        RaltaraLogUtils.i(logTag, "onActivityResult")
        super.onActivityResult(requestCode, resultCode, data)
    }
    
    override fun onBackPressed() {
        RaltaraLogUtils.i(logTag, "onBackPressed")
        super.onBackPressed()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before refreshDarkMode and the other BasicCls reads below.
        BasicCls.ensureInit(application)
        refreshDarkMode()
        DimensTools.setNavigationBarEnforced(this)
        mBaseActivity = WeakReference(this)
        ActivityManager.getInstance().addActivity(this)
        getWindowView()?.setBackgroundColor(Color.WHITE)
        // Must come before changeStatusBarStatus: repluginImmersionCompatible pads the content's
        // first child, which only exists once setContentView has run.
        initViewBinding()
        // Read only for its getter's factory lookup; the value itself is discarded.
        pluginCmd
        initLocalLanguage()
        if (isCreateChangeStatus) changeStatusBarStatus()
        RaltaraLogUtils.d(logTag, "bundle ${intent.extras}")
    }
    
    override fun onDestroy() {
        RaltaraLogUtils.i(logTag, "onDestroy")
        ActivityManager.getInstance().removeActivity(this)
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        RaltaraLogUtils.e(logTag, "onLowMemory")
    }

    override fun onNewIntent(intent: Intent) {
        RaltaraLogUtils.i(logTag, "onNewIntent")
        super.onNewIntent(intent)
    }

    override fun onPause() {
        RaltaraLogUtils.i(logTag, "onPause")
        super.onPause()
        HwBIEventManager.consumingEventPause("plugin_duration")
        HwBIEventManager.consumingEventPause("monitor_page")
        _isActivityResume = false
        // disposeBackgroundStatus is posted to BasicCls.handler with a 100 ms delay rather than
        // run inline; onResume posts the same call.
        BasicCls.handler.postDelayed({ ActivityManager.getInstance().disposeBackgroundStatus() }, 100)
    }

    override fun onRestart() {
        RaltaraLogUtils.i(logTag, "onRestart")
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
        RaltaraLogUtils.i(logTag, "onResume")
        VisitLogManager.intentBackVisitLogSource = this.javaClass
        _isActivityResume = true
        BasicCls.handler.postDelayed({ ActivityManager.getInstance().disposeBackgroundStatus() }, 100)
        HwBIEventManager.consumingEventResume("plugin_duration")
        HwBIEventManager.consumingEventResume("monitor_page")
    }

    override fun onStop() {
        RaltaraLogUtils.i(logTag, "onStop")
        super.onStop()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        RaltaraLogUtils.i(logTag, "onTrimMemory: level=$level")
    }

    @CallSuper
    open fun setStatusBarColor(resId: Int = 0, mFitWindow: Boolean = false, mLight: Boolean = true) {
        RaltaraLogUtils.i(logTag, "setStatusBarColor: resId = $resId, mFitWindow = $mFitWindow, mLight = $mLight")
        val content = this.findViewById<View>(android.R.id.content)
        // The cast requires content to be a FrameLayout. Returning CONSUMED stops the insets from
        // reaching child views. Example: in portrait with a 48 px bottom gesture inset, content
        // gets padding (0, 0, 0, 48); in landscape every side is 0.
        ViewCompat.setOnApplyWindowInsetsListener(content as FrameLayout) { view, insets ->
            val windowInsets: Insets = insets.getInsets(WindowInsetsCompat.Type.systemGestures())
            val screenOrientation = BasicTools.getScreenOrientation()
            RaltaraLogUtils.i(logTag, "setStatusBarColor: insets = $windowInsets, screenOrientation = $screenOrientation")
            if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) view.setPadding(0, 0, 0, 0)
            else view.setPadding(0, 0, 0, windowInsets.bottom)
            WindowInsetsCompat.CONSUMED
        }
        statusBarOnly {
            color = resId
            fitWindow = mFitWindow
            light = mLight
        }
        // Runs after statusBarOnly, so the first child's top padding is set after the status bar
        // style has been applied.
        repluginImmersionCompatible()
    }
    
    fun showLoadingDialog(time: Int) {
        // Uses null content and this activity as the timeout listener.
        showLoadingDialog(time, null)
    }
    
    fun showLoadingDialog(
        time: Int,
        content: String?,
        timeOutListener: LoadingDialog.OnTimeOutListener = this,
        cancelable: Boolean? = null,
    ): LoadingDialog? {
        // The previous dialog is dismissed first, so only one is ever tracked. The new dialog is
        // added as a lifecycle observer, and cancelable null is passed through unchanged to
        // ViewTools.
        dismissLoadingDialog()
        val activity = mBaseActivity?.get() ?: return null
        loadingDialog = ViewTools.showLoadingDialog(time, activity, content, cancelable)
        loadingDialog?.setonTimeOutListener(timeOutListener)
        loadingDialog?.let { lifecycle.addObserver(it) }
        return loadingDialog
    }
    
    fun showLoadingDialog(content: String?, timeOutListener: LoadingDialog.OnTimeOutListener = this) {
        // Uses a fixed time of 10 and leaves cancelable at null.
        showLoadingDialog(10, content, timeOutListener)
    }
    
    /**
     * Same as showLoadingDialog(10): null content, this activity as the listener.
     */
    fun showLoadingDialog() = showLoadingDialog(10)
}
