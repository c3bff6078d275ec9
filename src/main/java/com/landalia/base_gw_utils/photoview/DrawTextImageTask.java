/*
 * Stamps a watermark onto an image file on a background thread and reports the outcome through a
 * Handler. The constructor decodes the icon from a resource. doInBackground decodes the file named
 * by the first argument. createWaterMaskImage copies that image onto a new canvas and draws the
 * optional pano bitmap and a width-scaled icon over it. saveMyBitmap then overwrites the same path
 * as JPEG. onPostExecute or onCancelled finally sends a message whose what is
 * DRAW_TEXT_HANDLER_WHAT and whose arg1 is 1 on success or -1 otherwise.
 */
package com.landalia.base_gw_utils.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.local.LanguageTypeUtil;
import com.landalia.base_utils.ui.DensityUtil;

import java.io.File;
import java.io.FileOutputStream;

public class DrawTextImageTask extends AsyncTask<String, Void, Integer> {
    private Bitmap iconBitmap;
    private Bitmap panoBitmap;
    private Context context;
    private Handler handler;
    private static final float SCALE_FACTOR = 0.75f;
    private static final int DEFAULT_DENSITY = 240;

    public static final int DRAW_TEXT_HANDLER_WHAT = 1000;

    /**
     * A single message is shared by both completion callbacks, and its what and arg1 are filled in
     * just before it is sent.
     */
    Message msg = new Message();

    public DrawTextImageTask(Handler handler, Bitmap panoBitmap, Context context, int resId) {
        this.handler = handler;
        this.panoBitmap = panoBitmap;
        this.context = context;
        iconBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
    }

    @Override
    public Integer doInBackground(String... strings) {
        // The flag stays -1 if decoding, drawing or saving throws; a path containing "tempHead"
        // skips all work yet still yields 1.
        int flag = -1;
        try {
            Bitmap mBaseBitmap = null;
            if (!strings[0].contains("tempHead")) {
                Bitmap mBgBitmap = BitmapFactory.decodeFile(strings[0]);
                // A failed decode passes through as null, which makes saveMyBitmap throw and
                // leaves flag at -1.
                mBaseBitmap = createWaterMaskImage(mBgBitmap);
                // Writes back over the source file, so the watermarked image replaces the original
                // one.
                saveMyBitmap(mBaseBitmap, strings[0]);
            }
            flag = 1;
        } catch (Exception e) {
        }
        return flag;
    }

    @Override
    public void onPostExecute(Integer integer) {
        // arg1 carries the doInBackground result: 1 for success, -1 for failure.
        msg.what = DRAW_TEXT_HANDLER_WHAT;
        msg.arg1 = integer;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onCancelled() {
        // Cancellation is reported to the handler the same way as a failure.
        msg.what = DRAW_TEXT_HANDLER_WHAT;
        msg.arg1 = -1;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    private Bitmap createWaterMaskImage(Bitmap mBgBitmap) {
        if (mBgBitmap == null) {
            return null;
        }
        Bitmap mWaterMaskBitmap;
        int mWidth = mBgBitmap.getWidth();
        int mHeight = mBgBitmap.getHeight();
        try {
            // RGB_565 keeps no alpha channel; the canvas starts as a full copy of the background
            // at the background's own size.
            mWaterMaskBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.RGB_565);
            Canvas mCanvas = new Canvas(mWaterMaskBitmap);
            mCanvas.drawBitmap(mBgBitmap, 0, 0, null);
            Bitmap scaledIcon;
            // Icon size scales with image width only: at a width of 1125 px the icon is 140x41 in
            // Chinese and 136x41 otherwise, and at 2250 px the Chinese size becomes 280x82.
            if (LanguageTypeUtil.isChineseLang(AppEnv.APP)) {
                scaledIcon = imageScale(iconBitmap, (mWidth * 140 * 1.0f / 1125), (mWidth * 41 * 1.0f / 1125));
            } else {
                scaledIcon = imageScale(iconBitmap, (mWidth * 136 * 1.0f / 1125), (mWidth * 41 * 1.0f / 1125));
            }

            if (panoBitmap != null) {
                // The pano bitmap is drawn unscaled at fixed offsets of 10 dp and 11 dp from the
                // top-left corner.
                mCanvas.drawBitmap(panoBitmap, DensityUtil.dip2px(AppEnv.APP, 10), DensityUtil.dip2px(AppEnv.APP, 11), null);
            }

            // The left edge sits at 22/1125 of the width and the top at the height minus 59/1125
            // of the width, so on a 1125x2000 image the icon starts at (22, 1941) and its 41 px
            // height ends 18 px above the bottom.
            mCanvas.drawBitmap(scaledIcon,
                    (mWidth * 22 * 1.0f / 1125), (mHeight - (mWidth * 59 * 1.0f / 1125)),
                    null);

            mCanvas.save();
            mCanvas.restore();
        } catch (OutOfMemoryError e) {
            // If allocating the copy runs out of memory, the unmarked background is returned and
            // saved as it is.
            mWaterMaskBitmap = mBgBitmap;
        }
        // Both source bitmaps are recycled after this one draw, so they cannot be drawn again
        // afterwards.
        if (iconBitmap != null) {
            iconBitmap.recycle();
        }
        if (panoBitmap != null) {
            panoBitmap.recycle();
        }
        return mWaterMaskBitmap;
    }

    private static final Bitmap.Config DEFAULT_BITMAP_CONFIG = Bitmap.Config.RGB_565;

    /**
     * Builds decode options that keep the source pixel size and prefer RGB_565. On screens above
     * 240 dpi with a density over 1.5, inDensity and inTargetDensity are both set to 0.75 of the
     * device dpi; for example, 480 dpi gives 360 for both.
     */
    private static BitmapFactory.Options getBitmapOptions(Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (context != null) {
            // 如果不设置这个 android 会用自己的方式去拉伸或者压缩
            options.inScaled = false;
            // ARGB_8888: 32  RGB_565：16  ALPHA_8：8 每像素位数
            options.inPreferredConfig = DEFAULT_BITMAP_CONFIG;
            // 当系统内存不够的时候，图片自动被回收
            options.inPurgeable = true;
            options.inInputShareable = true;
            int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
            float density = context.getResources().getDisplayMetrics().density;
            if (densityDpi > DEFAULT_DENSITY && density > 1.5f) {
                // 可以稍微的放大
                options.inDensity = (int) (densityDpi * SCALE_FACTOR);
                options.inTargetDensity = options.inDensity;
            }
        }
        return options;
    }

    /**
     * Scales each axis by its own factor, so the aspect ratio follows dst_w and dst_h; a 280x82
     * source scaled to 140x41 uses 0.5 on both axes, and the last argument turns on filtering.
     */
    private static Bitmap imageScale(Bitmap bitmap, float dst_w, float dst_h) {
        int src_w = bitmap.getWidth();
        int src_h = bitmap.getHeight();
        float scale_w = dst_w / src_w;
        float scale_h = dst_h / src_h;
        Matrix matrix = new Matrix();
        matrix.postScale(scale_w, scale_h);
        return Bitmap.createBitmap(bitmap, 0, 0, src_w, src_h, matrix, true);
    }

    /**
     * A null bitmap is rejected with an exception, so the caller's catch reports failure;
     * otherwise the file is created if absent, truncated if present and written as JPEG at quality
     * 100.
     */
    public void saveMyBitmap(Bitmap mBitmap, String path) throws Exception {
        if (mBitmap == null) {
            throw new Exception("Create Bitmap error");
        }
        File f = new File(path);
        f.createNewFile();
        FileOutputStream fOut = null;
        fOut = new FileOutputStream(f);
        try {
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
        } finally {
            // Closes the stream even when compress or flush throws.
            fOut.close();
        }
    }
}
