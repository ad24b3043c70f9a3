/*
 * Only the response key is mapped; Gson skips any other key, and a missing response leaves the
 * field null.
 */
package com.talrovia.myres.Models.FavouriteModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of like/{id} and dislike/{id}.
 */
public class LikeResponse {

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
