/** Stand-in for the AnyLayer dialog library (not served): its bottom-sheet animators. */
package ui.layer.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Slide animators for content placed at the bottom: in from below its own height, out again.
 */
public final class AnimatorHelper {

    private AnimatorHelper() {
    }

    /** Slides the view up from one view height below its place. */
    public static Animator createBottomInAnim(View target) {
        return ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, target.getHeight(), 0f);
    }

    /** Slides the view down by its height from where it is. */
    public static Animator createBottomOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, target.getTranslationY(), target.getHeight());
    }
}
