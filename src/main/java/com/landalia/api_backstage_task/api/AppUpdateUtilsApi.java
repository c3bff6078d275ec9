/*
 * Declares the app-update component contract: show an update dialog, start downloading a new
 * version, install the package, and steps for install permission. The annotation names the
 * implementation class path for this API.
 */
package com.landalia.api_backstage_task.api;

import android.app.Activity;
import android.content.Context;

import com.landalia.lib_compo_mediator.IBaseCompoApi;
import com.landalia.lib_compo_mediator.annotation.CompoApiClass;
import com.cydara.entity.AppUpdateResult;

@CompoApiClass(apiImplPath = "com.landalia.impl_backstage_task.app_update.AppUpdateUtilsApiImpl")
public interface AppUpdateUtilsApi extends IBaseCompoApi {

    /**
     * Interface fields are implicitly public static final, so every implementer shares this value
     * of 20.
     */
    int REQUEST_INSTALL_PERMISSION_ID = 20;

    /**
     * 启动下载新版本
     */
    void startDownload(Activity activity, AppUpdateResult appUpdateResult);

    /**
     * 显示下载新版本对话框
     */
    void showUpdateDialog(Activity activity, AppUpdateResult appUpdateResult);

    /**
     * 安装更新包
     */
    void installApk(Context context);

    void getInstallPermission(Activity activity);

    void onSettingPermissionResult(Activity activity);
}
