/** Stand-in for the AnyLayer dialog library (not served): the listener types PopupDialog takes. */
package ui.layer.dialog;

import android.animation.Animator;
import android.view.View;

/**
 * Base of the layers; holds the callback interfaces used when building a {@link PopupDialog}.
 */
public abstract class BaseLayer {

    /** Told when the dialog has been shown and when it has gone. */
    public interface OnVisibilityListener {
        void onShow(PopupDialog dialog);

        void onDismiss(PopupDialog dialog);
    }

    /** Fills the content view; runs on show(), after the content is inflated. */
    public interface DataBinder {
        void bindData(PopupDialog dialog);
    }

    /** A click on a view of the content. */
    public interface OnClickListener {
        void onClick(PopupDialog dialog, View view);
    }

    /** Builds the animators run on the content view when it shows and before it goes. */
    public interface AnimatorCreator {
        Animator inAnim(View target);

        Animator outAnim(View target);
    }
}
