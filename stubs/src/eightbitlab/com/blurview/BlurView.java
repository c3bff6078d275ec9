/*
 * Stand-in for the BlurView library's view, which is not served: a plain frame that holds its
 * children without blurring what is behind it.
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
