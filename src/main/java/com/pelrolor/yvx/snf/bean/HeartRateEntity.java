/*
 * Holds one measurement's result together with the profile it was taken under, as plain fields
 * with getters and setters. Realm persists the fields of this RealmObject, and MeasureTest reads
 * saved records back with where(HeartRateEntity.class).
 */
package com.pelrolor.yvx.snf.bean;

import java.io.Serializable;

import io.realm.RealmObject;

/**
 * One saved measurement. beats and chartData hold JSON int lists. It travels between screens as a
 * Serializable intent extra.
 */
public class HeartRateEntity extends RealmObject implements Serializable {
    /**
     * Kept as a number alongside the date text; this class never derives one from the other, so
     * callers set both.
     */
    private long dateTime;
    private String date;
    /**
     * MeasureTest expects about 72 here for a 1.2 Hz pulse, and DetailActivity shows this value as
     * text.
     */
    private int score;
    private boolean isVip;
    private int age;
    private int sex;
    private int weight;
    private int height;
    /**
     * MeasureTest expects 3 here after the run option is chosen in the state dialog.
     */
    private int state;
    private String beats;
    private String chartData;

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isVip() {
        return isVip;
    }

    /**
     * The setter is setVip and the getter isVip for the field isVip.
     */
    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getBeats() {
        return beats;
    }

    public void setBeats(String beats) {
        this.beats = beats;
    }

    public String getChartData() {
        return chartData;
    }

    public void setChartData(String chartData) {
        this.chartData = chartData;
    }
}
