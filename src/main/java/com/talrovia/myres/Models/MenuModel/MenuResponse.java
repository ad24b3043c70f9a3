/*
 * Gson maps the menu body onto a boxed response flag and a Data payload; the menus sit at
 * getData().getMenu(), and each is null when its key is missing.
 */
package com.talrovia.myres.Models.MenuModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of menu/{area_id}/{rest_id} and menu/{area_id}.
 */
public class MenuResponse {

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
