/*
 * Holds the order list inside the data object of the order answers.
 */
package com.talrovia.myres.Models.OrderDetailsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of OrderDetailsResponse.
 */
public class Data {

    /**
     * A list even for one order, so the details are usually order.get(0) after checking that the
     * list is not null or empty.
     */
    @SerializedName("order")
    @Expose
    private List<Order> order = null;

    public List<Order> getOrder() {
        return order;
    }

    public void setOrder(List<Order> order) {
        this.order = order;
    }

}
