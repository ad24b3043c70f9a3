/*
 * Wraps the favorites array into a list of Favorite entries, each carrying one full item.
 */
package com.talrovia.myres.Models.FavouriteModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of FavouriteResponse.
 */
public class Data {

    /**
     * Null rather than an empty list when the key is missing.
     */
    @SerializedName("favorites")
    @Expose
    private List<Favorite> favorites = null;

    public List<Favorite> getFavorites() {
        return favorites;
    }

    public void setFavorites(List<Favorite> favorites) {
        this.favorites = favorites;
    }

}
