/*
 * Holds one redeem card's coins and points as Float, plus a flag that starts false. Because flag
 * is a primitive, Gson leaves it false both when the key is missing and when its value is null.
 */
package com.talrovia.myres.Models.RedeemModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RedeemCard {

    @SerializedName("flag")
    @Expose
    private boolean flag=false;

    /**
     * coins and points are null when their keys are absent, and unboxing them then throws
     * NullPointerException.
     */
    @SerializedName("coins")
    @Expose
    private Float coins;
    @SerializedName("points")
    @Expose
    private Float points;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public Float getCoins() {
        return coins;
    }

    public void setCoins(Float coins) {
        this.coins = coins;
    }

    public Float getPoints() {
        return points;
    }

    public void setPoints(Float points) {
        this.points = points;
    }

}
