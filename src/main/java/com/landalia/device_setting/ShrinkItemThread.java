/*
 * Runs on a background thread, counting an offset up from 0 to getDp(280). Every 20 ms it posts
 * the current offset with the row position to the fragment's handler as message 17. Unlike the
 * expand thread it sends no message 18. It then marks the row inactive and makes the given layout
 * shrink again on click.
 */
package com.landalia.device_setting;

import android.os.Message;
import android.widget.RelativeLayout;

import com.landalia.base_gw_utils.thread.ThreadUtils;
import com.landalia.widget_common.ktx._NumberKt;

public class ShrinkItemThread extends Thread {
    int position;
    RelativeLayout layout;
    DefenceAreaControlFrag frag;

    public ShrinkItemThread(DefenceAreaControlFrag frag, int position, RelativeLayout layout) {
        this.frag = frag;
        this.position = position;
        this.layout = layout;
    }

    @Override
    public void run() {
        int dp = _NumberKt.getDp(280);//动画偏移量
        int offset = 0;
        while (true) {
            if (offset < dp) {
                int step = 20;
                // Clamped so the last message is exactly the maximum. Example: with a maximum of
                // 530 the offsets run 20, 40, …, 520, 530.
                offset = (offset + step > dp ? dp : offset + step);
                Message Mes = new Message();
                Mes.what = 17;
                Mes.arg1 = position;
                Mes.arg2 = offset;
                frag.mHandler.sendMessage(Mes);
                ThreadUtils.sleepThread(20);
            } else {
                break;
            }
        }
        frag.setActive(position, false);
        //设置点击收起
        layout.setOnClickListener(new ShrinkItemClickListener(this));
    }
}
