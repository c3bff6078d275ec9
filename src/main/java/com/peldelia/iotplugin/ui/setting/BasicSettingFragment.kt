/*
 * Base for setting-screen fragments that calls the subclass's initView once the parent's
 * onViewCreated has finished. Subclasses can override the icon, text and flag defaults and the
 * empty click hooks. The navigation helpers resolve a title resource to text and pass it, with the
 * target fragment, to the hosting SettingActivity. Under any other host they only log.
 */
package com.peldelia.iotplugin.ui.setting

import android.os.Bundle
import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.ViewDataBinding

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.BasicFragment

/**
 * 顶部背景和右侧图片和文字
 **/
abstract class BasicSettingFragment<ViewBind : ViewDataBinding>: BasicFragment<ViewBind>() {

    @DrawableRes
    open var confirmIconRes = ResourceIds.drawable.ic_ok
    @DrawableRes
    open var backIconRes = ResourceIds.drawable.ic_back
    open var rightTvStr: String  = ""
    open var showConfirmIcon = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so whatever BasicFragment does there is finished before
        // a subclass touches its views.
        initView()
    }

    abstract fun initView()

    /**
     * Empty by default, so subclasses override only the hooks they need.
     */
    open fun onRightTvClick() {

    }

    open fun onConfirmClick() {

    }

    companion object {
        const val REQUEST_CODE = 0x1
    }

    fun startFragment(fragment: BasicSettingFragment<*>, @StringRes titleRes: Int) {
        // getString runs before the host check, so it needs an attached fragment and a valid
        // string id even when no navigation follows.
        RaltaraLogUtils.i("SettingFragment","skipFragment $fragment ${getString(titleRes)}")

        // The type check guards the cast below. A null activity also fails it, so nothing is
        // started.
        if (activity is SettingActivity) {

            (activity as SettingActivity).skipFragment(fragment, getString(titleRes))
        }
    }

    /**
     * Same as the overload below, but without a request code.
     */
    fun startFragmentForResult(fragment: BasicSettingFragment<*>, @StringRes titleRes: Int,) {
        RaltaraLogUtils.i("SettingFragment","startFragmentForResult $fragment ${getString(titleRes)}")

        if (activity is SettingActivity) {
            (activity as SettingActivity).skipFragmentForResult(fragment, getString(titleRes))
        }
    }

    fun startFragmentForResult(fragment: BasicSettingFragment<*>, @StringRes titleRes: Int, requestCode: Int) {
        RaltaraLogUtils.i("SettingFragment","startFragmentForResult $fragment ${getString(titleRes)}")

        // requestCode is passed through unchanged. The fragment does not use it.
        if (activity is SettingActivity) {
            (activity as SettingActivity).skipFragmentForResult(fragment, getString(titleRes), requestCode)
        }
    }

}
