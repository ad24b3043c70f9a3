/*
 * Wraps the sign-up answers as a success flag, the user payload and a list of server messages.
 */
package com.talrovia.myres.Models.RegisterModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talrovia.myres.Models.LoginModel.Data;

import java.util.List;

/**
 * Answer of register and login-with/facebook. data is the signed-in user, as in LoginResponse.
 */
public class RegisterResponse {

    @SerializedName("response")
    @Expose
    private Boolean response;
    /**
     * Typed as the imported LoginModel Data, so one parsed user shape serves both sign-up and
     * login; null when sign-up fails and the key is absent.
     */
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * Null when the key is absent; otherwise each string can be shown as one message, in order.
     */
    @SerializedName("messages")
    @Expose
    private List<String> messages = null;

    public Boolean getResponse() {
        return response;
    }

    public void setResponse(Boolean response) {
        this.response = response;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public List<String> getMessages() {
        return messages;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }

}
