/*
 * Gson target for a menu item: id, English and Arabic names and descriptions, image and its sizes.
 * Item_ extends it with no extra members, so both bind the same keys.
 */
package com.talrovia.myres.Models.MenuModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A menu item of a sub-section.
 */
public class Item {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name_en")
    @Expose
    private String nameEn;
    @SerializedName("name_ar")
    @Expose
    private String nameAr;
    /**
     * The member is spelled desriptionEn while the key is description_en; only the key ties it to
     * the server, so renaming the Java member moves callers, not the wire format.
     */
    @SerializedName("description_en")
    @Expose
    private String desriptionEn;
    @SerializedName("description_ar")
    @Expose
    private String desriptionAr;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Each Info is one size with its price; an item priced in two sizes gives two entries, and a
     * missing key gives null, not an empty list.
     */
    @SerializedName("info")
    @Expose
    private List<Info> info = null;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameAr() {
        return nameAr;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public String getDesriptionEn() {
        return desriptionEn;
    }

    public void setDesriptionEn(String desriptionEn) {
        this.desriptionEn = desriptionEn;
    }

    public String getDesriptionAr() {
        return desriptionAr;
    }

    public void setDesriptionAr(String desriptionAr) {
        this.desriptionAr = desriptionAr;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<Info> getInfo() {
        return info;
    }

    public void setInfo(List<Info> info) {
        this.info = info;
    }

}
