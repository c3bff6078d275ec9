/*
 * Builds a title bar from a data-bound layout with a back image on the left, a centred title, and
 * either an image or a text on the right. The three-argument constructor reads the XML attributes
 * once. It applies them through the same public setters a caller can use later, and it wires all
 * three click targets to one shared listener. Both right-side targets report through onRightClick,
 * so the listener tells them apart only by the View it receives. After construction the setters
 * act directly on the inflated views and can be called in any order.
 */
package com.landalia.widget_common.titleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.widget_common.R;
import com.landalia.widget_common.databinding.ViewCommonTitleBinding;

public class GwCommonTitleView extends ConstraintLayout {
    private static final String TAG = "GwCommonTitleView";
    /**
     * Set in initView during construction and never reassigned, so every setter relies on it being
     * non-null.
     */
    private ViewCommonTitleBinding binding;
    /**
     * Read at click time, so a listener set after construction still gets clicks; while it is
     * null, clicks are ignored.
     */
    private OnCommonTitleClickListener commonTitleClickListener;

    public GwCommonTitleView(Context context) {
        this(context, null);
    }

    public GwCommonTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GwCommonTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflated without attaching so the attributes can be read first; the root is added to
        // this view explicitly further down.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_common_title, this, false);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GwCommonTitleView);
        int left = array.getResourceId(R.styleable.GwCommonTitleView_leftImg, 0);
        float marginLeft = array.getDimension(R.styleable.GwCommonTitleView_left_marginLeft, 0);
        int right = array.getResourceId(R.styleable.GwCommonTitleView_rightImg, 0);
        String title = array.getString(R.styleable.GwCommonTitleView_titleTxt);
        String rightTxt = array.getString(R.styleable.GwCommonTitleView_rightTxt);
        int rightTxtColor = array.getColor(R.styleable.GwCommonTitleView_rightTxtColor, Color.BLACK);
        int titleTxtColor = array.getColor(R.styleable.GwCommonTitleView_titleTxtColor, Color.BLACK);
        boolean visibleRightImg = array.getBoolean(R.styleable.GwCommonTitleView_visibleRightImg, false);
        boolean visibleRightTv = array.getBoolean(R.styleable.GwCommonTitleView_visibleRightTv, false);
        // When both right-side targets are requested, the conflict is resolved by hiding both
        // rather than keeping one, so the bar starts with neither.
        if (visibleRightImg && visibleRightTv) {
            RaltaraLogUtils.e(TAG, "visibleRightImg and visibleRightTv can not TRUE together,reset to false");
            visibleRightImg = false;
            visibleRightTv = false;
        }
        // Safe to recycle here because every attribute value has already been copied into a local.
        array.recycle();
        addView(binding.getRoot());
        // Zero means the attribute was absent, so the layout's own left image stays; the same
        // check guards the right image below.
        if (left != 0) {
            setLeftRes(left);
        }
        // Only a non-zero dimension replaces the layout margin, so an explicit 0 in XML has no
        // effect.
        if (marginLeft != 0) {
            setMarginLeft(marginLeft);
        }
        if (right != 0) {
            setRightRes(right);
        }
        // Colours and texts are applied unconditionally, so a missing attribute gives black text
        // and clears the text the layout declared.
        setTitleColor(titleTxtColor);
        setRightTxtColor(rightTxtColor);
        setTitleText(title);
        setRightText(rightTxt);

        setRightImgVisible(visibleRightImg);
        setRightTvVisible(visibleRightTv);
        binding.ivBack.setOnClickListener(v -> {
            if (null != commonTitleClickListener) {
                commonTitleClickListener.onLeftClick(v);
            }
        });
        binding.ivAddCourse.setOnClickListener(v -> {
            if (null != commonTitleClickListener) {
                commonTitleClickListener.onRightClick(v);
            }
        });
        binding.tvRight.setOnClickListener(v -> {
            if (null != commonTitleClickListener) {
                commonTitleClickListener.onRightClick(v);
            }
        });
        // Colours the outer container only; the inner bar keeps its own background, which
        // setTitleBg and setTitleBgColor change.
        setBackgroundColor(ContextCompat.getColor(context, com.landalia.res_shared.R_2.color.white_100));
    }

    private void setMarginLeft(float marginLeft) {
        // The cast requires the back image's parent to give it ConstraintLayout params.
        ConstraintLayout.LayoutParams params = (LayoutParams) binding.ivBack.getLayoutParams();
        // The pixel value is truncated, e.g. 15.7 becomes 15.
        params.leftMargin = (int) marginLeft;
        binding.ivBack.setLayoutParams(params);
    }

    public void enableRightIv(boolean enable) {
        binding.ivAddCourse.setEnabled(enable);
    }

    public void enableRightTv(boolean enable) {
        binding.tvRight.setEnabled(enable);
    }

    /**
     * Unlike enableRightIv, this also swaps the confirm icon: true shows the normal icon and false
     * the disabled one, replacing any image set earlier.
     */
    public void selectRightIv(boolean enable) {
        binding.ivAddCourse.setEnabled(enable);
        if (enable) {
            binding.ivAddCourse.setImageResource(com.landalia.res_shared.R_2.drawable.icon_common_confirm_black);
        } else {
            binding.ivAddCourse.setImageResource(com.landalia.res_shared.R_2.drawable.icon_common_confirm_black_disable);
        }
    }

    public void setBackImgVisible(boolean visible) {
        binding.ivBack.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftBitmap(Bitmap bitmap) {
        binding.ivBack.setImageBitmap(bitmap);
    }

    public void setLeftDrawable(Drawable drawable) {
        binding.ivBack.setImageDrawable(drawable);
    }

    public void setLeftRes(int drawableRes) {
        binding.ivBack.setImageResource(drawableRes);
    }

    public void setOnCommonTitleClickListener(OnCommonTitleClickListener commonTitleClickListener) {
        this.commonTitleClickListener = commonTitleClickListener;
    }

    public void setRightBitmap(Bitmap bitmap) {
        binding.ivAddCourse.setImageBitmap(bitmap);
    }

    public void setRightDrawable(Drawable drawable) {
        binding.ivAddCourse.setImageDrawable(drawable);
    }

    public void setRightImgVisible(boolean visible) {
        binding.ivAddCourse.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightRes(int drawableRes) {
        binding.ivAddCourse.setImageResource(drawableRes);
    }

    public void setRightText(CharSequence charSequence) {
        binding.tvRight.setText(charSequence);
    }

    public void setRightTvVisible(boolean visible) {
        binding.tvRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightTxtColor(int rightTxtColor) {
        binding.tvRight.setTextColor(rightTxtColor);
    }

    public void setRightTxtRightDrawable(int drawableRes) {
        // The slots are left, top, right and bottom; only the right one is filled.
        Drawable[] result = new Drawable[]{null, null, null, null};
        Drawable right;
        // A zero id leaves the text's current compound drawables untouched instead of clearing
        // them.
        if (drawableRes == 0) {
            right = null;
        } else {
            right = ContextCompat.getDrawable(getContext(), drawableRes);
        }
        if (null != right) {
            result[2] = right;
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // intrinsic size.
            result[2].setBounds(0, 0, result[2].getIntrinsicWidth(), result[2].getIntrinsicHeight());
            binding.tvRight.setCompoundDrawables(result[0], result[1], result[2], result[3]);
        }
    }

    public void setTitleBg(int backgroundResId) {
        binding.clTitle.setBackgroundResource(backgroundResId);
    }

    public void setTitleBgColor(@ColorInt int colorValue) {
        binding.clTitle.setBackgroundColor(colorValue);
    }

    public void setTitleColor(int titleTxtColor) {
        binding.tvTitle.setTextColor(titleTxtColor);
    }

    public void setTitleRes(int titleRes) {
        binding.tvTitle.setText(titleRes);
    }

    public void setTitleText(CharSequence charSequence) {
        binding.tvTitle.setText(charSequence);
    }

    /**
     * onRightClick serves both the right image and the right text.
     */
    public interface OnCommonTitleClickListener {
        void onLeftClick(View view);

        void onRightClick(View view);
    }
}
