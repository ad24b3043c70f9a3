/*
 * Holds the restaurant list inside the data object of the restaurants answer.
 */
package com.talrovia.myres.Models.RestaurantModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of RestaurantResponse.
 */
public class Data {

    /**
     * Null when "restaurants" is absent, empty when the server sends [].
     */
    @SerializedName("restaurants")
    @Expose
    private List<Restaurant> restaurants = null;

    public List<Restaurant> getRestaurants() {
        return restaurants;
    }

    public void setRestaurants(List<Restaurant> restaurants) {
        this.restaurants = restaurants;
    }

}
