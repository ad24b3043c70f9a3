/*
 * Wraps the coupon check answer as a success flag, a message and the coupon data.
 */
package com.talrovia.myres.Models.PromoModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of coupon/validation.
 */
public class PromoResponse {

    @SerializedName("response")
    @Expose
    private Boolean response;
    /**
     * Text sent by the server, useful to show when response is false; null when absent.
     */
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Read into Coupon even though the JSON key is "data"; it may be null when the coupon check
     * fails.
     */
    @SerializedName("data")
    @Expose
    private Coupon data;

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

    public Coupon getData() {
        return data;
    }

    public void setData(Coupon data) {
        this.data = data;
    }

}
