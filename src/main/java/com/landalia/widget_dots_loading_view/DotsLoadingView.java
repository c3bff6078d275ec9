/*
 * Draws a vertical column of five dots and animates them while running. A background thread posts
 * a step to the UI thread every 800 ms, and each step advances the counter num and recolours the
 * dots' paints. Dots light up one at a time from the bottom, all five stay lit for one step, and
 * the next step returns them all to the background colour. start creates a new thread and sets the
 * flags it loops on; stop clears them, resets num and redraws, and onDraw draws nothing while
 * threadFlag is false.
 */
package com.landalia.widget_dots_loading_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.landalia.res_shared.R;

import java.util.ArrayList;
import java.util.List;

public class DotsLoadingView extends View {

    private int width;
    private int height;
    /**
     * Replaced with height / 22 on every measure pass.
     */
    private int radius = 20;
    private boolean start;
    private int num;
    private Paint paint1;
    private Paint paint2;
    private Paint paint3;
    private Paint paint4;
    private Paint paint5;
    private MyThread mThread;
    private boolean threadFlag;
    /**
     * paint1 to paint5 in order, so list index i is the dot drawn i steps up from the bottom.
     */
    private List<Paint> paints;

    public DotsLoadingView(Context context) {
        this(context, null);
    }

    public DotsLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotsLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paints = new ArrayList<>();
        paint1 = new Paint();
       paint1.setColor(getResources().getColor(R.color.fragment_bacground));
        paint1.setAntiAlias(true);
        paint1.setStyle(Paint.Style.FILL_AND_STROKE);

        paint2 = new Paint();
        paint2.setColor(getResources().getColor(R.color.fragment_bacground));
        paint2.setAntiAlias(true);
        paint2.setStyle(Paint.Style.FILL_AND_STROKE);

        paint3 = new Paint();
        paint3.setColor(getResources().getColor(R.color.fragment_bacground));
        paint3.setAntiAlias(true);
        paint3.setStyle(Paint.Style.FILL_AND_STROKE);

        paint4 = new Paint();
        paint4.setColor(getResources().getColor(R.color.fragment_bacground));
        paint4.setAntiAlias(true);
        paint4.setStyle(Paint.Style.FILL_AND_STROKE);

        paint5 = new Paint();
        paint5.setColor(getResources().getColor(R.color.fragment_bacground));
        paint5.setAntiAlias(true);
        paint5.setStyle(Paint.Style.FILL_AND_STROKE);

        paints.add(paint1);
        paints.add(paint2);
        paints.add(paint3);
        paints.add(paint4);
        paints.add(paint5);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // 22 radii cover the column exactly: with a height of 220 the radius is 10, centres fall
        // at 210, 160, 110, 60 and 10, and the dots span 0 to 220.
        radius = height / 22;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (threadFlag) {
            for (int i = 0; i < paints.size(); i++) {
                // Dot i is centred at radius + 5 * radius * (4 - i), so paint1 is the bottom dot
                // and paint5 the top, with centres five radii apart.
                canvas.drawCircle(width / 2, radius + radius * 5 * (paints.size() - 1 - i),
                        radius, paints.get(i));
            }
        }
    }

    public void start() {
        // set the flags before the thread starts so its loop sees them
        threadFlag = true;
        start = true;
        mThread = new MyThread(this);
        mThread.start();
    }

    /**
     * Does nothing unless start() ran with no stop since, so a second call has no effect;
     * invalidate lets onDraw clear the dots now that threadFlag is false.
     */
    public void stop() {
        if (start == true) {
            threadFlag = false;
            start = false;
            num = 0;
            invalidate();
        }
    }

    /**
     * Each instance loops only while threadFlag holds and it is still the current mThread, so a
     * later start() replaces it and the old thread leaves its loop at the next check.
     */
    public class MyThread extends Thread {
        private DotsLoadingView view;

        public MyThread(DotsLoadingView view) {
            this.view = view;
            // A new thread restarts the animation from the first step.
            num = 0;
        }

        @Override
        public void run() {
            super.run();
            while (threadFlag && mThread == this) {
                if (start) {
                    // Colour changes run on the UI thread through post, the same thread on which
                    // onDraw reads the paints.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            num++;
                            // With num counting 1, 2, 3 and so on, step 1 lights the bottom dot,
                            // step 2 adds the second, up to step 5 lighting all five, and step 6
                            // (remainder 0) clears them all; each step k also resets the dots
                            // above k to the background while lower dots keep their colours.
                            switch (num%6){
                                case 0:
                                    for (int i = 0; i < paints.size(); i++) {
                                        paints.get(i).setColor(getResources().getColor(R.color.fragment_bacground));
                                    }
                                    break;
                                case 1:
                                    paint1.setColor(getResources().getColor(R.color.calling_dots1));
                                    for (int i = 1; i < paints.size(); i++) {
                                        paints.get(i).setColor(getResources().getColor(R.color.fragment_bacground));
                                    }
                                    break;
                                case 2:
                                    paint2.setColor(getResources().getColor(R.color.calling_dots2));
                                    for (int i = 2; i < paints.size(); i++) {
                                        paints.get(i).setColor(getResources().getColor(R.color.fragment_bacground));
                                    }
                                    break;
                                case 3:
                                    paint3.setColor(getResources().getColor(R.color.calling_dots3));
                                    for (int i = 3; i < paints.size(); i++) {
                                        paints.get(i).setColor(getResources().getColor(R.color.fragment_bacground));
                                    }
                                    break;
                                case 4:
                                    paint4.setColor(getResources().getColor(R.color.calling_dots4));
                                    for (int i = 4; i < paints.size(); i++) {
                                        paints.get(i).setColor(getResources().getColor(R.color.fragment_bacground));
                                    }
                                    break;
                                case 5:
                                    paint5.setColor(getResources().getColor(R.color.calling_dots5));
                                    break;
                            }
                            view.invalidate();
                        }
                    });
                    try {
                        // The 800 ms pause sets the length of one animation step.
                        Thread.sleep(800);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }

    }
}
