/*
 * Gson model of one delivery area, with its id, English and Arabic names and a numeric status.
 * Each field maps to the JSON key named in its annotation. Because flag is a field like the
 * others, a selection mark set in code is written out and read back when areas are saved with
 * Gson.
 */
package com.talrovia.myres.Models.AreaModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A delivery area. Stored with Gson under "location". flag is the client-side selection mark.
 */
public class Area {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("area_name_en")
    @Expose
    private String areaNameEn;
    @SerializedName("area_name_ar")
    @Expose
    private String areaNameAr;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Primitive, so it reads false rather than null when the key is absent.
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

    public String getAreaNameEn() {
        return areaNameEn;
    }

    public void setAreaNameEn(String areaNameEn) {
        this.areaNameEn = areaNameEn;
    }

    public String getAreaNameAr() {
        return areaNameAr;
    }

    public void setAreaNameAr(String areaNameAr) {
        this.areaNameAr = areaNameAr;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

}
