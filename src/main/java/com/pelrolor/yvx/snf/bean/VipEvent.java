package com.pelrolor.yvx.snf.bean;

/**
 * EventBus message: ProVipActivity posts it when a purchase or restore succeeds.
 */
public class VipEvent {
    /**
     * Public and mutable; all subscribers share this one object.
     */
    public boolean isVip;

    public VipEvent(boolean isVip) {
        this.isVip = isVip;
    }
}
