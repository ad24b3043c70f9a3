/*
 * Maps the branch of an order with its English address text.
 */
package com.talrovia.myres.Models.OrderDetailsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Pick-up branch of an order.
 */
public class Branch {

    /**
     * Null when the key is absent or the JSON sends null.
     */
    @SerializedName("address_en")
    @Expose
    private String addressEn;

    public String getAddressEn() {
        return addressEn;
    }

    public void setAddressEn(String addressEn) {
        this.addressEn = addressEn;
    }

}
