/*
 * Builds a full-width popup with one or two lock rows, each an image and a text label, and turns
 * taps on them into numbered callbacks. The constructor inflates the layout and stores showState
 * and contactId, then initUI picks the visible rows and the label text from SPUtils_Old. Clicks
 * and long clicks are mapped to a key of 0, 1 or 2 and passed to the OnLockListener given to
 * setOnLockListener. resetLockState then briefly shows one row as open and blocks taps on both
 * images for one second.
 */
package com.landalia.impl_monitor.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landalia.impl_monitor.R;
import com.landalia.lib_sp_old.SPUtils_Old;
import com.landalia.widget_base_pop_window.BasePopWindow;

public class LockPopWindow extends BasePopWindow implements View.OnClickListener,View.OnLongClickListener {
    private String contactId;
    private TextView tx_lock_one;
    private TextView tx_lock_two;

    private LinearLayout ll_lock_one;
    private ImageView img_lock_one;

    private LinearLayout ll_lock_two;
    private ImageView img_lock_two;

    private OnLockListener onLockListener;

    /**
     * A value of 0 shows only row one and reports it as key 0. Any other value shows both rows,
     * and a value of 1 reports row one as key 1.
     */
    private int showState = 0;//key联动状态
    private Context context;
    private LayoutInflater inflater;
    private View conentView;

    /**
     * contactId and showState are stored before initUI runs, because initUI reads both of them.
     */
    public LockPopWindow(Context context, AttributeSet attributeSet, int height, int showState, String contactId) {
        super(context, attributeSet, height);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 加载弹出框的布局
        conentView = inflater.inflate(R.layout.popup_lock, null);
        setHeight(height);
        this.context = context;
        this.contactId = contactId;
        setContentView(conentView);
        // -1 is the framework's MATCH_PARENT value, so this asks for the full available width.
        setWidth(-1);
        this.showState = showState;
        initUI(conentView);
    }

    private void initUI(View view) {
        ll_lock_one = (LinearLayout) view.findViewById(R.id.ll_lock_one);
        img_lock_one = (ImageView) view.findViewById(R.id.img_lock_one);
        tx_lock_one = (TextView) view.findViewById(R.id.tx_lock_one);

        ll_lock_two = (LinearLayout) view.findViewById(R.id.ll_lock_two);
        img_lock_two = (ImageView) view.findViewById(R.id.img_lock_two);
        tx_lock_two = (TextView) view.findViewById(R.id.tx_lock_two);

        // All three labels use the same key, "lock" plus contactId, with "0", "1" or "2" as the
        // second argument. A null or empty result leaves the layout's own text in place.
        String lock0 = SPUtils_Old.getData("lock" + contactId, "0");
        String lock1 = SPUtils_Old.getData("lock" + contactId, "1");
        String lock2 = SPUtils_Old.getData("lock" + contactId, "2");
        if (showState == 0) {
            ll_lock_one.setVisibility(View.VISIBLE);
            ll_lock_two.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(lock0))
                tx_lock_one.setText(lock0);
        } else {
            ll_lock_one.setVisibility(View.VISIBLE);
            ll_lock_two.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(lock1))
                tx_lock_one.setText(lock1);
        }
        if (!TextUtils.isEmpty(lock2))
            tx_lock_two.setText(lock2);


        // Only the images take short clicks and only the row containers take long clicks, so each
        // handler sees only its own pair of ids.
        img_lock_one.setOnClickListener(this);
        img_lock_two.setOnClickListener(this);
        ll_lock_one.setOnLongClickListener(this);
        ll_lock_two.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When showState is 0, row one reports key 0, and when it is 1, key 1. Any other showState
        // leaves row one at -1, and row two always reports 2. Nothing is reported while no
        // listener is set.
        int key = -1;
        if (null == onLockListener)
            return;
        if (v.getId() == R.id.img_lock_one) {
            if (showState == 0)
                key = 0;
            else if (showState == 1)
                key = 1;
        } else if (v.getId() == R.id.img_lock_two) {
            key = 2;
        }
        // The cast holds because only the two ImageViews were given this click listener.
        onLockListener.dealLockClick((ImageView) v, key);
    }

    @Override
    public boolean onLongClick(View v) {
        // This mirrors onClick but also passes the row's label, so the listener can change its
        // text. It returns true to mark the long press as handled in every case, even without a
        // listener.
        int key = -1;
        TextView textView = null;
        if (null == onLockListener)
            return true;

        if (v.getId() == R.id.ll_lock_one) {
            if (showState == 0) {
                key = 0;
            } else if (showState == 1) {
                key = 1;
            }
            textView = tx_lock_one;
        } else if (v.getId() == R.id.ll_lock_two) {
            textView = tx_lock_two;
            key = 2;
        }
        onLockListener.dealLongLockClick(textView, key);
        return true;
    }

    /**
     * type carries the key worked out by onClick or onLongClick: 0 or 1 for row one, 2 for row
     * two, or -1 if nothing matched.
     */
    public interface OnLockListener {
        //显示带开关键，type 0，显示两把开关：1，2
        void dealLockClick(ImageView v, int type);
        void dealLongLockClick(TextView v, int type);
    }

    public void setOnLockListener(OnLockListener onLockListener) {
        this.onLockListener = onLockListener;
    }

    /**
     * A type of 1 acts on row one, and any other value acts on row two. For example,
     * resetLockState(1) shows lock_open on row one, disables both images, and 1000 ms later
     * restores lock_close and clickability.
     */
    public void resetLockState(int type){
        if (type == 1){
            img_lock_one.setImageResource(com.landalia.res_shared.R.drawable.lock_open);
            img_lock_one.setClickable(false);
            img_lock_two.setClickable(false);
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one, normally the UI thread. Both images stay unclickable until the
            // runnable fires.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    img_lock_one.setImageResource(com.landalia.res_shared.R.drawable.lock_close);
                    img_lock_one.setClickable(true);
                    img_lock_two.setClickable(true);
                }
            }, 1000);

        }else{
            img_lock_two.setImageResource(com.landalia.res_shared.R.drawable.lock_open);
            img_lock_two.setClickable(false);
            img_lock_one.setClickable(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    img_lock_two.setImageResource(com.landalia.res_shared.R.drawable.lock_close);
                    img_lock_two.setClickable(true);
                    img_lock_one.setClickable(true);
                }
            }, 1000);
        }

    }


}
