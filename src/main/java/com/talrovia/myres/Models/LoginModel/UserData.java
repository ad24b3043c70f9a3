/*
 * Holds the profile details of the signed-in user: display name, gender, birth date and avatar,
 * each a string taken as sent.
 */
package com.talrovia.myres.Models.LoginModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Profile part of the signed-in user.
 */
public class UserData {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("gender")
    @Expose
    private String gender;
    /**
     * Field and accessors keep the snake_case birth_day name, matching the key; the value stays
     * text and is not parsed as a date here.
     */
    @SerializedName("birth_day")
    @Expose
    private String birth_day;
    @SerializedName("avatar")
    @Expose
    private String avatar;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirth_day() {
        return birth_day;
    }

    public void setBirth_day(String birth_day) {
        this.birth_day = birth_day;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

}
