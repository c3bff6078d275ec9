/*
 * Plays a frame animation from an asset folder on a transparent SurfaceView. XML attributes set
 * the frame interval, target size, folder and autoplay, and surfaceCreated either loops playback
 * or shows only the first frame. startAnim stops and joins any previous DrawThread, lists and
 * sorts the folder's files, prepares decoding, and starts a new DrawThread that draws one frame
 * per interval through a matrix fitted to the first frame. With mSupportInBitmap set, each frame
 * is decoded on demand into reused memory; otherwise all frames are decoded into mBitmapCache
 * first. stopAnim, surfaceDestroyed, hiding and release all stop the thread.
 */
package com.landalia.widget_frame_surface_view;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.raltara.loglibs.RaltaraLogUtils;
import com.fenrano.widget_gw_business.R_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FrameSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private final static String TAG = "FrameSurfaceView";
    /**
     * Defaults used when an attribute is absent: a 263 x 71 px target and 40 ms per frame, i.e. 25
     * frames per second.
     */
    private final static int FRAME_WIDTH = 263;
    private final static int FRAME_HEIGHT = 71;
    private final static int FRAME_INTERVAL = 40;

    private SurfaceHolder mSurfaceHolder;
    private DrawThread mDrawThread;
    /**
     * Shared by clearSurface and DrawThread; both use it only inside synchronized blocks on the
     * holder.
     */
    private Canvas mCanvas;
    private PaintFlagsDrawFilter mDrawPaint;
    /**
     * When true, frames are decoded one at a time on the draw thread, each decode reusing the
     * previous bitmap through inBitmap.
     */
    private boolean mSupportInBitmap = true;
    private List<String> mPathList;
    private BitmapFactory.Options mOptions;
    private SparseArray<Bitmap> mBitmapCache;
    /**
     * Number of frame files, set by initPathList.
     */
    private int mTotalCount;
    private Matrix mDrawMatrix;
    private Paint mPaint = new Paint();
    /**
     * Chooses whether drawBitmap wraps to frame 0 after the last frame or ends playback.
     */
    private boolean loop = true;
    /**
     * True once mDrawMatrix has been built; stopAnim resets it so the next start fits the matrix
     * again.
     */
    private boolean config;

    private int mFrameInterval;
    private float mWidth;
    private float mHeight;
    private String framePath;
    private boolean autoPlay;
    private AssetManager assetManager;

    public FrameSurfaceView(Context context) {
        this(context, null);
    }

    public FrameSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = context.obtainStyledAttributes(attrs, R_2.styleable.FrameSurfaceView);
        mFrameInterval = arr.getInt(R_2.styleable.FrameSurfaceView_duration, FRAME_INTERVAL);
        // The default is used as a raw pixel count, so the 263 and 71 are not scaled for screen
        // density.
        mWidth = arr.getDimensionPixelSize(R_2.styleable.FrameSurfaceView_frameWidth, FRAME_WIDTH);
        mHeight = arr.getDimensionPixelSize(R_2.styleable.FrameSurfaceView_frameHeight, FRAME_HEIGHT);
        // Asset folder whose files are the frames, listed by getPathList.
        framePath = arr.getString(R_2.styleable.FrameSurfaceView_framePath);
        autoPlay = arr.getBoolean(R_2.styleable.FrameSurfaceView_autoPlay, false);
        arr.recycle();

        assetManager = context.getAssets();

        init();

    }

    private void init() {
        mSurfaceHolder = getHolder();
        mSurfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        mSurfaceHolder.addCallback(this);
        setZOrderOnTop(true);
        mBitmapCache = new SparseArray<>();
        mOptions = new BitmapFactory.Options();
        // Adds anti-aliasing and bitmap filtering so frames scaled by mDrawMatrix look smooth.
        mDrawPaint = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mPaint.setFilterBitmap(true);
    }

    /**
     * 开始动画
     *
     * @param one true-只显示第一张图片
     */
    private void startAnim(boolean one) {
        // Stops the previous thread first and waits for it to finish its current frame.
        stopAnim();
        // A new thread shares mCanvas, mOptions and the position state, so the old one must have
        // exited first.
        joinDrawThread();
        initPathList(getPathList(assetManager, framePath));
        startDraw(one);
    }

    private void joinDrawThread() {
        if (mDrawThread == null) return;
        try {
            mDrawThread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag; startAnim then goes on without waiting.
            Thread.currentThread().interrupt();
        }
    }

    private void initPathList(List<String> pathList) {
        mPathList = pathList;
        // An empty or missing listing throws out of startAnim and its callers, including
        // surfaceCreated.
        if (null == mPathList || mPathList.size() == 0) {
            throw new NullPointerException("pathList is null.");
        }

        mTotalCount = mPathList.size();
        // The sort is lexicographic: "f10.png" comes before "f2.png", so frame names need
        // equal-width numbers to play in order.
        Collections.sort(mPathList);
    }

    private List<String> getPathList(AssetManager manager, String path) {
        List<String> list = new ArrayList<>();
        try {
            String[] arrays = manager.list(path);
            for (int i = 0; i < arrays.length; i++) {
                // Builds asset paths, e.g. "anim" and "f01.png" give "anim/f01.png". An
                // IOException leaves the list empty.
                list.add(path + File.separator + arrays[i]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    private void startDraw(boolean one) {
        // Runs before the thread starts, so that in cache mode every frame is ready before the
        // first draw.
        decodeBitmap();
        mDrawThread = new DrawThread(mSurfaceHolder);
        mDrawThread.startDraw(one);
    }

    private void decodeBitmap() {
        // A bitmap must be mutable to serve as inBitmap; inSampleSize 1 keeps frames at full
        // resolution.
        if (mSupportInBitmap) {
            mOptions.inMutable = true;
            mOptions.inSampleSize = 1;
        }
        // Emptied on every start and refilled only when bitmaps are not reused.
        mBitmapCache.clear();
        if (!mSupportInBitmap) {
            for (int i = 0; i < mTotalCount; i++) {
                mBitmapCache.put(i, decodeBitmapReal(mPathList.get(i)));
            }
        }
    }

    private Bitmap decodeBitmapReal(String path) {
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            is = assetManager.open(path);
            bitmap = BitmapFactory.decodeStream(is, null, mOptions);
            if (mSupportInBitmap) {
                // The next decode can then write into this bitmap's memory. A failed decode sets
                // inBitmap to null, so the following decode allocates afresh.
                mOptions.inBitmap = bitmap;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    private void clearSurface() {
        // Locks the holder so this clear cannot interleave with a frame being drawn by DrawThread.
        synchronized (mSurfaceHolder) {
            try {
                mCanvas = mSurfaceHolder.lockCanvas();
                // lockCanvas can return null when the surface is not available; in that case
                // nothing is drawn or posted.
                if (mCanvas != null) {
                    mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mCanvas != null)
                    mSurfaceHolder.unlockCanvasAndPost(mCanvas);
            }
        }
    }

    /**
     * 根据View宽高对图片缩放
     *
     * @param bitmap
     */
    private void configureDrawMatrix(Bitmap bitmap) {
        // Built once per start from the first drawn frame. CENTER keeps the aspect ratio and
        // centres the result: a 263 x 142 frame in 263 x 71 scales by 0.5 to 131.5 x 71, offset
        // 65.75 px from the left.
        if (config) return;
        mDrawMatrix = new Matrix();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        RectF src = new RectF(0, 0, width, height);
        RectF dst = new RectF(0, 0, mWidth, mHeight);
        mDrawMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        config = true;
    }

    public boolean isRunning() {
        // Reports the thread's flag, which may already be false while the thread is finishing its
        // last sleep.
        return mDrawThread != null && mDrawThread.isDrawing;

    }


    public final class DrawThread extends Thread {
        private SurfaceHolder surfaceHolder;
        /**
         * Volatile so that stopDraw, called from the UI thread, is seen by the run loop.
         */
        private volatile boolean isDrawing;
        /**
         * Index of the next frame in the sorted mPathList.
         */
        private int position;
        private boolean oneShot = false;

        public DrawThread(SurfaceHolder surfaceHolder) {
            this.surfaceHolder = surfaceHolder;
        }

        private void startDraw(boolean one) {
            position = 0;
            isDrawing = true;
            oneShot = one;
            this.start();
        }

        private void stopDraw() {
            isDrawing = false;
        }

        private void drawBitmap() {
            // With 10 frames, position 10 goes back to 0 when looping; otherwise playback ends.
            if (position >= mTotalCount) {
                if (loop) {
                    position = 0;
                } else {
                    isDrawing = false;
                    return;
                }
            }
            Bitmap bitmap;
            if (mSupportInBitmap) {
                bitmap = decodeBitmapReal(mPathList.get(position));
            } else {
                bitmap = mBitmapCache.get(position);
            }

            // A frame that cannot be decoded ends playback.
            if (bitmap == null) {
                isDrawing = false;
                return;
            }

            configureDrawMatrix(bitmap);
            synchronized (surfaceHolder) {
                try {
                    mCanvas = surfaceHolder.lockCanvas();
                    if (mCanvas != null) {
                        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        mCanvas.setDrawFilter(mDrawPaint);
                        mCanvas.drawBitmap(bitmap, mDrawMatrix, mPaint);
                        // Advances only when a canvas was obtained, so the same frame is retried
                        // while the surface is unavailable.
                        position++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (mCanvas != null)
                        surfaceHolder.unlockCanvasAndPost(mCanvas);
                    // In one-shot mode, playback stops after the first attempt even if no canvas
                    // was obtained; run exits after its sleep.
                    if (oneShot) {
                        stopDraw();
                        oneShot = false;
                    }
                }
            }
        }

        @Override
        public void run() {
            while (isDrawing) {
                try {
                    drawBitmap();
                    // The sleep follows the drawing, so each period is drawing time plus
                    // mFrameInterval.
                    Thread.sleep(mFrameInterval);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 播放动画
     */
    public void startAnim() {
        startAnim(false);
    }

    /**
     * 停止动画
     */
    public void stopAnim() {
        // Only signals the thread and does not wait for it; clearing config makes the next start
        // rebuild the matrix.
        if (null != mDrawThread) mDrawThread.stopDraw();
        config = false;
    }

    /**
     * 只显示第一张图
     */
    public void showFirstFrame() {
        startAnim(true);
    }

    /**
     * 根据需求控制动画是否循环播放
     *
     * @param loop true循环播放，false播放一次
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * 释放资源
     */
    public void release() {
        RaltaraLogUtils.d(TAG, "release");
        if (mDrawThread != null) {
            mDrawThread.stopDraw();
            // The join comes before recycling inBitmap, so the thread is no longer decoding into
            // it.
            joinDrawThread();
            mDrawThread = null;
        }
        if (null != mOptions.inBitmap) {
            mOptions.inBitmap.recycle();
            mOptions.inBitmap = null;
        }
        mBitmapCache.clear();
        mSurfaceHolder.removeCallback(this);
        // Goes through the override below, which also stops the animation and clears the surface.
        setVisibility(GONE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        RaltaraLogUtils.d(TAG, "surfaceCreated");
        // Without autoplay, only the first frame is drawn.
        if (autoPlay) {
            startAnim();
        } else {
            showFirstFrame();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        RaltaraLogUtils.d(TAG, "surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        RaltaraLogUtils.d(TAG, "surfaceDestroyed");
        // Signals the thread without joining it.
        stopAnim();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding stops playback and clears the surface; making the view visible again does not
        // restart it.
        if (View.GONE == visibility || View.INVISIBLE == visibility) {
            stopAnim();
            clearSurface();
        }
    }
}
