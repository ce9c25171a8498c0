package com.pelrolor.yvx.snf.bean;

/**
 * One day cell of the report's calendar: the text shown and whether a record exists that day.
 */
public class SaveFrequencyBean {
    public String child;
    /**
     * Marks a day that has a record, not a cell the user tapped.
     */
    public boolean isSelect;

    public SaveFrequencyBean(String child, boolean isSelect) {
        this.child = child;
        this.isSelect = isSelect;
    }
}
