package analytics;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup window that holds the playback time picker; it closes on an outside touch.
 */
public class TimePickerPopupWindow extends PopupWindow {

    public TimePickerPopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
