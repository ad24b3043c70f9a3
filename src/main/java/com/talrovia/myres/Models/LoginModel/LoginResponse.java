/*
 * Gson maps the body onto a boxed response flag, the signed-in user Data and a message string;
 * each is null when its key is absent.
 */
package com.talrovia.myres.Models.LoginModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of login, reset/password/{token} and profile/update.
 */
public class LoginResponse {

    @SerializedName("response")
    @Expose
    private Boolean response;
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * The only answer class here with a message key; a plain string, null whenever the body has no
     * message key.
     */
    @SerializedName("message")
    @Expose
    private String message;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
