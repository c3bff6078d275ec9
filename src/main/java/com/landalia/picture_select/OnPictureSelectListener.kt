/*
 * Defines the callback contract for showPictureSelect. onCancel and onResult must be implemented.
 * The three permission hooks default to the shared dialog and request helpers in
 * PictureSelectUtils, so an implementer overrides only the hooks whose behaviour should differ.
 */
package com.landalia.picture_select

import androidx.fragment.app.Fragment
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnRequestPermissionListener

interface OnPictureSelectListener {

    fun onCancel()

    fun onResult(result: MutableList<LocalMedia>)

    /**
     * 需要弹框时，子类自定义弹框
     */
    fun showCameraPermissionDialog(fragment: Fragment, call: OnRequestPermissionListener?) {
        showCommCameraPermissionDialog(fragment, call)
    }

    fun showHintDialog(fragment: Fragment, vararg permissions: String, call: OnRequestPermissionListener?) {
        showCommHintDialog(fragment, *permissions, call = call)
    }

    fun requestPermission(fragment: Fragment, vararg permissions: String, listener: OnRequestPermissionListener?) {
        requestCommPermission(fragment, *permissions, listener = listener)
    }
}
