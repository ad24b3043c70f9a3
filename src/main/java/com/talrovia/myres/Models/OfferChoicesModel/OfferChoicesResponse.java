/*
 * Maps the offer detail body straight from the top level, without a response or data wrapper: an
 * offer marker, its section, texts in two languages, an image and three lists. The info list gives
 * the sizes with their prices, itemExtras the categories of extras, and related the choice groups,
 * each holding Choice entries. Each list is null when its key is absent.
 */
package com.talrovia.myres.Models.OfferChoicesModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of item/{id}/{price_id} read as an offer, flat on the body.
 */
public class OfferChoicesResponse {

    /**
     * Boxed Integer, so it is null when the key is missing; compare with equals or after a null
     * check, since == between Integer objects compares identity outside the small cached range.
     */
    @SerializedName("offer")
    @Expose
    private Integer offer;
    /**
     * Also boxed and null when absent; unboxing it into an int without a check throws
     * NullPointerException.
     */
    @SerializedName("section_id")
    @Expose
    private Integer sectionId;
    @SerializedName("name_en")
    @Expose
    private String nameEn;
    @SerializedName("name_ar")
    @Expose
    private String nameAr;
    @SerializedName("description_en")
    @Expose
    private String descriptionEn;
    @SerializedName("description_ar")
    @Expose
    private String descriptionAr;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Each Info pairs a size id with a nested Price, so the amount of the first size is
     * info.get(0).getPrice().getPrice().
     */
    @SerializedName("info")
    @Expose
    private List<Info> info = null;
    /**
     * One ItemExtra per category, each listing its own Datum entries.
     */
    @SerializedName("item_extras")
    @Expose
    private List<ItemExtra> itemExtras = null;
    /**
     * One Related per choice group; the selectable entries sit in each group's choices list.
     */
    @SerializedName("related")
    @Expose
    private List<Related> related = null;

    public Integer getOffer() {
        return offer;
    }

    public void setOffer(Integer offer) {
        this.offer = offer;
    }

    public Integer getSectionId() {
        return sectionId;
    }

    public void setSectionId(Integer sectionId) {
        this.sectionId = sectionId;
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

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public String getDescriptionAr() {
        return descriptionAr;
    }

    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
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

    public List<ItemExtra> getItemExtras() {
        return itemExtras;
    }

    public void setItemExtras(List<ItemExtra> itemExtras) {
        this.itemExtras = itemExtras;
    }

    public List<Related> getRelated() {
        return related;
    }

    public void setRelated(List<Related> related) {
        this.related = related;
    }

}
