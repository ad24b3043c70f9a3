/*
 * Gson maps the item body directly onto these fields, with no response or data wrapper: offer
 * code, English and Arabic names and descriptions, image, whether the user favourited it, the info
 * list and the fixed extra categories. Every field is boxed or a reference, so any missing key
 * reads as null.
 */
package com.talrovia.myres.Models.ItemsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of item/{id}/{price_id}, read flat on the body.
 */
public class ItemResponse {

    /**
     * Boxed; unboxing it, as in getOffer() > 0, throws NullPointerException when the key was
     * absent.
     */
    @SerializedName("offer")
    @Expose
    private Integer offer;
    @SerializedName("name_en")
    @Expose
    private String nameEn;
    @SerializedName("name_ar")
    @Expose
    private String nameAr;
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
     * A Boolean, not boolean, so if (getFavorite()) throws when the key is missing, while
     * Boolean.TRUE.equals(getFavorite()) treats that case as false.
     */
    @SerializedName("favorite")
    @Expose
    private Boolean favorite;
    @SerializedName("info")
    @Expose
    private List<Info> info = null;
    /**
     * The item's fixed extras, each a category of Datum entries; null when the key is missing.
     */
    @SerializedName("item_extras")
    @Expose
    private List<ItemExtra> itemExtras = null;

    public Integer getOffer() {
        return offer;
    }

    public void setOffer(Integer offer) {
        this.offer = offer;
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

    public Boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public List<Info> getInfo() {
        return info;
    }

    public void setInfo(List<Info> info) {
        this.info = info;
    }

    public List<ItemExtra> getItemExtras() {
        return itemExtras;
    }

    public void setItemExtras(List<ItemExtra> itemExtras) {
        this.itemExtras = itemExtras;
    }

}
