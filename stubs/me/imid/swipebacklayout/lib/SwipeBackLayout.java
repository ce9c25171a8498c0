/** Stand-in for SwipeBackLayout (me.imid.swipebacklayout, not served): only the gesture switch. */
package me.imid.swipebacklayout.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The swipe-to-close container of an activity. Here it wraps nothing; it only keeps the switch.
 */
public class SwipeBackLayout extends FrameLayout {

    private boolean enableGesture = true;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the flag; SwipeBackLayout turns the swipe gesture on or off.
     */
    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }
}
