/*
 * Maps one entry of an offer group's choices array, with a nested item name, size labels in two
 * languages, a price sent as text and a selection flag. A missing key leaves its field null, or
 * false for flag.
 */
package com.talrovia.myres.Models.OfferChoicesModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One choice of an offer group. flag marks the chosen one.
 */
public class Choice {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * A nested object rather than a string, so the displayed name is itemName.getNameEn() or
     * getNameAr(), and either step may be null.
     */
    @SerializedName("item_name")
    @Expose
    private ItemName itemName;
    @SerializedName("size_en")
    @Expose
    private String sizeEn;
    @SerializedName("size_ar")
    @Expose
    private String sizeAr;
    /**
     * Kept as text, so any sum or comparison must parse it first; a non-numeric value would make
     * that parse throw.
     */
    @SerializedName("price_en")
    @Expose
    private String priceEn;
    /**
     * Starts false through the field initializer, since Gson uses the no-arg constructor; the JSON
     * value wins when present.
     */
    @SerializedName("flag")
    @Expose
    private boolean flag=false;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public ItemName getItemName() {
        return itemName;
    }

    public void setItemName(ItemName itemName) {
        this.itemName = itemName;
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

    public String getPriceEn() {
        return priceEn;
    }

    public void setPriceEn(String priceEn) {
        this.priceEn = priceEn;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

}
