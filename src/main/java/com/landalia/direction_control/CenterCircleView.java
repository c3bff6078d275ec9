/*
 * Draws one bitmap at a settable offset. With no image set, it draws the shared default drawable
 * at its decoded size. Once setImageResId is called, it draws that image scaled to a dp_56 square,
 * or to dp_46 after showSmall. The bitmap is decoded on every draw and recycled straight after, so
 * nothing is cached between frames. Setting the image or small mode triggers a redraw, but moving
 * the offset does not.
 */
package com.landalia.direction_control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.landalia.base_utils.bitmap_utils.BitmapUtils;
import com.landalia.res_shared.R_2;

public class CenterCircleView extends View {
    private float bitmapX;    //图片绘制位置的X坐标
    private float bitmapY;    //图片绘制位置的Y坐标
    private int imageResId = -1;
    private boolean showSmall = false;

    public CenterCircleView(Context context) {
        this(context, null);
    }

    public CenterCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public float getBitmapX() {
        return bitmapX;
    }

    public float getBitmapY() {
        return bitmapY;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Decoding on every pass keeps no bitmap in memory between draws, at the cost of decode
        // work each frame.
        Paint paint = new Paint();
        Bitmap bitmap;
        if (imageResId == -1) {
            bitmap = BitmapFactory.decodeResource(getResources(), R_2.drawable.iot_control);
        } else {
            double dimensionPixelSize;
            // showSmall only changes the size of a custom image, since the default drawable is
            // never scaled.
            if (showSmall) {
                dimensionPixelSize = getResources().getDimension(R_2.dimen.dp_46);
            } else {
                dimensionPixelSize = getResources().getDimension(R_2.dimen.dp_56);
            }
            bitmap = BitmapUtils.zoomImage(BitmapFactory
                    .decodeResource(getResources(), imageResId), dimensionPixelSize, dimensionPixelSize);
        }
        canvas.drawBitmap(bitmap, bitmapX, bitmapY, paint);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * There is no invalidate here, so the new position appears on the next redraw that something
     * else triggers.
     */
    public void setBitmapX(float bitmapX) {
        this.bitmapX = bitmapX;
    }

    public void setBitmapY(float bitmapY) {
        this.bitmapY = bitmapY;
    }

    public void setImageResId(@DrawableRes int id) {
        this.imageResId = id;
        postInvalidate();
    }

    public void showSmall() {
        showSmall = true;
        postInvalidate();
    }
}
