/*
 * Full-width popup that shows either a date calendar (type 0) or a dropdown list of items (type
 * 1), both held in one inflated layout with the unused view hidden. Each constructor stores the
 * context and any preselected date, then initPopup sizes the window, wires the cancel button and
 * chooses which view to show. Date strings become millisecond stamps through toTimestamp, where
 * "-1" and unparsable strings both fall back to the current time. List taps and the cancel button
 * notify listeners set afterwards and close the popup. dismiss restores the host activity window's
 * alpha, which showAtLocation dims.
 */
package com.landalia.album;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hdl.calendardialog.CalendarView;
import com.landalia.base_utils.time.GwTimeUtils;
import com.landalia.base_utils.ui.DensityUtil;
import com.prinodex.impl_main.R;

import app.nordarel.DropDownAdapter;
import app.nordarel.DropDownItemBean;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class DateFilterPopup extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {
    public DropDownAdapter adapter;
    public float dimAlpha = 0.4f;
    public Drawable backgroundDrawable;
    public View anchorView;
    public ListView listView;
    public TextView emptyView;
    public View dividerView;
    public Context context;
    public DateSelectListener selectListener;
    public View.OnClickListener cancelClickListener;
    public TextView cancelView;
    public CalendarView calendarView;
    /**
     * "-1" means today. initPopup reads this value in type 0, and setSelectedDate updates it.
     */
    public String selectedDate = "-1";
    /**
     * Filled only by setSelectedStamps, which clears it on each call before refilling.
     */
    public List<Long> selectedStamps = new ArrayList<>();
    public CalendarView.j calendarClickListener;

    /**
     * selectedDate keeps its "-1" default here, so type 0 selects today and type 1 shows the list.
     * Any other type leaves both views at their layout visibility.
     */
    public DateFilterPopup(Context context, int type) {
        this.context = context;
        initPopup(type, 0, 0);
    }

    /**
     * The date is stored before initPopup runs so that type 0 selects this day instead of today.
     */
    public DateFilterPopup(Context context, int type, String date) {
        this.context = context;
        selectedDate = date;
        initPopup(type, 0, 0);
    }

    /**
     * Always builds the calendar variant (type 0). selectedDate stays "-1", so today is the
     * selected day.
     */
    public DateFilterPopup(Context context, String startDate, String endDate) {
        this.context = context;
        long startStamps = toTimestamp(startDate);
        long endStamps = toTimestamp(endDate);
        initPopup(0, startStamps, endStamps);
    }

    /**
     * "-1" returns now. Otherwise GwTimeUtils.dateToStamp parses the string, and a ParseException
     * is printed and also yields now, so callers never receive the exception.
     */
    public final long toTimestamp(String date) {
        if ("-1".equals(date)) {
            return System.currentTimeMillis();
        } else {
            try {
                return GwTimeUtils.dateToStamp(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return System.currentTimeMillis();
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        // Only stores the drawable in backgroundDrawable. super is not called, so nothing is
        // applied to the window here.
        backgroundDrawable = drawable;
    }

    /**
     * type=1情况下同步数据到popup
     */
    public void setItems(List<DropDownItemBean> items) {
        // Items are ignored when no list view exists.
        if (listView == null) {
            return;
        }

        // initPopup already creates an empty adapter, so normally the update branch runs. The
        // create branch covers only a null adapter.
        if (adapter == null) {
            adapter = new DropDownAdapter(context, items);
            listView.setAdapter(adapter);
        } else {
            adapter.updateItems(items);
        }
        // The list height depends on the item count, so it is recomputed after each change.
        adjustListHeight();
    }

    public void setSelectedDate(String date) {
        // toTimestamp runs first, so an unparsable date selects today just like "-1". The string
        // is stored even when no calendar exists.
        long stamp = toTimestamp(date);
        selectedDate = date;
        if (calendarView == null) {
            return;
        }

        if ("-1".equals(date)) {
            calendarView.setSelectedDay(System.currentTimeMillis());
        } else {
            calendarView.setSelectedDay(stamp);
        }
    }

    /**
     * Sizes the window, makes it focusable so the back key reaches it, and ignores outside
     * touches. It then inflates the layout and shows the calendar or the list according to type.
     * setContentView runs last so the override measures the fully configured layout and binds the
     * back key.
     */
    public final void initPopup(int type, long startStamps, long endStamps) {
        View contentView;

        // 手动计算内容高度
        if (anchorView != null) {
            // The height is the screen space below the anchor. With a 2000 px screen, an anchor
            // top at 300 and an anchor height of 100, the popup gets 2000 - 400 = 1600 px.
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            setHeight(DensityUtil.getScreenHeight(context) - (location[1] + anchorView.getHeight()));
        } else {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // 内容宽度铺满屏幕
        setWidth(DensityUtil.getScreenWidth(context));

        // 外部touch事件 不响应
        setOutsideTouchable(false);
        // 拦截返回
        setFocusable(true);
        // Created up front so that onItemClick and setItems always find an adapter.
        adapter = new DropDownAdapter(context, new ArrayList<>());
        contentView = View.inflate(context, R.layout.pop_drop_down_layout, null);
        listView = contentView.findViewById(R.id.list_drop_down);
        calendarView = contentView.findViewById(R.id.calendar_view);
        calendarView.setTodayTxt(com.landalia.res_shared.R.string.today);
        emptyView = contentView.findViewById(R.id.tv_empty);
        dividerView = contentView.findViewById(R.id.view_line);
        calendarView.D();
        cancelView = contentView.findViewById(R.id.cancel_date_filter);
        calendarView.O(true);
        calendarView.Q();
        cancelView.setOnClickListener(this);
        // Only the chosen view is visible. In calendar mode the selected day comes from
        // selectedDate.
        if (type == 0) {
            listView.setVisibility(View.GONE);
            calendarView.setVisibility(View.VISIBLE);
            if ("-1".equals(selectedDate)) {
                calendarView.setSelectedDay(System.currentTimeMillis());
            } else {
                calendarView.setSelectedDay(toTimestamp(selectedDate));
            }
        } else if (1 == type) {
            listView.setVisibility(View.VISIBLE);
            calendarView.setVisibility(View.GONE);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        }
        setContentView(contentView);
    }

    @Override
    public void setContentView(View contentView) {
        // measure(0, 0) uses unspecified specs, so the view takes its natural size before it is
        // attached. A null view is ignored and is not passed to super.
        if (contentView != null) {
            contentView.measure(0, 0);
            super.setContentView(contentView);
            bindBackKey(contentView);
        }
    }

    @Override
    public void setOutsideTouchable(boolean touchable) {
        super.setOutsideTouchable(touchable);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // A preset anchorView takes precedence over the argument.
        View as = this.anchorView != null ? this.anchorView : anchor;

        // Only on API 24 is the height recomputed, as display height minus the anchor's visible
        // bottom (1920 - 400 = 1520 px). Other versions keep the height from initPopup.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            // 7.0 上手动设置高度为锚点下方剩余空间
            Rect rect = new Rect();
            as.getGlobalVisibleRect(rect);
            int h = as.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(as);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Only this entry point dims the activity. The showAsDropDown paths leave alpha alone, but
        // dismiss always resets it to 1.
        setWindowAlpha(dimAlpha);
        super.showAtLocation(parent, gravity, x, y);
    }


    /**
     * listView 根据item高度自适应内容
     */
    public final void adjustListHeight() {
        try {
            if (null != listView) {
                if (listView.getAdapter().getCount() > 6) {
                    View itemView = listView.getAdapter().getView(0, null, listView);
                    itemView.measure(0, 0);
                    int itemHeight = itemView.getMeasuredHeight();
                    ViewGroup.LayoutParams layoutParams;
                    layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * 6 + 10);
                    listView.setLayoutParams(layoutParams);
                } else {
                    int allItemCount = listView.getAdapter().getCount();// 条目数
                    if (allItemCount > 0) {
                        View firstItem = listView.getAdapter().getView(0, null, listView);
                        //先进行测量，然后才能获取高度
                        firstItem.measure(0, 0);
                        int firstItemHeight = firstItem.getMeasuredHeight();
                        ViewGroup.LayoutParams layoutParams;
                        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, firstItemHeight * allItemCount + 10);
                        listView.setLayoutParams(layoutParams);//通过LayoutParams重置ListView高度
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定返回键，按返回键关闭popup
     */
    public final void bindBackKey(View contentView) {
        if (null != contentView) {
            // The view must be focusable in touch mode to receive key events. Back dismisses and
            // consumes the event; other keys fall through.
            contentView.setFocusable(true);
            contentView.setFocusableInTouchMode(true);

            contentView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            dismiss();
                            return true;

                        default:
                            return false;

                    }
                }
            });
        }
    }

    /**
     * The context must be an Activity, or the cast throws. Setting alpha on the activity window
     * fades its whole content behind the popup.
     */
    public final void setWindowAlpha(float alpha) {
        Activity ac = (Activity) getContext();
        Window window = ac.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // Alpha is reset after every dismiss, including when the popup was shown as a dropdown.
        super.dismiss();
        setWindowAlpha(1f);
    }

    @Override
    public void onClick(View v) {
        // The popup closes first, then the optional cancel listener is told.
        if (v.getId() == R.id.cancel_date_filter) {
            dismiss();
            if (null != cancelClickListener) {
                cancelClickListener.onClick(v);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener hears only positions inside the adapter's list. A null item returns early
        // without dismissing. An out-of-range position, or a missing listener, still reaches
        // dismiss.
        if (null != adapter) {
            List<DropDownItemBean> attachedItems = adapter.getItems();
            if (attachedItems.size() > position) {
                DropDownItemBean item = attachedItems.get(position);
                if (item == null) {
                    return;
                }
                if (null != selectListener) {
                    selectListener.onItemSelected(item, position);
                }
            }
        }
        dismiss();
    }


    public void setSelectListener(DateSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * The listener is stored and also applied to the calendar right away. initPopup has already
     * run, so calendarView is normally present.
     */
    public void setCalendarClickListener(CalendarView.j calendarClickListener) {
        this.calendarClickListener = calendarClickListener;
        if (calendarView != null) {
            calendarView.setOnCalendarClickListener(calendarClickListener);
        }
    }

    public void setCancelClickListener(View.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    /**
     * Replaces the stored stamps with the converted strings, leaving out null entries, then hands
     * the same list to the calendar.
     */
    public void setSelectedStamps(List<String> selectedStamps) {
        this.selectedStamps.clear();
        for (String dayStr : selectedStamps) {
            long timeStamp = toTimestamp(dayStr);
            if (dayStr != null) {
                this.selectedStamps.add(timeStamp);
            }
        }
        if (calendarView != null) {
            calendarView.s(this.selectedStamps);
        }
    }

    public interface DateSelectListener {
        void onItemSelected(DropDownItemBean item, int position);
    }

    /**
     * setWindowAlpha reads the context from here.
     */
    public Context getContext() {
        return context;
    }
}
