/*
 * Holds one discount as Gson reads it: an expiry string plus a fixed and a percentage amount, each
 * boxed so an absent key reads as null rather than zero.
 */
package com.talrovia.myres.Models.CheckOutPointsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A special discount of the user. The wallet reads it: WalletModel.Data extends this package's Data.
 */
public class SpecialDiscount {

    /**
     * Kept as the raw text the server sends; no date parsing happens here.
     */
    @SerializedName("expired_at")
    @Expose
    private String expiredAt;
    /**
     * The two amounts are separate nullable Floats and nothing here combines them; for
     * {"fixed_discount":5} getFixedDiscount() gives 5.0 and getPercentageDiscount() gives null.
     */
    @SerializedName("fixed_discount")
    @Expose
    private Float fixedDiscount;
    @SerializedName("percentage_discount")
    @Expose
    private Float percentageDiscount;

    public String getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
    }

    public Float getFixedDiscount() {
        return fixedDiscount;
    }

    public void setFixedDiscount(Float fixedDiscount) {
        this.fixedDiscount = fixedDiscount;
    }

    public Float getPercentageDiscount() {
        return percentageDiscount;
    }

    public void setPercentageDiscount(Float percentageDiscount) {
        this.percentageDiscount = percentageDiscount;
    }

}
