/*
 * Gson model of the created order: its id and code, both kept as strings, and the token that card
 * payment uses. The sdk_token key is read into sdkToken, and the getSDKTOKEN and setSDKTOKEN names
 * play no part in mapping, since Gson works on fields.
 */
package com.talrovia.myres.Models.CheckOutModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payload of CheckOutResponse: the created order and the card-payment token.
 */
public class Data {

    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("order_code")
    @Expose
    private String orderCode;
    @SerializedName("sdk_token")
    @Expose
    private String sdkToken;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getSDKTOKEN() {
        return sdkToken;
    }

    public void setSDKTOKEN(String sdkToken) {
        this.sdkToken = sdkToken;
    }

}
