/*
 * Wraps the cities array of the response into a list of City objects.
 */
package com.talrovia.myres.Models.CityModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of CityResponse.
 */
public class Data {

    /**
     * Null, not empty, when the key is absent.
     */
    @SerializedName("cities")
    @Expose
    private List<City> cities = null;

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

}
