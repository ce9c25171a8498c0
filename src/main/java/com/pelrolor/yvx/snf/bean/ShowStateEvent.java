package com.pelrolor.yvx.snf.bean;

/**
 * EventBus message: AgeWeightActivity posts it once the user info is stored, so DetectActivity shows the state dialog.
 */
public class ShowStateEvent {
    /**
     * Public and mutable; every subscriber receives the same instance.
     */
    public boolean isShow;

    public ShowStateEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
