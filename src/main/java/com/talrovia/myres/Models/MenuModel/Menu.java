/*
 * One menu with an id and its list of Section objects; the list is null rather than empty when the
 * sections key is absent.
 */
package com.talrovia.myres.Models.MenuModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One menu of the restaurant.
 */
public class Menu {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("sections")
    @Expose
    private List<Section> sections = null;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public List<Section> getSections() {
        return sections;
    }

    public void setSections(List<Section> sections) {
        this.sections = sections;
    }

}
