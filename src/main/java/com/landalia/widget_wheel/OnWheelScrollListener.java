package com.landalia.widget_wheel;

/**
 * Told when a drag of a wheel starts and when the wheel has settled on an item.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
