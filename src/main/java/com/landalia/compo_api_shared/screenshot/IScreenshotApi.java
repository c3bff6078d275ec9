/*
 * Declares the screenshot component's contract: a fixed root folder and two path builders keyed by
 * contact and current id, the second also by an int type.
 */
package com.landalia.compo_api_shared.screenshot;

import com.landalia.base_gw_utils.file.StorageManager;
import com.landalia.contact.Contact;
import com.landalia.lib_compo_mediator.IBaseCompoApi;
import com.landalia.lib_compo_mediator.annotation.CompoApiClass;

import java.io.File;

/**
 * 截图组件API：截图存放目录及截图文件路径
 */
@CompoApiClass(apiImplPath = "com.landalia.impl_shared.screenshot.IScreenshotImpl")
public interface IScreenshotApi extends IBaseCompoApi {

    /**
     * Interface fields are static final and computed once, when the interface is initialized, so a
     * later change in getPicPath() is not picked up here.
     */
    String SCREENSHOT_PATH = StorageManager.getPicPath() + File.separator + "screenshot";

    String getScreenBarPath(Contact contact, String currentId);

    String getScreenShotPath(Contact contact, String currentId, int type);
}
