package com.pelrolor.yvx.snf.bean;

/**
 * EventBus message: ProVipActivity posts it before opening the report, so DetectActivity closes.
 */
public class CloseEvent {
    /**
     * Public and mutable; EventBus hands the same object to every subscriber.
     */
    public boolean isClose;

    public CloseEvent(boolean isClose) {
        this.isClose = isClose;
    }
}
