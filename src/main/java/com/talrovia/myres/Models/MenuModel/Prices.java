/*
 * Holds a size's amount and price list number for menu items and, through the FavouriteModel Price
 * subclass, for favourite items; both are boxed and null when their keys are absent.
 */
package com.talrovia.myres.Models.MenuModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Price of one size of a menu item.
 */
public class Prices {

    @SerializedName("price")
    @Expose
    private Float price;
    @SerializedName("price_list")
    @Expose
    private Integer priceList;

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Integer getPriceList() {
        return priceList;
    }

    public void setPriceList(Integer priceList) {
        this.priceList = priceList;
    }

}
