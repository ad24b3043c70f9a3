/*
 * Holds the slide list inside the data object of the slider answer.
 */
package com.talrovia.myres.Models.SliderModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of SliderResponse.
 */
public class Data {

    /**
     * Null when "slider" is absent, empty when the server sends [].
     */
    @SerializedName("slider")
    @Expose
    private List<Slider> slider = null;

    public List<Slider> getSlider() {
        return slider;
    }

    public void setSlider(List<Slider> slider) {
        this.slider = slider;
    }

}
