/*
 * Gson target with the same keys as Choice except item_extras: an id, an item code, sizes and
 * price strings in _en and _ar variants (current, old and offer), created and updated timestamps,
 * and an ItemName object. Each field binds to the snake_case key in its annotation, and every
 * method only reads or replaces one field. The prices stay as strings, so any numeric use requires
 * parsing by the caller.
 */
package com.talrovia.myres.Models.ItemsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemInfo {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("item_code")
    @Expose
    private String itemCode;
    @SerializedName("size_en")
    @Expose
    private String sizeEn;
    @SerializedName("size_ar")
    @Expose
    private String sizeAr;
    @SerializedName("extras")
    @Expose
    private String extras;
    /**
     * Typed Object, so Gson can store a String, a Double for numbers, a Boolean, a List or map, or
     * null here, depending on the JSON.
     */
    @SerializedName("image")
    @Expose
    private Object image;
    /**
     * Raw price text as received. Parsing and handling of null or non-numeric values are left to
     * whoever reads it.
     */
    @SerializedName("price_en")
    @Expose
    private String priceEn;
    @SerializedName("price_ar")
    @Expose
    private String priceAr;
    @SerializedName("old_price_en")
    @Expose
    private String oldPriceEn;
    @SerializedName("old_price_ar")
    @Expose
    private String oldPriceAr;
    @SerializedName("offer_price_en")
    @Expose
    private String offerPriceEn;
    @SerializedName("offer_price_ar")
    @Expose
    private String offerPriceAr;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * createdAt is a String but this is an Object, so code that compares the two timestamps must
     * first handle whatever type arrives here.
     */
    @SerializedName("updated_at")
    @Expose
    private Object updatedAt;
    /**
     * Stays null when item_name is missing from the JSON. Check it for null before dereferencing
     * the result of getItemName.
     */
    @SerializedName("item_name")
    @Expose
    private ItemName itemName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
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

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public Object getImage() {
        return image;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public String getPriceEn() {
        return priceEn;
    }

    public void setPriceEn(String priceEn) {
        this.priceEn = priceEn;
    }

    public String getPriceAr() {
        return priceAr;
    }

    public void setPriceAr(String priceAr) {
        this.priceAr = priceAr;
    }

    public String getOldPriceEn() {
        return oldPriceEn;
    }

    public void setOldPriceEn(String oldPriceEn) {
        this.oldPriceEn = oldPriceEn;
    }

    public String getOldPriceAr() {
        return oldPriceAr;
    }

    public void setOldPriceAr(String oldPriceAr) {
        this.oldPriceAr = oldPriceAr;
    }

    public String getOfferPriceEn() {
        return offerPriceEn;
    }

    public void setOfferPriceEn(String offerPriceEn) {
        this.offerPriceEn = offerPriceEn;
    }

    public String getOfferPriceAr() {
        return offerPriceAr;
    }

    public void setOfferPriceAr(String offerPriceAr) {
        this.offerPriceAr = offerPriceAr;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Object getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Object updatedAt) {
        this.updatedAt = updatedAt;
    }

    public ItemName getItemName() {
        return itemName;
    }

    public void setItemName(ItemName itemName) {
        this.itemName = itemName;
    }
}
