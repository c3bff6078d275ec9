/*
 * Base Android fragment that builds its view binding by reflection from the generic type argument,
 * links itself to a plugin command object, reapplies the host's locale on configuration changes,
 * and shows or dismisses one loading dialog at a time. In onCreateView the binding is inflated
 * first and then pluginCmd is read: it asks PluginCmdFactory for the command tied to the
 * subclass's getCmdObjClazz, or falls back to MacroPluginCmd. onDestroy hands the fragment to
 * PluginCmdFactory.unPutCmd. The loading dialog helpers reach the fragment through a weak self
 * reference set in onCreate, so they do nothing before onCreate or while no context is attached.
 */
package com.peldelia.iotplugin.basic

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.plugincmd.IMonitorCmd
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.ViewTools
import com.peldelia.iotplugin.ui.widget.dialog.LoadingDialog
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.util.Locale

abstract class BasicFragment<ViewBind : ViewDataBinding> : Fragment(),
    IMonitorCmd {
    companion object {
        /**
         * Bundle keys removed from the saved state in onCreate; the value at this line names a
         * nested bundle that is searched as well.
         */
        private const val SAVED_COMPONENTS_KEY_TAG =
            "androidx.lifecycle.BundlableSavedStateRegistry.key"
        private const val FRAGMENT_ACTIVITY_FRAGMENTS_TAG = "android:support:fragments"
        private const val ACTIVITY_FRAGMENTS_TAG = "android:fragments"
    }

    /**
     * JvmName keeps the generated getter from clashing on the JVM with the explicit getLogTag()
     * declared below; the value is the runtime subclass's simple name, e.g. DeviceFragment.
     */
    @get:JvmName("logTag")
    val logTag: String = javaClass.simpleName

    /**
     * Command captured once in onCreateView; later reads of pluginCmd query the factory again.
     */
    private var mRootPluginCmd: AbstractPluginCmd? = null

    lateinit var viewBinding: ViewBind

    private var mBaseFragment: WeakReference<Fragment>? = null
    private var loadingDialog: LoadingDialog? = null

    override val pluginCmd: AbstractPluginCmd?
        get() {
        // Re-evaluated on every access: a null class from getCmdObjClazz selects the shared
        // MacroPluginCmd, otherwise the factory resolves a command of that class for this
        // fragment.
        val cmdClazz = getCmdObjClazz<AbstractPluginCmd>()
        if (null == cmdClazz) {
            return MacroPluginCmd
        }
        return PluginCmdFactory.getMacroCmd(cmdClazz, this)
    }

    /**
     * Override to name the command class; the unchecked generic lets any AbstractPluginCmd
     * subclass be returned.
     */
    open fun <T : AbstractPluginCmd> getCmdObjClazz(): Class<T>? {
        return null
    }

    open fun isBack(): Boolean {
        return true
    }

    open fun isOpenAnim(): Boolean {
        return true
    }

    fun <T : AbstractPluginCmd> getCurrentAnyCmd(): T? {
        return PluginCmdFactory.getCmdOfObj<T>(this)
    }

    fun getLogTag(): String {
        return logTag
    }

    fun getWindowView(): View? {
        return activity?.findViewById(android.R.id.content)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        RaltaraLogUtils.i(logTag, "onActivityResult")
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        RaltaraLogUtils.i(logTag, "onAttach")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 国际化语言适配
        initLocalLanguage()
    }

    private fun initLocalLanguage() {
        // Any exception while reading the cached device info is treated like a missing locale: it
        // is logged and the plugin language is left unchanged.
        val appLocale: Locale? = try {
            DeviceInfoCache.getDeviceInfoEntity().locale
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
        if (appLocale != null) {
            BasicTools.changePluginLanguage(context, appLocale)
        } else {
            RaltaraLogUtils.e("BaseFragment", "host app locale is null")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            RaltaraLogUtils.i(logTag, "onCreate")
            // The showLoadingDialog overloads read the fragment through this reference.
            mBaseFragment = WeakReference(this)
            // Removes the saved fragment entries from the incoming bundle, both at top level and
            // inside the nested bundle; this runs after super.onCreate, and any exception is only
            // logged, not rethrown.
            savedInstanceState?.run {
                getBundle(SAVED_COMPONENTS_KEY_TAG)?.run {
                    remove(FRAGMENT_ACTIVITY_FRAGMENTS_TAG)
                }
                remove(FRAGMENT_ACTIVITY_FRAGMENTS_TAG)
                remove(ACTIVITY_FRAGMENTS_TAG)
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(getLogTag(), "onCreate: " + e.message, e)
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Ignores transit and nextAnim; returning null leaves the default transition, otherwise
        // the plugin's own enter or exit animation is loaded against the host activity.
        if (!isOpenAnim()) {
            return null
        }
        return if (enter) {
            AnimationUtils.loadAnimation(
                activity,
                ResourceIds.anim.xt_plugin_fragment_translate_enter
            )
        } else {
            AnimationUtils.loadAnimation(
                activity,
                ResourceIds.anim.xt_plugin_fragment_translate_exit
            )
        }
    }

    /**
     * 创建当前页面使用的ViewBinding对象
     */
    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        // Takes the first type argument of the direct superclass, so a subclass must extend
        // BasicFragment<SomeBinding> itself with a concrete class; an intermediate generic class
        // makes these casts throw, and that is not caught here.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val clazz = type as Class<*>
        try {
            // Looks up the static inflate(LayoutInflater, ViewGroup, boolean) of the binding
            // class; for FragmentDeviceBinding this calls FragmentDeviceBinding.inflate(inflater,
            // container, false), so the view is not attached to container. After a caught
            // exception viewBinding stays uninitialized, and viewBinding.root in onCreateView then
            // throws.
            val method: Method = clazz.getDeclaredMethod(
                "inflate", LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            viewBinding = method.invoke(null, inflater, container, false) as ViewBind
        } catch (error: NoSuchMethodException) {
            RaltaraLogUtils.i(logTag, "NoSuchMethodException = " + error.message)
            error.printStackTrace()
        } catch (error: IllegalAccessException) {
            RaltaraLogUtils.i(logTag, "IllegalAccessException = " + error.message)
            error.printStackTrace()
        } catch (error: InvocationTargetException) {
            RaltaraLogUtils.i(logTag, "InvocationTargetException = " + error.message)
            error.printStackTrace()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        RaltaraLogUtils.i(logTag, "onCreateView")
        initViewBinding(inflater, container)
        mRootPluginCmd = pluginCmd
        return viewBinding.root
    }

    override fun onDestroy() {
        RaltaraLogUtils.i(logTag, "onDestroy")
        // Releases this fragment from PluginCmdFactory before the superclass teardown; a loading
        // dialog that is still showing is closed next.
        PluginCmdFactory.unPutCmd(this)
        if (loadingDialog?.isShowing == true) {
            dismissLoadingDialog()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        RaltaraLogUtils.i(logTag, "onDestroyView")
        super.onDestroyView()
    }

    override fun onDetach() {
        RaltaraLogUtils.i(logTag, "onDetach")
        super.onDetach()
    }

    override fun onPause() {
        RaltaraLogUtils.i(logTag, "onPause")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        RaltaraLogUtils.i(logTag, "onResume")
    }

    override fun onStart() {
        RaltaraLogUtils.i(logTag, "onStart")
        super.onStart()
    }

    override fun onStop() {
        RaltaraLogUtils.i(logTag, "onStop")
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        RaltaraLogUtils.i(logTag, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * 显示等待对话框，超时自动取消
     *
     * @param time 超时时间
     */
    fun showLoadingDialog(time: Int = 10) {
        // time is handed to ViewTools as the timeout, 10 by default, with no content text.
        showLoadingDialog(time, null)
    }

    fun showLoadingDialog(time: Int, content: String?) {
        // Closing any current dialog first keeps at most one tracked; nothing is shown if onCreate
        // has not run or no context is attached.
        dismissLoadingDialog()
        mBaseFragment?.run {
            get()?.run {
                context?.run {
                    loadingDialog = ViewTools.showLoadingDialog(time, this, content)
                    loadingDialog?.run {
                        // The dialog observes this fragment's lifecycle, and dismissLoadingDialog
                        // passes the same lifecycle back to it.
                        this@BasicFragment.lifecycle.addObserver(this)
                    }
                }
            }
        }
    }

    /**
     * Same flow as the two-argument overload, with timeoutListener also passed to ViewTools.
     */
    fun showLoadingDialog(time: Int, content: String?, timeoutListener: LoadingDialog.OnTimeOutListener) {
        dismissLoadingDialog()
        mBaseFragment?.run {
            get()?.run {
                context?.run {
                    loadingDialog = ViewTools.showLoadingDialog(time, this, content, timeoutListener)
                    loadingDialog?.run {
                        this@BasicFragment.lifecycle.addObserver(this)
                    }
                }
            }
        }
    }

    /**
     * 关闭等待对话框
     */
    fun dismissLoadingDialog() {
        // The reference is cleared even when no dialog exists, so a second call does nothing
        // further.
        loadingDialog?.run {
            loadingDismiss(this@BasicFragment.lifecycle)
        }
        loadingDialog = null
    }
}
