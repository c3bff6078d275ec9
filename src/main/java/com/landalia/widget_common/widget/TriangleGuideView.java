/*
 * Draws a small filled triangle pointing up, 14dp wide and 12dp tall, with its apex at 7dp,
 * anchored to the view's top-left corner. The fill colour is read from the guideColor attribute
 * once at construction, and onDraw only rebuilds the path.
 */
package com.landalia.widget_common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.res_shared.R_2;

public class TriangleGuideView extends View {
    private Context mContext;
    private Paint paint;
    public TriangleGuideView(Context context) {
        this(context,null);
    }

    public TriangleGuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R_2.styleable.TriangleGuideView);
        // Without guideColor, the colour resource image_blue is used.
        int color = array.getColor(R_2.styleable.TriangleGuideView_guideColor,context.getResources().getColor(R_2.color.image_blue));
        array.recycle();
        initPaint(color);
    }

    private void initPaint(int color) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制三角形
        Path path = new Path();
        // Sizes are fixed in dp and ignore the measured size, so the view needs at least 14 by 12
        // dp to show the whole shape.
        path.moveTo(DensityUtil.dip2px(mContext,7), 0); // 上方点起始坐标
        path.lineTo(0, DensityUtil.dip2px(mContext,12)); // 左下方点坐标
        path.lineTo(DensityUtil.dip2px(mContext,14), DensityUtil.dip2px(mContext,12)); // 右下方点坐标
        path.close(); // 闭合路径

        // 绘制三角形
        canvas.drawPath(path, paint);
    }
}
