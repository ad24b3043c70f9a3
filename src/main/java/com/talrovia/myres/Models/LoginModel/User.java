/*
 * Holds the account details of the signed-in user: user name, email and phone, each as a string
 * from the user object.
 */
package com.talrovia.myres.Models.LoginModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Account part of the signed-in user.
 */
public class User {

    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Text, not a number, so leading zeros or a plus sign survive as sent; null when absent.
     */
    @SerializedName("phone")
    @Expose
    private String phone;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
