/*
 * Maps one menu section from JSON with Gson: names in two languages, an image, nested sections and
 * items, plus a selection flag that the JSON may or may not send. The SerializedName keys must
 * match the server's field names exactly, or the matching field stays at its default.
 */
package com.talrovia.myres.Models.MenuModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A menu section. flag marks the selected one.
 */
public class Section {

    @SerializedName("name_en")
    @Expose
    private String nameEn;
    @SerializedName("name_ar")
    @Expose
    private String nameAr;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Typed as List<Object>, so Gson fills it with its own generic maps, lists, strings or numbers
     * rather than Section objects; a caller must cast or re-parse each element.
     */
    @SerializedName("sections")
    @Expose
    private List<Object> sections = null;
    /**
     * Both lists stay null when their key is absent, so check before iterating.
     */
    @SerializedName("items")
    @Expose
    private List<Item_> items = null;
    /**
     * Defaults to false because Gson runs the implicit no-arg constructor and its initializers; a
     * "flag" key in the JSON overrides it.
     */
    @SerializedName("flag")
    @Expose
    private boolean flag=false;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<Object> getSections() {
        return sections;
    }

    public void setSections(List<Object> sections) {
        this.sections = sections;
    }

    public List<Item_> getItems() {
        return items;
    }

    public void setItems(List<Item_> items) {
        this.items = items;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

}
