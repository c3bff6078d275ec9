/*
 * Popup that offers playback speeds 1, 2, 4 and 8. It is measured up front so that its height can
 * drive a vertical slide animation. showWithAnimation places it centred over an anchor with the
 * bottom edges aligned, then slides it up from below. dismiss slides it back down and only removes
 * the window once that animation ends or is cancelled. A click on a speed dismisses the popup and
 * reports the speed to the registered listener.
 */
package app.nordarel;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.prinodex.impl_main.R;

public class SpeedPopupWindow extends PopupWindow {

    public final Context context;
    public final View contentView;
    /**
     * Measured content height, used both as the slide distance and to place the popup above the
     * anchor's bottom edge.
     */
    public int popupHeight;
    public int popupWidth;

    public TextView oneSpeedView;
    public TextView twoSpeedView;
    public TextView fourSpeedView;
    public TextView eightSpeedView;
    public OnSpeedSelectedListener speedListener;

    /**
     * Width and height are WRAP_CONTENT, so the window size follows the inflated speed layout.
     */
    public SpeedPopupWindow(Context context) {
        // 加载弹窗布局，宽/高设为 WRAP_CONTENT（按内容自适应）
        super(LayoutInflater.from(context).inflate(R.layout.speed_dialog, null),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        contentView = getContentView();
        // 预先测量布局尺寸（为动画提供高度基准）
        contentView.measure(0, 0);

        // 动画基准高度（用于属性动画的起始/结束值）
        popupHeight = contentView.getMeasuredHeight();

        popupWidth = contentView.getMeasuredWidth();

        // 配置弹窗基础属性
        setOutsideTouchable(true);

        // 绑定布局控件
        bindViews(contentView);
    }

    /**
     * 创建Y方向的平移动画
     *
     *  @param startT 动画起始translationY
     *  @param end    动画结束translationY
     *  @return ObjectAnimator 平移动画对象
     */
    public final ObjectAnimator createTranslationAnimator(float startT, float end) {
        // The animator targets the content view's translationY, so the window itself stays put
        // while its content slides within it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView,  "translationY", startT, end);
        animator.setDuration(150); // 动画时长
        animator.setInterpolator(new DecelerateInterpolator()); // 减速插值器
        return animator;
    }


    /**
     * 更新速度选中状态UI（高亮/取消高亮）
     */
    public void updateSpeedHighlight(int position) {
        int selectedColor = context.getResources().getColor(com.landalia.res_shared.R.color.color_459AF8); // 选中色（蓝色）
        int unselectedColor = context.getResources().getColor(com.landalia.res_shared.R.color.white_100); // 未选中色（白色）
        int transparentColor = context.getResources().getColor(com.landalia.res_shared.R.color.transparent);
        int selectionBgColor = context.getResources().getColor(com.landalia.res_shared.R.color.black_40);


        TextView eightView = eightSpeedView;
        // The outer entries 8 and 1 use shape drawables when selected, while 4 and 2 use the
        // black_40 color resource.
        eightView.setTextColor(8 == position ? selectedColor : unselectedColor);
        eightView.setBackgroundResource(8 == position ? com.landalia.res_shared.R.drawable.shape_8_speed : transparentColor);

        TextView fourView = fourSpeedView;
        fourView.setTextColor(4 == position ? selectedColor : unselectedColor);
        fourView.setBackgroundResource(4 == position ? com.landalia.res_shared.R.color.black_40 : transparentColor);

        TextView twoView = twoSpeedView;
        twoView.setTextColor(2 == position ? selectedColor : unselectedColor);
        twoView.setBackgroundResource(2 == position ? com.landalia.res_shared.R.color.black_40 : transparentColor);

        TextView oneView = oneSpeedView;
        oneView.setTextColor(1 == position ? selectedColor : unselectedColor);
        oneView.setBackgroundResource(1 == position ? com.landalia.res_shared.R.drawable.shape_1_speed : transparentColor);

    }

    public final void bindViews(View view) {
        eightSpeedView = view.findViewById(R.id.eight_speed);
        fourSpeedView = view.findViewById(R.id.four_speed);
        twoSpeedView = view.findViewById(R.id.two_speed);
        oneSpeedView = view.findViewById(R.id.one_speed);

        // One shared listener maps the clicked view's id to a speed; dismiss runs first, so the
        // listener is called while the hide animation is still running.
        View.OnClickListener speedOpt = v -> {
            dismiss();
            if (speedListener != null) {
                // Any id other than two, four or eight, which here means the one_speed view,
                // reports 1.
                int speed = 1;
                int id = v.getId();
                if (id == R.id.two_speed) {
                    speed = 2;
                } else if (id == R.id.four_speed) {
                    speed = 4;
                } else if (id == R.id.eight_speed) {
                    speed = 8;
                }
                speedListener.onSpeed(speed);
            }
        };
        oneSpeedView.setOnClickListener(speedOpt);
        twoSpeedView.setOnClickListener(speedOpt);
        fourSpeedView.setOnClickListener(speedOpt);
        eightSpeedView.setOnClickListener(speedOpt);

    }

    /**
     * Passing null stops speed reporting; clicks then only dismiss the popup.
     */
    public void setOnSpeedListener(OnSpeedSelectedListener listener) {
        this.speedListener = listener;
    }

    @Override
    public void dismiss() {
        // The window stays on screen for the 150 ms slide and is removed from the animation
        // callbacks.
        RaltaraLogUtils.d("SpeedPopupWindow", "window dismiss, show hide animation");
        // 构造隐藏动画：从当前位置（0）→ 弹窗底部（popupHeight）
        ObjectAnimator translateAnim = createTranslationAnimator(0, popupHeight);
        // 动画执行完后，再移除弹窗（避免提前消失）
        translateAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画结束 → 真正移除弹窗
                SpeedPopupWindow.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // 动画取消也要移除弹窗
                SpeedPopupWindow.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        translateAnim.start();
    }

    /**
     * 带动画显示弹窗
     * <p>
     * 弹窗水平居中于目标View，底部与目标View底部对齐，并从下方滑入
     *
     * @param anchorView 目标锚点View
     */
    public void showWithAnimation(View anchorView) {
        // Posting defers the work until the anchor has been laid out, so its screen position and
        // size are valid.
        anchorView.post(() -> {
            // 获取目标View的屏幕坐标
            int[] location = new int[2]; // [0]=x坐标，[1]=y坐标
            anchorView.getLocationOnScreen(location);
            RaltaraLogUtils.d("SpeedPopupWindow", "view locationX:" + location[1] + ",popupHeight:" + popupHeight);
            // 尺寸为0时重新读取测量结果
            if (popupHeight == 0 || popupWidth == 0) {
                popupHeight = contentView.getMeasuredHeight();

                popupWidth = contentView.getMeasuredWidth();
            }

            // For example, an anchor at x=100, width 80, with popupWidth 60 gives x = 100 + 40 -
            // 30 = 110. An anchor at y=500, height 100, with popupHeight 200 gives y = 400, so
            // both bottoms sit at 600.
            showAtLocation(
                    anchorView,
                    Gravity.NO_GRAVITY,
                    location[0] + (anchorView.getWidth() / 2) - (popupWidth / 2), // X坐标
                    location[1] - popupHeight + anchorView.getHeight()              // Y坐标
            );

            // 执行弹出动画（从下方滑入）
            ObjectAnimator translateAnim = createTranslationAnimator(
                    popupHeight, 0
            );
            translateAnim.start();
        });

    }

    /**
     * Receives the chosen speed: 1, 2, 4 or 8.
     */
    public interface OnSpeedSelectedListener {

        void onSpeed(int speed);
    }

}
