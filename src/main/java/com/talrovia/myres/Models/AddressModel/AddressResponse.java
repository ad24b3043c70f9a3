/*
 * Gson model of the address-add reply: response is the success flag and message the text that
 * comes with it. A key missing from the reply leaves its field null, so response is a Boolean that
 * may be null.
 */
package com.talrovia.myres.Models.AddressModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of profile/address/add.
 */
public class AddressResponse {

    @SerializedName("response")
    @Expose
    private Boolean response;
    @SerializedName("message")
    @Expose
    private String message;

    public Boolean getResponse() {
        return response;
    }

    public void setResponse(Boolean response) {
        this.response = response;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
