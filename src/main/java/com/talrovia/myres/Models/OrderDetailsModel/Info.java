/*
 * Maps the size chosen for an ordered item: an id, an image and the size label in two languages.
 */
package com.talrovia.myres.Models.OrderDetailsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The ordered size of an item.
 */
public class Info {

    /**
     * Boxed id; check for null before unboxing it.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Image reference as sent by the server; null when the key is absent, so an image loader must
     * handle null.
     */
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("size_en")
    @Expose
    private String sizeEn;
    @SerializedName("size_ar")
    @Expose
    private String sizeAr;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSizeEn() {
        return sizeEn;
    }

    public void setSizeEn(String sizeEn) {
        this.sizeEn = sizeEn;
    }

    public String getSizeAr() {
        return sizeAr;
    }

    public void setSizeAr(String sizeAr) {
        this.sizeAr = sizeAr;
    }

}
