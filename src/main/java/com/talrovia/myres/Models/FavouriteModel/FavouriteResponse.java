/*
 * Gson maps the body onto a boxed response flag and a Data payload holding the favourites list; a
 * body without a data key leaves data null, so its outcome rests on response alone.
 */
package com.talrovia.myres.Models.FavouriteModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of favorites/{price_list}; also the plain answer of contact_us and profile/address/delete/{id}.
 */
public class FavouriteResponse {

    @SerializedName("response")
    @Expose
    private Boolean response;
    @SerializedName("data")
    @Expose
    private Data data;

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

}
