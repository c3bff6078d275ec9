/*
 * Shows a bottom popup with save and cancel buttons that downloads an image from a URL given
 * beforehand and puts it into the gallery. setDownloadUrl has to be called before the save click.
 * The click starts a DownloadAsyncTask and dismisses the popup at once, so the task finishes after
 * the window is gone. The worker step fetches and decodes the image and writes a JPEG to a fixed
 * file. The main-thread step then copies it to the gallery, broadcasts a media scan and shows a
 * success or failure toast.
 */
package com.landalia.impl_webview.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_monitor.constants.VideoRecordConstants;
import com.landalia.base_gw_utils.context.GwContextUtils;
import com.landalia.base_gw_utils.file.SaveImageUtils;
import com.landalia.base_gw_utils.file.StorageManager;
import com.landalia.compo_api_shared.screenshot.IScreenshotApi;
import com.landalia.impl_webview.R;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.widget_base_pop_window.BasePopWindow;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class SaveImagePopWindow extends BasePopWindow implements View.OnClickListener {


    private TextView saveImageIV;
    private TextView cancelIV;
    /**
     * Kept for resources and the scan broadcast in onPostExecute, which can run after the popup is
     * dismissed.
     */
    private Context mContext;

    private View contentView;
    private String downloadUrl = null;
    /**
     * The last task started; kept so that a second save while it runs does not begin another
     * download.
     */
    private DownloadAsyncTask downloadTask = null;
    private static final String TAG = "SaveImagePopWindow";
    private String filePath;
    /**
     * 强制下载的时间间隔,24小时内再次下载直接加载本地的
     */
    private static final int FORCE_DOWNLOAD_PICTURE_TIME_INTERVAL = 24 * 60 * 60 * 1000;
    public SaveImagePopWindow(Context context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_save_image_popup, null);
        setContentView(contentView);
        // contentView must already be inflated here, because initComponet looks both buttons up
        // inside it.
        initComponet();
        // 设置显示隐藏动画
        setAnimationStyle(com.landalia.res_shared.R.style.prinodex_dialog_bottom_enter_exit_anim);
    }

    /**
     * A null or empty URL starts nothing. A RUNNING task is left alone, while a PENDING or
     * FINISHED one is replaced by a new instance, since one AsyncTask instance can be executed
     * only once.
     */
    private void downloadPicture(){

        if(TextUtils.isEmpty(downloadUrl)) {
            return;
        }

        if (downloadTask == null) {
            RaltaraLogUtils.i(TAG, "downloadPicture(), downloadTask == null, so create DownloadAsyncTask, and download url: " + downloadUrl);
            downloadTask = new DownloadAsyncTask();
            downloadTask.execute(downloadUrl);
        } else {
            if (downloadTask.getStatus() == AsyncTask.Status.RUNNING){
                RaltaraLogUtils.i(TAG, "downloadPicture(), downloadTask.getStatus() == AsyncTask.Status.RUNNING, so do nothing");
            } else {
                RaltaraLogUtils.i(TAG, "downloadPicture(), downloadTask != null and is not running, " +
                        "and now download url: " + downloadUrl);
                downloadTask = new DownloadAsyncTask();
                downloadTask.execute(downloadUrl);
            }
        }
    }

    private void initComponet() {
        saveImageIV = (TextView) contentView.findViewById(R.id.save);
        cancelIV = (TextView) contentView.findViewById(R.id.cancel);
        saveImageIV.setOnClickListener(this);
        cancelIV.setOnClickListener(this);
    }

    /**
     * Returns null for a null bitmap. The target is one fixed file name, and it is only rewritten
     * when absent or older than 24 hours. For example, a file written 3 hours ago is returned
     * unchanged without saving the new bitmap, while one 25 hours old is overwritten.
     */
    private String saveImageToGallery(Bitmap bitmap) {

        if (bitmap == null){
            return null;
        }

        File path = new File(StorageManager.getPicPath(),"screenshot/gwellqrcode_web");
        if(!path.exists()){
            // If mkdirs fails, the FileOutputStream below throws FileNotFoundException and the
            // catch decides the result.
            path.mkdirs();
        }

        String fileName = "gwellqrcode.jpg";
        File file = new File(path, fileName);
        boolean fileExpires = false;
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, compared against the file's lastModified time in
        // ms.
        if (file.exists() && (System.currentTimeMillis() - file.lastModified() > 24 * 60 * 60 * 1000)){
            fileExpires = true;
        }
        if (!file.exists() || fileExpires) {
            try {
                FileOutputStream fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                // After a failed write, a leftover non-empty file still counts as saved and its
                // path is returned; an empty or missing file gives null.
                e.printStackTrace();
                if (file.exists()) {
                    if (file.length() > 0) {
                        return file.getAbsolutePath();
                    } else {
                        return null;
                    }

                } else {
                    return null;
                }

            } catch (IOException e) {
                e.printStackTrace();
                if (file.exists()) {
                    if (file.length() > 0) {
                        return file.getAbsolutePath();
                    } else {
                        return null;
                    }

                } else {
                    return null;
                }
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * A save with a URL starts the download. Both buttons dismiss right away, without waiting for
     * the download result.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.save) {
            RaltaraLogUtils.i(TAG, "save btn clicked. downloadUrl = " + downloadUrl);
            if (!TextUtils.isEmpty(downloadUrl)) {
                downloadPicture();
            }

            dismiss();

        } else if (v.getId() == R.id.cancel) {
            RaltaraLogUtils.i(TAG, "cancel btn clicked.");
            dismiss();
        }
    }


    /**
     * Read when save is clicked; a null or empty value makes the save button only dismiss the
     * popup.
     */
    public void setDownloadUrl(String downloadUrl) {
        RaltaraLogUtils.i(TAG, "setDownloadUrl(..), downloadUrl = " + downloadUrl);
        this.downloadUrl = downloadUrl;
    }

    /**
     * Non-static inner class, so it reaches the popup's saveImageToGallery and mContext.
     */
    public class DownloadAsyncTask extends AsyncTask<String, Void, String> {


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            RaltaraLogUtils.i(TAG, "DownloadAsyncTask.onPreExecute()");
        }

        @Override
        public String doInBackground(String... strings) {

            RaltaraLogUtils.i(TAG, "DownloadAsyncTask.doInBackground(..), strings[0] = " + strings[0]);

            String filePath = null;
            String imageUrl = strings[0];
            InputStream in = null;
            BufferedInputStream bin = null;
            try {
                URL url = new URL(imageUrl);
                URLConnection conn = url.openConnection();
                in = conn.getInputStream();
                bin = new BufferedInputStream(in);
                Bitmap bitmap = BitmapFactory.decodeStream(bin);
                filePath = saveImageToGallery(bitmap);
                return filePath;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing the buffered stream also closes the stream it wraps, so only one of the
                // two is closed.
                try {
                    if (bin != null) {
                        bin.close();
                    } else if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);

            if (TextUtils.isEmpty(s)) {
                RaltaraLogUtils.i(TAG, "DownloadAsyncTask.onPostExecute(..), filePath = null");
                GwToast.show(GwContextUtils.getString(com.landalia.res_shared.R.string.AA992), 2000);

            } else {
                RaltaraLogUtils.i(TAG, "DownloadAsyncTask.onPostExecute(..), filePath = " + s);
                try {
                    File outFile = new File(s);
                    // Any exception from the gallery copy, the broadcast or the toast shows the
                    // same failure toast as a failed download.
                    SaveImageUtils.saveImgToGallery(outFile.getAbsolutePath(),0,new String[]{IScreenshotApi.SCREENSHOT_PATH, VideoRecordConstants.Companion.getLOCAL_VIDEO_PATH()});
                        //扫描加入图库
                        mContext.sendBroadcast(
                                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outFile)));

                        // The success message has the fixed subfolder name appended to the
                        // localized text.
                        GwToast.showShort(mContext.getResources().getString(com.landalia.res_shared.R.string.picture_save_success)+"/screenshot/gwellqrcode_web");
                } catch (Exception e) {
                    e.printStackTrace();
                    GwToast.show(mContext.getString(com.landalia.res_shared.R.string.AA992), 2000);
                }


            }
        }
    }
}
