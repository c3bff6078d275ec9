/*
 * Hosts a horizontal RecyclerView of DateBean days and keeps one of them selected, tracked by
 * selectDayMillis. replaceData, setSelectDay and onConfigurationChanged all mark the bean whose
 * yyyy-MM-dd day matches selectDayMillis as selected, flag today's bean, and scroll to the
 * selected item through CenterLayoutManager. A 500 ms main-thread fallback jumps to that item if
 * the smooth scroll is still running. User taps go to onItemClick, and the end of each scroll
 * reports the first visible item through OnDateSelectListener.
 */
package com.landalia.widget_common.date_recycle;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.widget_common.R;
import com.prinodex.library.adapter.base.BaseQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DateScrollView extends ConstraintLayout implements BaseQuickAdapter.OnItemClickListener {

    private static final String TAG = "DateScrollView";
    private RecyclerView rvDate;
    private DateSelectAdapter adapter;

    private CenterLayoutManager linearLayoutManager;
    private OnDateSelectListener onDateSelectListener;
    private static long ONE_WEEK_MILLSECONDS=86400000L*7;
    /**
     * Bound to the main looper so the fallback runs on the UI thread. Its queue is cleared before
     * each new fallback is posted.
     */
    private Handler scrollTimeoutHandler = new Handler(Looper.getMainLooper());

    /**上一次滚动状态*/
    private int lastScrollState = RecyclerView.SCROLL_STATE_IDLE;

    /**
     * Defaults to the moment of construction, so before any setSelectDay call, today's day is the
     * one matched.
     */
    private long selectDayMillis =System.currentTimeMillis();

    public DateScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DateScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        // Inflates layout_date_scroll with this view as its parent, so rv_select_date is found
        // among this view's children.
        LayoutInflater.from(context).inflate(R.layout.layout_date_scroll, this);
        rvDate = (RecyclerView) findViewById(R.id.rv_select_date);
        linearLayoutManager = new CenterLayoutManager(context);
        // 70 dp is given to the layout manager only; it sets the centring offset and is separate
        // from the adapter's item width.
        linearLayoutManager.setItemWidth(DensityUtil.dip2px(context, 70));
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDate.setLayoutManager(linearLayoutManager);
        adapter = new DateSelectAdapter(R.layout.item_date_select);
        rvDate.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        rvDate.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull  RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(@NonNull  RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports only on a change into idle from a moving state. This lets a fling that
                // settles through several states give one callback, and repeated idle updates give
                // none.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastScrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    DateBean firstVisibleItem = adapter.getItem(firstVisibleItemPosition);
                    if (onDateSelectListener != null) {
                        onDateSelectListener.onFirstVisibleItem(firstVisibleItem);
                    }
                }
                // Recorded on every state change, so the next call can detect the change into
                // idle.
                lastScrollState = newState;
            }

        });

    }


    /**
     * Days are compared as yyyy-MM-dd strings in the default time zone, so two times match exactly
     * when they fall on the same local calendar day.
     */
    private String getDateByTimeMillis(long timeMillis){
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
        return  dateFormat.format(timeMillis);
    }

    /**
     * Formats the current time on each call, so a list built before midnight can flag a different
     * day after it.
     */
    private boolean isToday(long timeMillis){
        long now=System.currentTimeMillis();

        String nowTime=getDateByTimeMillis(now);
        String selectedTime=getDateByTimeMillis(timeMillis);

        return  nowTime.equals(selectedTime);

    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<DateBean> getData() {
        if (adapter != null) {
            return adapter.getData();
        }
        return new ArrayList<>();
    }
    /**
     * Returns the first bean with select set, or null when none is selected or the list is empty.
     */
    @Nullable
    public DateBean getSelectDate() {
        if (adapter != null) {
            List<DateBean> data = adapter.getData();
            for (DateBean datum : data) {
                if (datum.select) {
                    return datum;
                }
            }
        }
        return null;
    }
    public long getSelectDayMillis(){
        // Prefers the selected bean's exact time and falls back to the last value given to
        // setSelectDay.
        DateBean selectedBean=getSelectDate();
        if(selectedBean!=null){
            return selectedBean.time;
        }
        return  selectDayMillis;
    }
    /**
     * selectDayMillis survives the configuration change in this instance, so the same day is
     * marked and scrolled to again.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        /*配置改变后，重新选中当前日期*/
        setSelectDay(selectDayMillis);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        /*移动到点击的item的位置*/
        rvDate.scrollToPosition(position);
        // Reads from the adapter passed in, which is this view's adapter. The tap only scrolls and
        // notifies; select flags stay as they are until setSelectDay is called.
        DateBean bean = (DateBean) adapter.getData().get(position);
        if (onDateSelectListener != null) {
            onDateSelectListener.onDateSelect(bean);
        }

    }

    /**
     * The list is copied, but the beans are not, so the caller's DateBean objects get their select
     * and isToday flags changed.
     */
    public void replaceData(List<DateBean> data) {
        if (adapter != null) {

            ArrayList<DateBean> newData=new ArrayList<>(data);
            for (int i = 0; i < newData.size(); i++) {
                DateBean dateBean = newData.get(i);
                // Example: selectDayMillis on 2-Mar and a bean on 2-Mar make both strings equal,
                // so that bean is selected. A bean for today on another day gets only isToday.
                String dateByTimeMillis = getDateByTimeMillis(selectDayMillis);
                String dateByTimeMillis1 = getDateByTimeMillis(dateBean.time);
                if (dateByTimeMillis.equals(dateByTimeMillis1)) {
                    dateBean.select = true;
                    dateBean.isToday=isToday(dateBean.time);
                } else if(isToday(dateBean.time)){
                    dateBean.isToday=true;
                    dateBean.select=false;
                } else {

                    dateBean.select = false;
                    dateBean.isToday=false;
                }
            }
            // Replacing the data here lets setSelectDay scan the new list and scroll to the
            // matched position.
            adapter.replaceData(newData);
            setSelectDay(selectDayMillis);

        }
    }

    /**
     * Changes only the adapter's layout width; the layout manager keeps the 70 dp set in initView,
     * so its centring offset does not follow this value.
     */
    public void setItemWidth(int itemWidth) {
        adapter.setItemWidth(itemWidth);
    }

    /**
     * Does not run the selection pass; it jumps straight to the last item.
     */
    public void setNewData(List<DateBean> data) {
        if (adapter != null) {
            adapter.setNewData(data);
        }
        rvDate.scrollToPosition(data.size() - 1);
    }

    public void setOnDateSelectListener(OnDateSelectListener onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
    }


    public void setSelectDay(long timeMillis) {

        // Stored first so getSelectDayMillis and later config changes use this day even if no bean
        // matches. selectPos then stays 0 and the strip scrolls to the start.
        this.selectDayMillis = timeMillis;
        /*滚动到指定的tab*/
        int selectPos = 0;
        if (adapter != null) {
            List<DateBean> data = adapter.getData();

            for (int i = 0; i < data.size(); i++) {
                DateBean dateBean = data.get(i);
                String dateByTimeMillis = getDateByTimeMillis(timeMillis);
                String dateByTimeMillis1 = getDateByTimeMillis(dateBean.time);
                if (dateByTimeMillis.equals(dateByTimeMillis1)) {
                    dateBean.select = true;
                    dateBean.isToday=isToday(dateBean.time);
                    // If several beans share the day, the last one wins the scroll position, but
                    // all of them keep select true.
                    selectPos = i;
                }else if(isToday(dateBean.time)){
                    dateBean.isToday=true;
                    dateBean.select=false;
                }else {
                    dateBean.select = false;
                    dateBean.isToday=false;
                }
            }


            // Passes the adapter its own list again to force a full redraw with the new flags.
            adapter.setNewData(data);
        }

        // Logs the full call stack to show which path changed the selection.
        RaltaraLogUtils.i(TAG, "setSelectDay:" + getDateByTimeMillis(timeMillis)+",selectPos:"+selectPos+",trace:"+ Arrays.toString(new Throwable().getStackTrace()));
        // Stops any running fling or smooth scroll so the new smooth scroll starts cleanly.
        rvDate.stopScroll();
        rvDate.smoothScrollToPosition(selectPos);
        // Drops the fallback from any earlier call so only the latest target can be jumped to.
        scrollTimeoutHandler.removeCallbacksAndMessages(null);
        final int scrollPosition=selectPos;
        // If the smooth scroll has not settled after 500 ms, it is stopped and the list jumps to
        // the target position instead.
        scrollTimeoutHandler.postDelayed(() -> {
            if (rvDate.getScrollState()!=RecyclerView.SCROLL_STATE_IDLE) {
                rvDate.stopScroll();
                rvDate.scrollToPosition(scrollPosition);
            }
        }, 500);
    }


    /**
     * onDateSelect fires on a tap; onFirstVisibleItem fires when scrolling comes to rest.
     */
    public interface OnDateSelectListener {
        void onDateSelect(DateBean dateBean);

        void onFirstVisibleItem(DateBean dateBean);
    }

}
