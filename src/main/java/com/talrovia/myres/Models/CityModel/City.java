/*
 * A Gson-mapped city with an id, English and Arabic names, and a boolean flag that is written and
 * read back with the other keys whenever the object is serialized.
 */
package com.talrovia.myres.Models.CityModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A city. Stored with Gson under "city". flag is the client-side selection mark.
 */
public class City {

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
     * Primitive with an initializer, so a server body or a stored copy without the flag key yields
     * false, never null.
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

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

}
