/*
 * Gson fills both fields from the JSON keys named in @SerializedName: a success flag and a Data
 * payload. The accessors only read and write those fields.
 */
package com.talrovia.myres.Models.HistoryModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of user/history.
 */
public class HistoryResponse {

    @SerializedName("response")
    @Expose
    private Boolean response;
    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Returns null, not false, when the answer has no response key, because Gson leaves a missing
     * boxed Boolean unset.
     */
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
