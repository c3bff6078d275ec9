/*
 * Builds a row of ten device-control buttons, each a DeviceItemControl pairing an icon from
 * controlIds with the label at the same index in strs, and shows only those whose bit is set in
 * the mask visiblePosition. All ten items are created once and kept in group. Changing the mask
 * removes every child and re-adds the items whose bits are set, in index order. onLayout ignores
 * the LinearLayout arrangement and stacks the attached items from the right edge leftwards, each
 * itemWith wide, while noting where the visible cloud-service item landed. Clicks on any item go
 * to the single listener, which can read the item's index from its tag.
 */
package com.landalia.widget_device_control;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.lib_utils.bit.BitUtils;
import com.landalia.res_shared.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceControlView extends LinearLayout {

    private static final String TAG = "DeviceControlView";
    private int DEFAULT_MAX_WIDTH = (DensityUtil.getScreenWidth(AppEnv.APP) * 4) / 25;
    private int DEFAULT_MIN_WIDTH = DensityUtil.dip2px(AppEnv.APP, 55);
    private int itemWith = 0;
    /**
     * Starting value from a dimension resource; getItemWith replaces it with 66dp during
     * construction, before any item is built.
     */
    private int itemHeight = (int) getResources().getDimension(R.dimen.item_device_control);
    private int paddingRight = DensityUtil.dip2px(AppEnv.APP, 30);
    private Drawable drawable;
    private Context context;
    private Paint paint;
    /**
     * Holds all ten items, created once in addControlView and indexed like controlIds and strs;
     * items hidden by the mask stay here while detached from the view.
     */
    private List<DeviceItemControl> group = new ArrayList<>();
    int number = 0;

    public OnItemControlClickListener listener;
    /**
     * Bit mask of shown items, where bit i set means item i is attached; the default 4 is binary
     * 100, so isShowFunctionBt(2) gives (4 >> 2) & 1 = 1 and only playback is on.
     */
    private int visiblePosition = VISIBLE_DEFAULT;
    /**
     * Preset masks read bit by bit like visiblePosition: 5 is binary 101 (edit and playback), 20
     * is 10100 (playback and AI), 36 is 100100 (playback and call), and 4 sets playback alone.
     */
    public static final int VISIBLE_AP_HAS_PWD = 5;
    public static final int VISIBLE_AP_NO_PWD = 4;
    public static final int VISIBLE_SMART_HOME = 4;
    public static final int VISIBLE_DEFAULT = 4;
    public static final int VISIBLE_NPC = 36;
    public static final int VISIBLE_IPC_VISIOTOR = 4;
    public static final int VISIBLE_IPC = 20;
    public static final int VISIBLE_NVR = 4;

    /**
     * Icons in ControlItemViewType order: index i here, in strs, in group and in each item's tag
     * all refer to the same button, so the two arrays must keep the same length and order.
     */
    private int[] controlIds = {
            R.drawable.icon_setting_edit_menu,
            R.drawable.selector_ic_set,
            R.drawable.selector_playback,
            R.drawable.icon_share,
            R.drawable.ai_icon,
            R.drawable.selector_call,
            R.drawable.icon_ai_model,
            com.fenrano.widget_gw_business.R.drawable.ic_dev_list_ai_talk,
            R.drawable.selector_item_cloud_service,
            R.drawable.charge_card
    };

    /**
     * Field initialisers run after the super constructor and before init(), so resources are
     * available here and the labels exist when init builds the items.
     */
    private String[] strs = new String[]{
            getResources().getString(R.string.edit),
            getResources().getString(R.string.device_set),
            getResources().getString(R.string.playback),
            getResources().getString(R.string.share),
            "AI ",
            getResources().getString(R.string.chat),
            getResources().getString(R.string.ai_box_model),
            getResources().getString(R.string.ai_smart_voice),
            getResources().getString(R.string.vas_cloud_service),
            getResources().getString(R.string.AA2280)
    };


    public DeviceControlView(Context context) {
        this(context, null);
    }

    public DeviceControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }


    /**
     * Measures each label at a 12dp text size, tracking the widest in maxWith, then fixes
     * itemHeight at 66dp; init calls this before addControlView because the LayoutParams there are
     * built from itemWith and itemHeight.
     */
    private void getItemWith() {
        Paint paint = new TextPaint();
        Rect rect = new Rect();
        paint.setTextSize(DensityUtil.dip2px(context, 12));
        int maxWith = 0;
        for (String str : strs) {
            paint.getTextBounds(str, 0, str.length(), rect);
            int width = rect.width();
            if (width > maxWith) {
                maxWith = width;
            }
        }
        itemHeight = DensityUtil.dip2px(context, 66);
    }

    private void init() {
        setWillNotDraw(false);
        getItemWith();
        addControlView();
        initChild();
    }

    /**
     * Builds every item, shown or not, with one LayoutParams instance shared by all of them;
     * because they hold the same object, the width setItemWidth writes also reaches items that are
     * currently detached.
     */
    private void addControlView() {
        LayoutParams layoutParams = new LayoutParams(itemWith, itemHeight);
        for (int i = 0; i < controlIds.length; i++) {
            int index = i;
            DeviceItemControl control =
                    new DeviceItemControl(context, controlIds[i], strs[i], itemWith);
            control.setLayoutParams(layoutParams);
            // The tag is the index, so a listener can map the clicked view back to its
            // ControlItemViewType value.
            control.setTag(index);
            group.add(control);
            // The listener is read at click time, so one set after construction still receives
            // clicks; with none set the click is dropped.
            control.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(v);
                }
            });
        }
    }

    /**
     * Attaches, in ascending index order, each item whose bit in visiblePosition BitUtils reports
     * as 1; previous children must already be removed, since adding a view that already has a
     * parent throws.
     */
    private void initChild() {
        for (int i = 0; i < controlIds.length; i++) {
            int value = BitUtils.INSTANCE.getBitValue(visiblePosition, i);
            if (value == 1) {
                addView(group.get(i));
            }
        }
    }

    /**
     * Left edge, bottom edge and child index of the visible cloud-service item from the latest
     * layout; they keep their old values when that item is not attached.
     */
    private int vasX;
    private int vasY;
    private int vasPosition;

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = getMeasuredHeight();
        int layoutWidth = getMeasuredWidth();
        for (int i = 0, index = getChildCount(); i < index; i++) {
            View child = getChildAt(i);
            // Child i takes the slot i steps in from the right: with a measured width of 1000 and
            // itemWith 150, child 0 spans 850 to 1000 and child 1 spans 700 to 850, each at full
            // height, so the lowest shown index sits at the right edge.
            int cl = layoutWidth - i * itemWith - itemWith;
            int ct = 0;
            int cr = layoutWidth - i * itemWith;
            int cb = height;
            child.layout(cl, ct, cr, cb);
            if (child instanceof DeviceItemControl) {
                DeviceItemControl control = ((DeviceItemControl) child);
                // Matches on the label the item was built with, so the cloud-service item is still
                // found after reviseResByPosition changes its displayed text.
                if (control.getVisibility() == VISIBLE && getResources().getString(R.string.vas_cloud_service).equals(control.getItemText())){
                    // remember where the visible cloud service item was laid out
                    vasX = cl;
                    vasY = cb;
                    vasPosition = i;
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public void measureChildren(int widthMeasureSpec, int heightMeasureSpec) {
        super.measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Rebuilds the children only when the mask actually changes; an equal mask leaves the view
     * untouched and skips a needless remove and re-add.
     */
    public void relayoutChild(int showFuncBit) {
        if (showFuncBit != visiblePosition) {
            visiblePosition = showFuncBit;
            removeAllViews();
            initChild();
        }
    }

    /**
     * Sets or clears the bit at index type (a Function or ControlItemViewType value) through
     * BitUtils and applies the result via relayoutChild, which does nothing if the bit already had
     * that state.
     */
    public void setShowFunction(int type, boolean show) {
        if (show) {
            int value = BitUtils.INSTANCE.changeBitValue(visiblePosition, type, true);
            relayoutChild(value);
        } else {
            int value = BitUtils.INSTANCE.changeBitValue(visiblePosition, type, false);
            relayoutChild(value);
        }
    }


    /**
     * Sets the slot width onLayout uses for positions and writes it into each attached child's
     * layout params.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWith = itemWidth;
        for (int i = 0, index = getChildCount(); i < index; i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            layoutParams.width = itemWidth;
            child.setLayoutParams(layoutParams);
        }
        //requestLayout() 会重新调用 onMeasure 和 onLayout 方法。
        requestLayout();
    }

    public int getChildWidth() {
        return itemWith;
    }

    public void resetUIToDefault() {
    }

    /**
     * Returns the live list of all ten items, attached or not, indexed like ControlItemViewType.
     */
    public List<DeviceItemControl> getGroup() {
        return group;
    }

    /**
     * Reads the bit directly: with mask 20 (binary 10100), function 4 gives (20 >> 4) & 1 = 1 and
     * function 3 gives 0; the shift binds tighter than &, so no parentheses are needed.
     */
    public boolean isShowFunctionBt(byte function) {
        int bitValue = visiblePosition >> function & 1;
        return 1 == bitValue;
    }

    public void setOnItemControlClickListener(OnItemControlClickListener listener) {
        this.listener = listener;
    }

    /**
     * Index 1 is the settings item; its icon is swapped whether or not it is currently attached.
     */
    public void setSetTips(boolean isShow) {
        if (isShow) {
            group.get(1).setImageViewResource(R.drawable.icon_set_tip);
        } else {
            group.get(1).setImageViewResource(R.drawable.selector_ic_set);
        }
    }


    /**
     * Index 4 is the AI item; true shows its frame in place of the icon.
     */
    public void setNewAI(boolean newAI) {
        DeviceItemControl control = group.get(4);
        if (newAI) {
            control.setImageSize(true);
        } else {
            control.setImageSize(false);
        }
    }

    /**
     * Out-of-range positions are ignored; the new text changes only what is shown, not what
     * getItemText reports.
     */
    public void reviseResByPosition(int position, int resourceId, String txt) {
        if (position >= 0 && position < group.size()) {
            group.get(position).setImageViewResource(resourceId);
            group.get(position).setMenuTextMsg(txt);
        }
    }


    /**
     * Bit indices for setShowFunction and isShowFunctionBt, equal to the matching
     * ControlItemViewType indices.
     */
    public static class Function {
        public static final int DEVICE_SET = 1;
        public static final int DEVICE_PLAYBACK = 2;
        public static final int DEVICE_SHARE = 3;
        public static final int DEVICE_AI = 4;
        public static final int AI_TALK = 7;
        public static final int DEVICE_AI_BOX = 6;
        public static final int CLOUD_STORAGE = 8;
        public static final int DEVICE_4G_CHARGE = 9;
    }

    /**
     * Index of each item in group, controlIds and strs, and the value of its tag.
     */
    public static class ControlItemViewType {
        public static final int CONTROL_VIEW_TYPE_EDIT = 0;
        public static final int CONTROL_VIEW_TYPE_SET = 1;
        public static final int CONTROL_VIEW_TYPE_PLAYBACK = 2;
        public static final int CONTROL_VIEW_TYPE_SHARE = 3;
        public static final int CONTROL_VIEW_TYPE_AI = 4;
        public static final int CONTROL_VIEW_TYPE_CALL = 5;
        public static final int CONTROL_VIEW_TYPE_AI_BOX = 6;
        public static final int CONTROL_VIEW_AI_TALK = 7;
        public static final int CONTROL_VIEW_TYPE_CLOUD_STORAGE = 8;
        public static final int CONTROL_VIEW_TYPE_4G_CHARGE = 9;
    }


    public interface OnItemControlClickListener {
        void onItemClick(View view);
    }
}
