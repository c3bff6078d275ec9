/*
 * Shows an alarm indicator made of an animated alarm image and a close image, and forwards a tap
 * on either one to a single listener. setAlarmState stores the state and applies it at once
 * through startLoading, which starts or stops the animation and shows or hides the images. The
 * view starts out as NORMAL, and the animation is already started when the layout is inflated.
 */
package com.landalia.alarm_close_voice_view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.landalia.widget_alarm_close_voice_view.R;

public class AlarmAlertView extends RelativeLayout {
    private ImageView mIvAlarming;
    private ImageView mIvClose;
    private State mAlarmState = State.NORMAL;

    private EventListener mEventListener;


    /**
     * Each state carries a numeric code returned by getValue, from -1 for ILLEGAL to 2 for CLOSED.
     */
    public enum State {
        ILLEGAL(-1),
        NORMAL(0),
        LOADING(1),
        CLOSED(2);

        private int value = 0;

        State(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Both images fire this same callback, so the listener cannot tell which of the two was
     * tapped.
     */
    public interface EventListener {
        void onClicked();
    }

    /**
     * Each constructor inflates the layout and looks up the two image views.
     */
    public AlarmAlertView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent and then added as a child, so this
        // RelativeLayout does not apply the layout's root layout_ attributes.
        View view = layoutInflater.inflate(R.layout.alarm_voice_close, null);
        this.addView(view);

        mIvAlarming = view.findViewById(R.id.alarming);
        // The animation starts only when the image's drawable is an AnimationDrawable; otherwise
        // the image keeps its visibility from the layout.
        Drawable drawable = mIvAlarming.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            mIvAlarming.setVisibility(VISIBLE);
            ((AnimationDrawable) drawable).start();
        }
        mIvAlarming.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEventListener != null) {
                    mEventListener.onClicked();
                }
            }
        });

        mIvClose = view.findViewById(R.id.img_close);
        mIvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEventListener != null) {
                    mEventListener.onClicked();
                }
            }
        });

    }

    public AlarmAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AlarmAlertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The state takes effect immediately; no separate call to startLoading is needed.
     */
    public void setAlarmState(State state) {
        mAlarmState = state;
        startLoading();
    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    /**
     * ILLEGAL matches no case and leaves the views unchanged, while a null state makes the enum
     * switch throw NullPointerException.
     */
    public void startLoading() {
        switch (mAlarmState) {
            case NORMAL:
                Drawable drawable = mIvAlarming.getDrawable();
                if (drawable instanceof AnimationDrawable) {
                    mIvAlarming.setVisibility(VISIBLE);
                    ((AnimationDrawable) drawable).start();
                }
                mIvClose.setVisibility(VISIBLE);
                return;
            // The alarm image is stopped and hidden only when its drawable is an
            // AnimationDrawable, but the close image is hidden in both of these states either way.
            case LOADING:
            case CLOSED:
                Drawable drawable1 = mIvAlarming.getDrawable();
                if (drawable1 instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable1).stop();
                    mIvAlarming.setVisibility(GONE);
                }
                mIvClose.setVisibility(GONE);
                return;
        }
    }

}
