/*
 * Gson model of the order-create reply: a success flag, a message, and a data payload with the
 * order's id, code and payment token. The JSON key is message, while the field and its accessors
 * are named messages.
 */
package com.talrovia.myres.Models.CheckOutModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of orders/create. messages holds the error text when response is false.
 */
public class CheckOutResponse {

    @SerializedName("response")
    @Expose
    private Boolean response;
    @SerializedName("message")
    @Expose
    private String messages;
    @SerializedName("data")
    @Expose
    private Data data;

    public Boolean getResponse() {
        return response;
    }

    public void setResponse(Boolean response) {
        this.response = response;
    }

    public String getMessages() {
        return messages;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

}
