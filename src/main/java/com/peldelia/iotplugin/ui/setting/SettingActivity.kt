/*
 * Hosts the settings pages in one container: the first page is chosen from a tag in the launching
 * intent, and later pages are stacked on top with back-stack entries. Every page is a
 * BasicSettingFragment that describes the title bar it wants (confirm icon, back icon, right
 * text), and setBarStyle applies it whenever a page is added or comes back to the top. The
 * fragment tag holds the page's display title, which onAttachFragment and onBackPressed pass to
 * setTitleContent. Clicks on the bar's confirm icon and right text go to whichever settings page
 * is topmost and visible.
 */
package com.peldelia.iotplugin.ui.setting

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.AppBarActivity
import com.peldelia.iotplugin.basic.BasicFragment
import com.peldelia.iotplugin.basic.DialogManger
import com.peldelia.iotplugin.bi.HwBIEventManager
import com.peldelia.iotplugin.databinding.XtPluginActivitySettingBinding
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.ui.setting.gesture.GestureFragment
import com.peldelia.iotplugin.ui.setting.housekeeping.HousekeepingFragment
import com.peldelia.iotplugin.ui.setting.smarttrust.SmartTrustFragment

class SettingActivity : AppBarActivity<XtPluginActivitySettingBinding>() {


    companion object {
        private const val TAG = "SettingActivity"

        const val SETTING_FRAGMENT_TAG = "SETTING_FRAGMENT_TAG"
        const val WATCH_HOME_FRAGMENT_TAG = "WATCH_HOME_FRAGMENT_TAG"
        const val WATCH_TF_TAG = "WATCH_TF_TAG"
        const val SMART_TRUST = "SMART_TRUST"
        const val GESTURE_FRAGMENT = "Gesture_Fragment"
        const val SKIP_TAG_KEY = "SKIP_TAG_KEY"

        /**
         * Opens the main settings page.
         */
        fun startActivity(
            activity: Activity?
        ) {
            startActivity(activity, SETTING_FRAGMENT_TAG)
        }

        /**
         * @param skipTag 要打开的页面标签
         */
        fun startActivity(
            activity: Activity?,
            skipTag: String,
        ) {
            val intent = Intent(activity, SettingActivity::class.java)
            // onCreate and onNewIntent read the tag back under this key; any tag they do not
            // recognise falls back to the main settings page.
            intent.putExtra(SKIP_TAG_KEY, skipTag)
            activity?.startActivity(intent)
        }
    }

    /**
     * Builds a new page for a tag, for onNewIntent; unknown tags give SettingFragment. This switch
     * must list the same tags as initFragment and getTitleByTag.
     */
    private fun getFragmentByTag(tag: String): BasicSettingFragment<*> {
        return when (tag) {
            WATCH_HOME_FRAGMENT_TAG -> {
                HousekeepingFragment()
            }

            SMART_TRUST -> {
                SmartTrustFragment()
            }

            WATCH_TF_TAG -> {
                StorageFragment()
            }

            SETTING_FRAGMENT_TAG -> {
                SettingFragment()
            }

            GESTURE_FRAGMENT -> {
                GestureFragment()
            }

            else -> {
                SettingFragment()
            }
        }
    }

    /**
     * Gives the title for the same tags as getFragmentByTag; SETTING_FRAGMENT_TAG and unknown tags
     * both get the plain setting string.
     */
    private fun getTitleByTag(tag: String): String {
        return when (tag) {
            WATCH_HOME_FRAGMENT_TAG -> {
                getString(ResourceIds.string.housekeeping_record)
            }

            SMART_TRUST -> {
                getString(ResourceIds.string.string_AA0187)
            }

            WATCH_TF_TAG -> {
                getString(ResourceIds.string.storage_management)
            }

            SETTING_FRAGMENT_TAG -> {
                getString(ResourceIds.string.setting)
            }

            GESTURE_FRAGMENT -> {
                getString(ResourceIds.string.gesture_setting)
            }

            else -> {
                getString(ResourceIds.string.setting)
            }
        }
    }

    /**
     * Pages are added rather than replaced, so lower pages can still report isVisible; scanning
     * from the last added finds the top one. For example, with [SettingFragment, GestureFragment]
     * this returns GestureFragment. Returns null when no settings page is visible.
     */
    private fun getVisibleFragment(): Fragment? {
        val fragments = supportFragmentManager.fragments
        for (i in fragments.size - 1 downTo 0) {
            val fragment = fragments[i]
            if (fragment is BasicSettingFragment<*> && fragment.isVisible) {
                return fragment
            }
        }
        return null
    }

    /**
     * Holds only the first page made by initFragment; skipFragment does not update it.
     */
    private lateinit var fragment: Fragment

    /**
     * 初始化Fragment
     * @param tag Fragment标签
     */
    private fun initFragment(tag: String) {
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Kept for SETTING_FRAGMENT_TAG and unknown tags, which set no title of their own.
        var title = getString(ResourceIds.string.setting)
        when (tag) {
            WATCH_HOME_FRAGMENT_TAG -> {
                fragment = HousekeepingFragment()
                title = getString(ResourceIds.string.housekeeping_record)
            }

            SMART_TRUST -> {
                fragment = SmartTrustFragment()
                title = getString(ResourceIds.string.string_AA0187)
            }

            WATCH_TF_TAG -> {
                fragment = StorageFragment()
                title = getString(ResourceIds.string.storage_management)
            }

            SETTING_FRAGMENT_TAG -> {
                fragment = SettingFragment()
            }

            GESTURE_FRAGMENT -> {
                fragment = GestureFragment()
                title = getString(ResourceIds.string.gesture_setting)
            }

            else -> {
                fragment = SettingFragment()
            }
        }
        (fragment as? BasicSettingFragment<*>)?.let { setBarStyle(it) }
        // The title is stored as the fragment tag so onAttachFragment can show it. This page is
        // not put on the back stack, so it is the bottom page.
        fragmentTransaction.add(ResourceIds.id.fragment_container, fragment, title)
        fragmentTransaction.commit()
    }

    override fun onResume() {
        super.onResume()
        // Applies the status bar colour again on every resume.
        changeStatusBarStatus()
    }

    /**
     * The confirm icon appears only when the page asks for it. TextUtils.isEmpty treats null and
     * "" alike, so either value hides the right text.
     */
    private fun setBarStyle(fragment: BasicSettingFragment<*>) {
        // 确认按钮
        idConfirmIv.visibility = if (fragment.showConfirmIcon) {
            setConfirmIconRes(fragment.confirmIconRes)
            View.VISIBLE
        } else {
            View.GONE
        }
        // 返回按钮
        setBackIconRes(fragment.backIconRes)

        idRightTv.visibility = if (!TextUtils.isEmpty(fragment.rightTvStr)) {
            idRightTv.text = fragment.rightTvStr
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override val statusBarColor: Int get() {
        return resources.getColor(ResourceIds.color.c_f1f3f5)
    }

    /**
     * Dark status bar content is used only outside night mode.
     */
    override val isStatusBarDark: Boolean get() {
        return !BasicCls.currentNightModel()
    }

    override fun changeStatusBarStatus() {
        setStatusBarColor(resources.getColor(ResourceIds.color.c_f1f3f5), false, true)
    }

    /**
     * A page can block back: nothing happens unless the top page is a BasicFragment whose isBack()
     * returns true, or when no settings page is visible. After the default handling, the top page
     * is looked up again so the bar and title match the page now shown.
     */
    override fun onBackPressed() {
        var visibleFragment = getVisibleFragment()
        if (visibleFragment is BasicFragment<*> && visibleFragment.isBack()) {
            super.onBackPressed()
            visibleFragment = getVisibleFragment()
            RaltaraLogUtils.i(TAG, "onBackPressed visibleFragment : $visibleFragment")
            if (visibleFragment is BasicSettingFragment<*>) {
                setBarStyle(visibleFragment)
                visibleFragment.tag?.let {
                    setTitleContent(it)
                }
            }
        }
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        RaltaraLogUtils.i(TAG, "onAttachFragment : $fragment  tag : ${fragment.tag}")
        if (fragment is BasicSettingFragment<*>) {
            // For new pages the tag is the display title, so this sets the bar text when the page
            // attaches.
            fragment.tag?.let { setTitleContent(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getWindowView()?.setBackgroundColor(ContextCompat.getColor(this, ResourceIds.color.c_f1f3f5))
        titleBarView.setBackgroundColor(ContextCompat.getColor(this, ResourceIds.color.c_f1f3f5))
        // If the extras or the key are missing, the main settings page opens.
        val type = intent.extras?.getString(SKIP_TAG_KEY) ?: SETTING_FRAGMENT_TAG
        // Both the icon and its layout call onBackPressed, so the page's isBack veto applies to
        // bar clicks too.
        idLeftIv.setOnClickListener { onBackPressed() }
        idLeftLayout.setOnClickListener { onBackPressed() }
        // Sends the click to the topmost settings page; if none is visible, the click is dropped.
        idConfirmIv.setOnClickListener {
            val visibleFragment = getVisibleFragment()
            if (visibleFragment != null) {
                RaltaraLogUtils.d(TAG, "confirm click : $visibleFragment")
                if (visibleFragment is BasicSettingFragment<*>) {
                    visibleFragment.onConfirmClick()
                }
            }
        }
        // Sends the click to the topmost page's onRightTvClick, in the same way as the confirm
        // icon.
        idRightTv.setOnClickListener {
            val visibleFragment = getVisibleFragment()
            if (visibleFragment != null) {
                RaltaraLogUtils.d(TAG, "confirm click : $visibleFragment")
                if (visibleFragment is BasicSettingFragment<*>) {
                    visibleFragment.onRightTvClick()
                }
            }
        }
        // The first page is added after the click listeners are set. A recreated activity gets
        // its pages back from the saved state instead.
        if (savedInstanceState == null) {
            initFragment(type)
        }
        HwBIEventManager.pluginBIEvent("set_up", 0)
        // onConfigurationChanged applies the same width again when the window changes.
        viewBinding.idContentLayout.layoutParams.width = BasicCls.padContentWidth
    }

    /**
     * A new tag adds another page on top instead of replacing the current one. For example,
     * GESTURE_FRAGMENT over the main page adds GestureFragment with the gesture_setting title, and
     * back returns to the main page.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.let {
            val type = it.extras?.getString(SKIP_TAG_KEY) ?: SETTING_FRAGMENT_TAG
            val fragment = getFragmentByTag(type)
            skipFragment(fragment, getTitleByTag(type))
        }
    }

    /**
     * 屏幕窗口变化
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        DialogManger.windowSizeChange()
        viewBinding.idContentLayout.layoutParams.width = BasicCls.padContentWidth
    }


    /**
     * The tag is used as the fragment tag, which means it becomes the page's title. The page is
     * added over the current one and put on the back stack, so back removes it. The bar is styled
     * at once, before the transaction runs.
     */
    fun skipFragment(fragment: BasicSettingFragment<*>, tag: String) {
        RaltaraLogUtils.i(TAG, "skipFragment tag : $tag  $fragment")
        setBarStyle(fragment)
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(
            ResourceIds.id.fragment_container,
            fragment,
            tag
        )
            .addToBackStack(null)
            .commit()
    }

    /**
     * Uses request code 1.
     */
    fun skipFragmentForResult(fragment: BasicSettingFragment<*>, tag: String) {
        skipFragmentForResult(fragment, tag, 1)
    }

    fun skipFragmentForResult(
        fragment: BasicSettingFragment<*>,
        tag: String,
        requestCode: Int
    ) {
        // The target is read before skipFragment adds the new page, so it is the page on top at
        // call time, or null if none is visible.
        fragment.setTargetFragment(getVisibleFragment(), requestCode)
        skipFragment(fragment, tag)
    }

    /**
     * The cast is unchecked because T is chosen by the caller, while the class returned is always
     * SettingActivityCmd.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : AbstractPluginCmd?> getCmdObjClazz(): Class<T> {
        return SettingActivityCmd::class.java as Class<T>
    }
}
