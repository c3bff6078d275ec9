/*
 * Bottom rating dialog with two choices, praise and bad. initView, run from the constructor,
 * inflates dialog_score, pins the window to the bottom at full width with an enter/exit animation,
 * and applies immersive system UI. Each call to show resets praise as the highlighted choice.
 * Tapping either option swaps the highlight; only when an OnScoreListener is set does it report
 * the choice and dismiss.
 */
package com.landalia.user_center.about;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.landalia.res_shared.R;
import com.landalia.widget_base_dialog.BaseDialog;
import com.landalia.widget_common.immersive._DialogKt;

/**
 * 评分弹窗
 */
public class ScoreDialog extends BaseDialog {
    public Context mContext;
    public TextView praiseTv;
    public TextView badTv;
    public OnScoreListener listener;

    public ScoreDialog(Context context) {
        super(context, R.style.bottom_dialog);
        this.mContext = context;
        initView();
    }

    public final void initView() {
        setContentView(com.prinodex.impl_main.R.layout.dialog_score);

        praiseTv = findViewById(com.prinodex.impl_main.R.id.tv_praise);
        badTv = findViewById(com.prinodex.impl_main.R.id.tv_bad);

        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.prinodex_dialog_bottom_enter_exit_anim);


        praiseTv.setOnClickListener(v -> {
            praiseTv.setTextColor(getContext().getResources().getColor(R.color.white_100));
            badTv.setTextColor(getContext().getResources().getColor(R.color.black2));
            // With no listener the tap only swaps the colors and the dialog stays open.
            if (listener != null) {
                listener.onPraiseClick();
                dismiss();
            }
        });

        badTv.setOnClickListener(v -> {
            praiseTv.setTextColor(getContext().getResources().getColor(R.color.black2));
            badTv.setTextColor(getContext().getResources().getColor(R.color.white_100));
            if (listener != null) {
                listener.onBadClick();
                dismiss();
            }
        });

        // Widens the window to match the parent so the bottom dialog spans the screen width.
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attr);
        _DialogKt.immerSystemUi(this);
    }

    @Override
    public void show() {
        super.show();
        // Reapplied after super.show so a reopened dialog starts with praise highlighted, whatever
        // the last tap left.
        praiseTv.setTextColor(getContext().getResources().getColor(R.color.white_100));
        badTv.setTextColor(getContext().getResources().getColor(R.color.black2));

        // Marks praise as pressed so it is shown as the default choice.
        praiseTv.setPressed(true);
    }

    public void setListener(OnScoreListener listener) {
        this.listener = listener;
    }

    public interface OnScoreListener {
        void onPraiseClick();

        void onBadClick();

    }
}
