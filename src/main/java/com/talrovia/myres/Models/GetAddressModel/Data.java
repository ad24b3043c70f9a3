/*
 * Wraps the address array of the profile/address answer into a list of Address objects.
 */
package com.talrovia.myres.Models.GetAddressModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of GetAddressModel.
 */
public class Data {

    /**
     * Null rather than empty when the key is absent.
     */
    @SerializedName("address")
    @Expose
    private List<Address> address = null;

    public List<Address> getAddress() {
        return address;
    }

    public void setAddress(List<Address> address) {
        this.address = address;
    }

}
