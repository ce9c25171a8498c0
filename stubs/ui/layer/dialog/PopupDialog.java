/** Stand-in for the AnyLayer dialog library (not served): a popup over the activity on a real Dialog. */
package ui.layer.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen transparent dialog: a background of {@link #backgroundColor(int)} holding the
 * content layout, placed by {@link #gravity(int)}. Built with chained calls, then {@link #show()}.
 */
public class PopupDialog extends BaseLayer {

    private final Context context;
    private int layoutId;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnBackPressed = true;
    private int backgroundColor = Color.TRANSPARENT;
    private int gravity = Gravity.CENTER;
    private DataBinder dataBinder;
    private AnimatorCreator animatorCreator;
    private OnVisibilityListener visibilityListener;
    private final List<ClickBinding> clickBindings = new ArrayList<>();

    private Dialog dialog;
    private FrameLayout background;
    private View content;
    private boolean dismissing;

    /** One click binding: listener may be null; dismiss closes the dialog after it. */
    private static final class ClickBinding {
        final int viewId;
        final OnClickListener listener;
        final boolean dismiss;

        ClickBinding(int viewId, OnClickListener listener, boolean dismiss) {
            this.viewId = viewId;
            this.listener = listener;
            this.dismiss = dismiss;
        }
    }

    private PopupDialog(Context context) {
        this.context = context;
    }

    public static PopupDialog with(Context context) {
        return new PopupDialog(context);
    }

    public PopupDialog contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public PopupDialog cancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    public PopupDialog cancelableOnBackPressed(boolean cancelable) {
        this.cancelableOnBackPressed = cancelable;
        return this;
    }

    public PopupDialog backgroundColor(int colorInt) {
        this.backgroundColor = colorInt;
        return this;
    }

    public PopupDialog bindData(DataBinder binder) {
        this.dataBinder = binder;
        return this;
    }

    public PopupDialog gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public PopupDialog animator(AnimatorCreator creator) {
        this.animatorCreator = creator;
        return this;
    }

    /** The dialog stays open after the listener runs. */
    public PopupDialog onClick(int viewId, OnClickListener listener) {
        clickBindings.add(new ClickBinding(viewId, listener, false));
        return this;
    }

    /** The listener runs, then the dialog is dismissed. */
    public PopupDialog onClickToDismiss(int viewId, OnClickListener listener) {
        clickBindings.add(new ClickBinding(viewId, listener, true));
        return this;
    }

    public PopupDialog dismissOnClick(int viewId) {
        clickBindings.add(new ClickBinding(viewId, null, true));
        return this;
    }

    /** Builds the dialog on first use, binds data and clicks, shows it and runs the in-animator. */
    public PopupDialog show() {
        if (isShown()) {
            return this;
        }
        ensureContent();
        dismissing = false;
        if (dataBinder != null) {
            dataBinder.bindData(this);
        }
        for (ClickBinding binding : clickBindings) {
            View view = content.findViewById(binding.viewId);
            if (view == null) {
                continue;
            }
            view.setOnClickListener(v -> {
                if (binding.listener != null) {
                    binding.listener.onClick(this, v);
                }
                if (binding.dismiss) {
                    dismiss();
                }
            });
        }
        dialog.setCancelable(cancelableOnBackPressed);
        if (animatorCreator != null) {
            // The in-animator is built once the content is laid out, so it knows its size.
            content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    content.getViewTreeObserver().removeOnPreDrawListener(this);
                    Animator in = animatorCreator.inAnim(content);
                    if (in != null) {
                        in.start();
                    }
                    return true;
                }
            });
        }
        dialog.show();
        if (visibilityListener != null) {
            visibilityListener.onShow(this);
        }
        return this;
    }

    public PopupDialog visibilityListener(OnVisibilityListener listener) {
        this.visibilityListener = listener;
        return this;
    }

    public boolean isShown() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Runs the out-animator, if any, and dismisses when it ends; without one (or when the activity
     * is finishing) the dialog goes at once. onDismiss is called once it has gone.
     */
    public void dismiss() {
        if (!isShown() || dismissing) {
            return;
        }
        dismissing = true;
        Animator out = animatorCreator == null ? null : animatorCreator.outAnim(content);
        boolean finishing = context instanceof Activity && ((Activity) context).isFinishing();
        if (out == null || finishing) {
            dialog.dismiss();
            return;
        }
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
            }
        });
        out.start();
    }

    /** A view of the content (inflated on first call). */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        ensureContent();
        return (V) content.findViewById(id);
    }

    private void ensureContent() {
        if (dialog != null) {
            return;
        }
        background = new FrameLayout(context);
        background.setBackgroundColor(backgroundColor);
        background.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                dismiss();
            }
        });
        content = LayoutInflater.from(context).inflate(layoutId, background, false);
        // Touches on the content stay there and never count as outside.
        content.setClickable(true);
        // Inflated against the FrameLayout, so the layout's own size and margins are kept.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        params.gravity = gravity;
        background.addView(content, params);

        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(background, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.setOnDismissListener(d -> {
            dismissing = false;
            if (visibilityListener != null) {
                visibilityListener.onDismiss(this);
            }
        });
    }
}
