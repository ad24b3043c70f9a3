/*
 * Holds the pin code inside the data object of the pin answer.
 */
package com.talrovia.myres.Models.PinCodeModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payload of PinResponse.
 */
public class Data {

    /**
     * Kept as a String, so leading zeros sent in a JSON string survive; null when the key is
     * absent.
     */
    @SerializedName("pin_code")
    @Expose
    private String pinCode;

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

}
