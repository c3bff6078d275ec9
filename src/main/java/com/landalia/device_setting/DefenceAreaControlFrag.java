/*
 * Builds the page in code: nine bars labelled 1 to 9, each followed by a zero-height container
 * holding eight slot texts. mHandler, on the main looper, sets a container's height from messages
 * 17 and 18. active[] lets only one open or fold run per group at a time. mReceiver copies sensor
 * states from RET_GET_DEFENCE_AREA into the slots and zeroes the pending group after a successful
 * RET_CLEAR_DEFENCE_AREA.
 */
package com.landalia.device_setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.landalia.contact.Contact;
import com.landalia.lib_base_architecture.trash.BaseFragment;
import com.landalia.lib_utils.receiver.RegisterReceiverUtils;
import com.landalia.widget_common.ktx._NumberKt;

import java.util.ArrayList;

import app.nordarel.LoadingDialog2;

/**
 * The device's defence-area groups: one bar per group with its eight sensor slots below. A tap
 * on a bar expands the group's slots (ExpandItemThread), a tap on the open slots folds them
 * (ShrinkItemThread); a long press on a bar asks to clear that group on the device
 * (DeleteItemLongClickListener). The slots show the states of the device's last
 * RET_GET_DEFENCE_AREA reply.
 */
public class DefenceAreaControlFrag extends BaseFragment {

    /**
     * Sizes every per-group array and caps how many groups a reply may fill.
     */
    static final int GROUP_COUNT = 9;
    /**
     * Eight slots of 35dp make 280dp, the full container height mHandler uses.
     */
    static final int ITEM_COUNT = 8;

    private Context mContext;
    private Contact mContact;
    /**
     * Package-visible and only dismissed here; the null check covers replies that arrive before it
     * was ever set.
     */
    LoadingDialog2 dialog_loading;
    /** The group of the pending command and its type (2: clear). */
    int current_group = -1;
    int current_type;
    /**
     * True blocks both expandItem and shrinkItem for that group. Within this class, only setActive
     * changes it back.
     */
    private final boolean[] active = new boolean[GROUP_COUNT];
    private final RelativeLayout[] bars = new RelativeLayout[GROUP_COUNT];
    /**
     * The per-group slot containers; their height is what hides or shows the slots.
     */
    private final RelativeLayout[] items = new RelativeLayout[GROUP_COUNT];
    private final TextView[][] slots = new TextView[GROUP_COUNT][ITEM_COUNT];

    /**
     * Static accessors for code that holds only the fragment. Both return null until onCreateView
     * has run.
     */
    public static Context getFragContext(DefenceAreaControlFrag frag) {
        return frag.mContext;
    }

    public static Contact getContact(DefenceAreaControlFrag frag) {
        return frag.mContact;
    }

    /**
     * 17: a group's slots are offset (arg2 pixels of their full height hidden); 18: a group has
     * finished opening.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // arg1 is the group index and must be between 0 and 8; other values throw
            // ArrayIndexOutOfBoundsException.
            RelativeLayout layout = items[msg.arg1];
            if (layout == null) {
                return;
            }
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            if (msg.what == 17) {
                // arg2 is the hidden part, clamped at zero. For example, if getDp(280) is 840 and
                // arg2 is 300, the height becomes 540; an arg2 of 900 gives 0.
                params.height = Math.max(0, _NumberKt.getDp(280) - msg.arg2);
                layout.setLayoutParams(params);
            } else if (msg.what == 18) {
                // Restores the full 280dp height so rounding in earlier steps cannot leave the
                // column short.
                params.height = _NumberKt.getDp(280);
                layout.setLayoutParams(params);
            }
        }
    };

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.prinodex.RET_GET_DEFENCE_AREA".equals(intent.getAction())) {
                // The extra must be a list of int arrays, one per group, each holding its slot
                // states.
                ArrayList<int[]> data = (ArrayList<int[]>) intent.getSerializableExtra("data");
                if (data != null) {
                    // Out-of-range data is clipped. A list of 10 groups fills only groups 0 to 8,
                    // and an array of 5 values fills slots 0 to 4, leaving slots 5 to 7 with their
                    // earlier text.
                    for (int g = 0; g < data.size() && g < GROUP_COUNT; g++) {
                        for (int i = 0; i < data.get(g).length && i < ITEM_COUNT; i++) {
                            slots[g][i].setText(String.valueOf(data.get(g)[i]));
                        }
                    }
                }
            } else if ("com.prinodex.RET_CLEAR_DEFENCE_AREA".equals(intent.getAction())) {
                // The dialog is dismissed whatever the result, so a failed clear still ends the
                // wait.
                if (dialog_loading != null) {
                    dialog_loading.dismiss();
                }
                // A missing result extra reads as -1, not success. Slots are zeroed only for a
                // clear (type 2) of a group that was actually set.
                if (intent.getIntExtra("result", -1) == 0 && current_type == 2 && current_group >= 0) {
                    for (TextView slot : slots[current_group]) {
                        slot.setText("0");
                    }
                }
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // The arguments must hold "mContact"; both hosting screens put the device there.
        mContact = (Contact) getArguments().getSerializable("mContact");
        LinearLayout list = new LinearLayout(mContext);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int g = 0; g < GROUP_COUNT; g++) {
            final int group = g;
            RelativeLayout bar = new RelativeLayout(mContext);
            TextView name = new TextView(mContext);
            // Labels are 1-based while the arrays are 0-based, so bar "1" is group 0.
            name.setText(String.valueOf(g + 1));
            name.setGravity(Gravity.CENTER_VERTICAL);
            bar.addView(name, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, _NumberKt.getDp(50)));
            // The lambda captures the final copy, not the changing loop variable.
            bar.setOnClickListener(v -> expandItem(group));
            bar.setOnLongClickListener(new DeleteItemLongClickListener(this, group));
            RelativeLayout item = new RelativeLayout(mContext);
            LinearLayout column = new LinearLayout(mContext);
            column.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < ITEM_COUNT; i++) {
                slots[g][i] = new TextView(mContext);
                slots[g][i].setText("0");
                column.addView(slots[g][i], new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, _NumberKt.getDp(35)));
            }
            item.addView(column);
            bars[g] = bar;
            items[g] = item;
            list.addView(bar);
            // Height 0 hides the slots until mHandler enlarges the container.
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }
        ScrollView view = new ScrollView(mContext);
        view.addView(list);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.prinodex.RET_GET_DEFENCE_AREA");
        filter.addAction("com.prinodex.RET_CLEAR_DEFENCE_AREA");
        // The receiver is tied to the fragment's lifecycle rather than unregistered by hand.
        RegisterReceiverUtils.INSTANCE.autoRegisterDestroyBroadcastReceiver(mContext, mReceiver, filter, true, getLifecycle());
        return view;
    }

    public void setActive(int position, boolean isActive) {
        active[position] = isActive;
    }

    public View getBar(int position) {
        return bars[position];
    }

    /**
     * Opens a group's slots, unless a fold or opening of that group is running; once open, a tap on
     * the slots folds them.
     */
    public void expandItem(int position) {
        // An ongoing open or fold of this group makes the tap do nothing.
        if (active[position]) {
            return;
        }
        setActive(position, true);
        // Installed on every open, so a tap on the shown slots folds this same group.
        items[position].setOnClickListener(v -> shrinkItem(position));
        new ExpandItemThread(this, position).start();
    }

    /**
     * Shares the active guard with expandItem, so a fold cannot start while an open of the group
     * runs.
     */
    public void shrinkItem(int position) {
        if (active[position]) {
            return;
        }
        setActive(position, true);
        // Passes the container directly so the fold thread works on the same view mHandler
        // resizes.
        new ShrinkItemThread(this, position, items[position]).start();
    }
}
