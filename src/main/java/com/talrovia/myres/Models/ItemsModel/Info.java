/*
 * Gson target for an item's detail record. It carries the same id, size, price-string and
 * timestamp keys as Choice, without item_name. It adds a list of ItemExtra_, a list of
 * RelatedItem, a Boolean flag and a structured Price object under the key price. Each field binds
 * to the key in its annotation, and the accessors only read or replace the fields. The price
 * strings and the Price object are filled independently from the JSON, and nothing here keeps them
 * consistent with each other.
 */
package com.talrovia.myres.Models.ItemsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Info {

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
     * Typed Object, so the runtime type depends on the JSON: a String, a Double for numbers, a
     * Boolean, a List or map for nested values, or null.
     */
    @SerializedName("image")
    @Expose
    private Object image;
    /**
     * Stored as raw text, separate from the Price object below. Parse it before using it in
     * arithmetic, and expect null when the key is absent.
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
     * Unlike createdAt, this is an Object and can arrive as any JSON type, including null.
     */
    @SerializedName("updated_at")
    @Expose
    private Object updatedAt;
    /**
     * Both lists stay null when their key is missing. Iterate them only after a null check.
     */
    @SerializedName("item_extras")
    @Expose
    private List<ItemExtra_> itemExtras = null;
    @SerializedName("related_item")
    @Expose
    private List<RelatedItem> relatedItem = null;
    /**
     * This is a boxed Boolean, so a missing key leaves it null, and a test like if (getFlag())
     * then throws NullPointerException on unboxing.
     */
    @SerializedName("flag")
    @Expose
    private Boolean flag;

    public Boolean getFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    /**
     * This field is declared below its accessors. Gson binds by field reflection regardless of
     * where the field sits, so the price key maps here like any other field.
     */
    @SerializedName("price")
    @Expose
    private Price price;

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

    public List<ItemExtra_> getItemExtras() {
        return itemExtras;
    }

    public void setItemExtras(List<ItemExtra_> itemExtras) {
        this.itemExtras = itemExtras;
    }

    public List<RelatedItem> getRelatedItem() {
        return relatedItem;
    }

    public void setRelatedItem(List<RelatedItem> relatedItem) {
        this.relatedItem = relatedItem;
    }

}
