/*
 * Opens the image viewer screen for one contact's local media. Both overloads build a FilterOption
 * scoped to the contact id and fill it with that contact's files from LocalRecUtils. They wrap the
 * chosen file in a LocalRec whose type matches, then hand both to ImageSeeActivity.startActivity.
 * A single shared instance is handed out by getInstance, and onMount and onUnmount do nothing.
 */
package com.landalia.album.image_see;

import android.content.Context;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.album.entity.filter_option.FilterOption;
import com.landalia.base_appenv.AppEnv;
import com.landalia.compo_api_album.ImageSeeApi;
import com.landalia.compo_api_shared.screenshot.IScreenshotApi;
import com.landalia.image.scale_img.LocalRecUtils;
import com.landalia.image.scale_img.entity.LocalRec;

import java.io.File;

public class ImageSeeApiImpl implements ImageSeeApi {

    private static final String TAG = "ImageSeeApiImpl";

    /**
     * Private, so the only way to get an instance is getInstance.
     */
    private ImageSeeApiImpl() {
    }

    /**
     * Launches from the caller's context and always treats the file as an image; the browsable
     * list is the contact's images under the screenshot path.
     */
    @Override
    public void startImageSeeActivity(Context context, String conetantId, String filePath) {
        FilterOption filterOption = new FilterOption();
        filterOption.setFilterDeviceId(conetantId);
        filterOption.setFilterResults(LocalRecUtils.getAllLocalImgById(conetantId, IScreenshotApi.SCREENSHOT_PATH));

        File file = new File(filePath);
        LocalRec mLocalRec = new LocalRec();
        mLocalRec.type = LocalRec.Type.TypeImage;
        mLocalRec.setFile(file);

        ImageSeeActivity.startActivity(context, mLocalRec, filterOption);
    }

    /**
     * Has no context parameter, so it launches from the application context. The isVideo flag
     * picks both the LocalRec type and which of the contact's lists (videos or screenshot images)
     * the viewer can page through.
     */
    @Override
    public void startImageSeeActivity(String contactId, String filepath, boolean isVideo) {
        RaltaraLogUtils.i(TAG, "startImageSeeActivity contactId:" + contactId + ",filePath:" + filepath + ",isVideo:" + isVideo);
        FilterOption filterOption = new FilterOption();
        filterOption.setFilterDeviceId(contactId);

        LocalRec mLocalRec = new LocalRec();
        mLocalRec.setFile(new File(filepath));
        if (isVideo) {
            mLocalRec.type = LocalRec.Type.TypeVideo;
            filterOption.setFilterResults(LocalRecUtils.getAllLocalVedioById(contactId));
        } else {
            mLocalRec.type = LocalRec.Type.TypeImage;
            filterOption.setFilterResults(LocalRecUtils.getAllLocalImgById(contactId, IScreenshotApi.SCREENSHOT_PATH));
        }

        ImageSeeActivity.startActivity(AppEnv.APP, mLocalRec, filterOption);
    }

    @Override
    public void onMount() {

    }

    @Override
    public void onUnmount() {

    }

    private static ImageSeeApiImpl sInstance = null;

    /**
     * Double-checked creation: the outer test skips the lock once an instance exists, and the
     * inner test stops two threads that both passed the outer test from each creating one.
     */
    public static ImageSeeApiImpl getInstance() {
        if (sInstance == null) {
            synchronized (ImageSeeApiImpl.class) {
                if (sInstance == null) sInstance = new ImageSeeApiImpl();
            }
        }
        return sInstance;
    }
}
