/*
 * Wraps the menu array of the menu answer into a list of Menu objects.
 */
package com.talrovia.myres.Models.MenuModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of MenuResponse, stored with Gson under "menu_object".
 */
public class Data {

    /**
     * Null rather than empty when the key is absent.
     */
    @SerializedName("menu")
    @Expose
    private List<Menu> menu = null;

    public List<Menu> getMenu() {
        return menu;
    }

    public void setMenu(List<Menu> menu) {
        this.menu = menu;
    }

}
