/*
 * Draws a scrollable, zoomable time ruler for playback. The time in seconds at the horizontal
 * centre is currentTime, tick marks and HH:mm labels sit along the bottom, and recording and event
 * segments appear as colored bands behind them. Drags, flings run through a Scroller in time
 * units, pinch zoom and setCurrentTime all change currentTime or the zoom level and then call
 * computeTime, which derives the visible startTime and endTime, posts listener callbacks and
 * invalidates. onDraw reads that window and the part and event lists held by PartListManager, then
 * paints background, segment bands, ticks, the optional selection window and the centre indicator,
 * in that order. In selection mode horizontal drags resize a window around the centre instead of
 * scrolling, and the visible window stays frozen until the mode is turned off.
 */
package com.landalia.compo_impl_monitor_playback.ui.widget.ruleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_utils.handler.WeakHandler;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.base_utils.time.GwTimeUtils;
import com.landalia.base_utils.time.TimeZoneUtils;
import com.landalia.compo_impl_monitor_playback.entity.PlaybackVideoData;
import com.landalia.res_shared.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class TimeRuleView extends View implements WeakHandler.IHandler {
    /**
     * These string keys are the values showAlarmType matches with equals to switch on each
     * event-type layer; any other string in its list is ignored.
     */
    public static final String EVENT_TYPE_ANIMAL = "animal";
    public static final String EVENT_TYPE_BABY = "baby";
    public static final String EVENT_TYPE_BIRD = "bird";
    public static final String EVENT_TYPE_CALL = "call";
    public static final String EVENT_TYPE_CAR = "car";
    /**
     * 火焰事件类型
     */
    public static final String EVENT_TYPE_FIRE = "fire";
    public static final String EVENT_TYPE_HUMAN = "human";
    public static final String EVENT_TYPE_NUMBER_PLATE = "numberPlate";
    public static final String EVENT_TYPE_PACKAGE = "package";
    public static final String EVENT_TYPE_PET = "pet";
    public static final String EVENT_TYPE_PICTURE = "picture";
    public static final String EVENT_TYPE_SMOKE = "smoke";
    public static final String EVENT_TYPE_SQUIRREL = "squirrel";
    /**
     * Seconds in one day; computeTime divides both the new and the last notified time by it to
     * count the day boundaries crossed between notifications.
     */
    public static final int MAX_TIME_VALUE = 24 * 3600;

    /**
     * Handler message that reports the end of a drag which did not turn into a fling; ACTION_UP
     * sends it delayed and ACTION_DOWN removes it again.
     */
    private static final int MSG_SCROLL_FINISHED = 17;
    /**
     * Delay in milliseconds before that message fires, so a new touch within this window cancels
     * the pending report.
     */
    private static final long SCROLL_FINISH_DELAY = 800;
    private static final String TAG = "TimeRuleView";

    /**
     * 每个刻度代表多少秒
     */
    private static int[] mUnitSeconds = {30, 30, 30, 30, 30, 30, 600, 600, 600, 600, 600, 600, 600, 600};
    /**
     * 每隔多少秒显示时间文字
     */
    private static int[] mPerTextCounts = {300, 300, 300, 300, 300, 300, 3600, 3600, 3600, 3600, 3600, 3600, 3600, 3600};

    /**
     * One path per type-12 segment in the current frame; drawAovMode tiles a bitmap along each
     * one, so they are kept apart instead of merged into one path like the other types.
     */
    private final List<Path> mAOVPathList = new ArrayList<>();

    private int startTime;//开始时间
    private int endTime;//结束时间
    private OnTimeChangedListener mListener;
    private float minuteLen;//分钟刻度线高度
    private float hourLen;//长刻度线高度
    private float gradationWidth;//刻度线宽度
    private float gradationTextGap;//刻度线与时间文字间的距离
    private int gradationColor;//刻度线颜色值
    private float gradationTextSize;//刻度文字高度
    private int gradationTextColor;//刻度文字颜色值
    private float indicatorWidth;//指示线宽度
    private int indicatorColor;//指示线颜色值
    private int bgColor;

    private int lastMoveTime;//最后一次移动的时间

    private WeakHandler weakHandler;
    private int mWidth;
    private int mHeight;
    /**
     * Set in onMeasure; mHalfWidth is the x position of currentTime and of the indicator, and half
     * the visible span in pixels.
     */
    private int mHalfWidth;
    private int mLastX;
    private int mLastY;
    private int mInitialX;
    private Paint mPaint;
    private TextPaint mTextPaint;
    /**
     * Drives flings in time units: its x coordinate is a time in seconds, not a pixel offset.
     */
    private Scroller mScroller;
    /**
     * 手势缩放器
     */
    private ScaleGestureDetector mScaleGestureDetector;
    private PartListManager mPartListManager;
    private TouchProcessor mTouchProcessor;
    /**
     * Created on the first touch and fed every later event, so ACTION_UP can read the release
     * velocity.
     */
    private VelocityTracker mVelocityTracker;
    private Bitmap aovBitmap;

    /**
     * Lowest zoom factor of each level, descending and index-aligned with mUnitSeconds and
     * mPerTextCounts; findScaleIndex maps a continuous mScale to the level i with thresholds[i] <=
     * mScale < thresholds[i-1], so 0.5 lands on index 4.
     */
    private float[] mPerCountScaleThresholds = {
            1.0f,
            0.9f,
            0.8f,
            0.7f,
            0.45f,
            0.4f,
            0.35f,
            0.32f,
            0.3f,
            0.25f,
            0.2f,
            0.15f,
            0.1f,
            0.05f
    };
    /**
     * Continuous zoom factor, kept between the first and last thresholds; pixels per second is
     * mScale times mOneSecondGap.
     */
    private float mScale = 1.0f;//时间显示的缩放级别
    /**
     * Pixels per second at scale 1.0, chosen so 30-second ticks are 12dp apart; field initializers
     * run after the View super constructor, so getResources() inside dp2px is available here.
     */
    private final float mOneSecondGap = dp2px(12) / 30f;
    /**
     * Pixel distance between adjacent ticks; setScaleLevel and onScale rebuild it as mScale *
     * mOneSecondGap * mUnitSecond, e.g. level 6 gives 0.35 * 20 * 12dp = 84dp per 600-second tick.
     */
    private float mUnitGap = mOneSecondGap * 30;//单位间距
    /**
     * 当前缩放级别
     */
    private int mPerTextCountIndex = 0;
    /**
     * Seconds represented by one tick at the current level; setScaleLevel and onScale keep it
     * equal to mUnitSeconds[mPerTextCountIndex].
     */
    private int mUnitSecond = mUnitSeconds[0];
    /**
     * Half the width of a label such as 00:00, subtracted from a tick's x so each label is centred
     * on its tick.
     */
    private final float mTextHalfWidth;//刻度文字的一半宽度
    /**
     * System touch slop; a drag only starts scrolling once the finger is farther than this from
     * where it went down.
     */
    private final int SCROLL_SLOP;
    private final int MIN_VELOCITY;
    private final int MAX_VELOCITY;
    /**
     * Minimum distance between down and up, together with MIN_VELOCITY, before a release starts a
     * fling.
     */
    private final int MIN_RESPONSE_INERTIA_SCROLL_INTERVAL = dp2px(40);
    /**
     * 是否正在滚动
     */
    private boolean isScrolling;
    private boolean isScaling;//是否正在放大或缩小
    /**
     * Set once a drag passes the slop check, and cleared by a new down, a second pointer or
     * reaching the time limit; ACTION_UP only considers a fling while it is set.
     */
    private boolean isMoving;//是否正在移动滚动
    /**
     * currentTime captured on the UI handler after a touch goes down; callbacks compare the
     * current time against it to report whether the movement went forward.
     */
    private long startScrollTime = 0;
    /**
     * 是否允许滑动控件回放时间
     */
    private boolean isAllowScroll = true;
    /**
     * Time in seconds at the centre of the view. onMeasure seeds it from the clock plus the
     * default zone's raw offset, so it behaves as local wall-clock seconds, which formatTimeHHmm
     * turns into HH:mm.
     */
    private int currentTime;//当前中间时间
    /**
     * Last time passed to onTimeChanged; 0 means none yet, which makes the first reported day
     * offset 0.
     */
    private int lastNotifyTime;//上一次通知时间改变时的时间
    /**
     * Chooses between the indicator bitmap and a plain colored line in drawTimeIndicator.
     */
    private boolean drawPointBitmap = true;
    /**
     * 左选中进度值（单位:分钟）
     */
    private float selectLeftX = 2f;
    /**
     * Last accepted side values of the selection window, restored when a drag would make the two
     * sides total 11 or more.
     */
    private float lastSelectLeftX;
    /**
     * 右选中进度值（单位:分钟）
     */
    private float selectRightX = 2f;
    private float lastSelectRightX;
    /**
     * Side of the selection window dragged last; drawTouchBar puts the vertical bar on that edge.
     */
    private boolean isLeft = true;
    /**
     * 是否显示当前时间区域
     */
    private boolean isSelectArea;
    private Bitmap drawLeftBitmap;
    private Bitmap drawRightBitmap;
    /**
     * 播放时间指示图
     */
    private Bitmap drawMiddleBitmap;
    private Bitmap verticalBarBitmap;
    private int timeHeight;
    /**
     * True draws segments through drawTimeParts alone; false goes through drawCloudParts, which
     * draws the event list again on its own over the parts.
     */
    private boolean isSDCardTime = true;
    /**
     * 是否正在移动选中的区域
     */
    private boolean isSelectMoving = false;
    /**
     * 标记惯性滚动是否被用户按下中断
     */
    private boolean scrollFinishByUser;
    /**
     * Upper bound applied to currentTime by drags and flings; see getAllowMaxTime.
     */
    private LimitMaxTimeStrategy limitMaxTimeStrategy = LimitMaxTimeStrategy.NO_LIMIT;
    /**
     * Display flags for the flag-gated event layers, read by drawPath on every frame; all start
     * on.
     */
    private boolean drawPictureAlarm = true;
    private boolean drawHumanAlarm = true;
    private boolean drawCallAlarm = true;
    private boolean drawPetAlarm = true;
    private boolean drawCarAlarm = true;
    private boolean drawFireAlarm = true;
    //烟雾报警
    private boolean drawSmokeAlarm = true;
    /**
     * 婴儿声报警
     */
    private boolean drawBabyAlarm = true;
    /**
     * 车牌报警
     */
    private boolean drawNumberPlateAlarm = true;
    /**
     * 快递报警
     */
    private boolean drawPackageAlarm = true;
    /**
     * 动物叫声
     */
    private boolean drawAnimalAlarm = true;
    private boolean drawBirdAlarm = true;
    private boolean drawSquirrelAlarm = true;
    /**
     * When true, drawTimeParts also draws the event list after the part list.
     */
    private boolean sdPlayBackDrawEvent = false;
    /**
     * 录像
     */
    private int partColor;
    /**
     * Band colors for each segment type, loaded in initAttrs and applied in drawPath when the
     * matching path is not empty.
     */
    private int pictureColor;
    private int carColor;
    private int petColor;
    private int callColor;
    private int humanColor;
    private int fireColor;
    /**
     * 烟雾
     */
    private int smokeColor;
    private int cryColor;
    /**
     * 快递
     */
    private int packageColor;
    /**
     * 车牌
     */
    private int numberPlateColor;
    private int animalColor;

    /**
     * 鸟声
     */
    private int birdColor;
    private int squirrelColor;
    private Path mPartPath;
    /**
     * Reusable paths, one per segment type; they are reset before each frame's first drawPath call
     * and each is stroked once with its own color.
     */
    private Path mEventPath, mHumanPath, mCarPath, mCryPath, mPetPath, mCallPath, mFirePath, mSmokePath,
            mPackagePath, mNumberPlatePath, mAnimalPath, mBirdPath, mSquirrelPath;

    public TimeRuleView(Context context) {
        this(context, null);
    }

    /**
     * Runs on the WeakHandler when the delayed finish message fires; the message is only queued
     * while mListener was non-null, and isForward compares against the time recorded at touch
     * down.
     */
    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_SCROLL_FINISHED:
                mListener.onScrollFinished(currentTime, mPartListManager.getVideoType(currentTime),
                        currentTime > startScrollTime);
                break;
        }
    }

    /**
     * Seconds spanned by the view: half width over pixels per second, truncated, then doubled.
     * E.g. a 540px half width at 1.2 px/s gives 450, so 900 seconds.
     */
    public int getScreenWidthTotalTime() {
        float mInterval = mUnitGap / mUnitSecond;
        int mIntervalInt = (int) (mHalfWidth / mInterval);
        return mIntervalInt * 2;
    }

    @Override
    public void computeScroll() {
        // Called by the framework while drawing; during a fling the scroller's x value is a time
        // in seconds because the fling started from currentTime.
        if (mScroller.computeScrollOffset()) {
            int currX = mScroller.getCurrX();
            // Past the allowed maximum the time is clamped and the fling stopped; computeTime then
            // sees a finished scroller with isScrolling still set and reports the scroll end.
            if (currX < getAllowMaxTime()) {
                this.currentTime = currX;
            } else {
                this.currentTime = getAllowMaxTime();
                mScroller.forceFinished(true);
                RaltaraLogUtils.i(TAG, "auto scroll to allow max time");
            }
            // computeTime invalidates, which makes the framework call computeScroll again on the
            // next frame and keeps the fling animating.
            computeTime();
        }
    }

    /**
     * Set whether allow scroll to playback earlier time;
     *
     * @param allowScroll allow scroll to playback earlier time;
     */
    public void setAllowScroll(boolean allowScroll) {
        // Only stores the flag; onTouchEvent reads it on every event and hands events to the View
        // default handling while it is false.
        RaltaraLogUtils.i(TAG, "setAllowScroll:" + allowScroll);
        this.isAllowScroll = allowScroll;
    }

    /**
     * Get whether allow scroll to playback earlier time;
     */
    public boolean isAllowScroll() {
        return isAllowScroll;
    }

    /**
     * Set to draw middle bitmap or vertical line;
     *
     * @param pointBitmap
     */
    public void isDrawPointBitmap(boolean pointBitmap) {
        drawPointBitmap = pointBitmap;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Paint order matters: background first, then segment bands, ticks and labels over them,
        // the selection dimming over those, and the centre indicator last so it stays on top.
        drawBg(canvas);
        if (isSDCardTime) {
            drawTimeParts(canvas);
        } else {
            drawCloudParts(canvas);
        }
        drawRule(canvas);
        drawSelectArea(canvas);
        if (isSelectMoving) {
            drawTouchBar(canvas);
        }
        drawTimeIndicator(canvas);
    }

    private void drawBg(Canvas canvas) {
        // Paint style here is the default fill, because drawTimeIndicator resets mPaint at the end
        // of every frame and a new Paint starts that way.
        mPaint.setColor(bgColor);
        RectF rectF = new RectF();
        rectF.set(0, 0, mWidth, mHeight);
        canvas.drawRect(rectF, mPaint);
    }

    private void drawTimeIndicator(Canvas canvas) {
        // Reset clears the stroke style and full-height width left over from the band drawing.
        mPaint.reset();
        if (drawPointBitmap) {
            // Centres the bitmap horizontally on the middle of the view, top aligned.
            int anchor = drawMiddleBitmap.getWidth() / 2;
            canvas.drawBitmap(drawMiddleBitmap, mHalfWidth - anchor, 0, mPaint);
        } else {
            mPaint.setColor(indicatorColor);
            mPaint.setStrokeWidth(indicatorWidth);
            canvas.drawLine(mHalfWidth, 0, mHalfWidth, mHeight, mPaint);
        }
    }

    private void drawCloudParts(Canvas canvas) {
        // drawTimeParts leaves mPaint in stroke style with a full-height width even when it
        // returns early, which the event pass below relies on; the paths are then emptied so the
        // event list is drawn on its own over the parts.
        drawTimeParts(canvas);
        mPartPath.reset();
        mAOVPathList.clear();
        mEventPath.reset();
        mHumanPath.reset();
        mCallPath.reset();
        mCarPath.reset();
        mPetPath.reset();
        mFirePath.reset();
        mSmokePath.reset();
        mCryPath.reset();
        mPackagePath.reset();
        mNumberPlatePath.reset();
        mAnimalPath.reset();
        mBirdPath.reset();
        mSquirrelPath.reset();
        drawPath(canvas, mPartListManager.getEventList());
    }

    private void drawSelectArea(Canvas canvas) {
        if (isSelectArea) {
            int drawLeftBitmapWidth = drawLeftBitmap.getWidth();
            RaltaraLogUtils.d(TAG, "drawSelectArea bitmap width:" + drawLeftBitmap.getWidth() + ",bitmap height:" + drawLeftBitmap.getHeight());
            RectF selectAreaRectf = new RectF();
            mPaint.setColor(Color.TRANSPARENT);
            // Window edges sit minuteLen * (x + 1) from the centre, x being that side's value;
            // with the default 2 per side and minuteLen 20px the window reaches 60px either way.
            selectAreaRectf.set(mHalfWidth - minuteLen * (selectLeftX + 1), 0,
                    mHalfWidth + minuteLen * (selectRightX + 1), mHeight);
            canvas.drawRect(selectAreaRectf, mPaint);
            // Everything outside the window gets the overlay color, leaving the window itself
            // undimmed.
            mPaint.setColor(Color.parseColor("#80000000"));
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0, 0, selectAreaRectf.left, mHeight, mPaint);
            canvas.drawRect(selectAreaRectf.right, 0, mWidth, mHeight, mPaint);
            mPaint.setColor(Color.WHITE);
            // The left handle ends at the left edge and the right handle starts at the right edge,
            // so both sit just outside the window.
            canvas.drawBitmap(drawLeftBitmap, selectAreaRectf.left - drawLeftBitmapWidth, 0, mPaint);
            canvas.drawBitmap(drawRightBitmap, selectAreaRectf.right, 0, mPaint);
        }
    }

    private void drawRule(Canvas canvas) {
        mPaint.setColor(gradationColor);
        mPaint.setStrokeWidth(gradationWidth);
        mTextPaint.setColor(gradationTextColor);

        //从开始时间之后的第一个刻度开始绘制
        int timeKeduText = startTime;
        // Rounds startTime down to a tick multiple and steps one tick further, so the first tick
        // is always after startTime. E.g. startTime 1000, unit 30: 1000/30 = 33, 33 * 30 = 990,
        // first tick 1020, drawn 20/30 of mUnitGap from the left.
        int tlx = timeKeduText / mUnitSecond;
        tlx = tlx * mUnitSecond;
        timeKeduText = tlx + mUnitSecond;
        float startX = (timeKeduText - startTime) * 1.0f / mUnitSecond * mUnitGap;
        int perTextCount = mPerTextCounts[mPerTextCountIndex];
        // Walks every tick up to endTime, advancing x by mUnitGap. Ticks on a perTextCount
        // boundary get half of hourLen, other 30-second multiples half of minuteLen.
        for (int i = timeKeduText; i <= endTime; i += mUnitSecond) {
            if (i % perTextCount == 0) {
                canvas.drawLine(startX, mHeight, startX, mHeight - hourLen / 2, mPaint);
            } else if (i % 30 == 0) {
                canvas.drawLine(startX, mHeight, startX, mHeight - minuteLen / 2, mPaint);
            }
            // Labels are only candidates on long ticks; the suffix filter keeps minutes 00, 20 and
            // 40, so with 300-second steps labels fall every 20 minutes and with 3600-second steps
            // every hour.
            if (i % perTextCount == 0) {
                String timeText = formatTimeHHmm(i);
                //只绘制分钟为 00,20,40 的时间文字
                if (timeText.endsWith("00") || timeText.endsWith("20") || timeText.endsWith("40")) {
                    // Label baseline sits 3dp above the top of the long tick.
                    canvas.drawText(timeText, startX - mTextHalfWidth, mHeight - hourLen / 2 - dp2px(3),
                            mTextPaint);
                }
            }
            startX += mUnitGap;
        }
    }

    private void drawTouchBar(Canvas canvas) {
        // The bar only marks a selection edge; onDraw also calls this only while a selection drag
        // is in progress.
        if (!isSelectArea) {
            return;
        }
        float decorationLeft = 0;
        int halfWidth;
        // Centres the bar bitmap on the dragged edge, using the same minuteLen * (x + 1) offset as
        // drawSelectArea.
        if (isLeft) {
            decorationLeft = mHalfWidth - minuteLen * (selectLeftX + 1);
            halfWidth = verticalBarBitmap.getWidth() / 2;
            decorationLeft = decorationLeft - halfWidth;
        } else {
            decorationLeft = mHalfWidth + minuteLen * (selectRightX + 1);
            halfWidth = verticalBarBitmap.getWidth() / 2;
            decorationLeft = decorationLeft - halfWidth;
        }
        canvas.drawBitmap(verticalBarBitmap, decorationLeft, dp2px(5), mPaint);
    }

    private void drawTimeParts(Canvas canvas) {
        // A stroke as wide as the view is tall makes each horizontal path through centerY cover
        // the full height, so segments show as vertical bands.
        mPaint.setStrokeWidth(mHeight);
        mPaint.setColor(partColor);
        mPaint.setStyle(Paint.Style.STROKE);

        //通过video_parts的startClock和endClock得到start和end在partList的位置，这样就知道他在哪个录像类型里面了
        int startIndex =
                mPartListManager.getIndexByValue(startTime, mPartListManager.getPartList());
        // Both window edges are looked up in the part list; a negative index only comes from an
        // empty list or a null entry, and then no bands are drawn.
        int endIndex = mPartListManager.getIndexByValue(endTime, mPartListManager.getPartList());
        if (startIndex < 0 || endIndex < 0) {
            return;
        }
        // Paths are fields reused across frames, so they are cleared before drawPath appends this
        // frame's segments.
        mPartPath.reset();
        mEventPath.reset();
        mHumanPath.reset();
        mCallPath.reset();
        mCarPath.reset();
        mPetPath.reset();
        mFirePath.reset();
        mSmokePath.reset();
        mCryPath.reset();
        mPackagePath.reset();
        mNumberPlatePath.reset();
        mAnimalPath.reset();
        mBirdPath.reset();
        mSquirrelPath.reset();
        mAOVPathList.clear();

        List<PlaybackVideoData> list;
        // With endIndex 0 or a span of 50 entries or fewer the whole list is passed; only a wider
        // span is narrowed to the entries between the two indices. drawPath clips every segment to
        // the window either way.
        if (endIndex == 0) {
            list = mPartListManager.getPartList();
        } else if (endIndex - startIndex > 50) {
            list = mPartListManager.getPartList().subList(startIndex, endIndex + 1);
        } else {
            list = mPartListManager.getPartList();
        }
        drawPath(canvas, list);
        // The paths are not reset between the two calls, so this pass strokes the part segments
        // already in them again together with the event segments.
        if (sdPlayBackDrawEvent) {
            drawPath(canvas, mPartListManager.getEventList());
        }
    }

    private void drawPath(Canvas canvas, List<PlaybackVideoData> list) {
        // Bands are horizontal lines through the vertical middle of the view.
        int centerY = mHeight / 2;
        // Pixels per second at the current zoom; a clock t maps to x = (t - startTime) *
        // mInterval.
        float mInterval = mUnitGap / mUnitSecond;
        for (PlaybackVideoData part : list) {
            // Type 0 entries carry no data and are skipped.
            if (part.getVideoType() == 0) {//不显示无数据
                continue;
            }
            int partStartClock = part.getStartClock();
            int partEndClock = part.getEndClock();

            // Clips the segment to the visible window. E.g. startTime 1000, a part from 900 to
            // 1100 at 1.2 px/s becomes x 0 to 120. A segment wholly before or after the window
            // ends with start >= end and is skipped below.
            if (partStartClock < startTime) {
                partStartClock = startTime;
            }
            float start = (partStartClock - startTime) * mInterval;
            if (partEndClock > endTime) {
                partEndClock = endTime;
            }
            float end = (partEndClock - startTime) * mInterval;

            if (start >= end) continue;
            if (start > mWidth) continue;

            // Each type code appends to its own path; every type except 2 and 12 also needs its
            // display flag, which showAlarmType, showAllAlarm and clearAllAlarm set.
            if (part.getVideoType() == 2) {
                mPartPath.moveTo(start, centerY);
                mPartPath.lineTo(end, centerY);
            }
            /**
             * 画SD录像事件
             * */
            if (part.getVideoType() == 1 && drawPictureAlarm) {
                mEventPath.moveTo(start, centerY);
                mEventPath.lineTo(end, centerY);
            }
            /**
             * 人形检测
             * */
            if (part.getVideoType() == 3 && drawHumanAlarm) {
                mHumanPath.moveTo(start, centerY);
                mHumanPath.lineTo(end, centerY);
            }
            /**
             * 宠物
             * */
            if (part.getVideoType() == 5 && drawPetAlarm) {
                mPetPath.moveTo(start, centerY);
                mPetPath.lineTo(end, centerY);
            }
            /**
             * 车辆检测
             * */
            if (part.getVideoType() == 6 && drawCarAlarm) {
                mCarPath.moveTo(start, centerY);
                mCarPath.lineTo(end, centerY);
            }
            /**
             * 呼叫
             * */
            if (part.getVideoType() == 4 && drawCallAlarm) {
                mCallPath.moveTo(start, centerY);
                mCallPath.lineTo(end, centerY);
            }
            /**
             * 火焰
             */
            if (part.getVideoType() == 7 && drawFireAlarm) {
                mFirePath.moveTo(start, centerY);
                mFirePath.lineTo(end, centerY);
            }
            /**
             * 烟雾
             */
            if (part.getVideoType() == 8 && drawSmokeAlarm) {
                mSmokePath.moveTo(start, centerY);
                mSmokePath.lineTo(end, centerY);
            }
            /**
             * 哭声
             * */
            if (part.getVideoType() == 9 && drawBabyAlarm) {
                mCryPath.moveTo(start, centerY);
                mCryPath.lineTo(end, centerY);
            }
            /**
             * 快递
             * **/
            if (part.getVideoType() == 10 && drawPackageAlarm) {
                mPackagePath.moveTo(start, centerY);
                mPackagePath.lineTo(end, centerY);
            }
            /**
             * 车牌
             * **/
            if (part.getVideoType() == 11 && drawNumberPlateAlarm) {
                mNumberPlatePath.moveTo(start, centerY);
                mNumberPlatePath.lineTo(end, centerY);
            }
            /**
             * 动物叫声
             * **/
            if (part.getVideoType() == 13 && drawAnimalAlarm) {
                mAnimalPath.moveTo(start, centerY);
                mAnimalPath.lineTo(end, centerY);
            }
            /**
             * 鸟声
             * **/
            if (part.getVideoType() == 14 && drawBirdAlarm) {
                mBirdPath.moveTo(start, centerY);
                mBirdPath.lineTo(end, centerY);
            }
            /**
             * 松鼠
             * **/
            if (part.getVideoType() == 15 && drawSquirrelAlarm) {
                mSquirrelPath.moveTo(start, centerY);
                mSquirrelPath.lineTo(end, centerY);
            }
            /**目标区域**/
            if (part.getVideoType() == 12) {
                Path mCurrentPath = new Path();
                mCurrentPath.moveTo(start, centerY);
                mCurrentPath.lineTo(end, centerY);
                mAOVPathList.add(mCurrentPath);
            }
        }


        // Each path is stroked once in a fixed order, so where types overlap the later color wins:
        // parts, then types 1, 11, 10, 6, 5, 3, 9, 4, 7, 8, 15, 14, 13, and finally the type-12
        // bitmaps. An empty path is drawn with a transparent color, which paints nothing.
        if (!mPartPath.isEmpty()) {
            mPaint.setColor(partColor);
        } else {
            mPaint.setColor(Color.TRANSPARENT);
            mPartPath.reset();
        }
        canvas.drawPath(mPartPath, mPaint);

        /**
         * 录像事件
         * **/
        if (!mEventPath.isEmpty()) {
            mPaint.setColor(pictureColor);
        } else {
            mEventPath.reset();
            mPaint.setColor(Color.TRANSPARENT);
        }
        canvas.drawPath(mEventPath, mPaint);
        /**
         * 车牌事件
         * **/
        if (!mNumberPlatePath.isEmpty()) {
            mPaint.setColor(numberPlateColor);
        } else {
            mNumberPlatePath.reset();
            mPaint.setColor(Color.TRANSPARENT);
        }
        canvas.drawPath(mNumberPlatePath, mPaint);
        /**
         * 快递
         */
        if (!mPackagePath.isEmpty()) {
            mPaint.setColor(packageColor);
        } else {
            mPackagePath.reset();
            mPaint.setColor(Color.TRANSPARENT);
        }
        canvas.drawPath(mPackagePath, mPaint);
        /**
         * 车辆检测
         * */
        if (!mCarPath.isEmpty()) {
            mPaint.setColor(carColor);
        } else {
            mCarPath.reset();
            mPaint.setColor(Color.TRANSPARENT);
        }
        canvas.drawPath(mCarPath, mPaint);
        /**
         * 宠物
         * */
        if (!mPetPath.isEmpty()) {
            mPaint.setColor(petColor);
        } else {
            mPetPath.reset();
            mPaint.setColor(Color.TRANSPARENT);
        }
        canvas.drawPath(mPetPath, mPaint);
        /**
         * 人形检测
         * */
        if (!mHumanPath.isEmpty()) {
            mPaint.setColor(humanColor);
        } else {
            mHumanPath.reset();
            mPaint.setColor(Color.TRANSPARENT);
        }
        canvas.drawPath(mHumanPath, mPaint);
        /**
         * 哭声
         * */
        if (!mCryPath.isEmpty()) {
            mPaint.setColor(cryColor);
        } else {
            mCryPath.reset();
            mPaint.setColor(Color.TRANSPARENT);
        }
        canvas.drawPath(mCryPath, mPaint);
        /**
         * 呼叫
         * */
        if (!mCallPath.isEmpty()) {
            mPaint.setColor(callColor);
        } else {
            mCallPath.reset();
            mPaint.setColor(Color.TRANSPARENT);
        }
        canvas.drawPath(mCallPath, mPaint);
        /**
         * 火焰
         */
        if (!mFirePath.isEmpty()) {
            mPaint.setColor(fireColor);
        } else {
            mFirePath.reset();
            mPaint.setColor(Color.TRANSPARENT);
        }
        canvas.drawPath(mFirePath, mPaint);
        /**
         * 烟雾
         */
        if (!mSmokePath.isEmpty()) {
            mPaint.setColor(smokeColor);
        } else {
            mSmokePath.reset();
            mPaint.setColor(Color.TRANSPARENT);
        }
        canvas.drawPath(mSmokePath, mPaint);
        /**
         * 松鼠
         */
        if (!mSquirrelPath.isEmpty()) {
            mPaint.setColor(squirrelColor);
        } else {
            mSquirrelPath.reset();
            mPaint.setColor(Color.TRANSPARENT);
        }
        canvas.drawPath(mSquirrelPath, mPaint);
        /**
         * 鸟声
         */
        if (!mBirdPath.isEmpty()) {
            mPaint.setColor(birdColor);
        } else {
            mBirdPath.reset();
            mPaint.setColor(Color.TRANSPARENT);
        }
        canvas.drawPath(mBirdPath, mPaint);
        /**
         * 动物声
         */
        if (!mAnimalPath.isEmpty()) {
            mPaint.setColor(animalColor);
        } else {
            mAnimalPath.reset();
            mPaint.setColor(Color.TRANSPARENT);
        }
        canvas.drawPath(mAnimalPath, mPaint);


        // Type-12 bitmaps go last, above every colored band.
        drawAovMode(canvas);
    }

    /**
     * 绘制目标区域录像
     *
     * @param canvas
     */
    private void drawAovMode(Canvas canvas) {
        // Each path holds one horizontal line, so its two end positions give the segment's x
        // range; the bitmap is tiled leftward from the right end.
        for (Path tempPath : mAOVPathList) {
            PathMeasure mPathMeasure = new PathMeasure(tempPath, false);
            float currentPathLength = mPathMeasure.getLength();
            float[] startPoint = new float[2], endPoint = new float[2];
            mPathMeasure.getPosTan(0, startPoint, null);
            mPathMeasure.getPosTan(currentPathLength, endPoint, null);
            float endX = endPoint[0];
            float startX = startPoint[0];
            // The bitmap is centred vertically on the line's y, which is the middle of the view.
            float startY = (int) startPoint[1];
            Paint mPaint = new Paint();
            // Without a bitmap from setAovImage, type-12 segments draw nothing.
            if (aovBitmap != null) {
                int aovBitmapWidth = aovBitmap.getWidth();
                // Tile count, rounded up. E.g. a 250px segment with a 100px bitmap needs 3 tiles:
                // two full ones cover the right 200px, and the third starts left of startX, so
                // only its right 50px (source x 50, width 50) is cut out and drawn at startX.
                int size = (int) Math.ceil(currentPathLength / aovBitmapWidth);
                for (int i = 0; i < size; i++) {
                    float tempStartX = endX - (i + 1) * aovBitmapWidth;
                    float tempEndX = endX - i * aovBitmapWidth;
                    if (tempStartX < startX) {
                        int tempDrawWidth = (int) (tempEndX - startX);
                        if (tempDrawWidth > 0) {
                            canvas.drawBitmap(Bitmap.createBitmap(aovBitmap,
                                            aovBitmap.getWidth() - tempDrawWidth, 0,
                                            tempDrawWidth, aovBitmap.getHeight()), startX,
                                    (int) (startY - aovBitmap.getHeight() / 2), mPaint);
                        }
                    } else {
                        canvas.drawBitmap(aovBitmap, tempStartX, (int) (startY - aovBitmap.getHeight() / 2),
                                mPaint);
                    }
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes come straight from the specs; an AT_MOST height, as wrap_content gives, is
        // replaced by 70dp.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);

        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            mHeight = dp2px(70);
        }

        mHalfWidth = mWidth >> 1;
        setMeasuredDimension(mWidth, mHeight);

        // Tick lengths follow the measured height and replace the dp values from initAttrs;
        // integer division truncates, e.g. a 125px height gives minuteLen 20 and hourLen 40.
        minuteLen = mHeight / 6;
        hourLen = minuteLen * 2;
        // Only an unset time (0) is seeded: current milliseconds plus the default zone's raw
        // offset, divided down to seconds. A time set earlier through setCurrentTime is kept.
        if (currentTime == 0) {
            long current = System.currentTimeMillis();
            long offset = TimeZone.getDefault().getRawOffset();
            currentTime = (int) ((current + offset) / 1000);
        }
        // Measuring sets the half width, so the visible window is recomputed here.
        computeTime();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With scrolling disabled events fall through to the View default handling and nothing on
        // the ruler changes.
        if (!isAllowScroll) {
            RaltaraLogUtils.i(TAG, "don't allow scroll");
            return super.onTouchEvent(event);
        }
        //改变显示区域
        if (isSelectArea) {
            // In selection mode every event is consumed here: moves resize the side of the window
            // the finger is on, measured in units of minuteLen pixels, and nothing scrolls.
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    isSelectMoving = true;
                    float moveX = event.getX();
                    if (moveX - mHalfWidth < 0) {
                        isLeft = true;
                        // Side value is distance from the centre over minuteLen; e.g. a finger
                        // 60px left of centre with minuteLen 20 gives selectLeftX 3.
                        selectLeftX = Math.abs(moveX - mHalfWidth) / minuteLen;
                    } else {
                        isLeft = false;
                        selectRightX = Math.abs(moveX - mHalfWidth) / minuteLen;
                    }
                    // A total of 11 or more rejects the move: both sides go back to the last
                    // accepted values and the listener hears that the maximum was hit. A listener
                    // must already be set, since this branch calls it unconditionally.
                    if ((selectRightX + selectLeftX) >= 11) {
                        selectLeftX = lastSelectLeftX;
                        selectRightX = lastSelectRightX;
                        mListener.onSelectMax();
                    } else {

                        lastSelectLeftX = selectLeftX;
                        lastSelectRightX = selectRightX;
                        // The cast applies before multiplying, so each side is reported in whole
                        // minutes: selectLeftX 2.7 becomes 120000 ms before the centre time.
                        mListener.onSelectTime(getCurrentMillisTime() - (long) selectLeftX * 60000L,
                                getCurrentMillisTime() + (long) selectRightX * 60000L);
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Releasing hides the vertical bar that drawTouchBar shows while dragging.
                    isSelectMoving = false;
                    invalidate();
                    break;
            }
            return true;
        }
        //通知用户点击位置
        if (mTouchProcessor != null) {
            // Every event outside selection mode reaches the touch processor before scaling or
            // scrolling is handled.
            mTouchProcessor.notifyTouchUp(event);
        }

        int index = event.getActionIndex();
        int id = event.getPointerId(index);
        int action = event.getActionMasked();
        int pointerCount = event.getPointerCount();

        int currentX = (int) event.getX();
        int currentY = (int) event.getY();

        // The scale detector sees every event; its begin and end callbacks set isScaling, which
        // the move branch checks to keep a pinch from scrolling.
        mScaleGestureDetector.onTouchEvent(event);

        // Obtained on first use and fed every event so ACTION_UP can compute the release velocity.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        switch (action) {
            //第一个手指按下
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels any pending finish report and stops a running fling;
                // scrollFinishByUser records that a fling was cut short so ACTION_UP can still
                // report a scroll end.
                isMoving = false;
                mInitialX = currentX;

                //移除延时消息
                weakHandler.removeMessages(MSG_SCROLL_FINISHED);

                if (!mScroller.isFinished()) {
                    mScroller.forceFinished(true);
                    isScrolling = false;
                    scrollFinishByUser = true;
                }

                if (mListener != null && getHandler() != null) {
                    // Posted, so startScrollTime takes currentTime as it is when the runnable
                    // runs; later callbacks compare against it to decide isForward.
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            startScrollTime = currentTime;
                            mListener.onScrollStart();
                        }
                    });
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // While two fingers are down, moves belong to the scale gesture.
                if (isScaling) {
                    break;
                }
                int scrollX = currentX - mLastX;
                // Scrolling starts only once the finger is farther than the slop from its down
                // point and the last step is more horizontal than vertical; until then moves are
                // ignored.
                if (!isMoving) {
                    int scrollY = currentY - mLastY;
                    if (Math.abs(currentX - mInitialX) > SCROLL_SLOP && Math.abs(scrollX) > Math.abs(scrollY)) {
                        isMoving = true;
                    } else {
                        break;
                    }
                }
                // Pixels become seconds through the tick spacing, negated so dragging right goes
                // back in time. E.g. with mUnitGap 36px and 30-second ticks, a 60px drag right
                // subtracts 50 seconds; the int cast truncates toward zero, so steps under one
                // second are dropped.
                currentTime += (int) (-scrollX / mUnitGap * mUnitSecond);
                // onMoving sees the time before the clamp below.
                mListener.onMoving(currentTime, currentTime > startScrollTime);

                // Moving the finger left advances time; at or past the allowed maximum the time is
                // pinned and isMoving cleared, so the next move must pass the slop check again.
                if (getAllowMaxTime() <= currentTime && scrollX < 0) {
                    currentTime = getAllowMaxTime();
                    isMoving = false;
                }

                computeTime();
                break;

            case MotionEvent.ACTION_UP:
                // When the down interrupted a fling and no new drag followed, this UP schedules the
                // finish report. After a new drag, it goes on to the fling check below.
                if (scrollFinishByUser) {
                    scrollFinishByUser = false;
                    if (isScaling || !isMoving) {
                        if (mListener != null && getHandler() != null) {
                            weakHandler.sendEmptyMessageDelayed(MSG_SCROLL_FINISHED, SCROLL_FINISH_DELAY);
                        }
                        break;
                    }
                } else if (isScaling || !isMoving) {
                    // Without a preceding fling interruption, a tap or the end of a pinch reports
                    // a cancelled scroll rather than a finished one.
                    if (mListener != null && getHandler() != null) {
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onScrollCancel();
                            }
                        });
                    }
                    break;
                }
                // Velocity units grow with the zoom level: per second up to level 6, per 4 seconds
                // up to level 10, per 10 seconds above, each capped at MAX_VELOCITY. Since the
                // fling runs in seconds, a larger unit gives a longer time jump for the same swipe
                // when zoomed out.
                if (mPerTextCountIndex < 7) {
                    mVelocityTracker.computeCurrentVelocity(1000, MAX_VELOCITY);
                } else if (mPerTextCountIndex < 11) {
                    mVelocityTracker.computeCurrentVelocity(4000, MAX_VELOCITY);
                } else {
                    mVelocityTracker.computeCurrentVelocity(10000, MAX_VELOCITY);
                }
                int velocityX = (int) mVelocityTracker.getXVelocity();
                float touchSlope = Math.abs(mInitialX - event.getX());
                // A fling needs both the system minimum velocity and more than 40dp between down
                // and up; otherwise the delayed finish message reports the end.
                boolean needFling = Math.abs(velocityX) >= MIN_VELOCITY
                        && touchSlope > MIN_RESPONSE_INERTIA_SCROLL_INTERVAL;
                RaltaraLogUtils.i(TAG, "OnTouch-> ACTION_UP: mScroller.needFling = " + needFling);
                if (needFling) {
                    if (!mScroller.isFinished()) {
                        mScroller.forceFinished(true);
                    }
                    // The fling runs over time values from currentTime with the negated velocity,
                    // bounded here only by 0 and Integer.MAX_VALUE; computeScroll applies the
                    // allowed maximum as it advances.
                    mScroller.fling(currentTime, 0, -velocityX, 0,
                            0, Integer.MAX_VALUE, 0, 0);
                    // Lets computeTime report onScrollFinished once the scroller stops.
                    isScrolling = true;
                    invalidate();
                } else {
                    RaltaraLogUtils.i(TAG, "OnTouch -> ACTION-UP: MSG_SCROLL_FINISHED");
                    if (mListener != null && getHandler() != null) {
                        weakHandler.sendEmptyMessageDelayed(
                                MSG_SCROLL_FINISHED, SCROLL_FINISH_DELAY);
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger stops scrolling and hands moves to the scale gesture.
                isScaling = true;
                isMoving = false;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                isScaling = false;
                // The lifted pointer's index decides which pointer becomes the new slop reference:
                // index 0 leaving picks index 1, any other picks 0.
                int scalerHookId = index == 0 ? 1 : 0;
                mInitialX = (int) event.getX(scalerHookId);
                break;
        }

        // Stored after handling, so the next move measures its step from this event.
        mLastX = currentX;
        mLastY = currentY;

        // Every event is consumed so the view keeps receiving the rest of the gesture.
        return true;
    }

    private void computeTime() {
        /**判断是否选中区域*/
        if (isSelectArea) {
            // In selection mode the visible window is frozen: startTime and endTime stay as they
            // are, no callbacks are posted and no invalidate happens here.
            return;
        }

        // Half the view in seconds: half width over pixels per second, truncated. The window is
        // currentTime plus or minus that, e.g. 450 seconds either side for 540px at 1.2 px/s.
        float mInterval = mUnitGap / mUnitSecond;
        int mIntervalInt = (int) (mHalfWidth / mInterval);
        startTime = currentTime - mIntervalInt;
        endTime = currentTime + mIntervalInt;
        if (mListener != null && getHandler() != null) {
            // Counts day boundaries crossed since the last notification by whole-day division,
            // e.g. from 86399 to 86401 gives 1 - 0 = 1; it is 0 on the first call.
            final int finalDayOffset = lastNotifyTime != 0
                    ? currentTime / MAX_TIME_VALUE - lastNotifyTime / MAX_TIME_VALUE : 0;
            // The runnable reads currentTime when it runs, not the value at posting.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    mListener.onTimeChanged(currentTime, finalDayOffset);
                }
            });
            lastNotifyTime = currentTime;

            // A fling that has stopped, naturally or by clamping, is reported once here, and
            // clearing isScrolling keeps it from being reported again.
            if (mScroller.isFinished() && isScrolling) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onScrollFinished(currentTime, mPartListManager.getVideoType(currentTime),
                                currentTime > startScrollTime);
                    }
                });
                isScrolling = false;
            }
        }

        invalidate();
    }

    /**
     * 获取滑动到设置的最大允许播放时间，若未设置则最大时间值为MAX_VALUE
     *
     * @return max allow time
     */
    public int getAllowMaxTime() {
        // Each strategy's limit is computed on every call, so the clock-based ones move forward
        // with time.
        switch (limitMaxTimeStrategy) {
            case LIMIT_NO_EXCEED_CURRENT_TIME:
                return (int) ((System.currentTimeMillis() + GwTimeUtils.getTzSec()) / 1000);
            case LIMIT_CUSTOMIZE_TIME:
                // Reads the value stored on the enum constant by setAllowMaxTime; enum constants
                // are single instances, so every view using this constant shares it.
                return limitMaxTimeStrategy.allowMaxTime;
            case LIMIT_TODAY_END_TIME:
                return (int) (GwTimeUtils.getTodayEnd(System.currentTimeMillis()) + TimeZoneUtils.getCurrentTimeZone());
            case NO_LIMIT:
            default:
                // With no limit the bound is the largest int, so the clamps in touch and fling
                // handling only act at Integer.MAX_VALUE itself.
                return Integer.MAX_VALUE;
        }
    }

    public void setTimePartList(List<PlaybackVideoData> partList) {
        // The manager clears its own list and copies the entries in; a null list leaves it empty.
        mPartListManager.setPartList(partList);
        postInvalidate();
    }

    public void setAlarmPartList(List<PlaybackVideoData> eventList) {
        // Replaces the event list without requesting a redraw; it shows on the next draw.
        mPartListManager.setEventList(eventList);
    }

    public void addAlarmPartList(List<PlaybackVideoData> eventList) {
        // Appends to the existing event list, keeping duplicates, and requests a redraw.
        mPartListManager.addEventList(eventList);
        postInvalidate();
    }

    public void setRulerViewClickListener(TouchProcessor.TouchProcessorListener l) {
        // The processor is created once; later calls only swap its listener.
        if (mTouchProcessor == null) {
            mTouchProcessor = new TouchProcessor(l);
        } else {
            mTouchProcessor.setTouchListener(l);
        }
    }

    public List<PlaybackVideoData> getTimePartList() {
        return mPartListManager.getPartList();
    }

    public void setAovImage(Bitmap resourcesBitmap) {
        // Read by drawAovMode on the next draw; a null bitmap turns type-12 drawing off.
        aovBitmap = resourcesBitmap;
    }

    /**
     * 设置是否是SD卡事件回放
     *
     * @param isSDCardPlayBack
     */
    public void sdPlayBackEvent(boolean isSDCardPlayBack) {
        // Read by drawTimeParts; no redraw is requested here.
        sdPlayBackDrawEvent = isSDCardPlayBack;
    }

    /**
     * 设置事件滚动轴的返回上限控制
     *
     * @param maxTimeStrategy strategy
     */
    public void setLimitMaxTimeStrategy(LimitMaxTimeStrategy maxTimeStrategy) {
        // For LIMIT_CUSTOMIZE_TIME the limit itself is set on the enum constant through
        // setAllowMaxTime.
        this.limitMaxTimeStrategy = maxTimeStrategy;
    }

    /**
     * Converts with the current display density and truncates, so fractional pixels are dropped.
     */
    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                getResources().getDisplayMetrics());
    }

    private int sp2px(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                getResources().getDisplayMetrics());
    }

    /**
     * 初始化颜色和尺寸相关属性
     *
     * @param context
     * @param attrs
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        gradationColor = context.getResources().getColor(R.color.gray5);
        bgColor = context.getResources().getColor(R.color.color_FFF9F9F9);
        partColor = context.getResources().getColor(R.color.color_BED9FF);
        pictureColor = context.getResources().getColor(R.color.color_58ADF8);
        carColor = context.getResources().getColor(R.color.color_85A5DB);
        petColor = context.getResources().getColor(R.color.color_6DD1CD);
        callColor = context.getResources().getColor(R.color.color_61CC7C);
        humanColor = context.getResources().getColor(R.color.color_FE8B58);
        fireColor = context.getResources().getColor(R.color.color_FF5400);
        smokeColor = context.getResources().getColor(R.color.color_FF506785);
        cryColor = context.getResources().getColor(R.color.color_FFFF7676);
        packageColor = context.getResources().getColor(R.color.color_FFB700);
        numberPlateColor = context.getResources().getColor(R.color.color_6337E6);
        animalColor = context.getResources().getColor(R.color.color_6DD1CD);
        birdColor = context.getResources().getColor(R.color.color_2C944F);
        squirrelColor = context.getResources().getColor(R.color.color_A36221);
        gradationWidth = dp2px(1);
        minuteLen = dp2px(6);
        hourLen = dp2px(12);
        //黑色，60%透明度
        gradationTextColor = context.getResources().getColor(R.color.black_60);
        //10sp
        gradationTextSize = sp2px(10);
        //5dp
        gradationTextGap = dp2px(5);

        //2dp
        indicatorWidth = dp2px(2);
        indicatorColor = context.getResources().getColor(R.color.color_FF007DFF);
    }

    private void init(Context context) {
        // Runs after initAttrs, because the text paint takes its size and color from fields set
        // there.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mPartPath = new Path();
        mEventPath = new Path();
        mHumanPath = new Path();
        mCarPath = new Path();
        mPetPath = new Path();
        mCallPath = new Path();
        mFirePath = new Path();
        mSmokePath = new Path();
        mCryPath = new Path();
        mPackagePath = new Path();
        mNumberPlatePath = new Path();
        mAnimalPath = new Path();
        mBirdPath = new Path();
        mSquirrelPath = new Path();

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(gradationTextSize);
        mTextPaint.setColor(gradationTextColor);

        mScroller = new Scroller(context);
        // The manager starts with empty lists, so drawing before any data arrives shows no bands.
        mPartListManager = new PartListManager();
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.mListener = listener;
    }

    public long getCurrentMillisTime() {
        // Multiplies in long arithmetic, so the int seconds value cannot overflow.
        return currentTime * 1000L;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        // Setting the same value does nothing; a change recomputes the window, posts onTimeChanged
        // and redraws, unless selection mode is on.
        if (this.currentTime != currentTime) {
            this.currentTime = currentTime;
            computeTime();
        }
    }

    public void setCurrentMillisTime(long currentMillisTime) {
        // Integer division drops the sub-second part.
        setCurrentTime((int) (currentMillisTime / 1000));
    }

    public void setBackColor(int mBackColor) {
        // Stored only; drawBg picks it up on the next draw.
        this.bgColor = mBackColor;
    }

    public void setIsSDCardTime(boolean isSelect) {
        isSDCardTime = isSelect;
        invalidate();
    }

    public void setIsSelectArea(boolean isSelectArea) {
        // Reports the initial window and jumps to level 3 before the flag is set, because
        // computeTime does nothing once selection mode is on; the window computed at level 3 then
        // stays frozen. A listener must already be set. Turning the mode off resets both sides to
        // 2.
        if (isSelectArea) {
            mListener.onSelectTime(getCurrentMillisTime() - (long) (selectLeftX * 60 * 1000),
                    getCurrentMillisTime() + (long) (selectRightX * 60 * 1000));
            setScaleLevel(3);
        } else {
            selectLeftX = 2.0f;
            selectRightX = 2.0f;
        }
        this.isSelectArea = isSelectArea;
        postInvalidate();
    }

    public boolean getIsSelectArea() {
        return isSelectArea;
    }

    public int getScaleLevel() {
        return mPerTextCountIndex;
    }

    public int getMaxScaleLevel() {
        // Highest valid index for setScaleLevel, 13 with the tables shown.
        return mUnitSeconds.length - 1;
    }

    /**
     * 设置时间滚动轴的返回上限控制
     */
    public enum LimitMaxTimeStrategy {
        /**
         * LIMIT_CUSTOMIZE_TIME starts at 0, so using it before setAllowMaxTime pins the limit at
         * 0; the two clock-based constants ignore their stored value.
         */
        NO_LIMIT(Integer.MAX_VALUE),
        LIMIT_NO_EXCEED_CURRENT_TIME(0),
        LIMIT_TODAY_END_TIME(0),
        LIMIT_CUSTOMIZE_TIME(0);

        int allowMaxTime;

        LimitMaxTimeStrategy(int maxTime) {
            allowMaxTime = maxTime;
        }

        /**
         * Changes the shared enum constant, so every holder of this strategy sees the new value.
         */
        public void setAllowMaxTime(int allowMaxTime) {
            this.allowMaxTime = allowMaxTime;
        }
    }


    /**
     * 隐藏所有报警
     */
    public void clearAllAlarm() {
        // Only the flag-gated layers are hidden; type-2 parts and type-12 segments are still
        // drawn.
        drawCallAlarm = false;
        drawPetAlarm = false;
        drawCarAlarm = false;
        drawPictureAlarm = false;
        drawHumanAlarm = false;
        drawFireAlarm = false;
        drawSmokeAlarm = false;
        drawBabyAlarm = false;
        drawPackageAlarm = false;
        drawNumberPlateAlarm = false;
        drawAnimalAlarm = false;
        drawBirdAlarm = false;
        drawSquirrelAlarm = false;
        postInvalidate();
    }

    /**
     * 显示所有报警
     */
    public void showAllAlarm() {
        drawCallAlarm = true;
        drawPetAlarm = true;
        drawCarAlarm = true;
        drawPictureAlarm = true;
        drawHumanAlarm = true;
        drawFireAlarm = true;
        drawSmokeAlarm = true;
        drawBabyAlarm = true;
        drawNumberPlateAlarm = true;
        drawPackageAlarm = true;
        drawAnimalAlarm = true;
        drawBirdAlarm = true;
        drawSquirrelAlarm = true;
        postInvalidate();
    }

    /**
     * 显示指定的报警
     *
     * @param alarmTypes
     */
    public void showAlarmType(List<String> alarmTypes) {
        // All layers are cleared first, so the list alone defines what shows; an empty list hides
        // them all.
        drawCallAlarm = false;
        drawPetAlarm = false;
        drawCarAlarm = false;
        drawPictureAlarm = false;
        drawHumanAlarm = false;
        drawBabyAlarm = false;
        drawFireAlarm = false;
        drawPackageAlarm = false;
        drawSmokeAlarm = false;
        drawNumberPlateAlarm = false;
        drawAnimalAlarm = false;
        drawBirdAlarm = false;
        drawSquirrelAlarm = false;
        for (String alarmType : alarmTypes) {
            if (EVENT_TYPE_HUMAN.equals(alarmType)) {
                drawHumanAlarm = true;
            }
            if (EVENT_TYPE_PICTURE.equals(alarmType)) {
                drawPictureAlarm = true;
            }
            if (EVENT_TYPE_CAR.equals(alarmType)) {
                drawCarAlarm = true;
            }
            if (EVENT_TYPE_PET.equals(alarmType)) {
                drawPetAlarm = true;
            }
            if (EVENT_TYPE_CALL.equals(alarmType)) {
                drawCallAlarm = true;
            }
            if (EVENT_TYPE_FIRE.equals(alarmType)) {
                drawFireAlarm = true;
            }
            if (EVENT_TYPE_SMOKE.equals(alarmType)) {
                drawSmokeAlarm = true;
            }
            if (EVENT_TYPE_BABY.equals(alarmType)) {
                drawBabyAlarm = true;
            }
            if (EVENT_TYPE_PACKAGE.equals(alarmType)) {
                drawPackageAlarm = true;
            }
            if (EVENT_TYPE_NUMBER_PLATE.equals(alarmType)) {
                drawNumberPlateAlarm = true;
            }
            if (EVENT_TYPE_ANIMAL.equals(alarmType)) {
                drawAnimalAlarm = true;
            }
            if (EVENT_TYPE_BIRD.equals(alarmType)) {
                drawBirdAlarm = true;
            }
            if (EVENT_TYPE_SQUIRREL.equals(alarmType)) {
                drawSquirrelAlarm = true;
            }
        }
        postInvalidate();
    }

    /**
     * 设置当前级别
     *
     * @param currentLevel
     */
    public void setScaleLevel(int currentLevel) {
        // The index is used unchecked and must be between 0 and getMaxScaleLevel(). mScale snaps
        // to that level's threshold, which findScaleIndex maps back to the same level.
        mPerTextCountIndex = currentLevel;
        mScale = mPerCountScaleThresholds[mPerTextCountIndex];
        mUnitSecond = mUnitSeconds[mPerTextCountIndex];
        mUnitGap = mScale * mOneSecondGap * mUnitSecond;
        computeTime();
        logD("onScale: mScale=%f, mPerTextCountIndex=%d, mUnitSecond=%d, mUnitGap=%f",
                mScale, mPerTextCountIndex, mUnitSecond, mUnitGap);
        invalidate();
    }

    @SuppressLint("SoonBlockedPrivateApi")
    private void initScaleGestureDetector(Context context) {
        mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // A factor above 1 means the fingers spread apart, zooming in.
                float factor = detector.getScaleFactor();

                final float MaxScale = mPerCountScaleThresholds[0];
                final float MinScale = mPerCountScaleThresholds[mPerCountScaleThresholds.length - 1];
                //已经放到最大了，不能再放大
                if (factor > 1.0f && mScale >= MaxScale) {
                    return true;
                }
                //已经缩小到最小了，不能再缩小
                if (factor < 1.0f && mScale <= MinScale) {
                    return true;
                }

                // The factor compounds into mScale, which is clamped, mapped to a level, and the
                // tick spacing rebuilt from both. E.g. mScale 0.5 gives level 4, with 30-second
                // ticks 0.5 * 30 * mOneSecondGap apart.
                mScale *= factor;
                //规定界限
                mScale = Math.max(MinScale, Math.min(MaxScale, mScale));
                mPerTextCountIndex = findScaleIndex(mScale);
                mUnitSecond = mUnitSeconds[mPerTextCountIndex];
                mUnitGap = mScale * mOneSecondGap * mUnitSecond;
                computeTime();
                invalidate();
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                logD("onScaleBegin...");
                isScaling = true;
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                isScaling = false;
            }
        });

        ViewConfiguration config = ViewConfiguration.get(context);
        final int touchSlop = config.getScaledTouchSlop();

        //通过反射把缩放器的最小识别跨度 mMinSpan 设为系统最小滑动距离，提高缩放灵敏度
        try {
            // The field value replaces the detector's own minimum span between the two fingers.
            Field field = ScaleGestureDetector.class.getDeclaredField("mMinSpan");
            field.setAccessible(true);
            field.set(mScaleGestureDetector, touchSlop);
            field.setAccessible(false);
        } catch (NoSuchFieldException e) {
            // If the field lookup or write fails, the exception is only printed and the detector
            // keeps its default minimum span.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void logD(String format, Object... paramsArr) {
        RaltaraLogUtils.d(TAG, GwStringUtils.formatStr(format, paramsArr));
    }

    private int findScaleIndex(float curValue) {
        // Binary search over the descending thresholds for i with thresholds[i] <= value <
        // thresholds[i-1]. Tracing 0.5: at middle 6 the value is above that range so end becomes
        // 6; at middle 3 it is below so start becomes 4; middle 5 moves end to 5; middle 4 matches
        // 0.45 <= 0.5 < 0.7.
        int start = 0, end = mPerCountScaleThresholds.length - 1;
        int middle = (end >> 1);
        while (start < end && middle != 0) {
            if (curValue >= mPerCountScaleThresholds[middle] && curValue < mPerCountScaleThresholds[middle - 1]) {
                return middle;
            }
            if (curValue >= mPerCountScaleThresholds[middle - 1]) {
                end = middle;
            } else {
                start = middle + 1;
            }
            middle = (start + end) >> 1;
        }
        // The loop also stops when middle reaches 0 or start meets end, so 1.0 returns 0 and 0.05
        // returns 13.
        return middle;
    }

    public static String formatTimeHHmm(int seconds) {
        // Negative input becomes 0, and hours wrap modulo 24, so a seconds count many days long
        // still shows its time of day. E.g. 45296 gives 12:34.
        if (seconds < 0) {
            seconds = 0;
        }
        int hour = (seconds / 3600) % 24;
        int minute = (seconds % 3600) / 60;
        StringBuilder builder = new StringBuilder();
        if (hour < 10) {
            builder.append('0');
        }
        builder.append(hour).append(':');
        if (minute < 10) {
            builder.append('0');
        }
        builder.append(minute);
        return builder.toString();
    }

    public interface OnTimeChangedListener {
        /**
         * Posted to the UI handler after each computeTime outside selection mode; dayDiff counts
         * day boundaries crossed since the previous call.
         */
        void onTimeChanged(int currentTime, int dayDiff);

        void onScrollStart();

        /**
         * videoType comes from the part containing the time, or 2 when none does; isForward
         * compares against the time at touch down.
         */
        void onScrollFinished(int currentTime, int videoType, boolean isForward);

        void onScrollCancel();

        void onMoving(int currentTime, boolean isForward);

        /**
         * Both bounds are in milliseconds around the centre time.
         */
        void onSelectTime(long timeStart, long timeEnd);

        void onSelectMax();
    }

    public void setGradationTextColor(int textColor) {
        // drawRule applies it to the text paint on every draw.
        gradationTextColor = textColor;
    }

    public void setGradationColor(int color) {
        gradationColor = color;
    }

    public void setDrawMiddleBitmap(Bitmap bitmap) {
        // Drawn when drawPointBitmap is on, centred on the middle of the view.
        drawMiddleBitmap = bitmap;
    }

    public TimeRuleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeRuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Order matters: initAttrs sets sizes and colors, init builds paints that read them, then
        // the label half width is measured with the configured text paint.
        super(context, attrs, defStyleAttr);

        initAttrs(context, attrs);
        init(context);

        initScaleGestureDetector(context);

        mTextHalfWidth = mTextPaint.measureText("00:00") * 0.5f;

        final ViewConfiguration conifg = ViewConfiguration.get(context);
        SCROLL_SLOP = conifg.getScaledTouchSlop();
        MIN_VELOCITY = conifg.getScaledMinimumFlingVelocity();
        MAX_VELOCITY = conifg.getScaledMaximumFlingVelocity();

        // The handle, indicator and bar bitmaps are decoded once here and reused every frame.
        drawLeftBitmap = BitmapFactory.decodeResource(getResources(), com.hdl.ruler.R.mipmap.drag_left_select_area);
        drawRightBitmap = BitmapFactory.decodeResource(getResources(), com.hdl.ruler.R.mipmap.drag_right_select_area);
        drawMiddleBitmap =
                BitmapFactory.decodeResource(getResources(), com.hdl.ruler.R.mipmap.icon_playback_playtime_indicator);
        verticalBarBitmap = BitmapFactory.decodeResource(getResources(), com.hdl.ruler.R.mipmap.vertical_bar);
        timeHeight = dp2px(10);
        // Created last; it delivers the delayed finish message back to handleMsg.
        weakHandler = new WeakHandler(this);
    }

    /**
     * 管理录像片段列表和事件列表
     */
    public class PartListManager {
        /**
         * The part list holds the segments drawn in both modes; the event list holds extra
         * segments drawn over them in cloud mode or when enabled. Both lists belong to the manager
         * and are filled by copying element references.
         */
        private List<PlaybackVideoData> partList = new ArrayList<>();
        private List<PlaybackVideoData> eventList = new ArrayList<>();

        /**
         * Only the enclosing view creates the manager.
         */
        private PartListManager() {
        }

        private void addEventList(List<PlaybackVideoData> list) {
            if (list != null) {
                eventList.addAll(list);
            }
        }

        private void addPartList(List<PlaybackVideoData> list) {
            if (list != null) {
                partList.addAll(list);
            }
        }

        private List<PlaybackVideoData> getEventList() {
            return eventList;
        }

        /**
         * 二分查找时间所在片段的下标，列表为空返回-1
         */
        private int getIndexByValue(int value, List<PlaybackVideoData> list) {
            // Expects entries sorted ascending by clock; a value before the first entry maps to 0
            // and one after the last maps to the last index.
            if (list.size() == 0) {
                return -1;
            }
            int start = 0;
            if (list.get(0).getStartClock() > value) {
                return 0;
            }
            if (list.get(list.size() - 1).getEndClock() < value) {
                return list.size() - 1;
            }
            int end = list.size() - 1;
            // Narrows until start and end are adjacent. E.g. entries [0,100), [100,200), [300,400)
            // and value 250: middle 1 ends at 200, so start becomes 1 and the loop stops; entry 1
            // does not contain 250, so the following index 2 is returned. A one-entry list returns
            // 0 through the start >= end check.
            while (end - start != 1) {
                int middle = (start + end) / 2;
                PlaybackVideoData data = list.get(middle);
                if (data == null) {
                    return -1;
                }
                if (value >= data.getStartClock() && value < data.getEndClock() || start >= end) {
                    return middle;
                }
                if (value >= data.getEndClock()) {
                    start = middle;
                    continue;
                }
                end = middle;
            }
            PlaybackVideoData data = list.get(start);
            if (value >= data.getStartClock() && value < data.getEndClock()) {
                return start;
            }
            return end;
        }

        private List<PlaybackVideoData> getPartList() {
            return partList;
        }

        /**
         * 获取时间所在片段的录像类型，找不到时返回2
         */
        private int getVideoType(int time) {
            // Linear scan; unlike getIndexByValue, the match excludes the start clock and includes
            // the end clock.
            for (PlaybackVideoData data : partList) {
                if (time > data.getStartClock() && time <= data.getEndClock()) {
                    return data.getVideoType();
                }
            }
            return 2;
        }

        private void setEventList(List<PlaybackVideoData> list) {
            eventList.clear();
            if (list != null) {
                eventList.addAll(list);
            }
        }

        private void setPartList(List<PlaybackVideoData> list) {
            // Clearing first makes this a replace; null leaves the list empty.
            partList.clear();
            if (list != null) {
                partList.addAll(list);
            }
        }
    }
}
