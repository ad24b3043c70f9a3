/*
 * Unlike the other answer classes here, only the data key is mapped; there is no response flag to
 * check.
 */
package com.talrovia.myres.Models.GetAddressModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of profile/address.
 */
public class GetAddressModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

}
