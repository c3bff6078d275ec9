/*
 * Configures and opens the picture selector for images and sends its permission requests through
 * the app's own dialogs. showPictureSelect builds the selector with the style from
 * initPictureSelectorStyle, the Glide engine, a sandbox copy step and a permission interceptor.
 * That interceptor sends camera requests to the camera dialog, gallery requests to the hint dialog
 * and anything else to a plain request, each through the OnPictureSelectListener hooks. The hint
 * dialog and one activity lifecycle observer live in file-level variables that all the permission
 * helpers share. This lets a grant made in system settings close the dialog and be reported when
 * the app resumes.
 */
package com.landalia.picture_select

import android.Manifest
import android.text.TextUtils
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.common.CommonTopImageDialog
import com.landalia.lib_permission.PermissionUtils
import com.landalia.lib_permission.requestGalleryPermission
import com.landalia.res_shared.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import unnamed.PhotoPermissionDialog
import w6.AlbumStyle
import w6.PictureSelectorStyle
import w6.SelectorMainStyle
import w6.SettingItem
import com.luck.picture.lib.thread.PictureThreadUtils
import com.luck.picture.lib.utils.SandboxTransformUtils

private const val TAG: String = "PictureSelectUtils"

/**
 * Colours, sizes and strings are resolved from AppEnv.APP at call time, and a new style object is
 * built on every call.
 */
fun initPictureSelectorStyle(): PictureSelectorStyle {
    // 将所有样式属性放入生成的 PictureSelectorStyle 实体类中
    val pictureSelectorStyle = PictureSelectorStyle()

    // 将需要的样式属性放入生成的 SelectorMainStyle 实体类中
    val selectMainStyle = SelectorMainStyle()
    selectMainStyle.isSelectNumberStyle = true // 已选数字样式
    selectMainStyle.isPreviewSelectNumberStyle = false // 预览图片上方选中图标是否也变成数字样式
    selectMainStyle.isSelectBackground = true // 图片列表选中效果背景样式
    selectMainStyle.selectNormalBackgroundResources = com.luck.picture.lib.R.drawable.ps_default_num_selector // 图片列表选中效果图标
    selectMainStyle.previewSelectBackground = com.luck.picture.lib.R.drawable.ps_preview_checkbox_selector // 预览图片选中效果背景
    selectMainStyle.selectNormalTextColor =
        ContextCompat.getColor(AppEnv.APP, com.luck.picture.lib.R.color.ps_color_white) // 已完成文字颜色（禁用状态）
    selectMainStyle.selectTextColor =
        ContextCompat.getColor(AppEnv.APP, com.luck.picture.lib.R.color.ps_color_53575e) // 已完成文字颜色
    selectMainStyle.mainListBackgroundColor =
        ContextCompat.getColor(AppEnv.APP, com.luck.picture.lib.R.color.ps_color_black) // 设置图片列表背景色颜色
    selectMainStyle.selectCompleteBackgroundResources = com.luck.picture.lib.R.drawable.ps_select_complete_normal_bg
    selectMainStyle.selectCompleteDisableBackgroundResources = com.luck.picture.lib.R.drawable.ps_select_complete_bg

    selectMainStyle.bottomBarBackgroundColor = com.luck.picture.lib.R.drawable.ps_preview_gallery_bg // 预览时底部背景色颜色
    // Bar height and top padding are given in dp and converted to pixels for the current screen
    // density.
    selectMainStyle.bottomBarHeight = DensityUtil.dip2px(AppEnv.APP, 52f) // 底部栏目高度
    selectMainStyle.selectTextSize = 14 // 完成文字大小
    selectMainStyle.previewSelectText =
        ContextCompat.getColor(AppEnv.APP, com.luck.picture.lib.R.color.ps_color_white) // 预览选中按钮文字颜色
    selectMainStyle.bottomBarPaddingTop = DensityUtil.dip2px(AppEnv.APP, 6f) // 底部栏目Padding

    selectMainStyle.isShowBottomBar = true//是否显示底部栏

    selectMainStyle.isPreviewEnabled = true//预览按钮是否可用
    selectMainStyle.isGalleryEnabled = false//相册按钮是否可看不可点

    selectMainStyle.selectTitle = AppEnv.APP.getString(R.string.select) // 标题文字
    selectMainStyle.completeTitle = AppEnv.APP.getString(R.string.AA2400) // 已完成文字

    selectMainStyle.title = AppEnv.APP.getString(R.string.AA2502) // 预览界面标题文字
    selectMainStyle.previewTitle = AppEnv.APP.getString(R.string.AA2405)

    // 相册文件夹列表相关属性设置
    val albumWindowStyle = AlbumStyle()
    albumWindowStyle.isAlbumTitleRelativeLeft = true // 相册列表标题文字对齐方式
    albumWindowStyle.isImmersive = true // 相册列表沉浸式效果
    albumWindowStyle.albumBackgroundColor = com.luck.picture.lib.R.drawable.ps_album_bg // 相册列表背景色
    albumWindowStyle.albumTitleDrawableLeft = com.luck.picture.lib.R.drawable.ps_ic_grey_arrow // 相册文件夹列表图标

    albumWindowStyle.backButtonDrawable = com.luck.picture.lib.R.drawable.ps_ic_normal_back // 顶部返回按钮样式


    // The setting item takes its title and subtitle from string resources and its colours from the
    // selector's palette, with no divider.
    val settingItem = SettingItem()
    settingItem.background = ContextCompat.getColor(AppEnv.APP, com.luck.picture.lib.R.color.ps_color_half_grey)
    settingItem.selectedTextColor = ContextCompat.getColor(AppEnv.APP, com.luck.picture.lib.R.color.ps_color_9b)
    settingItem.textSize = 16
    settingItem.isShowingDivider = false
    settingItem.textColor = ContextCompat.getColor(AppEnv.APP, com.luck.picture.lib.R.color.ps_color_white)
    settingItem.setTitle(AppEnv.APP.getString(R.string.AA2403))
    settingItem.subTitle = AppEnv.APP.getString(R.string.AA2404)
    // The album, setting-item and main styles are all attached to the one returned object.
    pictureSelectorStyle.albumStyle = albumWindowStyle

    pictureSelectorStyle.settingItem = settingItem
    pictureSelectorStyle.selectorStyle = selectMainStyle

    return pictureSelectorStyle
}

/**
 * Holds the hint dialog last built by showCommHintDialog. The permission callback and the
 * lifecycle observer dismiss whatever this variable holds at that moment, so a later dialog
 * replaces the one they act on.
 */
private var photoPermissionDialog: PhotoPermissionDialog? = null

/**
 * Stores the observer registered by the latest requestCommPermission, together with the lifecycle
 * it sits on, so the next call can unregister it first.
 */
private var resumeObserver: LifecycleEventObserver? = null
private var resumeObserverLifecycle: Lifecycle? = null

/**
 * On an ACCEPT result, the hint dialog is dismissed and true is reported. Any other result reports
 * the current checkGalleryPermission value instead, and dismisses the dialog when that value is
 * true.
 */
fun requestCommPermission(fragment: Fragment, vararg permissions: String, listener: OnRequestPermissionListener?) {

    PermissionUtils.getPermissionCombined(
        fragment,
        { requestCode, resultType ->
            if (resultType == PermissionUtils.PermissionResultType.ACCEPT) {
                photoPermissionDialog?.dismiss()
                listener?.onCall(permissions, true)
                return@getPermissionCombined
            }
            // This fallback checks gallery access only, whatever permissions were requested.
            val hasPermission = PermissionUtils.checkGalleryPermission(fragment.activity)
            if (hasPermission) {
                photoPermissionDialog?.dismiss()
            }
            listener?.onCall(permissions, hasPermission)
        },
        *permissions,
    )
    //监听APP从设置页面返回
    fragment.activity?.apply {
        // Each call replaces the observer registered by the previous call. It stays attached until
        // the activity reaches ON_DESTROY.
        resumeObserver?.let { resumeObserverLifecycle?.removeObserver(it) }
        // On ON_RESUME the observer acts only if gallery access is now held and the hint dialog is
        // still showing. In that case it schedules the dismissal on the UI thread and reports
        // true. Otherwise nothing is reported from here.
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        if (PermissionUtils.checkGalleryPermission(fragment.activity)) {
                            if (photoPermissionDialog?.isShowing == true) {
                                PictureThreadUtils.runOnUiThread {
                                    photoPermissionDialog?.dismiss()
                                }
                                listener?.onCall(permissions, true)
                            }
                        }

                    }

                    // On ON_DESTROY the observer dismisses the dialog and unregisters itself.
                    Lifecycle.Event.ON_DESTROY -> {
                        PictureThreadUtils.runOnUiThread {
                            photoPermissionDialog?.dismiss()
                        }
                        this@apply.lifecycle.removeObserver(this)
                        // The shared fields are cleared only if they still point at this observer,
                        // so a registration made by a later call is kept.
                        if (resumeObserver === this) {
                            resumeObserver = null
                            resumeObserverLifecycle = null
                        }
                    }

                    else -> {}
                }
            }

        }
        // The fields are set before addObserver so that the identity check in ON_DESTROY matches
        // this observer.
        resumeObserver = observer
        resumeObserverLifecycle = lifecycle
        // addObserver replays lifecycle events up to the current state. On an already resumed
        // activity, ON_RESUME therefore arrives at once. If gallery access is held and the hint
        // dialog is showing, true is reported here as well as from the permission callback.
        lifecycle.addObserver(observer)
    }
}

/**
 * Without a host activity this returns without calling the listener. The dialog's message comes
 * from PermissionUtils for CAMERA.
 */
fun showCommCameraPermissionDialog(fragment: Fragment, listener: OnRequestPermissionListener?) {
    val activity = fragment.activity ?: return
    val msg = PermissionUtils.getPermissonStr(activity, Manifest.permission.CAMERA)
    val cameraDialog =
        CommonTopImageDialog.Builder(activity).topImageRes(R.drawable.icon_camera_permission).leftText(AppEnv.APP.getString(R.string.cancel_txt)).rightText(AppEnv.APP.getString(R.string.device_set)).gravity(Gravity.CENTER).msg(msg!!).build() as CommonTopImageDialog
    // Type 0 dismisses the dialog and reports CAMERA as denied without asking. Type 1 dismisses it
    // and then requests CAMERA, reporting true only for an ACCEPT result. Any other type leaves
    // the dialog open and reports nothing.
    cameraDialog.setOnConfirmCancelListener({ type, view ->
        if (type == 0) {
            cameraDialog.dismiss()
            listener?.onCall(arrayOf(Manifest.permission.CAMERA), false)
        } else if (type == 1) {
            cameraDialog.dismiss()
            PermissionUtils.getPermissionCombined(
                fragment,
                { requestCode, resultType ->
                    listener?.onCall(arrayOf(Manifest.permission.CAMERA), PermissionUtils.PermissionResultType.ACCEPT == resultType)
                },
                Manifest.permission.CAMERA
            )
        }
    })
    cameraDialog.show()
}


/**
 * Returns silently when there is no activity or a hint dialog is already showing, so a second
 * request made during that time never reaches its listener.
 */
fun showCommHintDialog(fragment: Fragment, vararg permissions: String, call: OnRequestPermissionListener?) {
    RaltaraLogUtils.i(TAG, "showHintDialog")
    val hostActivity = fragment.activity ?: return
    if (photoPermissionDialog?.isShowing == true) return
    photoPermissionDialog = PhotoPermissionDialog.Builder(hostActivity)
        .setSkipSystemSettingListener {
            requestCommPermission(fragment, *permissions, listener = call)
        }
        .show()
}


/**
 * Opens an image-only gallery with GIFs excluded, a minimum count of -1 and the caller's maximum.
 * The camera entry is shown only when showCamera is true.
 */
fun FragmentActivity.showPictureSelect(showCamera: Boolean, maxSelectNum:Int,listener: OnPictureSelectListener) {

    PictureSelector.create(this)
        .openGallery(SelectMimeType.ofImage())
        .setDefaultAlbumName(getString(R.string.AA2406))
        .setSelectorUIStyle(initPictureSelectorStyle())
        .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
            // The value returned comes from a second hasPermissions call, separate from the one
            // that was logged.
            override fun hasPermissions(fragment: Fragment, permissionArray: Array<out String>): Boolean {
                val arePermissionsGranted = PermissionUtils.hasPermissions(fragment, *permissionArray)
                RaltaraLogUtils.i(TAG, "hasPermissions:${arePermissionsGranted}, permissions:${permissionArray.contentToString()}")
                return PermissionUtils.hasPermissions(fragment, *permissionArray)
            }


            // CAMERA takes priority. If it is already granted, true is reported at once for CAMERA
            // alone; otherwise the camera dialog opens. Only without CAMERA does the gallery
            // string trigger the hint dialog, which receives the whole array. For example,
            // [CAMERA, gallery] takes the camera branch only.
            override fun requestPermission(fragment: Fragment, permissionArray: Array<out String>, call: OnRequestPermissionListener?) {
                RaltaraLogUtils.i(TAG, "permissionArray:${permissionArray.contentToString()}")
                val hintCamera = permissionArray.firstOrNull { it == Manifest.permission.CAMERA }
                val hintAlbum = permissionArray.firstOrNull { it == requestGalleryPermission() }
                // TextUtils.isEmpty is true for null, so an entry missing from the array falls
                // through to the next branch.
                if (!TextUtils.isEmpty(hintCamera)) {
                    if (PermissionUtils.hasPermissions(this@showPictureSelect, Manifest.permission.CAMERA)) {
                        call?.onCall(arrayOf(Manifest.permission.CAMERA), true)
                        return
                    }
                    listener.showCameraPermissionDialog(fragment, call)
                } else if (!TextUtils.isEmpty(hintAlbum)) {
                    listener.showHintDialog(fragment, *permissionArray, call = call)
                } else {
                    listener.requestPermission(fragment, *permissionArray, listener = call)
                }
            }

        })
        .setMinSelectNum(-1)// 最小选择数量
        .setMaxSelectNum(maxSelectNum)// 最大图片选择数量
        .setImageEngine(GlideEngine)
        .isGif(false)
        .isDisplayCamera(showCamera) // 是否显示拍照按钮
        .setSandboxFileEngine(UriToFileTransformEngine { context, filePath, fileName, listener ->
            val resolvedPath = SandboxTransformUtils.copyPathToSandbox(context, filePath, fileName)
            listener?.onCallback(
                filePath,
                resolvedPath
            )
        })
        .forResult(object : OnResultCallbackListener<LocalMedia> {
            // Cancellation and results are forwarded unchanged. The result ArrayList is passed on
            // as the listener's MutableList.
            override fun onCancel() {
                listener.onCancel()
            }

            override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                listener.onResult(result)
            }
        })
}
