/*
 * Plays a fixed sequence of drawable frames on a transparent SurfaceView drawn above the window.
 * When the surface is created, a worker thread starts. While holding the holder lock, it draws one
 * frame and then sleeps mFrameSpaceTime ms, for as long as mIsDraw is true. Each frame is decoded
 * from resources, drawn at the top-left corner, posted and then recycled, and the frame index
 * wraps around. surfaceDestroyed clears the flag and waits one interval.
 */
package com.landalia.widget_frame_surface_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fenrano.widget_gw_business.R_2;

public class FrameAnimSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    private SurfaceHolder mHolder;
    /**
     * Milliseconds between frames, which is also how long destory blocks; 125 ms gives 8 frames
     * per second.
     */
    private long mFrameSpaceTime = 125;
    private boolean mIsDraw = true;
    private Thread mThread;
    /**
     * Index of the next frame in mBitmapResourceIds; drawView wraps it to 0 after the last entry.
     */
    private int mCurrentIndext = 0;
    private Bitmap mBitmap;
    /**
     * Frames are drawn in array order; setmBitmapResourceIds can replace the array.
     */
    public int[] mBitmapResourceIds = {
            R_2.drawable.movie1,
            R_2.drawable.movie2,
            R_2.drawable.movie3,
            R_2.drawable.movie4,
            R_2.drawable.movie5,
            R_2.drawable.movie6,
            R_2.drawable.movie7,
            R_2.drawable.movie8};

    public FrameAnimSurfaceView(Context context) {
        this(context, null);
    }

    public FrameAnimSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameAnimSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHolder = getHolder();
        mHolder.addCallback(this);
        setZOrderOnTop(true);
        mHolder.setFormat(PixelFormat.TRANSPARENT);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // With no frame ids, no drawing thread is started.
        if (null == mBitmapResourceIds) {
            return;
        }
        mThread = new Thread(this);
        mThread.start();
        mIsDraw = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        destory();
    }

    /**
     * Clears the loop flag and blocks the caller for one frame interval, giving the loop time to
     * finish its current sleep and see the flag.
     */
    private void destory() {
        mIsDraw = false;
        try {
            Thread.sleep(mFrameSpaceTime);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        synchronized (mHolder) {
            while (mIsDraw) {
                try {
                    drawView();
                    Thread.sleep(mFrameSpaceTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void drawView() {
        Canvas canvas = mHolder.lockCanvas();
        try {
            // Clears the previous frame to transparent; without this, frames would pile on top of
            // each other.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            mBitmap = BitmapFactory.decodeResource(getResources(), mBitmapResourceIds[mCurrentIndext]);
            canvas.drawBitmap(mBitmap, 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when decoding or drawing fails, so a bad frame is skipped; with 8 ids,
            // index 7 becomes 8 and resets to 0.
            mCurrentIndext++;
            if (mCurrentIndext == mBitmapResourceIds.length) {
                mCurrentIndext = 0;
            }
            if (canvas != null) {
                mHolder.unlockCanvasAndPost(canvas);
            }
            // The bitmap is recycled after posting, so every frame is decoded again on its next
            // turn.
            recycle(mBitmap);

        }
    }

    public void setmBitmapResourceIds(int[] mBitmapResourceIds) {
        this.mBitmapResourceIds = mBitmapResourceIds;
    }

    private void recycle(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

}
