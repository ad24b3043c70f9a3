/*
 * Carries only the reset_token string of the answer; it is null when the key is absent, and
 * nothing here checks its form.
 */
package com.talrovia.myres.Models.ForgetPasswordModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payload of ForgetPassResponse.
 */
public class Data {

    @SerializedName("reset_token")
    @Expose
    private String resetToken;

    public String getResetToken() {
        return resetToken;
    }

    public void setResetToken(String resetToken) {
        this.resetToken = resetToken;
    }

}
