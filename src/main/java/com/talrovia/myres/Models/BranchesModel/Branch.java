/*
 * Gson model of one pick-up branch: its id, its names and addresses in English and Arabic, the
 * price list it uses and its area. The area nests a list of AreaModel branches, so one branch
 * entry carries a two-level tree. flag is a primitive that defaults to false and is mapped like
 * the other fields, so a selection set in code survives a save and reload through Gson.
 */
package com.talrovia.myres.Models.BranchesModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A pick-up branch of a restaurant. flag is the client-side selection mark.
 */
public class Branch {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name_en")
    @Expose
    private String nameEn;
    @SerializedName("name_ar")
    @Expose
    private String nameAr;
    @SerializedName("address_en")
    @Expose
    private String addressEn;
    @SerializedName("address_ar")
    @Expose
    private String addressAr;
    /**
     * Boxed, so a missing key gives null rather than 0.
     */
    @SerializedName("price_list")
    @Expose
    private Integer priceList;
    @SerializedName("area")
    @Expose
    private Area area;
    @SerializedName("flag")
    @Expose
    private boolean flag=false;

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

    public String getAddressEn() {
        return addressEn;
    }

    public void setAddressEn(String addressEn) {
        this.addressEn = addressEn;
    }

    public String getAddressAr() {
        return addressAr;
    }

    public void setAddressAr(String addressAr) {
        this.addressAr = addressAr;
    }

    public Integer getPriceList() {
        return priceList;
    }

    public void setPriceList(Integer priceList) {
        this.priceList = priceList;
    }

    public Area getArea() {
        return area;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

}
