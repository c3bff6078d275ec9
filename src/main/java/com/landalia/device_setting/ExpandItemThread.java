/*
 * Runs on a background thread, counting an offset down from getDp(280) to 0. Every 20 ms it posts
 * the current offset to the fragment's handler as message 17 together with the row position. It
 * then sends message 18, marks the row inactive and sets the row's bar to expand again on click.
 */
package com.landalia.device_setting;

import android.os.Message;

import com.landalia.base_gw_utils.thread.ThreadUtils;
import com.landalia.widget_common.ktx._NumberKt;

public class ExpandItemThread extends Thread {
    int position;
    DefenceAreaControlFrag frag;

    public ExpandItemThread(DefenceAreaControlFrag frag, int position) {
        this.frag = frag;
        this.position = position;
    }

    @Override
    public void run() {
        int dp = _NumberKt.getDp(280);//动画偏移量
        int offset = dp;
        while (true) {
            if (offset > 0) {
                int step = 20;
                // Clamped so the last message is exactly 0. Example: from 560 the offsets are 540,
                // 520, …, 0, which is 28 messages over about 560 ms.
                offset = (offset - step <= 0 ? 0 : offset - step);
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
        Message Mes = new Message();
        Mes.what = 18;
        Mes.arg1 = position;
        frag.mHandler.sendMessage(Mes);
        frag.setActive(position, false);
        //设置点击展开
        frag.getBar(position).setOnClickListener(new ExpandItemClickListener(this));
    }
}
