/*
 * Gson target for one choice entry. It has an id and item code, size and price strings in _en and
 * _ar variants (current, old and offer), two timestamps, a list of ItemExtra__ and an ItemName_
 * object. Each field binds to the snake_case key in its annotation. @Expose takes effect only when
 * the Gson instance is built to exclude fields that are not exposed. All prices stay as text, so
 * the caller parses them before doing any arithmetic.
 */
package com.talrovia.myres.Models.ItemsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Choice {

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
     * Because this field is typed Object, Gson fills it with whatever JSON value arrives: a
     * String, a Double for any number, a Boolean, a List or map for nested data, or null.
     */
    @SerializedName("image")
    @Expose
    private Object image;
    /**
     * The price is kept as the raw string. Code that needs a number must parse it and handle null
     * or non-numeric text itself.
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
    /**
     * createdAt is a String but updatedAt is an Object, so readers must handle the two timestamps
     * differently.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private Object updatedAt;
    /**
     * The null initializer matches the default. When item_extras is absent or null in the JSON,
     * the getter returns null rather than an empty list.
     */
    @SerializedName("item_extras")
    @Expose
    private List<ItemExtra__> itemExtras = null;
    @SerializedName("item_name")
    @Expose
    private ItemName_ itemName;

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

    public List<ItemExtra__> getItemExtras() {
        return itemExtras;
    }

    public void setItemExtras(List<ItemExtra__> itemExtras) {
        this.itemExtras = itemExtras;
    }

    public ItemName_ getItemName() {
        return itemName;
    }

    public void setItemName(ItemName_ itemName) {
        this.itemName = itemName;
    }

}
