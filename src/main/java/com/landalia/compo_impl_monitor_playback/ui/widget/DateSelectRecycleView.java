/*
 * Hosts DateSelectAdapter in a horizontal RecyclerView and acts as its OnListChangedListener, so
 * date list, selection and scroll position are managed together here. setDateList copies the dates
 * and hands them to the adapter, whose onListChanged callback scrolls and selects the given day;
 * cell clicks return through onListClick. In blank mode, the default, scrolling places the
 * selected day as the fourth visible cell and currentPosition is stored one past the selected
 * index.
 */
package com.landalia.compo_impl_monitor_playback.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hdl.ruler.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import listener.OnDateItemChangedListener;
import listener.OnListChangedListener;
import listener.SettingItem;

import dimen.DimenUtils;

public class DateSelectRecycleView extends RecyclerView implements OnListChangedListener {

    private Context mContext;
    private List<Date> dateList = new ArrayList<>(); //日期的List
    private MyLinearLayoutManager layoutManager;
    private Paint dotsPaint = new Paint();
    private List<String> markDates = new ArrayList<>();//字符串格式 月/日
    /**
     * In blank mode one more than the selected adapter index, otherwise equal to it.
     */
    private int currentPosition;
    private boolean isNeedBlank = true;
    private DateSelectAdapter dateSelectAdapter;
    private SettingItem listener;
    private OnDateItemChangedListener dateItemChangedListener; // 选择日期监听器

    public DateSelectRecycleView(Context context) {
        this(context, null);
    }

    public DateSelectRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public DateSelectRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        array.recycle();
        init();
    }

    private void init() {
        initPaint();
        //填充adapter
        dateSelectAdapter = new DateSelectAdapter(mContext);
        setAdapter(dateSelectAdapter);
        // Registering this view as the adapter's listener is what makes setDateList end in a
        // scroll and a selection.
        dateSelectAdapter.setOnListChangedListener(this);
        //填充布局管理器
        layoutManager = new MyLinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.setLayoutManager(layoutManager);
        //添加滑动事件
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    private void initPaint() {
        dotsPaint.setAntiAlias(false);
        dotsPaint.setColor(getResources().getColor(R.color.lightblue));
        dotsPaint.setStrokeWidth(DimenUtils.dp2px(2f));
        dotsPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * false makes canScrollHorizontally report false, so the row cannot be dragged sideways.
     */
    public void setIsCanScrollBar(boolean isCanScroll) {
        if (layoutManager != null) {
            layoutManager.setIscanScrollHorizontally(isCanScroll);
        }
    }

    public void setOnDateItemChangedListener(OnDateItemChangedListener dateItemListener) {
    }

    public void setDateType(boolean isGold) {
        if (dateSelectAdapter != null) {
            dateSelectAdapter.setDateType(isGold);
        }
    }

    /**
     * The own copy serves getDateList and the bounds check in onListClick; the adapter receives
     * the caller's list and copies it separately.
     */
    public void setDateList(List<Date> list, int position) {
        dateList.clear();
        dateList.addAll(list);
        dateSelectAdapter.setList(list, position);

    }

    @Override
    public void onListChanged(int position) {

        toTodayCenterPostion(position);
    }

    /**
     * In blank mode, position 10 scrolls item 5 to the left edge, selects 8 and stores 9. Position
     * 0 with a laid-out row instead keeps the first visible item at the edge and selects the
     * fourth cell; before layout findFirstVisibleItemPosition returns −1, so position 0 takes the
     * else branch.
     */
    private void toTodayCenterPostion(int position) {
        int visPosition = layoutManager.findFirstVisibleItemPosition();
        Log.d("DateSelectReCycleView", "day:" + position + ",visPos:" + visPosition);
        if (!isNeedBlank) {
            layoutManager.scrollToPositionWithOffset(position, 0);
            dateSelectAdapter.setSelectPosition(position);
            setCurrentPosition(position);
        } else {
            if (visPosition != -1 && position == 0) {
                layoutManager.scrollToPositionWithOffset(visPosition, 0);
                dateSelectAdapter.setSelectPosition(visPosition + 3);
                setCurrentPosition(visPosition + 4);
            } else {
                layoutManager.scrollToPositionWithOffset(position - 5, 0);//day-2 表示选中的是哪个，
                dateSelectAdapter.setSelectPosition(position - 2);
                setCurrentPosition(position - 1);
            }

        }

    }

    @Override
    public void onListClick(int position, boolean hasClip) {
        Log.d("DateSelectReCycleView", "position:" + position);
        // In blank mode clicks outside index 3 to size − 3 are ignored: with 20 dates, index 2
        // does nothing while 10 scrolls item 7 to the left edge, selects 10 and stores 11. Without
        // blanks every click is accepted and stored as is.
        if ((position - 3 >= 0 && position <= dateList.size() - 3) || !isNeedBlank) {
            layoutManager.scrollToPositionWithOffset(position - 3, 0);
            dateSelectAdapter.setSelectPosition(position);
            setCurrentPosition(isNeedBlank ? position + 1 : position);
        }

    }

    public void setNeedBlank(boolean needBlank) {
        isNeedBlank = needBlank;
        if (dateSelectAdapter != null) {
            dateSelectAdapter.setTransparentBg(true);
        }
    }


    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setOnBarMoveListener(SettingItem listener) {
    }


    /**
     * markDates keeps its own copy, while the adapter is given the caller's list directly.
     */
    public void setMarkDates(List<String> markDateList) {
        markDates.clear();
        markDates.addAll(markDateList);
        dateSelectAdapter.setMarkList(markDateList);
    }

    public List<Date> getDateList() {
        return dateList;
    }

    public List<String> getMarkDates() {
        return markDates;
    }

    public MyLinearLayoutManager getLayoutMananger() {
        return layoutManager;
    }

    public DateSelectAdapter getDateSelectAdapter() {
        return dateSelectAdapter;
    }

    /**
     * Layout manager whose horizontal scrolling can be switched off through setIsCanScrollBar.
     */
    public class MyLinearLayoutManager extends LinearLayoutManager {

        private boolean iscanScrollHorizontally = true;

        public MyLinearLayoutManager(Context context) {
            super(context);
        }

        public void setIscanScrollHorizontally(boolean iscanScrollHorizontally) {
            this.iscanScrollHorizontally = iscanScrollHorizontally;
        }

        @Override
        public boolean canScrollHorizontally() {
            return iscanScrollHorizontally;
        }
    }

}
