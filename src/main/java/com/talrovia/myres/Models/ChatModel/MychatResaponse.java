/*
 * Gson model of the chat add and close replies, which carry only a success flag; a missing key
 * leaves it null.
 */
package com.talrovia.myres.Models.ChatModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of chat/add and chat/close.
 */
public class MychatResaponse {

    @SerializedName("response")
    @Expose
    private Boolean response;

    public Boolean getResponse() {
        return response;
    }

    public void setResponse(Boolean response) {
        this.response = response;
    }

}
