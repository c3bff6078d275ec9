/*
 * Declares a contract for opening an image viewer, bound by CompoApiClass to its implementation
 * path. One overload takes a Context, and the other takes no Context but a Base64 flag.
 */
package com.landalia.compo_api_album;

import android.content.Context;

import com.landalia.lib_compo_mediator.IBaseCompoApi;
import com.landalia.lib_compo_mediator.annotation.CompoApiClass;

@CompoApiClass(apiImplPath = "com.landalia.album.image_see.ImageSeeApiImpl")
public interface ImageSeeApi extends IBaseCompoApi {
    void startImageSeeActivity(Context context, String url, String fileName);

    void startImageSeeActivity(String url, String fileName, boolean isBase64);
}
