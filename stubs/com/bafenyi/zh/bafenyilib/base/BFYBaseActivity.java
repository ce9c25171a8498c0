/** Stand-in for the maker's SDK (bafenyi, not served): the activity base class of its screens. */
package com.bafenyi.zh.bafenyilib.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * Sets the layout, binds the views, lets the subclass set itself up and, once the window is up,
 * calls initAnylayerShow() for the dialogs shown on entry.
 */
public abstract class BFYBaseActivity extends AppCompatActivity {

    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPrepareCreate();
        setContentView(getBaseLayout());
        ButterKnife.bind(this);
        initBaseView(savedInstanceState);
        // Posted to the decor view: it runs once the window is attached, so dialogs can show.
        getWindow().getDecorView().post(() -> {
            if (!isFinishing() && !isDestroyed()) {
                initAnylayerShow();
            }
        });
    }

    public SwipeBackLayout getSwipeBackLayout() {
        if (swipeBackLayout == null) {
            swipeBackLayout = new SwipeBackLayout(this);
        }
        return swipeBackLayout;
    }

    public abstract int getBaseLayout();

    public abstract void initBaseView(Bundle savedInstanceState);

    public abstract void onPrepareCreate();

    public abstract void initAnylayerShow();
}
