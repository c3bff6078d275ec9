/*
 * Draws a small battery icon. A background bitmap is chosen by charge status and by white or black
 * style, optional charge and plug icons sit on top, and the charge level is drawn as one bar or as
 * coloured cells. setChargeStatus and setViewType choose the bitmaps; updateCharge stores the
 * level, colour, display mode and cell count. onDraw positions everything against the measured
 * height and then draws, and on each pass it also resets the layout width to 22dp or 24dp. init
 * loads a default background so onDraw has a bitmap before any status is set.
 */
package com.landalia.widget_battery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.res_shared.R_2;
import com.landalia.t_saas.bean.readonly.BatteryShowType;

public class BatteryStateView extends View {
    private final static String TAG = "BatteryStateView";

    public enum Status {
        NO_CHARGE,
        IN_CHARGE,
        CHARGE_COMPLETED,
        NOT_SLEEP_CHARGE,
        NOT_SLEEP_CHARGE_COMPLETED,
        NOT_SLEEP_NOT_CHARGE
    }

    public enum ViewType {
        TYPE_WHITE,//白色底框
        TYPE_BLACK//黑色底框
    }

    private final Matrix mtBattery = new Matrix();
    private final Paint ptBattery = new Paint();//电池,轮廓和分格颜色
    private Bitmap bmBattery;

    /**
     * Paint for all bitmaps drawn in onDraw, not only the charge icon.
     */
    private final Paint ptCharge = new Paint();//充电图标
    private Bitmap bmCharge;
    private Bitmap bmJack;

    /**
     * Bar width in pixels, set by updateCharge. A value of 0 makes drawPercentBattery draw a 0.5dp
     * sliver instead.
     */
    private int widthBattery;//电量宽度
    /**
     * Read by updateCharge to pick the bar scale: while it is 0 the full bar is 10dp, otherwise
     * 30dp.
     */
    private int widthBatteryIn;//轮廓宽度
    private int topBattery;//电池上边
    /**
     * Computed when the field is initialised, from the application context rather than the view's
     * context.
     */
    private int heightBattery = DensityUtil.dip2px(AppEnv.APP, 4);//电池中间的高度
    private int division;//电池轮廓与分格的距离也是分格之间距离的距离
    private int corner;// 矩形圆角半径
    private int bmBatteryWidth;
    private int bmBatteryHeight;
    private RectF rectF;//电量矩形
    private Context mContext;
    /**
     * Kept within 0..100 because updateCharge rejects anything else.
     */
    private int proBattery = 0; //电池电量
    /**
     * Holds a colour resource id, not a colour value; it is resolved with getColor each time it is
     * applied.
     */
    private int colorBattery = R_2.color.battery_red_color; // 电池颜色
    private int leftCharge; // 充电图标左边
    private int topCharge; // 充电图标顶部
    private int topJackCharge;//充电插头图标的上边
    private int leftJackCharge;//充电插头图标的左边
    private Status isCharging = Status.NO_CHARGE; //是否在充电
    private ViewType viewType = ViewType.TYPE_WHITE;
    /**
     * Taken from onMeasure; onDraw centres the background and the icons against it.
     */
    private int viewHeight;
    private BatteryShowType batteryShowType = BatteryShowType.PERCENTAGE;//百分比显示 ，或者分格显示
    /**
     * Must be above zero, because drawCellsBattery divides by it. updateCharge stores it
     * unchecked.
     */
    private int maxCells = 5; // 最大分格数

    /**
     * Every constructor ends in init, so the default background and paint are ready whichever one
     * inflation uses.
     */
    public BatteryStateView(Context context) {
        super(context);
        init(context);
    }


    public BatteryStateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BatteryStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BatteryStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void drawCellsBattery(Canvas canvas) {
        int maxWidth = DensityUtil.dip2px(AppEnv.APP, 10); // 最大宽度
        int realWidth = maxWidth - (maxCells - 1) * DensityUtil.dip2px(AppEnv.APP, 0.5f);// 实际宽度
        // Example, if dip2px gives 20 for 10dp and 1 for 0.5dp: with 5 cells, realWidth = 20 - 4 =
        // 16 and cellWidth = 16 / 5 = 3 after integer division.
        int cellWidth = realWidth / maxCells; // 格子宽度
        // Rounds up, so any non-zero level shows at least one cell: 45% of 5 is 2.25, which gives
        // 3 cells, while 0% gives none.
        int cellCount = (int) Math.ceil(proBattery / 100f * maxCells);
        // The colour depends on the cell count and overwrites the colour set by updateCharge, so
        // in cell mode the resId passed there is not shown.
        setCellColor(cellCount);
        for (int i = 0; i < cellCount; i++) {
            // Each cell starts one 0.5dp gap plus one cell width after the previous one, offset by
            // division from the left edge.
            float left = division + (DensityUtil.dip2px(AppEnv.APP, 0.5f) + cellWidth) * i;
            rectF = new RectF(left, topBattery + division, left + cellWidth, topBattery + division + heightBattery);//电池
            canvas.drawRoundRect(rectF, corner, corner, ptBattery);
        }


    }

    private void drawPercentBattery(Canvas canvas) {
        int left = division;
        // An empty level still draws a 0.5dp mark, so the bar never fully disappears.
        int right = widthBattery == 0 ? division + DensityUtil.dip2px(mContext, 0.5f) : division + widthBattery;
        rectF = new RectF(left, topBattery + division, right, topBattery + division + heightBattery);//电池
        canvas.drawRoundRect(rectF, corner, corner, ptBattery);
    }


    /**
     * 初始化参数值
     *
     * @param context 上下文对象
     */

    private void init(@NonNull Context context) {
        mContext = context;
        // division must be set before the rectangles below use it as their inset.
        division = DensityUtil.dip2px(mContext, 2);
        // The stored size is still 0 by 0 and no bitmap is loaded yet, so this call only loads the
        // default white-style background.
        setCutBattery(bmBatteryWidth, bmBatteryHeight);
        //电池初始化
        initBattery();
        //充电图标初始化
        initCharge();
        postInvalidate();
    }

    /**
     * 初始化电池里面的数据
     */
    private void initBattery() {
        // Integer arithmetic; at construction both operands are 0, so the bar starts empty.
        widthBattery = widthBatteryIn * proBattery / 100;
        corner = DensityUtil.dip2px(mContext, 1);
        rectF = new RectF(division, division, division + widthBattery, division + heightBattery);
        ptBattery.setColor(getResources().getColor(colorBattery));
        ptBattery.setAntiAlias(true);
        ptBattery.setStyle(Paint.Style.FILL);
    }

    /**
     * 初始化充电图标
     */
    private void initCharge() {
        topCharge = DensityUtil.dip2px(mContext, 1);
        leftCharge = DensityUtil.dip2px(mContext, 17);

        topJackCharge = DensityUtil.dip2px(mContext, 2);
        leftJackCharge = DensityUtil.dip2px(mContext, 4);


        // At construction isCharging is still NO_CHARGE, so neither branch runs and bmCharge stays
        // null until setChargeStatus.
        if (Status.IN_CHARGE == isCharging) {
            bmCharge = BitmapFactory.decodeResource(mContext.getResources(),
                    com.fenrano.widget_gw_business.R_2.drawable.battery_in_charge_icon);
        } else if (Status.CHARGE_COMPLETED == isCharging) {
            bmCharge = BitmapFactory.decodeResource(mContext.getResources(),
                    com.fenrano.widget_gw_business.R_2.drawable.battery_charge_completed_icon);
        }

    }

    /**
     * 分格颜色
     *
     * @param cellCountTemp 分格数
     */
    private void setCellColor(int cellCountTemp) {
        // Counts 1, 2 and 3 each get their own colour; 0 and every count above 3 share the default
        // colour.
        switch (cellCountTemp) {
            case 1:
                ptBattery.setColor(getResources().getColor(R_2.color.color_fa2a2d));
                break;
            case 2:
                ptBattery.setColor(getResources().getColor(R_2.color.color_FF7500));
                break;
            case 3:
                ptBattery.setColor(getResources().getColor(R_2.color.color_FFA200));
                break;
            default:
                ptBattery.setColor(getResources().getColor(R_2.color.color_41BA41));
                break;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画电池

        if (bmJack == null) {
            // Without a plug icon the background bitmap is centred vertically. With one, the top
            // is derived from the bar height and lifted by 3dp instead.
            this.topBattery = viewHeight / 2 - bmBattery.getHeight() / 2;//电池上边
        } else {
            this.topBattery = viewHeight / 2 - heightBattery / 2 - DensityUtil.dip2px(AppEnv.APP, 3);//电池上边
        }

        if (bmCharge != null) {
            this.topCharge = viewHeight / 2 - bmCharge.getHeight() / 2;//充电图标上边
        }
        // bmBattery must not be null here. init and setChargeStatus always leave a bitmap in
        // place.
        canvas.drawBitmap(bmBattery, 0, topBattery, ptCharge);

        // 充电图标
        if (bmCharge != null) {
            canvas.drawBitmap(bmCharge, leftCharge, topCharge, ptCharge);
        }
        // 充电插头图标
        if (bmJack != null) {
            canvas.drawBitmap(bmJack, leftJackCharge, topJackCharge, ptCharge);
        }
        // The width is chosen by whether a charge icon exists: 22dp with one, 24dp without. It
        // needs layout params, so the view must have a parent, and each draw pass calls
        // setLayoutParams again.
        setBatteryViewWidth(bmCharge != null);
        if (BatteryShowType.PERCENTAGE == batteryShowType) {
            // 电池电量
            drawPercentBattery(canvas);
        } else {
            // 电池电量
            drawCellsBattery(canvas);
        }


    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 记录View的宽度和高度
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

    }

    /**
     * 设置电池的宽度 22,24 dp
     *
     * @param hasJack 是否有充电图标
     */
    public void setBatteryViewWidth(boolean hasJack) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (hasJack) layoutParams.width = DensityUtil.dip2px(AppEnv.APP, 22);
        else layoutParams.width = DensityUtil.dip2px(AppEnv.APP, 24);
        setLayoutParams(layoutParams);
    }

    /**
     * 设置充电状态
     *
     * @param status 充电状态
     */
    public void setChargeStatus(Status status) {
        this.isCharging = status;
        int bmBatteryResId, bmJackResId;
        // The charge icon and plug have white and black variants; the completed icon below is the
        // same for both styles.
        if (ViewType.TYPE_WHITE == viewType) {
            bmBatteryResId = com.fenrano.widget_gw_business.R_2.drawable.battery_in_charge_icon;
            bmJackResId = com.fenrano.widget_gw_business.R_2.drawable.battery_in_charge_jack;
        } else {
            bmBatteryResId = com.fenrano.widget_gw_business.R_2.drawable.battery_in_charge_icon_black;
            bmJackResId = com.fenrano.widget_gw_business.R_2.drawable.battery_in_charge_jack_black;
        }

        // IN_CHARGE and CHARGE_COMPLETED use the plain background with no plug. The three
        // NOT_SLEEP states use the charging background with a plug, and NOT_SLEEP_NOT_CHARGE drops
        // the charge icon. NO_CHARGE falls to the final branch, which keeps only the plain
        // background.
        if (Status.IN_CHARGE == isCharging) {
            bmCharge = BitmapFactory.decodeResource(mContext.getResources(), bmBatteryResId);
            int bmResId = ViewType.TYPE_WHITE == viewType ? com.fenrano.widget_gw_business.R_2.drawable.battery_state_bg
                    : com.fenrano.widget_gw_business.R_2.drawable.battery_state_bg_black;
            // Loading a fresh background drops any scaling done earlier by setCutBattery, although
            // the stored size fields keep their values.
            bmBattery = BitmapFactory.decodeResource(mContext.getResources(), bmResId);
            bmJack = null;
        } else if (Status.CHARGE_COMPLETED == isCharging) {
            bmCharge = BitmapFactory.decodeResource(mContext.getResources(),
                    com.fenrano.widget_gw_business.R_2.drawable.battery_charge_completed_icon);
            int bmResId = ViewType.TYPE_WHITE == viewType ? com.fenrano.widget_gw_business.R_2.drawable.battery_state_bg
                    : com.fenrano.widget_gw_business.R_2.drawable.battery_state_bg_black;
            bmBattery = BitmapFactory.decodeResource(mContext.getResources(), bmResId);
            bmJack = null;
        } else if (Status.NOT_SLEEP_CHARGE == isCharging) {
            bmCharge = BitmapFactory.decodeResource(mContext.getResources(), bmBatteryResId);
            int bmResId = ViewType.TYPE_WHITE == viewType ? com.fenrano.widget_gw_business.R_2.drawable.battery_in_charge_bg
                    : com.fenrano.widget_gw_business.R_2.drawable.battery_in_charge_bg_black;
            bmBattery = BitmapFactory.decodeResource(mContext.getResources(), bmResId);
            bmJack = BitmapFactory.decodeResource(mContext.getResources(), bmJackResId);
        } else if (Status.NOT_SLEEP_CHARGE_COMPLETED == isCharging) {
            bmCharge = BitmapFactory.decodeResource(mContext.getResources(),
                    com.fenrano.widget_gw_business.R_2.drawable.battery_charge_completed_icon);
            int bmResId = ViewType.TYPE_WHITE == viewType ? com.fenrano.widget_gw_business.R_2.drawable.battery_in_charge_bg
                    : com.fenrano.widget_gw_business.R_2.drawable.battery_in_charge_bg_black;
            bmBattery = BitmapFactory.decodeResource(mContext.getResources(), bmResId);
            bmJack = BitmapFactory.decodeResource(mContext.getResources(), bmJackResId);
        } else if (Status.NOT_SLEEP_NOT_CHARGE == isCharging) {
            bmCharge = null;
            int bmResId = ViewType.TYPE_WHITE == viewType ? com.fenrano.widget_gw_business.R_2.drawable.battery_in_charge_bg
                    : com.fenrano.widget_gw_business.R_2.drawable.battery_in_charge_bg_black;
            bmBattery = BitmapFactory.decodeResource(mContext.getResources(), bmResId);
            bmJack = BitmapFactory.decodeResource(mContext.getResources(), bmJackResId);
        } else {
            bmCharge = null;
            int bmResId = ViewType.TYPE_WHITE == viewType ? com.fenrano.widget_gw_business.R_2.drawable.battery_state_bg
                    : com.fenrano.widget_gw_business.R_2.drawable.battery_state_bg_black;
            bmBattery = BitmapFactory.decodeResource(mContext.getResources(), bmResId);
            bmJack = null;
        }

        // postInvalidate lets this be called from any thread; the new bitmaps appear on the next
        // draw.
        postInvalidate();
    }

    /**
     * 对电池位图进行裁剪
     *
     * @param width  宽
     * @param height 高
     */
    public void setCutBattery(int width, int height) {
        // A 0 width or height is ignored once a bitmap is loaded, and the stored size is left
        // unchanged; before that (init passes 0s) the default background is still loaded.
        if ((width == 0 || height == 0) && bmBattery != null) return;
        //更新图标
        this.bmBatteryWidth = width;
        // Each later call rescales the current bitmap, which may already have been scaled before,
        // not the original resource.
        this.bmBatteryHeight = height;

        if (bmBattery != null) {
            try {
                // A failure such as an invalid size is logged, and the earlier bitmap is kept.
                bmBattery = Bitmap.createScaledBitmap(bmBattery, width, height, true);
            } catch (Exception ignore) {
                RaltaraLogUtils.e(TAG, "setCutBattery error");
            }
        } else {
            // With no bitmap yet, the white-style default is loaded whatever the viewType is, and
            // the width and height are not applied to it.
            bmBattery = BitmapFactory.decodeResource(mContext.getResources(),
                    com.fenrano.widget_gw_business.R_2.drawable.battery_state_bg);
        }
    }


    /**
     * 设置是用于白色背景还是黑色背景
     *
     * @param viewType 白色| 黑色
     */
    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
        // Running the current status again swaps every bitmap to the variant for the new style.
        setChargeStatus(this.isCharging);
    }


    /**
     * @param progress         电池电量 0-100
     * @param resId            电池颜色
     * @param batteryShowType  电池显示类型 百分比，分格
     * @param maxCells         电池显示标准格最大值
     */
    public void updateCharge(int progress, @ColorRes int resId, BatteryShowType batteryShowType, int maxCells) {

        // Out-of-range input is logged and ignored, and nothing already stored changes.
        if (progress < 0 || progress > 100) {
            RaltaraLogUtils.e(TAG, "progress error, cont be less then 0 or more then 100");
            return;
        }
        //资源ID错误，崩溃
        try {
            // Checks the id first: an unknown resource id throws here and the method returns,
            // leaving level, colour and mode as they were.
            getResources().getColor(resId);
        } catch (Exception e) {
            e.printStackTrace();
            RaltaraLogUtils.e(TAG, "updateCharge failed, resId is error");
            return;
        }
        this.proBattery = progress;
        this.colorBattery = resId;
        this.batteryShowType = batteryShowType;
        this.maxCells = maxCells;
        if (widthBatteryIn == 0) {
            // Example, if dip2px gives 20 for 10dp: a progress of 45 gives 20 * 45 / 100 = 9
            // pixels, truncated by integer division.
            widthBattery = DensityUtil.dip2px(AppEnv.APP, 10) * proBattery / 100;
        } else {
            widthBattery = DensityUtil.dip2px(AppEnv.APP, 30) * proBattery / 100;
        }

        // This colour is shown only in percentage mode, because in cell mode onDraw replaces it
        // with setCellColor.
        ptBattery.setColor(getResources().getColor(colorBattery));
        postInvalidate();
    }

}
