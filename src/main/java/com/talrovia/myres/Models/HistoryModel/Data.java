/*
 * Wraps the details array of the history answer into a list of past orders.
 */
package com.talrovia.myres.Models.HistoryModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of HistoryResponse.
 */
public class Data {

    /**
     * Null, not empty, when the key is absent.
     */
    @SerializedName("details")
    @Expose
    private List<Detail> details = null;

    public List<Detail> getDetails() {
        return details;
    }

    public void setDetails(List<Detail> details) {
        this.details = details;
    }

}
