package com.talrovia.myres.Models.AreaModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A branch entry of an area, holding the price list it serves.
 */
public class Branch {

    @SerializedName("price_list")
    @Expose
    private Integer priceList;

    public Integer getPriceList() {
        return priceList;
    }

    public void setPriceList(Integer priceList) {
        this.priceList = priceList;
    }

}
