/*
 * Gson target for the login payload: the api_token key lands in field token, with account details
 * in User and profile details in UserData.
 */
package com.talrovia.myres.Models.LoginModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user, stored with Gson under "myres_data". A new Data() has no token: signed out.
 */
public class Data {

    /**
     * The field is named token but mapped to api_token, so stored copies and server bodies both
     * use the api_token key.
     */
    @SerializedName("api_token")
    @Expose
    private String token;
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("user_data")
    @Expose
    private UserData userData;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

}
