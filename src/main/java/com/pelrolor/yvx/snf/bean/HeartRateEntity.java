package com.pelrolor.yvx.snf.bean;

import java.io.Serializable;

import io.realm.RealmObject;

/**
 * One saved measurement. beats and chartData hold JSON int lists. It travels between screens as a
 * Serializable intent extra.
 */
public class HeartRateEntity extends RealmObject implements Serializable {
    private long dateTime;
    private String date;
    private int score;
    private boolean isVip;
    private int age;
    private int sex;
    private int weight;
    private int height;
    private int state;
    private String beats;
    private String chartData;

    public long realmGet$dateTime() {
        return dateTime;
    }

    public void realmSet$dateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public String realmGet$date() {
        return date;
    }

    public void realmSet$date(String date) {
        this.date = date;
    }

    public int realmGet$score() {
        return score;
    }

    public void realmSet$score(int score) {
        this.score = score;
    }

    public boolean realmGet$isVip() {
        return isVip;
    }

    public void realmSet$isVip(boolean isVip) {
        this.isVip = isVip;
    }

    public int realmGet$age() {
        return age;
    }

    public void realmSet$age(int age) {
        this.age = age;
    }

    public int realmGet$sex() {
        return sex;
    }

    public void realmSet$sex(int sex) {
        this.sex = sex;
    }

    public int realmGet$weight() {
        return weight;
    }

    public void realmSet$weight(int weight) {
        this.weight = weight;
    }

    public int realmGet$height() {
        return height;
    }

    public void realmSet$height(int height) {
        this.height = height;
    }

    public int realmGet$state() {
        return state;
    }

    public void realmSet$state(int state) {
        this.state = state;
    }

    public String realmGet$beats() {
        return beats;
    }

    public void realmSet$beats(String beats) {
        this.beats = beats;
    }

    public String realmGet$chartData() {
        return chartData;
    }

    public void realmSet$chartData(String chartData) {
        this.chartData = chartData;
    }
}
