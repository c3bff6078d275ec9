/*
 * Renders a row of device control buttons and, above some of them, a tip text or a corner image
 * chosen from the contact's service state. setVasType walks the DeviceControlView children and
 * reads each child's Integer tag. For tags 8, 9 and 7 whose buttons are shown, it picks a show
 * type and passes it to showPayTips with a left margin for that child. Show types come from a
 * float-window cache component when it is present, else from expiry timestamps through
 * getShowType. These steps pass state to each other through view tags: the last VAS show type, and
 * a JSON payload that showPayTips later parses for operation text.
 */
package com.landalia.impl_dev_list.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_operation.promotion.float_window.api.IFloatWindowApi;
import com.landalia.api_operation.promotion.float_window.entity.ListIconBean;
import com.landalia.api_operation.promotion.float_window.entity.LocalOperationData;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.contact.Contact;
import com.landalia.impl_dev_list.R;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_json_kit.GsonKit;
import com.landalia.widget_device_control.DeviceControlView;

/**
 * Clicks from the inner control view are relayed to a listener set through
 * setOnItemControlClickListener, so callers register here rather than on the inner view.
 */
public class DeviceFunctionView extends RelativeLayout implements DeviceControlView.OnItemControlClickListener {
    private static final String TAG = "DeviceFunctionView";

    /**
     * Show-type codes handed to showPayTips. Values 0 through 3 display the tip text, and -1 hides
     * it; -1 is the only type that allows a corner image.
     */
    public static final int TYPE_NOT_SHOW = -1;
    public static final int TYPE_VAS_NOT_OPEN = 0;
    public static final int TYPE_VAS_EXPIRE = 1;
    public static final int TYPE_VAS_EXPIRE_SOON = 2;
    public static final int TYPE_VAS_OPERATION = 3;


    private DeviceControlView mDeviceControlView;

    private FocusTextView mTvVasMessage;
    private FocusTextView mTv4GMessage;
    private FocusTextView mTvAITalkMessage;//AI通话按钮,高亮按钮

    private ImageView mIvVasCorner;
    private ImageView mIv4GCorner;

    private Context context;

    /**
     * Counted in seconds to match the seconds-based expiry times. ONE_WEEK (604800) is the window
     * for the expire-soon state.
     */
    private static final long ONE_WEEK = 60 * 60 * 24 * 7;
    private static final long TWO_WEEKS = 60 * 60 * 24 * 14;

    public DeviceFunctionView(Context context) {
        this(context, null);
    }

    public DeviceFunctionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private DeviceControlView.OnItemControlClickListener listener;

    /**
     * The layout is inflated without attaching and then added, so it takes layout params from this
     * RelativeLayout. setWillNotDraw(false) clears the ViewGroup default of skipping its own draw
     * pass.
     */
    public DeviceFunctionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setWillNotDraw(false);
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_device_funtion, this, false);
        addView(layout);

        initView(layout);

        // Must run after initView, which assigns mDeviceControlView.
        mDeviceControlView.setOnItemControlClickListener(this);
    }

    private void initView(View layout) {
        mDeviceControlView = layout.findViewById(R.id.device_control_view);

        mTvVasMessage = layout.findViewById(R.id.tv_vas_message);
        mTvVasMessage.setSelected(true);

        mTv4GMessage = layout.findViewById(R.id.tv_4g_message);
        mTv4GMessage.setSelected(true);

        mTvAITalkMessage = layout.findViewById(R.id.tv_ai_talk_message);
        mTvAITalkMessage.setSelected(true);


        mIvVasCorner = layout.findViewById(R.id.iv_vas_corner);
        mIv4GCorner = layout.findViewById(R.id.iv_4g_corner);

    }


    public void setOnItemControlClickListener(DeviceControlView.OnItemControlClickListener listener) {
        this.listener = listener;
    }

    /**
     * Relays to the external listener; clicks are dropped while none is set.
     */
    @Override
    public void onItemClick(View view) {
        if (listener != null) {
            listener.onItemClick(view);
        }
    }

    public void relayoutChild(int childCount) {
        mDeviceControlView.relayoutChild(childCount);
        invalidate();
    }

    /**
     * viewLeft shifts every computed margin. The cast below throws if a child's tag is not an
     * Integer, and children without a tag are skipped.
     */
    public void setVasType(Contact contact, int viewLeft) {
        int childCount = mDeviceControlView.getChildCount();
        int itemWidth = mDeviceControlView.getChildWidth();

        // Hidden once before the loop, so the tip shown for one child stays when a later child
        // shows its own.
        mTvVasMessage.setVisibility(GONE);
        mIvVasCorner.setVisibility(GONE);

        mTv4GMessage.setVisibility(GONE);
        mIv4GCorner.setVisibility(GONE);

        for (int i = 0; i < childCount; i++) {
            View child = mDeviceControlView.getChildAt(i);
            Object tag = child.getTag();

            if (tag == null) continue;

            int viewFlag = (Integer) tag;

            // Besides logging, these calls run the show-type lookups, which rewrite the
            // last-show-type and payload tags before the lookups below run again.
            if (viewFlag == 8 || viewFlag == 9) {
                if (AppEnv.IS_DEBUG) {
                    RaltaraLogUtils.i(TAG, "contact:" + contact.contactName
                            + ",showVasView:" + mDeviceControlView.isShowFunctionBt((byte) 8)
                            + ",vasType:" + getVasShowType(contact)
                            + ",show4GView:" + mDeviceControlView.isShowFunctionBt((byte) 9)
                            + ",4GType:" + get4GShowType(contact)
                            + ",viewLeft:" + viewLeft
                            + ",viewTag:" + viewFlag
                            + ",itemWidth:" + itemWidth
                            + ",childIndex:" + i);
                }
            }

            // The index counts from the right, so the last child gets the smallest offset. With 4
            // children, itemWidth 200 and viewLeft 10, child 1 gives 2*200+10-100 = 310. Child 3
            // gives 10-100 = -90, so its margin falls back to 100.
            int left = (childCount - i - 1) * itemWidth + viewLeft;
            int margin = itemWidth / 2;
            left = left - margin;
            // Fall back to half an item width when the offset would not be positive
            if (left > 0) {
                margin = left;
            }

            // The branches exclude each other for one child. The AI-talk branch passes no corner
            // views and calls getShowType directly, which also clears the payload tag used for the
            // operation type.
            if (viewFlag == 8 && mDeviceControlView.isShowFunctionBt((byte) 8)) {
                showPayTips(contact, getVasShowType(contact), mTvVasMessage, contact.vasCornerUrl, mIvVasCorner, margin);
            } else if (viewFlag == 9 && mDeviceControlView.isShowFunctionBt((byte) 9)) {
                showPayTips(contact, get4GShowType(contact), mTv4GMessage, contact.fourGCornerUrl, mIv4GCorner, margin);
            } else if (viewFlag == 7 && mDeviceControlView.isShowFunctionBt((byte) 7)) {
                //AI通话,高亮按钮
                showPayTips(contact, getShowType(contact.getIcsEndTime()), mTvAITalkMessage, null, null, margin);
            }

        }

    }

    /**
     * Makes the same decision as getVasShowType, but it only reads the last-show-type tag and
     * never writes it, so any reused value is the one the VAS lookup stored. Within the window, a
     * non-Integer tag falls back to the 4G expiry check.
     */
    private int get4GShowType(Contact contact) {
        IFloatWindowApi floatWindowApi = GwCompoMediator.getInstance().getCompoApi(IFloatWindowApi.class);
        int showType = TYPE_VAS_NOT_OPEN;

        Object tag = getTag(R.id.tag_dev_function_last_show_type);

        // The stored type is reused only when less than 60 seconds have passed since
        // lastGetVasTypeTime and the tag is present and not -1. Otherwise the float-window cache
        // decides.
        if (System.currentTimeMillis() - lastGetVasTypeTime < 60 * 1000 && tag != null && (!(tag instanceof Integer) || (-1 != (int) tag))) {
            if (tag instanceof Integer) {
                showType = (int) tag;
            } else {
                showType = get4GExpireTypeBySupport(contact);
            }
        } else {
            if (floatWindowApi != null) {
                // FLOAT_WINDOW stores the cache data as the payload tag that showPayTips parses
                // for operation text. CORNER_URL hides the tip and clears that tag, and any other
                // type falls back to the expiry check.
                LocalOperationData floatWindByCache = floatWindowApi.getFloatWindByCache(contact.contactId, null);

                switch (floatWindByCache.getType()) {
                    case FLOAT_WINDOW:
                        showType = TYPE_VAS_OPERATION;
                        setTag(R.id.tag_dev_function_vas_id, floatWindByCache.getData());
                        break;
                    case CORNER_URL:
                        showType = TYPE_NOT_SHOW;
                        setTag(R.id.tag_dev_function_vas_id, null);
                        break;
                    default:
                        showType = get4GExpireTypeBySupport(contact);
                        break;
                }
            } else {
                showType = get4GExpireTypeBySupport(contact);
            }
        }

        return showType;
    }

    /**
     * Millisecond timestamp compared with System.currentTimeMillis() for the 60-second reuse
     * window.
     */
    private long lastGetVasTypeTime = 0;

    private int getVasShowType(Contact contact) {
        IFloatWindowApi floatWindowApi = GwCompoMediator.getInstance().getCompoApi(IFloatWindowApi.class);

        int showType = TYPE_VAS_NOT_OPEN;
        Object tag = getTag(R.id.tag_dev_function_last_show_type);
        if (System.currentTimeMillis() - lastGetVasTypeTime < 60 * 1000 && tag != null && (!(tag instanceof Integer) || (-1 != (int) tag))) {
            if (tag instanceof Integer) {
                showType = (int) tag;
            } else {
                showType = getVasExpireTypeBySupport(contact);
            }
        } else {
            if (floatWindowApi != null) {
                LocalOperationData floatWindByCache = floatWindowApi.getFloatWindByCache(contact.contactId, null);

                switch (floatWindByCache.getType()) {
                    case FLOAT_WINDOW:
                        showType = TYPE_VAS_OPERATION;
                        setTag(R.id.tag_dev_function_vas_id, floatWindByCache.getData());
                        break;
                    case CORNER_URL:
                        showType = TYPE_NOT_SHOW;
                        setTag(R.id.tag_dev_function_vas_id, null);
                        break;
                    default:
                        showType = getVasExpireTypeBySupport(contact);
                        break;
                }
            } else {
                showType = getVasExpireTypeBySupport(contact);
            }
        }

        // Stored for every result, including -1, which the reuse check treats like a missing tag.
        setTag(R.id.tag_dev_function_last_show_type, showType);

        return showType;
    }


    /**
     * Yields a time-based type only when isSupport4g is true and is4gReNew is false; otherwise -1.
     */
    private int get4GExpireTypeBySupport(Contact contact) {
        if (!contact.is4gReNew && contact.isSupport4g) {
            return getShowType(contact.fourGExpireTime);
        }

        return TYPE_NOT_SHOW;
    }

    /**
     * Same rule for the VAS flags, except the -1 path also clears the payload tag.
     */
    private int getVasExpireTypeBySupport(Contact contact) {
        if (!contact.isVasReNew && contact.isSupportVas) {
            return getShowType(contact.vasExpireTime);
        }

        setTag(R.id.tag_dev_function_vas_id, null);

        return TYPE_NOT_SHOW;
    }

    /**
     * The expiry time is in seconds, with 0 meaning never opened. With now = 1000: a time of 900
     * gives EXPIRE, and 1000 + 259200 gives EXPIRE_SOON because it falls within 604800. A time
     * exactly equal to now, or more than a week ahead, stays NOT_SHOW.
     */
    private int getShowType(long timeInSecond) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeInSecond = currentTimeMillis / 1000;

        int showType = TYPE_NOT_SHOW;

        if (timeInSecond == 0) {
            showType = TYPE_VAS_NOT_OPEN;
        } else if (currentTimeInSecond > timeInSecond) {
            showType = TYPE_VAS_EXPIRE;
        } else if (timeInSecond > currentTimeInSecond && (timeInSecond - currentTimeInSecond) <= ONE_WEEK) {
            showType = TYPE_VAS_EXPIRE_SOON;
        }

        // Runs on every call, so a later operation-type tip finds no JSON unless a new
        // FLOAT_WINDOW lookup stores it again.
        setTag(R.id.tag_dev_function_vas_id, null);
        //红色提示的type

        return showType;
    }

    /**
     * Types 0 to 3 show the tip text with a type-specific string; any other type hides it. The
     * corner image appears only for -1 with a non-empty URL, and a null cornerImageView skips the
     * corner handling entirely.
     */
    private void showPayTips(final Contact contact, int showType, TextView vasTipsView, String cornerUrl, final ImageView cornerImageView, int leftMargin) {
        vasTipsView.setVisibility(((showType >= TYPE_VAS_NOT_OPEN && showType <= TYPE_VAS_OPERATION) ? VISIBLE : GONE));

        vasTipsView.setBackgroundColor(Color.TRANSPARENT);
        if (cornerImageView != null) {
            cornerImageView.setVisibility((!TextUtils.isEmpty(cornerUrl) && TYPE_NOT_SHOW == showType) ? VISIBLE : GONE);
        }

        if (showType >= TYPE_VAS_NOT_OPEN && showType <= TYPE_VAS_OPERATION) {
            if (vasTipsView.getVisibility() == VISIBLE) {
                vasTipsView.setBackgroundResource(com.landalia.res_shared.R.drawable.shape_vas_main);

                // The cast requires the tip to sit directly in a RelativeLayout. The top margin is
                // 10dp converted to pixels.
                ViewGroup.MarginLayoutParams layoutParams = (LayoutParams) vasTipsView.getLayoutParams();
                layoutParams.setMargins(leftMargin, DensityUtil.dip2px(AppEnv.APP, 10), 0, 0);
                vasTipsView.setLayoutParams(layoutParams);

                if (AppEnv.IS_DEBUG) {
                    RaltaraLogUtils.i(TAG, "contactName:" + contact.contactName + ",type:" + showType + ",cornerUrl:" + cornerUrl);
                }

                if (showType == TYPE_VAS_NOT_OPEN) {
                    vasTipsView.setText(context.getResources().getString(com.landalia.res_shared.R.string.AA2165));
                } else if (showType == TYPE_VAS_EXPIRE) {
                    vasTipsView.setText(context.getResources().getString(com.landalia.res_shared.R.string.AA2172));
                } else if (showType == TYPE_VAS_EXPIRE_SOON) {
                    vasTipsView.setText(context.getResources().getString(com.landalia.res_shared.R.string.AA2164));
                } else if (showType == TYPE_VAS_OPERATION) {
                    // Reads the payload stored by the FLOAT_WINDOW lookup. If parsing yields null,
                    // the text is left as it was.
                    String jsonStr = (String) getTag(R.id.tag_dev_function_vas_id);
                    RaltaraLogUtils.i(TAG, "jsonStr:" + jsonStr);
                    ListIconBean listIconBean = GsonKit.Companion.jsonToEntity(jsonStr, ListIconBean.class);
                    if (listIconBean != null) {
                        vasTipsView.setText(listIconBean.getContent());
                    }
                }
            }
        } else {
            vasTipsView.setVisibility(GONE);

            // Positions the corner like the tip, using a start margin, and loads it only when it
            // was just made visible.
            if (cornerImageView != null && cornerImageView.getVisibility() == VISIBLE) {
                RelativeLayout.LayoutParams layoutParams = (LayoutParams) cornerImageView.getLayoutParams();
                layoutParams.setMarginStart(leftMargin);
                layoutParams.topMargin = DensityUtil.dip2px(AppEnv.APP, 10);
                cornerImageView.setLayoutParams(layoutParams);


                // Once loaded, the width is set to keep the bitmap's aspect ratio at the view's
                // current height; for example, a 300x100 bitmap in a 40px-tall view gets a width
                // of 120px. Returning false lets Glide still put the bitmap into the view, and a
                // zero-height bitmap leaves the width untouched.
                Glide.with(AppEnv.APP).asBitmap().load(cornerUrl).fitCenter().addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource.getHeight() != 0) {
                            float widthRatio = cornerImageView.getHeight() / (resource.getHeight() * 1.0f);
                            ViewGroup.LayoutParams layoutParams = cornerImageView.getLayoutParams();
                            layoutParams.width = (int) (resource.getWidth() * widthRatio);
                            cornerImageView.setLayoutParams(layoutParams);
                        }
                        return false;
                    }
                }).into(cornerImageView);
            }

        }
    }

    /**
     * Keeps each tip 24dp, converted to pixels, narrower than one item.
     */
    public void setItemWidth(int itemWidth) {
        mDeviceControlView.setItemWidth(itemWidth);

        mTvVasMessage.setMaxWidth(itemWidth - DensityUtil.dip2px(AppEnv.APP, 24));
        mTv4GMessage.setMaxWidth(itemWidth - DensityUtil.dip2px(AppEnv.APP, 24));
        mTvAITalkMessage.setMaxWidth(itemWidth - DensityUtil.dip2px(AppEnv.APP, 24));

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    /**
     * Hides every tip and corner and resets the inner control view. Each field is null-checked
     * before use.
     */
    public void resetUIToDefault() {
        if (mDeviceControlView != null) {
            mDeviceControlView.resetUIToDefault();
        }

        if (mTvVasMessage != null) {
            mTvVasMessage.setVisibility(GONE);
        }

        if (mIvVasCorner != null) {
            mIvVasCorner.setVisibility(GONE);
        }

        if (mTv4GMessage != null) {
            mTv4GMessage.setVisibility(GONE);
        }

        if (mIv4GCorner != null) {
            mIv4GCorner.setVisibility(GONE);
        }

        if (mTvAITalkMessage != null) {
            mTvAITalkMessage.setVisibility(GONE);
        }

    }
}
