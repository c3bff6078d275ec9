/*
 * Draws a circular progress ring for currentProgress on a 0 to 100 scale. When showCheck is set,
 * it instead draws a short arc that moves as progress rises, then a check bitmap at 100 or an
 * error bitmap at -1. Sizes, colors and flags come from XML attributes. With autoIncrease, a
 * Runnable posted through a WeakHandler advances progress by itself, while setProgress writes the
 * same field from outside; releaseView clears the pending Runnable.
 */
package com.landalia.compo_impl_confignet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.landalia.base_utils.handler.WeakHandler;
import com.landalia.lib_skin.SkinManager;
import com.landalia.res_shared.R_2;

/**
 * 圆形进度条
 */
public class CircleProgressBar extends View implements WeakHandler.IHandler {

  private float circleStrokeWidth;

  private int circleProgressColor;

  private int circleRingColor;

  private Paint circlePaint;

  private Paint iconPaint;

  /** 默认半径 */
  private static final float DEFAULT_RADIUS = 50;

  /** 默认的圆环的宽度 */
  private static final float DEFAULT_STROKE_WIDTH = 1;

  /** 视图的宽和高 (x2 半径) */
  private float circleRadius;

  /** 是否显示模拟进度对勾 */
  private boolean showCheck;

  private Bitmap checkIcon;

  private Bitmap errorIcon;

  /** 自动演示 */
  private boolean autoIncrease;

  /** 自增值 */
  private int increaseRate;

  /** 当前进度值 */
  private int currentProgress = 0;

  private RectF oval;

  /**
   * Length in degrees of the colored arc drawn in showCheck mode while loading.
   */
  private static final int CIRCLE_WIDTH = 60;

  private static final int PER_SECOND = 30;

  private static final int PER_SECOND_DEFAULT = 1200;

  private WeakHandler weakHandler;

  public static final int TOTAL_PROGRESS = 100;

  public static final int ERROR_PROGRESS = -1;

  public CircleProgressBar(Context context) {
    this(context, null);
  }

  public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Order matters: initPaint and initCircle read the stroke width, radius and colors that
    // initAttrs sets, and initData reads its flags.
    initAttrs(context, attrs, defStyleAttr);
    initPaint();
    initCircle();
    initData();
  }

  private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
    TypedArray typedArray =
        context.obtainStyledAttributes(attrs, R_2.styleable.CircleProgressBar, defStyleAttr, 0);
    circleRadius = typedArray.getDimension(R_2.styleable.CircleProgressBar_radius, DEFAULT_RADIUS);
    circleStrokeWidth =
        typedArray.getDimension(R_2.styleable.CircleProgressBar_strokeWidth, DEFAULT_STROKE_WIDTH);
    circleProgressColor =
        typedArray.getColor(
            R_2.styleable.CircleProgressBar_progressColor,
            ContextCompat.getColor(context, R_2.color.clickable_color));
    circleRingColor =
        typedArray.getColor(
            R_2.styleable.CircleProgressBar_ringColor,
            ContextCompat.getColor(context, R_2.color.progress_color));
    showCheck = typedArray.getBoolean(R_2.styleable.CircleProgressBar_showCheck, false);
    autoIncrease = typedArray.getBoolean(R_2.styleable.CircleProgressBar_autoIncrease, false);
    increaseRate = typedArray.getInteger(R_2.styleable.CircleProgressBar_increaseRate, 1);
    typedArray.recycle();

    // The skin color replaces even an explicit progressColor attribute; the ring color is kept as
    // read.
    if (SkinManager.isSkinEnabled()) {
      //换肤后的颜色设置
      int primaryColor = SkinManager.getPrimaryColor();
      this.circleProgressColor = primaryColor;

    }

  }

  private void initCircle() {
    // Square of side 2 x radius, shifted by half the stroke so the stroke's outer edge stays
    // inside the view at the top-left; for example, radius 50 and stroke 4 give (2, 2, 102, 102).
    oval =
        new RectF(
            circleStrokeWidth / 2, circleStrokeWidth / 2, circleRadius * 2 + circleStrokeWidth / 2,
            circleRadius * 2 + circleStrokeWidth / 2);
    // onDraw places these bitmaps unscaled at (0, 0), so their pixel size, not the radius, sets
    // how large the check and error marks appear.
    checkIcon = BitmapFactory.decodeResource(getResources(), R_2.drawable.config_device_success);
    errorIcon = BitmapFactory.decodeResource(getResources(), R_2.drawable.ic_dev_setting_error);
  }

  private void initData() {
    if (autoIncrease) {
      weakHandler = new WeakHandler(this);
      weakHandler.postDelayed(
          new Runnable() {
            @Override
            public void run() {
              // In showCheck mode, progress rises every 30 ms and is capped at 100; at rate 1 the
              // check icon appears after 100 steps, about 3 seconds.
              if (showCheck) {
                if (currentProgress < TOTAL_PROGRESS) {
                  currentProgress = Math.min(currentProgress + increaseRate, TOTAL_PROGRESS);
                  setProgress(currentProgress);
                  weakHandler.postDelayed(this, PER_SECOND);
                } else {
                  weakHandler.removeCallbacksAndMessages(null);
                }
              } else {
                // Without showCheck, progress rises every 1200 ms and stops at 90 or above,
                // leaving the rest to setProgress. No cap applies here, so rate 7 ends at 91 (84 +
                // 7).
                if (currentProgress < TOTAL_PROGRESS - 10) {
                  currentProgress += increaseRate;
                  setProgress(currentProgress);
                  weakHandler.postDelayed(this, PER_SECOND_DEFAULT);
                } else {
                  weakHandler.removeCallbacksAndMessages(null);
                }
              }
            }
          },
          showCheck ? PER_SECOND : PER_SECOND_DEFAULT);
    }
  }

  private void initPaint() {
    circlePaint = new Paint();
    circlePaint.setAntiAlias(true);
    circlePaint.setDither(true);
    circlePaint.setColor(circleProgressColor);
    circlePaint.setStyle(Paint.Style.STROKE);
    circlePaint.setStrokeCap(Paint.Cap.ROUND);
    circlePaint.setStrokeWidth(circleStrokeWidth);

    iconPaint = new Paint();
    iconPaint.setAntiAlias(true);
    iconPaint.setFilterBitmap(true);
    iconPaint.setDither(true);
  }

  public int getProgress() {
    return currentProgress;
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Integer math maps progress to degrees; for example, 25 gives 90 and 33 gives 118.
    int sweepAngle = currentProgress * 360 / TOTAL_PROGRESS;

    if (showCheck) {
      //若进度达到最大值,则绘制对勾标识
      if (currentProgress == TOTAL_PROGRESS) {
        canvas.drawBitmap(checkIcon, 0, 0, iconPaint);
      } else if (currentProgress == ERROR_PROGRESS) {
        canvas.drawBitmap(errorIcon, 0, 0, iconPaint);
      } else {
        // 绘制环形rectf默认从(3点钟,0坐标)开始绘制
        circlePaint.setColor(circleRingColor);
        // The 300-degree ring and the 60-degree colored arc together cover the full circle. Both
        // start points move with sweepAngle, so the colored arc appears to spin as progress rises.
        canvas.drawArc(oval, sweepAngle + 150, 300, false, circlePaint);

        circlePaint.setColor(circleProgressColor);
        canvas.drawArc(oval, sweepAngle + 90, CIRCLE_WIDTH, false, circlePaint);
      }

    } else {
      circlePaint.setColor(circleRingColor);
      // Angles run clockwise from 3 o'clock, so 90 is the bottom. The colored arc grows clockwise
      // from there, and the ring covers the remaining 360 - sweepAngle degrees.
      canvas.drawArc(oval, sweepAngle + 90, 360 - sweepAngle, false, circlePaint);

      circlePaint.setColor(circleProgressColor);
      canvas.drawArc(oval, 90, sweepAngle, false, circlePaint);
    }
  }

  /**
   * The handler only runs posted Runnables, so messages need no handling.
   */
  @Override
  public void handleMsg(Message msg) {}

  /**
   * Until the auto loop reaches its stop point, the Runnable keeps rescheduling itself, so call
   * this when the view goes away.
   */
  public void releaseView() {
    if (weakHandler != null) {
      weakHandler.removeCallbacksAndMessages(null);
    }
  }

  /**
   * No range check is made here: any value is drawn as given, and the auto loop continues from it.
   * postInvalidate allows calls from off the UI thread.
   */
  public void setProgress(int currentProgress) {
    this.currentProgress = currentProgress;
    postInvalidate();
  }
}
